/*
 * Runs the download body when the permission aspect proceeds. It reads the activity, context,
 * update dialog, update data and join point from state indexes 0 to 4, which must match the array
 * MainActivity builds, and always returns null.
 */
package com.fenlerex.thbao.modules.main.ui;

import android.app.Activity;

import com.fenlerex.thbao.modules.entity.result.ResultUpdateDate;
import com.fenlerex.thbao.widget.dialog.CommonDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartDownLoadClosure extends AroundClosure {
    public StartDownLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        MainActivity.startDownLoadBody((MainActivity) state[0], (Activity) state[1], (CommonDialog) state[2], (ResultUpdateDate) state[3], (JoinPoint) state[4]);
        return null;
    }
}
