// Stand-in for the Baidu location SDK (a device): the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    String addrType = "";
    int scanSpan;

    /** "all" asks for the address (city) of the fix too. */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    /** The stand-in reports the device's own coordinates whatever the type. */
    public void setCoorType(String coorType) {
    }

    /** The stand-in always asks both the network and the gps provider. */
    public void setOpenGps(boolean openGps) {
    }

    /** Period (ms) of the fixes after start(); below 1000 only one fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
