/*
 * Runs one tab of MainActivity, showing the user's profile header, balance, order shortcuts, a
 * section that depends on the user's spoke type, and links to help, feedback and settings. On each
 * resume it checks HHApplication's login state. When logged in, it asks LoginPresenter to reload
 * unread news, user info and order counts, then renders from the cached user. Presenter results
 * come back through the IMyValmeVoView callbacks, which update the cache or the views again. An
 * event bus links it to the rest of the app: event 0 re-renders the logged-in state, event 8 sets
 * the unread badge, and event 4 is posted with the message count.
 */
package com.valmevo.app.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.OrderNum;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.QYHelper;
import com.valmevo.app.ui.activity.my.balance.AccountBalanceActivity;
import com.valmevo.app.ui.activity.my.dyr.DYRIntroH5Activity;
import com.valmevo.app.ui.activity.my.dyr.FansOrderActivity;
import com.valmevo.app.ui.activity.my.dyr.MyFansActivity;
import com.valmevo.app.ui.activity.my.dyr.ShareQRCodeActivity;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.setting.PersonSettingActivity;
import com.valmevo.app.ui.activity.my.setting.SetPasswordActivity;
import com.valmevo.app.ui.activity.my.setting.SettingActivity;
import com.valmevo.app.ui.activity.yd.YDHelper;
import com.valmevo.app.ui.common.BaseFragment;
import com.valmevo.app.ui.view.user.IMyValmeVoView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.util.ScreenUtil;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHImageView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IMyValmeVoView so LoginPresenter can hand results back to this fragment. The
 * presenter is built in onActivityCreated, after the views have been inflated.
 */
public class MyValmeVoFragment extends BaseFragment implements IMyValmeVoView {

	/**
	 * These fields are package-visible so the generated MyValmeVoFragment$$ViewBinder can assign
	 * them. Each id must match the one the binder looks up, and all of them are null again after
	 * the binder's unbind.
	 */
	@Bind(R.id.ll_top)
	LinearLayout llTop;//我的货好布局
	@Bind(R.id.btn_message)
	ImageButton btnMessage;//跳转消息中心
	@Bind(R.id.iv_header_pic) //用户头像
            HHImageView ivHeaderPic;
	@Bind(R.id.tv_nick_name)//用户名
            TextView tvNickName;
	@Bind(R.id.btn_login)//未登录情况下显示登录
            TextView btnLogin;
	@Bind(R.id.ll_money)//金钱信息的一个布局
            LinearLayout llMoney;
	@Bind(R.id.tv_id)//用户ID
            TextView tvId;
	@Bind(R.id.tv_balance)//余额。
            TextView tvBalance;
	@Bind(R.id.btn_jjdz)//将收到账的
            TextView btnJjdz;
	@Bind(R.id.tv_all_order)//全部
            TextView tvAllOrder;
	@Bind(R.id.tv_df_order)//待返
            TextView tvDfOrder;
	@Bind(R.id.tv_yf_order)//已反
            TextView tvYfOrder;
	@Bind(R.id.tv_error_order)//错误
            TextView tvErrorOrder;
	@Bind(R.id.tv_ssz_order)//申诉
            TextView tvSSZOrder;
	@Bind(R.id.tv_df_num)//待返的订单数量
            TextView tvDfNum;
	@Bind(R.id.tv_ssz_num)//申诉的订单数量
            TextView tvSszNum;
	@Bind(R.id.tv_error_num)//错误的订单数量
            TextView tvErrorNum;
	@Bind(R.id.ll_be_dyr)//立即成为
            LinearLayout llBeDyr;
	@Bind(R.id.can_dyr_dot)//是否显示成为代言人的点
            View canDyrDot;
	@Bind(R.id.ll_dyr)//代言人信息布局
            LinearLayout llDyr;
	@Bind(R.id.tv_dyr_reward)//累计奖励
            TextView tvDyrReward;
	@Bind(R.id.tv_fans_num)//粉丝数
            TextView tvFansNum;
	@Bind(R.id.tv_sale_money)//销量
            TextView tvSaleMoney;
	@Bind(R.id.tv_who_recommend)//谁推荐的
            TextView tvWhoRecommend;
	@Bind(R.id.ll_set_pwd)//设置密码提示布局
            LinearLayout llSetPwd;
	@Bind(R.id.fl_update_vertion)//版本升级布局
            FrameLayout flUpdateVertion;
	@Bind(R.id.v_update_dot)//版本更新点
            View vUpdateDot;
	@Bind(R.id.tv_update_vesion)//版本升级提示
            TextView tvUpdateVersion;
	@Bind(R.id.tv_unread)//未读
            TextView tvUnread;

