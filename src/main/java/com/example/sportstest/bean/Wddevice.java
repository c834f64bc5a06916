/*
 * Value object that pairs a device name and content text with an int type code; the constructor
 * sets all three, and setters can change them later.
 */
package com.example.sportstest.bean;

public class Wddevice {
    private String DeviceName;
    private String DeviceContent;
    private int DeviceType;

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getDeviceContent() {
        return DeviceContent;
    }

    public void setDeviceContent(String deviceContent) {
        DeviceContent = deviceContent;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    /**
     * Arguments go into the fields in the order name, content, type, without checks, so null
     * strings are stored as given.
     */
    public Wddevice(String deviceName, String deviceContent, int deviceType) {
        DeviceName = deviceName;
        DeviceContent = deviceContent;
        DeviceType = deviceType;
    }
}
