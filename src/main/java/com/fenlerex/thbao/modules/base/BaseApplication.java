package com.fenlerex.thbao.modules.base;

import android.app.Application;
import android.content.Context;

/**
 * The application object as the library-side code sees it; App extends it.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }
}
