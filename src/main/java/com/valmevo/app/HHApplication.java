/*
 * Holds process-wide state in static fields: the logged-in User, the current BuyRule, display
 * switches and the server base URL. onCreate must run first, because it stores the context that
 * the static user and buy-rule helpers pass to DataCache and AssetUtil. User lookups check the
 * in-memory field and fall back to the copy DataCache stored under "USER", while saveUser writes
 * both. The class also serves as its own memory-trim registry for the image loader.
 */
package com.valmevo.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.util.AppUtil;
import com.valmevo.support.util.AssetUtil;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.util.DesUtil;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class HHApplication extends Application implements MemoryTrimmableRegistry {

    private static Context appContext;

    private static User user;
    public static boolean showSuperMj = true;
    public static boolean showBrand = true;
    public static boolean showDate = true;
    public static BuyRule buyRule;  //购买规则
    public static String baseUrl;

    //更新并保存当前用户的SpokeType
    public static void setSpokeType(int spoke){
        // Does nothing when no user is logged in; otherwise the change is persisted through
        // saveUser, not only kept in memory.
        User u = getCurrentUser();
        if (u != null) {
            u.setSpokeType(spoke);
            saveUser(u);
        }
    }

    //解密并加载订单脚本，然后缓存购买规则
    public static void saveBuyRule(BuyRule br) {
        String js = null;
        try {
            // The encrypted script is decrypted and wrapped with jQuery; any exception, including
            // a failed decrypt, falls back to the script bundled in assets. br must be non-null,
            // since it is used outside the try.
            js = AssetUtil.loadWithJquery(appContext, DesUtil.decrypt(br.getOrderSpiderJs(), "YOUR_DES_KEY", "00000000"));
        } catch (Exception e) {
            js = AssetUtil.getOrderSpiderScript(appContext);
            Logger.d(e.getMessage(), new Object[0]);
        }

        br.setOrderSpiderJs(js);
        buyRule = br;
    }

    //保存User
    public static void saveUser(User user) {
        // Both branches update the field and the cached "USER" entry together, so passing null
        // writes null to both.
        if (user != null) {
            HHApplication.user = user;
            DataCache.save(appContext, user, "USER");
        } else {
            HHApplication.user = null;
            DataCache.save(appContext, null, "USER");
        }
    }

    //判断是否登录
    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    //返回User（android-all 的 ContextWrapper 有实例方法 getUser()/getUserId()，静态方法不能同名）
    public static User getCurrentUser() {
        // A value read from DataCache is not copied into the field, so every lookup reads the
        // cache again until saveUser is called.
        if (user != null) {
            return user;
        } else {
            return (User) DataCache.read(appContext, "USER");
        }
    }

    /**
     * This accessor and those below go through getCurrentUser and fall back when nobody is logged
     * in: id 0, isNewUser true, spoke type -1 and an empty token.
     */
    public static long getCurrentUserId() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getUserId();
        }
        return 0;
    }

    public static boolean isNewUser() {
        User user = getCurrentUser();
        return user == null || user.isNewUser();
    }

    public static int getSpokeType() {
        User user = getCurrentUser();
        return user == null ? -1 : user.getSpokeType();
    }

    public static String getToken() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    public static void clearBuyRule() {
        buyRule = null;
    }

    /**
     * 不随系统变化而变化字体
     */
    @Override
    public Resources getResources() {
        // Runs on every call: resetting the configuration to defaults before returning keeps the
        // font scale at its default, so text size ignores the system setting.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        CrashHandler.getInstance().init(this, StoragePaths.logDir);

        boolean isDebug = AppUtil.isDebug(this);
        // Logging is full only in debug builds and off otherwise; ButterKnife's debug mode follows
        // the same flag.
        Logger.init("shopapp")
                .methodCount(3)
                .hideThreadInfo()
                .methodOffset(2)
                .logLevel(isDebug ? LogLevel.FULL : LogLevel.NONE);
        ButterKnife.setDebug(isDebug);

        ImageLoader.init(this, StoragePaths.cacheDir, this);
        ShareSDK.initSDK(this);

        // The base URL is chosen once at startup from the test-environment check, and nothing in
        // this class changes it afterward.
        if (AppUtil.isTestEnv(this)) {
            baseUrl = "http://tapp.shop.example/";
        } else {
            baseUrl = "http://app.shop.example/";
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        // No list is kept: each trimmable is trimmed at once as if the system were low on memory
        // with the app in the foreground, and unregistering has nothing to remove.
        trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
    }
}
