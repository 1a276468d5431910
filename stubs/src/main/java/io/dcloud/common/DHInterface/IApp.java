package io.dcloud.common.DHInterface;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DCloud 5+ runtime's app: it keeps the system-event listeners plugins register and
 * hands each activity result to the onActivityResult ones as {requestCode, resultCode, Intent}.
 */
public class IApp {
    private final List<ISysEventListener> listeners = new ArrayList<ISysEventListener>();
    private final List<ISysEventListener.SysEventType> types = new ArrayList<ISysEventListener.SysEventType>();

    public void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
        listeners.add(listener);
        types.add(type);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < listeners.size(); i++) {
            if (types.get(i) == ISysEventListener.SysEventType.onActivityResult) {
                listeners.get(i).onExecute(types.get(i), new Object[]{requestCode, resultCode, data});
            }
        }
    }
}
