/*
 * Exposes the Android camera permission name as a nested string constant.
 */
package com.misarel.mahleforum;

public final class Manifest {
    public static final class permission {
        public static final String CAMERA = "android.permission.CAMERA";
    }
}
