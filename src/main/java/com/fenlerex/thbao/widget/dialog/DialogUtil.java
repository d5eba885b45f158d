/*
 * Static factories for the app's dialogs, mostly built on CommonDialog. The message overloads all
 * lead to the five-argument createDialog, which sets the texts, replaces the right listener when
 * one is given, and shows the dialog. Most factories return the dialog already shown. The update
 * offer is returned unshown, and the AlertView list is only constructed here.
 */
package com.fenlerex.thbao.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.fenlerex.library.alertview.AlertView;
import com.fenlerex.thbao.R;

/**
 * Builds the app's dialogs.
 */
public class DialogUtil {

    /**
     * A shown message dialog; right runs the confirm action.
     */
    public static CommonDialog createDialog(Context context, String msg, String leftText, String rightText,
                                            View.OnClickListener right) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(msg);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        // A null right listener keeps CommonDialog's default, which only dismisses.
        if (right != null) {
            dialog.setRightClick(right);
        }
        dialog.show();
        return dialog;
    }

    public static CommonDialog createDialog(Context context, String msg, View.OnClickListener confirm) {
        // A null cancel listener keeps the left button's default dismiss.
        return createDialog(context, msg, confirm, null);
    }

    public static CommonDialog createDialog(Context context, String msg, View.OnClickListener confirm,
                                            View.OnClickListener cancel) {
        // The left button gets the cancel string and the right button the confirm string, and
        // confirm becomes the right click.
        CommonDialog dialog = createDialog(context, msg, context.getString(R.string.cancel),
                context.getString(R.string.confirm), confirm);
        if (cancel != null) {
            dialog.setLeftClick(cancel);
        }
        return dialog;
    }

    /**
     * A shown dialog with one button that closes it.
     */
    public static CommonDialog createSingleDialog(Context context, String msg) {
        // No confirm listener is passed, so the one remaining right button only closes the dialog.
        CommonDialog dialog = createDialog(context, msg, null);
        dialog.setSingleBtn(true);
        return dialog;
    }

    /**
     * The download progress of a mandatory update.
     */
    public static ProgressDialog createUpdateDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(R.string.downloading);
        // A maximum of 100, so callers report progress as a percentage.
        dialog.setMax(100);
        // Not cancelable, so back cannot close it while it is showing.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The update offer (not shown yet): the comment, "update" on the right.
     */
    public static CommonDialog createUpdateDialog(Activity activity, String comment, View.OnClickListener update,
                                                  View.OnClickListener cancel) {
        CommonDialog dialog = new CommonDialog(activity);
        // The title goes through Dialog.setTitle, not through a view in dialog_common.
        dialog.setTitle(R.string.find_new_version);
        dialog.setMessage(comment);
        dialog.setLeftText(activity.getString(R.string.cancel));
        dialog.setRightText(activity.getString(R.string.update_now));
        // Both listeners replace the defaults, so each must dismiss the dialog itself if it should
        // close; a null listener leaves its button doing nothing.
        dialog.setRightClick(update);
        dialog.setLeftClick(cancel);
        return dialog;
    }

    /**
     * The mobile-data tip, shown.
     */
    public static CommonDialog showNetworkTip(Activity activity, String msg, View.OnClickListener ok,
                                              View.OnClickListener cancel) {
        // Same as the confirm/cancel createDialog, so the dialog is shown at once.
        return createDialog(activity, msg, ok, cancel);
    }

    public static AlertView createItemsListDialog(Activity activity, String title, int arrayRes,
                                                  AlertView.OnItemClickListener listener) {
        // The items are read from the string array resource arrayRes.
        return new AlertView(activity, title, activity.getResources().getStringArray(arrayRes), listener);
    }

    /** A shown dialog with a title, its text and one button that closes it. */
    public static CommonDialog createSingleDialog(Context context, String title, String content, String button) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(content);
        // No left text is set, since setSingleBtn hides the left button.
        dialog.setRightText(button);
        dialog.setSingleBtn(true);
        dialog.show();
        return dialog;
    }

    /** Shown when a round trip's prices changed on repricing; ok continues the booking. */
    public static CommonDialog showGoBackPrice(Context context, String goPrice, String backPrice,
                                               View.OnClickListener ok) {
        // Both prices are formatted into cabin_price_changed. ok replaces the confirm default, and
        // cancel only closes the dialog.
        return createDialog(context, context.getString(R.string.cabin_price_changed, goPrice, backPrice), ok);
    }
}
