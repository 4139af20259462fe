/*
 * Empty request payload type carried by RequestVo.requestBean; it has no fields.
 */
package com.ixravel.android.framework.model.pojo;

public class RequestBean {

    public RequestBean() {
    }
}
