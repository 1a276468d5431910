/*
 * Plain data holder for one push message about the user's devices: its type, alarm level and time,
 * title and body, attachment, recording and reporter details. Fields are written through setters,
 * and the getters shown read only the message id, the type and the attachment flag. Enum fields
 * start as null, so a message whose type was never set returns null from getMsgType, not UNKNOWN.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

/**
 * A push message of the user's devices (alarm, doorbell, system ...).
 */
public class PushMsg {
    /**
     * Null until set. AlarmLevel.getAlarmLevel maps unknown codes to NONE, so a value taken from
     * it is never null.
     */
    private AlarmLevel alarmLevel;
    private String alarmDeviceId;
    private long alarmTime;
    private String attPath;
    private int attType;
    private long createTime;
    private String deviceId;
    /**
     * hasAttachment and hasRecord both start as false until their setters are called.
     */
    private boolean hasAttachment;
    private boolean hasRecord;
    private String msgBody;
    private String msgTitle;
    private String msgId;
    /**
     * Kept as a raw int, with no enum, unlike msgType.
     */
    private int doorBellAction;
    /**
     * Null until set. PushMsgType.getMsgType turns unknown codes into UNKNOWN, so a value taken
     * from it is never null.
     */
    private PushMsgType msgType;
    private String pushId;
    /**
     * Starts as false, so a new message counts as unread until setRead(true) is called.
     */
    private boolean read;
    private String reporterAcc;
    private String reporterAccLikeName;
    private String reporterAccRemark;
    private String recordPath;
    /**
     * Null until set. RecordStoreSite.getRecordStoreSite gives NONE for unknown codes, so a value
     * taken from it is never null.
     */
    private RecordStoreSite recordSite;
    private long recordStartTime;
    private int recordTimeLen;
    /**
     * Starts at 0 until setChannel is called.
     */
    private int channel;

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public void setAttType(int attType) {
        this.attType = attType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Named without an is or get prefix, matching the field, while the setter keeps the set
     * prefix.
     */
    public boolean hasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setDoorBellAction(int doorBellAction) {
        this.doorBellAction = doorBellAction;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReporterAcc(String reporterAcc) {
        this.reporterAcc = reporterAcc;
    }

    public void setReporterAccLikeName(String reporterAccLikeName) {
        this.reporterAccLikeName = reporterAccLikeName;
    }

    public void setReporterAccRemark(String reporterAccRemark) {
        this.reporterAccRemark = reporterAccRemark;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setRecordTimeLen(int recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
