/*
 * Describes one local or uploaded media file, both as an ORMLite row in the "file" table and as a
 * Serializable object passed around in memory. Only fields marked @DatabaseField are stored in the
 * table. The rest, such as crop, compression, selection and picker state, live only in the object
 * and in Java serialization. Most String getters pass the raw field through
 * StringTool.getNoNullString, while setters store values unchanged. An item can be linked to an
 * AticleBean through the article_id foreign column, and its size can be read from imagePath on
 * disk when it was never set.
 */
package com.norridex.duke.duke_common.model;

import android.text.TextUtils;

import com.norridex.duke.duke_common.model.article.AticleBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evnoto.util.StringTool;

import java.io.File;
import java.io.Serializable;

/**
 * ORMLite maps this class to the table named "file" and builds rows it reads back through the
 * no-argument constructor below.
 */
@DatabaseTable(tableName = "file")
public class FileItem implements Serializable {

    //本地使用文件路径 使用文件名称
    @DatabaseField
    private String filepath;

    //服务器生成文件存放地址
    @DatabaseField
    private String imgurl;

    //本地添加文件返回地址
    @DatabaseField
    private String fileurl;

    //上传后返回fileid
    @DatabaseField
    private String fileid;

    //添加文件返回token
    @DatabaseField
    private String token;

    //文件md5
    @DatabaseField
    private String md5;
    @DatabaseField
    private String file_definition;//文件类型
    private String file_modle;
    @DatabaseField
    private String description;//文件描述
    @DatabaseField
    private String mediaUrl;//媒资库地址
    private String localurl;//本地添加文本及音频选择后的地址
    private String officeId;//office类型api需要的id

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    /**
     * Not persisted: after reading an item back from the table this flag is false again.
     */
    private boolean compressed;//是否己压缩

    @DatabaseField
    private int width;//图片宽

    @DatabaseField
    private int height;//图片高

    @DatabaseField
    private String edit_mode_id;


    public String getEdit_mode_id() {
        return StringTool.getNoNullString(edit_mode_id);
    }

    public void setEdit_mode_id(String edit_mode_id) {
        this.edit_mode_id = edit_mode_id;
    }

    public boolean isOnlyShow() {
        return isOnlyShow;
    }

    public void setOnlyShow(boolean onlyShow) {
        isOnlyShow = onlyShow;
    }

