/*
 * Shows a list of Goods as rows on the home screen. refresh stores the list and the new-user flag,
 * then asks the list to redraw. getView reuses or inflates a row, keeps its ViewHolder in the
 * row's tag, and fills it from the Goods at that position. A row shows its time header only when
 * its time differs from the previous row's. The stock bar comes from the goods counts, and the buy
 * button's text, colour and enabled state follow the sale state. Row clicks go to the listener set
 * through setOnItemClickListener.
 */
package com.valmevo.app.ui.activity.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.GoodsSaleStateEnum;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.view.HHImageView;

import java.util.List;

public class HomeGoodsLvAdapter extends BaseAdapter {
    /**
     * Replaced as a whole by refresh. The adapter keeps the caller's list itself rather than a
     * copy, so getView reads whatever that list holds at draw time.
     */
    private List<Goods> data;
    private Context context;
    private boolean isNewUser = false;
    /**
     * Read at click time rather than when the row is bound, so setting it later also affects rows
     * already on screen.
     */
    public AdapterView.OnItemClickListener onItemClickListener;

    public HomeGoodsLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * The new-user flag is read only here, so a change in HHApplication.isNewUser() shows up after the
     * next refresh.
     */
    public void refresh(List<Goods> data) {
        isNewUser = HHApplication.isNewUser();
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return super.getCount(data);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position, data);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a given Goods across a refresh.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_goods_lv, null);
            viewHolder = new ViewHolder(convertView);
            // The holder rides in the tag so that a recycled row skips the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Goods goods = data.get(position);
        // 今日商品屏蔽掉抢购时间，但是已经过开抢时间，被分在非今日的商品
        if (!HHApplication.showDate || goods.isTodayGoods() || !goods.isStart()) {
            viewHolder.llGoodsTime.setVisibility(View.GONE);
        }else {
            // The comparison uses the previous row's showTime even when that row hid its own
            // header. Example: times A, A, B give row 0 a header A, row 1 none and row 2 a header
            // B. showTime of the previous Goods must not be null.
            if (position >= 1) {
                String preTime = data.get(position-1).showTime();
                String currentTime = goods.showTime();
                if(preTime.equals(currentTime)){
                    //和上个相同就隐藏
                    viewHolder.llGoodsTime.setVisibility(View.GONE);
                }else {
                    viewHolder.llGoodsTime.setVisibility(View.VISIBLE);
                    viewHolder.tvGoodsTime.setText(currentTime);
                }
            }else {
                viewHolder.llGoodsTime.setVisibility(View.VISIBLE);
                viewHolder.tvGoodsTime.setText(goods.showTime());
            }
        }

        viewHolder.tvBrand.setText(goods.getBrandName());
        viewHolder.tvTitle.setText(goods.getTitle());
        // Appending an empty string passes the price to setText as text.
        viewHolder.tvPrice.setText(goods.getAppPrice()+"");
        viewHolder.tvMall.setText(goods.getMallName());
        viewHolder.tvOriginalPrice.setText("￥"+goods.getOriginalPrice());
        viewHolder.tvFlMoney.setText(goods.backFanLi());

        int max = goods.getNum();
        // Sold count is total minus remaining plus locked. For example, num 100, residue 30 and
        // lock 5 give 75 on a bar of max 100, and 75 also fills the tvYqNum text.
        int progress = max - goods.getResidueNum() + goods.getLockGoodsSize();
        viewHolder.pbNum.setMax(max);
        viewHolder.pbNum.setProgress(progress);
        // Html.fromHtml lets markup in the string resource style the formatted number.
        viewHolder.tvYqNum.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.home_yq_num), progress)));
        viewHolder.tvDyrReward.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.dyr_reward), goods.spokespersonReward())));

        // The tag shows only when the goods flag equals 1 and the user was new at the last
        // refresh. Both other paths hide it explicitly, because a recycled row may still show it.
        if (goods.getForNewOne() == 1) {
            if (isNewUser) {    //符合条件的显示
                viewHolder.ivNewFlg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivNewFlg.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivNewFlg.setVisibility(View.GONE);
        }

        // Goods not yet started swap the buy button and stock block for the watch button and limit
        // text. The mask hidden here can still be turned on by the sale-state block below.
        if (!goods.isStart()) {

            viewHolder.btnGoQiang.setVisibility(View.GONE);
            viewHolder.btnGoWatch.setVisibility(View.VISIBLE);
            viewHolder.tvGoodsLimit.setVisibility(View.VISIBLE);
            viewHolder.fmMask.setVisibility(View.GONE);
            viewHolder.tvGoodsLimit.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.home_limit), goods.getNum())));
            viewHolder.llKuCun.setVisibility(View.GONE);

        } else {
            viewHolder.btnGoQiang.setVisibility(View.VISIBLE);
            viewHolder.btnGoWatch.setVisibility(View.GONE);
            viewHolder.tvGoodsLimit.setVisibility(View.GONE);
            viewHolder.llKuCun.setVisibility(View.VISIBLE);
        }

        // A state matching none of the four values below leaves tvState, fmMask and btnGoQiang as
        // the recycled row had them.
        int saleState = goods.getState();

        if (GoodsSaleStateEnum.NORMAL.getValue().intValue() == saleState) {
            viewHolder.tvState.setVisibility(View.INVISIBLE);
            viewHolder.fmMask.setVisibility(View.GONE);
            viewHolder.btnGoQiang.setText("马上抢");
            viewHolder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
            viewHolder.btnGoQiang.setEnabled(true);
        } else if (GoodsSaleStateEnum.TENSION.getValue().intValue() == saleState) {
            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.fmMask.setVisibility(View.GONE);
            viewHolder.tvState.setText("库存紧张");
            viewHolder.btnGoQiang.setText("马上抢");
            viewHolder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
            viewHolder.btnGoQiang.setEnabled(true);
        } else if (GoodsSaleStateEnum.ROB_OUT.getValue().intValue() == saleState) {
            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.fmMask.setVisibility(View.GONE);
            viewHolder.tvState.setText("还有机会");
            viewHolder.btnGoQiang.setText("还有机会");
            viewHolder.fmMask.setVisibility(View.GONE);
            viewHolder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_red2);
            // Disabling only the button leaves the whole-row click from convertView working in
            // this state.
            viewHolder.btnGoQiang.setEnabled(false);
        } else if (GoodsSaleStateEnum.SOLD_OUT.getValue().intValue() == saleState) {
            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.fmMask.setVisibility(View.VISIBLE);
            viewHolder.tvState.setText("已抢光");
            viewHolder.btnGoQiang.setText("已抢光");
            viewHolder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.btnGoQiang.setBackgroundResource(R.drawable.common_btn_gray);
            viewHolder.btnGoQiang.setEnabled(false);
        }
        // Runs on every bind, so a recycled row's image is replaced.
        ImageLoader.display(viewHolder.ivPic, goods.getPicUrl());
        // A new listener is set on each bind to capture this position. It replaces the one left by
        // the row's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Parent and view are passed as null and the id as 0, so the listener can rely
                    // only on position.
                    onItemClickListener.onItemClick(null, null, position, 0);
                }
            }
        });

        return convertView;
    }

    /**
     * Fields stay package-private so the ViewBinder in this package can assign them.
     */
    class ViewHolder {

        @Bind(R.id.ll_goods_time)
        LinearLayout llGoodsTime;
        @Bind(R.id.tv_goods_time)
        TextView tvGoodsTime;
        @Bind(R.id.iv_newFlag)
        ImageView ivNewFlg;
        @Bind(R.id.iv_pic)
        HHImageView ivPic;
        @Bind(R.id.tv_brand)
        TextView tvBrand;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @Bind(R.id.tv_fl_money)
        TextView tvFlMoney;
        @Bind(R.id.progress_num)
        ProgressBar pbNum;
        @Bind(R.id.tv_yqNum)
        TextView tvYqNum;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_mall)
        TextView tvMall;
        @Bind(R.id.fm_mask)
        FrameLayout fmMask;
        @Bind(R.id.ll_kucun)
        LinearLayout llKuCun;
        @Bind(R.id.tv_dyr_reward)
        TextView tvDyrReward;
        @Bind(R.id.tv_goodsLimit)
        TextView tvGoodsLimit;
        @Bind(R.id.btn_go_watch)
        TextView btnGoWatch;
        @Bind(R.id.btn_go_qiang)
        TextView btnGoQiang;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Applied once per inflated row and kept through recycling, since later binds only
            // change the text. setFlags replaces all paint flags with these two.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
