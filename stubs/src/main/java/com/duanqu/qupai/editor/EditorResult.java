package com.duanqu.qupai.editor;

import android.content.Intent;

/** Stand-in for the short-video SDK's result: reads the clip's path from the result Intent. */
public class EditorResult {
    public static final String PATH = "qupai.path";
    private final Intent data;

    public EditorResult(Intent data) {
        this.data = data;
    }

    public String getPath() {
        return data.getStringExtra(PATH);
    }
}
