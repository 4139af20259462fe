/*
 * An article record that xUtils can store by its annotated columns and that can pass between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, and CREATOR lets the framework rebuild instances from a Parcel.
 */
package com.ixravel.android.framework.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;

import java.util.ArrayList;

/**
 * 资讯：docId 为数据库主键，param 为文章地址
 */
public class Information implements Parcelable {
    /**
     * Primary key with autoGen false, so the database does not generate it and each record needs
     * docId set before saving.
     */
    @Column(name = "docId", isId = true, autoGen = false)
    private String docId;
    @Column(name = "title")
    private String title;
    @Column(name = "param")
    private String param;
    @Column(name = "content")
    private String content;
    @Column(name = "author")
    private String author;
    @Column(name = "uploadDateStr")
    private String uploadDateStr;
    /**
     * Not a column, so it is not stored in the table; it is carried only through the Parcel.
     */
    private ArrayList<DocAttachment> docAttachments;

    public Information() {
    }

    public Information(String docId) {
        this.docId = docId;
    }

    public Information(String docId, String title) {
        this(docId);
        this.title = title;
    }

    public Information(String docId, String title, String param) {
        this(docId, title);
        this.param = param;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must be added at
     * the same place in both. A null list written by writeSerializable comes back as null.
     */
    @SuppressWarnings("unchecked")
    public Information(Parcel in) {
        docId = in.readString();
        title = in.readString();
        param = in.readString();
        content = in.readString();
        author = in.readString();
        uploadDateStr = in.readString();
        docAttachments = (ArrayList<DocAttachment>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(docId);
        dest.writeString(title);
        dest.writeString(param);
        dest.writeString(content);
        dest.writeString(author);
        dest.writeString(uploadDateStr);
        // Writes the list in serialized form, so each DocAttachment must stay Serializable.
        dest.writeSerializable(docAttachments);
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Information> CREATOR = new Parcelable.Creator<Information>() {

        @Override
        public Information[] newArray(int size) {
            return new Information[size];
        }

        @Override
        public Information createFromParcel(Parcel source) {
            return new Information(source);
        }
    };

    public String getDocId() {
        return docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParam() {
        return param;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUploadDateStr() {
        return uploadDateStr;
    }

    public void setUploadDateStr(String uploadDateStr) {
        this.uploadDateStr = uploadDateStr;
    }

    public ArrayList<DocAttachment> getDocAttachments() {
        return docAttachments;
    }
}
