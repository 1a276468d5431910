package io.dcloud.common.DHInterface;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the DCloud 5+ runtime's plugin base class; the runtime calls onStart when the app starts. */
public class StandardFeature {
    public void onStart(Context context, Bundle savedInstanceState, String[] runtimeArgs) {
    }
}
