/*
 * Turns any received broadcast into a PushEvent on the default EventBus; the intent and its extras
 * are ignored.
 */
package com.draravan.ShoppingRebate.platform.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draravan.ShoppingRebate.util.event.PushEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 收到推送消息后通知首页和我的页面刷新
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A fresh event is posted for each broadcast; subscribers not registered at that moment
        // miss it.
        EventBus.getDefault().post(new PushEvent());
    }
}
