package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

/**
 * A push message of the user's devices (alarm, doorbell, system ...).
 */
public class PushMsg {
    private AlarmLevel alarmLevel;
    private String alarmDeviceId;
    private long alarmTime;
    private String attPath;
    private int attType;
    private long createTime;
    private String deviceId;
    private boolean hasAttachment;
    private boolean hasRecord;
    private String msgBody;
    private String msgTitle;
    private String msgId;
    private int doorBellAction;
    private PushMsgType msgType;
    private String pushId;
    private boolean read;
    private String reporterAcc;
    private String reporterAccLikeName;
    private String reporterAccRemark;
    private String recordPath;
    private RecordStoreSite recordSite;
    private long recordStartTime;
    private int recordTimeLen;
    private int channel;

    public AlarmLevel getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public int getAttType() {
        return attType;
    }

    public void setAttType(int attType) {
        this.attType = attType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean hasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public boolean hasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getMsgTitle() {
        return msgTitle;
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

    public int getDoorBellAction() {
        return doorBellAction;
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

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getReporterAcc() {
        return reporterAcc;
    }

    public void setReporterAcc(String reporterAcc) {
        this.reporterAcc = reporterAcc;
    }

    public String getReporterAccLikeName() {
        return reporterAccLikeName;
    }

    public void setReporterAccLikeName(String reporterAccLikeName) {
        this.reporterAccLikeName = reporterAccLikeName;
    }

    public String getReporterAccRemark() {
        return reporterAccRemark;
    }

    public void setReporterAccRemark(String reporterAccRemark) {
        this.reporterAccRemark = reporterAccRemark;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public RecordStoreSite getRecordSite() {
        return recordSite;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public int getRecordTimeLen() {
        return recordTimeLen;
    }

    public void setRecordTimeLen(int recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
