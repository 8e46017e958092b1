/*
 * Loads article lists with a time-based cursor instead of page numbers, plus a hot list for
 * articles or videos. refreshArticle asks from newTime and moreArticle from oldTime; both times
 * come from release times in the replies. The last keyword is kept so that a new keyword restarts
 * the cursor, and all requests share one CompositeDisposable cleared by unSubscribe.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.IArticlePresenter;
import com.draravan.ShoppingRebate.mvp.view.ArticleListView;
import com.draravan.ShoppingRebate.mvp.view.HotView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.response.ArticleResponse;
import com.draravan.ShoppingRebate.net.response.HotResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArticlePresenter implements IArticlePresenter {

    private CompositeDisposable disposable = new CompositeDisposable();
    private ArticleListView articleListView;
    private HotView hotView;
    /**
     * newTime is the release time of the newest loaded article and oldTime of the oldest; 0 means
     * nothing has been loaded yet.
     */
    private long oldTime, newTime;
    /**
     * Starts empty, so a null or empty first keyword counts as unchanged, which needs no reset
     * because both times are still 0.
     */
    private String keyword = "";

    public void setArticleListView(ArticleListView articleListView) {
        this.articleListView = articleListView;
    }

    public void setHotView(HotView hotView) {
        this.hotView = hotView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        disposable.clear();
    }

    @Override
    public void refreshArticle(String category, String keyword) {
        // Null becomes an empty keyword for both the comparison and the request.
        String key = keyword == null ? "" : keyword;
        // A different keyword starts a new result set, so the cursor is dropped before the request
        // is built.
        if (!key.equals(this.keyword)) {
            newTime = 0;
            oldTime = 0;
            this.keyword = key;
        }

        // Type is 1 while nothing is loaded and 2 after that. Example: the first call sends type
        // 1, time 0; a reply with release times 300, 200, 100 sets newTime 300 and oldTime 100;
        // the next refresh sends type 2, time 300.
        int type = newTime == 0 ? 1 : 2;

        disposable.add(ServiceGenerator.createService(ApiService.class)
                .articleList(category, 50, key, type, newTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArticleResponse>() {
                    @Override
                    public void accept(ArticleResponse articleResponse) throws Exception {
                        if (articleResponse.getStatus() == 0) {
                            List<ArticleResponse.ArticleListBean> list = articleResponse.getArticleList();
                            if (list != null && list.size() > 0) {
                                // The list is treated as newest first: index 0 sets newTime and,
                                // when nothing is loaded yet, the last index sets oldTime. A refresh
                                // of newer items keeps oldTime at the oldest item already loaded.
                                newTime = list.get(0).getReleaseTime();
                                // Continuing the example, a refresh returning 400 and 350 sets
                                // newTime to 400 and leaves oldTime at 100.
                                if (oldTime == 0) {
                                    oldTime = list.get(list.size() - 1).getReleaseTime();
                                }
                                articleListView.success(articleResponse.getArticleList());
                            } else {
                                // An empty reply leaves both times unchanged, so the next refresh
                                // repeats the same request.
                                articleListView.empty();
                            }
                        } else {
                            // A non-zero status passes the response tag, not a message, to the
                            // error callback.
                            articleListView.error(articleResponse.getTag());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        articleListView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void moreArticle(String category, String keyword) {
        // moreArticle neither compares nor stores the keyword, so refreshArticle must run first
        // for a new keyword or the old cursor is used.
        String key = keyword == null ? "" : keyword;

        // Always type 1 with oldTime; with the example cursor at 100, a reply of 90 and 80 moves
        // oldTime to 80.
        disposable.add(ServiceGenerator.createService(ApiService.class)
                .articleList(category, 50, key, 1, oldTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArticleResponse>() {
                    @Override
                    public void accept(ArticleResponse articleResponse) throws Exception {
                        if (articleResponse.getStatus() == 0) {
                            List<ArticleResponse.ArticleListBean> list = articleResponse.getArticleList();
                            if (list != null && list.size() > 0) {
                                oldTime = list.get(list.size() - 1).getReleaseTime();
                                articleListView.moreSuccess(articleResponse.getArticleList());
                            } else {
                                // No older items leaves oldTime where it was.
                                articleListView.moreEmpty();
                            }
                        } else {
                            articleListView.moreError(articleResponse.getTag());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        articleListView.moreError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getHot(int type) {
        // 1 selects the article hot list; every other value, including 0 and negatives, selects
        // the video hot list.
        if (type == 1) {
            disposable.add(ServiceGenerator.createService(ApiService.class)
                    .getArticleHot()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HotResponse>() {
                        @Override
                        public void accept(HotResponse hotResponse) throws Exception {
                            hotView.hotSuccess(hotResponse);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The error is reported without its message.
                            hotView.hotError();
                        }
                    }));
        } else {
            disposable.add(ServiceGenerator.createService(ApiService.class)
                    .getVideoHot()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HotResponse>() {
                        @Override
                        public void accept(HotResponse hotResponse) throws Exception {
                            hotView.hotSuccess(hotResponse);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hotView.hotError();
                        }
                    }));
        }
    }
}
