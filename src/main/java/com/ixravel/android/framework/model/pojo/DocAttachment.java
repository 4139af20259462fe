/*
 * An attachment's id and description; it is Serializable so Information can write its list of them
 * into a Parcel.
 */
package com.ixravel.android.framework.model.pojo;

import java.io.Serializable;

/**
 * 资讯的附件：编号和文件名
 */
public class DocAttachment implements Serializable {
    private String id;
    private String desc;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
