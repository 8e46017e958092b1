/*
 * Loads messages fifty per page and marks one message read, passing results to the MessageView set
 * through setMessageView. All three requests use ServiceGenerator with an
 * AuthorizedNetworkInterceptor, run on the IO scheduler, report on the main thread and are held in
 * one CompositeDisposable that unSubscribe clears. The page counter is shared by getMessages and
 * moreMessage: the first resets it to 1, and the second moves it forward and undoes that step on
 * failure.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.google.gson.Gson;
import com.draravan.ShoppingRebate.mvp.ipresenter.IMessagePresenter;
import com.draravan.ShoppingRebate.mvp.view.MessageView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.request.MessageRequest;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.MessageResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessagePresenter implements IMessagePresenter {

    private CompositeDisposable disposable;

    private MessageView messageView;

    /**
     * Page last asked for; it is 0 until getMessages sets it to 1, so a moreMessage call before
     * that asks for page 1.
     */
    private int page;

    public MessagePresenter() {
        this.disposable=new CompositeDisposable();
    }

    public void setMessageView(MessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * Starts nothing; requests begin only from the action methods.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Cancels pending loads and any read request; the container can take new ones later.
     */
    @Override
    public void unSubscribe() {
        disposable.clear();
    }

    /**
     * Resets paging and sends the whole response to success, whatever its status; only thrown
     * failures reach error.
     */
    @Override
    public void getMessages() {

        page=1;

        disposable.add(
                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor()).getMessages(page,50)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MessageResponse>() {

                            @Override
                            public void accept(MessageResponse response) throws Exception {
                                messageView.success(response);
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                messageView.error(throwable.getMessage());
                            }
                        })
        );

    }

    @Override
    public void moreMessage() {

        // Moves forward before the call so the request uses the new page; requestedPage keeps the
        // value this call set.
        page++;
        final int requestedPage = page;

        disposable.add(
                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor()).getMessages(page,50)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MessageResponse>() {

                            @Override
                            public void accept(MessageResponse response) throws Exception {

                                // Success leaves the counter raised, so the next call asks for the
                                // following page.
                                messageView.moreSuccess(response);
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Rolls back only if nothing has moved the counter since: from
                                // page 2 a failed request for 3 finds page still 3 and returns it
                                // to 2, but if getMessages reset it to 1 meanwhile it stays 1.
                                if (page == requestedPage) {
                                    page--;
                                }
                                messageView.moreError(throwable.getMessage());
                            }
                        })
        );

    }

    /**
     * Marks one message read by id; any parsed response, whatever its status, calls readSuccess
     * without passing the response on.
     */
    @Override
    public void readMessage(int messageId) {

        MessageRequest request=new MessageRequest();
        request.setMessageId(messageId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));


        disposable.add(

                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor()).readMessage(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {

                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {

                                messageView.readSuccess();

                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                messageView.readError(throwable.getMessage());
                            }
                        })

        );


    }


}
