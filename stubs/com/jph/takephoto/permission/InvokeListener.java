package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Small working replacement of the TakePhoto library (not served by any registry here), written
 * for ResumeFragment with only the members it calls.
 * Asked before each pick whether it may run now.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
