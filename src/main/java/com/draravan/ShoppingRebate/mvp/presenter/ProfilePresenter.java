/*
 * Drives the profile screens by sending requests through ApiService and handing each response, or
 * the error's message, to whichever view was set for that kind of result. Every request gets a
 * service from ServiceGenerator with a new AuthorizedNetworkInterceptor. It runs on the IO
 * scheduler, is observed on the Android main thread, and is tracked in one CompositeDisposable so
 * unSubscribe can cancel all of them. Paged lists share a single page counter and a fixed page
 * size of 50: the get and search calls reset it to 1, and the more calls advance it. A more call
 * therefore continues whichever list was last reset. Views are injected through setters and must
 * be set before the calls that report to them.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.google.gson.Gson;
import com.draravan.ShoppingRebate.mvp.ipresenter.IProfilePresenter;
import com.draravan.ShoppingRebate.mvp.view.ForwardRankView;
import com.draravan.ShoppingRebate.mvp.view.ForwardView1;
import com.draravan.ShoppingRebate.mvp.view.FriendBasicView;
import com.draravan.ShoppingRebate.mvp.view.FriendListView;
import com.draravan.ShoppingRebate.mvp.view.MyAdView;
import com.draravan.ShoppingRebate.mvp.view.PointView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.request.ForwardAlipayRequest;
import com.draravan.ShoppingRebate.net.request.ForwardWxRequest;
import com.draravan.ShoppingRebate.net.request.WXQQRequest;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.ForwardRankResponse;
import com.draravan.ShoppingRebate.net.response.FriendBasicResponse;
import com.draravan.ShoppingRebate.net.response.FriendResponse;
import com.draravan.ShoppingRebate.net.response.MyAdResponse;
import com.draravan.ShoppingRebate.net.response.PointResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfilePresenter implements IProfilePresenter {
    /**
     * Each view stays null until its setter runs. The consumers below call the view with no null
     * check, so the matching setter has to run before any request that reports to it.
     */
    private FriendBasicView friendBasicView;
    private MyAdView myAdView;
    private ForwardRankView forwardRankView;
    private ForwardView1 forwardView1;
    private FriendListView friendListView;
    private PointView pointView;
    /**
     * Shared by the point, friend, friend2, sub-friend, today-invite and search lists. It holds
     * the last page requested for whichever of them was last reset to 1.
     */
    private int page;
    /**
     * Collects every in-flight request so unSubscribe can cancel them together. It is created once
     * and reused for the presenter's whole life.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public void setForwardView1(ForwardView1 forwardView1) {
        this.forwardView1 = forwardView1;
    }

    public void setForwardRankView(ForwardRankView forwardRankView) {
        this.forwardRankView = forwardRankView;
    }

    public void setMyAdView(MyAdView myAdView) {
        this.myAdView = myAdView;
    }

    public void setFriendBasicView(FriendBasicView friendBasicView) {
        this.friendBasicView = friendBasicView;
    }

    public void setFriendListView(FriendListView friendListView) {
        this.friendListView = friendListView;
    }

    public void setPointView(PointView pointView) {
        this.pointView = pointView;
    }

    /**
     * Does nothing. Requests start only when one of the methods below is called explicitly.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getPointList() {
        // Starting over at 1 lets a following morePointList ask for page 2.
        page = 1;
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) makes
        // both consumers run on the UI thread, where the view can be touched. Adding the
        // subscription to disposable is what lets unSubscribe cancel it.
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getPointList(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PointResponse>() {
                    @Override
                    public void accept(PointResponse pointResponse) throws Exception {
                        pointView.success(pointResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message reaches the view, and Throwable.getMessage returns null
                        // for exceptions created without one.
                        pointView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void morePointList() {
        // Advanced before the request so it asks for the next page. For example, after
        // getPointList leaves page at 1, this call requests page 2.
        page += 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getPointList(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PointResponse>() {
                    @Override
                    public void accept(PointResponse pointResponse) throws Exception {
                        pointView.moreSuccess(pointResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Rolling back on failure makes the next call ask for the same page again.
                        // Page 2 fails, page returns to 1, and the next morePointList requests 2
                        // once more.
                        page--;
                        pointView.moreError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Not paged, so page is left untouched.
     */
    @Override
    public void getFriendBasic() {

        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getFriendBasic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendBasicResponse>() {
                    @Override
                    public void accept(FriendBasicResponse friendBasicResponse) throws Exception {
                        friendBasicView.success(friendBasicResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendBasicView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getFriends(int filter, long start, long end) {
        // filter, start and end go to the server unchanged. Page restarts at 1 so loadMoreFriend
        // can continue from 2.
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getFriends(page, 50, filter, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.success(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadMoreFriend(int filter, long start, long end) {
        // The caller has to pass the same filter, start and end it gave getFriends, because only
        // page is kept between calls.
        page += 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getFriends(page, 50, filter, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.moreSuccess(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.moreError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getFriends2(int filter, long start, long end) {
        // Same flow as getFriends, but it calls the getFriends2 endpoint and reports to the same
        // friendListView callbacks.
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getFriends2(page, 50, filter, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.success(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadMoreFriend2(int filter, long start, long end) {
        // Continues the list started by getFriends2. The filter and range must match the ones used
        // there.
        page += 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getFriends2(page, 50, filter, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.moreSuccess(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.moreError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getSubFriends2(int id) {
        // id is sent as the first argument, ahead of the page and the size of 50.
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getSubFriend(id, page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.success(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadSubMoreFriend2(int id) {
        // Must be given the same id as the getSubFriends2 call that started the list, since only
        // page carries over.
        page += 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getSubFriend(id, page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.moreSuccess(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.moreError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getTodayInvite() {
        // Resets the shared page to 1 and reports to friendListView, just like the friend lists.
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getTodayInvite(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.success(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void moreTodayInvite() {
        // Advances the shared page. If a different list was reset in between, this continues from
        // that list's page count.
        page += 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getTodayInvite(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.moreSuccess(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.moreError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Not paged. The whole response goes to myAdView without any status check.
     */
    @Override
    public void getMyAds() {
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getMyAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyAdResponse>() {
                    @Override
                    public void accept(MyAdResponse myAdResponse) throws Exception {
                        myAdView.success(myAdResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        myAdView.error(throwable.getMessage());
                    }
                }));
    }

    /**
     * Serialises a ForwardWxRequest to JSON with Gson and posts it as the body.
     */
    @Override
    public void forwardWx(double amount, String openId, String pass) {
        ForwardWxRequest request = new ForwardWxRequest();
        // String.valueOf(double) always prints a decimal point, so an amount of 10 is sent as
        // "10.0".
        request.setAmount(String.valueOf(amount));
        request.setOpenId(openId);
        request.setWithdrawPass(pass);
        // The body is tagged as UTF-8 JSON. A new Gson instance is made for each call.
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .forwardWx(mBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        forwardView1.forwardSuccess(baseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        forwardView1.forwardError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void forwardAlipay(String account, double amount, String name, String pass) {
        // Like forwardWx, but sends the account number and real name instead of an open id. Both
        // methods report to the same forwardView1 callbacks.
        ForwardAlipayRequest request = new ForwardAlipayRequest();
        request.setAmount(String.valueOf(amount));
        request.setAccountNo(account);
        request.setWithdrawPass(pass);
        request.setRealName(name);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .forwardAlipay(mBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        forwardView1.forwardSuccess(baseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        forwardView1.forwardError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Not paged. The response is passed to forwardRankView as-is.
     */
    @Override
    public void getForwardRank() {
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getForwardRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ForwardRankResponse>() {
                    @Override
                    public void accept(ForwardRankResponse forwardRankResponse) throws Exception {
                        forwardRankView.success(forwardRankResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        forwardRankView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void searchFriend(String q) {
        // q is sent as given, and the page restarts at 1 for a new search.
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .searchFriend(q, page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.success(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void searchMoreFriend(String q) {
        // Must repeat the q of the searchFriend call it continues, since the query itself is not
        // stored.
        page += 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .searchFriend(q, page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FriendResponse>() {
                    @Override
                    public void accept(FriendResponse friendResponse) throws Exception {
                        friendListView.moreSuccess(friendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendListView.moreError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void updateQQWX(String qq, String wx) {
        // Sends both counts in one JSON body. The result goes to friendBasicView's update
        // callbacks, not its success and error callbacks.
        WXQQRequest request = new WXQQRequest();
        request.setQqCount(qq);
        request.setWxCount(wx);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .updateQQWx(mBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        friendBasicView.updateSuccess(baseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        friendBasicView.updateError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        // clear() disposes every tracked request but leaves the composite usable. Requests made
        // after this are still added and still run.
        disposable.clear();
    }
}
