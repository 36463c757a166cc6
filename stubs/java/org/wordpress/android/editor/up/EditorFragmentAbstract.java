// Stand-in for the WordPress editor's EditorFragmentAbstract: the editor fragment's base, with
// the host's listeners (their names as the callers give them): a_2 hears the editor's events,
// b hears media dropped on it. The host activity is taken as the listener when it implements them.
package org.wordpress.android.editor.up;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.DragEvent;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.ArrayList;

public abstract class EditorFragmentAbstract extends Fragment {

    public interface a_2 {
        void onEditorFragmentInitialized();

        void onSettingsClicked();

        void onAddMediaClicked();

        void onAddImgClicked();

        boolean onMediaRetryClicked(String mediaId);

        void onMediaUploadCancelClicked(String mediaId);

        void onMediaDeleted(String mediaId);

        void onUndoMediaCheck(String mediaId);

        void onFeaturedImageChanged(long mediaId);

        void onVideoPressInfoRequested(String videoId);

        String onAuthHeaderRequested(String url);

        void saveMediaFile(MediaFile mediaFile);

        void onTrackableEvent(TrackableEvent event);

        void onHtmlModeToggledInToolbar();
    }

    public interface b {
        void onMediaDropped(ArrayList<Uri> mediaUris);

        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }

    public enum TrackableEvent {
        BOLD_BUTTON_TAPPED, ITALIC_BUTTON_TAPPED, UNDERLINE_BUTTON_TAPPED, MEDIA_BUTTON_TAPPED
    }

    protected a_2 editorListener;
    protected b dragAndDropListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement a_2 is accepted here and leaves editorListener null.
        // WordPress's editor throws ClassCastException instead.
        if (context instanceof a_2) {
            editorListener = (a_2) context;
        }
        if (context instanceof b) {
            dragAndDropListener = (b) context;
        }
    }

    @Override
    public void onDetach() {
        editorListener = null;
        dragAndDropListener = null;
        super.onDetach();
    }
}
