/*
 * Describes one selectable video effect (a filter, MV or music theme), built from a POThemeSingle
 * or from a JSON theme entry and then queried for its kind, download state and display group. Both
 * constructors derive effectID from the name, settle effectType from the filter and MV flags, and
 * fill the music fields, making a title from the music name when none is given. Download state
 * combines three sources in isDownloaded(): downloadStatus, the flag set through setDownloaded,
 * and VideoProcessEngine; isOnline() and getGroup() build on that result. Equality and hashing
 * rest on effectName alone.
 */
package com.yixia.weibo.sdk.model;

import com.yixia.weibo.sdk.VideoProcessEngine;
import com.yixia.weibo.sdk.util.FileUtils;
import com.yixia.weibo.sdk.util.StringUtils3;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoEffectModel implements Serializable {
    /**
     * Set only through setDownloaded; it counts as downloaded even when downloadStatus says
     * otherwise.
     */
    private boolean downloaded;
    private Object tag;
    private boolean local;

    public String effectPreviewVideoIcon;
    public String effectPath;
    public int effectIconResource;
    public String effectName;
    public String effectNameChinese;
    public String sthid;
    public String effectNameEnglish;
    public String effectNameTaiwan;
    public String effectIconPath;
    public boolean isEmpty;
    public boolean isFormNet;
    public String fileExt;
    public DownloadStatus downloadStatus;
    public int downloadProgress;
    public String effectDownloadUrl;
    public String effectDescription;
    public String previewVideoPath;
    public String musicPath;
    public String musicName;
    public String musicTitle;
    public int effectID;
    public int effectType;
    public String themeUrl;
    /**
     * Reserved IDs: the JSON constructor maps the names "empty", "store" and "miaopai" to these,
     * and getGroup() checks EFFECT_ID_NONE_MUSIC before anything else.
     */
    public static int EFFECT_ID_NONE = 0;
    public static int EFFECT_ID_NONE_MUSIC = 2;
    public static int EFFECT_ID_STORE = 1;
    //秒拍默认ID
    public static String EFFECT_NAME_MIAOPAI = "miaopai";
    public static int EFFECT_ID_MIAOPAI = 3;
    private static String EFFECT_NAME_EMPTY = "empty";
    private static String EFFECT_NAME_STORE = "store";
    public String category;
    public String watermarkBlendmode;

    /**
     * Transient, so Java serialization skips it and a deserialized model has a null list.
     */
    public transient ArrayList musicList;

    // 字幕
    public int textSize;
    public boolean textBold;
    public String textGravity;
    public int textX;
    public int textY;
    public String textBackground;
    public String textColor;
    public String message;
    public boolean isCity;
    public boolean isCityPinyin;
    public boolean isWeather;
    public String categoryBackup;
    public int index;

    public VideoEffectModel() {
    }

    /**
     * Unlike the JSON constructor, reserved names get no fixed ID here: effectID is the name's
     * hash, and it stays 0 for a null or empty name.
     */
    public VideoEffectModel(POThemeSingle theme) {
        effectIconPath = theme.themeIcon;
        effectName = theme.themeName;
        if (effectName != null && effectName.length() > 0) {
            effectID = effectName.hashCode();
        }
        previewVideoPath = theme.previewVideoPath;
        effectNameChinese = theme.themeDisplayName;
        isEmpty = theme.isEmpty();
        fileExt = theme.fileExt;
        // Starting at NEED_DOWNLOAD lets isOnline() report true once a download URL is present and
        // nothing marks the effect as downloaded.
        downloadStatus = DownloadStatus.NEED_DOWNLOAD;
        effectDownloadUrl = theme.themeDownloadUrl;
        effectDescription = theme.desc;
        effectType = theme.themeType;
        sthid = theme.sthid;
        effectPreviewVideoIcon = theme.channel_pic;

        boolean isFilter = theme.isFilter();
        // A filter with no extension gets ".bmp", which getFilterPath() appends to the name; the
        // filter type then replaces whatever themeType gave.
        if (isFilter && StringUtils3.isEmpty(fileExt)) {
            fileExt = ".bmp";
        }
        if (isFilter) {
            effectType = 11;
        }

        // The theme's own music fields win when musicName is set; otherwise the theme's name,
        // display name and URL serve as the music.
        if (StringUtils3.isNotEmpty(theme.musicName)) {
            musicName = theme.musicName;
            musicTitle = theme.musicTitle;
            musicPath = theme.musicPath;
        } else {
            musicName = theme.themeName;
            musicTitle = theme.themeDisplayName;
            musicPath = theme.themeUrl;
        }
        // The fallback title is the formatted music name with underscores turned into spaces.
        if (StringUtils3.isEmpty(musicTitle)) {
            musicTitle = StringUtils3.formatName(musicName).replace("_", " ");
        }
        category = theme.category;

    }

    public VideoEffectModel(JSONObject json) {
        effectName = json.optString("themeName").replace(" ", "_"); // 替换掉json默认值中的空格字符
        // optString returns "" for a missing themeName, so an empty name leaves effectID at its
        // default 0, the same value as EFFECT_ID_NONE.
        if (effectName != null && effectName.length() > 0) {
            // Reserved names match case-insensitively, so "Store" gets EFFECT_ID_STORE (1); any
            // other name uses its hash.
            if (effectName.equalsIgnoreCase(EFFECT_NAME_EMPTY)) {
                effectID = EFFECT_ID_NONE;
            } else if (effectName.equalsIgnoreCase(EFFECT_NAME_STORE)) {
                effectID = EFFECT_ID_STORE;
            } else if (effectName.equalsIgnoreCase(EFFECT_NAME_MIAOPAI)) {
                effectID = EFFECT_ID_MIAOPAI;
            } else {
                effectID = effectName.hashCode();
            }
        }
        effectNameChinese = StringUtils3.formatName(json.optString("themeDisplayName"));
        isEmpty = json.optBoolean("isEmpty", false);
        fileExt = json.optString("ext");
        boolean isMV = json.optBoolean("isMV", false);
        // An "MV" key overrides "isMV": isMV true with MV 0 gives no MV type.
        if (json.has("MV")) {
            isMV = json.optInt("MV", 0) == 1;
        }
        if (isMV) {
            effectType = 5;
        }

        boolean isFilter = json.optBoolean("isFilter", false);
        if (isFilter && StringUtils3.isEmpty(fileExt)) {
            fileExt = ".bmp";
        }
        if (isFilter) {
            effectType = 11;
        }


        // The order matters: MV sets 5, a filter then sets 11, and an explicit themeType replaces
        // both. For example, isMV and isFilter both true with no themeType gives 11.
        if (json.has("themeType")) {
            effectType = json.optInt("themeType");
        }

        musicName = json.optString("musicName");
        musicTitle = json.optString("musicTitle");
        if (StringUtils3.isEmpty(musicTitle)) {
            this.musicTitle = StringUtils3.formatName(musicName).replace("_", " ");
        }
        category = json.optString("musicCategory");

        // When a "music" array is present, its first entry replaces the top-level music fields.
        if (json.has("music")) {
            final JSONArray array = json.optJSONArray("music");
            if (array != null) {
                // Entries that are not objects are skipped. A missing musicPath stays null rather
                // than "", unlike the other fields.
                musicList = new ArrayList(array.length());
                for (int i = 0, len = array.length(); i < len; i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        MusicItem music = new MusicItem();
                        music.musicName = item.optString("musicName");
                        music.musicTitle = item.optString("musicTitle");
                        music.musicPath = item.optString("musicPath", null);
                        if (StringUtils3.isEmpty(music.musicTitle)) {
                            music.musicTitle = StringUtils3.formatName(music.musicName).replace("_", " ");
                        }
                        music.category = item.optString("musicCategory");
                        musicList.add(music);
                    }
                }
                // Only the first parsed entry is copied to the top-level fields; the rest stay
                // only in musicList.
                if (musicList.size() > 0) {
                    final MusicItem item = (MusicItem) musicList.get(0);
                    if (item != null) {
                        musicName = item.musicName;
                        musicPath = item.musicPath;
                        musicTitle = item.musicTitle;
                        category = item.category;
                    }
                }
            }
        }
        // 默认配置
        final JSONObject text = json.optJSONObject("text");
        // The text block is optional; when present, missing keys read as 0, false or "".
        if (text != null) {
            textSize = text.optInt("textSize");
            textBold = text.optBoolean("textBold");
            textGravity = text.optString("gravity");
            textX = text.optInt("x");
            textY = text.optInt("y");
            textBackground = text.optString("background");
            textColor = text.optString("textColor");
        }
        // These keys are read even without a text block; if absent, they come out as "" or false.
        message = json.optString("message");
        isCity = json.optBoolean("isCity");
        isCityPinyin = json.optBoolean("isCityPinyin");
        isWeather = json.optBoolean("isWeather");
    }

    private boolean isFileDownloaded() {
        // Asks VideoProcessEngine whether this effect's files exist, so isDownloaded() depends on
        // more than this object's fields.
        return VideoProcessEngine.isEffectDownloaded(this);
    }

    /**
     * Copies paths, music fields, extension, type and ID but not effectName, so equals() and
     * hashCode() are unchanged. Download state, URL, tag and text settings also stay as they were.
     */
    public void copyTheme(VideoEffectModel theme) {
        effectIconPath = theme.effectIconPath;
        effectPath = theme.effectPath;
        musicName = theme.musicName;
        musicTitle = theme.musicTitle;
        musicPath = theme.musicPath;
        sthid = theme.sthid;
        effectNameChinese = theme.effectNameChinese;
        fileExt = theme.fileExt;
        effectType = theme.effectType;
        effectID = theme.effectID;
    }

    @Override
    public boolean equals(Object o) {
        // getClass() rather than instanceof means a VideoMusicModel never equals a
        // VideoEffectModel, even when both have the same name.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Names are compared by value, so two models are equal when their names are equal, or
        // when both names are null.
        String otherName = ((VideoEffectModel) o).effectName;
        if (effectName == null ? otherName == null : effectName.equals(otherName)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals(): equal names give equal hashes, and a null name hashes to 0.
        return effectName == null ? 0 : effectName.hashCode();
    }

    /**
     * 获取特效滤镜地址
     */
    public String getFilterPath() {
        // The last path element is name plus extension; for example, effectName "sepia" with
        // fileExt ".bmp" gives "sepia.bmp" under effectPath.
        return FileUtils.joinPaths(new String[]{effectPath, effectName + fileExt});
    }

    public Group getGroup() {
        // Checks run in priority order, so an online item groups as ONLINE even if it is marked
        // local. An item that is neither online, local nor downloaded (for example, one with no
        // download URL) also falls back to ONLINE.
        if (effectID == EFFECT_ID_NONE_MUSIC) {
            return Group.NONE_MUSIC;
        }
        if (isOnline()) {
            return Group.ONLINE;
        } else if (isLocal()) {
            return Group.LOCAL;
        } else if (isDownloaded()) {
            return Group.DOWNLOADED;
        } else {
            return Group.ONLINE;
        }
    }

    public Object getTag() {
        return tag;
    }

    public boolean isDownloaded() {
        // True when any one of the three sources says so.
        return downloadStatus == DownloadStatus.DOWNLOADED || downloaded || isFileDownloaded();
    }

    public boolean isDownloading() {
        return downloadStatus == DownloadStatus.DOWNLOADING;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * 是否为滤镜
     */
    public boolean isFilter() {
        return effectType == 11;
    }

    public boolean isLocal() {
        return local;
    }

    /**
     * 是否为MV
     */
    public boolean isMV() {
        return effectType == 5 || effectType == 99;
    }

    /**
     * 是否可以在线下载
     */
    public boolean isOnline() {
        // All four conditions must hold, so DOWNLOADING, DOWNLOAD_FAILED or a null status (the
        // JSON constructor never sets one) make it false.
        return !isEmpty && !isDownloaded() && StringUtils3.isNotEmpty(effectDownloadUrl)
                && downloadStatus == DownloadStatus.NEED_DOWNLOAD;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setMusicName(String name) {
        musicName = name;
    }

    public void setMusicPah(String path) {
        musicPath = path;
    }

    public void setMusicTitle(String title) {
        musicTitle = title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public enum DownloadStatus {
        DOWNLOADED, DOWNLOADING, DOWNLOAD_FAILED, NEED_DOWNLOAD
    }


    /**
     * Returned by getGroup(); NONE_MUSIC depends only on effectID.
     */
    public enum Group {
        ONLINE, DOWNLOADED, LOCAL, NONE_MUSIC
    }
}
