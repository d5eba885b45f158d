/*
 * Runs the body of the location request when the permission aspect proceeds, taking the activity
 * and the join point from the state array in the order MainActivity packed them.
 */
package com.fenlerex.thbao.modules.main.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestLocationPermissionClosure extends AroundClosure {
    public RequestLocationPermissionClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        MainActivity.requestLocationPermissionBody((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
