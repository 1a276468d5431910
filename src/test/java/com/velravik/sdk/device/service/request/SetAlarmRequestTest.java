/*
 * Tests that SetAlarmRequest and GetAlarmResponse store AlarmLevel values as ints. Getters map the
 * stored number back to a level, toString prints the raw number, and a field that was never set
 * reads as the level for 0.
 */
package com.velravik.sdk.device.service.request;

import static org.junit.Assert.*;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.response.GetAlarmResponse;

import org.junit.Test;

public class SetAlarmRequestTest {

    @Test
    public void alarmLevelsTravelAsInts() {
        SetAlarmRequest request = new SetAlarmRequest();
        request.setCh_no(1);
        // HIGH is stored as 3, which the toString check below depends on.
        request.setMotion_detection(AlarmLevel.HIGH);
        request.setPir_detection(AlarmLevel.LOW);
        assertEquals(AlarmLevel.HIGH, request.getMotion_detection());
        assertEquals(AlarmLevel.CLOSE, request.getSmoke_detection());     // never set: 0
        assertFalse(request.isHas_pir_detection());                     // set on its own
        assertTrue(request.toString().contains("motion_detection=3"));

        GetAlarmResponse response = new GetAlarmResponse();
        // MIDDLE is stored as 2 in the response, the same mapping the request uses.
        response.setOther_detection(AlarmLevel.MIDDLE);
        assertEquals(AlarmLevel.MIDDLE, response.getOther_detection());
        assertTrue(response.toString().contains("other_detection=2"));
        // getAlarmLevel returns null instead of throwing when no level matches the number.
        assertNull(AlarmLevel.getAlarmLevel(7));                         // unknown level
    }
}
