/*
 * Hosts a train-booking web page in a WebView and connects it to native screens. The static load
 * and loadUrl helpers put the URL, title, JS parameter and origin action into an intent. onCreate
 * injects and attaches the presenter, binds the layout, and then getData starts the web view and
 * exposes a JsToBrowser object to the page. The page sends JSON messages with an "action" field;
 * they arrive in handleMessage, handlerPram dispatches them, and replies go back through
 * nativeCallJs on "monitor_native_data". The contact picker, camera, album and login flows are
 * started for a result and answered from onActivityResult, with takePhotoUri and
 * allowCameraWebPermission carrying state from each request to its answer.
 */
package com.fenlerex.thbao.book_train.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;

import androidx.core.content.FileProvider;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordermanager.ui.PayOrderActivity;
import com.fenlerex.thbao.book_train.bean.pay.TrainOrderData;
import com.fenlerex.thbao.book_train.bean.pay.TrainWebPayData;
import com.fenlerex.thbao.book_train.presenter.TrainWebPresenter;
import com.fenlerex.thbao.book_train.view.TrainWebMvpView;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity;
import com.fenlerex.thbao.business_trip.ui.TripApproveManagerActivity;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.databinding.ActivityTrainWebBinding;
import com.fenlerex.thbao.modules.dealing.DealingPageFragment;
import com.fenlerex.thbao.modules.login.ui.LoginDialogActivity;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.utils.GetPathFromUri;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.StringUtil;
import com.fenlerex.thbao.utils.UIHelper;
import com.fenlerex.thbao.utils.aop.permissionlib.PermissionRequestActivity;
import com.fenlerex.thbao.utils.aop.permissionlib.interf.IPermission;
import com.fenlerex.thbao.webview.bean.BaseJsParam;
import com.fenlerex.thbao.webview.bean.CommonData;
import com.fenlerex.thbao.webview.bean.SerachTrain;
import com.fenlerex.thbao.webview.javascript.JsToBrowser;
import com.fenlerex.thbao.webview.ui.BaseWebActivity;
import com.fenlerex.thbao.widget.dialog.TrainPayPopDialog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class TrainWebActivity extends BaseWebActivity implements TrainWebMvpView {
    @Inject
    TrainWebPresenter<TrainWebMvpView> mPresenter;
    private ActivityTrainWebBinding binder;
    private Gson gson;
    /**
     * The raw JS_PARAM extra, kept as text and parsed into a SerachTrain only when the page asks
     * for train_search_condition.
     */
    private String paramStr;
    /**
     * The FROM_ACTION extra, copied into a reply's fromAction only when it is non-empty.
     */
    private String fromAction;
    private TrainPayPopDialog payPopDialog;
    /**
     * Set in openSystemCamera before the camera starts, read when TAKE_PHOTO_REQUEST_CODE returns,
     * then cleared; it is also restored in onCreate from saved state.
     */
    private Uri takePhotoUri;
    /**
     * Records the outcome of the native camera permission prompt; onWebPermissionRequest allows
     * the page's own video capture only while this is true.
     */
    private boolean allowCameraWebPermission;
    /**
     * Each request code must be distinct so permission callbacks and onActivityResult can tell the
     * flows apart; the contact picker (154) and login (200) use literal codes that must not clash
     * with these.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0x1005;
    private static final int TAKE_PHOTO_PERMISSION_REQUEST_CODE = 0x1006;
    private static final int TAKE_PHOTO_REQUEST_CODE = 0x1007;
    private static final int CHOOSE_IMAGE_REQUEST_CODE = 0x1008;
    /**
     * Upper bound in pixels for both width and height when sampling a picked or captured image
     * before it is encoded for the page.
     */
    private static final int MAX_IMAGE_SIZE = 1280;


    public static final String URL_KEY = "extra_url";
    public static final String TITLE_KEY = "extra_title";
    public static final String CONTENT_KEY = "extra_content";
    public static final String JS_PARAM = "js_param";
    public static final String FROM_ACTION = "from_action";
    /**
     * Name under which page scripts reach the JsToBrowser bridge registered in getData.
     */
    public static final String JS_OBJECT_NAME = "fenlerex";


    /**
     * The back button walks back through web history first and closes the screen only when
     * mAgentWeb.back() reports that there was no earlier page.
     */
    @OnClick({R.id.tv_title_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_back) {
            if (!mAgentWeb.back()) {
                finish();
            }
        }
    }

    /**
     * A type of "train" makes getData start the loading animation. The content extra is stored
     * here, but getData only logs it.
     */
    public static void load(String type, Context context, String url, String content, String defaultTitle, String jsParam, String fromAction) {
        Intent intent = new Intent(context, TrainWebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, defaultTitle);
        intent.putExtra(CONTENT_KEY, content);
        intent.putExtra(JS_PARAM, jsParam);
        intent.putExtra(FROM_ACTION, fromAction);
        Log.e("BaseWebActivity", "jsParam:" + jsParam);
        context.startActivity(intent);
    }

    /**
     * Each shorter overload fills its missing values with empty strings, and the two-argument form
     * also passes a null type, so those launches skip the train loading animation.
     */
    public static void loadUrl(String type, Context context, String url, String defaultTitle, String jsParam, String fromAction) {
        load(type, context, url, "", defaultTitle, jsParam, fromAction);
    }

    public static void loadUrl(String type, Context context, String url, String defaultTitle, String jsParam) {
        load(type, context, url, "", defaultTitle, jsParam, "");
    }

    public static void loadUrl(String type, Context context, String url, String defaultTitle) {
        load(type, context, url, "", defaultTitle, "", "");
    }

    public static void loadUrl(Context context, String url, String defaultTitle) {
        load(null, context, url, "", defaultTitle, "", "");
    }


    /**
     * The order matters: dependency injection must run before the presenter is used, the binding
     * must exist before setParams, and getData runs last because it needs both gson and the
     * presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera output URI is restored first so a camera result that arrives after
            // recreation can still find the file.
            takePhotoUri = savedInstanceState.getParcelable("take_photo_uri");
        }
        getActivityComponent().inject(this);
        binder = ActivityTrainWebBinding.bind(getRootView(this));
        mPresenter.onAttach(this);
        mTitleLayout.getBackView().setVisibility(View.VISIBLE);
        // The native title bar is hidden, so the page draws its own header; the back view is still
        // made visible.
        mTitleLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏使用深色图标
        }
        gson = new Gson();
        mPresenter.setParams(binder);
        getData();
    }


    /** The camera's output file outlives a screen recreated while the camera is in front. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("take_photo_uri", takePhotoUri);
    }

    /**
     * Reads every launch extra, optionally starts the animation, then loads the URL into
     * rl_web_view and registers the bridge; the bridge must be injected for any page-to-native
     * message to arrive.
     */
    private void getData() {
        //通过getIntent()将传递的参数取出
        String type = getIntent().getStringExtra("type");
        String url = getIntent().getStringExtra(URL_KEY);
        String titleDeft = getIntent().getStringExtra(TITLE_KEY);
        String content = getIntent().getStringExtra(CONTENT_KEY);
        paramStr = getIntent().getStringExtra(JS_PARAM);
        fromAction = getIntent().getStringExtra(FROM_ACTION);

        // Only the "train" type starts the loading animation, and onPageFinished stops it.
        if (StringUtil.equals(type, "train")) {
            mPresenter.initTrainAnimAndStart();
        }

        Logger.i("BaseWebActivity" + "    -url:" + url + "  titleDeft:" + titleDeft
                + "  content:" + content
                + "  jsParam:" + paramStr);

        setParamsAndInitWeb(R.id.rl_web_view, url, titleDeft);
        // JsToBrowser posts page calls to a WebHandler bound to this activity, which is how they
        // reach handleMessage on the main thread.
        injectJsObjectToBrowser(JS_OBJECT_NAME, new JsToBrowser(TrainWebActivity.this, new BaseWebActivity.WebHandler(this)));
    }


    /**
     * Converts the message's "param" object into a SerachTrain, opens MainActivity on the private
     * or business tab with it as "params", and closes this screen.
     */
    private void returnToTrainHomePage(boolean isPrivate, JSONObject jsonObject) {
        JSONObject paramObj = jsonObject.getJSONObject("param");
        SerachTrain serachTrain = JSONObject.toJavaObject(paramObj, SerachTrain.class);
        Bundle bundle = new Bundle();
        bundle.putInt("current_tab", isPrivate ? MainActivity.PRIVATE : MainActivity.BUSINESS);
        bundle.putSerializable("params", serachTrain);
        UIHelper.jumpActivity(this, MainActivity.class, bundle);
        finish();
    }


    @Override
    protected void onPageFinished() {
        mPresenter.stopLoadingAnim();
    }


    /**
     * Passes the order as "train_order" with order_type 2 to PayOrderActivity. This screen stays
     * open, so the page can receive a later payment event through onEvent.
     */
    public void trainToPay(TrainOrderData orderData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("train_order", orderData);
        bundle.putInt("order_type", 2);
        UIHelper.jumpActivity(this, PayOrderActivity.class, bundle);
    }

    /**
     * Three message ids are handled: page calls with non-empty text go to handlerPram, while
     * transfer and pay-password results post their event and close the screen. Other ids are
     * ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.js_call_android_common:
                if (!TextUtils.isEmpty(msg.obj.toString())) {
                    handlerPram(msg.obj.toString());
                }
                break;
            case R.id.set_transfer_result:
                EventManager.post(EnumEventTag.PAY_ORDER_SUCCESS.ordinal());
                finish();
                break;
            case R.id.set_pay_pwd_result:
                EventManager.post(EnumEventTag.SET_SINA_PAY_PWD_SUCCED.ordinal());
                finish();
                break;
        }

    }

    /**
     * Parses the page message with fastjson; a message that yields no object is dropped, and one
     * without an "action" key makes requireNonNull throw. Actions are matched by exact string.
     */
    public void handlerPram(String jsParam) {
        Logger.e("handlerPram:" + jsParam);
        JSONObject jsonObject = JSONObject.parseObject(jsParam);
        if (jsonObject!=null){
            String action = Objects.requireNonNull(jsonObject.get("action")).toString();
            if (!TextUtils.isEmpty(action)) {
                // Replies with the launch JS_PARAM parsed as a SerachTrain. The data is null when
                // no parameter was passed, because Gson returns null for null input.
                if (StringUtil.equals("train_search_condition", action)) {
                    BaseJsParam baseJsParam = new BaseJsParam();
                    SerachTrain serachTrain = gson.fromJson(paramStr, SerachTrain.class);
                    if (!TextUtils.isEmpty(fromAction)) {
                        baseJsParam.setFromAction(fromAction);
                    }
                    baseJsParam.setAction("train_search_condition");
                    baseJsParam.setData(serachTrain);
                    nativeCallJs("monitor_native_data", gson.toJson(baseJsParam));
                }

                // Echoes native_back to the page; the activity itself stays open.
                if (StringUtil.equals("native_back", action)) {
                    BaseJsParam baseJsParam = new BaseJsParam();
                    if (!TextUtils.isEmpty(fromAction)) {
                        baseJsParam.setFromAction(fromAction);
                    }
                    baseJsParam.setAction("native_back");
                    nativeCallJs("monitor_native_data", gson.toJson(baseJsParam));
                } else if (StringUtil.equals("native_loading", action)) {
                    // The boolean "enabled" in "param" selects between a touch-blocking loading
                    // view and dismissing it; nothing happens while the presenter has no attached
                    // view.
                    JSONObject paramObj = jsonObject.getJSONObject("param");
                    boolean enable = paramObj.getBoolean("enabled");
                    if (mPresenter != null && mPresenter.getMvpView() != null) {
                        if (enable) {
                            mPresenter.getMvpView().showNoTouchLoading();
                        } else {
                            mPresenter.getMvpView().dismissLoadingView();
                        }
                    }
                } else if (StringUtil.equals("train_native_to_pay", action)) {
                    // "ord" is a JSON string nested inside "param" and is decoded separately with
                    // Gson. An empty string stops silently, while an order with no order number
                    // shows data_error.
                    JSONObject paramObj = jsonObject.getJSONObject("param");
                    String ordStr = paramObj.getString("ord");
                    if (TextUtils.isEmpty(ordStr)) {
                        return;
                    }
                    TrainOrderData orderData = gson.fromJson(ordStr, TrainOrderData.class);
                    if (orderData == null || TextUtils.isEmpty(orderData.getOrderNo())) {
                        showMessage(R.string.data_error);
                        return;
                    }
                    trainToPay(orderData);
                } else if (StringUtil.equals("open_phone_book", action)) {
                    // Opens the phone-number picker; the chosen contact is answered under request
                    // code 154 in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intent, 154);
                } else if (StringUtil.equals("native_login", action)) {
                    // Logs out locally by posting LOGOUT, clearing default preferences and
                    // blanking the token, then opens the login dialog for result 200, whose reply
                    // carries the new token back to the page.
                    EventManager.post(EnumEventTag.LOGOUT.ordinal());
                    PreferenceUtils.clearPreference(this, PreferenceManager.getDefaultSharedPreferences(this));
                    Intent intent = new Intent();
                    intent.putExtra("login_code_key", 200);
                    mPresenter.getDataManager().setToken("");
                    UIHelper.jumpActivityForResult(this, LoginDialogActivity.class, intent, 200);

                } else if (StringUtil.equals("native_train_index_page", action)) {
                    returnToTrainHomePage(false, jsonObject);

                } else if (StringUtil.equals("native_train_index_page_private", action)) {
                    returnToTrainHomePage(true, jsonObject);

                } else if (StringUtil.equals("native_schedule_page", action)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("current_tab", MainActivity.PLAN);
                    UIHelper.jumpActivity(this, MainActivity.class, bundle);
                    finish();

                } else if (StringUtil.equals("native_personalCenter_page", action)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("current_tab", MainActivity.MINE);
                    UIHelper.jumpActivity(this, MainActivity.class, bundle);
                    finish();
                } else if (StringUtil.equals("train_order_apply_list_page", action)) {
                    // Moves MainActivity to the MINE tab and then opens the approval manager on
                    // the TO_ME_APPROVE page; this screen is not finished.
                    MainActivity.BackHome(this, MainActivity.MINE, 0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putInt("currentItem", DealingPageFragment.TO_ME_APPROVE);
                    UIHelper.jumpMultipleActivity(this, TripApproveManagerActivity.class, bundle);
                } else if (StringUtil.equals("native_train_myApplyOrder", action)) {
                    UIHelper.toApplyNote(this);
                } else if (StringUtil.equals("native_train_goApply", action)) {
                    // Opens the apply-note screen and, only when the message carries any "param"
                    // value, also opens the add-trip form.
                    UIHelper.toApplyNote(this);
                    Object object = jsonObject.get("param");
                    if (object != null) {
                            UIHelper.jumpMultipleActivity(this, AddTripApplyActivity.class, new Bundle());
                    }
                } else if (StringUtil.equals("native_status_color", action)) {
                    // The status bar colour can only be set from API 21, and
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have
                    // an effect. "param" is a colour string such as "#FF0000".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // An empty or malformed colour leaves the status bar as it is.
                        try {
                            window.setStatusBarColor(Color.parseColor(jsonObject.getString("param")));
                        } catch (IllegalArgumentException | IndexOutOfBoundsException ignored) {
                        }
                    }
                } else if (StringUtil.equals("native_pay_pop", action)) {
                    JSONObject paramObj = jsonObject.getJSONObject("param");
                    showPayPopDialog(paramObj);
                } else if (StringUtil.equals("native_camera_permission", action)) {
                    // Each of these three actions is answered later and asynchronously:
                    // camera_permission, take_photo_result or choose_image_result.
                    requestCameraPermission();
                } else if (StringUtil.equals("native_take_photo", action)) {
                    requestTakePhotoPermission();
                } else if (StringUtil.equals("native_choose_image", action)) {
                    openSystemAlbum();
                } else if (StringUtil.equals("native_version_code", action)) {
                    // Replies with a version object built here, not read from the package.
                    BaseJsParam<CommonData.VersionCode> baseJsParam = new BaseJsParam<>();
                    if (!TextUtils.isEmpty(fromAction)) {
                        baseJsParam.setFromAction(fromAction);
                    }
                    baseJsParam.setAction("native_version_code");
                    baseJsParam.setData(new CommonData.VersionCode(8, "1.0.6"));
                    nativeCallJs("monitor_native_data", gson.toJson(baseJsParam));
                }
            }
        }
    }

    /**
     * Asks for the CAMERA permission on the page's behalf. Grant sets allowCameraWebPermission so
     * later web capture requests pass, and denial and cancel both clear it; every outcome is
     * reported to the page.
     */
    private void requestCameraPermission() {
        PermissionRequestActivity.PermissionRequest(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE, new IPermission() {
            @Override
            public void PermissionGranted() {
                allowCameraWebPermission = true;
                sendCameraPermissionResult(true);
            }

            @Override
            public void PermissionDenied(int requestCode, List<String> permissions) {
                allowCameraWebPermission = false;
                sendCameraPermissionResult(false);
            }

            @Override
            public void PermissionCanceled(int requestCode, List<String> permissions) {
                allowCameraWebPermission = false;
                sendCameraPermissionResult(false);
            }
        });
    }

    /**
     * Uses the same CAMERA permission but for a native capture: a grant opens the camera, and any
     * other outcome sends an empty take_photo_result.
     */
    private void requestTakePhotoPermission() {
        PermissionRequestActivity.PermissionRequest(this, new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_PERMISSION_REQUEST_CODE, new IPermission() {
            @Override
            public void PermissionGranted() {
                openSystemCamera();
            }

            @Override
            public void PermissionDenied(int requestCode, List<String> permissions) {
                sendTakePhotoResult("");
            }

            @Override
            public void PermissionCanceled(int requestCode, List<String> permissions) {
                sendTakePhotoResult("");
            }
        });
    }

    /**
     * Creates the output file, stores its URI before launch so onActivityResult can read it, and
     * gives the camera app write access through EXTRA_OUTPUT, a ClipData copy and explicit grants.
     * If there is no file or the launch fails, the page gets an empty result and the stored URI is
     * cleared.
     */
    private void openSystemCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createTakePhotoFile();
        if (photoFile == null) {
            sendTakePhotoResult("");
            return;
        }
        takePhotoUri = toFileProviderUri(photoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
        cameraIntent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, takePhotoUri));
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        grantUriPermissionForCamera(cameraIntent, takePhotoUri);
        try {
            startActivityForResult(cameraIntent, TAKE_PHOTO_REQUEST_CODE);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.e(e, "openSystemCamera failed");
            sendTakePhotoResult("");
            takePhotoUri = null;
        }
    }

    /**
     * Grants read and write on the output URI to every package that resolves the capture intent,
     * in addition to the intent's own flags; entries without activity info are skipped.
     */
    private void grantUriPermissionForCamera(Intent cameraIntent, Uri photoUri) {
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(cameraIntent, 0);
        for (ResolveInfo resolveInfo : resInfoList) {
            if (resolveInfo.activityInfo == null) {
                continue;
            }
            grantUriPermission(resolveInfo.activityInfo.packageName, photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * Opens the image picker; the chosen URI comes back under CHOOSE_IMAGE_REQUEST_CODE.
     */
    private void openSystemAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_IMAGE_REQUEST_CODE);
    }

    /**
     * Prefers the app's external Pictures directory, then falls back to the external cache, and
     * returns null if neither exists or the train_h5 folder cannot be created. The file name
     * embeds the current milliseconds, for example IMG_1700000000000.jpg.
     */
    private File createTakePhotoFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getExternalCacheDir();
        }
        if (dir == null) {
            return null;
        }
        File imageDir = new File(dir, "train_h5");
        if (!imageDir.exists() && !imageDir.mkdirs()) {
            return null;
        }
        return new File(imageDir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri toFileProviderUri(File photoFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, "com.stars.trip.FileProvider", photoFile);
        }
        return Uri.fromFile(photoFile);
    }

    private void sendTakePhotoResult(String base64) {
        sendPhotoResult("take_photo_result", base64);
    }

    private void sendChooseImageResult(String base64) {
        sendPhotoResult("choose_image_result", base64);
    }

    /**
     * Wraps the base64 text, which is empty on cancel or failure, as data.photoUrl in the reply,
     * and adds fromAction when it is set.
     */
    private void sendPhotoResult(String action, String base64) {
        BaseJsParam<PhotoResult> baseJsParam = new BaseJsParam<>();
        if (!TextUtils.isEmpty(fromAction)) {
            baseJsParam.setFromAction(fromAction);
        }
        baseJsParam.setAction(action);
        baseJsParam.setData(new PhotoResult(base64));
        nativeCallJs("monitor_native_data", gson.toJson(baseJsParam));
    }

    /**
     * Returns a data URI such as "data:image/jpeg;base64,..." or an empty string for a null URI or
     * no bytes. NO_WRAP keeps the base64 on one line so the page can use it directly.
     */
    private String imageUriToBase64(Uri uri) {
        if (uri == null) {
            return "";
        }
        byte[] bytes = readAndCompressImageBytes(uri);
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Tries a downsampled decode first and re-encodes it as JPEG at quality 85, recycling the
     * bitmap once it is compressed. When the image cannot be decoded, the source bytes are read in
     * 8 KB chunks and returned as they are; any error yields null.
     */
    private byte[] readAndCompressImageBytes(Uri uri) {
        Bitmap bitmap = decodeSampledBitmap(uri, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE);
        if (bitmap != null) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, result);
            bitmap.recycle();
            return result.toByteArray();
        }
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            Logger.e("readAndCompressImageBytes fail:" + e.getMessage());
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * Reads the image twice because the first decode uses up its stream. The bounds-only pass
     * fills outWidth and outHeight without allocating pixels, and the second pass decodes at the
     * computed sample size. Any exception gives null, which sends the caller to the raw-byte path.
     */
    private Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) {
        InputStream inputStream = null;
        InputStream decodeInputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            BitmapFactory.decodeStream(inputStream, null, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            decodeInputStream = getContentResolver().openInputStream(uri);
            if (decodeInputStream == null) {
                return null;
            }
            return BitmapFactory.decodeStream(decodeInputStream, null, options);
        } catch (Exception e) {
            Logger.e("decodeSampledBitmap fail:" + e.getMessage());
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(decodeInputStream);
        }
    }

    /**
     * Doubles the factor until both scaled sides fit. For a 4000x3000 image and a 1280 bound,
     * 4000/1 and 4000/2=2000 are too wide, while 4000/4=1000 and 3000/4=750 fit, so the result is
     * 4. Unknown bounds (-1) leave the factor at 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return Math.max(inSampleSize, 1);
    }

    /**
     * Null streams are allowed, and close errors are swallowed so cleanup in finally blocks cannot
     * replace the method's result.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Unlike the photo replies, this reply never carries fromAction; the flag is sent as
     * data.result.
     */
    private void sendCameraPermissionResult(boolean result) {
        BaseJsParam<CameraPermissionResult> baseJsParam = new BaseJsParam<>();
        baseJsParam.setAction("camera_permission");
        baseJsParam.setData(new CameraPermissionResult(result));
        nativeCallJs("monitor_native_data", gson.toJson(baseJsParam));
    }

    /**
     * Reports true only after the native camera permission was granted and only when the page's
     * request includes video capture; a request without that resource, or one made before API 21,
     * gets false.
     */
    @Override
    protected boolean onWebPermissionRequest(PermissionRequest request) {
        if (!allowCameraWebPermission || request == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        String[] resources = request.getResources();
        for (String resource : resources) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null param shows nothing. Any dialog already showing is dismissed before a new one is
     * built from the param, and its result is forwarded to the page as payResult.
     */
    private void showPayPopDialog(JSONObject paramObj) {
        if (paramObj == null) {
            return;
        }
        TrainWebPayData payData = gson.fromJson(paramObj.toJSONString(), TrainWebPayData.class);
        if (payPopDialog != null) {
            payPopDialog.dismiss();
        }
        payPopDialog = TrainPayPopDialog.newInstance(payData);
        payPopDialog.setPayResultListener(payResult -> {
            BaseJsParam<CommonData.PayResult> baseJsParam = new BaseJsParam<>();
            baseJsParam.setAction("payResult");
            baseJsParam.setData(new CommonData.PayResult(payResult));
            nativeCallJs("monitor_native_data", gson.toJson(baseJsParam));
        });
        payPopDialog.show(getSupportFragmentManager(), "train_pay_pop");
    }

    /**
     * A TRAIN_PAY_RESULT event raised elsewhere in the app is turned into a successful payResult
     * for the page; other tags are ignored after the base class handles them.
     */
    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        switch (EnumEventTag.valueOf(event.getTagInt())) {
            case TRAIN_PAY_RESULT:
                BaseJsParam<CommonData.PayResult> baseJsParam = new BaseJsParam<>();
                baseJsParam.setAction("payResult");
                baseJsParam.setData(new CommonData.PayResult(true));
                nativeCallJs("monitor_native_data", gson.toJson(baseJsParam));
                break;
            default:
                break;
        }
    }

    /**
     * Routes each result back to the page. A cancelled contact pick (null data) sends nothing,
     * while photo and album flows always reply, with empty text on failure. The login case sends
     * the current user's token whatever the result code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 154:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                BaseJsParam<CommonData.Contact> baseJsParam = new BaseJsParam<>();
                baseJsParam.setAction("open_phone_book");
                baseJsParam.setData(new CommonData.Contact(GetPathFromUri.getPhoneName(this, uri), GetPathFromUri.getPhone(this, uri)));
                nativeCallJs("monitor_native_data", gson.toJson(baseJsParam));
                break;
            case TAKE_PHOTO_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    sendTakePhotoResult(imageUriToBase64(takePhotoUri));
                } else {
                    sendTakePhotoResult("");
                }
                // Cleared after every camera result so a stale URI cannot be reused by a later
                // capture.
                takePhotoUri = null;
                break;
            case CHOOSE_IMAGE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    sendChooseImageResult(imageUriToBase64(data.getData()));
                } else {
                    sendChooseImageResult("");
                }
                break;
            case 200:
                BaseJsParam<CommonData.Token> baseJsParam1 = new BaseJsParam<>();
                baseJsParam1.setAction("native_login");
                baseJsParam1.setData(new CommonData.Token(mPresenter.getDataManager().getUser().getToken()));
                nativeCallJs("monitor_native_data", gson.toJson(baseJsParam1));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class tears down the web view so it stops
        // calling back into a destroyed view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_train_web;
    }


    static class TrainParam implements Serializable {
        public String arr;
        public String dep;
        public String goDate;
    }

    /**
     * Gson serialises the field as "photoUrl" inside the reply's data, so the page reads that key.
     */
    private static class PhotoResult implements Serializable {
        private String photoUrl;

        public PhotoResult(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }

    /**
     * Serialised as "result" inside the camera_permission reply's data.
     */
    private static class CameraPermissionResult implements Serializable {
        private boolean result;

        public CameraPermissionResult(boolean result) {
            this.result = result;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
