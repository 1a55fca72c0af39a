/*
 * Holds one browsing-history entry for a goods item (title, image, both prices, brand and view
 * time) and passes it between Android components as a Parcel. CREATOR rebuilds instances through
 * the Parcel constructor, which reads the seven fields in the order that writeToParcel writes
 * them.
 */
package com.valmevo.app.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.valmevo.app.model.entity.Target;
import com.valmevo.support.util.DateUtil;

import lombok.Data;

/**
 * 浏览记录实体类
 */
@Data
public class GoodsRecord extends Target implements Parcelable {
    private String title;

    private String picUrl;

    private float originalPrice;

    private float appPrice;

    private String brandName;

    private long goodsId;

    private long viewTime;

    public GoodsRecord() {
    }

    /**
     * The read order must match writeToParcel exactly: two strings, two floats, a string, then two
     * longs.
     */
    protected GoodsRecord(Parcel in) {
        title = in.readString();
        picUrl = in.readString();
        originalPrice = in.readFloat();
        appPrice = in.readFloat();
        brandName = in.readString();
        goodsId = in.readLong();
        viewTime = in.readLong();
    }

    public static final Parcelable.Creator<GoodsRecord> CREATOR = new Parcelable.Creator<GoodsRecord>() {
        @Override
        public GoodsRecord createFromParcel(Parcel in) {
            return new GoodsRecord(in);
        }

        @Override
        public GoodsRecord[] newArray(int size) {
            return new GoodsRecord[size];
        }
    };

    /**
     * Renders viewTime as a yyyy-MM-dd string for display; this is separate from the Lombok getter
     * getViewTime, which returns the raw long.
     */
    public String viewTime() {
        return DateUtil.format(getViewTime(), "yyyy-MM-dd");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(picUrl);
        parcel.writeFloat(originalPrice);
        parcel.writeFloat(appPrice);
        parcel.writeString(brandName);
        parcel.writeLong(goodsId);
        parcel.writeLong(viewTime);
    }
}
