// Stand-in for Baidu's location address (com.baidu.location), part of an SDK that can't be had here.
// LocationUtil builds it from the app's own AMap-style fix.
package com.baidu.location;

public class Address {
    public final String city;
    public final String district;
    public final String street;

    public Address(String city, String district, String street) {
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
