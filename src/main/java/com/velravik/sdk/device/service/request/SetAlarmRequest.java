/*
 * Carries a channel number and alarm levels for several detection kinds. Each level is stored as
 * the int from AlarmLevel.getIntVal and turned back into an AlarmLevel by AlarmLevel.getAlarmLevel
 * on every get, while toString prints the stored ints. The PIR level has a separate presence flag
 * that its setter does not touch.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetAlarmRequest extends BaseCmdRequest {
    /**
     * The channel number is the only int passed through unchanged by its getter and setter.
     */
    int ch_no;
    /**
     * Until a setter runs, each level field holds 0, and its getter returns whatever
     * AlarmLevel.getAlarmLevel gives for 0.
     */
    int motion_detection;
    int opensound_detection;
    int openi2o_detection;
    int smoke_detection;
    int shadow_detection;
    int other_detection;
    /**
     * Set independently of pir_detection: setPir_detection leaves this false unless
     * setHas_pir_detection is also called.
     */
    boolean has_pir_detection;
    int pir_detection;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public AlarmLevel getMotion_detection() {
        return AlarmLevel.getAlarmLevel(motion_detection);
    }

    public void setMotion_detection(AlarmLevel motion_detection) {
        // Calling getIntVal on the argument means a null level throws NullPointerException; the
        // same holds for every level setter.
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

    public void setHas_pir_detection(boolean has_pir_detection) {
        this.has_pir_detection = has_pir_detection;
    }

    public void setPir_detection(AlarmLevel pir_detection) {
        this.pir_detection = pir_detection.getIntVal();
    }

    public boolean isHas_pir_detection() {
        return has_pir_detection;
    }

    public AlarmLevel getPir_detection() {
        return AlarmLevel.getAlarmLevel(pir_detection);
    }

    @Override
    public String toString() {
        // Prints the raw stored ints, not AlarmLevel names.
        return "SetAlarmRequest{" +
                "ch_no=" + ch_no +
                ", motion_detection=" + motion_detection +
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
