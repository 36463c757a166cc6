// Stand-in for the WordPress editor's MediaFile: one picture placed in the editor. Members by the
// names the callers give them: a() its id in the editor, e() the address it shows from (its
// uploaded URL once it has one, else its local path).
package org.wordpress.android.util.helpers;

public class MediaFile {
    private final String mediaId;
    private final String filePath;
    private final String fileURL;

    public MediaFile(String mediaId, String filePath, String fileURL) {
        this.mediaId = mediaId;
        this.filePath = filePath;
        this.fileURL = fileURL;
    }

    public String a() {
        return mediaId;
    }

    public String e() {
        return fileURL != null && fileURL.length() > 0 ? fileURL : filePath;
    }
}
