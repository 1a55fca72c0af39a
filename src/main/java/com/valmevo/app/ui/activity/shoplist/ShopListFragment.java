/*
 * Shows the user's shopping list in a pull-to-refresh list. Pages are loaded through a
 * GoodsPresenter, which calls back into onShopListSuccess or onShopListFailure. goodsList is the
 * fragment's copy of the loaded items: it is rebuilt on a first page, extended on later pages, and
 * read by position in the tap handlers. Tapping tv_right toggles an edit mode, in which item taps
 * flip selection and keep the select-all box in sync. tv_del or a long press sends goods ids for
 * deletion, and a successful delete reloads page 1. Outside edit mode, tapping an in-stock item
 * requests a buy rule and opens the purchase flow.
 */
package com.valmevo.app.ui.activity.shoplist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.presenter.goods.GoodsPresenter;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.ShopListGoods;
import com.valmevo.app.ui.activity.my.myorder.EmptyLayout;
import com.valmevo.app.ui.common.BaseFragment;
import com.valmevo.app.ui.view.shoplist.IShopListView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.ListUtils;
import com.valmevo.support.util.ScreenUtil;
import com.valmevo.support.util.ViewUtils;
import com.valmevo.support.view.HHPullToRefreshView;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 清单
 *
 */
public class ShopListFragment extends BaseFragment implements IShopListView,
        HHPullToRefreshView.OnPullToRefreshListener {

    @Bind(R.id.btn_left)
    TextView btnLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lv_goods)
    HHPullToRefreshView lvGoods;
    @Bind(R.id.ll_empty)
    EmptyLayout llEmpty;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    @Bind(R.id.ck_all_select)
    CheckBox ckAllSelect;

    private ShopListAdapter shopListAdapter;

    /**
     * The last page response received, possibly null. onLoadMore asks for the page after its
     * number and does nothing while it is null.
     */
    private Page<ShopListGoods> page;

    private GoodsPresenter goodsPresenter;

    /**
     * Holds every item loaded so far across pages. Click handlers index into it with the list
     * position.
     */
    private List<ShopListGoods> goodsList = new ArrayList<>();
    /**
     * The item most recently tapped. onBuyGoodsSuccess falls back to it when saving the buy rule
     * throws.
     */
    private ShopListGoods goods;

    /**
     * Toggles the adapter's selection mode, the tv_right label and the visibility of the select
     * bar together, so all three always agree. The adapter is then notified so rows are redrawn
     * for the new mode.
     */
    private void edit() {
        if (!shopListAdapter.isSelect()) {
            shopListAdapter.setSelect(true);
            tvRight.setText(R.string.cancel);
            rlSelect.setVisibility(View.VISIBLE);
            ViewUtils.show(rlSelect);

        } else {
            shopListAdapter.setSelect(false);
            tvRight.setText(R.string.edit);
            rlSelect.setVisibility(View.GONE);
            ViewUtils.hide(rlSelect);
        }
        shopListAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnBuyGoodsFailure(ApiError error) {
        showTip(error.getErrorMessage());
    }

    public CheckBox getCkAllSelect() {
        return ckAllSelect;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.title_shop_list);
        tvRight.setText(R.string.edit);

        llEmpty.setEmptyTip("您的清单是空的,快去逛逛吧");

        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventInfo.postEvent(1, null);
            }
        });

        // Footer hint row with 15dp left and bottom padding and a 5dp gap next to its icon.
        TextView tvFooter = new TextView(getActivity());
        int padding = ScreenUtil.dp2px(getActivity(), 15);
        tvFooter.setPadding(padding, 0, 0, padding);
        tvFooter.setCompoundDrawablePadding(ScreenUtil.dp2px(getActivity(), 5));
        tvFooter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.list_explain, 0, 0, 0);
        tvFooter.setText("下单即返 分享即赚");

        // The footer is added as not selectable, and it is added before the adapter is set.
        lvGoods.addFooterView(tvFooter, null, false);
        shopListAdapter = new ShopListAdapter(getActivity(), this);
        lvGoods.setAdapter(shopListAdapter);
        lvGoods.setOnPullToRefreshListener(this);

        // The same presenter serves both the list calls and the buy call, so every result callback
        // lands in this fragment.
        goodsPresenter = new GoodsPresenter()
                .setShopListView(this)
                .setGoodsBuyView(this);

        lvGoods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The delete request goes out only after the right-hand dialog button confirms it.
                // The left button does nothing.
                MessageDialogs.showConfirmWithEffect(getActivity(), "提示", "您确定要删除该商品？", Effectstype.Fall, new MessageDialogs.DialogClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {

                        // Sends a single-element id list, using the same presenter call as the
                        // bulk delete in onClick.
                        ShopListGoods goods = goodsList.get(position);
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(goods.getGoodsId() + "");
                        goodsPresenter.deleteShopList(getActivity(), ids);
                    }
                });
                return true;
            }
        });

        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the field before branching, so a later buy callback can still reach
                // the tapped item.
                goods = goodsList.get(position);

                if (shopListAdapter.isSelect()) {

                    if (goods.isSelect()) {
                        goods.setSelect(false);
                        shopListAdapter.notifyDataSetChanged();
                    } else {
                        goods.setSelect(true);
                        shopListAdapter.notifyDataSetChanged();
                    }

                    // Counts the selected items so the select-all box is checked only when every
                    // item is selected. For example, 3 of 3 checks it and 2 of 3 unchecks it.
                    int num = 0;

                    for (ShopListGoods goods : goodsList) {
                        num = goods.isSelect() ? num + 1 : num;
                    }

                    if (num == goodsList.size()) {
                        ckAllSelect.setChecked(true);
                    } else {
                        ckAllSelect.setChecked(false);
                    }

                } else {
                    goods = goodsList.get(position);

                    // Out-of-stock items ignore the tap. Otherwise a buy is requested for quantity
                    // 1 with an empty string argument.
                    if (!goods.isOut()) {
                        goodsPresenter.requestBuyGoods(getActivity(), goods.getGoodsId(), 1, "");
                    }
                }
            }
        });

        // A click listener is used here rather than a checked-change listener. setChecked calls
        // from item taps therefore do not push the box state back onto every item; only the user's
        // own tap on the box does.
        ckAllSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (ShopListGoods goods : goodsList) {
                    goods.setSelect(ckAllSelect.isChecked());
                }
                shopListAdapter.refresh(goodsList);
            }
        });

        ckAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // First load of page 1 after the list, adapter and presenter are set up.
        goodsPresenter.loadShopList(getActivity(), 1);
    }

    @Override
    public void onBuyGoodsSuccess(BuyRule buyRule) {
        // Saves the rule, tagged as coming from the shop list, and then opens the purchase flow.
        try {
            buyRule.setFrom("shoplist");
            HHApplication.saveBuyRule(buyRule);
            BuyRule.goBuy(getActivity());
        } catch (Exception e) {
            // If saving throws, the tapped item is attached to the rule, the purchase flow still
            // opens, and the error message is logged.
            buyRule.setGoods(goods);
            BuyRule.goBuy(getActivity());
            Logger.d("购买规则异常 = " + e.getMessage());
        }
    }

    @OnClick({R.id.tv_right, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                edit();
                break;

            case R.id.tv_del:

                // Collects the ids of the selected items as strings. If none are selected, the
                // user sees a tip and no request is sent.
                ArrayList<String> ids = new ArrayList<>();

                for (ShopListGoods goods : goodsList) {
                    if (goods.isSelect()) {
                        ids.add(goods.getGoodsId() + "");
                    }
                }

                if (ListUtils.isEmpty(ids)) {
                    showTip("请选择要删除的商品");
                    return;
                }

                goodsPresenter.deleteShopList(getActivity(), ids);
                break;
        }
    }

    @Override
    public void onDelShopListSuccess(Void rs) {
        showTip("删除成功");
        // Edit mode is left and the select-all box is cleared only if the delete came from edit
        // mode. A long-press delete outside edit mode changes neither.
        if (shopListAdapter.isSelect()) {
            edit();
            ckAllSelect.setChecked(false);
        }
        onRefresh();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the inherited rootView before super.onCreateView runs. The
        // event subscription made here lasts until onDestroy.
        rootView = inflater.inflate(R.layout.fragment_shop_list, container, false);
        EventInfo.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventInfo.unRegister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The adapter's countdown stops while the fragment is hidden and restarts from 0L when it
        // is shown again.
        if (hidden) {
            shopListAdapter.stopCountDown();
        } else {
            shopListAdapter.startCountDown(0L);
        }
    }

    @Override
    public void onLoadMore() {
        if (page != null) {
            goodsPresenter.loadShopList(getActivity(), page.getPageNum() + 1);
        }
    }

    @Override
    public void onRefresh() {
        goodsPresenter.loadShopList(getActivity(), 1);
    }

    @Subscribe
    public void onRefreshShopList(EventInfo eventInfo) {
        // Only event id 2 reloads the list; any other id is ignored.
        if (2 == eventInfo.getEventId()) {
            onRefresh();
        }
    }

    @Override
    public void onShopListFailure(ApiError error) {
        showTip(error.getErrorMessage());
        // A failure ends the refresh as empty with no next page, and the loaded items are left as
        // they are.
        lvGoods.onRefreshComplete(true, false);
    }

    /**
     * A first page replaces goodsList and swaps the empty view for the list. Later pages append.
     * An empty first page empties the list and shows the empty view, while an empty later page
     * leaves the current items. A null response ends the refresh as empty with no next page.
     */
    @Override
    public void onShopListSuccess(Page<ShopListGoods> response) {
        boolean isEmpty = false;
        boolean haveNext = false;

        page = response;

        if (null != response) {
            haveNext = response.isHaveNext();

            List<ShopListGoods> goods = response.getList();

            if (ListUtils.isEmpty(goods)) {
                if (response.isFirst()) {
                    goodsList.clear();
                    shopListAdapter.refresh(goodsList);
                    llEmpty.setVisibility(View.VISIBLE);
                    lvGoods.setVisibility(View.GONE);
                }
                isEmpty = true;

            } else {
                if (!response.isFirst()) {
                    goodsList.addAll(goods);

                } else {
                    goodsList.clear();
                    goodsList.addAll(goods);
                    llEmpty.setVisibility(View.GONE);
                    lvGoods.setVisibility(View.VISIBLE);
                }
                // The adapter always receives the whole list. For example, a second page of 10
                // after 20 loaded items hands it 30.
                shopListAdapter.refresh(goodsList);
            }
            lvGoods.onRefreshComplete(isEmpty, haveNext);
        } else {
            lvGoods.onRefreshComplete(true, haveNext);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on each start, so the edit button is shown only while the user is logged in,
        // overriding the VISIBLE set in onActivityCreated.
        if (HHApplication.isLoggedIn()) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        showTip(isVisibleToUser + "");
    }
}
