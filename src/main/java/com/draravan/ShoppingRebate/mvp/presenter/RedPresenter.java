/*
 * Loads red-packet history in pages of 50, fetches the next red packet's info, sends a rob request
 * for a packet id and fetches the result for an id. All four go through ApiService with an
 * AuthorizedNetworkInterceptor. Calls run on the IO scheduler, deliver on the Android main thread,
 * and are held in one CompositeDisposable for unSubscribe to cancel. Only the two history calls
 * inspect the response status and split success, empty and error. The other calls hand the whole
 * response to RedView. Both views must be set before the calls that use them.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.google.gson.Gson;
import com.draravan.ShoppingRebate.mvp.ipresenter.IRedPresenter;
import com.draravan.ShoppingRebate.mvp.view.RedHistoryView;
import com.draravan.ShoppingRebate.mvp.view.RedView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.request.RobRedRequest;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.RedPackHistoryResponse;
import com.draravan.ShoppingRebate.net.response.RedPackResponse;
import com.draravan.ShoppingRebate.net.response.RobResultResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RedPresenter implements IRedPresenter {
    private RedView redView;
    private RedHistoryView redHistoryView;
    /**
     * Last history page requested. redHistory resets it to 1 and moreHistory advances it, rolling
     * it back whenever no new page arrives.
     */
    private int page;
    private CompositeDisposable disposable = new CompositeDisposable();

    public void setRedView(RedView redView) {
        this.redView = redView;
    }

    public void setRedHistoryView(RedHistoryView redHistoryView) {
        this.redHistoryView = redHistoryView;
    }

    /**
     * Does nothing. Requests start only from the methods below.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void redHistory() {
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .redPackHistory(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RedPackHistoryResponse>() {
                    @Override
                    public void accept(RedPackHistoryResponse historyResponse) throws Exception {
                        // A status of 0 counts as success. Any other status reports getTag() as
                        // the error text.
                        if (historyResponse.getStatus() == 0) {
                            // A null list and an empty list both lead to historyEmpty, so
                            // historySuccess never receives an empty list.
                            if (historyResponse.getData() != null && historyResponse.getData().size() > 0) {
                                redHistoryView.historySuccess(historyResponse.getData());
                            } else {
                                redHistoryView.historyEmpty();
                            }
                        } else {
                            redHistoryView.historyError(historyResponse.getTag());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        redHistoryView.historyError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void moreHistory() {
        // Advanced before the request. After redHistory this asks for page 2.
        page++;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .redPackHistory(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RedPackHistoryResponse>() {
                    @Override
                    public void accept(RedPackHistoryResponse historyResponse) throws Exception {
                        if (historyResponse.getStatus() == 0) {
                            if (historyResponse.getData() != null && historyResponse.getData().size() > 0) {
                                redHistoryView.historyMoreSuccess(historyResponse.getData());
                            } else {
                                redHistoryView.historyMoreEmpty();
                                // Rolled back so the next call asks for the same page again. With
                                // page at 3, this call requests 4; if 4 comes back empty, page
                                // returns to 3 and the next moreHistory requests 4 again.
                                page--;
                            }
                        } else {
                            redHistoryView.historyMoreError(historyResponse.getTag());
                            // The same rollback applies to a non-zero status, so a failed page is
                            // requested again next time.
                            page--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        redHistoryView.historyMoreError(throwable.getMessage());
                        // The same rollback applies to a network or parse failure.
                        page--;
                    }
                }));
    }

    @Override
    public void nextRedPackInfo() {
        // No status check here. The view receives the raw response and decides what it means.
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .nextRedPackInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RedPackResponse>() {
                    @Override
                    public void accept(RedPackResponse redPackResponse) throws Exception {
                        redView.redInfoSuccess(redPackResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        redView.redInfoError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void redPackResult(int id) {
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .redPackResult(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RobResultResponse>() {
                    @Override
                    public void accept(RobResultResponse robResultResponse) throws Exception {
                        redView.redResultSuccess(robResultResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        redView.redResultError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void rob(int id) {
        // The id travels in a JSON body as hongbaoId, built with Gson, rather than in the path.
        RobRedRequest request = new RobRedRequest();
        request.setHongbaoId(id);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .robRedPack(mBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        redView.robSuccess(baseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        redView.robError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        // Cancels every tracked request. The composite can still take new ones afterwards.
        disposable.clear();
    }
}
