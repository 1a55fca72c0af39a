/*
 * Holds the result of one withdrawal request: the amount remaining after the fee as a String, an
 * int actionCode and a message. equals and hashCode cover all three fields. The amount is compared
 * as text, so "9.5" and "9.50" make two responses unequal.
 */
package com.valmevo.app.model.entity.user;

public class WithdrawResponse {

    private String recMoney; // 当前提现扣除手续费之后的金额
    /**
     * This class does not interpret the code's values. It is compared with != and added directly
     * into the hash.
     */
    private int actionCode;
    private String msg;

    protected boolean canEqual(Object other) {
        return other instanceof WithdrawResponse;
    }

    /**
     * Checks type and canEqual, then compares recMoney, actionCode and msg in that order. It
     * returns false at the first difference, and null strings match only other nulls.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WithdrawResponse)) return false;
        final WithdrawResponse other = (WithdrawResponse) o;
        if (!other.canEqual(this)) return false;
        final Object this$recMoney = this.getRecMoney();
        final Object other$recMoney = other.getRecMoney();
        if (this$recMoney == null ? other$recMoney != null : !this$recMoney.equals(other$recMoney))
            return false;
        if (this.getActionCode() != other.getActionCode()) return false;
        final Object this$msg = this.getMsg();
        final Object other$msg = other.getMsg();
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        return true;
    }

    public int getActionCode() {
        return actionCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getRecMoney() {
        return recMoney;
    }

    /**
     * Uses the same 59 multiplier and 43 for null as the other beans here. With recMoney null,
     * actionCode 0 and msg null: 1 * 59 + 43 = 102, then 102 * 59 + 0 = 6018, then 6018 * 59 + 43
     * = 355105.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $recMoney = this.getRecMoney();
        result = result * PRIME + ($recMoney == null ? 43 : $recMoney.hashCode());
        result = result * PRIME + this.getActionCode();
        final Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        return result;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecMoney(String recMoney) {
        this.recMoney = recMoney;
    }

    /**
     * Prints all three fields, with null shown as "null".
     */
    @Override
    public String toString() {
        return "WithdrawResponse(recMoney=" + this.getRecMoney() + ", actionCode=" + this.getActionCode() + ", msg=" + this.getMsg() + ")";
    }
}
