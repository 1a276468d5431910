package com.brinedex.yxt.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name built from the app package; the file is generated, so hand edits get
         * overwritten.
         */
        public static final String ui = "getui.permission.GetuiService.com.brinedex.yxt.ui";
    }
}
