/*
 * Defines integer codes for content types, sort orders, display states and review stages, plus
 * storage keys, state values and the permission strings a user may hold. isInReviewList and
 * isInNewsOrLiveList map a list-type code to one of these permission strings and ask
 * ReviewListChecker whether the loaded permission list contains it. A false answer can therefore
 * also mean the list has not loaded yet. getReviewStageName turns a review stage number into its
 * label.
 */
package com.norridex.duke.duke_common.base.helper;

public class NewsPermissionConstants {


    /** 直播类型 */
    public final static int TYPE_LIVE = 1;
    /** 新闻稿类型 */
    public final static int TYPE_NEWS = 2;
    /** 视频类型 */
    public final static int TYPE_VIDEO = 3;
    /** 音频类型 */
    public final static int TYPE_AUDIO = 4;
    /** 图集类型 */
    public final static int TYPE_IMAGE = 5;
    /** 话题 */
    public final static int TYPE_TOPIC = 20;

    /** 排序 升序 */
    public final static int ORDER_ASC = 1;
    /** 排序 降序 */
    public final static int ORDER_DESC = 2;
    /** 排序 默认排序 */
    public final static int ORDER_DEFAULT = 3;
    /** 排序 无排序 */
    public final static int ORDER_NONE = 4;

    //显示状态种类
    /** 待提交 */
    public final static int TYPE_SUBMITTED = 3;
    /** 已退稿 */
    public final static int TYPE_RETIRED = 10;
    /** 已发布 */
    public final static int TYPE_PUBLISHED = 11;
    /** 已驳回 */
    public final static int TYPE_REJECTED = 12;
    /** 草稿箱 */
    public final static int TYPE_DRAFT = 13;
    /** 待发布 */
    public final static int TYPE_PENDING = 14;
    /** 已送审 */
    public final static int TYPE_REVIEW = 15;
    /** 存档 */
    public final static int TYPE_ARCHIVED = 16;

    /**
     * Type code 9, which isInNewsOrLiveList maps to the live online-edit permission.
     */
    public final static int LIVE_ONLINE_EDIT_TYPE = 9;
    /**
     * Shares the value 10 with TYPE_RETIRED, so case 10 in the switches below matches either
     * constant.
     */
    public final static int NEWS_RETIRED_TYPE = 10;

    /**
     * REVIEW_WAIT_TYPE and REVIEW_NONE_TYPE are both 0, so the switches below cannot tell them
     * apart; 1 and 2 match the first and second review stages there and in getReviewStageName.
     */
    public final static int REVIEW_WAIT_TYPE = 0;
    public final static int REVIEW_NONE_TYPE = 0;
    public final static int REVIEW_FIRST_TYPE = 1;
    public final static int REVIEW_SECOND_TYPE = 2;
    public final static String USER_KEY = "user";
    public final static String USER_DATA_KEY = "user_data";
    public final static String REG_ID_KEY = "reg_id";

    /**
     * String values, unlike the integer type codes above.
     */
    public final static String STATE_DISABLED = "0";
    public final static String STATE_ENABLED = "10";


    /** 直播撤稿页面权限 */
    public final static String LIVE_RETRACT_PERMISSION = "wechat:live:retract";
    /** 直播编辑管理权限 */
    public final static String LIVE_EDIT_PERMISSION = "wechat:live:edit";
    /** 直播在线编辑权限 */
    public final static String LIVE_ONLINE_EDIT_PERMISSION = "wechat:live:onlineEdit";

    /** 新闻直接发布权限 */
    public final static String NEWS_SEND_ALL_PERMISSION = "wechat:news:sendAll";
    /** 新闻编辑权限 */
    public final static String NEWS_EDIT_PERMISSION = "wechat:news:edit";
    /** 新闻末审权限 */
    public final static String NEWS_LAST_VERIFY_PERMISSION = "wechat:news:lastverify";
    /** 新闻撤稿页面权限 */
    public final static String NEWS_RETRACT_PERMISSION = "wechat:news:retract";
    /** 待提交稿件页面权限 */
    public final static String NEWS_WAIT_LIST_PERMISSION = "wechat:news:waitList";

    /** 已退稿页面权限 */
    public final static String NEWS_RETIRED_LIST_PERMISSION = "wechat:news:retiredList";

