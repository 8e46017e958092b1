/*
 * Binds product rows for a list-view adapter. Each row shows the image, a collection toggle, a
 * store-type label in the title, and prices with a voucher deduction. For store types 2 and 3 it
 * also shows rebate amounts, computed from the price, the promotion rate and the percentages in
 * the first GeneralConfig row. The user level, the parent level and the super-member flag are read
 * from SharedPreferences into fields, in the constructor and again on every notifyDataSetChanged,
 * and convert uses them to color the rebate tiers. Collection taps go to an external listener by
 * position, and the upgrade area opens ExtensionActivity with the item.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.activity.ExtensionActivity;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.widget.RadiusBackgroundSpan;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 商品列表适配器
 */
public class ProductListAdapter extends CommonAdapter<ProductResponse.ProductListBean> {

    /**
     * This context is used for strings, colors, image loading and starting the activity.
     */
    private Context context;
    private OnItemCollectionListener onItemCollectionListener;
    private SharedPreferences sp;
    /**
     * Holds the first row of the GeneralConfig table, or null when the table is empty. A null
     * config skips every rebate computation in convert.
     */
    private GeneralConfig config;
    private Resources resources;
    /**
     * Cached by getLevel. userLevel 1 highlights the normal tier and 2 the high tier; any other
     * value highlights neither. parentUserLevel 1 selects the normal inviter percentage; any other
     * value selects the high one.
     */
    private int userLevel;
    private int parentUserLevel;
    /**
     * A non-zero value highlights the super-member tier. It defaults to 0 when the key is absent.
     */
    private int isOver;

    /**
     * Re-reads the three cached preference values each time the data set is reported as changed.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        getLevel();
    }

    public ProductListAdapter(Context context, int layoutId, List<ProductResponse.ProductListBean> list) {
        super(context, layoutId, list);
        this.context = context;
        resources = context.getResources();
        sp = App.getSp();
        // Only the first row is used. With no rows, config stays null.
        List<GeneralConfig> list2 = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list2 != null && list2.size() > 0) {
            config = list2.get(0);
        }
        getLevel();
    }

    /**
     * Defaults apply when the keys are missing: both levels become 1 and isOver becomes 0. That
     * means the normal tier, with no super highlight. The method is public and can be called
     * without triggering a list refresh.
     */
    public void getLevel() {
        userLevel = sp.getInt("user_leave", 1);
        parentUserLevel = sp.getInt("parent_leave", 1);
        isOver = sp.getInt("ic_over", 0);
    }

