/*
 * Connects a CategoryHolder to its row views: the constructor looks up the four tab texts and the
 * category container in the given view and stores them in the holder's fields, and unbind clears
 * those fields again. ButterKnife.bind in the holder's constructor locates this class by name.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class ExplosiveAdapter$CategoryHolder_ViewBinding implements Unbinder {
	private ExplosiveAdapter.CategoryHolder target;

	@UiThread
	public ExplosiveAdapter$CategoryHolder_ViewBinding(ExplosiveAdapter.CategoryHolder target,
	                                                   View source) {
		this.target = target;

		target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
		target.tvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tvT'", TextView.class);
		target.tvJ = Utils.findRequiredViewAsType(source, R.id.tv_j, "field 'tvJ'", TextView.class);
		target.tvP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tvP'", TextView.class);
		target.layoutCategory = Utils.findRequiredView(source, R.id.layout_category, "field 'layoutCategory'");
	}

	@Override
	@CallSuper
	public void unbind() {
		ExplosiveAdapter.CategoryHolder target = this.target;
		// A second unbind fails here, since the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvAll = null;
		target.tvT = null;
		target.tvJ = null;
		target.tvP = null;
		target.layoutCategory = null;
	}
}
