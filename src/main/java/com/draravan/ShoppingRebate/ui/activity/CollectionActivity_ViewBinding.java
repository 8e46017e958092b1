/*
 * Connects a CollectionActivity to its views with ButterKnife. The constructor stores five
 * required views in the activity's fields and gives three clickable views debounced listeners that
 * forward to the activity's myClick. unbind clears those fields and listeners and then calls the
 * base unbind; a second call throws.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private CollectionActivity target;

  /**
   * This view and the two below are kept only so unbind can remove their listeners.
   */
  private View backCollection;

  private View deleteCollection;

  private View viewShareCollection;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_collection, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelect'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_collection, "method 'myClick'");
    backCollection = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_collection, "method 'myClick'");
    deleteCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_collection, "method 'myClick'");
    viewShareCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's view fields can still be
    // cleared below.
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.checkBox = null;
    target.tvSelect = null;

    backCollection.setOnClickListener(null);
    backCollection = null;
    deleteCollection.setOnClickListener(null);
    deleteCollection = null;
    viewShareCollection.setOnClickListener(null);
    viewShareCollection = null;

    super.unbind();
  }
}
