/*
 * Connects the view fields of a SearchFriendAdapter.Holder to the views with matching ids inside
 * one inflated friend row, and detaches them again. The constructor looks up every field in the
 * given source view. unbind nulls the same fields and the stored target, so each binding can be
 * cleared only once.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchFriendAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here means the bindings were already cleared.
   */
  private SearchFriendAdapter.Holder target;

  @UiThread
  public SearchFriendAdapter$Holder_ViewBinding(SearchFriendAdapter.Holder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception Butter Knife raises when the id is absent
    // from the row or has another view type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_friend1, "field 'imageView'", CircleImageView.class);
    target.tvFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tvFriendCount'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvRegisterDate1 = Utils.findRequiredViewAsType(source, R.id.tv_register_date1, "field 'tvRegisterDate1'", TextView.class);
    target.tvFriendAccount = Utils.findRequiredViewAsType(source, R.id.tv_friend_account, "field 'tvFriendAccount'", TextView.class);
    target.tvFriendAccount1 = Utils.findRequiredViewAsType(source, R.id.tv_friend_account1, "field 'tvFriendAccount1'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // relativeInfo and main_layout are used only for visibility and clicks, so they are fetched as
    // plain View with no cast.
    target.relativeInfo = Utils.findRequiredView(source, R.id.relative_info, "field 'relativeInfo'");
    target.main_layout = Utils.findRequiredView(source, R.id.main_layout, "field 'main_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendAdapter.Holder target = this.target;
    // A second unbind fails here instead of silently nulling fields of a holder that is no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    target.imageView = null;
    target.tvFriendCount = null;
    target.tvRegisterDate = null;
    target.tvRegisterDate1 = null;
    target.tvFriendAccount = null;
    target.tvFriendAccount1 = null;
    target.tvInfo = null;
    target.tvNickName = null;
    target.tvNumber = null;
    target.relativeInfo = null;
    target.main_layout = null;
  }
}
