// Stand-in for the Baidu location device: one position fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;

    BDLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Fixed at 10 metres, not the accuracy of a real fix.
     */
    public float getRadius() {
        return 10f;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
