/*
 * Carries a refused request to the @PermissionDenied or @PermissionCanceled method:
 * PermissionAspect sets the request code and the refused permissions before the call.
 */
package com.fenlerex.thbao.utils.aop.permissionlib.bean;

import java.util.List;

/**
 * The request code and the permissions that were not granted.
 */
public class DenyBean {

    private int requestCode;
    private List<String> denyList;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public List<String> getDenyList() {
        return denyList;
    }

    public void setDenyList(List<String> denyList) {
        this.denyList = denyList;
    }
}
