/*
 * Loads the user's orders from the API in pages of 50, fetches further pages on demand, and
 * submits order recovery requests. Each result, or only the error message, goes to a view
 * callback. getOrder and loadMoreOrder share the page counter: getOrder resets it and
 * loadMoreOrder advances it. Every request runs on the IO scheduler, is delivered on the Android
 * main thread and is kept in one CompositeDisposable, so unSubscribe can cancel all calls still in
 * flight.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.google.gson.Gson;
import com.draravan.ShoppingRebate.mvp.ipresenter.IOrderPresenter;
import com.draravan.ShoppingRebate.mvp.view.OrderRecoveryView;
import com.draravan.ShoppingRebate.mvp.view.OrderView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.request.OrderRecoveryRequest;
import com.draravan.ShoppingRebate.net.response.OrderResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderPresenter implements IOrderPresenter {

    private CompositeDisposable disposable=new CompositeDisposable();
    /**
     * Number of the last requested order page, counted from 1. getOrder sets it back to 1;
     * loadMoreOrder raises it, or lowers it again when that request fails.
     */
    private int page=1;
    //回调接口
    private OrderView orderView;
    /**
     * Must be set before recovery is called, because its callbacks use this field with no null
     * check.
     */
    private OrderRecoveryView orderRecoveryView;


    public void setOrderRecoveryView(OrderRecoveryView orderRecoveryView) {
        this.orderRecoveryView = orderRecoveryView;
    }

    public void setOrderView(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getOrder(int storeType, int orderType) {
        // Restarts at the first page, so the next loadMoreOrder asks for page 2 of this storeType
        // and orderType.
        page=1;
        // Each call builds a new service with the authorizing interceptor. Results are observed on
        // the main thread, so the view can update UI directly; orderView must already be set.
        disposable.add(
                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                    .getOrders(page,50,orderType,storeType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OrderResponse>() {
                        @Override
                        public void accept(OrderResponse orderResponse) throws Exception {
                            orderView.orderSuccess(orderResponse);
                        }
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            orderView.orderError(throwable.getMessage());
                        }
                    })
        );
    }

    @Override
    public void loadMoreOrder(int storeType, int orderType) {
       // Incremented before the request and stepped back if that request fails. After getOrder,
       // the first call asks for page 2 (orders 51 to 100). Pass the same storeType and orderType
       // as getOrder, because the page count is shared.
       page++;
       // Keeps the page this call asked for, because page can change before the response arrives,
       // through another loadMoreOrder or a getOrder reset.
       final int requestedPage=page;
        disposable.add(
                ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor())
                    .getOrders(page,50,orderType,storeType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OrderResponse>() {
                        @Override
                        public void accept(OrderResponse orderResponse) throws Exception {
                            orderView.moreSuccess(orderResponse);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Steps back only if nothing changed page in the meantime. If requests
                            // for pages 2 and 3 are both in flight and page 2 fails, page is 3 and
                            // stays 3. If getOrder has reset page to 1, it stays 1.
                            if (page==requestedPage) {
                                page--;
                            }
                            orderView.moreError(throwable.getMessage());
                        }
                    })
        );
    }

    @Override
    public void recovery(String orderId, int storeType) {
        OrderRecoveryRequest requestBean=new OrderRecoveryRequest();
        requestBean.setOrderId(orderId);
        requestBean.setStoreType(storeType);
        // The request object is turned into JSON with Gson and sent as the body, with the charset
        // given in the media type.
        RequestBody body =RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(requestBean));
        disposable.add(ServiceGenerator
                .createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .recoveryOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderResponse>() {
                    @Override
                    public void accept(OrderResponse orderResponse) throws Exception {
                        orderRecoveryView.recoverySuccess(orderResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        orderRecoveryView.recoveryError(throwable.getMessage());
                    }
                })
                );
    }

    @Override
    public void unSubscribe() {
        // clear disposes every pending request, so no view callback fires afterwards. Unlike
        // dispose, it leaves the CompositeDisposable usable for later calls.
        disposable.clear();
    }
}
