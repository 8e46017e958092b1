/*
 * Sets the single ImageView field of an ExplosiveAdapter.ImageHolder from its row view when the
 * holder is built, and clears it on unbind. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class ExplosiveAdapter$ImageHolder_ViewBinding implements Unbinder {
	private ExplosiveAdapter.ImageHolder target;

	@UiThread
	public ExplosiveAdapter$ImageHolder_ViewBinding(ExplosiveAdapter.ImageHolder target,
	                                                View source) {
		this.target = target;

		// Fails at once if iv_explosive is absent or is not an ImageView.
		target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_explosive, "field 'imageView'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ExplosiveAdapter.ImageHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView = null;
	}
}
