/*
 * Binds one collected product per list row, showing its store label, prices, any voucher discount
 * and three commission amounts, and tracks which rows are ticked for bulk actions. The constructor
 * loads the first GeneralConfig row and the user levels once. convert then takes one of three
 * store-type branches, each computing an effective price and, from it, a commission base scaled by
 * configured brokerage percentages. Tick state lives in a position-keyed map: convert reads it to
 * restore checkboxes on recycled views, user taps update it, and updateCheck, getMap and clearMap
 * expose it to the host, which is told of taps through onItemCheckListener.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.net.response.ProductResponse.ProductListBean;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionAdapter extends CommonAdapter<ProductListBean>{

	/**
	 * Positions of ticked rows. Only true is ever stored, so a missing key means unticked. Keys
	 * are adapter positions, so a tick stays with the row index, not the product, if the list
	 * changes.
	 */
	private Map<Integer, Boolean> map=new HashMap<Integer, Boolean>();
	/**
	 * Called after each user tap on a row checkbox, with the adapter's live selection map rather
	 * than a copy.
	 */
	public interface onItemCheckListener{
		void onItemCheckedChanged(Map<Integer, Boolean> map);
	}
	private onItemCheckListener onItemCheckListener;
	public void setOnItemCheckListener(onItemCheckListener onItemCheckListener){
		this.onItemCheckListener=onItemCheckListener;
	}
	/**
	 * Receives taps on a row's product area, with the position captured when that row was last
	 * bound.
	 */
	private OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}
	private Context context;
	private Resources resources;
	/**
	 * First GeneralConfig row, or null when the table is empty; while it is null, convert skips
	 * every commission calculation and its styling.
	 */
	private GeneralConfig config;
	private SharedPreferences sp;
	/**
	 * userLevel, parentUserLevel and isOver are read only in the constructor, with defaults 1, 1
	 * and 0, so later preference changes appear only in a newly created adapter.
	 */
	private int userLevel;
	private int parentUserLevel;
	private int isOver;
	/**
	 * The same list handed to the superclass; updateCheck uses its size to tick every row.
	 */
	private List<ProductListBean> list;
	/**
	 * All configuration and preference reads happen here, so the adapter must be built after App's
	 * preferences and database session are available.
	 */
	public CollectionAdapter(Context context, int layoutId, List<ProductListBean> list) {
		super(context, layoutId, list);
		this.context = context;
		this.list = list;
		this.resources = context.getResources();
		sp = App.getSp();
		// Only the first row is used; an empty or null result leaves config null.
		List<GeneralConfig> configDate = App.daoSession.getGeneralConfigDao().queryBuilder().list();
		if(configDate!=null&&configDate.size()>0) config = configDate.get(0);
		userLevel = sp.getInt("user_leave",1);
		parentUserLevel = sp.getInt("parent_leave",1);
		isOver = sp.getInt("ic_over",0);
	}
	
	@Override
	protected void convert(ViewHolder holder, ProductListBean productListBean,final int position) {
		ImageView img = holder.getView(R.id.iv_product);
		TextView title = holder.getView(R.id.tv_title);
		TextView type = holder.getView(R.id.tv_type);//淘宝还是京东 亦或是拼多多
		TextView oldPrice = holder.getView(R.id.tv_original_price);
		TextView newPrice = holder.getView(R.id.tv_present_price);
		View voucher = holder.getView(R.id.ll_voucher);
		TextView extension = holder.getView(R.id.tv_promote_profit);
		TextView highSnap = holder.getView(R.id.tv_mark_high);
		TextView lowSnap = holder.getView(R.id.tv_mark_low);
		TextView superSnap = holder.getView(R.id.tv_mark_super);
		TextView highMoney = holder.getView(R.id.tv_high);
		TextView lowMoney = holder.getView(R.id.tv_low);
		TextView superMoney = holder.getView(R.id.tv_super);
		TextView quan = holder.getView(R.id.tv_voucher);
		TextView imageLow = holder.getView(R.id.iv_low);
		TextView imageSuper = holder.getView(R.id.iv_super);
		TextView imageHigh = holder.getView(R.id.iv_high);
		TextView salesVolume = holder.getView(R.id.tv_rob);
		holder.getView(R.id.layout_extension);
		View layoutSuper = holder.getView(R.id.layout_super);
		GlideU.loadPlace(context, productListBean.getImgUrl(),img);
		String typeStr = "";
		// Store types 1, 2 and 3 get a label. Any other value leaves typeStr empty, which selects
		// the longer title padding and none of the price branches, so such a row keeps the prices
		// and voucher state left by its recycled view.
		switch (productListBean.getStoreType()) {
			case 1:
				typeStr = context.getString(R.string.taobao);
				// Type 1 products whose URL contains "tmall" get the alternate label, which also
				// selects the alternate badge background below.
				if(productListBean.getProductUrl()!=null&&productListBean.getProductUrl().contains("tmall")){
					typeStr = "天猫";
				}
				break;
			case 2:
				typeStr = context.getString(R.string.jingdong);
				break;
			case 3:
				typeStr = context.getString(R.string.pinduoduo);
				break;
		}
		type.setText(typeStr);
		// Leading spaces push the title right by an amount tied to the label length: 11 spaces for
		// a two-character label, 14 otherwise, including the empty label.
		if(typeStr.length()==2) {
			title.setText("           " + productListBean.getName());
		}else{
			title.setText("              " + productListBean.getName());
		}
		if(typeStr.equals("天猫")){
			type.setBackgroundResource(R.drawable.shape_product_store_tmall);
		}else{
			type.setBackgroundResource(R.drawable.shape_product_store);
		}
		// OR-ing keeps the other paint flags; repeating this on every bind of a recycled view only
		// sets the same bit again.
		oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Effective price used as the commission base; it stays 0 when the new price cannot be
		// parsed, which then makes every commission 0.
		double money = 0;
		// Type 3 hides the old price unless a voucher applies, in which case the undiscounted new
		// price moves into the struck-through old-price field.
		if (productListBean.getStoreType() == 3){
			//拼多多
			salesVolume.setVisibility(View.VISIBLE);
			salesVolume.setText("销量:"+ AppUtil.getReadCount(productListBean.getSellQuality()) );
			oldPrice.setVisibility(View.GONE);
			newPrice.setText("¥"+ productListBean.getNewPrice());
			try{
				money = Double.parseDouble(productListBean.getNewPrice());
			} catch (Exception e){
				e.printStackTrace();
			}
			voucher.setVisibility(View.GONE);
			try{ //拼多多卷额
				// The card string must split on commas into at least two parts, with a second part
				// that parses as a nonzero integer and a non-empty first part. A null card, a
				// single part or a non-numeric second part throws, and the catch keeps the voucher
				// hidden. The deducted amount is whatever StringUtil.parseString returns for the
				// whole card string.
				String[] s = productListBean.getCard().split(",");
				if (Integer.parseInt(s[1]) != 0 && !TextUtils.isEmpty(s[0]))
				{
					voucher.setVisibility(View.VISIBLE);
					money = money-StringUtil.parseString(productListBean.getCard());
					quan.setText("立减" + StringUtil.parseString(productListBean.getCard()));
					oldPrice.setVisibility(View.VISIBLE);
					oldPrice.setText("¥"+ productListBean.getNewPrice());
					newPrice.setText("¥" + AppUtil.twoPointNumber1(money));
				}
			}catch (Exception e) {
				voucher.setVisibility(View.GONE);
			}
			if(config!=null) {
				try {
					// Type 3 rates are scaled by 1000: a rate "200" with money 50 gives 0.2 × 50 =
					// 10. A normal brokerage of 40 then gives 40 × 10 / 100 = 4 for the low
					// amount.
					double m1 = 1000;
					double sum = ((Double.parseDouble(productListBean.getPromotionRate())) / m1) * money;
					// Bases under 0.01 become 0, so tiny or negative results, such as a voucher
					// larger than the price, show zero commission.
					if (sum < 0.01) sum = 0;
					double money1 = (config.getBrokerageNormalPdd() * sum / 100);
					double money2 = (config.getBrokerageHighPdd() * sum / 100);
					lowMoney.setText("¥" + AppUtil.twoPointNumber(money1));
					highMoney.setText("¥" + AppUtil.twoPointNumber(money2));
					// Level 1 highlights the low amount, level 2 the high amount, and any other
					// level highlights neither.
					if (userLevel == 1) {
						lowMoney.setTextColor(resources.getColor(R.color.color_normal));
						lowSnap.setTextColor(resources.getColor(R.color.color_normal));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.low_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
					} else if (userLevel == 2) {
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_high));
						highSnap.setTextColor(resources.getColor(R.color.color_high));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.high_tag);
					} else {
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
					}
					// A nonzero isOver highlights the super amount, independently of userLevel.
					if (isOver == 0) {
						superMoney.setTextColor(resources.getColor(R.color.color_default));
						superSnap.setTextColor(resources.getColor(R.color.color_default));
						imageSuper.setBackgroundResource(R.mipmap.default_tag);
					} else {
						superMoney.setTextColor(resources.getColor(R.color.color_super));
						superSnap.setTextColor(resources.getColor(R.color.color_super));
						imageSuper.setBackgroundResource(R.mipmap.super_tag);
					}
					// The login flag is read on every bind, unlike the levels. Signed in, the
					// super amount uses the level-1 normal brokerage when parentUserLevel is 1 and
					// the level-1 high brokerage otherwise. Signed out, every amount and tag is
					// reset to default styling, so this block must stay after the level colouring
					// it overrides.
					if (sp.getBoolean("isLogin", false)) {
						if (parentUserLevel == 1) {
							superMoney.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageNormalLevel1()) * sum / 100));
						} else {
							superMoney.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageHighLevel1()) * sum / 100));
						}
					} else {
						superMoney.setText("¥0.00");
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						superMoney.setTextColor(resources.getColor(R.color.color_default));
						superSnap.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
						imageSuper.setBackgroundResource(R.mipmap.default_tag);
					}
					// useFriendOver 0 hides the super row whatever the login state.
					if(config.getUseFriendOver()==0){
						layoutSuper.setVisibility(View.GONE);
					}else{
						layoutSuper.setVisibility(View.VISIBLE);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		}else if (productListBean.getStoreType() == 1){
			//淘宝
			salesVolume.setVisibility(View.VISIBLE);
			// Type 1 starts with the old price, super row and voucher hidden; the config check
			// below may show the super row again.
			salesVolume.setText("销量:"+ AppUtil.getReadCount(productListBean.getSellQuality()) );
			oldPrice.setText("¥"+ productListBean.getOldPrice());
			newPrice.setText("¥"+ productListBean.getNewPrice());
			oldPrice.setVisibility(View.GONE);
			layoutSuper.setVisibility(View.GONE);
			voucher.setVisibility(View.GONE);
			try{
				money = Double.parseDouble(productListBean.getNewPrice());
			} catch (Exception e){
				e.printStackTrace();
			}
			try{
				// The card is parsed as a decimal and truncated, so "5.9" deducts 5. Zero,
				// negative, null or unparsable cards leave the voucher hidden and money unchanged.
				int quanMoney = (int)Double.parseDouble(productListBean.getCard());
				if (quanMoney > 0)
				{
					money = money-quanMoney;
					voucher.setVisibility(View.VISIBLE);
					quan.setText("立减" + quanMoney);
					// The shown price is recomputed from the raw new-price string, so it matches
					// money only when that string parsed above; otherwise the throw leaves the
					// voucher hidden but the row still shows the voucher amount.
					newPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(productListBean.getNewPrice()) - quanMoney));
					oldPrice.setText("¥"+ productListBean.getNewPrice());
					oldPrice.setVisibility(View.VISIBLE);
				}
			}catch (Exception e) {}

			if(config!=null) {
				try {
					// Type 1 rates are scaled by 10000: a rate "1500" with money 100 gives 0.15 ×
					// 100 = 15 as the commission base.
					double m1 = 10000;
					double sum = ((Double.parseDouble(productListBean.getPromotionRate())) / m1) * money;
					if (sum < 0.01) sum = 0;
					double money1 = (config.getBrokerageNormalTaobao() * sum / 100);
					double money2 = (config.getBrokerageHighTaobao() * sum / 100);
					lowMoney.setText("¥" + AppUtil.twoPointNumber(money1));
					highMoney.setText("¥" + AppUtil.twoPointNumber(money2));
					if (userLevel == 1) {
						lowMoney.setTextColor(resources.getColor(R.color.color_normal));
						lowSnap.setTextColor(resources.getColor(R.color.color_normal));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.low_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
					} else if (userLevel == 2) {
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_high));
						highSnap.setTextColor(resources.getColor(R.color.color_high));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.high_tag);
					} else {
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
					}
					if (isOver == 0) {
						superMoney.setTextColor(resources.getColor(R.color.color_default));
						superSnap.setTextColor(resources.getColor(R.color.color_default));
						imageSuper.setBackgroundResource(R.mipmap.default_tag);
					} else {
						superMoney.setTextColor(resources.getColor(R.color.color_super));
						superSnap.setTextColor(resources.getColor(R.color.color_super));
						imageSuper.setBackgroundResource(R.mipmap.super_tag);
					}
					// Same login rule as type 3: signed-out rows show zero super commission and
					// lose all highlighting.
					if (sp.getBoolean("isLogin", false)) {
						if (parentUserLevel == 1) {
							superMoney.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageNormalLevel1()) * sum / 100));
						} else {
							superMoney.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageHighLevel1()) * sum / 100));
						}
					} else {
						superMoney.setText("¥0.00");
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						superMoney.setTextColor(resources.getColor(R.color.color_default));
						superSnap.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
						imageSuper.setBackgroundResource(R.mipmap.default_tag);
					}
					if(config.getUseFriendOver()==0){
						layoutSuper.setVisibility(View.GONE);
					}else{
						layoutSuper.setVisibility(View.VISIBLE);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		}else if (productListBean.getStoreType() == 2){
			//京东
			salesVolume.setVisibility(View.GONE);
			// Type 2 shows no sales count; its voucher handling matches type 1.
			voucher.setVisibility(View.GONE);
			oldPrice.setText("¥"+ productListBean.getOldPrice());
			newPrice.setText("¥"+ productListBean.getNewPrice());
			oldPrice.setVisibility(View.GONE);
			try{
				money = Double.parseDouble(productListBean.getNewPrice());
			}catch (Exception e){
				e.printStackTrace();
			}

			try{
				// Truncated like type 1, so only whole-unit vouchers above 0 are deducted.
				int quanMoney = (int)Double.parseDouble(productListBean.getCard());
				if (quanMoney > 0)
				{
					money = money-quanMoney;
					voucher.setVisibility(View.VISIBLE);
					quan.setText("立减" + quanMoney);
					newPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(productListBean.getNewPrice()) - quanMoney));
					oldPrice.setText("¥"+ productListBean.getNewPrice());
					oldPrice.setVisibility(View.VISIBLE);
				}
			}catch (Exception e) {}


			if(config!=null) {
				try {
					// Type 2 rates are plain percentages: money 80 with rate "10" gives 80 × 0.10
					// = 8 as the base.
					double sum = (money)*((Double.parseDouble(productListBean.getPromotionRate()))/100);
					if(sum<0.01) sum=0;
					double money1 = (config.getBrokerageNormalJd()*sum/100);
					double money2 = (config.getBrokerageHighJd()*sum/100);
					lowMoney.setText("¥" + AppUtil.twoPointNumber(money1));
					highMoney.setText("¥" + AppUtil.twoPointNumber(money2));
					if(userLevel==1){
						lowMoney.setTextColor(resources.getColor(R.color.color_normal));
						lowSnap.setTextColor(resources.getColor(R.color.color_normal));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.low_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
					}else if(userLevel==2){
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_high));
						highSnap.setTextColor(resources.getColor(R.color.color_high));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.high_tag);
					}else{
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
					}
					if(isOver==0){
						superMoney.setTextColor(resources.getColor(R.color.color_default));
						superSnap.setTextColor(resources.getColor(R.color.color_default));
						imageSuper.setBackgroundResource(R.mipmap.default_tag);
					}else{
						superMoney.setTextColor(resources.getColor(R.color.color_super));
						superSnap.setTextColor(resources.getColor(R.color.color_super));
						imageSuper.setBackgroundResource(R.mipmap.super_tag);
					}
					if(sp.getBoolean("isLogin",false)){
						if(parentUserLevel==1){
							superMoney.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageNormalLevel1())*sum/100));
						}else{
							superMoney.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageHighLevel1())*sum/100));
						}
					}else{
						superMoney.setText("¥0.00");
						lowMoney.setTextColor(resources.getColor(R.color.color_default));
						highMoney.setTextColor(resources.getColor(R.color.color_default));
						superMoney.setTextColor(resources.getColor(R.color.color_default));
						superSnap.setTextColor(resources.getColor(R.color.color_default));
						highSnap.setTextColor(resources.getColor(R.color.color_default));
						lowSnap.setTextColor(resources.getColor(R.color.color_default));
						imageLow.setBackgroundResource(R.mipmap.default_tag);
						imageHigh.setBackgroundResource(R.mipmap.default_tag);
						imageSuper.setBackgroundResource(R.mipmap.default_tag);
					}
					if(config.getUseFriendOver()==0){
						layoutSuper.setVisibility(View.GONE);
					}else{
						layoutSuper.setVisibility(View.VISIBLE);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		}
		// The click listener, not the checked-change one, updates the map, so only user taps
		// change the selection and notify onItemCheckListener.
		final CheckBox checkBox = holder.getView(R.id.checkbox_item_collection);
		checkBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkBox.isChecked()){
					// position is the one captured at bind time; a rebind installs a new listener
					// with the new position.
					map.put(position, true);
				}else{
					map.remove(position);
				}
				if(onItemCheckListener!=null){
					onItemCheckListener.onItemCheckedChanged(map);
				}
			}
		});
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			// setChecked below fires this listener. Since it does nothing, restoring state from
			// the map never alters the map. Setting it also replaces any listener left on the
			// recycled checkbox.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
			}
		});
		// Recycled views carry the previous row's tick, so the state is reset from the map on
		// every bind.
		if(map!=null&&map.containsKey(position)) {
			checkBox.setChecked(true);
		}else {
			checkBox.setChecked(false);
		}
		// The per-item collection control is hidden for every row in this list.
		holder.getView(R.id.tv_collection_item_product).setVisibility(View.GONE);
		// Taps on the product area report the bound position and the tapped view.
		holder.getView(R.id.view_product).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onItemClickListener!=null){
					onItemClickListener.onItemClick(position,v);
				}
			}
		});
	}

	/**
	 * Neither path calls onItemCheckListener, so the host is not told of the change; ticks already
	 * present are kept as they are.
	 */
	public void updateCheck(boolean isChecked) {
		if (isChecked) { // 全部状态保存到Map中
			for (int i = 0; i < list.size(); i++) {
				if (!map.containsKey(i)) {
					map.put(i, true); // data set 对象中有几条数据就循环几次
				}
			}
		} else { // 从键对值中全部移除
			map.clear();
		}
		notifyDataSetChanged(); // 刷新列表
	}
	/**
	 * Returns the live map, so changes made by the caller alter what convert shows at the next
	 * rebind.
	 */
	public Map<Integer, Boolean> getMap(){
		return map;
	}
	/**
	 * Does not call notifyDataSetChanged, so visible checkboxes keep their ticks until the list is
	 * refreshed.
	 */
	public void clearMap(){
		map.clear();
	}
}
