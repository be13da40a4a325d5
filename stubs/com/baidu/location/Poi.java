// Stand-in for Baidu's nearby place (com.baidu.location), part of an SDK that can't be had here.
// LocationUtil builds it from the app's own AMap-style fix.
package com.baidu.location;

public class Poi {
    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
