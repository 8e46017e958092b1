/*
 * Fills a RecyclerView with products shared by friends: each row shows who shared the product and
 * when, then its image, store label, prices, voucher and three commission figures. The constructor
 * caches resources and, through initConfig, the first stored GeneralConfig row plus the user
 * level, parent level and over flag from shared preferences. onBindViewHolder reads those cached
 * values for every row and rereads only the login flag. Rows split by store type 1, 2 or 3, and
 * each type has its own price parse, voucher rule and rate divisor. Clicks on the row, the
 * collection button and the extension area go, with the bind-time position, to listeners set
 * through the three setters.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.net.response.ProductFriendResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.util.StringUtil;

import java.util.List;

/**
 * The cached config and preference values are shared by all rows. Binding does not reread them, so
 * call initConfig again after they change.
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.Holder> {
    private Context context;
    /**
     * Held by reference. getItemCount and binding read it directly, so callers that change it must
     * notify the adapter themselves.
     */
    private List<ProductFriendResponse.ProductListBean> list;
    private SharedPreferences sp;
    /**
     * First GeneralConfig row, or null when the table is empty. A null config skips every
     * commission block in onBindViewHolder.
     */
    private GeneralConfig config;
    /**
     * Cached preference values, with defaults 1, 1 and 0 when the keys are missing. User levels 1
     * and 2 select highlight colours; any other level gets the default colours.
     */
    private int userLevel, parentUserLevel, isOver;
    private Resources resources;

    private OnItemClickListener onItemClickListener;
    private OnItemCollectionListener onItemCollectionListener;
    /**
     * Uses the listener interface declared in ProductAdapter and is called with the clicked view
     * and the bind-time position.
     */
    private ProductAdapter.OnExtensionClickListener onExtensionClickListener;

    /**
     * Listeners can be set or replaced at any time. Click handlers read the field when the click
     * happens, so a null listener simply ignores the click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCollectionListener(OnItemCollectionListener onItemCollectionListener) {
        this.onItemCollectionListener = onItemCollectionListener;
    }

    public void setOnExtensionClickListener(ProductAdapter.OnExtensionClickListener onExtensionClickListener) {
        this.onExtensionClickListener = onExtensionClickListener;
    }

    /**
     * The context is used for inflation and for string and colour lookups. Config is loaded during
     * construction, so the database and preferences behind App must be ready before an adapter is
     * built.
     */
    public FriendAdapter(Context context, List<ProductFriendResponse.ProductListBean> list) {
        this.context = context;
        this.list = list;
        resources = context.getResources();

        initConfig();
    }

    /**
     * Public so the cached values can be refreshed. With an empty table it leaves config
     * unchanged: null on the first call, the old row on later calls.
     */
    public void initConfig() {
        sp = App.getSp();
        // Reads all GeneralConfig rows and keeps only the first. The order is whatever the query
        // returns, since no ordering is applied.
        List<GeneralConfig> configList = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (configList != null && configList.size() > 0) {
            config = configList.get(0);
        }
        userLevel = sp.getInt("user_leave", 1);
        parentUserLevel = sp.getInt("parent_leave", 1);
        isOver = sp.getInt("ic_over", 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The
        // layout must hold every id that Holder binds, or binding throws.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // The click handlers below capture position, so they report the position at bind time, not
        // a later shift caused by insertions or removals without a rebind.
        final ProductFriendResponse.ProductListBean entity = list.get(position);

        // User name, time and avatar are set for every row, including rows whose product is null.
        holder.tvUserName.setText(entity.getShareUserName() == null ? "" : entity.getShareUserName());
        holder.tvTime.setText(DateUtils.parse2(entity.getShareDt()));

        GlideU.loadUser(context, entity.getShareUserHeadUrl(), holder.ivUser);

        final ProductResponse.ProductListBean product = entity.getProduct();

        // When product is null, none of the product views are touched, so they keep whatever an
        // earlier binding of this recycled holder set.
        if (product != null) {

            // A nonzero wish item id marks the product as collected. Text, colour and background
            // switch together, so a recycled row never mixes the two states.
            holder.tvCollection.setText(product.getWishItemId() != 0 ? R.string.collected : R.string.collection);
            holder.tvCollection.setTextColor(context.getResources().getColor(product.getWishItemId() != 0 ? R.color.white : R.color.color_9254DE));
            holder.tvCollection.setBackgroundResource(product.getWishItemId() != 0 ? R.drawable.shape_collection : R.drawable.shape_collection_normal);
            // Listeners are replaced on every bind, so each holder only carries the handler for
            // its current position.
            holder.tvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCollectionListener != null) {
                        onItemCollectionListener.onItemCollectionClick(position);
                    }
                }
            });
            holder.extension.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onExtensionClickListener != null) {
                        onExtensionClickListener.onExtensionClick(v, position);
                    }
                }
            });

            GlideU.loadPlace(context, product.getImgUrl(), holder.imageView);

            // Stays empty for an unknown store type. The label view then shows nothing and the
            // title gets the longer padding.
            String type = "";
            switch (product.getStoreType()) {
                case 1:
                    type = context.getString(R.string.taobao);
                    // Store type 1 is relabelled with the literal string when the product URL
                    // contains the checked substring. The background choice below keys off that
                    // same literal.
                    if (product.getProductUrl() != null && product.getProductUrl().contains("tmall")) {
                        type = "天猫";
                    }
                    break;
                case 2:
                    type = context.getString(R.string.jingdong);
                    break;
                case 3:
                    type = context.getString(R.string.pinduoduo);
                    break;
            }
            holder.tvType.setText(type);
            // The amount of leading space depends on the label length: exactly two characters get
            // the shorter run, any other length the longer one.
            if (type.length() == 2) {
                holder.tvTitle.setText("           " + product.getName());
            } else {
                holder.tvTitle.setText("              " + product.getName());
            }
            if (type.equals("天猫")) {
                holder.tvType.setBackgroundResource(R.drawable.shape_product_store_tmall);
            } else {
                holder.tvType.setBackgroundResource(R.drawable.shape_product_store);
            }
            // ORs the strike-through flag into the current paint flags, so repeating this on a
            // recycled row leaves the flag set once.
            holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Store type 3 shows the sales count and hides the collection button. The original
            // price stays hidden unless a voucher applies.
            if (product.getStoreType() == 3) {
                holder.tvRob.setVisibility(View.VISIBLE);
                holder.tvCollection.setVisibility(View.GONE);
                // The sales count is formatted by AppUtil.getReadCount; tvRob carries this sales
                // label for store types 1 and 3.
                holder.tvRob.setText("销量:" + AppUtil.getReadCount(product.getSellQuality()));
                holder.tvOriginalPrice.setVisibility(View.GONE);
                holder.tvPresentPrice.setText("¥" + product.getNewPrice());
                // Stays 0 when newPrice is null or not a number. A voucher can then drive it
                // negative, so any positive rate yields profit 0.
                double price = 0.00;
                try {
                    price = Double.parseDouble(product.getNewPrice());
                } catch (Exception e) {
                    // A bad price is only logged. The row still shows the raw newPrice string set
                    // just above as the present price.
                    e.printStackTrace();
                }
                // For this store type the voucher goes through StringUtil.parseString, and a zero
                // result hides the voucher strip. Example: newPrice "20.00" with the card parsed
                // as 5 gives price 15; the original price shows "¥20.00" and the present price is
                // formatted from 15.
                if (!TextUtils.isEmpty(product.getCard())) {
                    if (StringUtil.parseString(product.getCard()) != 0) {
                        price -= StringUtil.parseString(product.getCard());
                        holder.tvVoucher.setText("立减" + StringUtil.parseString(product.getCard()));
                        holder.voucher.setVisibility(View.VISIBLE);
                        holder.tvOriginalPrice.setVisibility(View.VISIBLE);
                        // Here the struck-through original price is the undiscounted new price,
                        // not the old price.
                        holder.tvOriginalPrice.setText("¥" + product.getNewPrice());
                        holder.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(price));
                    } else {
                        holder.voucher.setVisibility(View.GONE);
                    }
                } else {
                    holder.voucher.setVisibility(View.GONE);
                }
                // Without config, no commission text, colours or super visibility are set for this
                // row, so a recycled holder keeps its previous values.
                if (config != null) {
                    // One try covers the whole commission block. A failure skips all later text,
                    // colour and visibility updates, leaving the recycled row's old values. A
                    // missing or unparsable promotionRate counts as zero.
                    try {
                        // The rate divisor for this store type is 1000. Example: price 15 and
                        // promotionRate 200 give profit 15 * 0.2 = 3; with brokerage percentages
                        // 40 and 60, the low and high figures are 1.2 and 1.8.
                        double profit = price * (StringUtil.parseDouble(product.getPromotionRate()) / 1000);
                        // Anything under one cent, including negative profit from a voucher larger
                        // than the price, is shown as zero.
                        profit = profit < 0.01 ? 0 : profit;

                        double low = profit * config.getBrokerageNormalPdd() / 100;
                        double high = profit * config.getBrokerageHighPdd() / 100;

                        holder.tvLow.setText("¥" + AppUtil.twoPointNumber(low));
                        holder.tvHigh.setText("¥" + AppUtil.twoPointNumber(high));

                        // Level 1 highlights the low figure and level 2 the high figure. Any other
                        // level leaves both in the default colour.
                        if (userLevel == 1) {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_normal));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_normal));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.low_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        } else if (userLevel == 2) {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_high));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_high));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.high_tag);
                        } else {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        }

                        // The super figure is highlighted whenever the cached over flag is
                        // nonzero, regardless of user level.
                        if (isOver == 0) {
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        } else {
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_super));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_super));
                            holder.ivSuper.setBackgroundResource(R.mipmap.super_tag);
                        }

                        // Login is read fresh on each bind. When logged in, the super figure is
                        // profit times the normal level-1 brokerage if the parent is at level 1,
                        // or the high level-1 brokerage for any other parent level. When logged
                        // out it shows a fixed zero, and every colour and tag falls back to
                        // default, overriding the highlights set just above.
                        if (sp.getBoolean("isLogin", false)) {
                            if (parentUserLevel == 1) {
                                double superProfit = profit * config.getBrokerageNormalLevel1() / 100;
                                holder.tvSuper.setText("¥" + AppUtil.twoPointNumber(superProfit));
                            } else {
                                double superProfit = profit * config.getBrokerageHighLevel1() / 100;
                                holder.tvSuper.setText("¥" + AppUtil.twoPointNumber(superProfit));
                            }
                        } else {
                            holder.tvSuper.setText("¥0");

                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        }

                        // A useFriendOver value of 0 hides the whole super section; any other
                        // value shows it.
                        if (config.getUseFriendOver() == 0) {
                            holder.superView.setVisibility(View.GONE);
                        } else {
                            holder.superView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (product.getStoreType() == 1) {
                holder.tvRob.setVisibility(View.VISIBLE);
                holder.tvCollection.setVisibility(View.GONE);
                holder.tvRob.setText("销量:" + AppUtil.getReadCount(product.getSellQuality()));
                holder.tvOriginalPrice.setText("¥" + product.getOldPrice());
                holder.tvPresentPrice.setText("¥" + product.getNewPrice());
                holder.tvOriginalPrice.setVisibility(View.GONE);

                // superView starts hidden and is shown only if the config block below gets that
                // far with useFriendOver nonzero.
                holder.superView.setVisibility(View.GONE);
                holder.voucher.setVisibility(View.GONE);
                double price = 0.00;
                try {
                    price = Double.parseDouble(product.getNewPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The voucher is truncated to whole units and must be positive. A null or
                    // unparsable card is caught and leaves the voucher strip hidden. Example: card
                    // "10.9" gives voucher 10, so price 100 becomes 90 and the present price shows
                    // 90.
                    int voucher = (int) Double.parseDouble(product.getCard());
                    if (voucher > 0) {
                        price -= voucher;
                        holder.voucher.setVisibility(View.VISIBLE);
                        holder.tvVoucher.setText("立减" + voucher);
                        holder.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - voucher));
                        holder.tvOriginalPrice.setText("¥" + product.getNewPrice());
                        holder.tvOriginalPrice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                if (config != null) {
                    try {
                        // The rate divisor here is 10000, and the rate is parsed directly, so a
                        // missing or unparsable rate throws and skips the rest of this block.
                        // Example: price 90 and rate "1500" give profit 90 * 0.15 = 13.5.
                        double profit = price * (Double.parseDouble(product.getPromotionRate()) / 10000);
                        profit = profit < 0.01 ? 0 : profit;

                        // The low and high figures use this store type's brokerage percentages:
                        // profit is multiplied by each percentage and then divided by 100.
                        double low = profit * config.getBrokerageNormalTaobao() / 100;
                        double high = profit * config.getBrokerageHighTaobao() / 100;

                        holder.tvLow.setText("¥" + AppUtil.twoPointNumber(low));
                        holder.tvHigh.setText("¥" + AppUtil.twoPointNumber(high));

                        if (userLevel == 1) {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_normal));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_normal));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.low_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        } else if (userLevel == 2) {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_high));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_high));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.high_tag);
                        } else {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        }

                        if (isOver == 0) {
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        } else {
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_super));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_super));
                            holder.ivSuper.setBackgroundResource(R.mipmap.super_tag);
                        }

                        if (sp.getBoolean("isLogin", false)) {
                            if (parentUserLevel == 1) {
                                double superProfit = profit * config.getBrokerageNormalLevel1() / 100;
                                holder.tvSuper.setText("¥" + AppUtil.twoPointNumber(superProfit));
                            } else {
                                double superProfit = profit * config.getBrokerageHighLevel1() / 100;
                                holder.tvSuper.setText("¥" + AppUtil.twoPointNumber(superProfit));
                            }
                        } else {
                            holder.tvSuper.setText("¥0.00");

                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        }

                        if (config.getUseFriendOver() == 0) {
                            holder.superView.setVisibility(View.GONE);
                        } else {
                            holder.superView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (product.getStoreType() == 2) {
                holder.tvRob.setVisibility(View.GONE);
                holder.tvCollection.setVisibility(View.VISIBLE);
                holder.voucher.setVisibility(View.GONE);
                holder.tvOriginalPrice.setText("¥" + product.getOldPrice());
                holder.tvPresentPrice.setText("¥" + product.getNewPrice());
                holder.tvOriginalPrice.setVisibility(View.GONE);
                double price = 0.00;
                try {
                    price = Double.parseDouble(product.getNewPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Same whole-unit voucher rule as store type 1. A failure here still leaves
                    // price as it was parsed above.
                    int voucher = (int) Double.parseDouble(product.getCard());
                    if (voucher > 0) {
                        price -= voucher;
                        holder.voucher.setVisibility(View.VISIBLE);
                        holder.tvVoucher.setText("立减" + voucher);
                        holder.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - voucher));
                        holder.tvOriginalPrice.setText("¥" + product.getNewPrice());
                        holder.tvOriginalPrice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                if (config != null) {
                    try {
                        // The rate divisor here is 100, so the rate reads as a percentage.
                        // Example: price 50 and rate "20" give profit 10.
                        double profit = price * (Double.parseDouble(product.getPromotionRate()) / 100);
                        profit = profit < 0.01 ? 0 : profit;

                        double low = profit * config.getBrokerageNormalJd() / 100;
                        double high = profit * config.getBrokerageHighJd() / 100;

                        holder.tvLow.setText("¥" + AppUtil.twoPointNumber(low));
                        holder.tvHigh.setText("¥" + AppUtil.twoPointNumber(high));

                        if (userLevel == 1) {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_normal));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_normal));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.low_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        } else if (userLevel == 2) {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_high));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_high));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.high_tag);
                        } else {
                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        }

                        if (isOver == 0) {
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        } else {
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_super));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_super));
                            holder.ivSuper.setBackgroundResource(R.mipmap.super_tag);
                        }

                        if (sp.getBoolean("isLogin", false)) {
                            if (parentUserLevel == 1) {
                                double superProfit = profit * config.getBrokerageNormalLevel1() / 100;
                                holder.tvSuper.setText("¥" + AppUtil.twoPointNumber(superProfit));
                            } else {
                                double superProfit = profit * config.getBrokerageHighLevel1() / 100;
                                holder.tvSuper.setText("¥" + AppUtil.twoPointNumber(superProfit));
                            }
                        } else {
                            holder.tvSuper.setText("¥0.00");

                            holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                            holder.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        }

                        if (config.getUseFriendOver() == 0) {
                            holder.superView.setVisibility(View.GONE);
                        } else {
                            holder.superView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Set whether or not product is null, so every row forwards clicks with its bind-time
        // position and the root view.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the held list directly, including entries whose product is null; those rows still
        // show the sharer.
        return list.size();
    }

    /**
     * Row views bound by ButterKnife from the item_friend layout. The iv-prefixed tag fields are
     * TextViews whose backgrounds carry the tag images.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        ImageView imageView;
        @BindView(R.id.circle_image)
        ImageView ivUser;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_present_price)
        TextView tvPresentPrice;
        @BindView(R.id.ll_voucher)
        View voucher;
        @BindView(R.id.tv_voucher)
        TextView tvVoucher;
        @BindView(R.id.tv_promote_profit)
        TextView tvPromoteProfit;
        @BindView(R.id.tv_mark_high)
        TextView tvMarkHigh;
        @BindView(R.id.tv_mark_low)
        TextView tvMarkLow;
        @BindView(R.id.tv_mark_super)
        TextView tvMarkSuper;
        @BindView(R.id.tv_high)
        TextView tvHigh;
        @BindView(R.id.tv_low)
        TextView tvLow;
        @BindView(R.id.tv_super)
        TextView tvSuper;
        @BindView(R.id.iv_low)
        TextView ivLow;
        @BindView(R.id.iv_super)
        TextView ivSuper;
        @BindView(R.id.iv_high)
        TextView ivHigh;
        @BindView(R.id.layout_extension)
        View extension;
        @BindView(R.id.layout_super)
        View superView;
        @BindView(R.id.tv_collection_item_product)
        TextView tvCollection;
        @BindView(R.id.tv_rob)
        TextView tvRob;

        /**
         * The whole inflated row, kept for the row click listener; it is not bound by annotation.
         */
        View rootView;

        public Holder(View view) {
            super(view);

            rootView = view;

            // Fills every @BindView field from view. The returned unbinder is not kept, so the
            // fields stay set for the holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }
}
