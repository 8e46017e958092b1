/*
 * Fetches the rule for a given type and reports it to one RuleView. A status of 0 goes to success;
 * any other status, or a failed call, goes to error with the tag or the exception message. The
 * request runs on the IO scheduler and is cancelled by unSubscribe.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.IRulePresenter;
import com.draravan.ShoppingRebate.mvp.view.RuleView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.response.RuleResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RulePresenter implements IRulePresenter {
    private CompositeDisposable disposable = new CompositeDisposable();
    private RuleView view;

    public void setView(RuleView view) {
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getRule(String type) {
        // This service is built with no interceptor argument, unlike the requests in the other
        // presenters, which pass an AuthorizedNetworkInterceptor.
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getRule(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RuleResponse>() {
                    @Override
                    public void accept(RuleResponse ruleResponse) throws Exception {
                        if (ruleResponse.getStatus() == 0) {
                            view.success(ruleResponse);
                        } else
                            view.error(ruleResponse.getTag());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        // Cancels an in-flight rule request. The composite stays usable for later calls.
        disposable.clear();
    }
}
