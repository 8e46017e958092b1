/*
 * Connects the detail screen's title, time and content fields to the views with those ids, and
 * releases them again on unbind.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageDetailActivity target;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, naming the field
        // in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // Target is nulled before the fields, so a second unbind fails here at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.time = null;
        target.content = null;

        // Base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