	/**
	 * Created the first time the delayed guide runnable needs it, then reused for later guide
	 * checks.
	 */
	private YDHelper ydHelper;//引导帮助
	/**
	 * Assigned in onActivityCreated. onResume uses it, which works because a fragment's
	 * onActivityCreated runs before its onResume.
	 */
	private LoginPresenter userPresenter;//用户信息

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept in the inherited rootView field, which onLoginSuccess later
        // uses to wait for a layout pass. The view actually returned comes from the superclass.
        rootView = inflater.inflate(R.layout.fragment_my_valmevo, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         * 注册这个Fragment的事件
         */
        EventInfo.register(this);

        // The presenter receives this fragment as its view, so the IMyValmeVoView callbacks below
        // are where its results land.
        userPresenter = new LoginPresenter().setMyValmeVoView(this);

        /**是否有新版本*/
        AppVersion newVersion = (AppVersion) DataCache.get(getActivity(), "IS_UPDATE");
        if (newVersion != null) {
            vUpdateDot.setVisibility(View.VISIBLE);
            tvUpdateVersion.setText("发现新版本");
        } else {
            vUpdateDot.setVisibility(View.GONE);
            tvUpdateVersion.setText("");
        }
    }

	@Override
	public void onStart() {
		super.onStart();
	}

    @Override
    public void onResume() {
        super.onResume();
        // The three refreshes are only started here. The render just below uses whatever user is
        // already cached, and the callbacks redraw when fresh data is delivered.
        if(HHApplication.isLoggedIn()){
            userPresenter.loadNewsCount(getActivity());//刷新未读消息数
            userPresenter.refreshUserInfo(getActivity());//刷新用户信息
            userPresenter.refreshOrderNum(getActivity());//刷新各租状态订单数量
        }
        // The logged-in render can itself fall back to the logged-out view if the cached account
        // is disabled.
        if(!HHApplication.isLoggedIn()){
            onLoginFailure();
        }else{
            onLoginSuccess();
        }

    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated, so the bus stops delivering to this
        // fragment once it is destroyed.
        EventInfo.unRegister(this);
    }

