/*
 * Base for fragments: onAttach keeps the host activity, and onCreateView inflates the subclass
 * layout, binds views, registers with EventBus when a subscriber method exists, then calls
 * initView. onDestroyView unregisters, so the registration follows the view's life.
 */
package com.draravan.ShoppingRebate.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类：布局、ButterKnife、EventBus和提示
 */
public abstract class BaseFragment extends SupportFragment {

    protected Activity activity;

    protected abstract int getLayout();

    protected abstract void initView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts without checking, so a host context that is not an Activity throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; the view is only returned.
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        // The view can be created again for the same fragment; the isRegistered check avoids
        // registering twice, which EventBus rejects with an exception.
        if (BaseActivity.hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void login() {
        startActivity(new Intent(activity, BeforeLoginActivity.class));
    }
}
