package io.dcloud.common.DHInterface;

/** Stand-in for the DCloud 5+ runtime's system-event listener (what plugins register on IApp). */
public interface ISysEventListener {
    /**
     * Only onActivityResult is defined here, while the DCloud runtime's SysEventType has further
     * system events such as onResume and onPause.
     */
    enum SysEventType {
        onActivityResult
    }

    boolean onExecute(SysEventType evtType, Object obj);
}
