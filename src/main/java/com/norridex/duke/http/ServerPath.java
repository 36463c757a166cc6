/*
 * Holds the comment service's base address, endpoint paths, the comment key and the text and voice
 * type codes that CDTV5CommentController puts into URLs and bodies. The non-final fields are read
 * on each call, so reassigning them changes later requests.
 */
package com.norridex.duke.http;

public class ServerPath {
    public static final int DB_RELATIVE_COUNT = 3;
    public static final int PLAY_COMMENT_COUNT=5;
    public static String COMMENT_KEY = "";
    public static final String TYPE_COMMENT_TEXT="1";
    public static final String TYPE_COMMENT_VOICE="2";
    public static String SERVERIP_CDTV5_COMMENT = "http://comment.tvapp.example";
    public static String CDTV5_COMMENT_LIST = "/api/comment/lists";
    public static String CDTV5_COMMENT_ADD = "/api/comment/add";
    public static String CDTV5_COMMENT_ZAN = "/api/like/like";
}
