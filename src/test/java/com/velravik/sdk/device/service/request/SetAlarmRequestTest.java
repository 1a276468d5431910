package com.velravik.sdk.device.service.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.response.GetAlarmResponse;

import org.junit.Test;

public class SetAlarmRequestTest {

    @Test
    public void alarmLevelsGoOutAndComeBackAsInts() {
        SetAlarmRequest request = new SetAlarmRequest();
        request.setCh_no(1);
        request.setMotion_detection(AlarmLevel.HIGH);
        request.setPir_detection(AlarmLevel.LOW);
        assertEquals(AlarmLevel.HIGH, request.getMotion_detection());
        assertEquals(AlarmLevel.CLOSE, request.getSmoke_detection());     // never set: 0
        assertFalse(request.isHas_pir_detection());                     // set on its own
        String json = new Gson().toJson(request);
        assertEquals("{\"ch_no\":1,\"motion_detection\":3,\"opensound_detection\":0,"
                + "\"openi2o_detection\":0,\"smoke_detection\":0,\"shadow_detection\":0,"
                + "\"other_detection\":0,\"has_pir_detection\":false,\"pir_detection\":1}", json);

        GetAlarmResponse response = new GetAlarmResponse();
        response.setMotion_detection(AlarmLevel.MIDDLE);
        assertEquals(AlarmLevel.MIDDLE, response.getMotion_detection());
        assertEquals(AlarmLevel.CLOSE, response.getPir_detection());
        assertEquals("GetAlarmResponse{motion_detection=2, opensound_detection=0, openi2o_detection=0, "
                + "smoke_detection=0, shadow_detection=0, other_detection=0, has_pir_detection=false, "
                + "pir_detection=0}", response.toString());
        assertNull(AlarmLevel.getAlarmLevel(7));                         // unknown level
    }
}
