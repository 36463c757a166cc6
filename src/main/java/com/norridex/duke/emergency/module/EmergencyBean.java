package com.norridex.duke.emergency.module;

/**
 * 应急列表的一项：与详情是同一条记录，列表只用到其中的标题、状态、应用、创建时间和时长
 */
public class EmergencyBean extends EmergencyDetail {
}
