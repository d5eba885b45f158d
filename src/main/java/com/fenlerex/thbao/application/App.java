package com.fenlerex.thbao.application;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BaseApplication;
import com.fenlerex.thbao.utils.CacheHelper;
import com.fenlerex.thbao.utils.LanguageUtil;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.Locale;

/**
 * Holds the app-wide objects: the data manager, the API helper, the schedulers, the cache and
 * the hosts.
 */
public class App extends BaseApplication {

    private static App instance;
    public static CacheHelper cacheHelper;
    public static String h5Host;
    public String RULE_HOST;
    private DataManager dataManager;
    private ApiHelper apiHelper;
    private SchedulerProvider schedulerProvider;

    public static App getInstance() {
        return instance;
    }

    public static CacheHelper getCacheHelper() {
        return cacheHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        cacheHelper = new CacheHelper(this);
        dataManager = new DataManager(this);
        apiHelper = new ApiHelper(dataManager);
        schedulerProvider = new SchedulerProvider();
        // A host given at start (e.g. -Dthbao.host=127.0.0.1:8080) becomes the custom host.
        String startHost = System.getProperty("thbao.host");
        if (!TextUtils.isEmpty(startHost)) {
            AppConfig.setCustomHost(startHost);
        }
        initHosts();
        changeLanguage();
    }

    /**
     * Recomputes the rule and H5 hosts from the current API host.
     */
    public void initHosts() {
        RULE_HOST = AppConfig.getHost() + "rule/";
        h5Host = AppConfig.getHost() + "h5/";
    }

    /**
     * Applies the language saved by LanguageUtil to the app's resources.
     */
    public void changeLanguage() {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(LanguageUtil.isChinese() ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public ApiHelper getApiHelper() {
        return apiHelper;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }
}
