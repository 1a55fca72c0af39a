/*
 * Bundles a SpiderJs, a GoodsBuyWithTicket and a from string into one Parcelable so they move
 * together between Android components. Each nested object is written with writeParcelable and is
 * read back using that object's own class loader. The read order must match the write order.
 */
package com.valmevo.app.model.entity.supermj;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class SuperMjGoodsBuy implements Parcelable{
    SpiderJs spiderJs;
    GoodsBuyWithTicket buyInfo;
    private String from;

    public SuperMjGoodsBuy() {
    }

    protected SuperMjGoodsBuy(Parcel in) {
        // The class loader lets readParcelable find the nested type's CREATOR. A null that
        // writeParcelable wrote is read back as null.
        spiderJs = in.readParcelable(SpiderJs.class.getClassLoader());
        buyInfo = in.readParcelable(GoodsBuyWithTicket.class.getClassLoader());
        from = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(spiderJs, flags);
        dest.writeParcelable(buyInfo, flags);
        dest.writeString(from);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuperMjGoodsBuy> CREATOR = new Creator<SuperMjGoodsBuy>() {
        @Override
        public SuperMjGoodsBuy createFromParcel(Parcel in) {
            return new SuperMjGoodsBuy(in);
        }

        @Override
        public SuperMjGoodsBuy[] newArray(int size) {
            return new SuperMjGoodsBuy[size];
        }
    };
}
