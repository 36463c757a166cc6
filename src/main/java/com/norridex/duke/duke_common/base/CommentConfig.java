package com.norridex.duke.duke_common.base;

/**
 * 评论接口配置：评论域名随通用配置的commentUri更新
 */
public class CommentConfig {

    /**
     * Null until the common config supplies commentUri. Comment requests need it set first.
     */
    public static String COMMENT_HOST;

    /* 评论列表 */
    public static final String COMMENT_LIST_PATH = "/api/comment/lists";
    /* 发表评论 */
    public static final String COMMENT_ADD_PATH = "/api/comment/add";
    /* 点赞 */
    public static final String LIKE_PATH = "/api/comment/like";

    /**
     * Key of the item being commented on, set when a comment popup opens; every comment request
     * sends it as "key".
     */
    public static String cachedNote;
}
