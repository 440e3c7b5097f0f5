// Stand-in for the AMap location SDK (com.amap.api.location), which is not served here.
package com.amap.api.location;

/** Request settings; the stand-in client reports one fix per start whatever they are. */
public class AMapLocationClientOption {
    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private AMapLocationPurpose locationPurpose;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocationLatest;
    private boolean locationCacheEnable = true;

    public AMapLocationPurpose getLocationPurpose() { return locationPurpose; }

    public void setLocationPurpose(AMapLocationPurpose purpose) { locationPurpose = purpose; }

    public AMapLocationMode getLocationMode() { return locationMode; }

    public void setLocationMode(AMapLocationMode mode) { locationMode = mode; }

    public boolean isOnceLocationLatest() { return onceLocationLatest; }

    public void setOnceLocationLatest(boolean once) { onceLocationLatest = once; }

    public boolean isLocationCacheEnable() { return locationCacheEnable; }

    public void setLocationCacheEnable(boolean enable) { locationCacheEnable = enable; }
}
