/*
 * Sets up the app's shared state: onCreate stores the running Application and opens the local
 * greenDAO database. The static helpers then read preferences and the cache directory through that
 * stored instance, so they work only after onCreate has run.
 */
package com.draravan.ShoppingRebate;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.draravan.ShoppingRebate.greendao.DaoMaster;
import com.draravan.ShoppingRebate.greendao.DaoSession;
import com.push.stand.PushService;

import java.io.File;

public class App extends Application {

    public static DaoSession daoSession;

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "shopping_rebate.db");
        // One session, with the default per-session entity cache, is shared app-wide through the
        // static field.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    //登录状态、token和用户信息都存在config里
    public static SharedPreferences getSp() {
        return instance.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static File getCacheDirectory() {
        return instance.getCacheDir();
    }

    //推送别名：登录时设为手机号，退出时删除
    public void addAlis(String phone) {
        PushService.setAlias(this, phone);
    }

    public void deleteAlis(String phone) {
        PushService.deleteAlias(this, phone);
    }
}
