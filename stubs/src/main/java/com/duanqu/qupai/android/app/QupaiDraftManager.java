package com.duanqu.qupai.android.app;

import android.content.Intent;

import java.io.File;

/** Stand-in for the short-video SDK's draft manager: deletes the draft folder a result Intent names. */
public class QupaiDraftManager {
    public static final String DRAFT = "qupai.draft";

    public void deleteDraft(Intent data) {
        if (data == null || data.getStringExtra(DRAFT) == null) return;
        File draft = new File(data.getStringExtra(DRAFT));
        File[] files = draft.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
        draft.delete();
    }
}
