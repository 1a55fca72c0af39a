/*
 * Feeds a ListView of flash-sale goods, inflating each row once and reusing it through a holder
 * stored in the view's tag. refresh stores the list, first moving the goods whose id is in
 * MiaoShaFragment.clickGoodsId to the front and clearing that id, and records new-user status
 * before notifying the list. It must run before rows are drawn, since getView indexes the list
 * directly. getView fills each row from a Goods and the display flags in HHApplication, choosing
 * the not-started or started layout first and then applying the sale-state buttons. Row taps go to
 * the optional onItemClickListener, and share taps go to ShareBtnClickListener, which routes by
 * login and spokesperson type.
 */
package com.valmevo.app.ui.activity.miaosha;

import android.content.Context;
import android.content.Intent;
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
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.dyr.DYRIntroH5Activity;
import com.valmevo.app.ui.activity.my.dyr.GoodsDYRShareQRActivity;
import com.valmevo.app.ui.common.BaseAdapter;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商品列表
 */
public class SeckillGoodsLvAdapter extends BaseAdapter {

    /**
     * Public, and read inside each row's click handler at click time, so setting it after rows are
     * drawn still takes effect. Null means row taps do nothing.
     */
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Set only by refresh; getView calls data.get without a check.
     */
    private List<Goods> data;
    private Context context;
    /**
     * Copy of HHApplication.isNewUser taken in refresh, so the new-user badge reflects the status
     * at the last refresh, not at draw time.
     */
    private boolean isNewUser = false;


