/*
 * Static helpers that build and show one-off popups. One is a dropdown list anchored under a view;
 * the rest are styled Dialogs that report through listeners. Each dialog method inflates its
 * layout and fills it from the arguments. It then wires close views to dismiss only, and action
 * views to dismiss and report. After show() it widens the window to a share of the display width.
 * Every dialog method casts its Context to Activity, so callers must pass an Activity. The only
 * shared state is the static lastTime, which debounces touches on the image in showActive.
 */
package com.draravan.ShoppingRebate.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.widget.TriangleDrawable;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ShowTypeUtil {

    /**
     * Shows typeList in a popup 70dp wide directly under view and reports the tapped row's index,
     * which is also its index in typeList. The popup is focusable and touchable outside, with a
     * background drawable set, so a touch outside can close it. It is shown before its list is
     * filled, and the adapter then populates the visible window.
     */
    public static void show(Activity context, View view, List<String> typeList, OnItemClickListener listener) {
        final PopupWindow popupWindow = new PopupWindow(context);
        View inflate = View.inflate(context, R.layout.pop_search_type, null);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(DensityUtil.dip2px(context, 70));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Colour 0 is fully transparent, so only the inflated layout shows while the window still
        // has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(view);
        inflate.findViewById(R.id.triangle).setBackground(new TriangleDrawable(12, Color.WHITE));
        ListView lvPop = (ListView) inflate.findViewById(R.id.lv_pop);
        // Each row binds one string from typeList to tv_search_type of an item_search_spinner row.
        lvPop.setAdapter(new CommonAdapter<String>(context, R.layout.item_search_spinner, typeList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_search_type,item);
            }
        });
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is already dismissed when the listener runs.
                popupWindow.dismiss();
                listener.click(position);

            }
        });
    }

    /**
     * Receives the zero-based position of the tapped row.
     */
    public interface OnItemClickListener {
        void click(int position);
    }

    /**
     * detail receives the clicked action view. onDismiss is called on each dismissal, whether by a
     * close view, an action view or any other route. Every method that takes this listener
     * installs it as the dialog's OnDismissListener.
     */
    public interface OnDialogClickListener {
        void detail(View view);

        void onDismiss();
    }

    /**
     * grade 1 and grade 2 each pick a full skin: title, top image, background, content colour,
     * action background and close icon. Any other grade keeps the layout's defaults and only sets
     * the content text. The close icon only dismisses. The action view dismisses and then calls
     * detail.
     */
    public static void showGrade(Context context, int grade, String content, OnDialogClickListener onDialogClickListener) {
        View view = View.inflate(context, R.layout.dialog_grade, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_dialog);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content_dialog);
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail_dialog);
        ImageView ivTop = (ImageView) view.findViewById(R.id.iv_top_dialog);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        LinearLayout linear = (LinearLayout) view.findViewById(R.id.linerlayout);
        tvContent.setText(content);
        if (grade == 1) {
            tvTitle.setText("恭喜升级");
            ivTop.setImageResource(R.mipmap.star_upgrade);
            linear.setBackgroundResource(R.mipmap.bg_upgrade);
            tvContent.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tvDetail.setBackgroundResource(R.mipmap.bg_bt_upgrade);
            ivCancel.setImageResource(R.mipmap.cancel_upgrade);
        } else if (grade == 2) {
            tvTitle.setText("不幸被降级了，请再接再厉哦!");
            ivTop.setImageResource(R.mipmap.star_down_grade);
            linear.setBackgroundResource(R.mipmap.bg_down_grade);
            tvContent.setTextColor(Color.BLACK);
            tvDetail.setBackgroundResource(R.mipmap.bg_bt_down_grade);
            ivCancel.setImageResource(R.mipmap.cancel_down_grade);
        }
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(view);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogClickListener.detail(v);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogClickListener.onDismiss();
            }
        });
        // The width is changed after show(), overriding the style's width with the full display
        // width. If context is not an Activity, the cast throws a ClassCastException.
        dialog.show();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    // time of the last handled touch on the activity image
    private static long lastTime;

    /**
     * 活动弹窗提示框
     */
    public static void showActive(Context context, String content, OnDialogClickListener onDialogClickListener) {
        // Shows content over an image that acts as both the action and the close control. It has
        // no separate close view.
        View view = View.inflate(context, R.layout.dialog_active, null);
        final ImageView ivActive = (ImageView) view.findViewById(R.id.tv_active);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content_dialog);
        tvContent.setText(content);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(view);
        // A raw touch listener is used, and the event action is not checked, so the first event of
        // a gesture (usually the press) is the one acted on. Within two seconds of the last
        // handled touch it returns false and ignores the event. lastTime is static and starts at
        // 0, so the first touch passes, and the window is shared by every dialog this method
        // opens. A handled touch in the top three quarters calls detail and then dismisses. On a
        // 400-pixel-high image that is y ≤ 400*3/4 = 300. A lower touch only dismisses.
        ivActive.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (System.currentTimeMillis() - lastTime < 2 * 1000) {
                    // 2S
                    return false;
                } else {
                    lastTime = System.currentTimeMillis();
                    if (event.getY() <= v.getHeight() * 3 / 4) {
                        onDialogClickListener.detail(v);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                    return true;
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogClickListener.onDismiss();
            }
        });
        // Full display width, set after show() as in the other dialogs.
        dialog.show();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }


    /**
     * 领取红包提示框
     */
    public static void showRed(Context context, OnDialogClickListener onDialogClickListener) {
        // iv_red dismisses and reports detail; iv_cancel_dialog only dismisses. The listeners can
        // be wired before setContentView because they attach to the inflated views directly.
        View view = View.inflate(context, R.layout.dialog_red, null);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        view.findViewById(R.id.iv_red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogClickListener.detail(v);
            }
        });
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogClickListener.onDismiss();
            }
        });
        dialog.show();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 320/375 of the display width in integer maths. A 1080-pixel display gives
        // 1080*320/375 = 921.
        lp.width = display.getWidth() * 320 / 375;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Same pattern as showRed, but with two action views, iv_red and iv_get_dialog. Both dismiss
     * and pass the clicked view to detail, so the listener can tell them apart by view id.
     */
    public static void showAlipay(Context context, OnDialogClickListener onDialogClickListener) {
        View view = View.inflate(context, R.layout.dialog_alipay, null);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        view.findViewById(R.id.iv_red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogClickListener.detail(v);
            }
        });
        view.findViewById(R.id.iv_get_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogClickListener.detail(v);
            }
        });
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogClickListener.onDismiss();
            }
        });
        dialog.show();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 新手指导
     */
    public static void showNewPeople(Context context, OnDialogClickListener onDialogClickListener) {
        // Unlike the other dialogs, the action view calls detail before dismissing.
        View view = View.inflate(context, R.layout.dialog_new_people, null);
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail_dialog);
        ImageView ivNewPeople = (ImageView) view.findViewById(R.id.iv_new_people);
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(view);
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.detail(v);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogClickListener.onDismiss();
            }
        });
        dialog.show();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The image is sized from the display width, with height = width * 800 / 789 in integer
        // maths. A 1080-pixel display gives 1095. The cast requires the image's parent to be a
        // FrameLayout. The params object returned by the view is modified directly.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivNewPeople.getLayoutParams();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getWidth() * 800 / 789;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 下单回复情况(返佣、倒扣)
     */

    public static void showReturn(Context context, int returnType, String content, OnDialogClickListener onDialogClickListener) {
        // returnType 3, 4, 5 and 6 each select a matching set of top icon, background, action
        // background and close icon. Other values keep the layout defaults. The content text is
        // set in every case.
        View view = View.inflate(context, R.layout.dialog_return, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content_dialog);
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_detail_dialog);
        ImageView ivTop = (ImageView) view.findViewById(R.id.iv_top_dialog);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel_dialog);
        LinearLayout linear = (LinearLayout) view.findViewById(R.id.linerlayout);
        tvContent.setText(content);
        if (returnType == 3) {
            ivTop.setImageResource(R.mipmap.icon_return_up);
            linear.setBackgroundResource(R.mipmap.bg_return_up);
            tvDetail.setBackgroundResource(R.mipmap.detail_return_up);
            ivCancel.setImageResource(R.mipmap.cancel_return_up);
        } else if (returnType == 4) {
            ivTop.setImageResource(R.mipmap.icon_return_down);
            linear.setBackgroundResource(R.mipmap.bg_return_down);
            tvDetail.setBackgroundResource(R.mipmap.detail_return_down);
            ivCancel.setImageResource(R.mipmap.cancel_return_down);
        } else if (returnType == 5) {
            ivTop.setImageResource(R.mipmap.icon_cross);
            linear.setBackgroundResource(R.mipmap.bg_cross);
            tvDetail.setBackgroundResource(R.mipmap.detail_cross);
            ivCancel.setImageResource(R.mipmap.cancel_cross);
        } else if (returnType == 6) {
            ivTop.setImageResource(R.mipmap.icon_be_cross);
            linear.setBackgroundResource(R.mipmap.bg_be_cross);
            tvDetail.setBackgroundResource(R.mipmap.detail_be_cross);
            ivCancel.setImageResource(R.mipmap.cancel_be_cross);

        }
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(view);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogClickListener.detail(v);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogClickListener.onDismiss();
            }
        });
        dialog.show();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 80% of the display width, truncated. For example, 1080 gives 864.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Offers searching for content in one to three stores. The list must hold at least one entry,
     * since index 0 is always read. The main button is labelled from the first entry's name. Its
     * click derives the type by looking for fixed store words in the label text, giving 1, 2 or
     * otherwise 3. The caller's dismissListener is installed as given rather than going through
     * OnDialogClickListener.
     */
    public static void showAiSearch(Context context,
                                    CharSequence content,
                                    List<ProductStore> productStoreList,
                                    OnAiClickListener onAiClickListener,
                                    DialogInterface.OnDismissListener dismissListener) {
        View view = View.inflate(context, R.layout.dialog_search_ai, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content_ai);
        View viewSearchOther = view.findViewById(R.id.search_other);
        final TextView tvSearch = (TextView) view.findViewById(R.id.tv_search);
        TextView tvSearch1 = (TextView) view.findViewById(R.id.tv_search1);
        TextView tvSearch2 = (TextView) view.findViewById(R.id.tv_search2);
        ImageView ivSearch1 = (ImageView) view.findViewById(R.id.iv_search1);
        ImageView ivSearch2 = (ImageView) view.findViewById(R.id.iv_search2);
        tvContent.setText(content);
        // With one entry, the other-store row is hidden. With two, the second entry's store code
        // picks slot 1: code 2 gives the type-2 icon and label, anything else the type-3 ones, and
        // slot 2 keeps its layout defaults. With three or more, slot 1 is fixed to type 2 and slot
        // 2 to type 3, whatever the list holds beyond index 0.
        if (productStoreList.size() == 1) {
            tvSearch.setText("搜" + productStoreList.get(0).getName());
            viewSearchOther.setVisibility(View.GONE);
        } else if (productStoreList.size() == 2) {
            tvSearch.setText("搜" + productStoreList.get(0).getName());
            if (productStoreList.get(1).getStore() == 2) {
                ivSearch1.setImageResource(R.drawable.ic_jingdong);
                tvSearch1.setText("京东");
            } else {
                ivSearch1.setImageResource(R.drawable.ic_pdd);
                tvSearch1.setText("拼多多");
            }
        } else {
            tvSearch.setText("搜" + productStoreList.get(0).getName());
            ivSearch1.setImageResource(R.drawable.ic_jingdong);
            tvSearch1.setText("京东");
            ivSearch2.setImageResource(R.drawable.ic_pdd);
            tvSearch2.setText("拼多多");
        }
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(view);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The type is decided from the visible label at click time, so changing the label
                // text format changes which type is reported.
                if (tvSearch.getText().toString().trim().contains("淘宝")) {
                    onAiClickListener.onClick(v, 1);
                } else if (tvSearch.getText().toString().trim().contains("京东")) {
                    onAiClickListener.onClick(v, 2);
                } else {
                    onAiClickListener.onClick(v, 3);
                }
            }
        });
        ivSearch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reads index 1 again at click time, using the same test that chose the icon, so
                // it reports the type that matches what is shown: 2 or 3.
                if (productStoreList.get(1).getStore() == 2) {
                    onAiClickListener.onClick(v, 2);
                } else {
                    onAiClickListener.onClick(v, 3);
                }
            }
        });
        ivSearch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The second slot always reports type 3, whichever list size set up the dialog.
                onAiClickListener.onClick(v, 3);
            }
        });
        view.findViewById(R.id.iv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Installed as given. A null listener leaves nothing to run on dismiss.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 100/140 of the display width in integer maths. A 1080-pixel display gives
        // 1080*100/140 = 771.
        lp.width = display.getWidth() * 100 / 140;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * showAiSearch calls this after dismissing the dialog, passing the tapped view and the store
     * code it derived.
     */
    public interface OnAiClickListener {
        /**
         * 搜索
         *
         * 1、搜索的淘宝(淘宝返利)
         * 2、京东
         * 3、拼多多
         */
        void onClick(View view, int type);
    }

}
