/*
 * Models one article both as an ORMLite row in table acticle, keyed by article_id, and as a
 * Serializable object. Only fields marked @DatabaseField or @ForeignCollectionField are persisted.
 * The rest, such as channel_uuid, article_status_new and the report and edit-mode fields, live
 * only in memory and read back as defaults after a load. Two pairs keep a stored form next to an
 * in-memory form: setAuthors writes the author list as JSON into authorStr, and getFileList copies
 * the stored files collection into fileList on first use. Many getters return a default instead of
 * null: string getters go through StringTool.getNoNullString, coordinates fall back to 0.0,
 * needSubmit to 0 and yuliu1 to "0".
 */
package com.norridex.duke.duke_common.model.article;

import android.util.Log;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.duke_common.model.FileItem;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.evnoto.util.StringTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "acticle")
public class AticleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key of the acticle table, so database lookups and updates locate the row by this
	 * value alone.
	 */
	@DatabaseField(id = true)
	private String article_id;// 文章id

	/**
	 * Not annotated, so channel_name, is_report and is_end_check are not stored; a bean loaded
	 * from the table has null, 0 and false here until they are set again.
	 */
	private String channel_name;
	/** 是否上报 1：上报 0:非上报 */
	private int is_report;

	/**
	 * 是否最终审核通过节点以上 参考上面的workflow_status , 2挂审，3通过，4退稿，5 发布
	 * 1-99为定义的每个节点的不同状态)大于等于这个数值的都认为审核流程走完
	 */
	private boolean is_end_check;

	private String channel_uuid;// 频道id
	@DatabaseField
	private String channel_id;// 频道id
	@DatabaseField
	private String cms_content_id;// 中心文章id
	@DatabaseField
	private String article_title;// 文章标题
	/**
	 * 0挂审，1回退，2通过，3修改，4 发布
	 */
	@DatabaseField
	private String article_status;
	/**
	 * Not persisted, so it is null on a bean loaded from the table; only the article_status string
	 * survives storage.
	 */
	private AticleStatuBean article_status_new;// 文章状态，描述，排序
	/**
	 * 是否在流程节点中-1表示不在流程节点中或已结束 是一个数字的字符串 下面的article_status_new.id对应某一个
	 */
	@DatabaseField
	private String article_workflow;// 稿件所在的流程节点
	@DatabaseField
	private String article_addtime;// 添加时间
	@DatabaseField
	private String article_updatetime;// 更新时间
	@DatabaseField
	private String article_thumb;// 缩略图
	@DatabaseField
	private String user_id;// 作者id
	@DatabaseField
	private String article_pub_ip;// 发布者ip
	/**
	 * Both counts start at 0 but are boxed, and the Integer setters accept null, so these getters
	 * can return null and callers that unbox them must check first.
	 */
	@DatabaseField
	private Integer article_img_num = 0;// 图片数
	@DatabaseField
	private Integer article_video_num = 0;// 视频数
	@DatabaseField
	private String article_content;// 本地草稿内容或者返回的html 如果保存到本地的cms id为云稿箱id
	@DatabaseField
	private String real_name;// 用户真实姓名
	/**
	 * ORMLite fills this collection of FileItem rows when the bean is loaded; fileList below is an
	 * unpersisted list that getFileList copies from it.
	 */
	@ForeignCollectionField
	private Collection<FileItem> files;
	@DatabaseField
	private String article_version;// 文档版本号
	/**
	 * Boxed so a null column can be loaded; getNeedSubmit turns that null into 0.
	 */
	@DatabaseField
	private Integer needSubmit = 0;
	private List<FileItem> fileList;
	/** 作者列表转成json字符串保存到数据库 */
	@DatabaseField
	private String authorStr = "";
	/**
	 * Not persisted; only authorStr survives a database round trip, and nothing in this class
	 * rebuilds the list from it, so getAuthors returns null on a loaded bean.
	 */
	private List<UserInfo> authors;// 额外作者
	@DatabaseField
	private String operating_user_id;// 操作人用户ID
	@DatabaseField
	private String operating_real_name;// 操作人真实姓名
	@DatabaseField
	private String operating_message;// 操作消息，用来描述操作的详细信息
	@DatabaseField
	private String yuliu0;// 公共标识（是否为战时 0/1）
	@DatabaseField
	private String yuliu1;// 用户标识（字符串，多标识 1,2,3,4）
	/**
	 * Boxed so a missing column loads as null; the getters turn null into 0.0, so an unset
	 * position reads as 0.0, 0.0.
	 */
	@DatabaseField
	private Double longitude;
	@DatabaseField
	private Double latitude;
	/**
	 * Holds several place descriptions joined by ";;", which getPosdescArray splits apart again.
	 */
	@DatabaseField
	private String posdesc;

    private String report_id;//taskreport表的id
    private String report_type;//taskreport表的类型 自采=0解析=1

	/** 专题id如337 专题名称(当前状态) */
	@DatabaseField
	private String topic_id;
	@DatabaseField
	private String topic_name;

	/** 任务id(当前状态) */
	@DatabaseField
	private String task_id;

    private String channel_parent_uuid;//频道父id

	/** 老后台 作者 */
	private String reported;

	/** 判断报料组中某个节点,当前按钮是不是显示编辑字样(一些按钮都是编辑, 重试上报, 退稿编辑) */
	private boolean report_page_edit_button;

	/**
	 * The only stored field in this group; the report and edit flags around it are held in memory
	 * only.
	 */
	@DatabaseField
	private int article_workflow_center_check_button;

    private int edit_mode;//文稿编辑模式(置为1时按照wap编辑器模式展示0或其他为默认编辑器)



    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getChannel_parent_uuid() {
        return channel_parent_uuid;
    }

    public void setChannel_parent_uuid(String channel_parent_uuid) {
        this.channel_parent_uuid = channel_parent_uuid;
    }

    public String getReported() {
        return reported;
    }

    public void setReported(String reported) {
        this.reported = reported;
    }

    public boolean isReport_page_edit_button() {
        return report_page_edit_button;
    }

    public void setReport_page_edit_button(boolean report_page_edit_button) {
        this.report_page_edit_button = report_page_edit_button;
    }

    public boolean isIs_end_check() {
        return is_end_check;
    }

    public void setIs_end_check(boolean is_end_check) {
        this.is_end_check = is_end_check;
    }

    public String getChannel_uuid() {
        return channel_uuid;
    }

    public void setChannel_uuid(String channel_uuid) {
        this.channel_uuid = channel_uuid;
    }

    public int getIs_report() {
        return is_report;
    }

    public void setIs_report(int is_report) {
        this.is_report = is_report;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getArticle_id() {
		// The getter substitutes on read only; the stored field keeps null, so the id column is
		// null until setArticle_id gives it a value.
		return StringTool.getNoNullString(article_id);
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getChannel_id() {
		return StringTool.getNoNullString(channel_id);
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getCms_content_id() {
		return StringTool.getNoNullString(cms_content_id);
	}

	public void setCms_content_id(String cms_content_id) {
		this.cms_content_id = cms_content_id;
	}

	public String getArticle_title() {
		return StringTool.getNoNullString(article_title);
	}

	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}

	public String getArticle_workflow() {
		return StringTool.getNoNullString(article_workflow);
	}

	public AticleStatuBean getArticle_status_new() {
		return article_status_new;
	}

	public void setArticle_status_new(AticleStatuBean article_status_new) {
		this.article_status_new = article_status_new;
	}

	public String getYuliu0() {
		return StringTool.getNoNullString(yuliu0);
	}

	public void setYuliu0(String yuliu0) {
		this.yuliu0 = yuliu0;
	}

	public String getYuliu1() {
		// Unlike the other getters, this one writes back: a null or empty yuliu1 is replaced by
		// "0" in the field itself, so toString and any later database write see "0" after the
		// first read.
		if (yuliu1 == null || yuliu1.length() == 0) {
			yuliu1 = "0";
		}
		return StringTool.getNoNullString(yuliu1);
	}

	public void setYuliu1(String yuliu1) {
		this.yuliu1 = yuliu1;
	}
	public Double getLongitude() {
		// Unboxes with a 0.0 fallback, so despite the Double return type the result is never null.
		return longitude==null?0.0:longitude;
	}

	/**
	 * Takes a primitive, so this setter can never store null; only a database load leaves the
	 * field null.
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude==null?0.0:latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String[] getPosdescArray() {
		// Null, empty and the literal text "null" all give a one-element array holding "", so
		// callers can always read index 0.
		if(posdesc == null||posdesc.equals("") ||posdesc.equalsIgnoreCase("null")){
			String[] strings = new String[1];
			strings[0] = "";
			return strings;
		}else{
			// Splits on ";;": "A;;B" gives ["A", "B"]. String.split drops trailing empty parts, so
			// "A;;" gives ["A"], while ";;A" keeps the leading one and gives ["", "A"].
			return posdesc.split(";;");
		}
	}

	public String getPosdesc() {
		return StringTool.getNoNullString(posdesc);
	}

	public void setPosdesc(String posdesc) {
		this.posdesc = posdesc;
	}

	public void setArticle_workflow(String article_workflow) {
		this.article_workflow = article_workflow;
	}

	public String getArticle_addtime() {
		return StringTool.getNoNullString(article_addtime);
	}

	public void setArticle_addtime(String article_addtime) {
		this.article_addtime = article_addtime;
	}

	public String getArticle_updatetime() {
		return StringTool.getNoNullString(article_updatetime);
	}

	public void setArticle_updatetime(String article_updatetime) {
		this.article_updatetime = article_updatetime;
	}

	public String getArticle_thumb() {
		return StringTool.getNoNullString(article_thumb);
	}

	public void setArticle_thumb(String article_thumb) {
		this.article_thumb = article_thumb;
	}

	public String getUser_id() {
		return StringTool.getNoNullString(user_id);
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getArticle_pub_ip() {
		return StringTool.getNoNullString(article_pub_ip);
	}

	public void setArticle_pub_ip(String article_pub_ip) {
		this.article_pub_ip = article_pub_ip;
	}

	public Integer getArticle_img_num() {
		return article_img_num;
	}

	public void setArticle_img_num(Integer article_img_num) {
		this.article_img_num = article_img_num;
	}

	public Integer getArticle_video_num() {
		return article_video_num;
	}
	/**
	 * Overloaded with an Integer version further down; a null argument can only match that one,
	 * and it stores null.
	 */
	public void setArticle_video_num(int article_video_num) {
		this.article_video_num = article_video_num;
	}
	public String getArticle_content() {
		// Returns "" for null directly instead of through StringTool, so the content is never null
		// for callers.
		return article_content==null?"":article_content;
	}
	public void setArticle_content(String article_content) {
		this.article_content = article_content;
	}
	public String getReal_name() {
		return StringTool.getNoNullString(real_name);
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public Collection<FileItem> getFiles() {
		return files;
	}

	public void setFiles(Collection<FileItem> files) {
		this.files = files;
	}

	public String getArticle_version() {
		return StringTool.getNoNullString(article_version);
	}

	public void setArticle_version(String article_version) {
		this.article_version = article_version;
	}

	public List<FileItem> getFileList() {
		// Copies files only when fileList is still null and files has items; later changes to
		// files are not picked up until setFileList(null) clears the list. If files is null or
		// empty, the result is null.
		if (fileList == null && files != null && files.size() > 0) {
			fileList = new ArrayList<FileItem>();
			fileList.addAll(files);
		}
		return fileList;
	}

	public void setFileList(List<FileItem> fileList) {
		this.fileList = fileList;
	}

	public int getNeedSubmit() {
		// Unboxes with 0 for null, so a null passed to setNeedSubmit or loaded from the table
		// reads as 0.
		if (needSubmit == null) {
			return 0;
		}
		return needSubmit;
	}

	public void setNeedSubmit(Integer needSubmit) {
		this.needSubmit = needSubmit;
	}

	public String getOperating_user_id() {
		return StringTool.getNoNullString(operating_user_id);
	}

	public void setOperating_user_id(String operating_user_id) {
		this.operating_user_id = operating_user_id;
	}

	public String getOperating_real_name() {
		return StringTool.getNoNullString(operating_real_name);
	}

	public void setOperating_real_name(String operating_real_name) {
		this.operating_real_name = operating_real_name;
	}

	public String getOperating_message() {
		return StringTool.getNoNullString(operating_message);
	}

	public void setOperating_message(String operating_message) {
		this.operating_message = operating_message;
	}

	public void setArticle_video_num(Integer article_video_num) {
		this.article_video_num = article_video_num;
	}

	public List<UserInfo> getAuthors() {
		return authors;
	}

	public String getArticle_status() {
		return StringTool.getNoNullString(article_status);
	}

	public void setArticle_status(String article_status) {
		this.article_status = article_status;
	}


	/**
	 * A non-empty list is serialized with Gson into authorStr so the authors reach the database. A
	 * null or empty list empties authorStr, so no old authors stay stored. The JSON is also written
	 * to the error log.
	 */
	public void setAuthors(List<UserInfo> authors) {
		// The list is kept by reference, so later edits to it reach authorStr only when setAuthors
		// runs again.
		this.authors = authors;
		if (authors != null && authors.size() > 0) {
			Gson gson = new Gson();
			String jsonString1 = gson.toJson(authors);
			Log.e("", "jsonString1==" + jsonString1);
			this.authorStr = jsonString1;
		} else {
			this.authorStr = "";
		}
	}

	public String getAuthorStr() {
		return StringTool.getNoNullString(authorStr);
	}

	/**
	 * Writes the JSON directly and leaves authors untouched, so the two can disagree until
	 * setAuthors is called.
	 */
	public void setAuthorStr(String authorStr) {
		this.authorStr = authorStr;
	}

	public String getTopic_id() {
		return StringTool.getNoNullString(topic_id);
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getTopic_name() {
		return StringTool.getNoNullString(topic_name);
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	public String getTask_id() {
		return StringTool.getNoNullString(task_id);
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}


	public int getArticle_workflow_center_check_button() {
		return article_workflow_center_check_button;
	}

	public void setArticle_workflow_center_check_button(
			int article_workflow_center_check_button) {
		this.article_workflow_center_check_button = article_workflow_center_check_button;
	}


	public int getEdit_mode() {
		return edit_mode;
	}

	public void setEdit_mode(int edit_mode) {
		this.edit_mode = edit_mode;
	}

	@Override
    public String toString() {
        // Reads raw fields, so it shows null where the getters would return defaults, and it
        // prints article_content in full. Of the in-memory fields, only article_status_new,
        // fileList, authors and edit_mode are included; channel_name, is_report, is_end_check,
        // channel_uuid, the report fields, channel_parent_uuid, reported and
        // report_page_edit_button are left out.
        return "AticleBean{" +
                "article_id='" + article_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", cms_content_id='" + cms_content_id + '\'' +
                ", article_title='" + article_title + '\'' +
                ", article_status='" + article_status + '\'' +
                ", article_status_new=" + article_status_new +
                ", article_workflow='" + article_workflow + '\'' +
                ", article_addtime='" + article_addtime + '\'' +
                ", article_updatetime='" + article_updatetime + '\'' +
                ", article_thumb='" + article_thumb + '\'' +
                ", user_id='" + user_id + '\'' +
                ", article_pub_ip='" + article_pub_ip + '\'' +
                ", article_img_num=" + article_img_num +
                ", article_video_num=" + article_video_num +
                ", article_content='" + article_content + '\'' +
                ", real_name='" + real_name + '\'' +
                ", files=" + files +
                ", article_version='" + article_version + '\'' +
                ", needSubmit=" + needSubmit +
                ", fileList=" + fileList +
                ", authorStr='" + authorStr + '\'' +
                ", authors=" + authors +
                ", operating_user_id='" + operating_user_id + '\'' +
                ", operating_real_name='" + operating_real_name + '\'' +
                ", operating_message='" + operating_message + '\'' +
                ", yuliu0='" + yuliu0 + '\'' +
                ", yuliu1='" + yuliu1 + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", posdesc='" + posdesc + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", topic_name='" + topic_name + '\'' +
                ", task_id='" + task_id + '\'' +
                ", article_workflow_center_check_button=" + article_workflow_center_check_button +
                ", edit_mode=" + edit_mode +
                '}';
    }
}
