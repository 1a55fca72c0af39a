/*
 * Holds one withdrawal entry's display values (formatted money and fee, state name, rejection
 * reason) and passes it between Android components as a Parcel. CREATOR rebuilds instances through
 * the Parcel constructor, which reads the fields in the same order that writeToParcel writes them,
 * so the two must always change together.
 */
package com.valmevo.app.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.valmevo.app.model.entity.Target;
import com.valmevo.support.util.DateUtil;

import lombok.Data;

@Data
public class GetWithDrawProcess extends Target implements Parcelable {

    private String formatMoney;

    private double poundage;

    private String stateName;

    private String rejectReason;

    private Integer state;

    private Long createTime;

    private String formatPoundage;

    public GetWithDrawProcess() {
    }

    /**
     * The reads must match writeToParcel field for field, because one read out of order would
     * shift every later value.
     */
    protected GetWithDrawProcess(Parcel in) {
        formatMoney = in.readString();
        poundage = in.readDouble();
        stateName = in.readString();
        rejectReason = in.readString();
        state = in.readInt();
        createTime = in.readLong();
        formatPoundage = in.readString();
    }

    public static final Creator<GetWithDrawProcess> CREATOR = new Creator<GetWithDrawProcess>() {
        @Override
        public GetWithDrawProcess createFromParcel(Parcel in) {
            return new GetWithDrawProcess(in);
        }

        @Override
        public GetWithDrawProcess[] newArray(int size) {
            return new GetWithDrawProcess[size];
        }
    };

    /**
     * Formats createTime with the year-month-day pattern; createTime is unboxed here, so it must
     * already be set.
     */
    public String viewTime() {
        return DateUtil.format(getCreateTime().longValue(), "yyyy-MM-dd");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The state and createTime fields are unboxed by writeInt and writeLong, so both must be
     * non-null when the object is parceled.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(formatMoney);
        parcel.writeDouble(poundage);
        parcel.writeString(stateName);
        parcel.writeString(rejectReason);
        parcel.writeInt(state);
        parcel.writeLong(createTime);
        parcel.writeString(formatPoundage);
    }
}
