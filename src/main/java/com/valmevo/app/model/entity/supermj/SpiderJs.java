/*
 * A Parcelable holder for a script string and four regular-expression patterns. The patterns look
 * for a pay_order_id number, an awid word, an id number and two digit runs. The no-arg constructor
 * keeps the pattern defaults. The Parcel constructor replaces every default with the values that
 * were written, in writeToParcel's order.
 */
package com.valmevo.app.model.entity.supermj;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class SpiderJs implements Parcelable{
    private String orderSpiderJs;
    private String orderPattern = "pay_order_id=\\d*";
    private String successPattern = "awid=\\w*";
    private String goodsPattern = "id=\\d*";
    /**
     * The pattern needs digits on both sides of a single character of any kind, so "3.50" matches
     * and so does "3x50".
     */
    private String freightPattern = "\\d+.\\d+";

    public SpiderJs() {
    }

    /**
     * writeString and readString carry null, so an unset orderSpiderJs comes back as null and does
     * not become an empty string.
     */
    protected SpiderJs(Parcel in) {
        orderSpiderJs = in.readString();
        orderPattern = in.readString();
        successPattern = in.readString();
        goodsPattern = in.readString();
        freightPattern = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderSpiderJs);
        dest.writeString(orderPattern);
        dest.writeString(successPattern);
        dest.writeString(goodsPattern);
        dest.writeString(freightPattern);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpiderJs> CREATOR = new Creator<SpiderJs>() {
        @Override
        public SpiderJs createFromParcel(Parcel in) {
            return new SpiderJs(in);
        }

        @Override
        public SpiderJs[] newArray(int size) {
            return new SpiderJs[size];
        }
    };
}
