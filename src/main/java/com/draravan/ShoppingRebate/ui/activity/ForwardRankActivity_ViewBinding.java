/*
 * Binds sixteen views of the ranking screen to ForwardRankActivity's fields: the list, three
 * avatar images, three background images, three plain views, three name texts and three amount
 * texts. No listeners are attached, so unbind only nulls these fields before delegating to the
 * base binding. Construction must come before a single unbind; a second unbind throws
 * IllegalStateException.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForwardRankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForwardRankActivity target;

  @UiThread
  public ForwardRankActivity_ViewBinding(ForwardRankActivity target) {
    // Uses the window's decor view as the source, so ids are searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardRankActivity_ViewBinding(ForwardRankActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each typed lookup throws, naming the field in its message, if the id is missing or the view
    // is not of the given class. The ids, including their "froward" spelling, must match the
    // layout exactly.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_forward_rank, "field 'listView'", ListView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1_froward_rank, "field 'iv1'", CircleImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2_froward_rank, "field 'iv2'", CircleImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3_froward_rank, "field 'iv3'", CircleImageView.class);
    target.ivBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1_forward_rank, "field 'ivBg1'", ImageView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2_forward_rank, "field 'ivBg2'", ImageView.class);
    target.ivBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg3_forward_rank, "field 'ivBg3'", ImageView.class);
    // These three use the untyped lookup, so a view of any class with these ids is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view_avatar1_forward_rank, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_avatar2_forward_rank, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_avatar3_forward_rank, "field 'view3'");
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1_forward_rank, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2_forward_rank, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3_forward_rank, "field 'tvName3'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1_forward_rank, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2_forward_rank, "field 'tvPrice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3_forward_rank, "field 'tvPrice3'", TextView.class);
  }

  @Override
  public void unbind() {
    ForwardRankActivity target = this.target;
    // The target is nulled on the first call, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree once unbound.
    target.listView = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.ivBg1 = null;
    target.ivBg2 = null;
    target.ivBg3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;

    // The base binding releases its own views last.
    super.unbind();
  }
}
