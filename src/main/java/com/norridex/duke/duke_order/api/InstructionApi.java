/*
 * Holds the relative request paths for the instruction feature, and InstructionService appends
 * each one to ApiConfig.CSTV_API_BASE_URL. Paths under accept serve instructions the user received
 * and the replies to them. Paths under issue serve instructions the user sends, their recipients,
 * drafts, reminders and per-office read and reply status.
 */
package com.norridex.duke.duke_order.api;

/**
 * PLATFORMS, TYPES, ISSUE_PUB_OFFS, ACCEPT_REPLY and ISSUE_SAVE are called with POST bodies; the
 * rest, including both delete paths, are called with GET query parameters. ACCEPT_REPLY_DETAIL is
 * shared by getReplyDetail and getReplyDetailById. Each path is concatenated to the base URL as
 * is, so a changed value must match the server route exactly.
 */
public class InstructionApi {

    /**
     * 接收指令列表
     */
    public static final String ACCEPT_LIST="/appapi/instruction/accept/list";

    /**
     * 发单指令列表
     */
    public static final String ISSUE_LIST="/appapi/instruction/issue/list";

    /**
     * 接收指令详细信息
     */
    public static final String ACCEPT_DETAIL="/appapi/instruction/accept/detail";

    /**
     * 发单指令详细信息
     */
    public static final String ISSUE_DETAIL="/appapi/instruction/issue/detail";

    /**
     * 回复指令详细信息
     */
    public static final String ACCEPT_REPLY_DETAIL="/appapi/instruction/accept/reply/detail";

    /**
     * 获取平台
     */
    public static final String PLATFORMS="/appapi/instruction/platforms";

    /**
     * 获取指令类型
     */
    public static final String TYPES="/appapi/instruction/types";

    /**
     * 获取生效机构
     */
    public static final String ISSUE_PUB_OFFS="/appapi/instruction/issue/pubOffs";

    /**
     * 回复指令
     */
    public static final String ACCEPT_REPLY="/appapi/instruction/accept/reply";

    /**
     * 删除回复
     */
    public static final String ACCEPT_REPLY_DELETE="/appapi/instruction/accept/reply/delete";

    /**
     * 删除指令
     */
    public static final String ISSUE_DELETE="/appapi/instruction/issue/delete";

    /**
     * 推送指令
     */
    public static final String ISSUE_REMINDER="/appapi/instruction/issue/reminder";

    /**
     * 机构已读/未读
     */
    public static final String ISSUE_DETAIL_OFF_READ="/appapi/instruction/issue/detail/offRead";

    /**
     * 获取机构回执
     */
    public static final String ISSUE_DETAIL_OFF_REPLIES="/appapi/instruction/issue/detail/offReplies";

    /**
     * 获取机构
     */
    public static final String ISSUE_RECIPIENT_OFFICES="/appapi/instruction/issue/recipient/offices";

    /**
     * 获取个人
     */
    public static final String ISSUE_RECIPIENT_USERS="/appapi/instruction/issue/recipient/users";

    /**
     * 获取群组
     */
    public static final String ISSUE_RECIPIENT_GROUPS="/appapi/instruction/issue/recipient/groups";

    /**
     * 获取群组人员
     */
    public static final String ISSUE_RECIPIENT_GROUP_USERS="/appapi/instruction/issue/recipient/groupUsers";

    /**
     * 保存或修改指令
     */
    public static final String ISSUE_SAVE="/appapi/instruction/issue/save";

    /**
     * 根据草稿箱指令编号，获取收件人详细信息
     */
    public static final String ISSUE_DRAFT_RECIPIENT="/appapi/instruction/issue/draft/recipient";
}
