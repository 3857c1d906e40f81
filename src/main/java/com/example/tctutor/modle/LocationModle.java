/*
 * Mutable holder for one location fix, filled through setters rather than by parsing.
 */
package com.example.tctutor.modle;

/**
 * 一次定位的结果（本地，由 BaiduMapUtilByRacer 填写）。
 */
public class LocationModle {
    /**
     * Primitive doubles default to 0.0, so an instance that was never set reads as latitude 0,
     * longitude 0 instead of as missing.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
