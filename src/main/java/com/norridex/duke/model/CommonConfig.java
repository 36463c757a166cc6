/*
 * Holds configuration values for article editing and app behaviour. These cover title and content
 * length bounds, image and video count, size and time limits, allowed extension strings, a log
 * server host and port, an author limit, a position refresh value and several switches. The
 * getters for the four length bounds and the two video time values turn null into 0. The other
 * Integer, Long and String getters return null when a value was never set. Of the two Boolean
 * switches, topics_task starts false and reporter_position starts true, and only topics_task's
 * setter guards against null.
 */
package com.norridex.duke.model;

public class CommonConfig extends BaseEntity {

	/**
	 * Fixed version for Java serialization; changing it makes previously serialized instances fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 8020477397903663776L;
	/**
	 * The four length bounds stay null until set, and their getters report that as 0, so an unset
	 * bound and an explicit 0 look the same to callers.
	 */
	private Integer article_title_minlen;
	private Integer article_title_maxlen;
	private Integer article_content_minlen;
	private Integer article_content_maxlen;
	/**
	 * This getter has no null mapping: if the value was never set it returns null, and unboxing
	 * that into an int throws NullPointerException; the same holds for the file size, video count,
	 * description length, log port, author number and refresh values.
	 */
	private Integer article_img_num;
	private Integer article_img_filesize;
	private Integer article_video_num;
	private Integer article_video_filesize;
	private Integer article_video_time;
	private Integer record_video_time;// 视频录制时常
	private String upload_img_ext;
	private String upload_video_ext;
	private Integer file_description_minlen; // 附件描述最少字符
	private Integer file_description_maxlen; // 附件描述最多字符
	private Long sys_time; // 后台时间
	private String log_server; // 日志服务ip
	private Integer log_port; // 日志服务端口
	private Integer artielc_author_num; // 作者最多数
	private Integer refresh_time_for_position; // 自动定位时间
	/**
	 * Starts as false, so a config that never sets it keeps the feature off.
	 */
	private Boolean topics_task = false;// true 有选题和任务功能 false 没有
	/**
	 * Starts as true, but its setter stores null unchanged, so getReporter_position can return
	 * null and unboxing it to boolean would then throw.
	 */
	private Boolean reporter_position = true;// 是否有位置信息 true有位置信息 false 没有

	// 是否强制更改密码
	private boolean mandatory_change_password;
	private String msg_repasswd;
	private String hot_topic; // 热点话题
	private String remuneration;//是否显示稿费

	public String getHot_topic() {
		return hot_topic;
	}

	public void setHot_topic(String hot_topic) {
		this.hot_topic = hot_topic;
	}

	public Integer getArticle_title_minlen() {
		return article_title_minlen == null ? 0 : article_title_minlen;
	}

	public void setArticle_title_minlen(Integer article_title_minlen) {
		this.article_title_minlen = article_title_minlen;
	}

	public Integer getArticle_title_maxlen() {

		return article_title_maxlen == null ? 0 : article_title_maxlen;
	}

	public void setArticle_title_maxlen(Integer article_title_maxlen) {
		this.article_title_maxlen = article_title_maxlen;
	}

	public Integer getArticle_content_minlen() {

		return article_content_minlen == null ? 0 : article_content_minlen;
	}

	public void setArticle_content_minlen(Integer article_content_minlen) {
		this.article_content_minlen = article_content_minlen;
	}

	public Integer getArticle_content_maxlen() {

		return article_content_maxlen == null ? 0 : article_content_maxlen;
	}

	public void setArticle_content_maxlen(Integer article_content_maxlen) {
		this.article_content_maxlen = article_content_maxlen;
	}

	public Integer getArticle_img_num() {
		return article_img_num;
	}

	public void setArticle_img_num(Integer article_img_num) {
		this.article_img_num = article_img_num;
	}

	public Integer getArticle_img_filesize() {
		return article_img_filesize;
	}

	public void setArticle_img_filesize(Integer article_img_filesize) {
		this.article_img_filesize = article_img_filesize;
	}

	public Integer getArticle_video_num() {
		return article_video_num;
	}

	public void setArticle_video_num(Integer article_video_num) {
		this.article_video_num = article_video_num;
	}

	public Integer getArticle_video_filesize() {
		return article_video_filesize;
	}

	public void setArticle_video_filesize(Integer article_video_filesize) {
		this.article_video_filesize = article_video_filesize;
	}

