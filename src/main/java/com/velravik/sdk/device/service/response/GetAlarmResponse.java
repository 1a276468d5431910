/*
 * Carries a device's alarm detection settings, storing each level as a raw int and converting to
 * and from AlarmLevel only in the accessors. Getters map the stored int through
 * AlarmLevel.getAlarmLevel, and setters store AlarmLevel.getIntVal. RxHelper.findResponse creates
 * this class reflectively from the name of a GetAlarmRequest class, so it relies on the implicit
 * public no-argument constructor.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmResponse extends BaseCmdResponse {
    /**
     * Package-private raw ints, so anything that fills them directly skips AlarmLevel; every
     * getter converts on each read rather than caching.
     */
    int motion_detection;
    int opensound_detection;
    int openi2o_detection;
    int smoke_detection;
    int shadow_detection;
    int other_detection;
    boolean has_pir_detection;
    int pir_detection;

    public AlarmLevel getMotion_detection() {
        return AlarmLevel.getAlarmLevel(motion_detection);
    }

    public void setMotion_detection(AlarmLevel motion_detection) {
        // A null argument throws NullPointerException here because getIntVal is called on it.
        this.motion_detection = motion_detection.getIntVal();
    }

    public AlarmLevel getOpensound_detection() {
        return AlarmLevel.getAlarmLevel(opensound_detection);
    }

    public void setOpensound_detection(AlarmLevel opensound_detection) {
        this.opensound_detection = opensound_detection.getIntVal();
    }

    public AlarmLevel getOpeni2o_detection() {
        return AlarmLevel.getAlarmLevel(openi2o_detection);
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection) {
        this.openi2o_detection = openi2o_detection.getIntVal();
    }

    public AlarmLevel getSmoke_detection() {
        return AlarmLevel.getAlarmLevel(smoke_detection);
    }

    public void setSmoke_detection(AlarmLevel smoke_detection) {
        this.smoke_detection = smoke_detection.getIntVal();
    }

    public AlarmLevel getShadow_detection() {
        return AlarmLevel.getAlarmLevel(shadow_detection);
    }

    public void setShadow_detection(AlarmLevel shadow_detection) {
        this.shadow_detection = shadow_detection.getIntVal();
    }

    public AlarmLevel getOther_detection() {
        return AlarmLevel.getAlarmLevel(other_detection);
    }

    public void setOther_detection(AlarmLevel other_detection) {
        this.other_detection = other_detection.getIntVal();
    }

    /**
     * This flag is stored on its own; setting pir_detection does not change it, and it does not
     * change pir_detection.
     */
    public void setHas_pir_detection(boolean has_pir_detection) {
        this.has_pir_detection = has_pir_detection;
    }

    public boolean isHas_pir_detection() {
        return has_pir_detection;
    }

    public void setPir_detection(AlarmLevel pir_detection) {
        this.pir_detection = pir_detection.getIntVal();
    }

    public AlarmLevel getPir_detection() {
        return AlarmLevel.getAlarmLevel(pir_detection);
    }

    @Override
    public String toString() {
        // Prints the stored ints, not AlarmLevel names, so the log shows exactly what was set or
        // received.
        return "GetAlarmResponse{" +
                "motion_detection=" + motion_detection +
                ", opensound_detection=" + opensound_detection +
                ", openi2o_detection=" + openi2o_detection +
                ", smoke_detection=" + smoke_detection +
                ", shadow_detection=" + shadow_detection +
                ", other_detection=" + other_detection +
                ", has_pir_detection=" + has_pir_detection +
                ", pir_detection=" + pir_detection +
                '}';
    }
}
