/*
 * Feeds a RecyclerView of promoted products whose first two rows are headers: position 0 shows a
 * cover image, position 1 a four-tab category bar, and each later position one product from list.
 * list therefore needs two leading entries for the headers, and the entry at index 1 carries the
 * selected tab in its explosiveIndex. Each product row shows the price after any coupon and two
 * earnings amounts. These come from a promotion rate and from percentages in the first stored
 * GeneralConfig, and the login flag and user level in shared preferences choose which amount is
 * highlighted. Taps on tabs and on the share and buy areas are passed on through the two listener
 * interfaces.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.DensityUtil;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.widget.GridViewForScrollView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExplosiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Must be an Activity: the constructor and the header binding cast it to read the screen
	 * width.
	 */
	private Context context;
	private List<ProductResponse.ProductListBean> list;
	private Resources resources;
	/**
	 * Side length in pixels of each square picture cell, a third of the screen width after 30dp is
	 * taken off; for a 1080px screen where 30dp is 90px, (1080 - 90) / 3 = 330.
	 */
	private int itemWidth;
	private SharedPreferences sp;
	/**
	 * Read from the key user_leave, default 1; level 1 highlights the normal amount, any other
	 * value the high one.
	 */
	private int userLevel;
	private int parentUserLevel;
	private int isOver;
	/**
	 * First GeneralConfig row, or null when none is stored; it supplies the cover image, the
	 * category bar switch and the earnings percentages.
	 */
	private GeneralConfig config;

	/**
	 * Told the tab index, 0 to 3, after the bar has stored it.
	 */
	public interface OnCategoryClick {
		void onCategoryClick(int type);
	}

	private OnCategoryClick onCategoryClick;

	public void setOnCategoryClick(OnCategoryClick onCategoryClick) {
		this.onCategoryClick = onCategoryClick;
	}


	/**
	 * Reads the screen width and the stored settings once; itemWidth is not recomputed afterwards.
	 */
	public ExplosiveAdapter(Context context, List<ProductResponse.ProductListBean> list) {
		this.context = context;
		this.list = list;
		itemWidth = (AppUtil.getWidth((Activity) context) - DensityUtil.dip2px(context, 30)) / 3;
		resources = context.getResources();
		initConfig();
	}


	/**
	 * Can be called again to pick up a changed config or user level, after which every row is
	 * redrawn. When the table is empty, config keeps its earlier value rather than becoming null.
	 */
	public void initConfig() {
		sp = App.getSp();
		List<GeneralConfig> generalConfigs = App.daoSession.getGeneralConfigDao().queryBuilder().list();
		if (generalConfigs != null && generalConfigs.size() > 0) {
			config = generalConfigs.get(0);
		}
		userLevel = sp.getInt("user_leave", 1);
		notifyDataSetChanged();
	}


	/**
	 * Positions passed here are adapter positions, which count the two header rows, so they index
	 * list directly.
	 */
	public interface OnHotItemClickListener {
		void onShare(int position);

		void onBuy(int position);
	}

	private OnHotItemClickListener onHotItemClickListener;

	public void setOnHotItemClickListener(OnHotItemClickListener onHotItemClickListener) {
		this.onHotItemClickListener = onHotItemClickListener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// viewType values come from getItemViewType: 1 is the cover, 2 the category bar, anything
		// else a product row.
		if (viewType == 1) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_explosive_top_image, parent, false);
			return new ImageHolder(view);
		} else if (viewType == 2) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_explosive_category, parent, false);
			return new CategoryHolder(view);
		} else {
			View view = LayoutInflater.from(context).inflate(R.layout.item_explosive, parent, false);
			return new Holder(view);
		}
	}


	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
		if (viewHolder instanceof ImageHolder) {
			ImageHolder imageHolder = (ImageHolder) viewHolder;
			// Cover height is half the screen width minus 10dp, e.g. 540 - 30 = 510 px on a 1080px
			// screen where 10dp is 30px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				AppUtil.getWidth((Activity) context) / 2 - DensityUtil.dip2px(context, 10));
			imageHolder.imageView.setLayoutParams(params);
			// With no config the image view is resized but nothing is loaded into it.
			if (config != null) {
				GlideU.load(context, config.getHotproductCover(), imageHolder.imageView);
			}

		} else if (viewHolder instanceof CategoryHolder) {
			CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
			// The selected tab gets white text and the rest black; an index outside 0 to 3 leaves
			// the colors a recycled view already had.
			switch (list.get(position).getExplosiveIndex()) {
				case 0:
					categoryHolder.tvAll.setTextColor(Color.WHITE);
					categoryHolder.tvT.setTextColor(Color.BLACK);
					categoryHolder.tvJ.setTextColor(Color.BLACK);
					categoryHolder.tvP.setTextColor(Color.BLACK);
					break;
				case 1:
					categoryHolder.tvAll.setTextColor(Color.BLACK);
					categoryHolder.tvT.setTextColor(Color.WHITE);
					categoryHolder.tvJ.setTextColor(Color.BLACK);
					categoryHolder.tvP.setTextColor(Color.BLACK);
					break;
				case 2:
					categoryHolder.tvAll.setTextColor(Color.BLACK);
					categoryHolder.tvT.setTextColor(Color.BLACK);
					categoryHolder.tvJ.setTextColor(Color.WHITE);
					categoryHolder.tvP.setTextColor(Color.BLACK);
					break;
				case 3:
					categoryHolder.tvAll.setTextColor(Color.BLACK);
					categoryHolder.tvT.setTextColor(Color.BLACK);
					categoryHolder.tvJ.setTextColor(Color.BLACK);
					categoryHolder.tvP.setTextColor(Color.WHITE);
					break;
			}
			// The bar is shown only when config exists and its showShopTitle is exactly 1.
			if (config != null && config.getShowShopTitle() == 1) {
				categoryHolder.layoutCategory.setVisibility(View.VISIBLE);
			} else {
				categoryHolder.layoutCategory.setVisibility(View.GONE);
			}
			// Each tab stores its index on the bean at this position, redraws row 1 (which
			// getItemViewType fixes as the bar), then tells the listener. The stored index is what
			// the switch above reads on the next bind.
			categoryHolder.tvAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					list.get(position).setExplosiveIndex(0);
					notifyItemChanged(1);
					if (onCategoryClick != null) {
						onCategoryClick.onCategoryClick(0);
					}
				}
			});
			categoryHolder.tvT.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					list.get(position).setExplosiveIndex(1);
					notifyItemChanged(1);
					if (onCategoryClick != null) {
						onCategoryClick.onCategoryClick(1);
					}
				}
			});
			categoryHolder.tvJ.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					list.get(position).setExplosiveIndex(2);
					notifyItemChanged(1);
					if (onCategoryClick != null) {
						onCategoryClick.onCategoryClick(2);
					}
				}
			});
			categoryHolder.tvP.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					list.get(position).setExplosiveIndex(3);
					notifyItemChanged(1);
					if (onCategoryClick != null) {
						onCategoryClick.onCategoryClick(3);
					}
				}
			});
		} else if (viewHolder instanceof Holder) {
			Holder holder = (Holder) viewHolder;
			ProductResponse.ProductListBean product = list.get(position);
			holder.tvTitle.setText(product.getName());
			// A new grid adapter is built on every bind, one cell per picture URL; convert's own
			// position parameter hides the row position.
			holder.grid.setAdapter(new CommonAdapter<String>(context, R.layout.item_explosive_image, product.getAllPicUrls()) {
				@Override
				protected void convert(ViewHolder viewHolder, String url, int position) {
					View view = viewHolder.getConvertView();
					AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
					// Cells without layout params get new square ones; reused cells have their
					// existing params resized in place.
					if (params == null) {
						view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
					} else {
						params.height = itemWidth;
						params.width = itemWidth;
					}
					ImageView imageView = viewHolder.getView(R.id.image_select_image);
					GlideU.loadPlace(context, url, imageView);
				}
			});
			// Store types 1, 2 and 3 map to the three shop labels; any other value leaves the
			// label empty.
			String storeType = "";
			switch (product.getStoreType()) {
				case 1:
					storeType = context.getString(R.string.taobao);
					break;
				case 2:
					storeType = context.getString(R.string.jingdong);
					break;
				case 3:
					storeType = context.getString(R.string.pinduoduo);
					break;
			}

			holder.tvType.setText(storeType);
			holder.tvOriginalPrice.setText("¥" + product.getOldPrice());
			holder.tvPresentPrice.setText("¥" + product.getNewPrice());
			// Prices are compared as text, so 10 and 10.00 count as different and the present
			// price stays shown. The coupon logic below may change this visibility again.
			if (product.getNewPrice().equals(product.getOldPrice())) {
				holder.tvMarkPresentPrice.setVisibility(View.GONE);
				holder.tvPresentPrice.setVisibility(View.GONE);
			} else {
				holder.tvMarkPresentPrice.setVisibility(View.VISIBLE);
				holder.tvPresentPrice.setVisibility(View.VISIBLE);
			}

			// Any parse failure or null below jumps to the outer catch. The earnings texts are
			// then cleared and their colors and tags reset to default. This includes a null config,
			// which is dereferenced without a check.
			try {
				double presentPrice = Double.valueOf(product.getNewPrice());
				double normalPrice = 0;
				double highPrice = 0;
				switch (product.getStoreType()) {
					case 1:
						try {
							// The coupon is parsed as a double and truncated, so 5.9 deducts 5. If
							// parsing fails, only the present price is hidden, and presentPrice
							// keeps the full price for the earnings calculation.
							int card = (int) Double.parseDouble(product.getCard());
							presentPrice -= card;
							if (card > 0) {
								// The shown present price is the new price minus the coupon, and
								// the original-price slot now shows the new price instead of the
								// old one.
								holder.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - card));
								holder.tvOriginalPrice.setText("¥" + product.getNewPrice());
								holder.tvMarkPresentPrice.setVisibility(View.VISIBLE);
								holder.tvPresentPrice.setVisibility(View.VISIBLE);
							} else {
								holder.tvMarkPresentPrice.setVisibility(View.GONE);
								holder.tvPresentPrice.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							holder.tvMarkPresentPrice.setVisibility(View.GONE);
							holder.tvPresentPrice.setVisibility(View.GONE);
						}

						// Taobao rates are in units of 1/10000: price 100, coupon 10 and rate 2000
						// give 90 * 0.2 = 18. Anything under 0.01 becomes 0, including a negative
						// result when the coupon exceeds the price.
						double brokerage = presentPrice * (Double.parseDouble(product.getPromotionRate()) / 10000);
						if (brokerage < 0.01) {
							brokerage = 0;
						}
						// The config values are percentages of the brokerage: with 50 and 80, a
						// brokerage of 18 yields 9 normal and 14.4 high.
						normalPrice = brokerage * config.getBrokerageNormalTaobao() / 100;
						highPrice = brokerage * config.getBrokerageHighTaobao() / 100;
						break;
					case 2:
						try {
							int card = (int) Double.parseDouble(product.getCard());
							presentPrice -= card;
							if (card > 0) {
								holder.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - card));
								holder.tvOriginalPrice.setText("¥" + product.getNewPrice());
								holder.tvMarkPresentPrice.setVisibility(View.VISIBLE);
								holder.tvPresentPrice.setVisibility(View.VISIBLE);
							} else {
								holder.tvMarkPresentPrice.setVisibility(View.GONE);
								holder.tvPresentPrice.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							holder.tvMarkPresentPrice.setVisibility(View.GONE);
							holder.tvPresentPrice.setVisibility(View.GONE);
						}
						// JD rates are percentages: a price of 90 after the coupon and a rate of
						// 20 give 18.
						double brokerageJd = presentPrice * (Double.parseDouble(product.getPromotionRate()) / 100);
						if (brokerageJd < 0.01) {
							brokerageJd = 0;
						}
						normalPrice = brokerageJd * config.getBrokerageNormalJd() / 100;
						highPrice = brokerageJd * config.getBrokerageHighJd() / 100;
						break;
					case 3: {
						// Here the coupon string goes through StringUtil.parseString and is
						// deducted only when it is non-empty and non-zero; no inner catch guards
						// this step.
						if (!TextUtils.isEmpty(product.getCard()) && StringUtil.parseString(product.getCard()) != 0) {
							presentPrice -= StringUtil.parseString(product.getCard());
							holder.tvOriginalPrice.setText("¥" + product.getNewPrice());
							holder.tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(presentPrice));
							holder.tvMarkPresentPrice.setVisibility(View.VISIBLE);
							holder.tvPresentPrice.setVisibility(View.VISIBLE);
						} else {
							holder.tvMarkPresentPrice.setVisibility(View.GONE);
							holder.tvPresentPrice.setVisibility(View.GONE);
						}
						// Pinduoduo rates are in units of 1/1000: a price of 90 and a rate of 200
						// give 18.
						double brokeragePinduoduo = presentPrice * (Double.parseDouble(product.getPromotionRate()) / 1000);
						if (brokeragePinduoduo < 0.01) {
							brokeragePinduoduo = 0;
						}
						normalPrice = brokeragePinduoduo * config.getBrokerageNormalPdd() / 100;
						highPrice = brokeragePinduoduo * config.getBrokerageHighPdd() / 100;
						break;
					}


				}
				// For a store type outside 1 to 3, both amounts stay 0 and are shown formatted as
				// zero.
				holder.tvLow.setText("¥" + AppUtil.twoPointNumber(normalPrice));
				holder.tvHigh.setText("¥" + AppUtil.twoPointNumber(highPrice));
				// When logged out, both amounts use the default color and the buy and share labels
				// show the normal amount. When logged in, the user level picks which amount is
				// colored and repeated on those labels.
				if (sp.getBoolean("isLogin", false)) {
					if (userLevel == 1) {
						holder.tvLow.setTextColor(resources.getColor(R.color.color_normal));
						holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_normal));
						holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
						holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
						holder.ivLow.setBackgroundResource(R.mipmap.low_tag);
						holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
						holder.tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(normalPrice));
						holder.tvSharePrice.setText("¥" + AppUtil.twoPointNumber(normalPrice));
					} else {
						holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
						holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
						holder.tvHigh.setTextColor(resources.getColor(R.color.color_high));
						holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_high));
						holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
						holder.ivHigh.setBackgroundResource(R.mipmap.high_tag);
						holder.tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(highPrice));
						holder.tvSharePrice.setText("¥" + AppUtil.twoPointNumber(highPrice));
					}
				} else {
					holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
					holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
					holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
					holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
					holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
					holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
					holder.tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(normalPrice));
					holder.tvSharePrice.setText("¥" + AppUtil.twoPointNumber(normalPrice));
				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.tvLow.setText("");
				holder.tvHigh.setText("");
				holder.tvBuySelfPrice.setText("");
				holder.tvSharePrice.setText("");
				holder.tvLow.setTextColor(resources.getColor(R.color.color_default));
				holder.tvMarkLow.setTextColor(resources.getColor(R.color.color_default));
				holder.tvHigh.setTextColor(resources.getColor(R.color.color_default));
				holder.tvMarkHigh.setTextColor(resources.getColor(R.color.color_default));
				holder.ivLow.setBackgroundResource(R.mipmap.default_tag);
				holder.ivHigh.setBackgroundResource(R.mipmap.default_tag);
			}

			// Both areas report the position this row was bound at.
			holder.layoutShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onHotItemClickListener != null) {
						onHotItemClickListener.onShare(position);
					}
				}
			});

			holder.layoutBuy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onHotItemClickListener != null) {
						onHotItemClickListener.onBuy(position);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Includes the two header rows, so an empty list shows nothing, not even the cover.
		return list.size();
	}

	// position 0 is the top image, position 1 the category bar, the rest are products
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 1;
		} else if (position == 1) {
			return 2;
		} else {
			// Product rows return 0, which onCreateViewHolder handles in its default branch.
			return 0;
		}
	}

	/**
	 * Views of one product row, filled by ExplosiveAdapter$Holder_ViewBinding when the constructor
	 * calls ButterKnife.bind; ivLow and ivHigh are text views whose background shows the tag
	 * image.
	 */
	class Holder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_avatar)
		CircleImageView ivAvatar;
		@BindView(R.id.tv_type)
		TextView tvType;
		@BindView(R.id.tv_title1)
		TextView tvTitle1;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_mark_high)
		TextView tvMarkHigh;
		@BindView(R.id.tv_mark_low)
		TextView tvMarkLow;
		@BindView(R.id.tv_high)
		TextView tvHigh;
		@BindView(R.id.tv_low)
		TextView tvLow;
		@BindView(R.id.iv_low)
		TextView ivLow;
		@BindView(R.id.iv_high)
		TextView ivHigh;
		@BindView(R.id.tv_share_price)
		TextView tvSharePrice;
		@BindView(R.id.tv_buy_self_price)
		TextView tvBuySelfPrice;
		@BindView(R.id.grid)
		GridViewForScrollView grid;
		@BindView(R.id.share_buy)
		View layoutShare;
		@BindView(R.id.buy_self)
		View layoutBuy;
		@BindView(R.id.tv_original_price)
		TextView tvOriginalPrice;
		@BindView(R.id.tv_present_price)
		TextView tvPresentPrice;
		@BindView(R.id.tv_mark_present_price)
		TextView tvMarkPresentPrice;

		public Holder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * The four tab labels of the category bar and the container whose visibility follows config.
	 */
	class CategoryHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_all)
		TextView tvAll;
		@BindView(R.id.tv_t)
		TextView tvT;
		@BindView(R.id.tv_j)
		TextView tvJ;
		@BindView(R.id.tv_p)
		TextView tvP;
		@BindView(R.id.layout_category)
		View layoutCategory;

		public CategoryHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holds only the cover image of row 0.
	 */
	class ImageHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_explosive)
		ImageView imageView;

		public ImageHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
