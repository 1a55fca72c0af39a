package com.valmevo.app;

import com.facebook.soloader.SoLoader;

/** Robolectric's Application: Fresco 1.x calls SoLoader.init, which needs a native library dir. */
public class TestApp extends HHApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
