/*
 * Settings screen with rows for clearing WebView and cached city data, checking for an app update,
 * switching between Chinese and English, logging out, and opening the about and privacy pages,
 * plus a host switcher opened by rapid taps on the title bar. initView injects the presenter and
 * attaches it before anything reads it, and onDestroy detaches it. Pressing the update row calls
 * the presenter, which answers through upDateApp; that can start DownLoadService, and mandatory
 * download progress then arrives through onEvent. The dialog fields are shared by the click
 * handlers, their lambdas and onDestroy, which dismisses any that were created.
 */
package com.fenlerex.thbao.modules.setting.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.fenlerex.library.alertview.AlertView;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.entity.result.ResultUpdateDate;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.setting.presenter.SettingPresenter;
import com.fenlerex.thbao.modules.setting.view.SettingMvpView;
import com.fenlerex.thbao.modules.test.ui.TestActivity;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;
import com.fenlerex.thbao.service.DownLoadService;
import com.fenlerex.thbao.utils.ActivityManager;
import com.fenlerex.thbao.utils.AppUtils;
import com.fenlerex.thbao.utils.LanguageUtil;
import com.fenlerex.thbao.utils.Network;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.UIHelper;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.NeedPermission;
import com.fenlerex.thbao.widget.TitleLayout;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.fenlerex.thbao.widget.dialog.DialogUtil;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements SettingMvpView {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_version_update)
    TextView tvAppUpdate;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_version_update)
    RelativeLayout rlVersionUpdate;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.rl_setting_test)
    RelativeLayout rlSettingTest;
    @BindView(R.id.rl_good_comment)
    RelativeLayout rlGoodComment;
    /**
     * Injected by getActivityComponent().inject in initView, so it is null until then and must not
     * be used earlier.
     */
    @Inject
    SettingPresenter<SettingMvpView> settingPresenter;
    /**
     * Dialogs are kept in fields because their own click lambdas dismiss them and onDestroy closes
     * any still open.
     */
    private CommonDialog cleardialog;
    private CommonDialog loginOutDialog;
    private CommonDialog updateDialog;
    private CommonDialog mobileNetDialog;
    /**
     * This screen's own progress dialog. It is created on the first mandatory progress event and
     * reused after that.
     */
    private ProgressDialog progressDialog;
    private AlertView alertView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Injection comes first so settingPresenter exists for onAttach and for the isLogin check
        // below. ButterKnife.bind must run before any bound view such as tvAppUpdate is touched.
        getActivityComponent().inject(this);
        settingPresenter.onAttach(this);
        setUnBinder(ButterKnife.bind(this));
        setBack();
        setTitleText(R.string.setting);
        // The label is built as "<detection_update> ( <current>v<version name> )", for example
        // "... ( ...v1.2.0 )" when the installed version name is 1.2.0.
        tvAppUpdate.setText(getString(R.string.detection_update) + " " + "( " + getString(R.string.current) + "v" + AppUtils.getVerName(this) + " )");
        listener();
        // The logout entry is shown only while the data manager reports a logged-in user.
        tvOut.setVisibility(settingPresenter.getDataManager().isLogin() ? View.VISIBLE : View.GONE);
        rlSettingTest.setVisibility(View.GONE);
    }

    private void listener() {
        // 标题栏快速连续点击10次弹出环境切换
        titleLayout.setOnTouchListener(new View.OnTouchListener() {
            long t = 0;
            int count = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only presses less than 500 ms apart count. The first press just records t,
                    // so the switcher opens on the eleventh quick press. Every further quick press
                    // calls swichHost again while count stays at 10 or more, and a slower press
                    // resets count to 0.
                    if (System.currentTimeMillis() - t < 500) {
                        count++;
                        if (count >= 10) {
                            // 切换环境
                            swichHost();
                        }
                    } else {
                        count = 0;
                    }
                    t = System.currentTimeMillis();
                }
                // Returning false leaves the touch unconsumed, so the title layout's own handling
                // still receives it.
                return false;
            }
        });
    }

    private void swichHost() {
        // 前三项为预设环境（序号加 1 后传入），第四项为自定义地址
        alertView = DialogUtil.createItemsListDialog(this, getString(R.string.swich_net), R.array.swich_net, (o, position) -> {
            // Positions 0 to 2 map to hosts 1 to 3, so the second item calls setHOST(2). Any other
            // position only dismisses the list.
            if (position >= 0 && position < 3) {
                AppConfig.setHOST(position + 1);
                showMessage("已切换" + getResources().getStringArray(R.array.swich_net)[position]);
            } else if (position == 3) {
                showCustomHostDialog();
            }
            alertView.dismiss();
        });
        if (!alertView.isShowing())
            alertView.show();
    }

    private void showCustomHostDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_token_view, null);
        EditText editText = contentView.findViewById(R.id.et_token);
        TextView tvLeft = contentView.findViewById(R.id.leftTextView);
        TextView tvRight = contentView.findViewById(R.id.rightTextView);
        editText.setHint(getString(R.string.custom_env_input_hint));
        String saved = AppConfig.getSavedCustomHost();
        if (!TextUtils.isEmpty(saved)) {
            String clean = saved.replace("http://", "").replace("https://", "");
            editText.setText(clean);
            editText.setSelection(clean.length());
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        tvLeft.setOnClickListener(v -> dialog.dismiss());
        tvRight.setOnClickListener(v -> {
            String ipOrDomain = editText.getText().toString().trim();
            // On invalid input the dialog stays open so the user can correct the value. The string
            // returned by setCustomHost is the one shown in the success message.
            if (!AppConfig.isValidCustomHost(ipOrDomain)) {
                showMessage(R.string.custom_env_invalid_ip);
                return;
            }
            String result = AppConfig.setCustomHost(ipOrDomain);
            showMessage(getString(R.string.custom_env_switch_success, result));
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 清除webview缓存
     */
    private void clearWebView() {
        CookieSyncManager.createInstance(this.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are cleared only on API 21 and above; web storage is cleared on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The null argument means no completion callback is wanted.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        }
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    @OnClick({R.id.rl_clear_cache, R.id.rl_version_update, R.id.rl_good_comment, R.id.rl_about_us, R.id.tv_out, R.id.rl_change_language, R.id.rl_rules,
            R.id.rl_setting_test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_cache:
                cleardialog = DialogUtil.createDialog(this, getString(R.string.hint_cleancache), v -> {
                    // A failure while clearing WebView or city data is only logged. Glide's memory
                    // cache is still cleared, and the success message still appears.
                    try {
                        clearWebView();
                        clearCityDatas();
                    } catch (Exception e) {
                        Logger.e("读取文件错误");
                        e.printStackTrace();
                    }
                    Glide.get(this).clearMemory();
                    showMessage(R.string.cleancache_success);
                    cleardialog.dismiss();
                }, null);
                break;
            case R.id.rl_good_comment:
                UIHelper.jumpAppMarket(this);
                break;
            case R.id.rl_about_us:
                WebViewActivity.loadUrl(SettingActivity.this, App.getInstance().RULE_HOST + AppConfig.URL_ABOUT_US, getString(R.string.company_profile));
                break;
            case R.id.rl_version_update:
                settingPresenter.upDateApp();
                break;
            case R.id.tv_out:
                // Any logout dialog still showing is closed first, so only one exists at a time.
                if (loginOutDialog != null && loginOutDialog.isShowing()) {
                    loginOutDialog.dismiss();
                }
                loginOutDialog = DialogUtil.createDialog(this, getString(R.string.logout_affirm), v -> {
                    loginOutDialog.dismiss();
                    // The logout and credit events are posted before local data, preferences and
                    // the token are wiped, and the screen then finishes.
                    EventManager.post(EnumEventTag.LOGOUT.ordinal());
                    EventManager.post(Boolean.FALSE, EnumEventTag.CREDIT_MEMBLE.ordinal());
                    //退出时清空本地数据
                    settingPresenter.getDataManager().deleteAllModel();
                    settingPresenter.getDataManager().clearAllPreference();
                    settingPresenter.getDataManager().setToken("");
                    clearWebView();
                    finish();
                });
                break;
            case R.id.rl_change_language:
                changeLanguage();
                break;
            case R.id.rl_rules:
                WebViewActivity.loadUrl(SettingActivity.this, App.getInstance().RULE_HOST + AppConfig.URL_PRIVATE_POLICY, SettingActivity.this.getString(R.string.private_policy));
                break;
            case R.id.rl_setting_test:
                Logger.d("SettingActivity", "Hello World");
                UIHelper.jumpActivity(SettingActivity.this, TestActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 切换APP语言
     */
    public void changeLanguage() {
        // A missing preference counts as "zh", so the first toggle switches to "en". Any stored
        // value other than "en" also leads to "en".
        String languageSet = PreferenceUtils.getPrefString(this, "LANGUAGE", "zh");
        String languageCode = "en".equals(languageSet) ? "zh" : "en";
        // City caches are blanked before the language change, just as the cache-clear row does.
        clearCityDatas();
        LanguageUtil.changeLanguage(this, languageCode, "");
        App.getInstance().changeLanguage();

        // The restart is posted to the view's queue, so it runs after the language change calls
        // have returned.
        tvAppUpdate.post(this::restartAct);
    }

    /**
     * Writes an empty value to each stored md5 entry for the city, international city, country,
     * airport, hotel and train lists.
     */
    public void clearCityDatas() {
        App.cacheHelper.put("md5AllCityData", "");
        App.cacheHelper.put("md5HotCityData", "");

        App.cacheHelper.put("md5AllInteCityData", "");
        App.cacheHelper.put("md5HotInteCityData", "");

        App.cacheHelper.put("md5AllCountryData", "");
        App.cacheHelper.put("md5HotCountryData", "");

        App.cacheHelper.put("md5AllAirportData", "");

        App.cacheHelper.put("md5HotelAllCity", "");
        App.cacheHelper.put("md5HotelHotCity", "");

        App.cacheHelper.put("md5TrainAllCity", "");
        App.cacheHelper.put("md5TrainHotCity", "");
    }

    private void restartAct() {
        finish();
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing back stack, so MainActivity starts
        // fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onEvent(BaseEvent event) {
        // Only download progress events are handled; every other tag is ignored.
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case REFRESH_DOWNLOAD_PROGRESS:
                DownLoadService.DownLoadBean downLoadBean = (DownLoadService.DownLoadBean) event.getData();
                // Progress for an optional update is ignored here; only a mandatory download shows
                // this screen's progress dialog.
                if (!downLoadBean.isMust) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = DialogUtil.createUpdateDialog(this);
                }
                progressDialog.setProgress(downLoadBean.progress);
                // At exactly 100 the message switches to the completion text; the dialog itself is
                // not dismissed here.
                if (downLoadBean.progress == 100) {
                    progressDialog.setMessage(getString(R.string.download_complete));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base teardown, and the dialogs still showing are
        // dismissed.
        settingPresenter.onDetach();
        if (cleardialog != null) {
            cleardialog.dismiss();
            cleardialog = null;
        }
        for (CommonDialog dialog : new CommonDialog[]{updateDialog, mobileNetDialog, loginOutDialog}) {
            if (dialog != null) dialog.dismiss();
        }
    }

    @Override
    public void upDateApp(ResultUpdateDate ruDate) {
        int versionCode = AppUtils.getVerCode(this);
        // A new dialog is offered only when the server version code is greater than the installed
        // one. For example, server 12 against local 11 offers the update, while 11 against 11
        // reports the latest version.
        if (ruDate.getVersion() > versionCode) {
            updateDialog = DialogUtil.createUpdateDialog(this, ruDate.getComment(), v -> {
                // Without Wi-Fi the update dialog closes and a data-usage prompt showing the file
                // size appears. Confirming that prompt downloads, and cancelling a mandatory
                // update exits the app.
                if (!Network.getInstance().isWifiConnected()) {
                    //若点击更新时未连接wifi,弹出流量提示框
                    updateDialog.dismiss();
                    mobileNetDialog = DialogUtil.showNetworkTip(this, getString(R.string.mobile_net_tips, ruDate.getFileSize()), v1 -> {
                        mobileNetDialog.dismiss();
                        startDownLoad(ruDate);
                    }, v1 -> {
                        mobileNetDialog.dismiss();
                        if (ruDate.isMust()) {
                            // 点击取消时返回，如果是强制更新，同时关闭app
                            ActivityManager.getInstance().AppExit();
                        }
                    });
                } else {
                    //wifi连接状态,直接下载文件
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    startDownLoad(ruDate);
                }

            }, v -> {
                //关闭弹出框
                updateDialog.dismiss();
            });

            // A mandatory update is shown with the single-button layout; the left text is set
            // whichever layout is used.
            if (ruDate.isMust()) {
                updateDialog.setSingleBtn(true);
            }
            updateDialog.setLeftText(getString(R.string.next_update));
            updateDialog.show();
        } else {
            showMessage(R.string.this_is_the_latest_version);
        }
    }

    /**
     * The permission annotation carries WRITE_EXTERNAL_STORAGE and request code 2000 for the
     * permission library's handling of this method.
     */
    @NeedPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode = 2000)
    private void startDownLoad(ResultUpdateDate ruDate) {
        // The name uses the installed version name, not the server version, for example
        // "travelapp1.2.0.apk" while 1.2.0 is installed.
        String fileName = "travelapp" + AppUtils.getVerName(this) + ".apk";

        Intent updateIntent = new Intent(SettingActivity.this, DownLoadService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("notificationId", 1);
        bundle.putString("UpdateUrl", ruDate.getDownurl());
        bundle.putString("name", fileName);
        // The update type is the ordinal of the same tag that onEvent handles, and "must" carries
        // the mandatory flag that onEvent later reads as isMust.
        bundle.putInt("update_type", EnumEventTag.REFRESH_DOWNLOAD_PROGRESS.ordinal());
        bundle.putBoolean("must", ruDate.isMust());
        updateIntent.putExtras(bundle);
        startService(updateIntent);
        updateDialog.dismiss();
    }
}
