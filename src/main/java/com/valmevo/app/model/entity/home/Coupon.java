/*
 * Carries a coupon's link, two money amounts and shop name, and implements Parcelable so a coupon
 * can be passed between Android components inside an Intent or Bundle.
 */
package com.valmevo.app.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class Coupon implements Parcelable {
    private String couponUrl;
    private float jianMoney;

    private float manMoney;
    private String shopName;    //店铺名

    public Coupon() {
        super();
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; if one order changes
     * without the other, the values land in the wrong fields.
     */
    protected Coupon(Parcel in) {
        couponUrl = in.readString();
        jianMoney = in.readFloat();
        manMoney = in.readFloat();
        shopName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponUrl);
        dest.writeFloat(jianMoney);
        dest.writeFloat(manMoney);
        dest.writeString(shopName);
    }

    /**
     * Android looks up this static CREATOR to rebuild Coupon objects and arrays from a Parcel.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

}
