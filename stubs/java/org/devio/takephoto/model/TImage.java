// Stand-in for TakePhoto's TImage: one picture taken, with its local path, the path of its
// compressed copy (the original's path while it is not compressed), and whether the app has
// uploaded it.
package org.devio.takephoto.model;

public class TImage {
    private String compressPath;
    private boolean uploaded;

    public TImage(String originalPath) {
        this.compressPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
