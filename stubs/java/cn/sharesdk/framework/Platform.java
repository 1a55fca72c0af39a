// Stands in for ShareSDK's cn.sharesdk.framework.Platform (closed SDK, not served): sign-in and share are
// services that are not rebuilt. A run sets which clients are installed, the account a sign-in yields and
// how the next action ends; every share asked for is kept for the run to read.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One sharing/sign-in platform, known by its name. Outcomes reach the listener on the main looper.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    public static final int ACTION_SHARE = 9;

    /** Set by a run: names of the platforms whose client app is installed. */
    public static final Set<String> installed = new HashSet<String>();

    /** Set by a run: the account a sign-in yields, by PlatformDb key ("unionid", "userID", "nickname", "gender", "icon"). */
    public static final Map<String, String> account = new HashMap<String, String>();

    /** Set by a run: how each following sign-in or share ends, "complete", "error" or "cancel". */
    public static String outcome = "complete";

    /** Kept for a run: every share asked for, in order. */
    public static final List<ShareParams> shared = new ArrayList<ShareParams>();

    /** Signed-in accounts by platform name (the real SDK keeps them on the device). */
    private static final Map<String, PlatformDb> dbs = new HashMap<String, PlatformDb>();

    private final String name;

    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public boolean isClientValid() {
        return installed.contains(name);
    }

    /** True when an account is signed in on this platform. */
    public boolean isValid() {
        String id = getDb().getUserId();
        return id != null && !id.isEmpty();
    }

    public PlatformDb getDb() {
        synchronized (dbs) {
            PlatformDb db = dbs.get(name);
            if (db == null) {
                db = new PlatformDb();
                dbs.put(name, db);
            }
            return db;
        }
    }

    public void removeAccount() {
        synchronized (dbs) {
            dbs.remove(name);
        }
    }

    /** Chooses web sign-in over the client's; there is neither here, so it changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Keeps the share for the run, then ends it as the run said. */
    public void share(ShareParams params) {
        params.platform = name;
        shared.add(params);
        finish(ACTION_SHARE, false);
    }

    /** Signs in and reads the user: on completion the run's account is stored in the db. */
    public void showUser(String user) {
        finish(ACTION_USER_INFOR, true);
    }

    /** Reports an error to the listener on the main looper. */
    protected void fail(final int action, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, action, t);
                }
            }
        });
    }

    private void finish(final int action, final boolean signIn) {
        final String end = outcome;
        if ("error".equals(end)) {
            fail(action, new Throwable(name + " action " + action + " failed"));
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> res = new HashMap<String, Object>();
                if ("complete".equals(end) && signIn) {
                    PlatformDb db = getDb();
                    for (Map.Entry<String, String> e : account.entrySet()) {
                        db.put(e.getKey(), e.getValue());
                        res.put(e.getKey(), e.getValue());
                    }
                }
                if (listener == null) {
                    return;
                }
                if ("cancel".equals(end)) {
                    listener.onCancel(Platform.this, action);
                } else {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /**
     * What a share carries; each platform's ShareParams extends it. Fields stay readable by a run.
     */
    public static class ShareParams {
        /** Name of the platform it was shared to. */
        public String platform;
        public String title;
        public String titleUrl;
        public String text;
        public String imageUrl;
        public String imagePath;
        public String url;
        public int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
