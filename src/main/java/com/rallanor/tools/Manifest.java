package com.rallanor.tools;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * This holds the app's permission name as a string constant.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.rallanor.tools.permission.C2D_MESSAGE";
    }
}
