/*
 * Shows a full-height, non-focusable popup that hosts a Video5CommentView listing the comments of
 * one content item. Each constructor stores its ids and writes the key to CommentConfig.cachedNote
 * before initView inflates the layout. initView loads the comments with the extra key/value pair
 * when one was given, and plain otherwise. The close button dismisses the popup, and the view's
 * load, reply and like listeners are registered with empty bodies.
 */
package com.norridex.duke.duke_common.base.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.ServerSelectAdapter;
import com.norridex.duke.duke_common.base.CommentConfig;
import com.norridex.duke.duke_common.base.ui.view.DynamicHeightListView;
import com.norridex.duke.duke_common.base.ui.view.Video5CommentView;
import com.norridex.duke.duke_common.model.ServerBean;
import com.evnoto.util.ObjTool;

/**
 * 回复当期讨论列表的popup
 */
public class LiveCommentPopup extends PopupWindow {
    DynamicHeightListView dynamicList;
    private Activity activity;
    private View contentView;
    private View closeButton;
    private String module, catId, contentid;
    private Video5CommentView commentView;
    private ImageView thumbView;
    TextView zanCountText;
    TextView timeText;
    TextView replyCountText;
    private ServerSelectAdapter adapter;
    private OnCommentActionListener listener = null;
    /**
     * No shown code reads or changes this index, or the listener, touch and server fields declared
     * near it.
     */
    int selectedIndex = -1;
    private LinearLayout commentLayout;
    private float touchX, touchY;
    private ServerBean serverBean;

    public LiveCommentPopup(Activity activity, String module, String catId, String contentid, String key) {
        super(activity);
        this.activity = activity;
        this.contentid = contentid;
        this.catId = catId;
        this.module = module;
        // The key goes into a static field shared by every popup, so the last popup built decides
        // its value.
        CommentConfig.cachedNote = key;
        initView();
    }

    /**
     * These are left null by the five-argument constructor, which makes initView take the plain
     * load path.
     */
    String extraKey, extraValue;

    public LiveCommentPopup(Activity activity, String module, String catId, String contentid, String key, String extraKey, String extraValue) {
        super(activity);
        this.activity = activity;
        this.contentid = contentid;
        this.catId = catId;
        this.module = module;
        // The extras must be assigned before initView runs, because initView reads extraKey to
        // choose the load call.
        this.extraKey = extraKey;
        this.extraValue = extraValue;
        CommentConfig.cachedNote = key;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.duke_common_popwindow_live_comment, null);
        commentView = (Video5CommentView) contentView.findViewById(R.id.commentview);

        closeButton = contentView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // loadWithExtras is used only when ObjTool.isNotNull accepts extraKey; the fourth argument
        // is "0" on both paths.
        if (ObjTool.isNotNull(extraKey)) {
            commentView.loadWithExtras(module, catId, contentid, "0", extraKey, extraValue);
        } else {
            commentView.load(module, catId, contentid, "0");
        }

        // The load, reply and like callbacks are empty, so these events cause no action in the
        // popup.
        commentView.setLoadFinishListenr(new Video5CommentView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {

            }
        });
        commentView.setOnReplyListener(new Video5CommentView.OnReplyListener() {
            @Override
            public void onReply() {

            }
        });
        commentView.setOnZanListener(new Video5CommentView.OnZanListener() {
            @Override
            public void onZan() {

            }
        });

        setContentView(contentView);
        // Only the height is set here; the window is not focusable, and ColorDrawable(0) gives it
        // a fully transparent background.
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface OnCommentActionListener {

        void onZanChanged(int index, boolean isZan);

        void onReplyChanged(int index, boolean isZan);
    }

}
