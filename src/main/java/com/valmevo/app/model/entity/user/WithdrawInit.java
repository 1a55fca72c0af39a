/*
 * Holds one String, the amount set for a first withdrawal, as a mutable bean. equals and hashCode
 * depend only on that string, so "10" and "10.0" count as different values.
 */
package com.valmevo.app.model.entity.user;

public class WithdrawInit {

    private String fristWithMoney; // 设置的首次提现的金额


    /**
     * Part of the canEqual pattern: equals calls other.canEqual(this) so that a subclass can
     * decline equality.
     */
    protected boolean canEqual(Object other) {
        return other instanceof WithdrawInit;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WithdrawInit)) return false;
        final WithdrawInit other = (WithdrawInit) o;
        if (!other.canEqual(this)) return false;
        final Object this$fristWithMoney = this.getFristWithMoney();
        final Object other$fristWithMoney = other.getFristWithMoney();
        if (this$fristWithMoney == null ? other$fristWithMoney != null : !this$fristWithMoney.equals(other$fristWithMoney))
            return false;
        return true;
    }

    public String getFristWithMoney() {
        return fristWithMoney;
    }

    /**
     * A null amount hashes to 1 * 59 + 43 = 102. Otherwise the result is 59 plus the string's own
     * hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $fristWithMoney = this.getFristWithMoney();
        result = result * PRIME + ($fristWithMoney == null ? 43 : $fristWithMoney.hashCode());
        return result;
    }

    public void setFristWithMoney(String fristWithMoney) {
        this.fristWithMoney = fristWithMoney;
    }

    @Override
    public String toString() {
        return "WithdrawInit(fristWithMoney=" + this.getFristWithMoney() + ")";
    }
}
