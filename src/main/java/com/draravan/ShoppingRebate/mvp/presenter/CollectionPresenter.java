/*
 * Drives the collection screens: it sends JSON requests that add an entry or change entry status,
 * fetches the list fifty entries per page, and passes each outcome to one of two view interfaces
 * set through setters. Every request is built through ServiceGenerator with an
 * AuthorizedNetworkInterceptor, runs on the RxJava IO scheduler and reports back on the Android
 * main thread. All subscriptions go into one CompositeDisposable, so unSubscribe cancels them
 * together. The page field is shared by list and more: list resets it to 1, and more moves it
 * forward or back depending on the outcome.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.google.gson.Gson;
import com.draravan.ShoppingRebate.mvp.ipresenter.ICollectionPresenter;
import com.draravan.ShoppingRebate.mvp.view.CollectionListView;
import com.draravan.ShoppingRebate.mvp.view.CollectionView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.request.AddCollectionRequest;
import com.draravan.ShoppingRebate.net.request.DeleteCollectionRequest;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.CollectionResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CollectionPresenter implements ICollectionPresenter {

    /**
     * Holds every pending request subscription; unSubscribe clears it rather than disposing it, so
     * later calls can still add to it.
     */
    private CompositeDisposable disposable;

    /**
     * Receives the results of add and changeStatus; it must be set before either is called,
     * because their callbacks use it without a null check.
     */
    private CollectionView collectionView;

    /**
     * Receives the results of list and more; it must likewise be set before those calls.
     */
    private CollectionListView collectionListView;

    /**
     * Last page number asked of the list endpoint: 1 after list, raised by more and lowered again
     * when a more request fails.
     */
    private int page;

    public CollectionPresenter() {
        this.disposable=new CompositeDisposable();
    }

    public void setCollectionView(CollectionView collectionView) {
        this.collectionView = collectionView;
    }

    public void setCollectionListView(CollectionListView collectionListView) {
        this.collectionListView = collectionListView;
    }

    /**
     * Starts nothing; requests begin only from the action methods below.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Cancels every pending request so no callback reaches a view afterwards; the container stays
     * usable for new requests.
     */
    @Override
    public void unSubscribe() {
        disposable.clear();
    }

    /**
     * Sends mall and productId as one JSON body; the response goes whole to collectSuccess
     * whatever its status, and only a thrown failure goes to collectError.
     */
    @Override
    public void add(int mall, String productId) {

        AddCollectionRequest request=new AddCollectionRequest();

        request.setMall(mall);
        request.setProductId(productId);

        // Gson serialises the request object, and the body is labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));


        // subscribeOn moves the network call onto the IO pool and observeOn brings both callbacks
        // back to the main thread, where views may be touched; adding the result to the container
        // lets unSubscribe cancel it.
        disposable.add(
                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor()).addCollect(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseResponse>() {

                                @Override
                                public void accept(BaseResponse baseResponse) throws Exception {
                                    collectionView.collectSuccess(baseResponse);
                                }
                            }, new Consumer<Throwable>() {

                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    collectionView.collectError(throwable.getMessage());
                                }
                            })

                );


    }

    /**
     * Sends an action code and a list of ids in one JSON body; both outcomes go through the same
     * collectSuccess and collectError callbacks that add uses.
     */
    @Override
    public void changeStatus(int action, List<Integer> Ids) {

        DeleteCollectionRequest request=new DeleteCollectionRequest();
        request.setAction(action);
        request.setIds(Ids);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));


        disposable.add(
                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor()).changeCollectStatus(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {

                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {
                                collectionView.collectSuccess(baseResponse);
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                collectionView.collectError(throwable.getMessage());

                            }
                        })

        );

    }

    /**
     * Loads the first page of fifty entries and resets the paging counter, so a following more
     * asks for page 2.
     */
    @Override
    public void list() {

        page=1;

        disposable.add(

                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor()).collectList(page,50)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CollectionResponse>() {

                            @Override
                            public void accept(CollectionResponse response) throws Exception {

                                // Status 0 counts as success; on success a null or empty product
                                // list is reported as empty rather than success, and any other
                                // status calls error with an empty message.
                                if(response.getStatus()==0){

                                    if(response.getProductList()!=null&&response.getProductList().size()>0){

                                        collectionListView.success(response.getProductList());

                                    }else{
                                        collectionListView.empty();
                                    }

                                }else{

                                    collectionListView.error("");
                                }

                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                collectionListView.error(throwable.getMessage());
                            }
                        })

        );

    }

    /**
     * Raises the counter before the call, so the request asks for the new value.
     */
    @Override
    public void more() {
        page++;
        disposable.add(

                ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor()).collectList(page,50)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CollectionResponse>() {

                            @Override
                            public void accept(CollectionResponse response) throws Exception {

                                if(response.getStatus()==0){

                                    if(response.getProductList()!=null&&response.getProductList().size()>0){

                                        collectionListView.moreSuccess(response.getProductList());

                                    }else{
                                        // An empty page leaves the counter raised, so the next
                                        // call moves on: after list, a first empty more leaves
                                        // page at 2 and the next more asks for 3.
                                        collectionListView.moreEmpty();
                                    }

                                }else{

                                    // Rolls the counter back so the next more asks for the same
                                    // page again: after list, a failed more asks for 2, drops back
                                    // to 1, and the retry asks for 2.
                                    page--;
                                    collectionListView.moreError("");
                                }

                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // A network or parsing failure gets the same rollback as a
                                // non-zero status.
                                page--;
                                collectionListView.moreError(throwable.getMessage());
                            }
                        })

        );

    }
}
