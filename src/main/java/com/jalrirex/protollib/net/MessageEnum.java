package com.jalrirex.protollib.net;

/**
 * 协议名：帧里的名称字段，toString 即写在帧里的名称。
 */
public enum MessageEnum {
    /** 统计消息的公共外层（AngmarCommon.angmar_common） */
    angmar_common
}
