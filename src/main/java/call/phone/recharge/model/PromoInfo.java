/*
 * Bean describing a promoted item: display text, image references, a link, a package name and a
 * rate multiplier. All are public fields with matching getters and setters, with no logic or
 * validation.
 */
package call.phone.recharge.model;

public class PromoInfo {
    public String name;
    public String pkgName;
    public String urlLink;
    /**
     * One declaration holds three String fields, each with its own getter and setter below.
     */
    public String icon,bigImage,message;

    /**
     * A primitive double defaults to 0.0 when never set, while the String fields default to null.
     */
    public double rateMultipler;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getRateMultipler() {
        return rateMultipler;
    }

    public void setRateMultipler(double rateMultipler) {
        this.rateMultipler = rateMultipler;
    }
}
