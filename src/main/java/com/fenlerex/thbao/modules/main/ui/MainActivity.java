/*
 * Main screen that hosts four tab fragments in a view pager with swiping turned off, where a radio
 * group picks the page and mCurrentTab tracks it across saved state and new intents. initView
 * injects and attaches the presenter and binds the layout before anything else runs, then starts
 * loading city data, the update check and the hot-repair check. Results come back through
 * MainMvpView callbacks and EventManager events, which onEvent handles. Permission-gated methods
 * build a join point and a closure and pass both to PermissionAspect, which runs the static body
 * only when it lets the call proceed.
 */
package com.fenlerex.thbao.modules.main.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.config.SharedConfig;
import com.fenlerex.thbao.databinding.ActivityMainBinding;
import com.fenlerex.thbao.modules.accountinfo.ui.fragment.MyFragment;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.modules.entity.result.ResultUpdateDate;
import com.fenlerex.thbao.modules.main.adapter.MainViewPagerAdapt;
import com.fenlerex.thbao.modules.main.presenter.MainPresenter;
import com.fenlerex.thbao.modules.main.ui.fragment.BusinessFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.PrivateFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.WorkFragment;
import com.fenlerex.thbao.modules.main.view.MainMvpView;
import com.fenlerex.thbao.service.DownLoadService;
import com.fenlerex.thbao.utils.ActivityManager;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.ScreenUtil;
import com.fenlerex.thbao.utils.UIHelper;
import com.fenlerex.thbao.utils.aop.click.ClickFilterOnClick;
import com.fenlerex.thbao.utils.aop.click.FilterStartActivity;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.NeedPermission;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.PermissionDenied;
import com.fenlerex.thbao.utils.aop.permissionlib.aspect.PermissionAspect;
import com.fenlerex.thbao.utils.aop.permissionlib.bean.DenyBean;
import com.fenlerex.thbao.webview.bean.SerachTrain;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.fenlerex.thbao.widget.dialog.DialogUtil;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 接收从webview返回的数据，在跳入界面中做逻辑区分
 */
public class MainActivity extends BaseActivity implements MainMvpView {

