package com.valmevo.app.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.AppManager;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.Target;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.ui.activity.home.HomeFragment;
import com.valmevo.app.ui.activity.miaosha.MiaoShaFragment;
import com.valmevo.app.ui.activity.my.MyValmeVoFragment;
import com.valmevo.app.ui.activity.shoplist.ShopListFragment;
import com.valmevo.app.ui.activity.supermj.SuperMJFragment;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.main.IMainView;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements IMainView, UnreadCountChangeListener {

    /** 首页 */
    public static final int TAG_FRAGMENT_HOME = 1;
    /** 限量秒杀 */
    public static final int TAG_FRAGMENT_MIAOSHA = 2;
    /** 超级满减 */
    public static final int TAG_FRAGMENT_SUPER_MAN_JIAN = 3;
    /** 购物清单 */
    public static final int TAG_FRAGMENT_SHOP_LIST = 4;
    /** 我的货好 */
    public static final int TAG_FRAGMENT_MY_HUO_HAO = 5;

    /** Tab个数 */
    private static final int TAB_SIZE = 5;

    /** 双击退出应用 */
    private long exitTime;

    @Bind(R.id.rb_home) RadioButton rbHome;
    @Bind(R.id.rb_miaosha) RadioButton rbMiaoSha;
    @Bind(R.id.rb_manjian) RadioButton rbManJian;
    @Bind(R.id.rb_shop_list) RadioButton rbShopList;
    @Bind(R.id.rb_my_valmevo) RadioButton rbMyValmeVo;

    /** 当前显示的Tag */
    private int currentTag = -1;

    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    private HomeFragment homeFragment;
    private MiaoShaFragment miaoShaFragment;
    private SuperMJFragment superMJFragment;
    private ShopListFragment shopListFragment;
    private MyValmeVoFragment myValmeVoFragment;

    /**
     * 底部按钮点击动画效果
     * @param radioButton
     */
    private void animSetChecked(RadioButton radioButton) {
        radioButton.setChecked(true);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(radioButton, "scaleX", 0.95f, 1.0f),
                ObjectAnimator.ofFloat(radioButton, "scaleY", 0.95f, 1.0f));
        set.setDuration(100).start();
    }

    /**
     * 根据Intent中的target跳转
     */
    private void jumpActivity() {
        Target target = (Target) getIntent().getSerializableExtra("target");
        Target.jump(this, target, null != target && target.isPush());
    }

    /**
     * 切换我的货好Tab图标是否显示红点
     * @param isRedDot  true有红点，false没有红点
     */
    private void showMyValmeVoDrawables(boolean isRedDot) {
        if (isRedDot) {
            Drawable rbMyValmeVoDrawable =
                    getResources().getDrawable(R.drawable.tab_my_valmevo_add_red_dot_selector);
            rbMyValmeVoDrawable.setBounds(0, 0, rbMyValmeVoDrawable.getMinimumWidth(),
                    rbMyValmeVoDrawable.getMinimumHeight());
            rbMyValmeVo.setCompoundDrawables(null, rbMyValmeVoDrawable, null, null);
        } else {
            Drawable rbMyValmeVoDrawable =
                    getResources().getDrawable(R.drawable.tab_my_valmevo_selector);
            rbMyValmeVoDrawable.setBounds(0, 0, rbMyValmeVoDrawable.getMinimumWidth(),
                    rbMyValmeVoDrawable.getMinimumHeight());
            rbMyValmeVo.setCompoundDrawables(null, rbMyValmeVoDrawable, null, null);
        }
    }

    public int getCurrentTag() {
        return currentTag;
    }

    @Override
    public void onCheckUpdateSuccess(AppVersion appVersion) {
        if (appVersion != null && appVersion.isNeedUpdate(this)) {
            DataCache.put(this, appVersion, "IS_UPDATE");
            showMyValmeVoDrawables(true);
            AppUpdateFragmentDialog.newInstance(appVersion).show(getSupportFragmentManager(),
                    "AppUpdateFragmentDialog");
        } else {
            showMyValmeVoDrawables(QYHelper.unreadCount > 0);
            DataCache.put(this, null, "IS_UPDATE");
        }
    }

    /**
     * Tab点击事件
     * @param view
     */
    @OnClick({R.id.rb_home, R.id.rb_miaosha, R.id.rb_manjian, R.id.rb_shop_list, R.id.rb_my_valmevo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                switchFragment(TAG_FRAGMENT_HOME, false);
                break;
            case R.id.rb_miaosha:
                switchFragment(TAG_FRAGMENT_MIAOSHA, false);
                AnalyticsHelper.recordAction(this, ActionEnum.限量秒杀_Tab);
                break;
            case R.id.rb_manjian:
                switchFragment(TAG_FRAGMENT_SUPER_MAN_JIAN, false);
                AnalyticsHelper.recordAction(this, ActionEnum.超级满减_Tab);
                break;
            case R.id.rb_shop_list:
                switchFragment(TAG_FRAGMENT_SHOP_LIST, false);
                AnalyticsHelper.recordAction(this, ActionEnum.购物清单_Tab);
                break;
            case R.id.rb_my_valmevo:
                switchFragment(TAG_FRAGMENT_MY_HUO_HAO, false);
                AnalyticsHelper.recordAction(this, ActionEnum.我的货好_Tab);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.hideDefaultActionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventInfo.unRegister(this);
        QYHelper.addUnreadCountChangeListener(this, false);
    }

    /**
     * 跳转到首页
     * @param eventInfo 事件信息
     */
    @Subscribe
    public void onGoHome(EventInfo eventInfo) {
        if (1 == eventInfo.getEventId()) {
            switchFragment(TAG_FRAGMENT_HOME, false);
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        AppManager.isMainShown = true;
        EventInfo.register(this);
        fragmentManager = getSupportFragmentManager();
        if (HHApplication.showSuperMj) {
            rbManJian.setVisibility(View.VISIBLE);
        } else {
            rbManJian.setVisibility(View.GONE);
        }
        if (null != savedInstanceState) {
            currentTag = savedInstanceState.getInt("currentTag");
            Logger.d("MainActivity>>savedInstanceState currentTag = " + currentTag);
            if (!HHApplication.showSuperMj) {
                switchFragment(TAG_FRAGMENT_HOME, false);
            } else {
                switchFragment(TAG_FRAGMENT_SUPER_MAN_JIAN, false);
            }
        } else {
            if (!HHApplication.showSuperMj) {
                switchFragment(TAG_FRAGMENT_HOME, false);
            } else {
                switchFragment(TAG_FRAGMENT_SUPER_MAN_JIAN, false);
            }
        }

        new AppPresenter().setMainView(this).checkUpdate(this);
        jumpActivity();
        if (HHApplication.isLoggedIn()) {
            AnalyticsHelper.recordActionWithParam(this, ActionEnum.登录用户启动,
                    "userId", "" + HHApplication.getCurrentUserId());
        }
        QYHelper.initQY(this);
        QYHelper.addUnreadCountChangeListener(this, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDone = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show(this, R.string.press_again_exit);
                exitTime = System.currentTimeMillis();
            } else {
                AppDataCleaner.clearPreference(this, "APP_FROM");
                AppManager.getInstance().exit(this, false);
            }
            isDone = true;
        } else {
            isDone = super.onKeyDown(keyCode, event);
        }
        return isDone;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存状态
    }

    /**
     * 七鱼未读消息数变化
     */
    @Override
    public void onUnreadCountChange(int count) {
        QYHelper.unreadCount = count;
        EventInfo.postEvent(8, count);
        if (count > 0 || DataCache.get(this, "IS_UPDATE") != null) {
            showMyValmeVoDrawables(true);
        } else {
            showMyValmeVoDrawables(false);
        }
    }

    /**
     * 切换Fragment
     * @param tag
     * @param withAnim 是否使用切换动画
     */
    public void switchFragment(int tag, boolean withAnim) {
        if (tag != currentTag) {
            currentTag = tag;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (withAnim) {
                transaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
            }
            if (null != currentFragment) {
                transaction.hide(currentFragment);
            }
            switch (tag) {
                case TAG_FRAGMENT_HOME:
                    if (null == homeFragment) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.fm_container, homeFragment, String.valueOf(TAG_FRAGMENT_HOME));
                    } else {
                        transaction.show(homeFragment);
                    }
                    currentFragment = homeFragment;
                    animSetChecked(rbHome);
                    break;
                case TAG_FRAGMENT_MIAOSHA:
                    if (null == miaoShaFragment) {
                        miaoShaFragment = new MiaoShaFragment();
                        transaction.add(R.id.fm_container, miaoShaFragment, String.valueOf(TAG_FRAGMENT_MIAOSHA));
                    } else {
                        transaction.show(miaoShaFragment);
                    }
                    currentFragment = miaoShaFragment;
                    animSetChecked(rbMiaoSha);
                    break;
                case TAG_FRAGMENT_SUPER_MAN_JIAN:
                    if (null == superMJFragment) {
                        superMJFragment = new SuperMJFragment();
                        transaction.add(R.id.fm_container, superMJFragment, String.valueOf(TAG_FRAGMENT_SUPER_MAN_JIAN));
                    } else {
                        transaction.show(superMJFragment);
                    }
                    currentFragment = superMJFragment;
                    animSetChecked(rbManJian);
                    break;
                case TAG_FRAGMENT_SHOP_LIST:
                    if (null == shopListFragment) {
                        shopListFragment = new ShopListFragment();
                        transaction.add(R.id.fm_container, shopListFragment, String.valueOf(TAG_FRAGMENT_SHOP_LIST));
                    } else {
                        transaction.show(shopListFragment);
                    }
                    currentFragment = shopListFragment;
                    animSetChecked(rbShopList);
                    break;
                case TAG_FRAGMENT_MY_HUO_HAO:
                    if (null == myValmeVoFragment) {
                        myValmeVoFragment = new MyValmeVoFragment();
                        transaction.add(R.id.fm_container, myValmeVoFragment, String.valueOf(TAG_FRAGMENT_MY_HUO_HAO));
                    } else {
                        transaction.show(myValmeVoFragment);
                    }
                    currentFragment = myValmeVoFragment;
                    animSetChecked(rbMyValmeVo);
                    break;
            }
            transaction.commit();
        }
    }

    public void switchTab(int id) {
        if (id > TAB_SIZE || id < TAG_FRAGMENT_HOME) {
            switchFragment(TAG_FRAGMENT_HOME, false);
        } else {
            switchFragment(id, false);
        }
    }
}
