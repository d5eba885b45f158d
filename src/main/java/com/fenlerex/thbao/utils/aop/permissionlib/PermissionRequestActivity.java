/*
 * Turns a permission request into a short-lived screen. PermissionRequest stores the listener in a
 * static field and starts this activity with the permissions and request code as extras; onCreate
 * asks the system, and onRequestPermissionsResult sorts the answers, clears the listener, finishes
 * the screen and reports one outcome. The listener field is shared by all requests, so one request
 * should finish before the next starts.
 */
package com.fenlerex.thbao.utils.aop.permissionlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.fenlerex.thbao.databinding.ActivityRequestPermissionBinding;
import com.fenlerex.thbao.utils.aop.permissionlib.interf.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * A see-through screen that asks the system for permissions and reports the outcome.
 */
public class PermissionRequestActivity extends Activity {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_REQUEST_CODE = "requestCode";
    /**
     * Set before startActivity so the result callback of the screen it starts can find it.
     */
    private static IPermission permissionListener;

    public static void PermissionRequest(Context context, String[] permissions, int requestCode, IPermission listener) {
        permissionListener = listener;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        // A non-Activity context needs NEW_TASK to start this screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityRequestPermissionBinding.inflate(getLayoutInflater()).getRoot());
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        ActivityCompat.requestPermissions(this, permissions, getIntent().getIntExtra(KEY_REQUEST_CODE, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        boolean forever = false;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as not granted.
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a refusal, no rationale to show means the user chose "don't ask again";
                // one such permission makes the whole outcome Denied. Example: camera refused once
                // and location refused for good gives forever true and PermissionDenied with both.
                forever |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        // Read and cleared before any callback, so a callback that starts a new request keeps its
        // own listener.
        IPermission listener = permissionListener;
        permissionListener = null;
        // The screen finishes before the outcome is reported, so a callback that opens another
        // screen opens it on the caller.
        finish();
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.PermissionGranted();
        } else if (forever) {
            listener.PermissionDenied(requestCode, denied);
        } else {
            listener.PermissionCanceled(requestCode, denied);
        }
    }
}
