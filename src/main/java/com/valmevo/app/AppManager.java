/*
 * Keeps the app's open activities in the shared ActivityStack and closes them in groups: by class,
 * all but one class, everything above the topmost activity of a class, or all at once on exit.
 * Each close goes through finishActivity, which takes the activity off the stack before finishing
 * it, so the bulk methods walk a copy of the list. Two static flags record whether the app is
 * running and whether the main screen was shown; addActivity raises the first and exit lowers
 * both.
 */
package com.valmevo.app;

import android.app.Activity;

import com.valmevo.support.manager.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理: 打开的Activity记在ActivityStack中(BaseActivity销毁时从同一个栈中移除)
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    /** 应用已启动, 还没有退出 */
    public static boolean isAppAlive = false;

    /** 主界面已显示 */
    public static boolean isMainShown = false;

    public static AppManager getInstance() {
        return instance;
    }

    private List<Activity> activities() {
        return ActivityStack.getInstance().getActivities();
    }

    public void addActivity(Activity activity) {
        ActivityStack.getInstance().add(activity);
        isAppAlive = true;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing first keeps the stack right even when the activity is already finishing;
            // the isFinishing check avoids a second finish call.
            ActivityStack.getInstance().remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Walks a copy because finishActivity removes from the live stack. Only the exact class
        // matches, so subclasses of cls are not closed.
        for (Activity activity : new ArrayList<>(activities())) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除指定类以外的所有Activity
     */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities())) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 回到栈中最上面的指定类的Activity: 结束它上面的所有Activity; 栈中没有时不结束任何Activity
     */
    public void returnTo(Class<?> cls) {
        List<Activity> list = new ArrayList<>(activities());
        int index = -1;
        // Searches from the top, so with two instances of cls the upper one is kept. Example:
        // stack [Main, List, Detail, Pay] and returnTo(List) give index 1, then Pay and Detail are
        // finished in that order.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        for (int i = list.size() - 1; i > index; i--) {
            finishActivity(list.get(i));
        }
    }

    public void returnToActivity(Class<?> cls) {
        returnTo(cls);
    }

    public void backTo(Class<?> cls) {
        returnTo(cls);
    }

    public void backToActivity(Class<?> cls) {
        returnTo(cls);
    }

    public void popToActivity(Class<?> cls) {
        returnTo(cls);
    }

    /**
     * 清除到栈中最上面的指定类的Activity(含它): 结束它上面的所有Activity, 它自己以RESULT_OK结束, 如同它自己完成时一样
     */
    public void clearTo(Class<?> cls) {
        returnTo(cls);
        // Reads the live stack, which returnTo has left topped by the kept activity; when cls was
        // absent the top is another class and nothing is closed.
        List<Activity> list = activities();
        Activity last = list.isEmpty() ? null : list.get(list.size() - 1);
        if (last != null && last.getClass().equals(cls)) {
            last.setResult(Activity.RESULT_OK);
            finishActivity(last);
        }
    }

    /**
     * 退出应用: 结束所有Activity
     *
     * @param killProcess 是否同时结束进程
     */
    public void exit(Activity context, boolean killProcess) {
        for (Activity activity : new ArrayList<>(activities())) {
            finishActivity(activity);
        }
        // The caller's activity is finished too, in case it was never added to the stack.
        finishActivity(context);
        isAppAlive = false;
        isMainShown = false;
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
