/*
 * Holds one product record for the home screen and carries it between Android components as a
 * Parcelable. Prices and money amounts are kept as strings, while counts and times are numbers.
 * writeToParcel and the Parcel constructor form a pair that must write and read the same fields in
 * the same order, and CREATOR uses that constructor to rebuild instances. The remaining methods
 * derive display values from these fields: a sold-out check against the sale-state enum, a start
 * check against the current clock, and day labels built through DateUtil.
 */
package com.valmevo.app.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.valmevo.app.model.entity.GoodsSaleStateEnum;
import com.valmevo.support.util.DateUtil;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok builds equals, hashCode and toString from every field, including lockTime, so two
 * otherwise identical instances created at different milliseconds compare unequal.
 */
@EqualsAndHashCode
@ToString
public class Goods implements Parcelable{
	/**
	 * id
	 */
	@Getter@Setter private long goodsId;
	/**
	 * 淘宝商品ID
	 */
	@Getter@Setter private long tbGoodsId;
	/**
	 * 商场名称
	 */
	@Getter@Setter private String mallName;
	/**
	 * 品牌名称
	 */
	@Getter@Setter private String brandName;
	/**
	 * 原价
	 */
	@Getter@Setter private String originalPrice; 
	/**
	 * app里显示的售价
	 */
	@Getter@Setter private String appPrice;
	/**
	 * 保底价格
	 */
	@Getter@Setter private String minPrice;
	/**
	 * 总销量
	 */
	@Getter@Setter private int num;
	/**
	 * 剩余商品数量
	 */
	@Getter@Setter private int residueNum;
	/**
	 * 开始时间
	 */
	@Getter@Setter private long startTime;
	/**
	 * 结束时间
	 */
	@Getter@Setter private long endTime;
	/**
	 * 状态
	 */
	@Getter@Setter private int state;
	/**
	 * 商品名称
	 */
	@Getter@Setter private String title;
	/**
	 * 销量进度
	 */
	@Getter@Setter private int percent;
	/**
	 * 商品图片
	 */
	@Getter@Setter private String picUrl;
	/**
	 * 商品链接
	 */
	@Getter@Setter private String goodsUrl;
	/**
	 * 最后一次锁定的时间
	 */
	@Getter@Setter private long lockTime = System.currentTimeMillis();
	/**
	 * 锁定商品的数量
	 */
	@Getter@Setter private int lockGoodsSize;
	/**
	 * 新手专享
	 */
	@Getter@Setter private int forNewOne;
	/**
	 * 专享锁定数量
	 */
	@Getter@Setter private int newOnePercent;
	/**
	 * 返利金额
	 */
	@Getter@Setter private String fanXian;
	/**
	 * 代言人奖励 
	 */
	@Getter@Setter private String levelReward;
	/**
	 * 需要溢出
	 */
	@Getter@Setter private String needMoney;
	/**
	 * 返利比率
	 */
	@Getter@Setter private String fanXianScale;
	/**
	 * 实际返利
	 */
	@Getter@Setter private String realityFanXian;
	/**
	 * 商品列表的品牌ID
	 */
	@Getter@Setter private int brandId;
	/**
	 * 品牌分组
	 */
	@Getter@Setter private int brandGroup;
	/**
	 * 品牌列表的排序
	 */
	@Getter@Setter private Integer order;
	/**
	 * 陪购商品的数量
	 */
	@Getter@Setter private int buyGoodsNum;
	
	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 // This write order is the parcel format and must match the reads in the Parcel
		 // constructor one for one, so a new field must be added at the same position in both
		 // places.
		 dest.writeLong(this.goodsId);
	        dest.writeLong(this.tbGoodsId);
	        dest.writeString(this.mallName);
	        dest.writeString(this.brandName);
	        dest.writeString(this.originalPrice);
	        dest.writeString(this.appPrice);
	        dest.writeString(this.minPrice);
	        dest.writeInt(this.num);
	        dest.writeInt(this.residueNum);
	        dest.writeLong(this.startTime);
	        dest.writeLong(this.endTime);
	        dest.writeInt(this.state);
	        dest.writeString(this.title);
	        dest.writeInt(this.percent);
	        dest.writeString(this.picUrl);
	        dest.writeString(this.goodsUrl);
	        dest.writeLong(this.lockTime);
	        dest.writeInt(this.lockGoodsSize);
	        dest.writeInt(this.forNewOne);
	        dest.writeInt(this.newOnePercent);
	        dest.writeString(this.fanXian);
	        dest.writeString(this.levelReward);
	        dest.writeString(this.needMoney);
	        dest.writeString(this.fanXianScale);
	        dest.writeString(this.realityFanXian);
	        dest.writeInt(this.brandId);
	        dest.writeInt(this.brandGroup);
	        // order is a nullable Integer, so writeValue is used because it records a type tag and
	        // can carry null, which writeInt cannot.
	        dest.writeValue(this.order);
	        dest.writeInt(this.buyGoodsNum);
	}

	/**
	 * Every field keeps its default here except lockTime, which holds the construction time.
	 */
	public Goods() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel wrote them, and one misplaced read shifts
	 * every later field.
	 */
	protected Goods(Parcel in) {
	        this.goodsId = in.readLong();
	        this.tbGoodsId = in.readLong();
	        this.mallName = in.readString();
	        this.brandName = in.readString();
	        this.originalPrice = in.readString();
	        this.appPrice = in.readString();
	        this.minPrice = in.readString();
	        this.num = in.readInt();
	        this.residueNum = in.readInt();
	        this.startTime = in.readLong();
	        this.endTime = in.readLong();
	        this.state = in.readInt();
	        this.title = in.readString();
	        this.percent = in.readInt();
	        this.picUrl = in.readString();
	        this.goodsUrl = in.readString();
	        // This replaces the construction-time default of lockTime with the sender's value, so
	        // a parceled copy keeps the original lock time.
	        this.lockTime = in.readLong();
	        this.lockGoodsSize = in.readInt();
	        this.forNewOne = in.readInt();
	        this.newOnePercent = in.readInt();
	        this.fanXian = in.readString();
	        this.levelReward = in.readString();
	        this.needMoney = in.readString();
	        this.fanXianScale = in.readString();
	        this.realityFanXian = in.readString();
	        this.brandId = in.readInt();
	        this.brandGroup = in.readInt();
	        // readValue returns Object, so the result is cast back, and a null that was written
	        // comes back as null.
	        this.order = (Integer) in.readValue(Integer.class.getClassLoader());
	        this.buyGoodsNum = in.readInt();
	}

	/**
	 * Android uses CREATOR to rebuild Goods from a parcel and to allocate typed arrays of them.
	 */
	public static final Creator<Goods> CREATOR = new Creator<Goods>() {
	    public Goods createFromParcel(Parcel source) {
	        return new Goods(source);
	    }

	    public Goods[] newArray(int size) {
	        return new Goods[size];
	    }
	};
	
	/**
	 * 商品是否售罄
	 */
	public boolean isOut() {
		// The int state is autoboxed before the equals comparison with the enum's value.
		return GoodsSaleStateEnum.SOLD_OUT.getValue().equals(state);
	}
	/**
	 * 活动是否开始
	 */
	public boolean isStart() {
		long curTime = System.currentTimeMillis();
		// Both sides are epoch milliseconds, and a start equal to the current time already counts
		// as started.
		return startTime  <= curTime;
	}
	/**
	 * 是否是今日上新的商品
	 */
	public boolean isTodayGoods() {
		return DateUtil.isDayOffset(startTime, 0);
	}
	/** 展示时间 */
	public String showTime() {
		// Offset -1 is checked before -2. Any other start day, including today or a future day,
		// falls through to a month-day label.
		if (DateUtil.isDayOffset(startTime, -1)) {
			return "昨天";
		}else if (DateUtil.isDayOffset(startTime, -2)) {
			return "前天";
		}else {
			return DateUtil.formatDate(startTime, "MM月dd日");
		}
	}
	/**
	 * 返利比率
	 */
	public String falLiPercent() {
		// String concatenation turns a null scale into the text "null%".
		return this.fanXianScale + "%";
	}
	/**
	 * 返利金额
	 */
	public String backFanLi() {
		return this.fanXian;
	}
	
	/**
	 * 溢多少返利
	 */
	public String backAfterPrice() {
		return this.needMoney;
	}
	/**
	 * 成为代言人送多少钱
	 */
	public String spokespersonReward() {
		return this.levelReward;
	}
}
