/*
 * Turns a push-message list response into PushMsg entities that callers read through getMsgs. Each
 * response entry is copied field by field: numeric flags become booleans, and level, type and
 * storage-site codes become constants. Entries whose type maps to VISITOR are built but then
 * dropped, so the list can be shorter than the response body.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponseV4;

import java.util.ArrayList;
import java.util.List;

public class GetPushMsgListResultV4 extends PlatformApiResult<GetPushMsgListResponseV4> {
    /**
     * Stays null until createBy runs with a non-null body, so getMsgs can return null; an empty
     * body gives an empty list.
     */
    private List<PushMsg> pushMsgs;

    public GetPushMsgListResultV4(GetPushMsgListResponseV4 response) {
        super(response);
    }

    @Override public void createBy(GetPushMsgListResponseV4 response) {
        // With no body the previous list, or null, is kept untouched.
        if (response.body != null) {
            List<GetPushMsgListResponseV4.Body> bodies = response.body;
            pushMsgs = new ArrayList<>();
            for (GetPushMsgListResponseV4.Body resInfo : bodies) {
                PushMsg info = new PushMsg();
                info.setAlarmLevel(AlarmLevel.getAlarmLevel(resInfo.alarm_level));
                info.setAlarmDeviceId(resInfo.alarm_raw_deviceid);
                info.setAlarmTime(resInfo.alarm_time);
                info.setAttPath(resInfo.att_path);
                info.setAttType(resInfo.att_type);
                info.setCreateTime(resInfo.create_time);
                info.setDeviceId(resInfo.device_id);
                // Any nonzero flag counts as true, so att_flag 2 gives true just as 1 does; the
                // record and read flags below follow the same rule.
                info.setHasAttachment(resInfo.att_flag != 0);
                info.setHasRecord(resInfo.record_flag != 0);
                info.setMsgBody(resInfo.msg_body);
                info.setMsgTitle(resInfo.msg_title);
                // The numeric id is stored as text, so msg_id 105 becomes "105".
                info.setMsgId(String.valueOf(resInfo.msg_id));
                // The response's state value is stored as the doorbell action.
                info.setDoorBellAction(resInfo.state);
                info.setMsgType(PushMsgType.getMsgType(resInfo.msg_type));
                info.setPushId(resInfo.push_id);
                info.setRead(resInfo.read_flag != 0);
                info.setReporterAcc(resInfo.reporter_name);
                info.setReporterAccLikeName(resInfo.reporter_like_name);
                info.setReporterAccRemark(resInfo.reporter_remark);
                info.setRecordPath(resInfo.save_path);
                info.setRecordSite(RecordStoreSite.getRecordStoreSite(resInfo.save_site));
                info.setRecordStartTime(resInfo.start_time);
                info.setRecordTimeLen(resInfo.time_len);
                info.setChannel(resInfo.chan_no);
                // The filter tests the mapped enum, not the raw msg_type, so every code that
                // PushMsgType maps to VISITOR is left out.
                if (info.getMsgType() != PushMsgType.VISITOR) {
                    pushMsgs.add(info);
                }
            }
        }
    }

    public List<PushMsg> getMsgs() {
        return pushMsgs;
    }
}
