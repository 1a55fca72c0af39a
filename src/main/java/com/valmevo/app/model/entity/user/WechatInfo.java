/*
 * Carries a WeChat user's identifiers (unionid, openId), profile name, sex label and picture
 * address, plus a parentName, and can be sent through an Android Parcel. The five-argument
 * constructor normalizes the incoming sex code. parentName can only be filled by the setter or by
 * reading from a Parcel. writeToParcel and the Parcel constructor must handle the six fields in
 * the same order: unionid, openId, name, sex, headerPic, parentName. equals and hashCode cover all
 * six fields.
 */
package com.valmevo.app.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields have no access modifier, so other classes in this package can read and write them
 * directly without going through the setters.
 */
public class WechatInfo implements Parcelable{
    // 绑定微信需要的参数
    String unionid;
    String openId;
    // 个人信息参数
    String name; // 微信的会员名字
    String sex; // 微信的性别
    String headerPic; // 微信的头像地址

    /**
     * The five-argument constructor leaves this null. Only setParentName or the Parcel constructor
     * fill it.
     */
    String parentName;  //推广者名字

    public WechatInfo() {
    }

    /**
     * Copies four values as given and converts the sex code to one of two labels. Null and "1"
     * both produce "男"; any other string produces "女", for example "2", "0" or "".
     */
    public WechatInfo(String unionid, String openId, String name, String sex, String headerPic) {
        this.unionid = unionid;
        this.openId = openId;
        this.name = name;
        if(sex==null) this.sex = "男";
        else if("1".equals(sex)) this.sex = "男";
        else this.sex = "女";
        this.headerPic = headerPic;
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six Strings in one fixed order. A new field must be added at the same position
     * here and in the Parcel constructor, or the values after it would be read into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unionid);
        dest.writeString(this.openId);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.headerPic);
        dest.writeString(this.parentName);
    }

    /**
     * Reads the Strings back in exactly the order writeToParcel wrote them. No sex normalization
     * is applied, so the stored label comes back unchanged.
     */
    protected WechatInfo(Parcel in) {
        this.unionid = in.readString();
        this.openId = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.headerPic = in.readString();
        this.parentName = in.readString();
    }

    /**
     * The static factory that Android looks up to rebuild a WechatInfo from a Parcel, or to create
     * an empty array of them.
     */
    public static final Creator<WechatInfo> CREATOR = new Creator<WechatInfo>() {
        @Override
        public WechatInfo createFromParcel(Parcel source) {
            return new WechatInfo(source);
        }

        @Override
        public WechatInfo[] newArray(int size) {
            return new WechatInfo[size];
        }
    };

    protected boolean canEqual(Object other) {
        return other instanceof WechatInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WechatInfo)) return false;
        final WechatInfo other = (WechatInfo) o;
        // other.canEqual(this) lets a subclass refuse to equal a base instance. After that, the
        // six Strings are compared one by one with null-safe equals.
        if (!other.canEqual(this)) return false;
        final Object this$unionid = this.getUnionid();
        final Object other$unionid = other.getUnionid();
        if (this$unionid == null ? other$unionid != null : !this$unionid.equals(other$unionid))
            return false;
        final Object this$openId = this.getOpenId();
        final Object other$openId = other.getOpenId();
        if (this$openId == null ? other$openId != null : !this$openId.equals(other$openId))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$sex = this.getSex();
        final Object other$sex = other.getSex();
        if (this$sex == null ? other$sex != null : !this$sex.equals(other$sex)) return false;
        final Object this$headerPic = this.getHeaderPic();
        final Object other$headerPic = other.getHeaderPic();
        if (this$headerPic == null ? other$headerPic != null : !this$headerPic.equals(other$headerPic))
            return false;
        final Object this$parentName = this.getParentName();
        final Object other$parentName = other.getParentName();
        if (this$parentName == null ? other$parentName != null : !this$parentName.equals(other$parentName))
            return false;
        return true;
    }

    public String getHeaderPic() {
        return headerPic;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }

    /**
     * Multiplies by 59 and adds each String's hash, or 43 for a null field. With all six fields
     * null the result is 1 * 59^6 + 43 * (59^5 + 59^4 + 59^3 + 59^2 + 59 + 1), computed with int
     * wraparound.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $unionid = this.getUnionid();
        result = result * PRIME + ($unionid == null ? 43 : $unionid.hashCode());
        final Object $openId = this.getOpenId();
        result = result * PRIME + ($openId == null ? 43 : $openId.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $sex = this.getSex();
        result = result * PRIME + ($sex == null ? 43 : $sex.hashCode());
        final Object $headerPic = this.getHeaderPic();
        result = result * PRIME + ($headerPic == null ? 43 : $headerPic.hashCode());
        final Object $parentName = this.getParentName();
        result = result * PRIME + ($parentName == null ? 43 : $parentName.hashCode());
        return result;
    }

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Stores the string as given and skips the constructor's "1"/null mapping. A caller can
     * therefore put any value here, including a raw code.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    @Override
    public String toString() {
        return "WechatInfo(unionid=" + this.getUnionid() + ", openId=" + this.getOpenId() + ", name=" + this.getName() + ", sex=" + this.getSex() + ", headerPic=" + this.getHeaderPic() + ", parentName=" + this.getParentName() + ")";
    }
}
