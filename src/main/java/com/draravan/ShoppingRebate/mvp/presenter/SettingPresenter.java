/*
 * Sends account-setting requests to the server and hands each outcome to the view registered for
 * that kind of request. Each action method builds its request body, creates an ApiService through
 * ServiceGenerator with an AuthorizedNetworkInterceptor, runs the call on the io scheduler and
 * delivers success or error on the main thread. Every subscription goes into one shared
 * CompositeDisposable, so unSubscribe cancels whatever is still pending. Callers must set the
 * matching view before starting a request, because the callbacks call that view field directly.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.google.gson.Gson;
import com.draravan.ShoppingRebate.mvp.ipresenter.ISettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.AvatarView;
import com.draravan.ShoppingRebate.mvp.view.BindNewPhoneView;
import com.draravan.ShoppingRebate.mvp.view.BindWxView;
import com.draravan.ShoppingRebate.mvp.view.BindZfbView;
import com.draravan.ShoppingRebate.mvp.view.ForwardView;
import com.draravan.ShoppingRebate.mvp.view.NickView;
import com.draravan.ShoppingRebate.mvp.view.SingleSettingView;
import com.draravan.ShoppingRebate.mvp.view.UploadFileView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.request.AvatarRequest;
import com.draravan.ShoppingRebate.net.request.BindPhoneRequest;
import com.draravan.ShoppingRebate.net.request.BindZfbRequest;
import com.draravan.ShoppingRebate.net.request.NickRequest;
import com.draravan.ShoppingRebate.net.request.PayPassRequest;
import com.draravan.ShoppingRebate.net.request.WXRequest;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.UploadFileResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @desc:设置相关的请求，每个请求的结果交给对应的view
 */
public class SettingPresenter implements ISettingPresenter {

    /**
     * One view per request kind. Each is filled only by its setter and stays null otherwise;
     * bindWxView receives both the bind and the unbind results.
     */
    private SingleSettingView singleSettingView;
    private UploadFileView uploadFileView;
    private AvatarView avatarView;
    private NickView nickView;
    private BindWxView bindWxView;
    private ForwardView forwardView;
    private BindZfbView bindZfbView;
    private BindNewPhoneView bindNewPhoneView;
    /**
     * Holds the disposable of every request started here; all action methods add to it and
     * unSubscribe empties it.
     */
    private CompositeDisposable disposable;

    /**
     * Creating the composite up front lets every action method add to it without a null check.
     */
    public SettingPresenter() {
        disposable = new CompositeDisposable();
    }

    public void setSingleSettingView(SingleSettingView singleSettingView) {
        this.singleSettingView = singleSettingView;
    }

    public void setUploadFileView(UploadFileView uploadFileView) {
        this.uploadFileView = uploadFileView;
    }

    public void setAvatarView(AvatarView avatarView) {
        this.avatarView = avatarView;
    }

    public void setNickView(NickView nickView) {
        this.nickView = nickView;
    }

    public void setBindWxView(BindWxView bindWxView) {
        this.bindWxView = bindWxView;
    }

    public void setForwardView(ForwardView forwardView) {
        this.forwardView = forwardView;
    }

    public void setBindZfbView(BindZfbView bindZfbView) {
        this.bindZfbView = bindZfbView;
    }

    public void setBindNewPhoneView(BindNewPhoneView bindNewPhoneView) {
        this.bindNewPhoneView = bindNewPhoneView;
    }

