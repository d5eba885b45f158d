package com.fenlerex.thbao.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar look and the status-bar spacer views.
 */
public class ScreenUtil {

    /**
     * Dark status-bar icons on a light page when lightStatusBar, else light icons.
     */
    public static void setCommonUI(Activity activity, boolean lightStatusBar) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Gives the spacer view the height of the dimension resource.
     */
    public static void initStatusBarCompat(View statusView, Context context, int dimenRes) {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = context.getResources().getDimensionPixelSize(dimenRes);
        statusView.setLayoutParams(params);
    }
}
