/*
 * Loads pages of 50 videos for a category and keyword and keeps two release-time cursors.
 * refreshVideo uses the first cursor to fetch items newer than the first one loaded, and moreVideo
 * uses the second to fetch items older than the last one loaded. Both requests run on the io
 * scheduler, deliver on the main thread and report to the VideoListView. A status of 0 with items
 * counts as success and a status of 0 with no items as empty; any other status passes the response
 * tag as the error. Subscriptions share one CompositeDisposable, which unSubscribe clears.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.mvp.ipresenter.IVideoPresenter;
import com.draravan.ShoppingRebate.mvp.view.HotView;
import com.draravan.ShoppingRebate.mvp.view.VideoListView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.response.VideoResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoPresenter implements IVideoPresenter {

    private VideoListView videoListView;


    private HotView hotView;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Release time of the first item in the latest non-empty refresh result. A value of 0 means
     * nothing is loaded for the current keyword, which makes refreshVideo ask for page 1.
     */
    private long newTime;
    /**
     * Release time of the oldest item loaded for the keyword. moreVideo sends it as its
     * cursor.
     */
    private long oldTime;
    /**
     * Keyword the cursors belong to. It starts empty, so a first refresh with a null or empty key
     * keeps the zero cursors.
     */
    private String keyword = "";

    public VideoPresenter() {
    }


    public void setVideoListView(VideoListView videoListView) {
        this.videoListView = videoListView;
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
    public void refreshVideo(String catId, String key) {
        // A null key becomes empty, so both the equals check below and the request get a non-null
        // string.
        if (key == null)
            key = "";
        // a new keyword restarts paging from the beginning
        if (!key.equals(keyword)) {
            newTime = 0;
            oldTime = 0;
            keyword = key;
        }
        // Page 1 starts fresh at cursor 0; once newTime is set, the request uses page 2 with that
        // cursor. Example: after a first load whose items run from release time 500 down to 300,
        // newTime is 500 and oldTime 300, so the next refresh sends page 2 with 500, while
        // switching keyword resets both and sends page 1 with 0.
        int pageNumber = 1;
        if (newTime != 0)
            pageNumber = 2;
        disposable.add(ServiceGenerator.createService(ApiService.class).videoList(catId, 50, key, pageNumber, newTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoResponse>() {
                    @Override
                    public void accept(@NonNull VideoResponse videoResponse) throws Exception {
                        if (videoResponse.getStatus() == 0) {
                            List<VideoResponse.VideoListBean> videoList = videoResponse.getVideoList();
                            if (videoList != null && videoList.size() > 0) {
                                // Cursors move only on a non-empty success, so an empty or failed
                                // response leaves the next request unchanged. oldTime is set only
                                // when nothing is loaded yet: a refresh of newer videos keeps it at
                                // the oldest video already loaded.
                                newTime = videoList.get(0).getReleaseTime();
                                if (oldTime == 0) {
                                    oldTime = videoList.get(videoList.size() - 1).getReleaseTime();
                                }
                                videoListView.success(videoResponse.getVideoList());
                            } else
                                videoListView.empty();
                        } else
                            videoListView.error(videoResponse.getTag());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        videoListView.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void moreVideo(String catId, String key) {
        if (key == null)
            key = "";
        // Always sends page 1 with the oldTime left by the last refresh or more call, and does not
        // compare key with the stored keyword.
        disposable.add(ServiceGenerator.createService(ApiService.class).videoList(catId, 50, key, 1, oldTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoResponse>() {
                    @Override
                    public void accept(@NonNull VideoResponse videoResponse) throws Exception {
                        if (videoResponse.getStatus() == 0) {
                            List<VideoResponse.VideoListBean> videoList = videoResponse.getVideoList();
                            if (videoList != null && videoList.size() > 0) {
                                // Moves the cursor to the last item: a page ending at release time
                                // 200 makes the next moreVideo send 200. Empty or failed responses
                                // leave the cursor unchanged, so the same request can be repeated.
                                oldTime = videoList.get(videoList.size() - 1).getReleaseTime();
                                videoListView.moreSuccess(videoResponse.getVideoList());
                            } else
                                videoListView.moreEmpty();
                        } else
                            videoListView.moreError(videoResponse.getTag());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        videoListView.moreError(throwable.getMessage());
                    }
                }));
    }


}
