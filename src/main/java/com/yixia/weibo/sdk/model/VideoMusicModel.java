/*
 * A music-oriented variant of VideoEffectModel that runs the parent's constructor first and then
 * reapplies its own mapping on top. Its fields hide the parent's fields of the same name: code
 * here writes this class's copies, while inherited methods such as isEmpty() and getFilterPath()
 * read the parent's. Fields not redeclared, such as textX, message and isWeather, are shared. The
 * POThemeSingle constructors always take the music from the theme's name, display name and URL.
 * The JSON constructor bases effectID on the final music name.
 */
package com.yixia.weibo.sdk.model;

import com.yixia.weibo.sdk.util.StringUtils3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoMusicModel extends VideoEffectModel {


    /**
     * Each field below hides the parent field of the same name; super(...) fills the parent copies
     * and the constructors here fill these.
     */
    public String category;

    public String fileExt;
    public boolean isEmpty;
    public boolean isFormNet;
    // 字幕
    public int textSize;
    public boolean textBold;
    public String textGravity;
    public String textBackground;
    public boolean isCity;
    public boolean isCityPinyin;
    public transient ArrayList musicList;
    public String watermarkBlendmode;
    public String categoryBackup;
    public int index;
    public String textColor;


    public VideoMusicModel() {
    }

    /**
     * By this point the parent has already mapped everything, including the theme's own music
     * fields; the lines below replace the music fields with the theme's URL, name and display name
     * whether or not theme.musicName is set.
     */
    public VideoMusicModel(POThemeSingle theme) {
        super(theme);
        if (theme.themeName != null && theme.themeName.length() > 0) {
            effectID = theme.themeName.hashCode();
        }

        effectIconPath = theme.themeIcon;
        effectName = theme.themeName;
        effectNameChinese = theme.themeDisplayName;
        isEmpty = theme.isEmpty();
        fileExt = theme.fileExt;

        effectDownloadUrl = theme.themeDownloadUrl;
        effectType = theme.themeType;

        boolean isFilter = theme.isFilter();
        if (isFilter && StringUtils3.isEmpty(fileExt)) {
            fileExt = ".bmp";
        }
        if (isFilter) {
            effectType = 11;
        }

        musicPath = theme.themeUrl;
        musicName = theme.themeName;
        musicTitle = theme.themeDisplayName;

        if (StringUtils3.isEmpty(musicTitle)) {
            musicTitle = StringUtils3.formatName(musicName).replace("_", " ");
        }
        category = theme.category;
    }

    /**
     * Being local makes getGroup() return LOCAL only when the item is not online. Because the
     * parent set NEED_DOWNLOAD, a local theme with a download URL that is not yet downloaded still
     * groups as ONLINE.
     */
    public VideoMusicModel(POThemeSingle theme, boolean isLocal) {
        super(theme);
        if (theme.themeName != null && theme.themeName.length() > 0) {
            effectID = theme.themeName.hashCode();
        }
        setLocal(isLocal);

        effectIconPath = theme.themeIcon;
        effectName = theme.themeName;
        effectNameChinese = theme.themeDisplayName;
        isEmpty = theme.isEmpty();
        fileExt = theme.fileExt;

        effectDownloadUrl = theme.themeDownloadUrl;
        effectType = theme.themeType;

        boolean isFilter = theme.isFilter();
        if (isFilter && StringUtils3.isEmpty(fileExt)) {
            fileExt = ".bmp";
        }
        if (isFilter) {
            effectType = 11;
        }

        musicPath = theme.themeUrl;
        musicName = theme.themeName;
        musicTitle = theme.themeDisplayName;

        if (StringUtils3.isEmpty(musicTitle)) {
            musicTitle = StringUtils3.formatName(musicName).replace("_", " ");
        }
        category = theme.category;
    }

    public VideoMusicModel(JSONObject json) {
        // The parent has already read themeType last. The MV and filter checks below run
        // afterwards and can replace it: themeType 99 with isMV true ends as 5.
        super(json);
        effectName = json.optString("themeName").replace(" ", "_"); // 替换掉json默认值中的空格字符
        effectNameChinese = StringUtils3.formatName(json.optString("themeDisplayName"));
        // Music starts as the theme's own name and display name, overwriting what the parent read
        // from "musicName" and "musicTitle"; a "music" array can still replace them.
        musicName = effectName;
        musicTitle = effectNameChinese;
        isEmpty = json.optBoolean("isEmpty", false);
        fileExt = json.optString("ext");


        boolean isMV = json.optBoolean("isMV", false);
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


        if (StringUtils3.isEmpty(musicTitle)) {
            musicTitle = StringUtils3.formatName(musicName).replace("_", " ");
        }
        category = json.optString("musicCategory");

        // Fills this class's musicList; the parent's hidden musicList was filled separately by
        // super(json).
        if (json.has("music")) {
            final JSONArray array = json.optJSONArray("music");
            if (array != null) {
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

        // This replaces the parent's reserved-name IDs. For example, themeName "store" with no
        // music array gives musicName "store" and effectID "store".hashCode() instead of 1; with
        // an array, the first entry's name decides. An empty musicName keeps the parent's ID.
        if (musicName != null && musicName.length() > 0) {
            effectID = musicName.hashCode();
        }

        // 默认配置
        final JSONObject text = json.optJSONObject("text");
        // The text values are the same ones the parent read. textSize, textBold, textGravity and
        // textBackground go to this class's copies, while textX, textY and textColor's parent copy
        // keep the parent's values.
        if (text != null) {
            textSize = text.optInt("textSize");
            textBold = text.optBoolean("textBold");
            textGravity = text.optString("gravity");
            textX = text.optInt("x");
            textY = text.optInt("y");
            textBackground = text.optString("background");
            textColor = text.optString("textColor");
        }
        message = json.optString("message");
        isCity = json.optBoolean("isCity");
        isCityPinyin = json.optBoolean("isCityPinyin");
        isWeather = json.optBoolean("isWeather");
    }

}
