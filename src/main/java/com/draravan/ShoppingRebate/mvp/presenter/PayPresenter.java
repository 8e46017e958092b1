/*
 * Requests payment setup data for Alipay and for the Wx option from the API, and hands each result
 * or error message to its own view callback. The two requests are independent: getAlipayInfo
 * reports only to aliPayView and getWxPayInfo only to wxPayView. Each view therefore needs to be
 * set only before its own request. Both requests run on the IO scheduler, are delivered on the
 * Android main thread and are held in one CompositeDisposable that unSubscribe clears.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.IPayPresenter;
import com.draravan.ShoppingRebate.mvp.view.AliPayView;
import com.draravan.ShoppingRebate.mvp.view.WxPayView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.WxPayinfoResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter implements IPayPresenter{

    /**
     * Holds both payment requests so unSubscribe can cancel any that are still pending.
     */
    private CompositeDisposable disposable=new CompositeDisposable();

    private AliPayView aliPayView;
    private WxPayView wxPayView;

    public void setAliPayView(AliPayView aliPayView) {
        this.aliPayView = aliPayView;
    }

    public void setWxPayView(WxPayView wxPayView) {
        this.wxPayView = wxPayView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getAlipayInfo() {
        // A new service with the authorizing interceptor is built for each request. The generic
        // BaseResponse is passed to the view unchanged.
        disposable.add(
                ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                    .getAlipayInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            aliPayView.getAlipaySuccess(baseResponse);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            aliPayView.getAlipayError(throwable.getMessage());
                        }
                    })
        );
    }

    @Override
    public void getWxPayInfo() {
        disposable.add(
                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                    .getWxpayInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<WxPayinfoResponse>() {
                        @Override
                        public void accept(WxPayinfoResponse wxPayinfoResponse) throws Exception {
                            wxPayView.getWxpaySuccess(wxPayinfoResponse);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Only the throwable's message reaches the view, and it may be null
                            // for exceptions created without one.
                            wxPayView.getWxpayError(throwable.getMessage());
                        }
                    })
        );
    }

    @Override
    public void unSubscribe() {
        // Disposes pending payment requests so no callback reaches a view after this; later
        // requests can still be added.
        disposable.clear();
    }
}
