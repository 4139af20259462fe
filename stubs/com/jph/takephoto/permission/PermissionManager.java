package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement of the TakePhoto library (not served by any registry here), written
 * for ResumeFragment with only the members it calls.
 * A camera pick needs the camera permission, and before Android 10 every pick needs the storage
 * permission; missing ones are requested from the fragment, and a held pick resumes once they are
 * granted.
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 2000;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        List<String> missing = new ArrayList<>();
        if ("onPickFromCaptureWithCrop".equals(method.getName())) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        for (int i = missing.size() - 1; i >= 0; i--) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), missing.get(i)) == PackageManager.PERMISSION_GRANTED) {
                missing.remove(i);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        contextWrap.getFragment().requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /**
     * The answer to this manager's request; a result of another request leaves the held pick
     * waiting.
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.WAIT;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null || type == TPermissionType.WAIT) {
            return;
        }
        if (type == TPermissionType.DENIED) {
            listener.takeFail(null, "没有权限");
            return;
        }
        try {
            invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
        } catch (ReflectiveOperationException e) {
            listener.takeFail(null, String.valueOf(e.getCause()));
        }
    }
}
