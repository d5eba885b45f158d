/*
 * Drives the train web screen through the JSON actions its page sends over the JavaScript bridge.
 * Each test calls the bridge with an action and then checks one of three results: the answer
 * evaluated back into the page, the screens started, or the events posted on the default EventBus.
 * Screens that return results are answered through Robolectric's receiveResult. Permission actions
 * go through the permission request activity that the web screen starts. Every test starts logged
 * in with token tok1 and with the page opened on the Beijing to Shanghai high-speed search.
 */
package com.fenlerex.thbao.book_train;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.provider.*;
import android.view.*;
import android.webkit.*;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.*;
import com.fenlerex.thbao.book_plane.ordermanager.ui.*;
import com.fenlerex.thbao.book_train.bean.pay.*;
import com.fenlerex.thbao.business_trip.ui.*;
import com.fenlerex.thbao.common.data.db.entity.*;
import com.fenlerex.thbao.common.event.*;
import com.fenlerex.thbao.modules.login.ui.*;
import com.fenlerex.thbao.modules.main.ui.*;
import com.fenlerex.thbao.utils.aop.permissionlib.*;
import com.fenlerex.thbao.webview.bean.*;
import java.io.*;
import java.net.*;
import java.util.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TrainWebActivityTest extends TrainWebTestBase {

    /**
     * The search handed to the page. Its fields come back in the train_search_condition answer and
     * in the extras of the home-tab intent.
     */
    private static final String SEARCH = "{\"startCity\":\"北京\",\"endCity\":\"上海\",\"date\":\"2100-01-01\",\"onlyHSRail\":true}";

    @Before
    public void open() {
        login(true);
        openTrainWeb(SEARCH);
    }

    /**
     * Records the tag of every BaseEvent posted while registered, in posting order, so a test can
     * check both which events fired and their sequence.
     */
    public static class Events {
        final List<Integer> tags = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            tags.add(event.getTagInt());
        }
    }

    /** The screens started, newest first. */
    private Intent next() {
        return shadowOf(web).getNextStartedActivity();
    }

    /**
     * Consumes the newest intent started for a result. It is the one later passed to
     * receiveResult, so the activity sees the same request.
     */
    private Intent nextForResult() {
        return shadowOf(web).getNextStartedActivityForResult().intent;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void opensServedTrainPageBehindTheTrainLoading() throws Exception {
        // The loaded URL carries the session token and the language, appended by getH5Params when
        // the test base opened the page.
        String url = shadowOf(webView()).getLastLoadedUrl();
        assertEquals(App.h5Host + "train/index.html?token=tok1&lang=zh", url);
        // Opening the URL fetches the page from the test server and confirms it calls the bridge
        // method that js() simulates.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("fenlerex.callAndroidCommon"));
        }
        View load = web.findViewById(R.id.include_load);
        assertEquals(View.VISIBLE, load.getVisibility());
        // The loading cover is hidden only when the page reports that it has finished, so the test
        // fires onPageFinished itself.
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), url);
        assertEquals(View.GONE, load.getVisibility());
        web.findViewById(R.id.tv_title_back).performClick();
        settle(); // lets the debounced click listener take clicks again
        assertTrue(web.isFinishing());
    }

    @Test
    public void answersSearchConditionBackAndVersion() {
        js("{\"action\":\"train_search_condition\"}");
        // Each answer is a monitor_native_data call whose single argument is the reply JSON quoted
        // as a string literal.
        assertTrue(lastAnswer().startsWith("monitor_native_data(\"{"));
        assertAnswer("\"action\":\"train_search_condition\"", "\"startCity\":\"北京\"", "\"onlyHSRail\":true");
        js("{\"action\":\"native_back\"}");
        assertAnswer("{\"action\":\"native_back\"}");
        js("{\"action\":\"native_version_code\"}");
        // The version answer reports the app's versionName. The test expects 1.0.6 for the build
        // under test.
        assertAnswer("\"versionName\":\"1.0.6\"");
    }

    @Test
    public void loadingActionHoldsTheScreen() {
        // Enabling the loading action shows a progress dialog that cannot be cancelled, and
        // disabling it dismisses the same dialog.
        js("{\"action\":\"native_loading\",\"param\":{\"enabled\":true}}");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !shadowOf(dialog).isCancelable());
        js("{\"action\":\"native_loading\",\"param\":{\"enabled\":false}}");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeTabActionsReturnToMainWithTheSearch() {
        // The home-tab action sends the search back to the main screen on tab 1 and closes the web
        // screen. That is why the page is reopened before the next action is tried.
        js("{\"action\":\"native_train_index_page_private\",\"param\":" + SEARCH + "}");
        Intent intent = next();
        assertEquals(MainActivity.class.getName(), screen(intent));
        assertEquals(1, intent.getIntExtra("current_tab", -1));
        assertEquals("上海", ((SerachTrain) intent.getSerializableExtra("params")).getEndCity());
        assertTrue(web.isFinishing());
        openTrainWeb(SEARCH);
        js("{\"action\":\"native_personalCenter_page\"}");
        // The personal-centre action returns to the main screen on tab 3.
        assertEquals(3, next().getIntExtra("current_tab", -1));
    }

    @Test
    public void applyActionsOpenTheApplyScreens() {
        // This action starts two screens. next() returns the newest first, so the approval manager
        // on item 1 comes out before a main-screen intent on tab 3.
        js("{\"action\":\"train_order_apply_list_page\"}");
        Intent apply = next();
        assertEquals(TripApproveManagerActivity.class.getName(), screen(apply));
        assertEquals(1, apply.getIntExtra("currentItem", -1));
        assertEquals(3, next().getIntExtra("current_tab", -1));
        // After the apply form, the next intent returned is an earlier one carrying currentItem 2.
        js("{\"action\":\"native_train_goApply\",\"param\":{}}");
        assertEquals(AddTripApplyActivity.class.getName(), screen(next()));
        assertEquals(2, next().getIntExtra("currentItem", -1));
    }

    @Test
    public void payActionOpensThePayScreenOrRefusesAnOrderWithoutNumber() {
        // The order string has no orderNo, so the action shows the data_error toast and starts
        // nothing.
        js("{\"action\":\"train_native_to_pay\",\"param\":{\"ord\":\"{\\\"trainNo\\\":\\\"G1\\\"}\"}}");
        assertEquals(web.getString(R.string.data_error), ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // With an orderNo present, the order is passed to the pay screen as a TrainOrderData extra
        // with order type 2.
        js("{\"action\":\"train_native_to_pay\",\"param\":{\"ord\":\"{\\\"orderNo\\\":\\\"T20250101001\\\"}\"}}");
        Intent intent = next();
        assertEquals(PayOrderActivity.class.getName(), screen(intent));
        assertEquals("T20250101001", ((TrainOrderData) intent.getSerializableExtra("train_order")).getOrderNo());
        assertEquals(2, intent.getIntExtra("order_type", 0));
    }

    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The spaced and dashed number is answered to the page as plain digits, 13800000003,
            // so the screen strips the formatting from the picked number.
            cursor.addRow(new Object[]{projection[0].equals("display_name") ? "王五" : "138 0000-0003"});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneBookAnswersThePickedContact() {
        // Registering the provider under the com.android.contacts authority makes the picked
        // contact URI resolve to this provider.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        js("{\"action\":\"open_phone_book\"}");
        Intent pick = nextForResult();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        assertAnswer("open_phone_book", "\"name\":\"王五\"", "\"phone\":\"13800000003\"");
    }

    @Test
    public void loginClearsTheSessionAndAnswersTheNewToken() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The login action first logs the session out: it posts LOGOUT and clears the stored token
        // to an empty string. Only then does it open the login dialog for a result.
        js("{\"action\":\"native_login\"}");
        EventManager.unregister(events);
        assertTrue(events.tags.contains(EnumEventTag.LOGOUT.ordinal()));
        assertEquals("", App.getInstance().getDataManager().getToken());
        Intent login = nextForResult();
        assertEquals(LoginDialogActivity.class.getName(), screen(login));
        // The login dialog is started with code 200 under login_code_key.
        assertEquals(200, login.getIntExtra("login_code_key", 0));
        User user = new User();
        user.setToken("tok2");
        // The answer reads the token from the user that is saved when the result arrives, so the
        // new user is stored before the result is delivered.
        App.getInstance().getDataManager().saveUser(user);
        shadowOf(web).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertAnswer("native_login", "\"token\":\"tok2\"");
    }

    @Test
    public void statusColorActionColoursTheStatusBar() {
        // A valid colour string is applied to the status bar.
        js("{\"action\":\"native_status_color\",\"param\":\"#1E88E5\"}");
        assertEquals(Color.parseColor("#1E88E5"), web.getWindow().getStatusBarColor());
        // An empty colour and the too-short "#1E88" are both ignored, so the bar keeps the colour
        // set before.
        js("{\"action\":\"native_status_color\",\"param\":\"\"}");
        js("{\"action\":\"native_status_color\",\"param\":\"#1E88\"}");
        assertEquals(Color.parseColor("#1E88E5"), web.getWindow().getStatusBarColor());
    }

    /**
     * Completes the permission flow. The web screen starts the request activity, the activity is
     * built from that intent, and it is given the request code and the camera result. settle()
     * then lets the answer reach the page.
     */
    private void answerPermission(int code, int result) {
        PermissionRequestActivity ask = Robolectric.buildActivity(PermissionRequestActivity.class, next()).setup().get();
        ask.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{result});
        settle();
    }

    /**
     * A fake WebView permission request for video capture. It records whether the page's request
     * was granted (true) or denied (false), and stays null until either is called.
     */
    private static class CameraRequest extends PermissionRequest {
        Boolean granted;

        public Uri getOrigin() { return Uri.parse("http://127.0.0.1/"); }
        public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        public void grant(String[] resources) { granted = true; }
        public void deny() { granted = false; }
    }

    @Test
    public void cameraPermissionLetsThePageUseTheCameraOnlyWhenGranted() {
        CameraRequest request = new CameraRequest();
        js("{\"action\":\"native_camera_permission\"}");
        // Request code 0x1005 belongs to the camera permission action. After a denial the page
        // hears false, and a later WebView camera request is denied too.
        answerPermission(0x1005, PERMISSION_DENIED);
        assertAnswer("camera_permission", "\"result\":false");
        shadowOf(webView()).getWebChromeClient().onPermissionRequest(request);
        assertFalse(request.granted);
        js("{\"action\":\"native_camera_permission\"}");
        // Once the permission is granted, the page hears true and the WebView request is granted.
        answerPermission(0x1005, PERMISSION_GRANTED);
        assertAnswer("\"result\":true");
        shadowOf(webView()).getWebChromeClient().onPermissionRequest(request);
        assertTrue(request.granted);
    }

    /**
     * Writes a small 40 by 30 PNG so the screen has a real image to read back and encode.
     */
    private static void writePicture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void takePhotoAnswersThePhotoAsDataUrl() throws Exception {
        js("{\"action\":\"native_take_photo\"}");
        // Taking a photo asks for the camera permission with code 0x1006 first, and only starts
        // the capture intent once it is granted.
        answerPermission(0x1006, PERMISSION_GRANTED);
        Intent camera = nextForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.stars.trip.FileProvider", output.getAuthority());
        // The test puts the picture where the screen expects to find it: under the external
        // Pictures directory in train_h5, named after the last path segment of the output URI.
        writePicture(new File(new File(web.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "train_h5"), output.getLastPathSegment()));
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
        // The answer is a JPEG data URL even though a PNG was written, so the screen re-encodes
        // the image.
        assertAnswer("take_photo_result", "jpeg;base64,");
        js("{\"action\":\"native_take_photo\"}");
        answerPermission(0x1006, PERMISSION_DENIED);
        // When the permission is denied, no camera starts and the page gets an empty photoUrl.
        assertAnswer("\"photoUrl\":\"\"");
    }

    @Test
    public void chooseImageAnswersThePickedImageOrNothing() throws Exception {
        File file = new File(web.getCacheDir(), "pick.png");
        writePicture(file);
        js("{\"action\":\"native_choose_image\"}");
        // The chooser result points straight at a file URI, and that image comes back to the page
        // as a JPEG data URL.
        shadowOf(web).receiveResult(nextForResult(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertAnswer("choose_image_result", "jpeg;base64,");
        js("{\"action\":\"native_choose_image\"}");
        // A cancelled pick answers with an empty photoUrl instead of leaving the page without a
        // reply.
        shadowOf(web).receiveResult(nextForResult(), Activity.RESULT_CANCELED, null);
        assertAnswer("\"photoUrl\":\"\"");
    }

    @Test
    public void transferAndPayPasswordResultsPostTheirEventAndClose() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Bridge methods are called directly here rather than through callAndroidCommon. Each
        // posts its event and finishes the screen once the main looper has run.
        bridge().setTransferResult("ok");
        settle();
        assertTrue(web.isFinishing());
        openTrainWeb(SEARCH);
        bridge().setPayPwdResult("ok");
        settle();
        EventManager.unregister(events);
        assertTrue(web.isFinishing());
        // The event list shows the transfer result posting PAY_ORDER_SUCCESS before the pay
        // password result posts SET_SINA_PAY_PWD_SUCCED.
        assertEquals(List.of(EnumEventTag.PAY_ORDER_SUCCESS.ordinal(), EnumEventTag.SET_SINA_PAY_PWD_SUCCED.ordinal()), events.tags);
    }
}