	public Integer getArticle_video_time() {
		// Like record_video_time, this maps null to 0, unlike article_video_num and
		// article_video_filesize, which return null when unset.
		return article_video_time == null ? 0 : article_video_time;
	}

	public void setArticle_video_time(Integer article_video_time) {
		this.article_video_time = article_video_time;
	}

	public String getUpload_img_ext() {
		return upload_img_ext;
	}

	public void setUpload_img_ext(String upload_img_ext) {
		this.upload_img_ext = upload_img_ext;
	}

	public String getUpload_video_ext() {
		return upload_video_ext;
	}

	public void setUpload_video_ext(String upload_video_ext) {
		this.upload_video_ext = upload_video_ext;
	}

	public Integer getFile_description_minlen() {
		return file_description_minlen;
	}

	public void setFile_description_minlen(Integer file_description_minlen) {
		this.file_description_minlen = file_description_minlen;
	}

	public Integer getFile_description_maxlen() {
		return file_description_maxlen;
	}

	public void setFile_description_maxlen(Integer file_description_maxlen) {
		this.file_description_maxlen = file_description_maxlen;
	}

	public Long getSys_time() {
		return sys_time;
	}

	public void setSys_time(Long sys_time) {
		this.sys_time = sys_time;
	}

	public String getMsg_repasswd() {
		return msg_repasswd;
	}

	public void setMsg_repasswd(String msg_repasswd) {
		this.msg_repasswd = msg_repasswd;
	}

	public String getLog_server() {
		return log_server;
	}

	public void setLog_server(String log_server) {
		this.log_server = log_server;
	}

	public Integer getLog_port() {
		return log_port;
	}

	public void setLog_port(Integer log_port) {
		this.log_port = log_port;
	}

	public Integer getArtielc_author_num() {
		return artielc_author_num;
	}

	public void setArtielc_author_num(Integer artielc_author_num) {
		this.artielc_author_num = artielc_author_num;
	}

	public Integer getRefresh_time_for_position() {
		return refresh_time_for_position;
	}

	public void setRefresh_time_for_position(Integer refresh_time_for_position) {
		this.refresh_time_for_position = refresh_time_for_position;
	}

	public Boolean getTopics_task() {
		return topics_task;
	}

	public void setTopics_task(Boolean topics_task) {
		// A null argument is stored as false, so this setter never puts null into topics_task.
		this.topics_task = topics_task == null ? false : topics_task;
	}

	public Boolean getReporter_position() {
		return reporter_position;
	}

	public void setReporter_position(Boolean reporter_position) {
		this.reporter_position = reporter_position;
	}

	public Integer getRecord_video_time() {
		return record_video_time == null ? 0 : record_video_time;
	}

	public void setRecord_video_time(Integer record_video_time) {
		this.record_video_time = record_video_time;
	}

	public String getRemuneration() {
		return remuneration;
	}

	public void setRemuneration(String remuneration) {
		this.remuneration = remuneration;
	}

	/**
	 * Primitive field, so it reads false unless a setter has stored true.
	 */
	public boolean isMandatory_change_password() {
		return mandatory_change_password;
	}

	public void setMandatory_change_password(boolean mandatory_change_password) {
		this.mandatory_change_password = mandatory_change_password;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so an unset bound shows as null here while its getter reports 0.
		return "CommonConfig{" +
				"article_title_minlen=" + article_title_minlen +
				", article_title_maxlen=" + article_title_maxlen +
				", article_content_minlen=" + article_content_minlen +
				", article_content_maxlen=" + article_content_maxlen +
				", article_img_num=" + article_img_num +
				", article_img_filesize=" + article_img_filesize +
				", article_video_num=" + article_video_num +
				", article_video_filesize=" + article_video_filesize +
				", article_video_time=" + article_video_time +
				", record_video_time=" + record_video_time +
				", upload_img_ext='" + upload_img_ext + '\'' +
				", upload_video_ext='" + upload_video_ext + '\'' +
				", file_description_minlen=" + file_description_minlen +
				", file_description_maxlen=" + file_description_maxlen +
				", sys_time=" + sys_time +
				", log_server='" + log_server + '\'' +
				", log_port=" + log_port +
				", artielc_author_num=" + artielc_author_num +
				", refresh_time_for_position=" + refresh_time_for_position +
				", topics_task=" + topics_task +
				", reporter_position=" + reporter_position +
				", mandatory_change_password=" + mandatory_change_password +
				", msg_repasswd='" + msg_repasswd + '\'' +
				", hot_topic='" + hot_topic + '\'' +
				", remuneration='" + remuneration + '\'' +
				'}';
	}
}
