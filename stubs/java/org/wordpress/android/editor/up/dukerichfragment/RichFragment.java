// Stand-in for the editor fragment the app's editing screens use (see EditorFragment). Members by
// the names the callers give them: a(title, content) makes one, c is the host's format bar,
// b(html) sets the content and b() reads it as HTML, e(hint) sets the hint, a(fileItem) gives the
// MediaFile of an app file (giving the file its editor id), a(mediaFile, url, loader) places it,
// b(id, progress) shows its upload progress and a(id, mediaFile) its uploaded address.
package org.wordpress.android.editor.up.dukerichfragment;

import android.os.Bundle;
import android.view.View;

import com.norridex.duke.duke_common.model.FileItem;

import org.wordpress.android.editor.up.EditorFragment;
import org.wordpress.android.util.helpers.MediaFile;

public class RichFragment extends EditorFragment {
    public View c;

    public static RichFragment a(String title, String content) {
        RichFragment fragment = new RichFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        if (content != null) {
            fragment.setContent(content);
        }
        return fragment;
    }

    @Override
    protected View getFormatBar() {
        return c;
    }

    public void b(CharSequence html) {
        setContent(html);
    }

    public CharSequence b() throws EditorFragmentNotAddedException {
        return getContent();
    }

    public void e(CharSequence hint) {
        setHint(hint);
    }

    public MediaFile a(FileItem item) {
        String mediaId = item.getEdit_mode_id();
        if (mediaId == null || mediaId.length() == 0) {
            mediaId = newMediaId();
            item.setEdit_mode_id(mediaId);
        }
        return new MediaFile(mediaId, item.getImagePath(), item.getFileurl());
    }

    public void a(MediaFile mediaFile, String imageUrl, Object imageLoader) {
        appendMedia(mediaFile, imageUrl);
    }

    public void b(String mediaId, float progress) {
        mediaProgress(mediaId, progress);
    }

    public void a(String mediaId, MediaFile mediaFile) {
        mediaUploaded(mediaId, mediaFile);
    }
}
