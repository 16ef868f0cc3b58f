/*
 * Stand-in for Baidu location's LocationClientOption (com.baidu.location, not served), written
 * from this project's callers: the settings of a LocationClient. Of these the stand-in acts on
 * isNeedAddress (a fix carries its city only when it is set); the others are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean isNeedLocationDescribe;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String addrType;
    private String coorType;
    boolean isNeedAddress;
    private boolean openGps;

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
