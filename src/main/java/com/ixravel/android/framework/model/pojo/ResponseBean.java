/*
 * Empty response type with no fields and only a no-argument constructor.
 */
package com.ixravel.android.framework.model.pojo;

public class ResponseBean {

    public ResponseBean() {
    }
}
