/*
 * Binds ShopListGoods rows into a list view, showing price, sales progress, sale state and a
 * ten-minute countdown that starts at each item's lock time. refresh swaps in the list, clears the
 * countdown records and queues message 1 on the handler. Each getView call then appends a
 * CountDownBean that points at that row's time label and buy button. Each tick redraws every
 * recorded bean from the clock. It queues the next tick one second later while countDown is set
 * and some bean still has time left.
 */
package com.valmevo.app.ui.activity.shoplist;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.GoodsSaleStateEnum;
import com.valmevo.app.model.entity.home.ShopListGoods;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.DateUtil;
import com.valmevo.support.view.HHImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseAdapter{
	
	/**
	 * Used only to read strings and colors from resources.
	 */
	private Context context;
	
	/**
	 * Replaced only by refresh.
	 */
	private List<ShopListGoods> goodsList;
	
	/**
	 * The tick reschedules itself only while this is true.
	 */
	private boolean  countDown = true;
	
	/**
	 * getView appends to it, refresh clears it, and the handler walks it on every tick.
	 */
	private List<CountDownBean> countDownBeanList = new ArrayList<>();
	
	/**
	 * Re-read from HHApplication on each refresh, so the new-user badge follows the login state at
	 * that moment.
	 */
	private boolean isNewUser = false;
	/**
	 * Selection mode shows the select icon and hides the buy button on every row.
	 */
	private boolean isSelect = false;
	
	private ShopListFragment shopListFragment;
	
	public ShopListAdapter(Context context,ShopListFragment shopListFragment) {
		this.context = context;
		this.shopListFragment = shopListFragment;
	}
	
	@Override
	public int getCount() {
		return getCount(goodsList);
	}

	@Override
	public Object getItem(int position) {
		return getItem(position, goodsList);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses the holder stored as the view's tag when convertView is recycled. It inflates and
	 * tags a new one only when convertView is null.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopListGoods goods = goodsList.get(position);
		ViewHolder holder  = null;
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_list_lv, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Captures the row's views so the handler can update the countdown without calling getView
		// again.
		CountDownBean countDownBean = new CountDownBean();
		countDownBean.setPosition(position);
		countDownBean.setLockTime(goods.getLockTime());
		countDownBean.setTvTime(holder.tvTime);
		countDownBean.setBtnQiang(holder.btnGoQiang);
		countDownBeanList.add(countDownBean);
		
		if(isSelect){
			holder.ivSelect.setVisibility(View.VISIBLE);
			holder.btnGoQiang.setVisibility(View.GONE);
		}else{
			holder.ivSelect.setVisibility(View.GONE);
			holder.btnGoQiang.setVisibility(View.VISIBLE);
		}
		
		
		if (HHApplication.showBrand) {
			holder.tvBrand.setVisibility(View.VISIBLE);
			holder.tvBrand.setText(goods.getBrandName());
		} else {
			holder.tvBrand.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(goods.getTitle());
		holder.tvPrice.setText("￥" + goods.getAppPrice());
		holder.tvMall.setText(goods.getMallName());
		holder.tvOriginalPrice.setText("￥" + goods.getOriginalPrice());
		holder.tvFlMoney.setText(goods.backFanLi());
		// The bar is scaled to the item's stock. For example, a num of 50 with 20 bought fills
		// 40%.
		int jdNum = goods.getNum();
		holder.pbNum.setMax(jdNum);
		holder.pbNum.setProgress(goods.getBuyGoodsNum());
		holder.tvNum
				.setText(Html.fromHtml(String.format(context.getResources()
						.getString(R.string.home_yq_num), goods.getBuyGoodsNum())));
		// A state matching none of the four branches leaves tvState and the button as the recycled
		// view last had them.
		int state = goods.getState();
		if (GoodsSaleStateEnum.NORMAL.getValue() == state) {
			holder.tvState.setVisibility(View.INVISIBLE);
			holder.btnGoQiang.setText("去购买");
			holder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
			holder.btnGoQiang.setEnabled(true);
		} else if (GoodsSaleStateEnum.TENSION.getValue() == state) {

			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvState.setText("库存紧张");
			holder.btnGoQiang.setText("去购买");
			holder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
			holder.btnGoQiang.setEnabled(true);
		} else if (GoodsSaleStateEnum.ROB_OUT.getValue() == state) {

			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvState.setText("还有机会");
			holder.btnGoQiang.setText("已抢光");
			holder.btnGoQiang.setBackgroundResource(R.drawable.common_btn_gray);
			holder.btnGoQiang.setEnabled(false);
		} else if (GoodsSaleStateEnum.SOLD_OUT.getValue() == state) {
			
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvState.setText("已抢光");
			holder.btnGoQiang.setText("已抢光");
			holder.btnGoQiang.setBackgroundResource(R.drawable.common_btn_gray);
			holder.btnGoQiang.setEnabled(false);
		}
		
		// The badge shows only when the item is marked for new users and the current user is new.
		if (goods.getForNewOne() == 1) {
			if (isNewUser) {
				holder.ivNewFlg.setVisibility(View.VISIBLE);
			} else {
				holder.ivNewFlg.setVisibility(View.GONE);
			}
		} else {
			holder.ivNewFlg.setVisibility(View.GONE);
		}
		
		ImageLoader.load(holder.ivPic, goods.getPicUrl());
		
		// The icon's background follows each item's own select flag, so the icon stays right as
		// views are recycled.
		if(goods.isSelect()){
			holder.ivSelect.setBackgroundResource(R.mipmap.list_selected);
		}else{
			holder.ivSelect.setBackgroundResource(R.mipmap.list_default);
		}
		
		
		// The countdown block runs after the state block and overrides its button text and
		// background, but not its enabled state. 10 minutes is 600,000 ms. For example, a lock
		// time of 1,000,000 read at 1,300,000 leaves 300,000 ms.
		long gapTime = 10 * 60 * 1000L;
		long leftTime = countDownBean.getLockTime() + gapTime - System.currentTimeMillis();
		// Exactly zero left counts as timed out.
		if(leftTime<=0){
			//超时
			holder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.list_notice, 0, 0, 0);
			holder.tvTime.setText(Html.fromHtml(context.getString(R.string.shop_list_out_time)));
			
			holder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.red));
			holder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_red2);
			holder.btnGoQiang.setText("重新抢购");
		}else{
			//正常
			holder.tvTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.list_clock, 0, 0, 0);
			// DateUtil.formatCountDown turns the remaining milliseconds into display text, which
			// is placed into the HTML string template.
			String format = String.format(context.getString(R.string.shop_list_count_time), DateUtil.formatCountDown(leftTime));
			holder.tvTime.setText(Html.fromHtml(format));
			
			holder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.white));
			holder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
			holder.btnGoQiang.setText("去抢购");
		}
		
		return convertView;
	}
	
	/**
	 * The no-argument Handler is bound to the Looper of the thread that builds the adapter. Its
	 * tick therefore runs on that thread and can touch the row views. Message 1 is the only case
	 * handled.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				boolean isCountDown = false;
				for(int i =0; i < countDownBeanList.size(); i++){
					CountDownBean countDownBean = countDownBeanList.get(i);
					// 10 minutes (600,000 ms) after the lock time, as in getView.
					long gapTime = 10 * 60 * 1000L;
					long leftTime = countDownBean.getLockTime() + gapTime - System.currentTimeMillis();
					TextView tvTime = countDownBean.getTvTime();
					TextView btnQiang = countDownBean.getBtnQiang();
					if(leftTime<=0){
						//超时
						tvTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.list_notice, 0, 0, 0);
						tvTime.setText(Html.fromHtml(context.getString(R.string.shop_list_out_time)));
						
						btnQiang.setTextColor(context.getResources().getColor(R.color.red));
						btnQiang.setBackgroundResource(R.drawable.corner_box_red2);
						btnQiang.setText("重新抢购");
					}else{
						//正常
						isCountDown = true;
						tvTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.list_clock, 0, 0, 0);
						String format = String.format(context.getString(R.string.shop_list_count_time), DateUtil.formatCountDown(leftTime));
						tvTime.setText(Html.fromHtml(format));
						
						btnQiang .setTextColor(context.getResources().getColor(R.color.white));
						btnQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
						btnQiang.setText("去抢购");
					}
				}
				// The loop ends on its own once every bean has expired, or once stopCountDown
				// clears the flag.
				if(countDown){
					if(isCountDown){
						startCountDown(1000L);
					}
					
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * The beans are cleared before notifyDataSetChanged, so the list holds only records from the
	 * rows that get rebuilt. A tick starts only for a non-empty list.
	 */
	public void refresh(List<ShopListGoods> goods) {
		isNewUser = HHApplication.isNewUser();
		this.goodsList = goods;
		countDownBeanList.clear();
		notifyDataSetChanged();
		if (!goodsList.isEmpty()) {
			// stopCountDown then startCountDown(0) sets the flag back to true and queues an
			// immediate tick.
			stopCountDown();
			startCountDown(0);
		}
	}
	
	//开始倒计时
	public void startCountDown(long time){
		// Sets the flag and posts message 1 after time milliseconds. A value of 0 runs on the
		// Looper's next pass.
		countDown = true;
		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, time);
	}
	
	//结束倒计时
	public void stopCountDown(){
		// Only clears the flag. A tick already queued still redraws once but does not queue
		// another.
		countDown=false;  
	}
	
	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Does not call notifyDataSetChanged. The caller must refresh the list for the icon and button
	 * visibility to change.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * Built only when a row is inflated, then kept as that view's tag. Its fields are filled by
	 * the generated ViewBinder.
	 */
	@SuppressWarnings("unused")
	static class ViewHolder {
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.iv_select)
		ImageView ivSelect;
		@Bind(R.id.iv_pic)
		HHImageView ivPic;
		@Bind(R.id.iv_newFlag)
		ImageView ivNewFlg;
		@Bind(R.id.tv_mall)
		TextView tvMall;
		@Bind(R.id.tv_brand)
		TextView tvBrand;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.ll_title)
		LinearLayout llTitle;
		@Bind(R.id.tv_price)
		TextView tvPrice;
		@Bind(R.id.tv_original_price)
		TextView tvOriginalPrice;
		@Bind(R.id.tv_fl_money)
		TextView tvFlMoney;
		@Bind(R.id.pb_num)
		ProgressBar pbNum;
		@Bind(R.id.tv_num)
		TextView tvNum;
		@Bind(R.id.tv_state)
		TextView tvState;
		@Bind(R.id.btn_go_qiang)
		TextView btnGoQiang;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			// The strike-through is set once per inflated view, because recycled views keep their
			// holder.
			tvOriginalPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
	}
}
