/*
 * Shared constants for the order module: key names, status codes kept as strings, list type
 * numbers and the period-instruction flag.
 */
package com.norridex.duke.duke_order.api;

/**
 * Status values are strings because they travel as request parameters; remindIssue sends
 * STATUS_ONE as its type.
 */
public class InstructionConstants {
    /**
     * 回复附件
     */
    public final static String ORDER_REPLY_ATTACHMENT = "order_reply_attachment";
    /**
     * 附件类型
     */
    public final static String ORDER_ATTACHMENT = "order_attachment";

    /**
     * 最新指令
     */
    public final static String LATEST_INSTRUCTION = "latestInstruction";

    /**
     * 待修改指令
     */
    public final static String ISSUE_INSTRUCTIONS = "issueinstructions";

    /**
     * 空字符串
     */
    public static final String EMPTY = "";
    /**
     * 状态 2：签收 已读
     */
    public static final String STATUS_TWO = "2";
    /**
     * 状态 1：未签收 已接收未读
     */
    public static final String STATUS_ONE = "1";
    /**
     * 状态 0: 未知
     *
     */
    public static final String STATUS_ZERO = "0";

    /**
     * 类型1：接收指令列表（包含指令箱与子指令箱）；
     */
    public static final int TYPE_ONE = 1;
    /**
     * 2：发单指令列表；
     */
    public static final int TYPE_TWO = 2;
    /**
     * 3：风险指令列表；
     */
    public static final int TYPE_THREE = 3;
    /**
     * 期次标志
     */
    public static final String FLAG_ZERO = "0"; //非期次指令
    /**
     * These flags are String constants, so compare them with equals rather than as numbers.
     */
    public static final String FLAG_ONE = "1";  //期次指令

}
