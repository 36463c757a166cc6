/*
 * Describes one photo slot by its path. The no-argument constructor makes a PLACEHOLDER. The path
 * constructor marks a path containing "http" anywhere as NETWORK, and any other non-null path as
 * LOCAL and UPLOADING, splitting it into directory and fileName. getState returns the stored state
 * only for LOCAL photos. setPath replaces the path without reclassifying it.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.config;

import com.evnoto.util.StringTool;

import java.io.File;

public class PhotoModel {

    public enum PhotoType {
        NETWORK, LOCAL, PLACEHOLDER
    }

    public enum PhotoState {
        NORMAL, UPLOADING, UPLOAD_FAIL
    }

    private String path;
    private String directory;
    private PhotoType type;
    private PhotoState state;
    private String fileName;

    public PhotoState getState() {
        if (type == PhotoType.LOCAL)
            return state;
        else
            return PhotoState.NORMAL;
    }

    public void setState(PhotoState state) {
        this.state = state;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDirectory() {
        return StringTool.getNoNullString(directory);
    }

    public String getFileName() {
        return StringTool.getNoNullString(fileName);
    }

    public PhotoType getType() {
        return type;
    }

    public String getPath() {
        return StringTool.getNoNullString(path);
    }

    public PhotoModel() {
        type = PhotoType.PLACEHOLDER;
    }

    public PhotoModel(String path) {
        this.path = path;
        // A null path leaves type and state null, so getState then reports NORMAL.
        if (path == null)
            return;
        type = PhotoType.LOCAL;
        state = PhotoState.UPLOADING;
        if (path.contains("http")) {
            type = PhotoType.NETWORK;
            state = PhotoState.NORMAL;
        }
        if (type == PhotoType.LOCAL) {
            // The split is just after the last separator. With "/" as separator,
            // "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM/" and "a.jpg". A path with no separator
            // gives an empty directory and the whole path as fileName.
            directory = path.substring(0, path.lastIndexOf(File.separator) + 1);
            fileName = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
        }
    }
}
