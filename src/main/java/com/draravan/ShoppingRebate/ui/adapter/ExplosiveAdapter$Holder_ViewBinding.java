/*
 * Fills the eighteen view fields of an ExplosiveAdapter.Holder from a product row layout and
 * empties them again on unbind. The constructor runs once per holder, from ButterKnife.bind in the
 * Holder constructor. Each lookup fails at once if the layout lacks the id or the view has another
 * type, and the quoted field name goes into that error. unbind may run only once, and after it the
 * holder no longer references the views.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.GridViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExplosiveAdapter$Holder_ViewBinding implements Unbinder {
	private ExplosiveAdapter.Holder target;

	@UiThread
	public ExplosiveAdapter$Holder_ViewBinding(ExplosiveAdapter.Holder target, View source) {
		this.target = target;

		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
		target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
		target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvMarkHigh = Utils.findRequiredViewAsType(source, R.id.tv_mark_high, "field 'tvMarkHigh'", TextView.class);
		target.tvMarkLow = Utils.findRequiredViewAsType(source, R.id.tv_mark_low, "field 'tvMarkLow'", TextView.class);
		target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
		target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
		// ivLow and ivHigh are looked up as TextView, matching the holder's declared types; the
		// adapter only sets their background.
		target.ivLow = Utils.findRequiredViewAsType(source, R.id.iv_low, "field 'ivLow'", TextView.class);
		target.ivHigh = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'ivHigh'", TextView.class);
		target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tvSharePrice'", TextView.class);
		target.tvBuySelfPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_self_price, "field 'tvBuySelfPrice'", TextView.class);
		target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", GridViewForScrollView.class);
		// The two click areas are fetched as plain View with no type check, and the adapter only
		// attaches click listeners to them. Their ids, share_buy and buy_self, differ from the
		// field names.
		target.layoutShare = Utils.findRequiredView(source, R.id.share_buy, "field 'layoutShare'");
		target.layoutBuy = Utils.findRequiredView(source, R.id.buy_self, "field 'layoutBuy'");
		target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
		target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
		target.tvMarkPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_mark_present_price, "field 'tvMarkPresentPrice'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ExplosiveAdapter.Holder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a repeated call hits the check above.
		this.target = null;

		target.ivAvatar = null;
		target.tvType = null;
		target.tvTitle1 = null;
		target.tvTitle = null;
		target.tvMarkHigh = null;
		target.tvMarkLow = null;
		target.tvHigh = null;
		target.tvLow = null;
		target.ivLow = null;
		target.ivHigh = null;
		target.tvSharePrice = null;
		target.tvBuySelfPrice = null;
		target.grid = null;
		target.layoutShare = null;
		target.layoutBuy = null;
		target.tvOriginalPrice = null;
		target.tvPresentPrice = null;
		target.tvMarkPresentPrice = null;
	}
}
