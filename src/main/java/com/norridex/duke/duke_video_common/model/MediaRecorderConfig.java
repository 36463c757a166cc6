/*
 * Holds the recording parameters: bit rates, size, frame rate, key-frame interval, audio channels,
 * mute, definition and the two bitrate strategies. They are assembled through the nested Builder
 * and passed between Android components as a Parcelable. The Builder holds defaults, and build
 * copies every field into the private constructor. writeToParcel and the Parcel constructor must
 * handle fields in the same order, so a field added to one needs the matching change in the other.
 * Orientation is the only field that can change after construction.
 */
package com.norridex.duke.duke_video_common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norridex.duke.duke_video_common.AutoVBRMode;

/**
 * 录制视频的分辨率、码率、帧率等属性配置。
 *
 */
public final class MediaRecorderConfig implements Parcelable {

  /**
   * Required by the Parcelable contract. Android uses it to rebuild instances through the Parcel
   * constructor and to allocate typed arrays.
   */
  public static final Creator<MediaRecorderConfig> CREATOR =
      new Creator<MediaRecorderConfig>() {
        @Override
        public MediaRecorderConfig createFromParcel(Parcel source) {
          return new MediaRecorderConfig(source);
        }

        @Override
        public MediaRecorderConfig[] newArray(int size) {
          return new MediaRecorderConfig[size];
        }
      };

  /*最大码率 */
  private final int maxBitRate;

  /*最小码率 */
  private final int minBitRate;

  /*视频高度 */
  private final int height;

  /*视频宽度 */
  private final int width;

  private final int frameRate;

  /*关键帧编码间隔 */
  private final int gopSize;

  /**
   * Not final, unlike every other field, so setOrientation can change it after build.
   */
  private int orientation;

  /**
   * Copied from the Builder flag. Turning the flag on in the Builder also installs an AutoVBRMode
   * as the video bitrate config.
   */
  private final boolean autoVbr;

  /**
   * 音频通道
   */
  private final int audioChannels;

  /**
   * Null unless set on the Builder. A null value round-trips through the parcel as null.
   */
  private final BaseMediaBitrateConfig audioBitrateConfig;

  private final BaseMediaBitrateConfig videoBitrateConfig;

  /*录制时是否静音 */
  private final boolean muted;

  /**
   * 视频文件清晰度
   */
  private final String definition;

  /**
   * Defaults are max bit rate 6000, min 1500, frame rate 30, one audio channel, 480 wide by 360
   * high and gopSize 8. autoVbr defaults to true, yet no video bitrate config is set until a
   * setter supplies one.
   */
  public static class Builder {
    private int maxBitRate = 6 * 1000;
    private int minBitRate = 1500;
    private int frameRate = 30;
    private int audioChannels = 1;
    private int height = 360;

    private int width = 480;
    private int orientation;
    private int gopSize = 8;
    private boolean autoVbr = true;
    private BaseMediaBitrateConfig audioBitrateConfig;
    private BaseMediaBitrateConfig videoBitrateConfig;
    private boolean muted = false;

    /**
     * Stays null if setDefinition is never called. The "sd" fallback applies only when the setter
     * receives null or empty text.
     */
    private String definition;


    /**
     * Each call creates a new config from the current builder values, so one Builder can produce
     * several configs.
     */
    public MediaRecorderConfig build() {
      return new MediaRecorderConfig(this);
    }

    public Builder setAudioChannels(int audioChannels) {
      this.audioChannels = audioChannels;
      return this;
    }

    /**
     * Passing false only clears the flag and keeps any video bitrate config already set. Passing
     * true replaces that config with a new AutoVBRMode, and a later setVideoBitrateConfig call
     * overrides it again.
     */
    @Deprecated
    public Builder setAutoVbr(boolean autoVbr) {
      this.autoVbr = autoVbr;
      if (autoVbr) setVideoBitrateConfig(new AutoVBRMode());
      return this;
    }

    public Builder setVideoBitrateConfig(BaseMediaBitrateConfig videoBitrateConfig) {
      this.videoBitrateConfig = videoBitrateConfig;
      return this;
    }

    public Builder setFrameRate(int frame) {
      this.frameRate = frame;
      return this;
    }

    public Builder setGopSize(int gopSize) {
      this.gopSize = gopSize;
      return this;
    }


