/*
 * Tells whether a resolution level counts as high, meaning level 2 or above.
 */
package com.android.project.util;

public class ResolutionUtil {

    /** DeviceUtil.getResolutionType 的档位是否为 1080P 及以上 */
    public static boolean isHighResolution(int resolutionType) {
        return resolutionType >= 2;
    }
}
