/*
 * Presenter for the product screens. Each request method starts one asynchronous call through
 * ServiceGenerator's ApiService, runs it on the RxJava io scheduler and hands the result to one of
 * several view interfaces on the Android main thread. The views are injected through setters and
 * each callback dereferences its field, so the matching setter must be called before the request
 * that reports to it. Every subscription goes into one CompositeDisposable that unSubscribe
 * clears. One page counter is shared by the product, hot product and friend product lists:
 * first-page methods reset it, and load-more methods advance it and roll it back when nothing new
 * arrives.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.google.gson.Gson;
import com.draravan.ShoppingRebate.mvp.ipresenter.IProductPresenter;
import com.draravan.ShoppingRebate.mvp.view.HotProductView;
import com.draravan.ShoppingRebate.mvp.view.JdShareView;
import com.draravan.ShoppingRebate.mvp.view.PddShareView;
import com.draravan.ShoppingRebate.mvp.view.ProductCategoryView;
import com.draravan.ShoppingRebate.mvp.view.ProductFriendView;
import com.draravan.ShoppingRebate.mvp.view.ProductView;
import com.draravan.ShoppingRebate.mvp.view.ShareView;
import com.draravan.ShoppingRebate.mvp.view.TaobaoShareView;
import com.draravan.ShoppingRebate.mvp.view.TklView;
import com.draravan.ShoppingRebate.mvp.view.UnreadShareView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.request.MultiShareRequest;
import com.draravan.ShoppingRebate.net.request.ShareRequest;
import com.draravan.ShoppingRebate.net.request.UnreadShareRequest;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.PddShareResponse;
import com.draravan.ShoppingRebate.net.response.ProductCategoryResponse;
import com.draravan.ShoppingRebate.net.response.ProductFriendResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.response.PromotionJdResponse;
import com.draravan.ShoppingRebate.net.response.PromotionTaobaoResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductPresenter implements IProductPresenter{
    /**
     * View callbacks. Each stays null until its setter is called, so a request must not be started
     * before the view it reports to has been set.
     */
    private ProductCategoryView productCategoryView;
    private ProductView productView;
    private HotProductView hotProductView;
    private ProductFriendView productFriendView;
    private PddShareView pddShareView;
    private TaobaoShareView taobaoShareView;
    private JdShareView jdShareView;
    private ShareView shareView;
    private UnreadShareView unreadShareView;
    private TklView tklView;

    /**
     * Setters only store the reference: no request is started, and an earlier view is simply
     * replaced.
     */
    public void setHotProductView(HotProductView hotProductView) {
        this.hotProductView = hotProductView;
    }

    public void setTklView(TklView tklView) {
        this.tklView = tklView;
    }

    public void setUnreadShareView(UnreadShareView unreadShareView) {
        this.unreadShareView = unreadShareView;
    }


    /**
     * Holds every in-flight subscription so unSubscribe can dispose them together; a disposed call
     * delivers nothing to any view.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Page number of the most recent list request, shared by the product, hot product and friend
     * product lists. A first-page call on one list resets the counter that the other lists'
     * load-more calls advance.
     */
    private int page = 1;

    public void setShareView(ShareView shareView) {
        this.shareView = shareView;
    }

    public void setPddShareView(PddShareView pddShareView) {
        this.pddShareView = pddShareView;
    }

    public void setProductCategoryView(ProductCategoryView productCategoryView) {
        this.productCategoryView = productCategoryView;
    }

    public void setProductFriendView(ProductFriendView productFriendView) {
        this.productFriendView = productFriendView;
    }

    public void setTaobaoShareView(TaobaoShareView taobaoShareView) {
        this.taobaoShareView = taobaoShareView;
    }

    public void setJdShareView(JdShareView jdShareView) {
        this.jdShareView = jdShareView;
    }

    public void setProductView(ProductView productView) {
        this.productView = productView;
    }

    /**
     * Does nothing; data is fetched only when a request method is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() disposes all pending calls but, unlike dispose(), leaves the container usable,
        // so the presenter can issue new requests afterwards.
        disposable.clear();
    }

    /**
     * Fetches categories for a store type without the authorizing interceptor. A status of 0 hands
     * the category list to the view; any other status reports the response tag as the error text.
     */
    @Override
    public void getProductCategory(int storeType) {
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getProductCategory(storeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductCategoryResponse>() {
                    @Override
                    public void accept(ProductCategoryResponse response) throws Exception {
                        if (response.getStatus() == 0) {
                            productCategoryView.productCategorySuccess(response.getCategoryList());
                        } else {
                            productCategoryView.productCategoryError(response.getTag());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Network or parsing failures arrive here. getMessage() can be null, and
                        // that value is passed on unchanged.
                        productCategoryView.productCategoryError(e.getMessage());
                    }
                })
        );
    }

    /**
     * Loads the first page of up to 50 products for the filters. It first asks with
     * AuthorizedNetworkInterceptor; a successful but empty or null list triggers one repeat of the
     * same query without it. The view gets productEmpty only when that repeat is also empty, and a
     * non-zero status or a failure on either attempt ends in productError.
     */
    @Override
    public void getProduct(int storeType, String categoryId, String keyWord, int withCoupon, int sort
            , int taobaoStoreType, int priceFrom, int priceTo) {
        // Start over from page 1 so that a later loadMoreProduct asks for page 2.
        page = 1;
        // The int filters go out as strings, e.g. sort 3 becomes "3" and priceTo 0 becomes "0".
        // categoryId and keyWord are passed as given, null included, whereas loadMoreProduct turns
        // null into an empty string.
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .getProduct(storeType,categoryId,keyWord,withCoupon,page,50
                        ,String.valueOf(sort),String.valueOf(taobaoStoreType)
                        ,String.valueOf(priceFrom),String.valueOf(priceTo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductResponse>() {
                    @Override
                    public void accept(ProductResponse response) throws Exception {
                        if (response.getStatus() == 0) {
                            // Status 0 alone is not enough: a null list and a list of size 0 both
                            // count as no results.
                            if (response.getProductList() != null && response.getProductList().size() > 0) {
                                productView.productSuccess(response.getProductList());
                            } else {
                                // No products with authorization: retry the same query without it
                                disposable.add(ServiceGenerator.createService(ApiService.class)
                                        .getProduct(storeType,categoryId,keyWord,withCoupon,page,50
                                                ,String.valueOf(sort),String.valueOf(taobaoStoreType)
                                                ,String.valueOf(priceFrom),String.valueOf(priceTo))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<ProductResponse>() {
                                            @Override
                                            public void accept(ProductResponse response) throws Exception {
                                                // The fallback reads page when the first response
                                                // arrives, so it uses whatever value the shared
                                                // counter holds at that moment, normally still 1.
                                                if (response.getStatus() == 0) {
                                                    if (response.getProductList() != null && response.getProductList().size() > 0) {
                                                        productView.productSuccess(response.getProductList());
                                                    } else {
                                                        // Reached only after both the authorized request and
                                                        // the plain request returned no products.
                                                        productView.productEmpty();
                                                    }
                                                } else {
                                                    productView.productError(response.getTag());
                                                }

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable e) throws Exception {
                                                productView.productError(e.getMessage());
                                            }
                                        }));
                            }

                        } else {
                            // A non-zero status from the first request is final; no fallback is
                            // tried in that case.
                            productView.productError(response.getTag());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        productView.productError(e.getMessage());
                    }
                }));
    }

    /**
     * Same two-step pattern as getProduct for the hot list, with a page size of 10 on both
     * attempts and results going to hotProductView.
     */
    @Override
    public void getHotProduct(int storeType) {
        // This also resets the counter that loadMoreProduct and loadMoreGetProductFriend advance.
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .getHotProduct(storeType,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductResponse>() {
                    @Override
                    public void accept(ProductResponse response) throws Exception {
                        if (response.getStatus() == 0) {
                            if (response.getProductList() != null && response.getProductList().size() > 0) {
                                hotProductView.productSuccess(response.getProductList());
                            } else {
                                // No products with authorization: retry the same query without it
                                disposable.add(ServiceGenerator.createService(ApiService.class)
                                        .getHotProduct(storeType,page,10)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<ProductResponse>() {
                                            @Override
                                            public void accept(ProductResponse response) throws Exception {
                                                if (response.getStatus() == 0) {
                                                    if (response.getProductList() != null && response.getProductList().size() > 0) {
                                                        hotProductView.productSuccess(response.getProductList());
                                                    } else {
                                                        // Empty is reported only when neither attempt
                                                        // returned items.
                                                        hotProductView.productEmpty();
                                                    }
                                                } else {
                                                    hotProductView.productError(response.getTag());
                                                }

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable e) throws Exception {
                                                hotProductView.productError(e.getMessage());
                                            }
                                        }));
                            }

                        } else {
                            hotProductView.productError(response.getTag());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hotProductView.productError(e.getMessage());
                    }
                }));
    }

    /**
     * Requests the next page of 50 with the given filters. Passing the values used for the
     * preceding getProduct keeps the pages consistent, and results go to the view's moreProduct
     * callbacks rather than the first-page ones.
     */
    @Override
    public void loadMoreProduct(int storeType, String categoryId, String keyWord, int withCoupon, int sort,
                                int taobaoStoreType, int priceFrom, int priceTo) {
        // The counter is advanced before the request and stepped back on every outcome except a
        // non-empty page, so a failed load can be retried for the same page.
        page ++;
        // Null text filters are sent as empty strings.
        if (categoryId == null) {
            categoryId = "";
        }
        if (keyWord == null) {
            keyWord = "";
        }
        // Only the plain service is used here: there is no authorized first attempt and no
        // fallback.
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getProduct(storeType,categoryId,keyWord,withCoupon,page,50
                        ,String.valueOf(sort),String.valueOf(taobaoStoreType)
                        ,String.valueOf(priceFrom),String.valueOf(priceTo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductResponse>() {
                    @Override
                    public void accept(ProductResponse response) throws Exception {
                        if (response.getStatus() == 0) {
                            if (response.getProductList() != null && response.getProductList().size() > 0) {
                                productView.moreProductSuccess(response.getProductList());
                            } else {
                                productView.moreProductEmpty();
                                // Roll back: for example, if page 3 was requested and came back
                                // empty, page returns to 2, so the next call asks for 3 again.
                                page --;
                            }

                        } else {
                            productView.moreProductError(response.getTag());
                            page --;
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        productView.moreProductError(e.getMessage());
                        // A failure rolls back the same way as an empty page.
                        page --;
                    }
                }));
    }

    /**
     * Next page of 10 hot products, using the shared counter and the same rollback rules as
     * loadMoreProduct.
     */
    @Override
    public void loadMoreHotProduct(int storeType) {
        page ++;
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .getHotProduct(storeType,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductResponse>() {
                    @Override
                    public void accept(ProductResponse response) throws Exception {
                        if (response.getStatus() == 0) {
                            if (response.getProductList() != null && response.getProductList().size() > 0) {
                                hotProductView.moreProductSuccess(response.getProductList());
                            } else {
                                hotProductView.moreProductEmpty();
                                page --;
                            }

                        } else {
                            hotProductView.moreProductError(response.getTag());
                            page --;
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hotProductView.moreProductError(e.getMessage());
                        page --;
                    }
                }));
    }

    /**
     * Loads the first page of 50 friend products with authorization. Unlike the other list loads
     * there is no status or emptiness check, so the whole response goes to the view to interpret.
     */
    @Override
    public void getProductFriend() {
        page = 1;
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .getProductFriend(page,50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductFriendResponse>() {
                    @Override
                    public void accept(ProductFriendResponse response) throws Exception {
                        productFriendView.productSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        productFriendView.productError(e.getMessage());
                    }
                }));
    }

    /**
     * Next page of friend products, authorized. Status 0 with a non-empty list is the only case
     * that keeps the advanced page number.
     */
    @Override
    public void loadMoreGetProductFriend() {
        page ++;
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .getProductFriend(page,50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductFriendResponse>() {
                    @Override
                    public void accept(ProductFriendResponse response) throws Exception {
                        if (response.getStatus() == 0) {
                            if (response.getProductList() != null && response.getProductList().size() > 0) {
                                productFriendView.moreProductSuccess(response.getProductList());
                            } else {
                                productFriendView.moreProductEmpty();
                                page --;
                            }

                        } else {
                            // Non-zero status: the tag is shown as the error and the page is
                            // rolled back.
                            productFriendView.moreProductError(response.getTag());
                            page --;
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        productFriendView.moreProductError(e.getMessage());
                        page --;
                    }
                }));
    }

    /**
     * Requests a share response for goodsId and pid through the authorized service. Null arguments
     * are sent as empty strings, and the response is passed to pddShareView without a status
     * check.
     */
    @Override
    public void getPddExtensionUrl(String goodsId, String pid) {
        if (goodsId == null) {
            goodsId = "";
        }
        if (pid == null) {
            pid = "";
        }
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .getPddShareResponse(goodsId,pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PddShareResponse>() {
                    @Override
                    public void accept(PddShareResponse response) throws Exception {
                        pddShareView.productSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        pddShareView.productError(e.getMessage());
                    }
                }));
    }

    /**
     * Same shape as getPddExtensionUrl, but for promotionTaobao: null ids become empty strings and
     * the raw response goes to taobaoShareView.
     */
    @Override
    public void promotionTaobao(String goodsId, String pid) {
        if (goodsId == null) {
            goodsId = "";
        }
        if (pid == null) {
            pid = "";
        }
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .promotionTaobao(goodsId,pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionTaobaoResponse>() {
                    @Override
                    public void accept(PromotionTaobaoResponse response) throws Exception {
                        taobaoShareView.productSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        taobaoShareView.productError(e.getMessage());
                    }
                }));
    }

    /**
     * Same shape again for promotionJd, reporting to jdShareView.
     */
    @Override
    public void promotionJd(String goodsId, String pid) {
        if (goodsId == null) {
            goodsId = "";
        }
        if (pid == null) {
            pid = "";
        }
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .promotionJd(goodsId,pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionJdResponse>() {
                    @Override
                    public void accept(PromotionJdResponse response) throws Exception {
                        jdShareView.productSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        jdShareView.productError(e.getMessage());
                    }
                }));
    }

    /**
     * Records a share of one product as a JSON POST body; a null productId is serialized as an
     * empty string.
     */
    @Override
    public void share(String productId, int shareType, int storeType) {
        if (productId == null) {
            productId = "";
        }
        ShareRequest request = new ShareRequest(productId,shareType,storeType);
        // Gson turns the request into JSON, and the body is tagged as UTF-8 JSON; a new Gson is
        // created on every call.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(request)
        );
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .share(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // The response goes through unchecked, so shareView has to look at its
                        // status itself.
                        shareView.success(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        shareView.error(e.getMessage());
                    }
                }));
    }

    /**
     * Shares several products in one request. Every entry gets the same shareType but keeps its
     * own product's store type. The list must be non-null because the loop iterates it directly,
     * and an empty list sends a request with no products.
     */
    @Override
    public void share(List<ProductResponse.ProductListBean> products, int shareType) {
        MultiShareRequest request = new MultiShareRequest();
        List<MultiShareRequest.ProductsBean> list = new ArrayList<>();
        // Each product maps to one ProductsBean, in list order.
        for (ProductResponse.ProductListBean product : products) {
            MultiShareRequest.ProductsBean bean = new MultiShareRequest.ProductsBean();
            // Only the id and the store type are copied from each product.
            bean.setProductId(product.getId());
            bean.setShareType(shareType);
            bean.setStoreType(product.getStoreType());
            list.add(bean);
        }
        request.setProducts(list);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(request)
        );
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .multiShare(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        shareView.success(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        shareView.error(e.getMessage());
                    }
                }));
    }

    /**
     * Fetches a share count for a store type. The response reaches shareView through countSuccess
     * and countError, kept apart from the share results.
     */
    @Override
    public void getShareCount(int storeType) {
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .getShareCount(storeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        shareView.countSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        shareView.countError(e.getMessage());
                    }
                }));
    }

    /**
     * Fetches the unread share count. Its results reach the same success and error callbacks as
     * readShareCount, so the view cannot tell the two apart by callback alone.
     */
    @Override
    public void getUnreadShareCount() {
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .getShareUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // The raw response is passed on without a status check.
                        unreadShareView.success(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        unreadShareView.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void readShareCount() {
        // Sent with only the default contents of a newly constructed UnreadShareRequest.
        UnreadShareRequest request = new UnreadShareRequest();

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(request)
        );

        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .viewparentshareproduct(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        unreadShareView.success(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        unreadShareView.error(e.getMessage());
                    }
                }));
    }

    /**
     * Sends the message to getTaoKoulin. On status 0 the response tag carries the result text
     * rather than an error message.
     */
    @Override
    public void getTkl(String message) {
        disposable.add(ServiceGenerator.createService(ApiService.class,new AuthorizedNetworkInterceptor())
                .getTaoKoulin(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                       if (response.getStatus() == 0) {
                           tklView.tklSuccess(response.getTag());
                       } else {
                           // A non-zero status reports an empty error string, so the view receives
                           // no server text in that case.
                           tklView.tklError("");
                       }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Transport failures still pass the exception message, which may be null.
                        tklView.tklError(e.getMessage());
                    }
                }));
    }


}
