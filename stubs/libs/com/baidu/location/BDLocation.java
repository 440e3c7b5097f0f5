// Stand-in for the Baidu location SDK (com.baidu.location), which is not served here.
package com.baidu.location;

/**
 * One fix. locType 61 (GPS) and 161 (network) are successes; 62 means no position could be had,
 * with the coordinates left at 4.9E-324 as the SDK does. locationWhere: 1 in mainland China,
 * 0 outside, 2 unknown.
 */
public class BDLocation {
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private int locType;
    private int locationWhere = 2;
    private String coorType;
    private Address addr = new Address.Builder().build();
    private String addrStr;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        locType = other.locType;
        locationWhere = other.locationWhere;
        coorType = other.coorType;
        addr = other.addr;
        addrStr = other.addrStr;
    }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public int getLocType() { return locType; }

    public void setLocType(int locType) { this.locType = locType; }

    public int getLocationWhere() { return locationWhere; }

    public void setLocationWhere(int locationWhere) { this.locationWhere = locationWhere; }

    public String getCoorType() { return coorType; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    /** Direction of travel in degrees; the stand-in has none to report. */
    public float getDirection() { return -1f; }

    public Address getAddress() { return addr; }

    public void setAddr(Address addr) {
        this.addr = addr;
        addrStr = addr.address;
    }

    public String getAddrStr() { return addrStr; }

    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }

    public String getCountryCode() { return addr.countryCode; }

    public String getProvince() { return addr.province; }

    public String getCity() { return addr.city; }

    public String getCityCode() { return addr.cityCode; }

    public String getAdCode() { return addr.adcode; }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", locationWhere=" + locationWhere + ", addrStr='" + addrStr + "'}";
    }
}