	@OnClick({R.id.ll_all_order, R.id.btn_login, R.id.btn_jjdz,  R.id.iv_header_pic,R.id.btn_message,
			R.id.tv_df_order, R.id.tv_yf_order, R.id.tv_error_order, R.id.tv_ssz_order, R.id.ll_be_dyr,
			R.id.tv_dyr_tuiguang, R.id.ll_help, R.id.tv_feedback, R.id.ll_setting,
			R.id.ll_dyr_reward, R.id.ll_my_fans, R.id.ll_fans_order, R.id.ll_share_dyr_qrcode
			,R.id.tv_balance,R.id.tv_set_pwd_tip, R.id.btn_go_set_pwd})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) { /** 立即登录*/
            startActivity(new Intent(getActivity(), LoginActivity.class));
            AnalyticsHelper.recordAction(getActivity(), ActionEnum.我的货好_登录);

        } else if (view.getId() == R.id.tv_dyr_tuiguang) { /** 代言人计划*/
            H5Navigator.openH5(getActivity(), H5Navigator.spokesRuleUrl);
        } else if (view.getId() == R.id.ll_help) { /** 帮助*/
            // With no unread badge showing, the help entry opens the help web page; with the badge
            // visible, it opens customer service through QYHelper instead. Both branches record
            // the same analytics action.
            if(tvUnread.getVisibility() == View.GONE){
                H5Navigator.openH5(getActivity(),H5Navigator.helpUrl);
            }else {
                QYHelper.consultService(getActivity(),null,null,null);
            }
            AnalyticsHelper.recordAction(getActivity(), ActionEnum.我的货好_帮助与咨询);

        }else{
            // Every click except login, the spokesperson plan and help needs a logged-in user.
            // These are routed through openIfLoggedIn.
            openIfLoggedIn(view);
        }
    }

	/**
	 * 未登录的第一次绑定信息
	 */
	private void onLoginFailure() {
		// Resets every user-specific view to the logged-out look: money, ID, name, llDyr, the
		// password tip and all order badges are hidden, while the login button and llBeDyr are
		// shown.
		llMoney.setVisibility(View.GONE);
		tvId.setVisibility(View.GONE);
		btnLogin.setVisibility(View.VISIBLE);
		tvNickName.setVisibility(View.GONE);
		llDyr.setVisibility(View.GONE);
		llBeDyr.setVisibility(View.VISIBLE);
		llSetPwd.setVisibility(View.GONE);
		canDyrDot.setVisibility(View.GONE);
		tvSszNum.setVisibility(View.GONE);
		tvDfNum.setVisibility(View.GONE);
		tvErrorNum.setVisibility(View.GONE);
		btnMessage.setImageResource(R.mipmap.myhuohao_wxx);
		// Posting 0 as event 4 keeps other listeners' message count in step with the myhuohao_wxx
		// icon set just above, the same icon onNewsMessageSuccess uses for a zero count.
		EventInfo.postEvent(4, 0);
		// The avatar is reset to a fixed resource URI, so the previous user's picture is not left
		// on screen.
		ImageLoader.display(ivHeaderPic, "res://com.valmevo.app/2130903055");
	}

	/**
	 * 登陆成功的情况下绑定用户信息
	 */
	private void onLoginSuccess() {
		// Reads the cached user, not a parameter, which is why it can simply be called again after
		// the cache changes, from the refresh callback or from event 0.
		final User user = HHApplication.getCurrentUser();

		// State 0 marks a disabled account: the saved user is replaced with null, a tip is shown
		// and the logged-out view is drawn instead.
		if (user.getState() == 0) {
			HHApplication.saveUser(null);
			showTip("您的账号已被禁用，请联系客服。");
			onLoginFailure();
		} else {
			llMoney.setVisibility(View.VISIBLE);
			tvId.setVisibility(View.VISIBLE);

			btnLogin.setVisibility(View.GONE);
			tvNickName.setVisibility(View.VISIBLE);
			tvNickName.setText(user.getNick());
			tvId.setText("ID: " + user.getUserId());
			tvBalance.setText("余额: " + user.getBalance());
			btnJjdz.setText("即将到账: " +user.getWillMoney());

			// Spoke type 2 gets the llDyr stats panel in place of llBeDyr. If the two fan getters
			// return numbers, they are summed before the suffix is added, so 3 and 5 give "8人".
			if (user.getSpokeType() == 2) {
				llBeDyr.setVisibility(View.GONE);
				llDyr.setVisibility(View.VISIBLE);
				tvFansNum.setText(user.getFirstFans()+user.getSecondFans()+"人");
				tvDyrReward.setText(user.getSpokesTotalReward() + "元");
				tvSaleMoney.setText(user.getFansSalesTotal() + "元");

				// A blank parent name hides the recommender line rather than showing empty
				// brackets.
				if(StringUtil.isEmpty(user.getParentName())){
					tvWhoRecommend.setVisibility(View.GONE);
				}else{
					tvWhoRecommend.setVisibility(View.VISIBLE);
					tvWhoRecommend.setText(String.format("您是由【%s】推荐", user.getParentName()));
				}

			} else {
				tvBalance.setVisibility(View.VISIBLE);
				llDyr.setVisibility(View.GONE);
				// Other spoke types hide llDyr. Type 1 also shows the canDyrDot marker, and any
				// other type hides it.
				if (user.getSpokeType() == 1) {
					canDyrDot.setVisibility(View.VISIBLE);
				} else {
					canDyrDot.setVisibility(View.GONE);
				}
			}



            ImageLoader.display(ivHeaderPic, user.getHeaderPic());//显示头像

            // The host must be a MainActivity, or this cast throws. The guide is scheduled only
            // while the current tab is this fragment's tab.
            int tab = ((MainActivity) getActivity()).getCurrentTag();

			/**显示引导*/
			if (tab == MainActivity.TAG_FRAGMENT_MY_HUO_HAO) {
				// Waiting for a layout pass is what makes llTop.getHeight() meaningful, and the
				// guide is positioned from that height.
				rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// One layout is enough; a listener left on would post again on every layout.
						rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						// After layout, a further 300 ms passes before the guide shows. The tab is
						// read again inside because the user may have switched tabs in that time.
						rootView.postDelayed(new Runnable() {
							@Override
							public void run() {
                                boolean isDYR = false;
								// The screen may have closed during the delay.
								if (getActivity() == null) {
									return;
								}
								int tab = ((MainActivity) getActivity()).getCurrentTag();
								if (tab == MainActivity.TAG_FRAGMENT_MY_HUO_HAO) {
									// Spoke type 2 uses its own preference key, so a user who
									// becomes type 2 still sees that guide once, even after seeing
									// the plain one.
									String key = "YD_MYHUOHAO";
									if (user.getSpokeType() == 2) {
                                        key = "YD_MYHUOHAO_DYR";
                                        isDYR = true;
                                    }
									try {
                                        // The flag defaults to false, so the guide shows unless
                                        // true is already stored under the key; this runnable only
                                        // reads it. The dialog offset is llTop's height minus
                                        // 40dp: 600px minus 120px at density 3 gives 480px. Any
                                        // exception from the read or the dialog is caught and
                                        // ignored, and the guide simply does not appear.
                                        boolean isShowYd = (boolean) AppDataCleaner.get(getActivity(), key, false);
                                        if (!isShowYd) {
                                            if (ydHelper == null) {
                                                ydHelper = new YDHelper();
                                            }
                                            ydHelper.showMyValmeVoYdDialog(getActivity(), llTop.getHeight() - ScreenUtil.dp2px(getActivity(), 40),user.getBalance()+"",isDYR);
                                        }
                                    }catch (Exception e){}
								}
							}
						}, 300);
					}
				});
			}
		}
	}

	private void openIfLoggedIn(View view) {
		if(!HHApplication.isLoggedIn()){
			// Logged-out users get the login screen with request code 1 in place of the screen
			// they tapped.
			startActivityForResult(new Intent(getActivity(),LoginActivity.class),1);
		}else{
			// Covers each of the 18 ids onClick routes here, that is, all 21 bound click ids
			// except login, the plan page and help.
			switch (view.getId()) {
				case R.id.tv_balance: /**余额详情*/
					startActivity(new Intent(getActivity(), AccountBalanceActivity.class));
					break;
				case R.id.iv_header_pic: /**个人设置*/
					startActivity(new Intent(getActivity(), PersonSettingActivity.class));
					break;
				case R.id.btn_message: /** 消息*/
					startActivity(new Intent(getActivity(), MessageActivity.class));
					break;
				case R.id.tv_set_pwd_tip: /** 设置密码提示*/
					// Dismissing the tip hides it immediately and stores SET_PWD as false.
					llSetPwd.setVisibility(View.GONE);
					AppDataCleaner.put(getActivity(),"SET_PWD",false);
					break;
				case R.id.btn_go_set_pwd: /** 设置密码*/
					startActivity(new Intent(getActivity(), SetPasswordActivity.class));
					break;
				case R.id.btn_jjdz: /** 即将到账*/
					// btn_jjdz opens the same order tab as tv_df_order below, tab 1.
					jumpOrderPage(1);
					break;
				case R.id.ll_all_order: /** 所有订单*/
					jumpOrderPage(0);
					AnalyticsHelper.recordAction(getActivity(), ActionEnum.我的货好_所有订单);

					break;
				case R.id.tv_df_order: /** 待返订单*/
					jumpOrderPage(1);
					AnalyticsHelper.recordAction(getActivity(), ActionEnum.我的货好_待返订单);

					break;
				case R.id.tv_yf_order: /** 已反订单*/
					jumpOrderPage(2);
					AnalyticsHelper.recordAction(getActivity(), ActionEnum.我的货好_已返订单);

					break;
				case R.id.tv_error_order: /** 错误订单*/
					jumpOrderPage(3);
					AnalyticsHelper.recordAction(getActivity(), ActionEnum.我的货好_错误订单);

					break;
				case R.id.tv_ssz_order: /***申诉中订单*/
					jumpOrderPage(4);
					AnalyticsHelper.recordAction(getActivity(), ActionEnum.我的货好_申诉订单);

					break;
				case R.id.ll_be_dyr: /** 我要成为货好代言人*/
					startActivity(new Intent(getActivity(), DYRIntroH5Activity.class));
					AnalyticsHelper.recordAction(getActivity(), ActionEnum.我的货好_我要成为代言人);
					break;

				case R.id.ll_share_dyr_qrcode: /** 二维码*/
					startActivity(new Intent(getActivity(), ShareQRCodeActivity.class));
					break;
				case R.id.ll_dyr_reward: /** 代言人奖励*/
					// ll_dyr_reward opens the same AccountBalanceActivity as tv_balance.
					startActivity(new Intent(getActivity(), AccountBalanceActivity.class));
					break;
				case R.id.ll_my_fans: /** 我的粉丝*/
					startActivity(new Intent(getActivity(), MyFansActivity.class));
					break;

				case R.id.ll_fans_order: /** 粉丝订单*/
					startActivity(new Intent(getActivity(), FansOrderActivity.class));
					break;
				case R.id.tv_feedback:
					startActivity(new Intent(getActivity(), FeedBackActivity.class));/**意见反馈*/
					break;

				case R.id.ll_setting: /** 系统设置*/
					startActivity(new Intent(getActivity(), SettingActivity.class));
					break;

			}
		}
	}

	/**
	 * 跳转订单页
	 *
	 * @param tab
	 */
	private void jumpOrderPage(int tab) {
		// The tab extra picks MyOrderActivity's starting tab. Callers here pass 0 to 4 for
		// ll_all_order, tv_df_order, tv_yf_order, tv_error_order and tv_ssz_order in that order,
		// and btn_jjdz also passes 1.
		Intent intent = new Intent(getActivity(), MyOrderActivity.class);
		intent.putExtra("tab", tab);
		startActivity(intent);
	}

	@Subscribe
	public void onMyValmeVoEvent(EventInfo eventInfo) {
		/**事件0刷新登录信息，事件8更新未读消息数*/
		if (eventInfo.getEventId() == 0) {
			onLoginSuccess();
		}
        else if(8 ==eventInfo.getEventId() ){
			int unreadCount = (int) eventInfo.getValue();
			QYHelper.setUnReadMessage(tvUnread,unreadCount);
		}
	}

	/**
	 * 刷新用户信息成功
	 */
	@Override
	public void onRefreshUserInfoSuccess(User hhUser) {
		// Only the listed fields are copied from the fresh user onto the cached one, so nick,
		// avatar, user ID and parent name keep their cached values. State is copied as well, which
		// lets onLoginSuccess catch a newly disabled account.
		User user = HHApplication.getCurrentUser();
		user.setBalance(hhUser.getBalance());
		user.setWillMoney(hhUser.getWillMoney());
		user.setRebateTotal(hhUser.getRebateTotal());
		user.setFansRewardTotal(hhUser.getFansRewardTotal());
		user.setFirstFans(hhUser.getFirstFans());
		user.setSecondFans(hhUser.getSecondFans());
		user.setFansSalesTotal(hhUser.getFansSalesTotal());
		user.setFansWillMoney(hhUser.getFansWillMoney());
		user.setSpokesTotalReward(hhUser.getSpokesTotalReward());
		user.setSpokeType(hhUser.getSpokeType());
		user.setNewUser(hhUser.isNewUser());
		user.setTel(hhUser.getTel());
		user.setState(hhUser.getState());
		user.setHasWithDrawRecord(hhUser.isHasWithDrawRecord());
		user.setDefualtPoundage(hhUser.getDefualtPoundage());
		user.setDefualtThreshold(hhUser.getDefualtThreshold());

		// The merged user is saved before re-rendering, since onLoginSuccess reads it back through
		// HHApplication.getCurrentUser.
		HHApplication.saveUser(user);
		onLoginSuccess();
	}

	@Override
	public void onRefreshOrderNumSuccess(OrderNum orderNum) {
		int waitNum = orderNum.getWait();
		int errNum = orderNum.getError();
		int complainNum = orderNum.getComplain();
		// Each badge shows only for a positive count: a wait count of 3 shows "3", while 0 or a
		// negative value hides the badge.
		if (waitNum > 0) {
			tvDfNum.setVisibility(View.VISIBLE);
			tvDfNum.setText(waitNum + "");
		} else {
			tvDfNum.setVisibility(View.GONE);
		}

		if (errNum > 0) {
			tvErrorNum.setVisibility(View.VISIBLE);
			tvErrorNum.setText(errNum + "");
		} else {
			tvErrorNum.setVisibility(View.GONE);
		}

		if (complainNum > 0) {
			tvSszNum.setVisibility(View.VISIBLE);
			tvSszNum.setText(complainNum + "");
		} else {
			tvSszNum.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNewsMessageSuccess(Integer messageCount) {
		// A positive count swaps the icon to myhuohao_yxx, and anything else restores
		// myhuohao_wxx. The count is also posted as event 4 for other listeners.
		if (messageCount > 0) {
			btnMessage.setImageResource(R.mipmap.myhuohao_yxx);
		} else {
			btnMessage.setImageResource(R.mipmap.myhuohao_wxx);
		}
		EventInfo.postEvent(4, messageCount);
	}
}
