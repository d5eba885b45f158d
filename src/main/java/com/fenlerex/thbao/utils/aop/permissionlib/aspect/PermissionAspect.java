/*
 * Decides at each @NeedPermission call whether to run the method now or after asking. The calling
 * object supplies the context, a Fragment through its activity or a Context itself. If every
 * listed permission is already granted the join point proceeds at once; otherwise
 * PermissionRequestActivity asks, and its IPermission callback either proceeds later or calls,
 * through invoke, the target's method marked with the matching annotation. The original call
 * returns before the user answers.
 */
package com.fenlerex.thbao.utils.aop.permissionlib.aspect;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenlerex.thbao.utils.aop.permissionlib.PermissionRequestActivity;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.NeedPermission;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.PermissionCanceled;
import com.fenlerex.thbao.utils.aop.permissionlib.annotation.PermissionDenied;
import com.fenlerex.thbao.utils.aop.permissionlib.bean.DenyBean;
import com.fenlerex.thbao.utils.aop.permissionlib.interf.IPermission;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Around advice for @NeedPermission methods (woven by hand): runs the method when its
 * permissions are granted, else asks for them and runs it, or calls the target's
 * {@code @PermissionDenied} / {@code @PermissionCanceled} method with a DenyBean.
 */
public class PermissionAspect {

    /**
     * One shared instance, returned by aspectOf to the woven code.
     */
    private static final PermissionAspect INSTANCE = new PermissionAspect();

    public static PermissionAspect aspectOf() {
        return INSTANCE;
    }

    public void AroundJoinPoint(ProceedingJoinPoint joinPoint, NeedPermission permission) throws Throwable {
        Object target = joinPoint.getThis();
        Context context = target instanceof Fragment ? ((Fragment) target).getActivity()
                : target instanceof Context ? (Context) target : null;
        // A fragment without an activity, or a target that is neither a Fragment nor a Context,
        // skips the method entirely.
        if (context == null || permission == null) {
            return;
        }
        boolean granted = true;
        // All listed permissions must be granted; if one is missing, the whole list is requested
        // again.
        for (String p : permission.value()) {
            granted &= ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            joinPoint.proceed();
            return;
        }
        // The request is asynchronous, so the advised method runs later, if at all, and any value
        // it returns is dropped.
        PermissionRequestActivity.PermissionRequest(context, permission.value(), permission.requestCode(), new IPermission() {
            @Override
            public void PermissionGranted() {
                try {
                    // The callback cannot throw checked exceptions, so any Throwable from the
                    // method is wrapped in a RuntimeException.
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
            }

            @Override
            public void PermissionDenied(int requestCode, List<String> permissions) {
                invoke(target, PermissionDenied.class, requestCode, permissions);
            }

            @Override
            public void PermissionCanceled(int requestCode, List<String> permissions) {
                invoke(target, PermissionCanceled.class, requestCode, permissions);
            }
        });
    }

    /**
     * Walks from the target's class up through its superclasses and calls the first declared
     * method carrying the marker, so a subclass method wins; if none is found, nothing is called.
     */
    private static void invoke(Object target, Class<? extends Annotation> marker, int requestCode, List<String> permissions) {
        DenyBean bean = new DenyBean();
        bean.setRequestCode(requestCode);
        bean.setDenyList(permissions);
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(marker)) {
                    try {
                        // Lets private handler methods be called.
                        method.setAccessible(true);
                        // The handler must take exactly one DenyBean, or invoke throws an
                        // IllegalArgumentException that is not caught here.
                        method.invoke(target, bean);
                    } catch (ReflectiveOperationException e) {
                        // An exception thrown inside the handler arrives as
                        // InvocationTargetException and is rethrown wrapped.
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
        }
    }
}
