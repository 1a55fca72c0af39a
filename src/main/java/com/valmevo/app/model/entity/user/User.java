/*
 * Holds one user's account, payout, referral and withdrawal-setting values as a mutable bean with
 * a getter and setter for each of its 30 fields. equals, hashCode and toString all cover every
 * field. Two instances are equal only when all 30 values match, and changing any field through a
 * setter changes the hash code. An instance stored in a HashSet or used as a HashMap key must
 * therefore not be modified while it is there. Implementing Serializable lets the whole object be
 * written by Java serialization.
 */
package com.valmevo.app.model.entity.user;

import java.io.Serializable;

/**
 * Uses default Java serialization and marks no field transient, so every value is written with the
 * object, pwd, token and idCard included.
 */
public class User implements Serializable {

    /**
     * The only long identifier. equals compares it first among the fields, right after the type
     * checks, and hashCode folds its two 32-bit halves into one int.
     */
    private long userId;
    private String tel;
    private String nick;
    private String pwd;
    private String headerPic;
    /**
     * A float amount with no sign or range check anywhere in this class. equals compares it with
     * Float.compare rather than ==.
     */
    private float balance;
    private String alipay; // 支付宝的账号
    private String alipayName; // 支付宝关联的用户名
    private String realName; // 个人绑定的真实名字
    private String idCard; // 身份证号码
    private String token; // 个人登录的token
    /**
     * A plain int that this class never interprets. disableReason is kept as separate free text
     * and is compared independently of it.
     */
    private int state;
    private String disableReason;
    private int spokeType;  // 推广者类型
    private float willMoney; // 佣金
    private float fansWillMoney; // 下线返佣
    private int firstFans; // 一级粉丝
    private int secondFans; // 二级粉丝
    private float fansRewardTotal; // 粉丝佣金
    /**
     * A String, unlike the float totals around it, so equals compares it as text: "1.5" and "1.50"
     * make two otherwise identical users unequal.
     */
    private String spokesTotalReward;  // 代言人总获取的佣金
    private float fansSalesTotal; // 下线提供的提成
    private String parentName; // 推广者名
    private float rebateTotal; // 累计返利
    /**
     * Starts false. Only setNewUser changes it.
     */
    private boolean newUser = false; // 是否是新用户
    /**
     * needTel and needInviteCode are ints rather than booleans. They are compared and hashed as
     * plain numbers, and no particular value is given a meaning here.
     */
    private int needTel; // 是否需要绑定本机的电话
    private int needInviteCode; // 是否需要绑定邀请码
    /**
     * Starts false. Only setHasWithDrawRecord changes it.
     */
    private boolean hasWithDrawRecord = false; // 是否已经提过现了
    /**
     * defualtPoundage and defualtThreshold are doubles while the other amounts are floats. Each
     * goes through Double.compare in equals and through doubleToLongBits in hashCode.
     */
    private double defualtPoundage; // 默认的手续费
    private double defualtThreshold; // 默认的提现阀值
    /**
     * A long, compared with != in equals and folded into hashCode the same way as userId.
     */
    private long createTime; // 创建用户的时间

    /**
     * equals calls other.canEqual(this). A subclass that overrides both equals and canEqual can
     * then refuse to equal a plain User, so a.equals(b) and b.equals(a) give the same answer.
     */
    protected boolean canEqual(Object other) {
        return other instanceof User;
    }

