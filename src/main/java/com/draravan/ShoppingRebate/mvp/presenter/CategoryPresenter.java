/*
 * Loads the article or video category list from ApiService for the view given in the constructor,
 * running each request on the IO scheduler and reporting on the Android main thread. Both loads go
 * into one CompositeDisposable that unSubscribe clears.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.ICategoryPresenter;
import com.draravan.ShoppingRebate.mvp.view.CategoryView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CategoryPresenter implements ICategoryPresenter {

    private CompositeDisposable disposable = new CompositeDisposable();
    private CategoryView view;

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels any pending category request, so no callback runs afterwards.
        disposable.clear();
    }

    @Override
    public void getArticleCategory() {
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getArticleCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryResponse>() {
                    @Override
                    public void accept(CategoryResponse categoryResponse) throws Exception {
                        // The response goes to view.Success unchecked; getVideoCategory uses the
                        // same callback, so a view that asks for both must keep track of which
                        // request it made.
                        view.Success(categoryResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the throwable's message, which may be null, reaches the view.
                        view.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getVideoCategory() {
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getVideoCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryResponse>() {
                    @Override
                    public void accept(CategoryResponse categoryResponse) throws Exception {
                        // Same callback as the article category list.
                        view.Success(categoryResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.error(throwable.getMessage());
                    }
                }));
    }
}
