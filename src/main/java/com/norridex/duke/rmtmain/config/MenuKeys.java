/*
 * Holds string constants that name menu entries. Each constant's value is the literal key string,
 * and blank lines separate groups of related keys.
 */
package com.norridex.duke.rmtmain.config;

//  菜单标识KEY集合
public class MenuKeys {
    public static final String ABOUT_US = "aboutUs"; // 关于我们

    public static final String TOPIC_MANAGE = "topicManage";
    public static final String TOPIC_CHECK = "topicCheck";
    public static final String LIVE_REVIEW = "liveReview";
    public static final String MINE_LIVE = "mineLive";
    public static final String EMERGENCY = "emergency";
    public static final String NORMAL = "normal";
    public static final String REQUEST = "request";

    /**
     * The values here use both camelCase and snake_case. Each value is the exact key string,
     * whatever the constant's own name looks like.
     */
    public static final String COMMAND_PLANNING = "commandPlanning";
    public static final String CONTENT_MANAGEMENT = "contentManagement";
    public static final String DATA_ANALYSIS = "dataAnalysis";
    public static final String PERSONAL_CENTER = "personalCenter";
    public static final String INSTRUCTIONS = "instructions";

    public static final String DUKE_ARTICLE = "duke_article"; // 杜克投稿
    public static final String DATA_STATISTICS = "shujutongji"; // 数据统计

    public static final String AUTHOR_MAP = "author_map"; // 记者地图

    public static final String TOPIC = "topic"; // 选题策划
    public static final String LIVE = "live"; // 直播策划
    public static final String PEER_REVIEWER = "peerReviewer";  // 同行评议
    public static final String ARTICLE_REPORT = "article_report"; // 文稿上报
    public static final String UPLOAD_LIST = "uploadList"; // 我的上报
    public static final String CLUE = "clue"; // 线索上报

    // 融合发稿
    public static final String FUSION_PUBLISHING = "fusionPublishing";
    /**
     * This constant has the same value as CONTENT_MANAGEMENT, so comparing a key against either
     * one matches the same entries.
     */
    public static final String CONTENT_MANAGEMENT_ALT = "contentManagement";
    public static final String CONTENT_AUDIT = "contentAudit";
    public static final String MATERIAL_AUDIT = "materialAudit";
    public static final String LATEST_INSTRUCTION = "latestInstruction";
    public static final String DRAFTS = "drafts";
    public static final String NOTICE = "notice";
    public static final String MY_REMUNERATION = "myRemuneration";
    public static final String MY_DIARY = "myDiary";
    public static final String CHANGE_PASSWORD = "changePassword";
    public static final String USE_HELP = "useHelp";
    public static final String HOTS_POT = "hotsPot";
}
