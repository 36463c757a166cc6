package com.rd.veuisdk.manager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RD video SDK's editor configuration (the SDK is not served): the builder keeps
 * each value it is given under the setter's name, and the configuration holds them.
 */
public class UIConfiguration {

    /** The editor's modules the app shows or hides. */
    public enum EditAndExportModules {
        SOUNDTRACK, DUBBING, FILTER, TITLING, SPECIAL_EFFECTS, CLIP_EDITING
    }

    /** The clip editor's modules the app shows or hides. */
    public enum ClipEditingModules {
        IMAGE_DURATION_CONTROL, EDIT, TRIM, VIDEO_SPEED_CONTROL, SPLIT, COPY, PROPORTION, SORT, TEXT,
        REVERSE, TRANSITION
    }

    public final Map<String, Object> values;

    private UIConfiguration(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<String, Object>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder enableDraft(boolean enable) { return put("draft", enable); }
        public Builder useCustomAlbum(boolean custom) { return put("customAlbum", custom); }
        public Builder enableWizard(boolean enable) { return put("wizard", enable); }
        public Builder enableAutoRepeat(boolean enable) { return put("autoRepeat", enable); }
        public Builder setVoiceLayoutType(int type) { return put("voiceLayoutType", type); }
        public Builder setAlbumSupportFormat(int type) { return put("albumSupportFormat", type); }
        public Builder setVideoProportion(int type) { return put("videoProportion", type); }
        public Builder setFilterType(int type) { return put("filterType", type); }
        public Builder setMediaCountLimit(int limit) { return put("mediaCountLimit", limit); }
        public Builder enableAlbumCamera(boolean enable) { return put("albumCamera", enable); }
        public Builder setEditAndExportModuleVisibility(EditAndExportModules module, boolean visible) { return put("module." + module, visible); }
        public Builder setClipEditingModuleVisibility(ClipEditingModules module, boolean visible) { return put("clipModule." + module, visible); }
        public Builder setEffectUrl(String url) { return put("effectUrl", url); }
        public Builder setSpecialEffectsUrl(String url) { return put("specialEffectsUrl", url); }
        public Builder setTitlingUrl(String url) { return put("titlingUrl", url); }
        public Builder setFontUrl(String url) { return put("fontUrl", url); }
        public Builder setFilterUrl(String url) { return put("filterUrl", url); }
        public Builder setTransitionUrl(String url) { return put("transitionUrl", url); }
        public Builder setNewMusicUrl(String url) { return put("newMusicUrl", url); }
        public Builder setNewCloudMusicUrl(String url) { return put("newCloudMusicUrl", url); }
        public Builder setMusicUrl(String url) { return put("musicUrl", url); }
        public Builder setCloudMusicUrl(String url) { return put("cloudMusicUrl", url); }
        public Builder enableLocalMusic(boolean enable) { return put("localMusic", enable); }
        public Builder enableTitlingAndSpecialEffectOuter(boolean enable) { return put("titlingAndSpecialEffectOuter", enable); }

        public Builder setNewCloudMusicUrl(String url, String artist, String homeTitle, String homeUrl,
                                           String licenseTitle, String licenseUrl) {
            return put("newCloudMusic", new String[]{url, artist, homeTitle, homeUrl, licenseTitle, licenseUrl});
        }

        public Builder enableMV(boolean enable, String url) {
            put("mv", enable);
            return put("mvUrl", url);
        }

        public Builder enableNewMV(boolean enable, String url) {
            put("newMV", enable);
            return put("newMVUrl", url);
        }

        public UIConfiguration get() {
            return new UIConfiguration(new HashMap<String, Object>(values));
        }
    }
}