    /**
     * Checks identity, then type, then canEqual, then every field in a fixed order. It returns
     * false at the first mismatch, so a difference found early skips the rest of the comparisons.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof User)) return false;
        final User other = (User) o;
        if (!other.canEqual(this)) return false;
        if (this.getUserId() != other.getUserId()) return false;
        final Object this$tel = this.getTel();
        final Object other$tel = other.getTel();
        // The same null-safe test is used for each String field: two nulls match, null never
        // matches a non-null value, and two non-null values go through String.equals.
        if (this$tel == null ? other$tel != null : !this$tel.equals(other$tel)) return false;
        final Object this$nick = this.getNick();
        final Object other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        final Object this$pwd = this.getPwd();
        final Object other$pwd = other.getPwd();
        if (this$pwd == null ? other$pwd != null : !this$pwd.equals(other$pwd)) return false;
        final Object this$headerPic = this.getHeaderPic();
        final Object other$headerPic = other.getHeaderPic();
        if (this$headerPic == null ? other$headerPic != null : !this$headerPic.equals(other$headerPic))
            return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // the Float.floatToIntBits values used in hashCode, so equal objects always hash alike.
        if (Float.compare(this.getBalance(), other.getBalance()) != 0) return false;
        final Object this$alipay = this.getAlipay();
        final Object other$alipay = other.getAlipay();
        if (this$alipay == null ? other$alipay != null : !this$alipay.equals(other$alipay)) return false;
        final Object this$realName = this.getRealName();
        final Object other$realName = other.getRealName();
        if (this$realName == null ? other$realName != null : !this$realName.equals(other$realName)) return false;
        final Object this$alipayName = this.getAlipayName();
        final Object other$alipayName = other.getAlipayName();
        if (this$alipayName == null ? other$alipayName != null : !this$alipayName.equals(other$alipayName))
            return false;
        final Object this$idCard = this.getIdCard();
        final Object other$idCard = other.getIdCard();
        if (this$idCard == null ? other$idCard != null : !this$idCard.equals(other$idCard)) return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        if (this.getState() != other.getState()) return false;
        final Object this$disableReason = this.getDisableReason();
        final Object other$disableReason = other.getDisableReason();
        if (this$disableReason == null ? other$disableReason != null : !this$disableReason.equals(other$disableReason))
            return false;
        if (this.getSpokeType() != other.getSpokeType()) return false;
        if (Float.compare(this.getWillMoney(), other.getWillMoney()) != 0) return false;
        if (Float.compare(this.getFansWillMoney(), other.getFansWillMoney()) != 0) return false;
        if (this.getFirstFans() != other.getFirstFans()) return false;
        if (this.getSecondFans() != other.getSecondFans()) return false;
        if (Float.compare(this.getFansRewardTotal(), other.getFansRewardTotal()) != 0) return false;
        final Object this$spokesTotalReward = this.getSpokesTotalReward();
        final Object other$spokesTotalReward = other.getSpokesTotalReward();
        if (this$spokesTotalReward == null ? other$spokesTotalReward != null : !this$spokesTotalReward.equals(other$spokesTotalReward))
            return false;
        if (Float.compare(this.getFansSalesTotal(), other.getFansSalesTotal()) != 0) return false;
        final Object this$parentName = this.getParentName();
        final Object other$parentName = other.getParentName();
        if (this$parentName == null ? other$parentName != null : !this$parentName.equals(other$parentName))
            return false;
        if (Float.compare(this.getRebateTotal(), other.getRebateTotal()) != 0) return false;
        if (this.isNewUser() != other.isNewUser()) return false;
        if (this.getNeedTel() != other.getNeedTel()) return false;
        if (this.getNeedInviteCode() != other.getNeedInviteCode()) return false;
        if (this.isHasWithDrawRecord() != other.isHasWithDrawRecord()) return false;
        if (Double.compare(this.getDefualtPoundage(), other.getDefualtPoundage()) != 0) return false;
        if (Double.compare(this.getDefualtThreshold(), other.getDefualtThreshold()) != 0) return false;
        // Reached only when all 30 fields have matched.
        if (this.getCreateTime() != other.getCreateTime()) return false;
        return true;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public float getBalance() {
        return balance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDefualtPoundage() {
        return defualtPoundage;
    }

    public double getDefualtThreshold() {
        return defualtThreshold;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public float getFansRewardTotal() {
        return fansRewardTotal;
    }

    public float getFansSalesTotal() {
        return fansSalesTotal;
    }

    public float getFansWillMoney() {
        return fansWillMoney;
    }

    public int getFirstFans() {
        return firstFans;
    }

    public String getHeaderPic() {
        return headerPic;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getNeedInviteCode() {
        return needInviteCode;
    }

    public int getNeedTel() {
        return needTel;
    }

    public String getNick() {
        return nick;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRealName() {
        return realName;
    }

    public float getRebateTotal() {
        return rebateTotal;
    }

    public int getSecondFans() {
        return secondFans;
    }

    public int getSpokeType() {
        return spokeType;
    }

    public String getSpokesTotalReward() {
        return spokesTotalReward;
    }

    public int getState() {
        return state;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public float getWillMoney() {
        return willMoney;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds the
     * field's contribution. Overflow simply wraps around.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $userId = this.getUserId();
        // A long is folded by XOR-ing its high 32 bits into its low 32 bits. For userId 1 the fold
        // gives 1, so result becomes 1 * 59 + 1 = 60.
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        final Object $tel = this.getTel();
        // A null String adds 43. Continuing the example with a null tel: 60 * 59 + 43 = 3583.
        result = result * PRIME + ($tel == null ? 43 : $tel.hashCode());
        final Object $nick = this.getNick();
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        final Object $pwd = this.getPwd();
        result = result * PRIME + ($pwd == null ? 43 : $pwd.hashCode());
        final Object $headerPic = this.getHeaderPic();
        result = result * PRIME + ($headerPic == null ? 43 : $headerPic.hashCode());
        // Adds the float's raw bit pattern, so 0.0f and -0.0f hash differently, just as
        // Float.compare keeps them unequal.
        result = result * PRIME + Float.floatToIntBits(this.getBalance());
        final Object $alipay = this.getAlipay();
        result = result * PRIME + ($alipay == null ? 43 : $alipay.hashCode());
        final Object $realName = this.getRealName();
        result = result * PRIME + ($realName == null ? 43 : $realName.hashCode());
        final Object $alipayName = this.getAlipayName();
        result = result * PRIME + ($alipayName == null ? 43 : $alipayName.hashCode());
        final Object $idCard = this.getIdCard();
        result = result * PRIME + ($idCard == null ? 43 : $idCard.hashCode());
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        result = result * PRIME + this.getState();
        final Object $disableReason = this.getDisableReason();
        result = result * PRIME + ($disableReason == null ? 43 : $disableReason.hashCode());
        result = result * PRIME + this.getSpokeType();
        result = result * PRIME + Float.floatToIntBits(this.getWillMoney());
        result = result * PRIME + Float.floatToIntBits(this.getFansWillMoney());
        result = result * PRIME + this.getFirstFans();
        result = result * PRIME + this.getSecondFans();
        result = result * PRIME + Float.floatToIntBits(this.getFansRewardTotal());
        final Object $spokesTotalReward = this.getSpokesTotalReward();
        result = result * PRIME + ($spokesTotalReward == null ? 43 : $spokesTotalReward.hashCode());
        result = result * PRIME + Float.floatToIntBits(this.getFansSalesTotal());
        final Object $parentName = this.getParentName();
        result = result * PRIME + ($parentName == null ? 43 : $parentName.hashCode());
        result = result * PRIME + Float.floatToIntBits(this.getRebateTotal());
        // A boolean adds 79 when true and 97 when false. The default false for newUser therefore
        // adds 97.
        result = result * PRIME + (this.isNewUser() ? 79 : 97);
        result = result * PRIME + this.getNeedTel();
        result = result * PRIME + this.getNeedInviteCode();
        result = result * PRIME + (this.isHasWithDrawRecord() ? 79 : 97);
        final long $defualtPoundage = Double.doubleToLongBits(this.getDefualtPoundage());
        // A double is first turned into its 64-bit pattern and then folded like a long.
        result = result * PRIME + (int) ($defualtPoundage >>> 32 ^ $defualtPoundage);
        final long $defualtThreshold = Double.doubleToLongBits(this.getDefualtThreshold());
        result = result * PRIME + (int) ($defualtThreshold >>> 32 ^ $defualtThreshold);
        final long $createTime = this.getCreateTime();
        result = result * PRIME + (int) ($createTime >>> 32 ^ $createTime);
        return result;
    }

    public boolean isHasWithDrawRecord() {
        return hasWithDrawRecord;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    /**
     * Stores the value as given, with no check for a negative or NaN amount.
     */
    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefualtPoundage(double defualtPoundage) {
        this.defualtPoundage = defualtPoundage;
    }

