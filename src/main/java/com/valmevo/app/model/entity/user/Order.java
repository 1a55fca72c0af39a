/*
 * Holds an order so that Android can pass it between components as a Parcel, with Lombok's @Data
 * generating accessors, equals, hashCode and toString. writeToParcel flattens the fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two lists together form one layout. The no-argument constructor leaves
 * every field at its default for code that fills the object through setters.
 */
package com.valmevo.app.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class Order implements Parcelable {

    /**
     * oId:系统订单号,
     * mallName:商城名称,
     * picUrl:商品图片,
     * orderId:订单号,
     * payPriceStr:支付价格,
     * percent:佣金比例,
     * orderState:定单状态 0初始化  1待系统校验  2系统校验失败 3待投诉核实  4投诉审核失败   5,待返利  6 返利申请失败  7失败  8返利中  9高佣返利中 10 返利完成,
     * forNewOne:新人高佣%,
     * newOnePercent:新人返利金额,
     * buyNum:购买数量,
     * createTime:创建时间,
     * ErrorTime:校验失败时间,
     * confirmTime,确认收货时间,
     * chargeTime,充值开始时间,
     * checkTime,确认时间,
     * complainNoPassMsg,
     * comparisonErrorMsg,
     * checkNoPassMsg,
     * failureMsg,
     * fanXian,
     * appPrice;
     */

    private long oId;
    private String mallName;
    private String picUrl;
    private String orderId;
    private String payPriceStr;
    private int percent;
    private int orderState;
    private int forNewOne;
    private int newOnePercent;
    private int buyNum;
    private long createTime;
    private long ErrorTime;
    private long confirmTime;
    private long chargeTime;
    private long checkTime;
    private long aboutRebateTime;
    private String complainNoPassMsg;
    private String comparisonErrorMsg;
    private String checkNoPassMsg;
    private String failureMsg;
    private String fanXian;
    private String appPrice;
    private float freight;
    private String aboutRebateHour;


    private String title;
    private String brandName;
    private String em;


    /**
     * Returns the fanXian string as stored, so it is null when that field was never set; the
     * Lombok getter for the same field also exists.
     */
    public String backFanLi() {
        return fanXian;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Moving, adding or removing a
     * read without the matching write shifts every later value; for example, reading an int where
     * a string sits corrupts the rest of the object.
     */
    protected Order(Parcel in) {
        oId = in.readLong();
        mallName = in.readString();
        picUrl = in.readString();
        orderId = in.readString();
        payPriceStr = in.readString();
        percent = in.readInt();
        orderState = in.readInt();
        forNewOne = in.readInt();
        newOnePercent = in.readInt();
        buyNum = in.readInt();
        createTime = in.readLong();
        ErrorTime = in.readLong();
        confirmTime = in.readLong();
        chargeTime = in.readLong();
        checkTime = in.readLong();
        aboutRebateTime = in.readLong();
        complainNoPassMsg = in.readString();
        comparisonErrorMsg = in.readString();
        checkNoPassMsg = in.readString();
        failureMsg = in.readString();
        fanXian = in.readString();
        appPrice = in.readString();
        freight = in.readFloat();
        aboutRebateHour = in.readString();

        // These three strings come after aboutRebateHour, matching their place at the end of
        // writeToParcel.
        title = in.readString();
        brandName = in.readString();
        em = in.readString();
    }

    public Order() {

    }

    /**
     * Android looks up this public static CREATOR field to unmarshal Order objects; newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout that the Parcel constructor reads, so the two must
        // change together; flags is not used.
        dest.writeLong(oId);
        dest.writeString(mallName);
        dest.writeString(picUrl);
        dest.writeString(orderId);
        dest.writeString(payPriceStr);
        dest.writeInt(percent);
        dest.writeInt(orderState);
        dest.writeInt(forNewOne);
        dest.writeInt(newOnePercent);
        dest.writeInt(buyNum);
        dest.writeLong(createTime);
        dest.writeLong(ErrorTime);
        dest.writeLong(confirmTime);
        dest.writeLong(chargeTime);
        dest.writeLong(checkTime);
        dest.writeLong(aboutRebateTime);
        dest.writeString(complainNoPassMsg);
        dest.writeString(comparisonErrorMsg);
        dest.writeString(checkNoPassMsg);
        dest.writeString(failureMsg);
        dest.writeString(fanXian);
        dest.writeString(appPrice);
        dest.writeFloat(freight);
        dest.writeString(aboutRebateHour);
        dest.writeString(title);
        dest.writeString(brandName);
        dest.writeString(em);
    }
}