    /** 一审页面权限 */
    public final static String NEWS_FIRST_REVIEW_LIST_PERMISSION = "wechat:news:firstReviewList";
    /** 二审页面权限 */
    public final static String NEWS_SECOND_REVIEW_LIST_PERMISSION = "wechat:news:secondReviewList";
    /** 三审页面权限 */
    public final static String NEWS_THIRD_REVIEW_LIST_PERMISSION = "wechat:news:thirdReviewList";
    /** 四审页面权限 */
    public final static String NEWS_FOURTH_REVIEW_LIST_PERMISSION = "wechat:news:fourthReviewList";

    /**
     * Permission for the fifth review list, checked for type 5 by both methods below.
     */
    public final static String NEWS_FIVE_REVIEW_LIST_PERMISSION = "wechat:news:fiveReviewList";

    //    紧急播报修改
    public final static String EMERGENCY_BROADCAST_UPDATE_PERMISSION = "app:emerbcst:update";

    /**
     * Permission string for opening or closing emergency broadcast, alongside the update
     * permission above.
     */
    public final static String EMERGENCY_BROADCAST_OPEN_CLOSE_PERMISSION = "app:emerbcst:openOrClose";

    //  决策详情发布下达权限
    public final static String INSTRUCTION_ISSUE_ADD_PERMISSION = "app:instruction:issue:add";

    //决策详情修改权限
    public final static String INSTRUCTION_ISSUE_MODIFY_PERMISSION = "app:instruction:issue:modify";

    //决策详情删除权限
    public final static String INSTRUCTION_ISSUE_DELETE_PERMISSION = "app:instruction:issue:delete";

//    决策详情催办权限
    public final static String INSTRUCTION_ISSUE_REMIND_READ_PERMISSION = "app:instruction:issue:remindread";

    /**
     * Maps the waiting list (0), retired list (10) and review stages 1 to 5 to their list
     * permissions; any other code gives false without consulting the permission list.
     */
    public static boolean isInReviewList(int type) {
        switch (type) {
            case 0:
                return ReviewListChecker.isInReviewList(NEWS_WAIT_LIST_PERMISSION);
            case 10:
                return ReviewListChecker.isInReviewList(NEWS_RETIRED_LIST_PERMISSION);
            case 1:
                return ReviewListChecker.isInReviewList(NEWS_FIRST_REVIEW_LIST_PERMISSION);
            case 2:
                return ReviewListChecker.isInReviewList(NEWS_SECOND_REVIEW_LIST_PERMISSION);

            case 3:
                return ReviewListChecker.isInReviewList(NEWS_THIRD_REVIEW_LIST_PERMISSION);

            case 4:
                return ReviewListChecker.isInReviewList(NEWS_FOURTH_REVIEW_LIST_PERMISSION);

            case 5:
                return ReviewListChecker.isInReviewList(NEWS_FIVE_REVIEW_LIST_PERMISSION);

            default:
                return false;
        }
    }

    /**
     * Same mapping as isInReviewList, except that 10 is checked against the waiting-list
     * permission rather than the retired one, and 9 checks the live online-edit permission.
     */
    public static boolean isInNewsOrLiveList(int type) {
        switch (type) {
            case 0:
                return ReviewListChecker.isInReviewList(NEWS_WAIT_LIST_PERMISSION);
            case 10:
                return ReviewListChecker.isInReviewList(NEWS_WAIT_LIST_PERMISSION);
            case 1:
                return ReviewListChecker.isInReviewList(NEWS_FIRST_REVIEW_LIST_PERMISSION);
            case 2:
                return ReviewListChecker.isInReviewList(NEWS_SECOND_REVIEW_LIST_PERMISSION);
            case 3:
                return ReviewListChecker.isInReviewList(NEWS_THIRD_REVIEW_LIST_PERMISSION);
            case 4:
                return ReviewListChecker.isInReviewList(NEWS_FOURTH_REVIEW_LIST_PERMISSION);
            case 5:
                return ReviewListChecker.isInReviewList(NEWS_FIVE_REVIEW_LIST_PERMISSION);
            case 9:
                return ReviewListChecker.isInReviewList(LIVE_ONLINE_EDIT_PERMISSION);
            default:
                return false;
        }
    }

    /**
     * Stages 1 to 5 get the labels 内容一审 through 内容五审; any other number, such as 0 or 6, gives an
     * empty string.
     */
    public static String getReviewStageName(int type) {
        String stageStr = "";
        switch (type) {
            case 1:
                stageStr = "内容一审";
                break;
            case 2:
                stageStr = "内容二审";
                break;
            case 3:
                stageStr = "内容三审";
                break;
            case 4:
                stageStr = "内容四审";
                break;
            case 5:
                stageStr = "内容五审";
                break;
        }
        return stageStr;
    }


}
