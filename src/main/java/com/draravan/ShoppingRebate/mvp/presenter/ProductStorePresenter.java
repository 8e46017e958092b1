/*
 * Presenter for the store screen: subscribe() loads the store list and getConfig() loads general
 * configuration, both without the authorizing interceptor. Each result is delivered on the Android
 * main thread to the single view given to the constructor. Status 0 counts as success; any other
 * status reports the response tag, and failures report the exception message. Both calls share one
 * CompositeDisposable, which unSubscribe clears; new calls still work after that.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.IProductStorePresenter;
import com.draravan.ShoppingRebate.mvp.view.ProductStoreView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.response.GeneralConfigResponse;
import com.draravan.ShoppingRebate.net.response.ProductStoreResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ProductStorePresenter implements IProductStorePresenter{
    private CompositeDisposable disposable = new CompositeDisposable();
    private ProductStoreView view;

    /**
     * The view is fixed for the presenter's lifetime and must be non-null by the time any result
     * arrives.
     */
    public ProductStorePresenter(ProductStoreView view) {
        this.view = view;
    }

    /**
     * Unlike ProductPresenter, subscribe() here starts a request. Calling it twice runs two
     * requests, and both results reach the view.
     */
    @Override
    public void subscribe() {
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getProductStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductStoreResponse>() {
                    @Override
                    public void accept(ProductStoreResponse response) throws Exception {
                        if (response.getStatus() == 0) {
                            view.storeSuccess(response.getStoreList());
                        } else {
                            view.storeError(response.getTag());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.storeError(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void unSubscribe() {
        // Cancels pending store and config calls; the container stays usable.
        disposable.clear();
    }

    @Override
    public void getConfig() {
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getGeneralConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GeneralConfigResponse>() {
                    @Override
                    public void accept(GeneralConfigResponse response) throws Exception {
                        if (response.getStatus() == 0) {
                            // The whole response goes to the view, not a single field of it.
                            view.configSuccess(response);
                        } else {
                            view.configError(response.getTag());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.configError(e.getMessage());
                    }
                })
        );
    }
}
