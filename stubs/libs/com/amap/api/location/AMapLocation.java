// Stand-in for the AMap location SDK (com.amap.api.location), which is not served here.
package com.amap.api.location;

import android.location.Location;

/** A fix; errorCode 0 is success, 13 means no position could be had. */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    public int getLocationType() { return locationType; }

    public void setLocationType(int locationType) { this.locationType = locationType; }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getCityCode() { return cityCode; }

    public void setCityCode(String cityCode) { this.cityCode = cityCode; }

    public String getAdCode() { return adCode; }

    public void setAdCode(String adCode) { this.adCode = adCode; }

    /** GPS signal quality; the stand-in has no GPS, so it is always unknown (-1). */
    public int getGpsAccuracyStatus() { return -1; }
}
