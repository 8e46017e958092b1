/*
 * Handles sign-in flows: token login through wxLogin, phone binding, phone and code login, logout,
 * sending and checking a verification code, and two kinds of phone lookup. Each method builds a
 * request, mostly a Gson-serialised JSON body, calls the API on the IO scheduler and reports on
 * the main thread to one of five view interfaces set through setters. All subscriptions share one
 * CompositeDisposable that unSubscribe clears. logout, sendCode and validCode treat status 0 as
 * success and send the response tag as error text otherwise; the other methods pass every parsed
 * response to the success callback and route only thrown failures to the error callback.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.google.gson.Gson;
import com.draravan.ShoppingRebate.mvp.ipresenter.ILoginPresenter;
import com.draravan.ShoppingRebate.mvp.view.LoginView;
import com.draravan.ShoppingRebate.mvp.view.LogoutView;
import com.draravan.ShoppingRebate.mvp.view.SendCodeView;
import com.draravan.ShoppingRebate.mvp.view.ValidCodeView;
import com.draravan.ShoppingRebate.mvp.view.WXLoginView;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.request.LoginRequest;
import com.draravan.ShoppingRebate.net.request.VerifyRequest;
import com.draravan.ShoppingRebate.net.request.WXRequest;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.CheckPhoneResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter implements ILoginPresenter {

    /**
     * Collects every pending request so unSubscribe can cancel them together.
     */
    private CompositeDisposable disposable;

    /**
     * Target of bindPhone, phoneLogin, isPhoneExist and checkPhone; it must be set before any of
     * them runs, because their callbacks use it without a null check.
     */
    private LoginView loginView;

    /**
     * Target of logout only; it must be set before logout is called.
     */
    private LogoutView logoutView;

    /**
     * Target of wxLogin only; it must be set before wxLogin is called.
     */
    private WXLoginView wxLoginView;

    /**
     * Target of sendCode only; it must be set before sendCode is called.
     */
    private SendCodeView sendCodeView;

    /**
     * Target of validCode only; it must be set before validCode is called.
     */
    private ValidCodeView validCodeView;



    public LoginPresenter(){
        this.disposable=new CompositeDisposable();
    }


    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }

    public void setLogoutView(LogoutView logoutView) {
        this.logoutView = logoutView;
    }

    public void setWxLoginView(WXLoginView wxLoginView) {
        this.wxLoginView = wxLoginView;
    }

    public void setSendCodeView(SendCodeView sendCodeView) {
        this.sendCodeView = sendCodeView;
    }

    public void setValidCodeView(ValidCodeView validCodeView) {
        this.validCodeView = validCodeView;
    }

    /**
     * Starts nothing; work begins only from the action methods.
     */
    @Override public void subscribe() {

    }

    /**
     * Cancels every pending request, and the container can still take new ones afterwards.
     */
    @Override public void unSubscribe() {
        disposable.clear();
    }

    /**
     * Sends only openId and accessToken; the response goes whole to success, whatever its status.
     */
    @Override
    public void wxLogin(String accessToken,String openId,String extra1,String extra2) {


        // A null openId becomes an empty string, so Gson, which leaves out null fields by default,
        // still writes the key; accessToken is not checked and drops out of the JSON when null.
        openId=openId==null?"":openId;

        WXRequest request=new WXRequest();

        request.setOpenId(openId);
        request.setAccessToken(accessToken);

        // The JSON string is wrapped as a UTF-8 application/json body for the call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));


        // The call runs on the IO scheduler and the callbacks on the main thread; putting the
        // subscription in the container lets unSubscribe cancel it.
        disposable.add(
                ServiceGenerator.createService(ApiService.class).wxLogin(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {

                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {

                        wxLoginView.success(baseResponse);
                    }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                wxLoginView.error(throwable.getMessage());

                            }
                        })

        );

    }


    /**
     * Sends the token, openId, phone, code and contact fields in one body; the response goes whole
     * to bindSuccess, whatever its status.
     */
    @Override
    public void bindPhone(String accessToken, String openId,String phoneNum, String verCode,String promotionCode,String qq,String wx) {

        // The four identifying fields are turned from null into empty strings so they always
        // appear in the JSON; promotionCode, qq and wx are sent as given and drop out when null.
        openId=openId==null?"":openId;
        accessToken=accessToken==null?"":accessToken;
        phoneNum=phoneNum==null?"":phoneNum;
        verCode=verCode==null?"":verCode;

        WXRequest request=new WXRequest();

        request.setOpenId(openId);
        request.setAccessToken(accessToken);
        request.setPhoneNum(phoneNum);
        request.setVerCode(verCode);
        request.setPromotionCode(promotionCode);
        request.setQq(qq);
        request.setWx(wx);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));

        disposable.add(
                ServiceGenerator.createService(ApiService.class).bindPhone(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {

                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {

                                loginView.bindSuccess(baseResponse);
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                loginView.bindError(throwable.getMessage());
                            }
                        })

        );

    }


    /**
     * Phone and code login with optional promotion and contact fields; the whole response goes to
     * loginSuccess, whatever its status.
     */
    @Override
    public void phoneLogin(String phoneNum, String verCode,String promotionCode,String qqCount,String wxCount) {

        // Only the phone number and code are made non-null; the other three fields are left out of
        // the JSON when null.
        phoneNum=phoneNum==null?"":phoneNum;
        verCode=verCode==null?"":verCode;

        LoginRequest request=new LoginRequest();

        request.setPhoneNum(phoneNum);
        request.setVerCode(verCode);
        request.setPromotionCode(promotionCode);
        request.setQqCount(qqCount);
        request.setWxCount(wxCount);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));

        disposable.add(
                ServiceGenerator.createService(ApiService.class).phoneLogin(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {

                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {

                                loginView.loginSuccess(baseResponse);
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                loginView.loginError(throwable.getMessage());
                            }
                        })

        );

    }


    /**
     * Sends no body; status 0 reaches logoutSuccess, and any other status sends the tag to
     * logoutError.
     */
    @Override
    public void logout() {

        disposable.add(
                ServiceGenerator.createService(ApiService.class).logout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {

                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {

                                if(baseResponse.getStatus()==0){

                                    logoutView.logoutSuccess(baseResponse);

                                }else{

                                    logoutView.logoutError(baseResponse.getTag());
                                }

                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                logoutView.logoutError(throwable.getMessage());
                            }
                        })

        );

    }

    /**
     * Asks for a verification code for the phone number, which is made non-null first so the field
     * is always sent.
     */
    @Override
    public void sendCode(String phoneNum) {

        phoneNum = phoneNum == null ? "" : phoneNum;

        VerifyRequest request=new VerifyRequest();
        request.setPhoneNum(phoneNum);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));

        disposable.add(

                ServiceGenerator.createService(ApiService.class).sendCode(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseResponse>() {

                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {

                            // Status 0 means the request was accepted; any other status makes the
                            // tag the error text.
                            if (baseResponse.getStatus() == 0) {

                                sendCodeView.sendCodeSuccess(baseResponse);

                            } else {

                                sendCodeView.sendCodeError(baseResponse.getTag());
                            }

                        }
                            }, new Consumer<Throwable>() {

                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                    sendCodeView.sendCodeError(throwable.getMessage());
                                }
                            })

        );

    }

    /**
     * Checks a code against a phone number, reusing LoginRequest with only those two fields set,
     * so the other fields are left out when they stay null.
     */
    @Override
    public void validCode(String phoneNum, String verCode) {

        phoneNum=phoneNum==null?"":phoneNum;
        verCode=verCode==null?"":verCode;

        LoginRequest request=new LoginRequest();

        request.setPhoneNum(phoneNum);
        request.setVerCode(verCode);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));

        disposable.add(
                ServiceGenerator.createService(ApiService.class).validCode(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {

                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {

                                // Same rule as sendCode: status 0 goes to success, and any other
                                // status sends the tag to error.
                                if(baseResponse.getStatus()==0){

                                    validCodeView.validCodeSuccess(baseResponse);

                                }else{

                                    validCodeView.validCodeError(baseResponse.getTag());
                                }

                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                validCodeView.validCodeError(throwable.getMessage());
                            }
                        })

        );



    }

    /**
     * Sends the phone number as given, without making it non-null, so a null number yields a body
     * without that field.
     */
    @Override
    public void isPhoneExist(String phoneNum) {


        LoginRequest request=new LoginRequest();

        request.setPhoneNum(phoneNum);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(request));


        disposable.add(
                ServiceGenerator.createService(ApiService.class).isPhoneExist(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {

                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {

                                // Only the response tag is passed on, whatever the status.
                                loginView.existSuccess(baseResponse.getTag());
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                loginView.existError(throwable.getMessage());
                            }
                        })

        );

    }

    /**
     * Passes the number straight to the API method instead of in a JSON body; the full
     * CheckPhoneResponse goes to checkSuccess.
     */
    @Override
    public void checkPhone(String phoneNum) {


        disposable.add(
                ServiceGenerator.createService(ApiService.class).checkPhone(phoneNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CheckPhoneResponse>() {

                            @Override
                            public void accept(CheckPhoneResponse checkPhoneResponse) throws Exception {

                                loginView.checkSuccess(checkPhoneResponse);

                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                loginView.checkError(throwable.getMessage());
                            }
                        })

        );


    }



}
