/*
 * Carries buy details for one goods item as a Parcelable so it can pass between Android
 * components: coupon, discount, goods and welfare urls, an orderSpider string, and two int flags.
 * hasCoupon() and shopName() read the two flags. The Parcel constructor and writeToParcel must use
 * the same field order and types.
 */
package com.valmevo.app.model.entity.supermj;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data

public class GoodsBuyWithTicket implements Parcelable{
    private String couponUrl;
    private int hasCoupon;
    private String discountInfo;
    private String goodsUrl;
    private String fansWelfareUrl;
    private String orderSpider;
    private int tmall;

    /**
     * Only the value 1 counts as having a coupon. A value of 0, a negative value or any other code
     * returns false.
     */
    public boolean hasCoupon(){
        return hasCoupon == 1;
    }

    /**
     * Returns "天猫" only when tmall is exactly 1. A value of 0 or any other value returns "淘宝".
     */
    public String shopName(){
        return tmall == 1 ? "天猫" : "淘宝";
    }
    public GoodsBuyWithTicket() {
    }

    /**
     * Reads five strings and two ints in the same order that writeToParcel writes them. If either
     * side were reordered, values would land in the wrong fields.
     */
    protected GoodsBuyWithTicket(Parcel in) {
        couponUrl = in.readString();
        hasCoupon = in.readInt();
        discountInfo = in.readString();
        goodsUrl = in.readString();
        fansWelfareUrl = in.readString();
        orderSpider = in.readString();
        tmall = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponUrl);
        dest.writeInt(hasCoupon);
        dest.writeString(discountInfo);
        dest.writeString(goodsUrl);
        dest.writeString(fansWelfareUrl);
        dest.writeString(orderSpider);
        dest.writeInt(tmall);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsBuyWithTicket> CREATOR = new Creator<GoodsBuyWithTicket>() {
        @Override
        public GoodsBuyWithTicket createFromParcel(Parcel in) {
            return new GoodsBuyWithTicket(in);
        }

        @Override
        public GoodsBuyWithTicket[] newArray(int size) {
            return new GoodsBuyWithTicket[size];
        }
    };
}
