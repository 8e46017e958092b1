/*
 * Loads paged income, VIP income and withdrawal lists from ApiService and hands each response to a
 * view on the main thread. Views come in through setters, and every request goes into one
 * CompositeDisposable that unSubscribe clears. One page counter serves all three lists: get
 * methods reset it to 1, more methods advance it and roll it back on failure, so call the matching
 * get method before its more method.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.IAccountPresenter;
import com.draravan.ShoppingRebate.mvp.view.InComeView;
import com.draravan.ShoppingRebate.mvp.view.WithdrawView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.response.InComeResponse;
import com.draravan.ShoppingRebate.net.response.WithdrawResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AccountPresenter implements IAccountPresenter {

    /**
     * Holds every in-flight request so unSubscribe can cancel them together; clear, unlike
     * dispose, leaves it usable for later requests.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private InComeView inComeView;
    private WithdrawView withdrawView;
    /**
     * Last page requested; it is one value for all lists, so getWithdraw also resets the income
     * paging.
     */
    private int page;

    /**
     * Must be set before any income request completes, since the callbacks call the view without a
     * null check.
     */
    public void setInComeView(InComeView inComeView) {
        this.inComeView = inComeView;
    }

    /**
     * Must be set before getWithdraw's result arrives; only getWithdraw reports to this view.
     */
    public void setWithdrawView(WithdrawView withdrawView) {
        this.withdrawView = withdrawView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels every pending request, so none of their callbacks run afterwards.
        disposable.clear();
    }

    @Override
    public void getInCome() {
        page = 1;
        // Each call builds a service with a new AuthorizedNetworkInterceptor, asks for 50 items
        // per page, runs on the IO scheduler and delivers on the Android main thread where the
        // view can be updated.
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getIncome(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InComeResponse>() {
                    @Override
                    public void accept(InComeResponse inComeResponse) throws Exception {
                        // The response goes to the view as is; its status is not inspected here.
                        inComeView.success(inComeResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage may return null, so the view can receive a null error text.
                        inComeView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void moreInCome() {
        // Advanced before the request so the new number is sent; the error path undoes it.
        page++;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getIncome(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InComeResponse>() {
                    @Override
                    public void accept(InComeResponse inComeResponse) throws Exception {
                        inComeView.moreSuccess(inComeResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Rolling back keeps a retry on the same page: after page 1 loads, a
                        // failed moreInCome moves 2 back to 1 and the next try asks for 2 again.
                        page--;
                        inComeView.moreError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getVipInCome() {
        // Shares the counter with the plain income list, so page onward with moreVipInCome, not
        // moreInCome.
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getVipIncome(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InComeResponse>() {
                    @Override
                    public void accept(InComeResponse inComeResponse) throws Exception {
                        inComeView.success(inComeResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        inComeView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void moreVipInCome() {
        page++;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getVipIncome(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InComeResponse>() {
                    @Override
                    public void accept(InComeResponse inComeResponse) throws Exception {
                        inComeView.moreSuccess(inComeResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same rollback as moreInCome, on the shared counter.
                        page--;
                        inComeView.moreError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getWithdraw(int status, int method) {
        // Resets the shared counter but has no more method, so only the first 50 withdrawals for
        // this status and method are fetched.
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                .getWithdraw(page, 50, status, method)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WithdrawResponse>() {
                    @Override
                    public void accept(WithdrawResponse withdrawResponse) throws Exception {
                        withdrawView.success(withdrawResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        withdrawView.error(throwable.getMessage());
                    }
                }));
    }
}
