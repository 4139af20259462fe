/*
 * Favorite entry persisted by xUtils in table T_FAVORITES_INFO: it extends Information with a
 * favorite flag, a picture id string and a favorite time, and is rebuilt from a Parcel through
 * CREATOR.
 */
package com.ixravel.android.framework.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="T_FAVORITES_INFO")
public class FavoritesInfo extends Information {
	@Column(name="isFavortes")
    private Boolean isFavortes;
	@Column(name="picIds")
    private String  picIds;
	@Column(name="favortesTime")
    private Long  favortesTime;

    public Boolean getIsFavortes() {
        return isFavortes;
    }

    public void setIsFavortes(Boolean isFavortes) {
        this.isFavortes = isFavortes;
    }

    public String getPicIds() {
        return picIds;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public Long getFavortesTime() {
        return favortesTime;
    }

    public void setFavortesTime(Long favortesTime) {
        this.favortesTime = favortesTime;
    }

	/**
	 * Leaves the three fields declared here null.
	 */
	public FavoritesInfo(){
	}
	
	public FavoritesInfo(String docId) {
		super(docId);
	}

	public FavoritesInfo(String docId, String title) {
		super(docId, title);
	}

	/**
	 * Reads the parcel only through the superclass constructor.
	 */
	public FavoritesInfo(Parcel in) {
        super(in);
    }
	
	/**
	 * Android finds this static CREATOR to unparcel instances; createFromParcel delegates to the
	 * Parcel constructor and newArray returns an array of the requested size.
	 */
	public static final Parcelable.Creator<FavoritesInfo> CREATOR = new Parcelable.Creator<FavoritesInfo>() {
		
		@Override
		public FavoritesInfo[] newArray(int size) {
			return new FavoritesInfo[size];
		}
		
		@Override
		public FavoritesInfo createFromParcel(Parcel source) {
			return new FavoritesInfo(source);
		}
	};
}