    public SeckillGoodsLvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getCount(data);
    }

    @Override
    public Object getItem(int position) {
        return getItem(position, data);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SeckillGoodsLvAdapter.ViewHolder holder = null;
        // A view is inflated and bound only when the list has nothing to recycle. A recycled view
        // carries its holder in the tag, so every visibility and text below must be set on each
        // call, or the row shows the previous goods' values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_goods_lv, null);
            holder = new SeckillGoodsLvAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SeckillGoodsLvAdapter.ViewHolder) convertView.getTag();
        }
        final Goods goods = data.get(position);

        // The date header appears only when dates are enabled, the goods is not today's and the
        // sale has started. Among those rows, it shows on the first row and wherever showTime
        // differs from the row above: times 10:00, 10:00, 12:00 at positions 0 to 2 give headers
        // at 0 and 2 only.
        if (!HHApplication.showDate || goods.isTodayGoods() || !goods.isStart()){
            holder.llGoodsTime.setVisibility(View.GONE);
        } else {
            if (position >= 1) {

                // Compares with the previous row's showTime whatever that row's own header state
                // is, so the order set in refresh decides where headers fall.
                String last = data.get(position - 1).showTime();
                String current = goods.showTime();
                if (last.equals(current)) {
                    holder.llGoodsTime.setVisibility(View.GONE);
                } else {
                    holder.llGoodsTime.setVisibility(View.VISIBLE);
                    holder.tvGoodsTime.setText(current);
                }
            } else {
                holder.llGoodsTime.setVisibility(View.VISIBLE);
                holder.tvGoodsTime.setText(goods.showTime());
            }
        }

        if (HHApplication.showBrand) {
            holder.tvBrand.setVisibility(View.VISIBLE);
            holder.tvBrand.setText(goods.getBrandName() + " ");
        } else {
            holder.tvBrand.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(goods.getTitle());
        holder.tvPrice.setText(goods.getAppPrice() + "");
        holder.tvMall.setText(goods.getMallName());

        holder.tvOriginalPrice.setText("￥" + goods.getOriginalPrice());
        holder.tvFlMoney.setText(goods.backFanLi());

        final int num = goods.getNum();
        // The bar's maximum is the stock count and its progress is the number bought. With num 50
        // and 20 bought, the bar is two fifths full.
        holder.pbNum.setMax(num);
        holder.pbNum.setProgress(goods.getBuyGoodsNum());
        // The string resource is a format pattern filled with the bought count and then parsed as
        // HTML, so markup in the resource can style the number.
        holder.tvYqNum.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.home_yq_num),goods.getBuyGoodsNum())));
        holder.tvDyrReward.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.dyr_reward), goods.spokespersonReward())));

        // The new-user badge needs both forNewOne equal to 1 and the recorded isNewUser; every
        // other combination hides it.
        if (goods.getForNewOne() == 1) {
            //新用户标签的显示
            if (isNewUser) {
                holder.ivNewFlg.setVisibility(View.VISIBLE);
            } else {
                holder.ivNewFlg.setVisibility(View.GONE);
            }
        } else {
            holder.ivNewFlg.setVisibility(View.GONE);
        }

        // Picks the layout by whether the sale has started. Not started shows the watch button,
        // the limit text and llNoStart; started shows the grab button, the stock row and llStart.
        // The state block below runs afterwards and its settings win, so, for example, sold-out
        // goods show btnGoQiang even before the start.
        if (!goods.isStart()) {
            //活动没开始
            holder.btnGoQiang.setVisibility(View.GONE);
            holder.btnGoWatch.setVisibility(View.VISIBLE);
            holder.tvGoodsLimit.setVisibility(View.VISIBLE);
            holder.fmMask.setVisibility(View.GONE);
            holder.tvGoodsLimit.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.home_limit),goods.getNum())));

            holder.llKuCun.setVisibility(View.GONE);
            holder.llStart.setVisibility(View.GONE);
            holder.llNoStart.setVisibility(View.VISIBLE);
            holder.btnZw.setVisibility(View.GONE);

        } else {
            //活动已经开始
            holder.btnGoQiang.setVisibility(View.VISIBLE);
            holder.btnGoWatch.setVisibility(View.GONE);
            holder.tvGoodsLimit.setVisibility(View.GONE);
            holder.llKuCun.setVisibility(View.VISIBLE);
            holder.llStart.setVisibility(View.VISIBLE);
            holder.llNoStart.setVisibility(View.GONE);
            holder.btnZw.setVisibility(View.GONE);
        }

        // Each branch sets the state label, mask, grab button text, colour, background, enabled
        // flag and share button together, because a recycled row may carry another state's
        // settings.
        int state = goods.getState();

        if (GoodsSaleStateEnum.NORMAL.getValue() == state) {
            holder.tvState.setVisibility(View.INVISIBLE);
            holder.fmMask.setVisibility(View.GONE);
            holder.btnGoQiang.setText("马上抢");
            holder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
            holder.btnGoQiang.setEnabled(true);
            holder.btnGoShare.setVisibility(View.VISIBLE);
            holder.btnZw.setVisibility(View.GONE);

        } else if (GoodsSaleStateEnum.TENSION.getValue() == state) {
            //库存紧张
            holder.tvState.setVisibility(View.VISIBLE);
            // Low stock is the only state that makes tvState visible, and it keeps the grab button
            // enabled as NORMAL does.
            holder.fmMask.setVisibility(View.GONE);
            holder.tvState.setText("库存紧张");
            holder.btnGoQiang.setText("马上抢");
            holder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
            holder.btnGoQiang.setEnabled(true);
            holder.btnGoShare.setVisibility(View.VISIBLE);
            holder.btnZw.setVisibility(View.GONE);

        } else if (GoodsSaleStateEnum.ROB_OUT.getValue() == state) {
            //抢光了->还有机会
            holder.tvState.setVisibility(View.INVISIBLE);
            // tvState gets text here but stays invisible, so only the disabled, red-outlined grab
            // button shows the wording.
            holder.fmMask.setVisibility(View.GONE);
            holder.tvState.setText("还有机会");
            holder.btnGoQiang.setText("还有机会");
            holder.fmMask.setVisibility(View.GONE);
            holder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.red));
            holder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_red2);
            holder.btnGoQiang.setEnabled(false);
            holder.btnGoShare.setVisibility(View.VISIBLE);
            holder.btnGoQiang.setVisibility(View.VISIBLE);
            holder.btnZw.setVisibility(View.GONE);

        } else if (GoodsSaleStateEnum.SOLD_OUT.getValue() == state) {
            //售罄了
            holder.tvState.setVisibility(View.INVISIBLE);

            // Sold-out goods with brandGroup 1 keep the red grab styling but disabled and without
            // the mask. All other sold-out goods get the grey button and the mask over the row.
            if (goods.getBrandGroup() == 1) {
                // 团购
                holder.fmMask.setVisibility(View.GONE);
                holder.btnGoQiang.setText("马上抢");
                holder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.white));
                holder.btnGoQiang.setBackgroundResource(R.drawable.corner_box_bg_red);
                holder.btnGoQiang.setEnabled(false);
                holder.btnGoQiang.setVisibility(View.VISIBLE);
                holder.btnGoShare.setVisibility(View.VISIBLE);
                holder.btnZw.setVisibility(View.GONE);
            } else {
                holder.fmMask.setVisibility(View.VISIBLE);
                //售完了
                holder.btnGoQiang.setText("抢光了");
                holder.btnGoQiang.setTextColor(context.getResources().getColor(R.color.white));
                holder.btnGoQiang.setBackgroundResource(R.drawable.common_btn_gray);
                holder.btnGoQiang.setEnabled(false);
                holder.btnGoQiang.setVisibility(View.VISIBLE);
                holder.btnGoShare.setVisibility(View.VISIBLE);
                holder.btnZw.setVisibility(View.GONE);
            }
        }

        //商品图片
        ImageLoader.display(holder.ivPic, goods.getPicUrl());
        // 点击通知
        convertView.setOnClickListener(new View.OnClickListener() {
            // The listener is created anew on each bind so it captures this row's final position.
            // Only the position is meaningful; parent and view are passed as null and the id as 0.
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(null,null,position,0);
                }
            }
        });
        // Both share buttons, in the started and not-started rows, get a listener tied to this
        // row's goods, replacing any listener left from a recycled row.
        holder.btnGoShare.setOnClickListener(new ShareBtnClickListener(goods));
        holder.btnGoShareNoStart.setOnClickListener(new ShareBtnClickListener(goods));

        return convertView;
    }

    /**
     * Takes the caller's list and may reorder it in place. When MiaoShaFragment.clickGoodsId is
     * set, each goods gets order 0 if its id matches and 100 otherwise, and the list is then
     * sorted by order.
     */
    public void refresh(List<Goods> data) {
        this.isNewUser = HHApplication.isNewUser();
        if(MiaoShaFragment.clickGoodsId != 0) {
            for(int i = 0; i < data.size(); i++) {
                Goods g = data.get(i);
                if(MiaoShaFragment.clickGoodsId == g.getGoodsId()) {
                    g.setOrder(0);
                }else {
                    g.setOrder(100);
                }
                data.set(i, g);
            }

            // Collections.sort is stable, so only matching goods move. Ids 7, 3, 9 with
            // clickGoodsId 3 become 3, 7, 9, and the rest keep their order.
            Collections.sort(data, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    Goods goodLhs = (Goods) lhs;
                    Goods goodsRhs = (Goods) rhs;
                    return goodLhs.getOrder().compareTo(goodsRhs.getOrder());
                }
            });
            // Clearing the id means the move happens on one refresh only; later refreshes keep the
            // list's own order.
            MiaoShaFragment.clickGoodsId = 0;
        }
        this.data = data;
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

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
        @Bind(R.id.btn_go_share)
        TextView btnGoShare;
        @Bind(R.id.btn_zw)
        TextView btnZw;
        @Bind(R.id.btn_go_share_no_start)
        TextView btnGoShareNoStart;

        @Bind(R.id.ll_start)
        LinearLayout llStart;
        @Bind(R.id.ll_no_start)
        LinearLayout llNoStart;


        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing. This runs
            // once per inflated view, since each holder is reused along with its view.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                    | Paint.ANTI_ALIAS_FLAG); //抗锯齿
        }
    }


    /**
     * Routes a share tap by login state and spokesperson type, holding the goods of the row it was
     * created for.
     */
    class ShareBtnClickListener implements View.OnClickListener {

        private Goods goods;

        public ShareBtnClickListener(Goods goods) {
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            // A logged-out user is sent to login and nothing else happens, so the tap must be
            // repeated after login.
            if (!HHApplication.isLoggedIn()) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                User user = HHApplication.getCurrentUser();
                // spokeType 0 gets a plain message. Type 1 gets a dialog whose right button opens
                // the introduction page and whose left button does nothing further. Any other
                // value opens the share QR screen.
                if (user.getSpokeType() == 0) {
                    MessageDialogs.showMessage(context, "购买一件商品后成为代言人，即可分享赚钱喽!");
                } else if (user.getSpokeType() == 1) {
                    MessageDialogs.showCustomConfirm(context, "温馨提示", "申请成为优品代言人，即可分享赚钱喽!", "知道了", "去申请"
                            , Effectstype.SlideBottom, new MessageDialogs.DialogClickListener() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    context.startActivity(new Intent(context, DYRIntroH5Activity.class));
                                }
                            });
                } else {
                    Intent intent = new Intent(context, GoodsDYRShareQRActivity.class);
                    // The goods travels under the key "goods", so the receiving screen must read
                    // that same key.
                    intent.putExtra("goods", goods);
                    context.startActivity(intent);
                }
            }
        }
    }
}
