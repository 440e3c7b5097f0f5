// Stand-in for the Baidu location SDK (com.baidu.location), which is not served here.
package com.baidu.location;

/** Request settings. Only the scan span, single-fix mode, coordinate type and address flag change what is reported. */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public String coorType = "gcj02";
    public String addrType;
    public boolean openGps;
    /** Milliseconds between fixes; below 1000 the client reports once per start. */
    public int scanSpan;

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean onceLocation;
    boolean isNeedAddress;

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setIsNeedAddress(boolean isNeedAddress) { this.isNeedAddress = isNeedAddress; }

    public boolean isOpenGps() { return openGps; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public LocationMode getLocationMode() { return locationMode; }

    public void setLocationMode(LocationMode locationMode) { this.locationMode = locationMode; }

    public boolean isOnceLocation() { return onceLocation; }

    public void setOnceLocation(boolean onceLocation) { this.onceLocation = onceLocation; }

    // Settings of the real SDK that change nothing in what the stand-in reports.

    public void setIsNeedLocationDescribe(boolean isNeed) { }

    public void setIsNeedLocationPoiList(boolean isNeed) { }

    public void setNeedNewVersionRgc(boolean isNeed) { }

    public void setLocationNotify(boolean notify) { }

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int locSensitivity) { }
}
