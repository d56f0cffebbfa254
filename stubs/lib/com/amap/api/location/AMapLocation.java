// Stand-in for AMap's location SDK (not served here): one fix, with the city it lies in; a fix
// without a city is a failed one (error code 1).
package com.amap.api.location;

public class AMapLocation {
    private final String city;

    AMapLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return city.isEmpty() ? 1 : 0;
    }
}