    public void setDefualtThreshold(double defualtThreshold) {
        this.defualtThreshold = defualtThreshold;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public void setFansRewardTotal(float fansRewardTotal) {
        this.fansRewardTotal = fansRewardTotal;
    }

    public void setFansSalesTotal(float fansSalesTotal) {
        this.fansSalesTotal = fansSalesTotal;
    }

    public void setFansWillMoney(float fansWillMoney) {
        this.fansWillMoney = fansWillMoney;
    }

    public void setFirstFans(int firstFans) {
        this.firstFans = firstFans;
    }

    /**
     * The only way hasWithDrawRecord moves away from its false default.
     */
    public void setHasWithDrawRecord(boolean hasWithDrawRecord) {
        this.hasWithDrawRecord = hasWithDrawRecord;
    }

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setNeedInviteCode(int needInviteCode) {
        this.needInviteCode = needInviteCode;
    }

    public void setNeedTel(int needTel) {
        this.needTel = needTel;
    }

    /**
     * The only way newUser moves away from its false default.
     */
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRebateTotal(float rebateTotal) {
        this.rebateTotal = rebateTotal;
    }

    public void setSecondFans(int secondFans) {
        this.secondFans = secondFans;
    }

    public void setSpokeType(int spokeType) {
        this.spokeType = spokeType;
    }

    /**
     * Stored as text without parsing, so any formatting in the string carries through to equals
     * and hashCode.
     */
    public void setSpokesTotalReward(String spokesTotalReward) {
        this.spokesTotalReward = spokesTotalReward;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Changes the value that hashCode uses first, so an instance already held in a hash-based
     * collection can no longer be found there after this call.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWillMoney(float willMoney) {
        this.willMoney = willMoney;
    }

    /**
     * Prints every field as name=value inside "User(...)", using the same field order as equals.
     * Null fields appear as "null", and pwd, token and idCard are included in the text.
     */
    @Override
    public String toString() {
        return "User(userId=" + this.getUserId() + ", tel=" + this.getTel() + ", nick=" + this.getNick() + ", pwd=" + this.getPwd() + ", headerPic=" + this.getHeaderPic() + ", balance=" + this.getBalance() + ", alipay=" + this.getAlipay() + ", realName=" + this.getRealName() + ", alipayName=" + this.getAlipayName() + ", idCard=" + this.getIdCard() + ", token=" + this.getToken() + ", state=" + this.getState() + ", disableReason=" + this.getDisableReason() + ", spokeType=" + this.getSpokeType() + ", willMoney=" + this.getWillMoney() + ", fansWillMoney=" + this.getFansWillMoney() + ", firstFans=" + this.getFirstFans() + ", secondFans=" + this.getSecondFans() + ", fansRewardTotal=" + this.getFansRewardTotal() + ", spokesTotalReward=" + this.getSpokesTotalReward() + ", fansSalesTotal=" + this.getFansSalesTotal() + ", parentName=" + this.getParentName() + ", rebateTotal=" + this.getRebateTotal() + ", newUser=" + this.isNewUser() + ", needTel=" + this.getNeedTel() + ", needInviteCode=" + this.getNeedInviteCode() + ", hasWithDrawRecord=" + this.isHasWithDrawRecord() + ", defualtPoundage=" + this.getDefualtPoundage() + ", defualtThreshold=" + this.getDefualtThreshold() + ", createTime=" + this.getCreateTime() + ")";
    }
}