    public Builder setMaxBitRate(int maxBitRate) {
      this.maxBitRate = maxBitRate;
      return this;
    }

    public Builder setMinBitRate(int minBitRate) {
      this.minBitRate = minBitRate;
      return this;
    }

    public Builder setHeight(int height) {
      this.height = height;
      return this;
    }

    public Builder setWidth(int width) {
      this.width = width;
      return this;
    }

    @Deprecated
    public Builder setOrientation(int orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder setMuted(boolean muted) {
      this.muted = muted;
      return this;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, setDefinition("") stores
     * "sd", while setDefinition("hd") stores "hd".
     */
    public Builder setDefinition(String definition) {
      if (TextUtils.isEmpty(definition)) {
        this.definition = "sd";
      } else {
        this.definition = definition;
      }
      return this;
    }

    public Builder setAudioBitrateConfig(BaseMediaBitrateConfig audioBitrateConfig) {
      this.audioBitrateConfig = audioBitrateConfig;
      return this;
    }
  }

  /**
   * Plain field copy with no range checks, so a min bit rate above the max, or a zero width,
   * passes through unchanged.
   */
  private MediaRecorderConfig(Builder builder) {
    this.maxBitRate = builder.maxBitRate;
    this.minBitRate = builder.minBitRate;
    this.frameRate = builder.frameRate;
    this.audioChannels = builder.audioChannels;
    this.gopSize = builder.gopSize;
    this.height = builder.height;
    this.width = builder.width;
    this.orientation = builder.orientation;
    this.autoVbr = builder.autoVbr;
    this.audioBitrateConfig = builder.audioBitrateConfig;
    this.videoBitrateConfig = builder.videoBitrateConfig;
    this.muted = builder.muted;
    this.definition = builder.definition;
  }

  /**
   * Reads in exactly the order writeToParcel writes: seven ints, the autoVbr byte, audioChannels,
   * the muted byte, definition, then the two configs. Any mismatch shifts every later field.
   */
  protected MediaRecorderConfig(Parcel in) {
    maxBitRate = in.readInt();
    minBitRate = in.readInt();
    height = in.readInt();
    width = in.readInt();
    frameRate = in.readInt();
    gopSize = in.readInt();
    orientation = in.readInt();
    autoVbr = in.readByte() != 0;
    audioChannels = in.readInt();
    muted = in.readByte() != 0;

    definition = in.readString();

    // Uses the BaseMediaBitrateConfig class loader so that the concrete subclass written by
    // writeParcelable can be resolved. Audio must be read before video to match the write order.
    audioBitrateConfig = in.readParcelable(BaseMediaBitrateConfig.class.getClassLoader());
    videoBitrateConfig = in.readParcelable(BaseMediaBitrateConfig.class.getClassLoader());
  }

  public boolean isMuted() {
    return muted;
  }

  public int getAudioChannels() {
    return audioChannels;
  }

  public boolean isAutoVbr() {
    return autoVbr;
  }

  public int getFrameRate() {
    return frameRate;
  }

  public int getGopSize() {
    return gopSize;
  }

  public int getMaxBitRate() {
    return maxBitRate;
  }

  public int getMinBitRate() {
    return minBitRate;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public BaseMediaBitrateConfig getAudioBitrateConfig() {
    return audioBitrateConfig;
  }

  public BaseMediaBitrateConfig getVideoBitrateConfig() {
    return videoBitrateConfig;
  }

  public int getOrientation() {
    return orientation;
  }

  /**
   * The only mutation after construction. The next writeToParcel sends the new value.
   */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public String getDefinition() {
    return definition;
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans go out as one byte, 1 for true and 0 for false, which the Parcel constructor reads
    // back with != 0.
    dest.writeInt(maxBitRate);
    dest.writeInt(minBitRate);
    dest.writeInt(height);
    dest.writeInt(width);
    dest.writeInt(frameRate);
    dest.writeInt(gopSize);
    dest.writeInt(orientation);
    dest.writeByte((byte) (autoVbr ? 1 : 0));
    dest.writeInt(audioChannels);
    dest.writeByte((byte) (muted ? 1 : 0));

    dest.writeString(definition);

    dest.writeParcelable(audioBitrateConfig, flags);
    dest.writeParcelable(videoBitrateConfig, flags);
  }
}
