// Stand-in for the WordPress editor's EditorFragment: a rich text editor on an EditText. Content
// goes in and out as HTML through android.text.Html; the format bar (when the subclass has one)
// shows while the editor has focus and applies bold, italic and underline to the selection, or
// asks the host to add a picture; pictures placed in the text are image spans whose source is
// written as <img src>, and deleting one tells the host.
package org.wordpress.android.editor.up;

import android.content.ClipData;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.wordpress.android.util.helpers.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class EditorFragment extends EditorFragmentAbstract implements View.OnClickListener {

    public static class EditorFragmentNotAddedException extends Exception {
        public EditorFragmentNotAddedException() {
            super("The editor is not added to an activity");
        }
    }

    private static final String TAG_PREFIX = "editor_format:";
    private static final String[][] BUTTONS = {{"bold", "B"}, {"italic", "I"}, {"underline", "U"}, {"media", "图片"}};
    private static int mediaCount;

    protected EditText editText;
    private CharSequence content = "";
    private CharSequence hint;
    private final List<MediaSpan> removing = new ArrayList<>();

    /** A picture placed in the text, known by its media id. */
    static class MediaSpan extends ImageSpan {
        final String mediaId;

        MediaSpan(Drawable drawable, String source, String mediaId) {
            super(drawable, source);
            this.mediaId = mediaId;
        }
    }

    /** The host's format bar; this editor has none. */
    protected View getFormatBar() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WordPress editor renders its content in a WebView running a JavaScript editor; this
        // stub uses a plain EditText instead, so spans stand in for that editor's markup.
        editText = new EditText(getContext());
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setBackground(null);
        editText.setHint(hint);
        editText.setText(fromHtml(content));
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showFormatBar(hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                removing.clear();
                if (count > 0 && s instanceof Spanned) {
                    Spanned text = (Spanned) s;
                    for (MediaSpan span : text.getSpans(start, start + count, MediaSpan.class)) {
                        if (text.getSpanStart(span) >= start && text.getSpanEnd(span) <= start + count) {
                            removing.add(span);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (MediaSpan span : removing) {
                    if (s.getSpanStart(span) < 0 && editorListener != null) {
                        editorListener.onMediaDeleted(span.mediaId);
                    }
                }
                removing.clear();
            }
        });
        editText.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() != DragEvent.ACTION_DROP || dragAndDropListener == null
                        || event.getClipData() == null) {
                    return false;
                }
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = event.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
                if (uris.isEmpty()) {
                    return false;
                }
                dragAndDropListener.onRequestDragAndDropPermissions(event);
                dragAndDropListener.onMediaDropped(uris);
                return true;
            }
        });
        return editText;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (editorListener != null) {
            editorListener.onEditorFragmentInitialized();
        }
    }

    @Override
    public void onDestroyView() {
        content = toHtml(editText.getText());
        editText = null;
        super.onDestroyView();
    }

    protected void setContent(CharSequence html) {
        content = html == null ? "" : html;
        if (editText != null) {
            editText.setText(fromHtml(content));
        }
    }

    protected CharSequence getContent() throws EditorFragmentNotAddedException {
        if (!isAdded()) {
            throw new EditorFragmentNotAddedException();
        }
        // The WordPress editor fetches the HTML from its WebView through JavaScript and waits for
        // the answer, while this stub reads the EditText at once or returns the content kept from
        // the last destroyed view.
        return editText == null ? content : toHtml(editText.getText());
    }

    protected void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    private static String toHtml(Spanned text) {
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim();
    }

    private CharSequence fromHtml(CharSequence html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html.toString(),
                Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        return picture(source);
                    }
                }, null));
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        return text;
    }

    /** The picture at a local path, fitted to the editor's width; a grey box for any other source. */
    private Drawable picture(String source) {
        int width = getResources().getDisplayMetrics().widthPixels * 9 / 10;
        String path = source == null ? null : source.startsWith("file://") ? source.substring(7) : source;
        if (path != null && path.startsWith("/")) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth > 0) {
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inSampleSize = Math.max(1, bounds.outWidth / width);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(path, decode));
                drawable.setBounds(0, 0, width, Math.max(1, width * bounds.outHeight / bounds.outWidth));
                return drawable;
            }
        }
        Drawable box = new ColorDrawable(Color.LTGRAY);
        box.setBounds(0, 0, width, width / 2);
        return box;
    }

    private void showFormatBar(boolean show) {
        View bar = getFormatBar();
        if (bar == null) {
            return;
        }
        if (show && bar instanceof ViewGroup && bar.findViewWithTag(TAG_PREFIX + BUTTONS[0][0]) == null) {
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            for (String[] button : BUTTONS) {
                TextView view = new TextView(getContext());
                view.setText(button[1]);
                view.setTag(TAG_PREFIX + button[0]);
                view.setTextSize(16);
                view.setPadding(pad, pad, pad, pad);
                view.setOnClickListener(this);
                ((ViewGroup) bar).addView(view);
            }
        }
        bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Handles the format bar's buttons; other views are left alone. */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith(TAG_PREFIX)) {
            return;
        }
        String kind = ((String) tag).substring(TAG_PREFIX.length());
        if ("media".equals(kind)) {
            track(TrackableEvent.MEDIA_BUTTON_TAPPED);
            if (editorListener != null) {
                editorListener.onAddImgClicked();
            }
            return;
        }
        toggle(kind);
        track("bold".equals(kind) ? TrackableEvent.BOLD_BUTTON_TAPPED
                : "italic".equals(kind) ? TrackableEvent.ITALIC_BUTTON_TAPPED : TrackableEvent.UNDERLINE_BUTTON_TAPPED);
    }

    private void track(TrackableEvent event) {
        if (editorListener != null) {
            editorListener.onTrackableEvent(event);
        }
    }

    /** Sets the style on the selection, or takes it off where the whole selection has it. */
    private void toggle(String kind) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        boolean covered = false;
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            if (!isKind(span, kind)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            covered |= spanStart <= start && spanEnd >= end;
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(style(kind), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(style(kind), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (!covered) {
            text.setSpan(style(kind), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private static boolean isKind(CharacterStyle span, String kind) {
        if ("underline".equals(kind)) {
            return span instanceof UnderlineSpan;
        }
        int style = "bold".equals(kind) ? Typeface.BOLD : Typeface.ITALIC;
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
    }

    private static CharacterStyle style(String kind) {
        if ("underline".equals(kind)) {
            return new UnderlineSpan();
        }
        return new StyleSpan("bold".equals(kind) ? Typeface.BOLD : Typeface.ITALIC);
    }

    protected static synchronized String newMediaId() {
        return "media_" + System.currentTimeMillis() + "_" + (++mediaCount);
    }

    /** Places the picture, shown from imageUrl, on its own line at the cursor (at the end when
     *  the editor has no focus). */
    protected void appendMedia(MediaFile media, String imageUrl) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int at = editText.hasFocus() && editText.getSelectionEnd() >= 0 ? editText.getSelectionEnd() : text.length();
        SpannableStringBuilder line = new SpannableStringBuilder("\n\uFFFC\n");
        line.setSpan(new MediaSpan(picture(imageUrl), imageUrl, media.a()), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.insert(at, line);
    }

    private MediaSpan findMedia(String mediaId) {
        if (editText == null || mediaId == null) {
            return null;
        }
        Editable text = editText.getText();
        for (MediaSpan span : text.getSpans(0, text.length(), MediaSpan.class)) {
            if (mediaId.equals(span.mediaId)) {
                return span;
            }
        }
        return null;
    }

    /** Shows an upload's progress (0..100) by the picture's opacity. */
    protected void mediaProgress(String mediaId, float progress) {
        MediaSpan span = findMedia(mediaId);
        if (span != null) {
            span.getDrawable().setAlpha(80 + (int) (Math.max(0, Math.min(100, progress)) * 175 / 100));
            editText.invalidate();
        }
    }

    /** Points the picture at its uploaded address. */
    protected void mediaUploaded(String mediaId, MediaFile media) {
        MediaSpan span = findMedia(mediaId);
        if (span == null) {
            return;
        }
        Editable text = editText.getText();
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        Drawable drawable = span.getDrawable();
        drawable.setAlpha(255);
        text.removeSpan(span);
        text.setSpan(new MediaSpan(drawable, media.e(), mediaId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
