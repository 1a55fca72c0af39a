/*
 * Singleton that holds open activities in a Stack. getActivities hands out the live list, so a
 * caller that finishes activities while walking it must copy it first, as AppManager does.
 */
package com.valmevo.support.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用内打开的Activity栈
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public Stack<Activity> getActivities() {
        return activities;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
