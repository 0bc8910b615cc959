/*
 * Serializable record of a user's balance, ad-click value, rate multiplier, referral id and launch
 * count, with a nested Earning holder. The three constructors fill different subsets of fields.
 * Fields a constructor does not set keep their field initializers, so the multiplier stays 0.04
 * and amount and adClick stay 0 unless passed in.
 */
package call.phone.recharge.model;

import java.io.Serializable;

public class UserData implements Serializable {
    public String name;
    public Earning earning;
    public float amount = 0.0f;
    /**
     * The default 0.04 is the same number as the fallback of AppPrefs.getWalletTotal, but that
     * preference holds the wallet total, not this multiplier.
     */
    public float rateMultipler = 0.04f;
    public float adClick = 0.0f;
    public String refferalId = "";
    /**
     * Has no initializer, so it stays 0 unless the six-argument constructor or setUniqueLaunches
     * sets it.
     */
    public int uniqueLaunches;

    public UserData(String refferalId, String name) {
        this.refferalId = refferalId;
        this.name = name;
    }

    public UserData(String refferalId) {
        this.refferalId = refferalId;
    }

    /**
     * Sets every field except name, which stays null when this constructor is used.
     */
    public UserData(float amount, Earning earning, float rateMultipler, float adClick, String refferalId, int uniqueLaunches) {
        this.amount = amount;
        this.earning = earning;
        this.rateMultipler = rateMultipler;
        this.adClick = adClick;
        this.refferalId = refferalId;
        this.uniqueLaunches = uniqueLaunches;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getRateMultipler() {
        return rateMultipler;
    }

    public void setRateMultipler(float rateMultipler) {
        this.rateMultipler = rateMultipler;
    }

    public float getAdClick() {
        return adClick;
    }

    public void setAdClick(float adClick) {
        this.adClick = adClick;
    }

    public String getRefferalId() {
        return refferalId;
    }

    public void setRefferalId(String refferalId) {
        this.refferalId = refferalId;
    }

    public int getUniqueLaunches() {
        return uniqueLaunches;
    }

    public void setUniqueLaunches(int uniqueLaunches) {
        this.uniqueLaunches = uniqueLaunches;
    }

    public Earning getEarning() {
        return earning;
    }

    public void setEarning(Earning earning) {
        this.earning = earning;
    }

    /**
     * Earning is a non-static inner class, so each instance is tied to an enclosing UserData
     * object; its earn field is package-private and has no accessors.
     */
    public class Earning implements Serializable {
        float earn;
    }
}
