package com.fenlerex.thbao.utils.aop.permissionlib.interf;

import java.util.List;

/**
 * The outcome of a permission request.
 */
public interface IPermission {

    void PermissionGranted();

    /** Refused with "don't ask again": only the settings can grant it now. */
    void PermissionDenied(int requestCode, List<String> permissions);

    /** Refused this time. */
    void PermissionCanceled(int requestCode, List<String> permissions);
}
