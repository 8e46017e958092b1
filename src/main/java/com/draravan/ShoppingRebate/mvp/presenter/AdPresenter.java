/*
 * Fetches ads and reports ad clicks through ApiService, building the service without an
 * interceptor argument. getAdd turns the response into either a list or an error for the view
 * given in the constructor, while click sends a request whose outcome is discarded. unSubscribe
 * clears all pending requests.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.IAdPresenter;
import com.draravan.ShoppingRebate.mvp.view.AdView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AdPresenter implements IAdPresenter {

    private CompositeDisposable disposable = new CompositeDisposable();

    private AdView view;

    public AdPresenter(AdView view) {
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        disposable.clear();
    }

    @Override
    public void getAdd(int ad) {
        // Runs on the IO scheduler and reports on the Android main thread so the view can be
        // updated.
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getAd(ad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdResponse>() {
                    @Override
                    public void accept(AdResponse adResponse) throws Exception {
                        // Status 0 is the only success case; any other status sends the response
                        // tag, not a message, to view.error.
                        if (adResponse.getStatus() == 0) {
                            view.success(adResponse.getAdList());
                        } else {
                            view.error(adResponse.getTag());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void click(int id) {
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .clickAd(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    // The click response is ignored and nothing reaches the view.
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    // An error consumer is supplied even though empty, so a failed click is
                    // dropped instead of reaching RxJava's global error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }
}
