/*
 * Holds one call's data as plain public fields with accessors. The amount accessors read and write
 * the rate field, so setAmount and getAmount share storage with rate and there is no separate
 * amount value.
 */
package call.phone.recharge.model;

public class CallRecord {
    public String call;
    public double rate;
    public int duration;
    public long detail;

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public long getDetail() {
        return detail;
    }

    public void setDetail(long detail) {
        this.detail = detail;
    }

    public void setAmount(double amount) {
        this.rate = amount;
    }

    public double getAmount() {
        return rate;
    } public int getDuration() {   return duration;   }
    public void setDuration(int duration) {  this.duration = duration;   }
}