    /**
     * Does nothing; requests start only when an action method is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes every pending request so its callbacks no longer reach views, but keeps
        // the composite usable, so this presenter can still start new requests afterwards.
        disposable.clear();
    }

    /**
     * Fetches one setting by key and passes the BaseResponse, or the error message, to
     * singleSettingView.
     */
    @Override
    public void getSingleSetting(String key) {
        // A fresh service instance carrying the authorization interceptor is built on each call,
        // here and in every other action method.
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        // Adding the subscription lets unSubscribe cancel it. The network call runs on an io
        // thread and both callbacks run on the main thread, where views may be touched.
        disposable.add(httpService.getSingleSetting(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        singleSettingView.success(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Throwable.getMessage can return null, so the view's error method may
                        // receive a null text; the same holds for every error callback below.
                        singleSettingView.error(throwable.getMessage());
                    }
                }));
    }

    /**
     * Uploads the file at the given path as one multipart part and reports the UploadFileResponse
     * or the error message to uploadFileView.
     */
    @Override
    public void uploadFile(String path) {
        File file = new File(path);
        // The file is not opened here; its contents are read when the body is written during the
        // request, so a missing or unreadable path fails only once the call runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named file and the part carries the file's own name, for example a
        // path ending in /a.jpg is sent with filename a.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadFileResponse>() {
                    @Override
                    public void accept(UploadFileResponse response) throws Exception {
                        uploadFileView.uploadFileSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        uploadFileView.uploadFileError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the new avatar URL as JSON and reports the result to avatarView.
     */
    @Override
    public void updateAvatar(String avatarUrl) {
        AvatarRequest request = new AvatarRequest();
        request.setNewAvatarUrl(avatarUrl);
        // The request object is serialized with Gson and sent as a UTF-8 JSON body; the other JSON
        // requests in this class build their bodies the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.modifyAvatar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        avatarView.avatarSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        avatarView.avatarError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Changes the nickname; the outcome goes to nickView.
     */
    @Override
    public void modifyNick(String nickName) {
        NickRequest request = new NickRequest();
        request.setNewNickName(nickName);
        // For nickName "Tom", Gson turns the NickRequest into {"newNickName":"Tom"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.modifyNick(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        nickView.nickSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        nickView.nickError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends accessToken and openId for binding and reports to bindWxView's bind callbacks.
     */
    @Override
    public void bindWx(String accessToken, String openId) {
        WXRequest request = new WXRequest();
        request.setAccessToken(accessToken);
        request.setOpenId(openId);
        // WXRequest has seven fields but only openId and accessToken are set here; Gson skips null
        // fields by default, so only those two appear in the JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.bindWx(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        bindWxView.bindWxSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        bindWxView.bindWxError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends an unbind call with no body and reports to bindWxView's unbind callbacks, so that view
     * must be set even if bindWx is never used.
     */
    @Override
    public void unBindWx() {
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.unBindWx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        bindWxView.unbindWxSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        bindWxView.unbindWxError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the new pay password through the modifyForwardPwd call and reports to forwardView, so
     * the method, endpoint and view names all differ.
     */
    @Override
    public void modifyPaypass(String payPass) {
        PayPassRequest request = new PayPassRequest();
        request.setNewPayPass(payPass);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.modifyForwardPwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        forwardView.forwardSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        forwardView.forwardError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the new account and name in a BindZfbRequest; the result goes to bindZfbView.
     */
    @Override
    public void bindZfb(String account, String name) {
        BindZfbRequest request = new BindZfbRequest();
        request.setNewAccount(account);
        request.setNewName(name);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.bindZfb(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        bindZfbView.bindZfbSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        bindZfbView.bindZfbError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the new phone number, its code and the old phone number together in one
     * BindPhoneRequest; the result goes to bindNewPhoneView.
     */
    @Override
    public void bindNewPhone(String newPhone, String code, String oldPhone) {
        BindPhoneRequest request = new BindPhoneRequest();
        request.setNewPhoneNum(newPhone);
        request.setNewPhoneVerCode(code);
        request.setOldPhoneNum(oldPhone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));
        ApiService httpService = ServiceGenerator.createService(ApiService.class, new AuthorizedNetworkInterceptor());
        disposable.add(httpService.bindNewPhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        bindNewPhoneView.bindNewPhoneSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        bindNewPhoneView.bindNewPhoneError(throwable.getMessage());
                    }
                }));
    }
}