    /**
     * Key for the selected tab in saved state, in the bundle built by BackHome and in the intent
     * extras read by onNewIntent.
     */
    public static final String CURRENT_TAB = "current_tab";
    /**
     * Static and shared: any screen can read the last international city list without holding this
     * activity, and it is null until the presenter delivers one.
     */
    public static List<CityItem> interAllCityList;
    /**
     * These values serve both as radio choices and as view pager indexes, so they must match the
     * order in which initFragments adds the fragments.
     */
    public static final int BUSINESS = 0, PRIVATE = 1, PLAN = 2, MINE = 3;
    /**
     * Filled on the first call to the permission-gated method by a reflective lookup, then reused
     * so later calls skip reflection.
     */
    private static Annotation requestLocationPermissionAnnotation;
    private static Annotation startDownLoadAnnotation;
    private static JoinPoint.StaticPart backHomeStaticPart = null;
    private static JoinPoint.StaticPart requestLocationPermissionStaticPart = null;
    private static JoinPoint.StaticPart startDownLoadStaticPart = null;
    @Inject
    MainPresenter<MainMvpView> mPresenter;
    private ActivityMainBinding mainBinding;
    private PrivateFragment privateFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int mCurrentTab = BUSINESS;
    private ProgressDialog progressDialog;
    private CommonDialog hotRepairDialog;
    private String account;
    private String isFirstLaunch;
    /**
     * Re-runs the hot-repair check each time a "bug_repair" broadcast arrives; it is registered in
     * initView and unregistered in onDestroy.
     */
    private BroadcastReceiver hotSophixReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.hasHotRepair(MainActivity.this, mainBinding.line);
        }
    };
    private BusinessFragment businessFragment;

    private CommonDialog locationPermissionDialog;
    /**
     * In-memory guard for this instance, kept alongside the stored preference flag.
     */
    private boolean hasShownLocationPermissionGuide;

    static {
        initStaticParts();
    }

    // Join point descriptions used by the aspects woven into this class
    private static void initStaticParts() {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        backHomeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "BackHome", "com.fenlerex.thbao.modules.main.ui.MainActivity",
                "android.content.Context:int:int", "context:currentTab:business", "", "void"), 98);
        requestLocationPermissionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestLocationPermission",
                "com.fenlerex.thbao.modules.main.ui.MainActivity", "", "", "", "void"), 225);
        startDownLoadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startDownLoad", "com.fenlerex.thbao.modules.main.ui.MainActivity",
                "android.app.Activity:com.fenlerex.thbao.widget.dialog.CommonDialog:com.fenlerex.thbao.modules.entity.result.ResultUpdateDate",
                "context:updateDialog:ruDate", "", "void"), 476);
    }

    /**
     * The click-filter aspects' before advice runs first, then MainActivity is started with the
     * target tab and the business flag in a bundle.
     */
    public static void BackHome(Context context, int currentTab, int business) {
        JoinPoint point = Factory.makeJP(backHomeStaticPart, null, null,
                new Object[]{context, Conversions.intObject(currentTab), Conversions.intObject(business)});
        ClickFilterOnClick.aspectOf().beforeEnableMultipleStart(point);
        FilterStartActivity.aspectOf().beforeEnableMultipleStart(point);
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_TAB, currentTab);
        bundle.putInt("business", business);
        UIHelper.jumpMultipleActivity(context, MainActivity.class, bundle);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Injection and onAttach must come before any presenter call, and the binding must exist
        // before initFragments and initIconView use it.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        mPresenter.getInterCityList();
        mainBinding = ActivityMainBinding.bind(getRootView(this));
        PreferenceUtils.clearObject(App.getInstance(), "GO_BACK_RESULT");
        initFragments();
        initLoginUser();
        // The stored value is read before it is overwritten, so isFirstLaunch holds only what was
        // saved by an earlier launch; onStart uses this to spot the first launch.
        isFirstLaunch = mPresenter.getDataManager().getAsString("is_first_launch");
        mPresenter.getDataManager().saveString("is_first_launch", "is_first_launch");
        //初始化城市配置，下载列表数据库
        initParams();

        EventManager.post(EnumEventTag.CLOSE.ordinal());
        initHotRepairReceiver();
        mPresenter.initPsgDatas();

        initIconView();
        mPresenter.hasHotRepair(MainActivity.this, mainBinding.line);
    }

    private void initIconView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainBinding.mainIconNew.getLayoutParams();
        // One quarter of the screen width plus 25 dp. For example, 1080 px at density 3 gives 270
        // + 75 = 345 px. The integer division runs before the float addition.
        layoutParams.rightMargin = (int) (displayMetrics.widthPixels / 4 + displayMetrics.density * 25);

        mainBinding.mainIconNew.setLayoutParams(layoutParams);
        mainBinding.mainIconNew.setVisibility(View.GONE);
    }

    public void initParams() {
        mPresenter.upDateApp(this);
        mPresenter.getCityConfig();
        // The three city-list loads are spread over 200, 500 and 1000 ms on the view's message
        // queue instead of all starting at once. Only the last one checks mPresenter for null.
        mainBinding.mainIconNew.postDelayed(() -> {
            mPresenter.getTrainCityList();

        }, 200);

        mainBinding.mainIconNew.postDelayed(() -> {
            mPresenter.getHotelCityList();

        }, 500);
        mainBinding.mainIconNew.postDelayed(() -> {
            if (mPresenter != null) {
                mPresenter.getApplyCityList();
            }

        }, 1000);

    }

    public void initHotRepairReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bug_repair");
        registerReceiver(hotSophixReceiver, intentFilter);
    }

    /**
     * performClick checks the matching radio button, which fires the group's listener, and that
     * listener moves the pager and sets mCurrentTab. Unknown values and a missing binding do
     * nothing.
     */
    public void selectTab(int tab) {
        if (mainBinding == null) return;
        switch (tab) {
            case BUSINESS:
                mainBinding.radioBtn1.performClick();
                break;
            case PRIVATE:
                mainBinding.radioBtn2.performClick();
                break;
            case PLAN:
                mainBinding.radioBtn3.performClick();
                break;
            case MINE:
                mainBinding.radioBtn4.performClick();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only while isFirstLaunch is empty and notifications are off. Setting the flag
        // afterward stops later onStart calls in this instance from sending the user to settings
        // again.
        if (TextUtils.isEmpty(this.isFirstLaunch) && !mPresenter.isNoticeEnable(this)) {
            showMessage(R.string.please_turn_on_the_app_notification_permission_to_ensure_that_you_can_receive_important_push_messages);
            mainBinding.viewpager.postDelayed(() -> UIHelper.gotoNotificationSetting(this), 500);
            this.isFirstLaunch = "is_first_launch";
        }

        showLocationPermissionGuideIfNeeded();
    }

    private void showLocationPermissionGuideIfNeeded() {
        // The guide is skipped if this instance has already shown it or the stored flag says it
        // was shown before.
        if (hasShownLocationPermissionGuide || PreferenceUtils.getPrefBoolean(this, "location_permission_guide_shown", false)) {
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Both flags are set before the dialog is built, so the guide counts as shown whatever the
        // user picks.
        hasShownLocationPermissionGuide = true;
        PreferenceUtils.setPrefBoolean(this, "location_permission_guide_shown", true);

        // The click handler given here closes the dialog and then starts the permission request.
        locationPermissionDialog = DialogUtil.createDialog(this,
                getString(R.string.location_permission_guide),
                getString(R.string.not_allowed),
                getString(R.string.allowed),
                v -> {
                    if (locationPermissionDialog != null) {
                        locationPermissionDialog.dismiss();
                    }
                    requestLocationPermission();
                });

        if (locationPermissionDialog != null) {
            // The left button only closes the dialog and asks for nothing.
            locationPermissionDialog.setLeftClick(v -> locationPermissionDialog.dismiss());
        }
    }

    /**
     * The join point, a closure holding this activity and the point, and the cached NeedPermission
     * annotation go to PermissionAspect, which decides whether the closure runs. Any throwable is
     * rethrown unwrapped.
     */
    @NeedPermission(requestCode = 2009, value = {
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    private void requestLocationPermission() {
        try {
            JoinPoint point = Factory.makeJP(requestLocationPermissionStaticPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new RequestLocationPermissionClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = requestLocationPermissionAnnotation;
            if (annotation == null) {
                annotation = MainActivity.class.getDeclaredMethod("requestLocationPermission")
                        .getAnnotation(NeedPermission.class);
                requestLocationPermissionAnnotation = annotation;
            }
            aspect.AroundJoinPoint(proceedingPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Empty body: the gain comes from the aspect's permission request, not from code that runs
     * afterward.
     */
    static final void requestLocationPermissionBody(MainActivity activity, JoinPoint point) {
        // 供系统请求权限使用
    }

    private void initFragments() {
        ScreenUtil.setCommonUI(this, false);
        businessFragment = new BusinessFragment();
        privateFragment = new PrivateFragment();
        MyFragment myFragment = new MyFragment();
        WorkFragment workFragment = new WorkFragment();
        mFragments.add(businessFragment);
        mFragments.add(privateFragment);
        mFragments.add(workFragment);
        mFragments.add(myFragment);
        // The order of adding fragments fixes the page indexes that BUSINESS through MINE refer
        // to.
        mainBinding.viewpager.setAdapter(new
                MainViewPagerAdapt<>(getSupportFragmentManager(), mFragments));
        //去除滑动
        mainBinding.viewpager.setNoScroll(true);
        // A limit equal to the fragment count keeps all four pages alive when tabs change.
        mainBinding.viewpager.setOffscreenPageLimit(mFragments.size());
        mainBinding.radioBtn1.setChecked(true);
        mainBinding.rgMain.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.radio_btn1) {
                mainBinding.viewpager.setCurrentItem(BUSINESS, false);
                mCurrentTab = BUSINESS;
                ScreenUtil.setCommonUI(this, false);
            } else if (checkedId == R.id.radio_btn2) {
                mainBinding.viewpager.setCurrentItem(PRIVATE, false);
                mCurrentTab = PRIVATE;
                ScreenUtil.setCommonUI(this, false);
            } else if (checkedId == R.id.radio_btn3) {
                mainBinding.viewpager.setCurrentItem(PLAN, false);
                mCurrentTab = PLAN;
                ScreenUtil.setCommonUI(this, true);
                // The trip badge is hidden, and trips are marked read, only when the badge was
                // visible on entering the PLAN tab.
                if (mainBinding.mainIconNew.isShown()) {
                    mainBinding.mainIconNew.setVisibility(View.GONE);
                    mPresenter.readAllTrip();
                }
            } else if (checkedId == R.id.radio_btn4) {
                mainBinding.viewpager.setCurrentItem(MINE, false);
                mCurrentTab = MINE;
                ScreenUtil.setCommonUI(this, false);
            }
        });
    }

    private void initLoginUser() {
        // Broadcasts UN_LOGIN so that listeners can show the logged-out state.
        if (!mPresenter.getDataManager().isLogin()) {
            EventManager.post(EnumEventTag.UN_LOGIN.ordinal());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tab after recreation. This code dereferences mainBinding, so the binding
        // must already be set when super.onCreate returns. Every button is cleared first, and a
        // tab value outside 0 to 3 leaves none checked.
        if (savedInstanceState != null) {
            int currentTab = savedInstanceState.getInt(CURRENT_TAB, BUSINESS);
            for (int i = 0; i < mainBinding.rgMain.getChildCount(); i++) {
                ((RadioButton) mainBinding.rgMain.getChildAt(i)).setChecked(false);
            }
            switch (currentTab) {
                case BUSINESS:
                    mainBinding.radioBtn1.setChecked(true);
                    break;
                case PRIVATE:
                    mainBinding.radioBtn2.setChecked(true);
                    break;
                case PLAN:
                    mainBinding.radioBtn3.setChecked(true);
                    break;
                case MINE:
                    mainBinding.radioBtn4.setChecked(true);
                    break;
            }
            mainBinding.viewpager.setCurrentItem(currentTab, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab that the checked-change listener last recorded.
        outState.putInt(CURRENT_TAB, mCurrentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to BUSINESS when the key is missing.
        mCurrentTab = savedInstanceState.getInt(CURRENT_TAB, BUSINESS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is stored first, so getIntent returns it from now on.
        setIntent(intent);
        super.onNewIntent(intent);
        mCurrentTab = intent.getIntExtra(CURRENT_TAB, BUSINESS);
        mainBinding.viewpager.setCurrentItem(mCurrentTab, false);
        // Checking a radio button fires the group listener, which sets the pager and mCurrentTab
        // again to the same value. Only the business and private tabs accept search parameters,
        // and only when their fragment exists.
        switch (mCurrentTab) {
            case BUSINESS:
                mainBinding.radioBtn1.setChecked(true);
                SerachTrain params1 = (SerachTrain) intent.getSerializableExtra("params");
                if (params1 != null && businessFragment != null) {
                    businessFragment.setTrainParams(params1);
                }
                break;
            case PRIVATE:
                mainBinding.radioBtn2.setChecked(true);
                //查询参数传递到私旅页。
                SerachTrain params2 = (SerachTrain) intent.getSerializableExtra("params");
                if (params2 != null && privateFragment != null) {
                    privateFragment.setTrainParams(params2);
                }
                break;
            case PLAN:
                mainBinding.radioBtn3.setChecked(true);
                break;
            case MINE:
                mainBinding.radioBtn4.setChecked(true);
                break;
        }

        initLoginUser();
    }

    @Override
    public void getInterCityList(List<CityItem> list) {
        // The list is stored before the event is posted, so listeners that read the static field
        // see the new data.
        MainActivity.interAllCityList = list;
        EventManager.post(EnumEventTag.INTER_CITY_ADDRESS.ordinal());
    }


    @Override
    public void onBackPressed() {
        // Nothing happens unless the presenter reports that the app may exit. Then the process is
        // killed and every tracked activity is finished.
        if (mPresenter.AppExit()) {
            SharedConfig.killProcess(this);
            ActivityManager.getInstance().finishAllActivity();
            super.onBackPressed();
        }
    }

    /**
     * Denial details are passed to the base class for handling.
     */
    @PermissionDenied
    public void dealPermission(DenyBean denyBean) {
        super.noPermission(denyBean);
    }

    @Override
    public void onEvent(BaseEvent event) {
        // Dispatches on the enum found from the event's integer tag. Tags that are not listed are
        // ignored.
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case LOGOUT:
                // Logout clears stored models and preferences and restores the visible private tab
                // and the business label.
                SharedConfig.onSignoff();
                mainBinding.mainIconNew.setVisibility(View.INVISIBLE);
                mPresenter.getDataManager().deleteAllModel();
                mPresenter.getDataManager().clearAllPreference();
                mainBinding.radioBtn2.setVisibility(View.VISIBLE);
                mainBinding.radioBtn1.setText(R.string.business_trip);
                ScreenUtil.setCommonUI(this, false);
                break;
            case REFRESH_DOWNLOAD_PROGRESS:
                DownLoadService.DownLoadBean downLoadBean = (DownLoadService.DownLoadBean) event.getData();
                // Progress is shown only for mandatory downloads. The dialog is created once and
                // reused, and it shows the completion message at 100.
                if (downLoadBean.isMust) {
                    if (progressDialog == null) {
                        progressDialog = DialogUtil.createUpdateDialog(this);
                    }
                    progressDialog.setProgress(downLoadBean.progress);
                    if (downLoadBean.progress == 100) {
                        progressDialog.setMessage(getString(R.string.download_complete));
                    }
                }
                break;
            case LOGIN_SUCCESS:
                mPresenter.getDataManager().saveString("car_insu", "");
                User user = mPresenter.getDataManager().getUser();
                // With no stored user, handling ends here and the screen UI is left as it is.
                if (user == null) return;
                account = user.getMobilePhone();
                // The account falls back to the email address when the mobile number is empty.
                if (TextUtils.isEmpty(account)) {
                    account = user.getEmail();
                }
                if (mainBinding.viewpager.getCurrentItem() == BUSINESS) {
                    ScreenUtil.setCommonUI(this, false);
                }
                break;
            case UPDATE_INTER_ALL_CITY:
                // The shared list is cleared first, so readers see null until the fresh list
                // arrives through getInterCityList.
                MainActivity.interAllCityList = null;
                mPresenter.getInterCityList();
                break;
            case CREDIT_MEMBLE:
                // The trip badge follows the member info's red-point flag. The third tab's label
                // depends on whether either credit check passes.
                if (null != mPresenter.getDataManager().getUserMemberInfo() && mPresenter.getDataManager().getUserMemberInfo().hasTripRedPoint()) {
                    mainBinding.mainIconNew.setVisibility(View.VISIBLE);
                } else {
                    mainBinding.mainIconNew.setVisibility(View.GONE);
                }
                if (!mPresenter.getDataManager().isCreditMain() && !mPresenter.getDataManager().isCreditMember()) {
                    mainBinding.radioBtn3.setText(R.string.trip_main);
                } else {
                    mainBinding.radioBtn3.setText(R.string.need_to_deal);
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver, detaches the presenter and dismisses any open dialogs before
        // the activity goes away.
        if (hotSophixReceiver != null) {
            unregisterReceiver(hotSophixReceiver);
        }
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (hotRepairDialog != null) {
            hotRepairDialog.dismiss();
            hotRepairDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Runs only when the permission aspect lets startDownLoad proceed, and passes the arguments
     * unchanged to UIHelper.
     */
    static final void startDownLoadBody(MainActivity activity, Activity context, CommonDialog updateDialog,
            ResultUpdateDate ruDate, JoinPoint point) {
        UIHelper.startDownLoad(context, updateDialog, ruDate);
    }

    /**
     * Works like requestLocationPermission. The state array order (activity, context, dialog,
     * data, point) must match the indexes that StartDownLoadClosure reads.
     */
    @Override
    @NeedPermission(requestCode = 2000, value = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void startDownLoad(Activity context, CommonDialog updateDialog, ResultUpdateDate ruDate) {
        try {
            JoinPoint point = Factory.makeJP(startDownLoadStaticPart, this, this, new Object[]{context, updateDialog, ruDate});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, context, updateDialog, ruDate, point};
            ProceedingJoinPoint proceedingPoint = new StartDownLoadClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = startDownLoadAnnotation;
            if (annotation == null) {
                annotation = MainActivity.class
                        .getDeclaredMethod("startDownLoad", Activity.class, CommonDialog.class, ResultUpdateDate.class)
                        .getAnnotation(NeedPermission.class);
                startDownLoadAnnotation = annotation;
            }
            aspect.AroundJoinPoint(proceedingPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable, such as a failed reflective lookup, leave a
        // method that does not declare it, without being wrapped.
        throw (T) thrown;
    }

}
