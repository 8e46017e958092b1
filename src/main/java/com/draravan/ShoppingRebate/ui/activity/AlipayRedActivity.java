/*
 * Shows a full-screen page with a transparent status bar and a stored code. When a finger lifts
 * inside a fixed screen region, it copies that code to the clipboard and launches the app named in
 * goAlipay. The code comes from the first GeneralConfig row in the local database. The code box
 * margins are scaled from a 750x1334 reference size and the tap region from a 460x818 one, all
 * with integer math on the screen size from AppUtil.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

public class AlipayRedActivity extends AppCompatActivity implements View.OnTouchListener {
    private LinearLayout linearLayout;
    private TextView textView;
    private int width;//手机的宽度
    private int height;//手机的高度
    /**
     * Bounds of the tap region in screen pixels, set by initSize and checked inclusively in
     * onTouch.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;
    GeneralConfig config;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_red);
        Sofia.with(this)
                .invasionStatusBar()
                .statusBarBackgroundAlpha(0); //设置为透明
        findViewById(R.id.layout_alipay_red).setOnTouchListener(this);
        linearLayout = (LinearLayout) findViewById(R.id.layout_alipay_red_code);
        textView = (TextView) findViewById(R.id.tv_code);
        // Must run before setLayout, which scales its margins from width and height.
        initSize();
        setLayout();
    }

    private void setLayout() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Multiplying before dividing keeps precision; dividing first would give 190/750 = 0. With
        // width 1080: 190*1080/750 = 273; with height 1920, the top margin is 728*1920/1334 =
        // 1047.
        params.leftMargin = 190 * width / 750;
        params.rightMargin = 198 * width / 750;
        params.topMargin = 728 * height / 1334;
        params.bottomMargin = 460 * height / 1334;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // config stays null when the table is empty, and goAlipay then does nothing.
        List<GeneralConfig> generalConfigList = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (generalConfigList != null && generalConfigList.size() > 0) {
            config = generalConfigList.get(0);
            textView.setText(config.getZfbhbCode());
        }

    }

    private void initSize() {
        width = AppUtil.getWidth(this);
        height = AppUtil.getHeight(this);
        // With a 1080x1920 screen: left = 170*1080/460 = 399, right = 290*1080/460 = 680, top =
        // 610*1920/818 = 1431 and bottom = 750*1920/818 = 1760.
        left = 170 * width / 460;
        top = 610 * height / 818;
        right = 290 * width / 460;
        bottom = 750 * height / 818;
    }

    private void goAlipay() {
        // Covers the case where no config row was found in setLayout.
        if (config == null) {
            return;
        }
        String zfb = config.getZfbhbCode();
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", zfb);
        mClipboardManager.setPrimaryClip(mClipData);
        //获取到Intent
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
        // getLaunchIntentForPackage returns null when the package has no launch activity;
        // startActivity then fails and the catch shows the install toast.
        try {
            this.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(this,"请先安装支付宝APP",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Attached to the root layout. Returning true for a touch-down inside the region keeps the
     * rest of the gesture coming here, so the lift can call goAlipay. A lift outside the region
     * does nothing, and touches that start outside are not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() >= left && event.getX() <= right && event.getY() >= top && event.getY() <= bottom) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                goAlipay();
            }

            return true;
        } else {

            return false;
        }

    }
}
