/*
 * Drives a RecyclerView home feed that mixes header rows with product cards, and picks each row's
 * layout from the item type carried by its product list entry. The header rows are an
 * advertisement banner with a search entry, a two-page pager of category grids, a fixed banner of
 * three shortcut images, and a category title line; every other type renders a product card. A
 * product card computes a voucher-adjusted price and three commission amounts from the store type,
 * the product's promotion rate and a GeneralConfig row, then colours them by user levels and flags
 * read from shared preferences. Callers push header data through updateBanner, updateCategory and
 * updateTitle, which refresh fixed adapter positions, and call updateConfig to reload config and
 * preferences. User actions go back to the host through the listener interfaces it sets.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.net.response.ProductCategoryResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.ui.activity.PersonAdActivity;
import com.draravan.ShoppingRebate.ui.activity.RedPackActivity;
import com.draravan.ShoppingRebate.ui.activity.VipActivity;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.GlideImageLoader;
import com.draravan.ShoppingRebate.util.GlideIntImageLoader;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.widget.CustomViewPager;
import com.draravan.ShoppingRebate.widget.GridViewForScrollView;
import com.rd.PageIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表adapter
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Grid views for the two category pages; both are replaced with fresh inflations every time
     * the pager row binds.
     */
    private GridViewForScrollView scrollGridView1;
    private GridViewForScrollView scrollGridView2;
    /**
     * When true, product cards of store types 1 and 3 show the collection button instead of the
     * sales count; type 2 cards always show the collection button.
     */
    private boolean isALl;
    /**
     * Adapter-owned copy of the banner advertisements; updateBanner refills it and the banner
     * click looks items up by the clicked index.
     */
    private List<Advertisement> ads = new ArrayList<>();

    /**
     * Pages handed to CategoryPagerAdapter; it is cleared before each rebuild so it holds exactly
     * the two current grids.
     */
    List<GridViewForScrollView> gridViews = new ArrayList<>();
    /**
     * Category lists for the first and second pager pages; updateCategory replaces their contents
     * in place, and the grid adapters built at bind time read these same list objects.
     */
    private List<ProductCategoryResponse.CategoryListBean> categorys1 = new ArrayList<>();
    private List<ProductCategoryResponse.CategoryListBean> categorys2 = new ArrayList<>();

    /**
     * Caller-supplied rows, read directly without copying, so the caller must notify the adapter
     * after changing it.
     */
    private List<ProductResponse.ProductListBean> list;
    private Context context;
    private Resources resources;
    private OnItemClickListener onItemClickListener;
    private OnItemCollectionListener onItemCollectionListener;
    private OnExtensionClickListener onExtensionClickListener;
    /**
     * First GeneralConfig row from the database, or null when none was ever loaded; commission
     * amounts are only computed while it is set.
     */
    private GeneralConfig config;
    private onSearchListener onSearchListener;
    private onRedClickListener onRedClickListener;
    private onCategoryClickListener onCategoryClickListener;
    private onBannerClickListener onBannerClickListener;
    /**
     * Levels read from preferences by updateConfig; userLevel picks which commission tier is
     * highlighted and parentUserLevel picks the rate used for the super amount.
     */
    private int userLevel, parentUserLevel;
    /**
     * Preference flag; zero renders the super amount in default colours, any other value in the
     * super colour.
     */
    private int isOver;
    /**
     * Text of the category title row; it stays empty until updateBanner or updateTitle sets it.
     */
    private String title = "";
    private SharedPreferences sp;

    /**
     * Captures the context and resources once; the context must be an Activity because the
     * shortcut banner casts it to measure screen width. The updateConfig call loads config and
     * preferences before any row binds.
     */
    public ProductAdapter(final Context context, List<ProductResponse.ProductListBean> list) {
        this.context = context;
        this.list = list;
        resources = context.getResources();
        updateConfig();
    }

    /**
     * Takes effect on the next bind only; it does not refresh rows already on screen.
     */
    public void setALl(boolean ALl) {
        isALl = ALl;
    }

    /**
     * Reloads the preference-backed levels and the config row, then redraws every row. A missing
     * key falls back to level 1 for both levels and 0 for the super flag.
     */
    public void updateConfig() {
        sp = App.getSp();
        List<GeneralConfig> generalConfigList = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        // An empty config table leaves config untouched, so a row loaded earlier stays in use, and
        // on the first call it stays null.
        if (generalConfigList != null && generalConfigList.size() > 0) {
            config = generalConfigList.get(0);
        }
        userLevel = sp.getInt("user_leave", 1);
        parentUserLevel = sp.getInt("parent_leave", 1);
        isOver = sp.getInt("ic_over", 0);
        // A full redraw is needed because level and flag changes affect the colouring of every
        // product card.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCollectionListener(OnItemCollectionListener onItemCollectionListener) {
        this.onItemCollectionListener = onItemCollectionListener;
    }

    public void setOnExtensionClickListener(OnExtensionClickListener onExtensionClickListener) {
        this.onExtensionClickListener = onExtensionClickListener;
    }

    public void setOnSearchListener(ProductAdapter.onSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setOnRedClickListener(ProductAdapter.onRedClickListener onRedClickListener) {
        this.onRedClickListener = onRedClickListener;
    }

    public void setOnCategoryClickListener(ProductAdapter.onCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    public void setOnBannerClickListener(ProductAdapter.onBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }


    /**
     * Each item decides its own layout: 1 is the ad banner, 2 the category pager, 3 the shortcut
     * banner and 4 the title, which matches onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated without attaching (false) so RecyclerView can add them itself.
        if (viewType == 1) {
            return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.item_product_banner, parent, false));
        } else if (viewType == 2) {
            return new PageHolder(LayoutInflater.from(context).inflate(R.layout.item_product_pager, parent, false));
        }else if(viewType == 3){
            return new RedHolder(LayoutInflater.from(context).inflate(R.layout.item_product_red, parent, false));
        }
        else if (viewType == 4) {
            return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.layout_shopping_category, parent, false));
        }

        // Any view type outside 1 to 4 gets a product card, so an unknown item type still renders
        // as a product.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false));
    }

    /**
     * Dispatches on holder class rather than view type. Holders are recycled between rows of the
     * same type, so each branch has to set every view state it depends on.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof BannerHolder) {
            BannerHolder h = (BannerHolder) holder;
            // Only the image URLs go to the banner; the full Advertisement objects stay in ads so
            // a click can return the matching one.
            List<Object> images = new ArrayList<>();
            for (Advertisement ads1 : ads) {
                images.add(ads1.getImgUrl());
            }
            // With no ads the banner is hidden rather than started with an empty list; the search
            // row stays usable either way.
            if (images.size() != 0) {
                h.banner.setVisibility(View.VISIBLE);
                h.banner.setImages(images).setImageLoader(new GlideImageLoader());
                // start() runs on every bind of this row, including the rebind that updateBanner
                // triggers.
                h.banner.start();
            } else {
                h.banner.setVisibility(View.GONE);
            }
            // The callback index is the banner page index, which lines up with ads because images
            // was built from ads in the same order.
            h.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    onBannerClickListener.onBannerItemClick(ads.get(position));
                }
            });
            // Search taps are forwarded unconditionally, so onSearchListener has to be set before
            // this row can be tapped.
            h.search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchListener.onSearch();
                }
            });
        } else if (holder instanceof PageHolder) {
            PageHolder h = (PageHolder) holder;
            // The grids and their adapters are recreated on every bind, so category changes reach
            // the pager only through a rebind, which updateCategory triggers with
            // notifyItemChanged(1).
            gridViews.clear();
            // Each page is a standalone GridViewForScrollView inflated with no parent.
            scrollGridView1 = (GridViewForScrollView) View.inflate(context, R.layout.fragment_product_category, null);
            scrollGridView2 = (GridViewForScrollView) View.inflate(context, R.layout.fragment_product_category, null);
            // Maps each category name to an icon by exact string match. Several names share an
            // icon, and a name not listed falls back to the same icon as the first entry.
            CommonAdapter<ProductCategoryResponse.CategoryListBean> adapter1 = new CommonAdapter<ProductCategoryResponse.CategoryListBean>
                    (context, R.layout.item_category, categorys1) {
                @Override
                protected void convert(ViewHolder holder, ProductCategoryResponse.CategoryListBean t, int position) {
                    holder.setText(R.id.tv_item_category, t.getName());
                    ImageView imageView = holder.getView(R.id.iv_item_category);
                    if (t.getName().equals("全部")) {
                        imageView.setImageResource(R.mipmap.category_all);
                    } else if (t.getName().equals("有券区")) {
                        imageView.setImageResource(R.mipmap.category__voucher);
                    } else if (t.getName().equals("居家")) {
                        imageView.setImageResource(R.mipmap.category_home);
                    } else if (t.getName().equals("女装")) {
                        imageView.setImageResource(R.mipmap.category_female);
                    } else if (t.getName().equals("男装")) {
                        imageView.setImageResource(R.mipmap.category_male);
                    } else if (t.getName().equals("美妆")) {
                        imageView.setImageResource(R.mipmap.category_beauty);
                    } else if (t.getName().equals("母婴")) {
                        imageView.setImageResource(R.mipmap.category_mother);
                    } else if (t.getName().equals("水果")) {
                        imageView.setImageResource(R.mipmap.category_fruts);
                    } else if (t.getName().equals("内衣")) {
                        imageView.setImageResource(R.mipmap.category_under_wear);
                    } else if (t.getName().equals("配饰")) {
                        imageView.setImageResource(R.mipmap.category_accessories);
                    } else if (t.getName().equals("女鞋")) {
                        imageView.setImageResource(R.mipmap.category_shoe_female);
                    } else if (t.getName().equals("男鞋")) {
                        imageView.setImageResource(R.mipmap.category_shoe_male);
                    } else if (t.getName().equals("箱包")) {
                        imageView.setImageResource(R.mipmap.category_pack);
                    } else if (t.getName().equals("数码")) {
                        imageView.setImageResource(R.mipmap.category_digital);
                    } else if (t.getName().equals("大家电")) {
                        imageView.setImageResource(R.mipmap.category_big_electrical);
                    } else if (t.getName().equals("生活电器") || t.getName().equals("家用电器")) {
                        imageView.setImageResource(R.mipmap.category_life_electrical);
                    } else if (t.getName().equals("鞋品") || t.getName().equals("鞋靴")) {
                        imageView.setImageResource(R.mipmap.category_shoe);
                    } else if (t.getName().equals("儿童")) {
                        imageView.setImageResource(R.mipmap.category_child);
                    } else if (t.getName().equals("家电")) {
                        imageView.setImageResource(R.mipmap.category_electrical);
                    } else if (t.getName().equals("其他")) {
                        imageView.setImageResource(R.mipmap.category_other);
                    }  else if (t.getName().equals("食品")) {
                        imageView.setImageResource(R.mipmap.category_fruts);
                    } else if (t.getName().equals("服饰")) {
                        imageView.setImageResource(R.mipmap.category_male);
                    } else if (t.getName().equals("礼品")) {
                        imageView.setImageResource(R.mipmap.category_accessories);
                    } else if (t.getName().equals("9块9")) {
                        imageView.setImageResource(R.mipmap.product_free_shipping9);
                    } else {
                        imageView.setImageResource(R.mipmap.category_all);
                    }
                }
            };
            // Applies the same name-to-icon mapping as the first page, bound to categorys2; the
            // two pages stay consistent only while both chains match.
            CommonAdapter<ProductCategoryResponse.CategoryListBean> adapter2 = new CommonAdapter<ProductCategoryResponse.CategoryListBean>
                    (context, R.layout.item_category, categorys2) {
                @Override
                protected void convert(ViewHolder holder, ProductCategoryResponse.CategoryListBean t, int position) {
                    holder.setText(R.id.tv_item_category, t.getName());
                    ImageView imageView = holder.getView(R.id.iv_item_category);
                    if (t.getName().equals("全部")) {
                        imageView.setImageResource(R.mipmap.category_all);
                    } else if (t.getName().equals("有券区")) {
                        imageView.setImageResource(R.mipmap.category__voucher);
                    } else if (t.getName().equals("居家")) {
                        imageView.setImageResource(R.mipmap.category_home);
                    } else if (t.getName().equals("女装")) {
                        imageView.setImageResource(R.mipmap.category_female);
                    } else if (t.getName().equals("男装")) {
                        imageView.setImageResource(R.mipmap.category_male);
                    } else if (t.getName().equals("美妆")) {
                        imageView.setImageResource(R.mipmap.category_beauty);
                    } else if (t.getName().equals("母婴")) {
                        imageView.setImageResource(R.mipmap.category_mother);
                    } else if (t.getName().equals("水果")) {
                        imageView.setImageResource(R.mipmap.category_fruts);
                    } else if (t.getName().equals("内衣")) {
                        imageView.setImageResource(R.mipmap.category_under_wear);
                    } else if (t.getName().equals("配饰")) {
                        imageView.setImageResource(R.mipmap.category_accessories);
                    } else if (t.getName().equals("女鞋")) {
                        imageView.setImageResource(R.mipmap.category_shoe_female);
                    } else if (t.getName().equals("男鞋")) {
                        imageView.setImageResource(R.mipmap.category_shoe_male);
                    } else if (t.getName().equals("箱包")) {
                        imageView.setImageResource(R.mipmap.category_pack);
                    } else if (t.getName().equals("数码")) {
                        imageView.setImageResource(R.mipmap.category_digital);
                    } else if (t.getName().equals("大家电")) {
                        imageView.setImageResource(R.mipmap.category_big_electrical);
                    } else if (t.getName().equals("生活电器") || t.getName().equals("家用电器")) {
                        imageView.setImageResource(R.mipmap.category_life_electrical);
                    } else if (t.getName().equals("鞋品") || t.getName().equals("鞋靴")) {
                        imageView.setImageResource(R.mipmap.category_shoe);
                    } else if (t.getName().equals("儿童")) {
                        imageView.setImageResource(R.mipmap.category_child);
                    } else if (t.getName().equals("家电")) {
                        imageView.setImageResource(R.mipmap.category_electrical);
                    } else if (t.getName().equals("其他")) {
                        imageView.setImageResource(R.mipmap.category_other);
                    } else if (t.getName().equals("食品")) {
                        imageView.setImageResource(R.mipmap.category_fruts);
                    } else if (t.getName().equals("服饰")) {
                        imageView.setImageResource(R.mipmap.category_male);
                    } else if (t.getName().equals("礼品")) {
                        imageView.setImageResource(R.mipmap.category_accessories);
                    } else if (t.getName().equals("9块9")) {
                        imageView.setImageResource(R.mipmap.product_free_shipping9);
                    } else {
                        imageView.setImageResource(R.mipmap.category_all);
                    }
                }
            };
            scrollGridView1.setAdapter(adapter1);
            scrollGridView2.setAdapter(adapter2);
            // The click position indexes the list backing that grid, so page one resolves against
            // categorys1 and page two against categorys2.
            scrollGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCategoryClickListener.onCategoryClick(categorys1.get(position));

                }
            });
            scrollGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCategoryClickListener.onCategoryClick(categorys2.get(position));
                }
            });
            gridViews.add(scrollGridView1);
            gridViews.add(scrollGridView2);
            // A new pager adapter replaces the old one on each bind, and the pages appear in the
            // order the grids were added above.
            CategoryPagerAdapter adapter = new CategoryPagerAdapter(gridViews);
            h.pager.setAdapter(adapter);
        } else if (holder instanceof RedHolder) {
            RedHolder h = (RedHolder) holder;
            // These fixed images define the click mapping below: index 0, 1 and 2 open the three
            // shortcut screens.
            List<Object> images = new ArrayList<>();
            images.add(R.mipmap.ic_product_red_pack);
            images.add(R.mipmap.ic_activity_new);
            images.add(R.mipmap.icon_vip);
            h.banner.setImages(images).setImageLoader(new GlideIntImageLoader());
            h.banner.start();
            // Width matches the parent (-1), and the height keeps a 378:1080 ratio to screen
            // width. Multiplying before the integer division keeps precision: a 720-pixel-wide
            // screen gives 378*720/1080 = 252 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
                    378*AppUtil.getWidth((Activity) context)/1080);
            h.banner.setLayoutParams(layoutParams);
            h.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    switch (position){
                        case 0:
                            context.startActivity(new Intent(context, RedPackActivity.class));
                            break;
                        case 1:
                            context.startActivity(new Intent(context, PersonAdActivity.class));
                            break;
                        // The third shortcut checks login when it is clicked, so it follows the
                        // current state without a rebind.
                        case 2:
                            if (App.getSp().getBoolean("isLogin", false)) {
                                context.startActivity(new Intent(context, VipActivity.class));
                            } else {
                                context.startActivity(new Intent(context, BeforeLoginActivity.class));
                            }
                            break;
                            default:
                                break;
                    }
                }
            });
        } else if (holder instanceof TitleHolder) {
            TitleHolder h = (TitleHolder) holder;
            // Shows whatever title holds at bind time; updateBanner and updateTitle change it and
            // then rebind position 3.
            h.tvCategory.setText(title);
        } else if (holder instanceof Holder) {
            final Holder h = (Holder) holder;
            // Product cards read their data by adapter position, and the listeners below capture
            // this bind-time position, so callbacks report the index the row had when it was last
            // bound.
            ProductResponse.ProductListBean proB = list.get(position);
            // A non-zero wish item id marks the product as collected; the text, text colour and
            // background all switch on that one test.
            h.tvCollection.setText(proB.getWishItemId() != 0 ? R.string.collected : R.string.collection);
            h.tvCollection.setTextColor(context.getResources().getColor(proB.getWishItemId() != 0
                    ? R.color.white : R.color.color_9254DE));
            h.tvCollection.setBackgroundResource(proB.getWishItemId() != 0 ? R.drawable.shape_collection
                    : R.drawable.shape_collection_normal);
            h.tvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collection taps are dropped when no listener is set.
                    if (onItemCollectionListener != null) {
                        onItemCollectionListener.onItemCollectionClick(position);
                    }
                }

            });

            GlideU.loadPlace(context, proB.getImgUrl(), h.imageView);
            // Store label: type 1 uses its string resource and switches to a fixed literal when
            // the product URL contains "tmall"; types 2 and 3 use their own resources; any other
            // type leaves the label empty.
            String type = "";
            switch (proB.getStoreType()) {
                case 1:
                    type = context.getString(R.string.taobao);
                    // The null check keeps a product without a URL on the default type 1 label
                    // instead of throwing.
                    if (proB.getProductUrl() != null && proB.getProductUrl().contains("tmall")) {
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

            // Taps anywhere on the card reach onItemClickListener with the card's position and the
            // tapped view, if a listener is set.
            h.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }

                }
            });
            h.extension.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onExtensionClickListener != null) {
                        onExtensionClickListener.onExtensionClick(v, position);
                    }
                }
            });
            h.tvType.setText(type);
            // The name is indented with spaces; two-character labels get the shorter indent, and
            // every other length, including an empty label, gets the longer one.
            if (type.length() == 2) {
                h.tvTitle.setText("           " + proB.getName());
            } else {
                h.tvTitle.setText("              " + proB.getName());
            }
            // The background compares against the same literal assigned above, so only the
            // URL-switched label gets the alternate shape.
            if (type.equals("天猫")) {
                h.tvType.setBackgroundResource(R.drawable.shape_product_store_tmall);
            } else {
                h.tvType.setBackgroundResource(R.drawable.shape_product_store);
            }
            // ORs the strike-through bit into the existing paint flags so the other flags survive;
            // repeating it on each rebind leaves the flags unchanged.
            h.tvOriginalPrice.getPaint().setFlags(h.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Store type 3: the sales count or collection button depends on isALl, the price comes
            // from newPrice, the voucher from card, and the promotion rate is scaled by 1000.
            if (proB.getStoreType() == 3) {
                if (isALl) {
                    h.tvRob.setVisibility(View.GONE);
                    h.tvCollection.setVisibility(View.VISIBLE);
                } else {
                    h.tvRob.setVisibility(View.VISIBLE);
                    h.tvCollection.setVisibility(View.GONE);
                }
                h.tvRob.setText("销量:" + AppUtil.getReadCount(proB.getSellQuality()));
                h.tvOriginalPrice.setVisibility(View.GONE);
                // Default display before any voucher: newPrice alone, with the struck-through
                // price hidden.
                h.tvPresentPrice.setText("¥" + proB.getNewPrice());
                // If newPrice does not parse, price stays 0.0 and every commission below comes out
                // as zero.
                double price = 0.0;
                try {
                    price = Double.parseDouble(proB.getNewPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The voucher shows only when card is non-empty and parses to a non-zero amount.
                // That amount is subtracted from price so commissions use the discounted price,
                // and newPrice moves to the struck-through field. Example: newPrice "25.50" and
                // card "5" give price 20.5.
                if (!TextUtils.isEmpty(proB.getCard())) {
                    if (StringUtil.parseString(proB.getCard()) != 0) {
                        price = price - StringUtil.parseString(proB.getCard());
                        h.tvVoucher.setText("立减" + StringUtil.parseString(proB.getCard()));
                        h.voucher.setVisibility(View.VISIBLE);
                        h.tvOriginalPrice.setVisibility(View.VISIBLE);
                        h.tvOriginalPrice.setText("¥" + proB.getNewPrice());
                        h.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(price));
                    } else {
                        h.voucher.setVisibility(View.GONE);
                    }
                } else {
                    h.voucher.setVisibility(View.GONE);
                }
                // Without config the whole commission block is skipped.
                if (config != null) {
                    try {
                        // The promotion rate is divided by 1000 for this store type and then
                        // applied to the discounted price. Example: rate "200" and price 20.5 give
                        // 0.2 * 20.5 = 4.1.
                        double money = StringUtil.parseDouble(proB.getPromotionRate()) / 1000;

                        money = money * price;
                        // Amounts under one cent are shown as zero. This includes negative
                        // amounts, which a voucher larger than the price would produce.
                        if (money < 0.01) {
                            money = 0;
                        }
                        double low;
                        double high;
                        // Config brokerage values are percentages of money: with money 4.1 and a
                        // normal rate of 50, low = 50 * 4.1 / 100 = 2.05.
                        low = config.getBrokerageNormalPdd() * money / 100;
                        high = config.getBrokerageHighPdd() * money / 100;
                        h.tvLow.setText("¥" + AppUtil.twoPointNumber(low));
                        h.tvHigh.setText("¥" + AppUtil.twoPointNumber(high));
                        // Level 1 highlights the low tier, level 2 the high tier, and any other
                        // level leaves both in default colours.
                        if (userLevel == 1) {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_normal));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_normal));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.low_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        } else if (userLevel == 2) {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_high));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_high));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.high_tag);
                        } else {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        }
                        // Here the super tier colour depends only on the preference flag; a
                        // logged-out user overrides it below.
                        if (isOver == 0) {
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        } else {
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_super));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_super));
                            h.ivSuper.setBackgroundResource(R.mipmap.super_tag);
                        }
                        // Login is read from preferences on every bind. When logged in, the super
                        // amount uses the normal level-1 rate if parentUserLevel is 1 and the high
                        // rate otherwise. When logged out, it shows zero and every tier is reset
                        // to default colours, overriding the highlighting above.
                        if (sp.getBoolean("isLogin", false)) {
                            if (parentUserLevel == 1) {
                                h.tvSuper.setText("¥" + AppUtil.twoPointNumber(config.getBrokerageNormalLevel1() * money / 100));
                            } else {
                                h.tvSuper.setText("¥" + AppUtil.twoPointNumber(config.getBrokerageHighLevel1() * money / 100));
                            }
                        } else {
                            h.tvSuper.setText("¥0");
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                            h.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        }
                        // The config switch shows or hides the whole super block, regardless of
                        // login.
                        if (config.getUseFriendOver() == 0) {
                            h.superView.setVisibility(View.GONE);
                        } else {
                            h.superView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (proB.getStoreType() == 1) {
                // Store type 1: the old price is written but stays hidden unless a voucher
                // applies. The voucher and super block start hidden because a recycled holder may
                // have shown them.
                h.tvOriginalPrice.setText("¥" + proB.getOldPrice());
                h.tvPresentPrice.setText("¥" + proB.getNewPrice());
                h.tvOriginalPrice.setVisibility(View.GONE);
                h.superView.setVisibility(View.GONE);
                h.voucher.setVisibility(View.GONE);
                if (isALl) {
                    h.tvRob.setVisibility(View.GONE);
                    h.tvCollection.setVisibility(View.VISIBLE);
                } else {
                    h.tvRob.setVisibility(View.VISIBLE);
                    h.tvCollection.setVisibility(View.GONE);
                }
                h.tvRob.setText("销量:" + AppUtil.getReadCount(proB.getSellQuality()));
                double price = 0.0;
                try {
                    price = Double.parseDouble(proB.getNewPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // card is parsed as a double and truncated to whole units, so "5.8" gives 5. A
                // null or non-numeric card throws and is swallowed, which leaves the voucher
                // hidden and the price undiscounted.
                try {
                    int priceDown = (int) Double.parseDouble(proB.getCard());
                    if (priceDown > 0) {
                        price = price - priceDown;
                        h.voucher.setVisibility(View.VISIBLE);
                        h.tvVoucher.setText("立减" + priceDown);
                        // The displayed price re-parses newPrice instead of reading price, but
                        // both equal newPrice minus priceDown at this point.
                        h.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(proB.getNewPrice()) - priceDown));
                        h.tvOriginalPrice.setText("¥" + proB.getNewPrice());
                        h.tvOriginalPrice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                // Uses the same tier, super and visibility rules as the type 3 branch; only the
                // rate divisor and the brokerage fields for this store differ.
                if (config != null) {
                    try {
                        // This store's rate is divided by 10000, so rate "2000" on a price of 30
                        // gives 0.2 * 30 = 6 before the brokerage percentages.
                        double money = StringUtil.parseDouble(proB.getPromotionRate()) / 10000;
                        money = money * price;
                        if (money < 0.01) {
                            money = 0;
                        }
                        double low;
                        double high;
                        // Example: money 6 with a normal rate of 40 gives low = 40 * 6 / 100 =
                        // 2.4.
                        low = config.getBrokerageNormalTaobao() * money / 100;
                        high = config.getBrokerageHighTaobao() * money / 100;
                        h.tvLow.setText("¥" + AppUtil.twoPointNumber(low));
                        h.tvHigh.setText("¥" + AppUtil.twoPointNumber(high));
                        if (userLevel == 1) {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_normal));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_normal));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.low_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        } else if (userLevel == 2) {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_high));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_high));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.high_tag);
                        } else {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        }
                        if (isOver == 0) {
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        } else {
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_super));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_super));
                            h.ivSuper.setBackgroundResource(R.mipmap.super_tag);
                        }
                        // A logged-in user sees the super amount at the rate chosen by
                        // parentUserLevel; a logged-out user sees zero, with every tier reset to
                        // default colours.
                        if (sp.getBoolean("isLogin", false)) {
                            if (parentUserLevel == 1) {
                                h.tvSuper.setText("¥" + AppUtil.twoPointNumber(config.getBrokerageNormalLevel1() * money / 100));
                            } else {
                                h.tvSuper.setText("¥" + AppUtil.twoPointNumber(config.getBrokerageHighLevel1() * money / 100));
                            }
                        } else {
                            h.tvSuper.setText("¥0.00");
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                            h.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        }
                        if (config.getUseFriendOver() == 0) {
                            h.superView.setVisibility(View.GONE);
                        } else {
                            h.superView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (proB.getStoreType() == 2) {
                h.tvRob.setVisibility(View.GONE);
                h.voucher.setVisibility(View.GONE);
                h.tvCollection.setVisibility(View.VISIBLE);
                h.tvOriginalPrice.setText("¥" + proB.getOldPrice());
                h.tvPresentPrice.setText("¥" + proB.getNewPrice());
                h.tvOriginalPrice.setVisibility(View.GONE);
                double price = 0.0;
                try {
                    price = Double.parseDouble(proB.getNewPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    int priceDown = (int) Double.parseDouble(proB.getCard());
                    // Price is reduced before the priceDown > 0 test, so a zero card leaves it
                    // unchanged and only a positive card shows the voucher row.
                    price = price - priceDown;
                    if (priceDown > 0) {
                        h.voucher.setVisibility(View.VISIBLE);
                        h.tvVoucher.setText("立减" + priceDown);
                        h.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(proB.getNewPrice()) - priceDown));
                        h.tvOriginalPrice.setText("¥" + proB.getNewPrice());
                        h.tvOriginalPrice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                // Follows the same rules as the other stores, with this store's brokerage fields.
                if (config != null) {
                    try {
                        // Here the rate is divided by 100 using Double.parseDouble, so a rate that
                        // does not parse throws into the catch below and skips the rest of the
                        // block. Example: rate "20" on price 50 gives 0.2 * 50 = 10.
                        double money = Double.parseDouble(proB.getPromotionRate()) / 100;
                        money = money * price;
                        if (money < 0.01) {
                            money = 0;
                        }
                        double low;
                        double high;
                        // Example: money 10 with a high rate of 70 gives high = 70 * 10 / 100 = 7.
                        low = config.getBrokerageNormalJd() * money / 100;
                        high = config.getBrokerageHighJd() * money / 100;
                        h.tvLow.setText("¥" + AppUtil.twoPointNumber(low));
                        h.tvHigh.setText("¥" + AppUtil.twoPointNumber(high));
                        if (userLevel == 1) {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_normal));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_normal));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.low_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        } else if (userLevel == 2) {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_high));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_high));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.high_tag);
                        } else {
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                        }
                        if (isOver == 0) {
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        } else {
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_super));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_super));
                            h.ivSuper.setBackgroundResource(R.mipmap.super_tag);
                        }

                        if (sp.getBoolean("isLogin", false)) {
                            if (parentUserLevel == 1) {
                                h.tvSuper.setText("¥" + AppUtil.twoPointNumber(config.getBrokerageNormalLevel1() * money / 100));
                            } else {
                                h.tvSuper.setText("¥" + AppUtil.twoPointNumber(config.getBrokerageHighLevel1() * money / 100));
                            }
                        } else {
                            h.tvSuper.setText("¥0.00");
                            h.tvLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
                            h.tvHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
                            h.tvSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.tvMarkSuper.setTextColor(resources.getColor(R.color.color_default));
                            h.ivLow.setBackgroundResource(R.mipmap.default_tag);
                            h.ivHigh.setBackgroundResource(R.mipmap.default_tag);
                            h.ivSuper.setBackgroundResource(R.mipmap.default_tag);
                        }
                        if (config.getUseFriendOver() == 0) {
                            h.superView.setVisibility(View.GONE);
                        } else {
                            h.superView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Counts every row, header rows included, since the headers are entries in list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    // 更新banner数据
    public void updateBanner(List<Advertisement> ads) {
        // Copies into the adapter's own list, so later changes to the caller's list do not reach
        // the banner. It also sets the default title and refreshes positions 0 and 3, so these
        // refreshes land only if the banner is row 0 and the title is row 3.
        this.ads.clear();
        this.ads.addAll(ads);
        notifyItemChanged(0);
        // Fixed default title text with spaced characters, shown once row 3 rebinds.
        title = "全  部";
        notifyItemChanged(3);
    }

    // 更新菜单数据
    public void updateCategory(List<ProductCategoryResponse.CategoryListBean> cs1,
                               List<ProductCategoryResponse.CategoryListBean> cs2) {
        // Both lists are refilled in place because the grid adapters created at bind time hold
        // references to these same objects; only row 1 is refreshed.
        this.categorys1.clear();
        this.categorys2.clear();
        this.categorys1.addAll(cs1);
        this.categorys2.addAll(cs2);
        notifyItemChanged(1);
    }

    // 改变标题
    public void updateTitle(String title) {
        // Refreshes row 3 only; the new text appears once the title holder there rebinds.
        this.title = title;
        notifyItemChanged(3);
    }

    /**
     * Receives the Advertisement behind the clicked banner page; it is called without a null
     * check, so it must be set before the banner can be clicked.
     */
    public interface onBannerClickListener {
        void onBannerItemClick(Advertisement advertisement);
    }

    public interface onSearchListener {
        void onSearch();
    }

    public interface onRedClickListener {
        void onRedClick();
    }

    /**
     * Receives the category from the list of whichever page was tapped; it is also invoked without
     * a null check.
     */
    public interface onCategoryClickListener {
        void onCategoryClick(ProductCategoryResponse.CategoryListBean categoryListBean);
    }

    /**
     * Receives the tapped extension view and the card's bind-time position; setting it is
     * optional, since the card checks for null.
     */
    public interface OnExtensionClickListener {
        void onExtensionClick(View view, int position);
    }

    /**
     * Header holder for the advertisement banner and the search entry; ButterKnife fills the
     * annotated fields from the inflated view.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.rl_search)
        View search;

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the fixed three-image shortcut banner, bound to a different banner id from the
     * advertisement header.
     */
    class RedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner1)
        Banner banner;

        public RedHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the single category title line.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_shopping)
        TextView tvCategory;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the category pager, whose adapter is rebuilt on each bind.
     */
    class PageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_pager_category)
        CustomViewPager pager;
        @BindView(R.id.indicator)
        PageIndicatorView indicatorView;

        public PageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Product card views; ivLow, ivHigh and ivSuper are TextViews whose backgrounds carry the tier
     * tag images.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        ImageView imageView;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_rob)
        TextView tvRob;
        @BindView(R.id.tv_collection_item_product)
        TextView tvCollection;
        @BindView(R.id.tv_present_price)
        TextView tvPresentPrice;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.ll_voucher)
        View voucher;
        @BindView(R.id.tv_low)
        TextView tvLow;
        @BindView(R.id.tv_mark_low)
        TextView tvMarkLow;
        @BindView(R.id.tv_high)
        TextView tvHigh;
        @BindView(R.id.tv_mark_high)
        TextView tvMarkHigh;
        @BindView(R.id.tv_promote_profit)
        TextView tvPromoteProfit;
        @BindView(R.id.layout_super)
        View superView;
        @BindView(R.id.tv_super)
        TextView tvSuper;
        @BindView(R.id.tv_mark_super)
        TextView tvMarkSuper;
        @BindView(R.id.layout_extension)
        View extension;
        @BindView(R.id.tv_voucher)
        TextView tvVoucher;
        @BindView(R.id.iv_low)
        TextView ivLow;
        @BindView(R.id.iv_high)
        TextView ivHigh;
        @BindView(R.id.iv_super)
        TextView ivSuper;

        /**
         * Kept as the whole card so a tap anywhere on it reaches onItemClickListener.
         */
        View rootView;

        public Holder(View itemView) {
            super(itemView);
            // rootView is assigned by hand because ButterKnife only fills the annotated fields.
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