    public void setOnItemCollectionListener(OnItemCollectionListener listener) {
        this.onItemCollectionListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ProductResponse.ProductListBean item, final int position) {
        // Every view is looked up on each bind. Row views are reused between items, so each
        // store-type branch below resets the visibility of the views it uses.
        ImageView ivProduct = holder.getView(R.id.iv_product);
        TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        TextView tvPresentPrice = holder.getView(R.id.tv_present_price);
        View llVoucher = holder.getView(R.id.ll_voucher);
        TextView tvPromoteProfit = holder.getView(R.id.tv_promote_profit);
        TextView tvMarkOne = holder.getView(R.id.tv_mark_high);
        TextView tvMarkTwo = holder.getView(R.id.tv_mark_low);
        TextView tvMarkThree = holder.getView(R.id.tv_mark_super);
        TextView tvGet_One = holder.getView(R.id.tv_high);
        TextView tvGet_Two = holder.getView(R.id.tv_low);
        TextView tvGet_Three = holder.getView(R.id.tv_super);
        TextView tvVoucher = holder.getView(R.id.tv_voucher);
        TextView ivTwo = holder.getView(R.id.iv_low);
        TextView ivSuper = holder.getView(R.id.iv_super);
        TextView ivThree = holder.getView(R.id.iv_high);
        TextView tvCollection = holder.getView(R.id.tv_collection_item_product);
        View layoutUpgrade = holder.getView(R.id.layout_extension);
        View layoutThreeInfo = holder.getView(R.id.layout_super);
        View layoutOneInfo = holder.getView(R.id.layout_high);
        View layoutTwoInfo = holder.getView(R.id.layout_low);

        GlideU.loadPlace(context, item.getImgUrl(), ivProduct);
        // A non-zero wishItemId means the item is collected: the collected text, white text and
        // the filled shape. Zero gives the normal label and color_9254DE text.
        tvCollection.setText(item.getWishItemId() != 0 ? R.string.collected : R.string.collection);
        tvCollection.setTextColor(context.getResources().getColor(item.getWishItemId() == 0 ? R.color.color_9254DE : R.color.white));
        tvCollection.setBackgroundResource(item.getWishItemId() != 0 ? R.drawable.shape_collection : R.drawable.shape_collection_normal);
        // Only the position is reported. The listener is read when the tap happens, so a listener
        // set after binding still receives taps.
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCollectionListener != null) {
                    onItemCollectionListener.onItemCollectionClick(position);
                }
            }
        });
        // Store types 1, 2 and 3 map to their label strings. Other types leave title empty, and
        // the plain name is shown.
        String title = "";
        switch (item.getStoreType()) {
            case 1:
                title = context.getString(R.string.taobao);
                break;
            case 2:
                title = context.getString(R.string.jingdong);
                break;
            case 3:
                title = context.getString(R.string.pinduoduo);
                break;
        }
        // OR-ing the strike-through flag keeps the other paint flags. Repeating it on a reused
        // view changes nothing.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if(title != null && title.length()>0){
            String str = title+"\t"+item.getName();
            SpannableString spannableString = new SpannableString(str);
            RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.color_orange),10);
            // The rounded orange span covers only the label characters, from index 0 up to the
            // label length. It does not cover the tab or the name.
            spannableString.setSpan(radiusBackgroundSpan, 0, title.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        }else {
            tvTitle.setText(item.getName());
        }
        // newPrice feeds the type 3 rebate and newPrice2 the type 2 rebate. Each stays 0 if its
        // price string fails to parse, which makes every rebate amount 0.
        double newPrice = 0D;    // 扣减优惠券后的价格
        double newPrice2 = 0D;    // 扣减优惠券后的价格
        // Type 3 hides the voucher and the struck-through price until a card with a valid amount
        // is found. Both rebate tier rows are shown.
        if (item.getStoreType() == 3) {
            llVoucher.setVisibility(View.GONE);
            layoutOneInfo.setVisibility(View.VISIBLE);
            layoutTwoInfo.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.GONE);
            tvPresentPrice.setText("¥" + item.getNewPrice());
            // 判断拼多多是否有优惠券
            try {
                // This inner catch lets an unparseable price leave newPrice at 0 while the card
                // check still runs.
                try {
                    newPrice = Double.parseDouble(item.getNewPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String cardInfo = item.getCard();
                // The card is split on commas. A null card, fewer than two parts, or a second part
                // that is not an integer throws, and the outer catch hides the voucher.
                String[] str = cardInfo.split(",");
                // str[1] 金额类型为整型点数对应的金额
                if (Integer.parseInt(str[1]) != 0 && !TextUtils.isEmpty(str[0])) {
                    llVoucher.setVisibility(View.VISIBLE);
                    // The present price becomes the parsed price minus StringUtil.parseString of
                    // the whole card string, formatted by AppUtil.twoPointNumber1. The
                    // struck-through slot then shows the undiscounted new price.
                    newPrice -= StringUtil.parseString(item.getCard());
                    tvVoucher.setText("立减" + StringUtil.parseString(item.getCard()));
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText("¥" + item.getNewPrice());
                    tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(newPrice));
                }
            } catch (Exception e) {
                llVoucher.setVisibility(View.GONE);
            }
            // Without config, this row gets no rebate text, no tier colors and no change to the
            // super-tier visibility.
            if (config != null) {
                try {
                    double allMoney = 0D;
                    if (item.getStoreType() == 3) {
                        // Here promotionRate is divided by 1000; type 2 divides it by 100. For
                        // example, newPrice 20 and rate "500" give allMoney 20 × 0.5 = 10. With
                        // high and normal percentages of 60 and 40, the rows show ¥6.00 and ¥4.00
                        // through AppUtil.twoPointNumber.
                        allMoney = newPrice * (Double.parseDouble(item.getPromotionRate()) / 1000);
                    }
                    double oneLevel = allMoney * config.getBrokerageHighPdd() / 100;
                    double oneLevel1 = allMoney * config.getBrokerageNormalPdd() / 100;
                    // The amounts are written before any coloring, and the userLevel branches
                    // below only recolor them. Level 1 highlights the normal row (tvGet_Two,
                    // ivTwo), level 2 highlights the high row (tvGet_One, ivThree), and any other
                    // value leaves both at the default color.
                    tvGet_Two.setText("¥" + AppUtil.twoPointNumber(oneLevel1));
                    tvGet_One.setText("¥" + AppUtil.twoPointNumber(oneLevel));
                    // 颜色展示以及文字内容修改
                    if (userLevel == 1) {
                        // 普通用户的适配
                        tvGet_Two.setTextColor(resources.getColor(R.color.color_normal));
                        tvMarkTwo.setTextColor(resources.getColor(R.color.color_normal));
                        tvGet_One.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkOne.setTextColor(resources.getColor(R.color.color_default));
                        ivTwo.setBackgroundResource(R.mipmap.low_tag);
                        ivThree.setBackgroundResource(R.mipmap.default_tag);
                    } else if (userLevel == 2) {
                        // 高级用户的适配
                        tvGet_Two.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkTwo.setTextColor(resources.getColor(R.color.color_default));
                        tvGet_One.setTextColor(resources.getColor(R.color.color_high));
                        tvMarkOne.setTextColor(resources.getColor(R.color.color_high));
                        ivTwo.setBackgroundResource(R.mipmap.default_tag);
                        ivThree.setBackgroundResource(R.mipmap.high_tag);
                    } else {
                        tvGet_Two.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkTwo.setTextColor(resources.getColor(R.color.color_default));
                        tvGet_One.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkOne.setTextColor(resources.getColor(R.color.color_default));
                        ivTwo.setBackgroundResource(R.mipmap.default_tag);
                        ivThree.setBackgroundResource(R.mipmap.default_tag);
                    }
                    // 判断是否超级会员的适配
                    if (isOver == 0) {
                        // 不是超级会员的适配
                        tvGet_Three.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkThree.setTextColor(resources.getColor(R.color.color_default));
                        ivSuper.setBackgroundResource(R.mipmap.default_tag);
                    } else {
                        // 是超级会员
                        tvGet_Three.setTextColor(resources.getColor(R.color.color_super));
                        tvMarkThree.setTextColor(resources.getColor(R.color.color_super));
                        ivSuper.setBackgroundResource(R.mipmap.super_tag);
                    }
                    // 判断是否登录
                    boolean isLogin = sp.getBoolean("isLogin", false);
                    // When logged in, the third row shows the inviter share: allMoney times
                    // BrokerageNormalLevel1 percent when parentUserLevel is 1, otherwise
                    // BrokerageHighLevel1. For example, allMoney 10 with 20 gives ¥2.00. When
                    // logged out, every tier color and tag set above goes back to default, so this
                    // check must stay after the level and super-member blocks.
                    if (isLogin) {
                        if (parentUserLevel == 1) {
                            double inviter = allMoney * config.getBrokerageNormalLevel1().doubleValue() / 100;
                            tvGet_Three.setText("¥" + AppUtil.twoPointNumber(inviter));
                        } else {
                            double inviter1 = allMoney * config.getBrokerageHighLevel1().doubleValue() / 100;
                            tvGet_Three.setText("¥" + AppUtil.twoPointNumber(inviter1));
                        }
                    } else {
                        tvGet_Three.setText("¥0.00");
                        tvGet_Two.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkTwo.setTextColor(resources.getColor(R.color.color_default));
                        tvGet_One.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkOne.setTextColor(resources.getColor(R.color.color_default));
                        tvGet_Three.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkThree.setTextColor(resources.getColor(R.color.color_default));
                        ivTwo.setBackgroundResource(R.mipmap.default_tag);
                        ivThree.setBackgroundResource(R.mipmap.default_tag);
                        ivSuper.setBackgroundResource(R.mipmap.default_tag);
                    }
                    // 判断超级会员是否开启
                    if (config.getUseFriendOver().intValue() == 0) {
                        // 如果没有开启 不显示
                        layoutThreeInfo.setVisibility(View.GONE);
                    } else {
                        // 如果开启 显示
                        layoutThreeInfo.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure, such as an unparseable promotionRate or a null boxed config
                    // value, skips the remaining rebate updates for this row. Views already set
                    // keep their new values.
                    e.printStackTrace();
                }
            }
        } else if (item.getStoreType() == 1) {
            // Type 1 shows no rebate tiers at all, only the prices and an optional voucher.
            tvOriginalPrice.setText("¥" + item.getOldPrice());
            tvPresentPrice.setText("¥" + item.getNewPrice());
            tvOriginalPrice.setVisibility(View.GONE);
            layoutThreeInfo.setVisibility(View.GONE);
            layoutOneInfo.setVisibility(View.GONE);
            layoutTwoInfo.setVisibility(View.GONE);
            llVoucher.setVisibility(View.GONE);
            try {
                // 淘宝分享无返利
                Double money = Double.parseDouble(item.getCard());
                // The card amount is truncated to an int. A card of "3.7" shows a voucher of 3,
                // and the present price becomes the new price minus 3. A zero, negative or
                // unparseable card keeps the voucher hidden and the plain prices shown.
                if (money.intValue() > 0) {
                    llVoucher.setVisibility(View.VISIBLE);
                    tvVoucher.setText("立减" + money.intValue());
                    tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(item.getNewPrice()) - money.intValue()));
                    tvOriginalPrice.setText("¥" + item.getNewPrice());
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        } else if (item.getStoreType() == 2) {
            // Type 2 uses the same tier layout as type 3, but it reads the card as a plain number
            // and divides promotionRate by 100.
            llVoucher.setVisibility(View.GONE);
            layoutOneInfo.setVisibility(View.VISIBLE);
            layoutTwoInfo.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("¥" + item.getOldPrice());
            tvPresentPrice.setText("¥" + item.getNewPrice());
            tvOriginalPrice.setVisibility(View.GONE);
            try {
                newPrice2 = Double.parseDouble(item.getNewPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Double money = Double.parseDouble(item.getCard());
                // newPrice2 is reduced by the truncated card before the positive check, so the
                // reduction feeds the rebate even when no voucher is shown. For example, price 50
                // and card "5.9" give 45.
                newPrice2 = newPrice2 - money.intValue();
                if (money.intValue() > 0) {
                    llVoucher.setVisibility(View.VISIBLE);
                    tvVoucher.setText("立减" + money.intValue());
                    tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(item.getNewPrice()) - money.intValue()));
                    tvOriginalPrice.setText("¥" + item.getNewPrice());
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            if (config != null) {
                try {
                    // 京东返利
                    double allMoney = newPrice2 * (Double.parseDouble(item.getPromotionRate()) / 100);
                    // For example, newPrice2 45 and rate "10" give allMoney 4.5, and a high
                    // percentage of 50 then shows ¥2.25 on the high row.
                    double oneLevel = allMoney * config.getBrokerageHighJd() / 100;
                    double oneLevel1 = allMoney * config.getBrokerageNormalJd() / 100;
                    // 显示金额
                    tvGet_Two.setText("¥" + AppUtil.twoPointNumber(oneLevel1));
                    tvGet_One.setText("¥" + AppUtil.twoPointNumber(oneLevel));
                    // 颜色展示以及文字内容修改
                    if (userLevel == 1) {
                        // 普通用户的适配
                        tvGet_Two.setTextColor(resources.getColor(R.color.color_normal));
                        tvMarkTwo.setTextColor(resources.getColor(R.color.color_normal));
                        tvGet_One.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkOne.setTextColor(resources.getColor(R.color.color_default));
                        ivTwo.setBackgroundResource(R.mipmap.low_tag);
                        ivThree.setBackgroundResource(R.mipmap.default_tag);
                    } else if (userLevel == 2) {
                        // 高级用户的适配
                        tvGet_Two.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkTwo.setTextColor(resources.getColor(R.color.color_default));
                        tvGet_One.setTextColor(resources.getColor(R.color.color_high));
                        tvMarkOne.setTextColor(resources.getColor(R.color.color_high));
                        ivTwo.setBackgroundResource(R.mipmap.default_tag);
                        ivThree.setBackgroundResource(R.mipmap.high_tag);
                    } else {
                        tvGet_Two.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkTwo.setTextColor(resources.getColor(R.color.color_default));
                        tvGet_One.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkOne.setTextColor(resources.getColor(R.color.color_default));
                        ivTwo.setBackgroundResource(R.mipmap.default_tag);
                        ivThree.setBackgroundResource(R.mipmap.default_tag);
                    }
                    // 判断是否超级会员的适配
                    if (isOver == 0) {
                        // 不是超级会员的适配
                        tvGet_Three.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkThree.setTextColor(resources.getColor(R.color.color_default));
                        ivSuper.setBackgroundResource(R.mipmap.default_tag);
                    } else {
                        // 是超级会员
                        tvGet_Three.setTextColor(resources.getColor(R.color.color_super));
                        tvMarkThree.setTextColor(resources.getColor(R.color.color_super));
                        ivSuper.setBackgroundResource(R.mipmap.super_tag);
                    }
                    // 判断是否登录
                    boolean isLogin = sp.getBoolean("isLogin", false);
                    // This is the same login override as type 3. It has to come after the coloring
                    // blocks that it resets.
                    if (isLogin) {
                        if (parentUserLevel == 1) {
                            double inviter = allMoney * config.getBrokerageNormalLevel1().doubleValue() / 100;
                            tvGet_Three.setText("¥" + AppUtil.twoPointNumber(inviter));
                        } else {
                            double inviter1 = allMoney * config.getBrokerageHighLevel1().doubleValue() / 100;
                            tvGet_Three.setText("¥" + AppUtil.twoPointNumber(inviter1));
                        }
                    } else {
                        tvGet_Three.setText("¥0.00");
                        tvGet_Two.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkTwo.setTextColor(resources.getColor(R.color.color_default));
                        tvGet_One.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkOne.setTextColor(resources.getColor(R.color.color_default));
                        tvGet_Three.setTextColor(resources.getColor(R.color.color_default));
                        tvMarkThree.setTextColor(resources.getColor(R.color.color_default));
                        ivTwo.setBackgroundResource(R.mipmap.default_tag);
                        ivThree.setBackgroundResource(R.mipmap.default_tag);
                        ivSuper.setBackgroundResource(R.mipmap.default_tag);
                    }
                    // 判断超级会员是否开启
                    if (config.getUseFriendOver().intValue() == 0) {
                        // 如果没有开启 不显示
                        layoutThreeInfo.setVisibility(View.GONE);
                    } else {
                        // 如果开启 显示
                        layoutThreeInfo.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A failure ends this row's rebate updates early, and views already updated
                    // keep their values.
                    e.printStackTrace();
                }
            }
        }
        // Each bind sets a new listener that captures this item. The item is passed as the
        // "product" extra, so its bean type must be Serializable or Parcelable for putExtra to
        // accept it.
        layoutUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExtensionActivity.class);
                intent.putExtra("product", item);
                context.startActivity(intent);
            }
        });
    }


}