    /**
     * Not persisted, so it resets to false on every item loaded from the database.
     */
    private boolean isOnlyShow;
    public String getLocalurl() {
        return localurl;
    }

    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }

    //文件类型
    @DatabaseField
    private int filetype = 1;

    /**
     * New objects start with filetype 1; when ORMLite reads a row it sets the stored column value
     * instead.
     */
    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    /**
     * In-memory only and separate from the persisted filetype; the two picker constructors set it.
     */
    private int type;

    //文件大小
    @DatabaseField
    private long filesize;

    /**
     * Reads the size lazily from the file at imagePath and caches it in filesize. Example:
     * filesize 0 and imagePath pointing at a 2048-byte file gives 2048, and later calls return
     * 2048 without touching the disk. A missing file gives File.length() 0, so the next call
     * checks the disk again.
     */
    public long getFilesize() {
        if (filesize == 0 && !TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            filesize = file.length();
        }
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    //视频播放状态 继续播放点
    @DatabaseField
    private long nowPostion;

    public long getNowPostion() {
        return nowPostion;
    }

    public void setNowPostion(long nowPostion) {
        this.nowPostion = nowPostion;
    }

    //上传状态
    @DatabaseField
    private int upstate;

    @DatabaseField
    private long progress;

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getUpstate() {
        return upstate;
    }

    public void setUpstate(int upstate) {
        this.upstate = upstate;
    }

    public String getImgurl() {
        return StringTool.getNoNullString(imgurl);
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Falls back to localurl only when fileurl is null, not when it is empty. Example: fileurl
     * null and localurl "/a.mp3" gives "/a.mp3", but fileurl "" gives the empty result.
     */
    public String getFileurl() {
        if (fileurl == null) {
            return StringTool.getNoNullString(localurl);
        } else
            return StringTool.getNoNullString(fileurl);
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;

    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getToken() {
        return StringTool.getNoNullString(token);
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getMd5() {
        return StringTool.getNoNullString(md5);
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    public String getFile_definition() {
        return StringTool.getNoNullString(file_definition);
    }

    public void setFile_definition(String file_definition) {
        this.file_definition = file_definition;
    }

    public String getDescription() {
        return StringTool.getNoNullString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMediaUrl() {
        return StringTool.getNoNullString(mediaUrl);
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    private String media_location;

    //本地文件绝对路径
    public String getFilepath() {
        return StringTool.getNoNullString(filepath);
    }

    /**
     * True only when filepath, imagePath, localurl and fileurl are all empty. Because getFileurl
     * already falls back to localurl, a single non-empty localurl makes two of the checks fail.
     */
    public boolean isNull() {
        if ((getFilepath() == null || getFilepath().length() <= 0)
                && (getImagePath() == null || getImagePath().length() <= 0)
                && (getLocalurl() == null || getLocalurl().length() <= 0)
                && (getFileurl() == null || getFileurl().length() <= 0))
            return true;
        else
            return false;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    /**
     * duration, num, isChecked and position are not stored in the table; position is also public
     * and can be written directly.
     */
    private long duration;


    private int num;
    private boolean isChecked;
    public int position;

    /**
     * ORMLite stores only the related article's id in article_id; without foreignAutoRefresh, a
     * queried item's acticle holds just that id and its other fields stay unset until refreshed.
     */
    @DatabaseField(canBeNull = true, columnName = "article_id", foreign = true)
    public AticleBean acticle;//文章字段

    public AticleBean getActicle() {
        return acticle;
    }

    public void setActicle(AticleBean acticle) {
        this.acticle = acticle;
    }

    /**
     * Assigned by the database on insert; it stays null on objects built in code until they are
     * saved or setId is called.
     */
    @DatabaseField(generatedId = true)
    public Integer id;

    /**
     * 原始画质
     */
    @DatabaseField
    public String imagePath;

    /**
     * 文件HASH值
     */
    @DatabaseField
    public String imageId;

    /**
     * 缩略图
     */
    @DatabaseField
    public String thumbnailPath;
    /**
     * Persisted, unlike isChecked, so this selection survives reloads from the table.
     */
    @DatabaseField
    public boolean isSelected = false;

    /**
     * 状态
     */
    private String status;

    private String fileSuffix;//文件后缀

    /**
     * In-memory only; set by the two picker constructors or setLastUpdateAt.
     */
    private long lastUpdateAt;

    /**
     * Unboxes the Integer id, so call it only once id has been set, for example after an insert; a
     * null id throws NullPointerException here.
     */
    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Needed by ORMLite and other reflective builders to create an empty item before filling its
     * fields.
     */
    public FileItem() {

    }

    /**
     * Argument order is lastUpdateAt then duration, the reverse of the seven-argument constructor.
     * A null imagePath makes new File throw; the catch logs it and filesize stays 0.
     */
    public FileItem(String imagePath, long lastUpdateAt, long duration, int type) {
        this.imagePath = imagePath;
        this.duration = duration;
        this.lastUpdateAt = lastUpdateAt;
        this.type = type;
        try {
            File file = new File(imagePath);
            filesize = file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Here duration comes before lastUpdateAt; swapping the two arguments compiles silently
     * because both are long. The size is read from imagePath just as in the four-argument
     * constructor.
     */
    public FileItem(String imagePath, long duration, long lastUpdateAt, boolean isChecked, int position, int num, int type) {
        this.imagePath = imagePath;
        this.duration = duration;
        this.lastUpdateAt = lastUpdateAt;
        this.isChecked = isChecked;
        this.position = position;
        this.num = num;
        this.type = type;

        try {
            if (filesize == 0) {
                File file = new File(imagePath);
                filesize = file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getCutPath() {
        return StringTool.getNoNullString(cutPath);
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /**
     * cutPath and isCut are not persisted, so crop results exist only on this object.
     */
    private String cutPath;//剪切后的图片地址

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    private boolean isCut;//是否已裁剪

    public String getCompressPath() {
        return StringTool.getNoNullString(compressPath);
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * Not persisted; getCompressPath passes it through StringTool like the other path getters.
     */
    private String compressPath;//压缩后的图片

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * isChecked/setChecked and getIsChecked/setIsChecked read and write the same field, so either
     * pair can be used.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    public String getImagePath() {
        return StringTool.getNoNullString(imagePath);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastUpdateAt() {
        return lastUpdateAt;
    }

    public void setLastUpdateAt(long lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImageId() {
        return StringTool.getNoNullString(imageId);
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getThumbnailPath() {
        return StringTool.getNoNullString(thumbnailPath);
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
