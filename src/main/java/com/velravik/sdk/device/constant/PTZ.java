/*
 * Lists pan-tilt-zoom and related camera commands, each fixed to an integer code from 100 to 129
 * read through intVal, and maps a code back to its constant with getPTZ.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum PTZ {
    STOP(100),            // 停止
    MOVE_UP(101),        // 向上
    MOVE_DOWN(102),        // 向下
    MOVE_LEFT(103),        // 向左
    MOVE_RIGHT(104),    // 向右
    MOVE_UPLEFT(105),    // 向左上
    MOVE_DOWNLEFT(106),    // 向左下
    MOVE_UPRIGHT(107),    // 向右上
    MOVE_DOWNRIGHT(108),   // 向右下
    IRIS_IN(109),            // 增加对比度
    IRIS_OUT(110),        // 减小对比度

    FOCUS_ON(111),        // 增加焦距
    FOCUS_OUT(112),        // 减小焦距
    ZOOM_IN(113),        // 增加变焦
    ZOOM_OUT(114),        // 减小变焦

    SET_PSP(115),        // 存储预制点
    CALL_PSP(116),        // 调用预制点
    DELETE_PSP(117),    // 删除预制点

    BEGIN_CRUISE_SET(118),// 开始巡航路线设置
    SET_CRUISE(119),        // 设置巡航路线上的点
    END_CRUISE_SET(120),    // 结束巡航路线设置
    CALL_CRUISE(121),        // 调用巡航路线
    DELETE_CRUISE(122),    // 删除巡航路线
    STOP_CRUISE(123),        // 停止巡航路线

    AUTO_SCAN(124),        // 自动扫描
    RAINBRUSH_START(125), // 开始雨刷
    RAINBRUSH_STOP(126),    // 结束雨刷

    LIGHT_ON(127),        // 打开灯光
    LIGHT_OFF(128),        // 关闭灯光
    MAX(129);

    private final int num;

    PTZ(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    /**
     * Scans the class's public fields through reflection, keeps only PTZ's own enum constants, and
     * returns the first whose code matches; a code outside 100 to 129, such as 99, gives null, as
     * does a failed field read.
     */
    public static PTZ getPTZ(int intVal) {
        Field[] fields = PTZ.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == PTZ.class && field.isEnumConstant()) {
                try {
                    // get(null) works because enum constants are static fields.
                    PTZ ptz = (PTZ) field.get(null);
                    if (ptz.intVal() == intVal) {
                        return ptz;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
