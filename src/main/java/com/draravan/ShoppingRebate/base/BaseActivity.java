/*
 * Gives each screen a shared shell: onCreate sets a base layout with a title bar, inflates the
 * subclass layout into its content area, binds views, registers with EventBus only when a
 * subscriber method exists, then calls initViews. onDestroy undoes the registration and closes any
 * dialog still showing. The title, toast, progress and login helpers build on these bound views
 * and the single dialog field.
 */
package com.draravan.ShoppingRebate.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 所有页面的基类：标题栏、ButterKnife、EventBus、提示和加载框
 */
public abstract class BaseActivity extends SupportActivity {

    protected Context context;
    /**
     * Holds the last dialog from showProgress; dismiss closes it but keeps the reference.
     */
    protected Dialog dialog;
    /**
     * Set by the binding class during ButterKnife.bind, so title calls made before that meet null.
     */
    View titleLayout;
    TextView tvTitle;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_base);
        // Attaching (true) puts the subclass layout inside base_content, so ButterKnife.bind on
        // the next line sees both the base title views and the subclass views.
        LayoutInflater.from(this).inflate(getContentViewLayoutID(), (ViewGroup) findViewById(R.id.base_content), true);
        ButterKnife.bind(this);
        // EventBus.register throws when the class has no @Subscribe method, so that is checked
        // first.
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismiss();
    }

    static boolean hasSubscriber(Object subscriber) {
        // Walks from the runtime class up through its superclasses, stopping at classes whose
        // names start with "android"; e.g. a subclass with an @Subscribe method returns true at
        // once, and one without reaches the framework and returns false.
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void title(int resId) {
        title(getString(resId));
    }

    public void title(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public void setTitleGone() {
        titleLayout.setVisibility(View.GONE);
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    //带图标的提示
    public void showToast(String text, int iconRes) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        TextView textView = new TextView(this);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(text);
        layout.addView(icon);
        layout.addView(textView);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showProgress(String msg, DialogInterface.OnCancelListener cancelListener) {
        // Closes any previous dialog so only one progress dialog is tracked at a time.
        dismiss();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        // Back or an outside touch can cancel only when a listener is supplied; with a null
        // listener the dialog stays until dismiss.
        progressDialog.setCancelable(cancelListener != null);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
        dialog = progressDialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //登录入口
    public void login() {
        startActivity(new Intent(this, BeforeLoginActivity.class));
    }

    public int getWidth() {
        return AppUtil.getWidth(this);
    }

    public int getHeight() {
        return AppUtil.getHeight(this);
    }
}
