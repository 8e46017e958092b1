/*
 * Loads startup data and a store list and passes each result to the view given at construction.
 * Both requests use the one-argument createService, with no interceptor passed, run on the IO
 * scheduler, report on the main thread and are held in one CompositeDisposable that unSubscribe
 * clears. Status 0 counts as success; for any other status the response tag goes to the matching
 * error callback, as does the message of any thrown failure.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.ILaunchPresenter;
import com.draravan.ShoppingRebate.mvp.view.LaunchView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.response.LaunchResponse;
import com.draravan.ShoppingRebate.net.response.ProductStoreResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LaunchPresenter implements ILaunchPresenter {

    private CompositeDisposable disposable;

    private LaunchView view;


    /**
     * The view is fixed here, so every callback has a target as long as a non-null view is passed
     * in.
     */
    public LaunchPresenter(LaunchView view) {
        this.disposable = new CompositeDisposable();
        this.view = view;
    }

    /**
     * Unlike the empty subscribe methods of the other presenters, this one starts the launch
     * request at once.
     */
    @Override
    public void subscribe() {

        disposable.add(
                ServiceGenerator.createService(ApiService.class).getLaunch()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<LaunchResponse>() {

                            @Override
                            public void accept(LaunchResponse launchResponse) throws Exception {
                                // Only status 0 passes the data on; any other status forwards the
                                // response tag as the error text.
                                if(launchResponse.getStatus()==0){
                                    view.success(launchResponse.getData());

                                }else{

                                    view.error(launchResponse.getTag());
                                }
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.error(throwable.getMessage());
                            }
                        })

        );

    }


    /**
     * Cancels both requests if they are still pending, so no callback reaches the view after this.
     */
    @Override
    public void unSubscribe() {
        disposable.clear();
    }


    /**
     * Fetches the store list separately from subscribe; the two requests can be in flight together
     * and report through separate callbacks.
     */
    @Override
    public void getProductStore() {
        disposable.add(

                ServiceGenerator.createService(ApiService.class).getProductStore()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ProductStoreResponse>() {

                        @Override
                         public void accept(ProductStoreResponse response) throws Exception {

                            if(response.getStatus()==0){

                                view.storeSuccess(response.getStoreList());

                            }else{
                                view.storeError(response.getTag());
                            }

                        }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                view.storeError(throwable.getMessage());
                            }
                        })

        );

    }
}
