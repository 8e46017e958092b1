/*
 * Connects a ProductDetail1Activity to its layout using ButterKnife. The constructor looks up six
 * views into the activity's fields and attaches click handlers to four views, one of them the
 * collection icon; each handler forwards to the activity's click method. unbind reverses all of
 * this. The base binding is set up first and released last, so it wraps this class's work.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class ProductDetail1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductDetail1Activity target;

  private View view2131230927;

  private View view2131230782;

  private View view2131231168;

  private View view2131230762;

  @UiThread
  public ProductDetail1Activity_ViewBinding(ProductDetail1Activity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetail1Activity_ViewBinding(final ProductDetail1Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.container_ = Utils.findRequiredViewAsType(source, R.id.container_, "field 'container_'", LinearLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tvSharePrice'", TextView.class);
    target.tvBuySelfPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_self_price, "field 'tvBuySelfPrice'", TextView.class);
    // The collection icon needs both a field and a listener, so it is found once as a plain View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_collection_detail, "field 'ivCollection' and method 'click'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection_detail, "field 'ivCollection'", ImageView.class);
    view2131230927 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so rapid taps
    // do not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_self, "method 'click'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_buy, "method 'click'");
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_detail, "method 'click'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetail1Activity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.container_ = null;
    target.tvCollection = null;
    target.tvSharePrice = null;
    target.tvBuySelfPrice = null;
    target.ivCollection = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which refer back
    // to the activity.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;

    // The base class unbinds last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
