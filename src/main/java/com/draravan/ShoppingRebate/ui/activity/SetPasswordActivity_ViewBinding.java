/*
 * Attaches SetPasswordActivity's title TextView from the view tree when constructed and detaches
 * it again on unbind. The single-argument constructor uses the activity's window as the root.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SetPasswordActivity target;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // The window's decor view serves as the lookup root, so the id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not a
        // TextView.
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title_forward_password, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // A second unbind throws, because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        super.unbind();
    }
}
