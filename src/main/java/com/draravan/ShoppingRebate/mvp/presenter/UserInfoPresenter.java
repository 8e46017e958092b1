/*
 * Issues three authorized network requests (user info, unread message count and a forward check)
 * and hands each result to a view callback on the Android main thread. Each call builds a fresh
 * ApiService with an AuthorizedNetworkInterceptor, runs the request on the io scheduler and adds
 * the subscription to one shared CompositeDisposable. Profile and unread results go to the
 * UserInfoView and the forward check goes to the CheckForwardView, so the matching setter must run
 * before its request returns. unSubscribe cancels every request still in flight.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.IUserInfoPresenter;
import com.draravan.ShoppingRebate.mvp.view.CheckForwardView;
import com.draravan.ShoppingRebate.mvp.view.UserInfoView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter implements IUserInfoPresenter {

    private UserInfoView userInfoView;
    /**
     * Holds every request subscription so unSubscribe can cancel them together; it is created in
     * the constructor, so requests can be added before any view is set.
     */
    private CompositeDisposable disposable;
    private CheckForwardView checkForwardView;

    public UserInfoPresenter() {
        disposable = new CompositeDisposable();
    }

    /**
     * Only checkForward reports here; getUserInfo and getUnreadMessage never touch this view.
     */
    public void setCheckForwardView(CheckForwardView view) {
        checkForwardView = view;
    }

    public void setUserInfoView(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes the pending requests but leaves the composite usable, so a later
        // getUserInfo or checkForward can still add to it, which would not hold after dispose.
        disposable.clear();
    }

    @Override
    public void getUserInfo() {
        // A network failure reaches userInfoError with the Throwable's message, which can be null.
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//更新UI
                .subscribe(new Consumer<UserInfoResponse>() {
                               @Override
                               public void accept(UserInfoResponse userInfoResponse) throws Exception {
                                   userInfoView.userInfoSuccess(userInfoResponse);

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                userInfoView.userInfoError(throwable.getMessage());
                            }
                        }));
    }

    @Override
    public void getUnreadMessage() {
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.getUnreadMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//更新UI
                .subscribe(
                        new Consumer<BaseResponse>() {
                            @Override
                            public void accept(BaseResponse response) throws Exception {
                                // The tag carries the count as text: tag "3" yields
                                // unreadSuccess(3), while a non-numeric or null tag throws
                                // NumberFormatException and is reported through unreadError
                                // instead of the error consumer. An exception thrown inside
                                // unreadSuccess is caught and reported the same way.
                                try {
                                    userInfoView.unreadSuccess(Integer.parseInt(response.getTag()));
                                } catch (Exception e) {
                                    userInfoView.unreadError(e.getMessage());
                                }

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                userInfoView.unreadError(throwable.getMessage());
                            }
                        }));

    }

    @Override
    public void checkForward() {
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.checkForward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//更新UI
                .subscribe(
                        new Consumer<BaseResponse>() {
                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {
                                checkForwardView.checkSuccess(baseResponse);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                checkForwardView.checkError(throwable.getMessage());
                            }
                        }));
    }
}
