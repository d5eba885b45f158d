/*
 * Starts the app's own screens and some system screens through Intents. jumpActivity(context,
 * target, bundle) is the common path: jumpMultipleActivity, useCar and goInterQueryActivity fill a
 * Bundle of extras and pass it there, and that method adds FLAG_ACTIVITY_NEW_TASK when the context
 * is not an Activity. jumpActivityForResult and jumpIntentActivity instead retarget an Intent the
 * caller built, keeping its extras. startDownLoad hands an app update to DownLoadService, and
 * toApplyNote issues two jumps in a fixed order.
 */
package com.fenlerex.thbao.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_car.ui.UseCarActivity;
import com.fenlerex.thbao.book_plane.internat.ui.InternatQueryActivity;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.business_trip.ui.TripApproveManagerActivity;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.dealing.DealingPageFragment;
import com.fenlerex.thbao.modules.entity.result.ResultUpdateDate;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.service.DownLoadService;
import com.fenlerex.thbao.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen jumps and system screens.
 */
public class UIHelper {

    /**
     * Same as the three-argument form with no extras.
     */
    public static void jumpActivity(Context context, Class<?> target) {
        jumpActivity(context, target, null);
    }

    public static void jumpActivity(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an Activity, such as the application or
        // a service, needs FLAG_ACTIVITY_NEW_TASK or startActivity can throw.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A jump that may start a screen that is already open (the filter aspects let it through).
     */
    public static void jumpMultipleActivity(Context context, Class<?> target, Bundle bundle) {
        jumpActivity(context, target, bundle);
    }

    public static void gotoNotificationSetting(Activity activity) {
        // This settings action opens the notification page of the package named in
        // EXTRA_APP_PACKAGE; it exists from Android 8.0 (API 26).
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    public static void jumpAppMarket(Context context) {
        // A market: link opens this package's store page; NEW_TASK is always added because the
        // context may not be an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.widget.Toast.makeText(context, R.string.no_app_market, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the download service for the update and closes the update dialog.
     */
    public static void startDownLoad(Activity context, CommonDialog updateDialog, ResultUpdateDate ruDate) {
        Intent intent = new Intent(context, DownLoadService.class);
        // DownLoadService reads these extras under exactly these keys; renaming one on either side
        // breaks the download.
        intent.putExtra("notificationId", 1);
        intent.putExtra("UpdateUrl", ruDate.getDownurl());
        // The file name uses the installed version name, for example "2.3.1" gives
        // "travelapp2.3.1.apk".
        intent.putExtra("name", "travelapp" + AppUtils.getVerName(context) + ".apk");
        // Carries the enum's ordinal, so reordering EnumEventTag changes the number the service
        // receives.
        intent.putExtra("update_type", EnumEventTag.REFRESH_DOWNLOAD_PROGRESS.ordinal());
        intent.putExtra("must", ruDate.isMust());
        context.startService(intent);
        // The dialog may be null when the download starts without one.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    /**
     * Opens the user's own trip applications (the approvals screen on its APPLYING tab), over the
     * home screen's "mine" tab.
     */
    public static void toApplyNote(Context context) {
        // Issued first so that the approvals screen started below is the later start and opens
        // above the home screen.
        MainActivity.BackHome(context, MainActivity.MINE, 0);
        Bundle bundle = new Bundle();
        // type 0 and currentItem APPLYING are the extras TripApproveManagerActivity receives for
        // this view.
        bundle.putInt("type", 0);
        bundle.putInt("currentItem", DealingPageFragment.APPLYING);
        jumpMultipleActivity(context, TripApproveManagerActivity.class, bundle);
    }

    /**
     * Starts target with the intent's extras for a result.
     */
    public static void jumpActivityForResult(Activity activity, Class<?> target, Intent intent, int requestCode) {
        // setClass replaces any component already in the caller's intent and keeps its extras and
        // flags; the intent is changed in place.
        intent.setClass(activity, target);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts target with the intent's extras.
     */
    public static void jumpIntentActivity(Activity activity, Class<?> target, Intent intent) {
        // Same retargeting as jumpActivityForResult, without a result.
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }

    /**
     * Opens car hailing for a trip way: type (1 a business trip), the city, the note's number
     * and the way.
     */
    public static void useCar(BasePresenter<?> presenter, Activity activity, int type, String city, String tripNo,
                              String wayId) {
        Bundle bundle = new Bundle();
        // These four keys are what UseCarActivity receives.
        bundle.putInt("type", type);
        bundle.putString("city", city);
        bundle.putString("tripNo", tripNo);
        bundle.putString("wayId", wayId);
        jumpActivity(activity, UseCarActivity.class, bundle);
    }

    /**
     * Opens the international flight query for a trip way (backDate 0: one way).
     */
    public static void goInterQueryActivity(Activity activity, String wayId, int tripType, String tripNo,
                                            TripLevel tripLevel, List<?> psgList, String orgCode, String arrCode,
                                            String orgCity, String arrCity, long depDate, long backDate, int type,
                                            int settleDeptId, String settleCompanyName, String settleDeptName,
                                            String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("wayId", wayId);
        bundle.putInt("tripType", tripType);
        bundle.putString("tripNo", tripNo);
        bundle.putSerializable("tripLevel", tripLevel);
        // The list is copied into an ArrayList because putSerializable needs a Serializable and
        // List<?> does not promise one; the elements must themselves be Serializable, and a null
        // psgList throws a NullPointerException here.
        bundle.putSerializable("psgData", new ArrayList<>(psgList));
        bundle.putString("orgCode", orgCode);
        bundle.putString("arrCode", arrCode);
        bundle.putString("orgCity", orgCity);
        bundle.putString("arrCity", arrCity);
        bundle.putLong("depDate", depDate);
        bundle.putLong("backDate", backDate);
        bundle.putInt("type", type);
        bundle.putInt("settleDeptId", settleDeptId);
        bundle.putString("settleCompanyName", settleCompanyName);
        bundle.putString("settleDeptName", settleDeptName);
        bundle.putString("reason", reason);
        jumpActivity(activity, InternatQueryActivity.class, bundle);
    }
}
