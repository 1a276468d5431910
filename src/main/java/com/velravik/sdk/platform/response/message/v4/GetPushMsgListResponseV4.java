/*
 * Holds a list of push messages. Each carries message and push ids, device and channel, title and
 * text, alarm fields, attachment and recording flags and paths, read state, and reporter names.
 */
package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetPushMsgListResponseV4 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        /**
         * msg_id is a long number, while push_id is text. PushMsgTAG in ReportPushReceivedRequest
         * also sends push_id as a String.
         */
        public long msg_id;
        public String push_id;
        public int msg_type;
        public String device_id;
        public int chan_no;
        public String msg_title;
        public String msg_body;
        public long create_time;
        public int alarm_level;
        public String alarm_raw_deviceid;
        public long alarm_time;
        public int state;
        public int att_flag;
        public String att_path;
        public int att_type;
        public int record_flag;
        public int read_flag;
        public int save_site;
        public String save_path;
        public long start_time;
        public int time_len;
        public String reporter_name;
        public String reporter_like_name;
        public String reporter_remark;
    }
}
