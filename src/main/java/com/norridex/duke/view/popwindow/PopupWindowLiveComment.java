/*
 * Builds a popup that shows the comment panel for one piece of content, half the screen wide and
 * full height, on a fully transparent background. The constructor stores the module, category id
 * and content id and writes the key into the static ServerPath.COMMENT_KEY. It then runs init,
 * which inflates the layout, hands the ids to the comment view and sets the window's size, focus
 * and background. The comment view's load, reply and like callbacks are registered with empty
 * bodies, and the close image dismisses the window.
 */
package com.norridex.duke.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.ServerSelctAdapter;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.http.ServerPath;
import com.norridex.duke.model.ServerBean;
import com.norridex.duke.view.DynamicHeightListView;
import com.norridex.duke.view.Video5CommentView;

/**
 * 直播点赞评论
 */
public class PopupWindowLiveComment extends PopupWindow {


    private View mPaneView;

    /**
     * Receives the ids through initData in init, and the load, reply and like callbacks are
     * registered on it there.
     */
    private Video5CommentView commentview;

    private Activity context;

    private String contentid;
    private String catId;
    private String module;

    private float x;
    private float y;

    private PopupWindowSettingListener listener = null;

    private LinearLayout layoutSeverSelect;
    TextView tvServerSelected;
    DynamicHeightListView listviewServer;
    TextView tvOk;
    TextView tvServerWhat;
    int selectPos = -1;

    private ServerSelctAdapter serverSelectAdapter;
    private ImageView button_cancle;
    private ServerBean selectBean;
    private View imgClose;

    public PopupWindowLiveComment(Activity context, String module, String catId, String contentid, String key) {
        super(context);
        this.context = context;
        this.contentid = contentid;
        this.catId = catId;
        this.module = module;
        // ServerPath.COMMENT_KEY is a static field, so this overwrites the key for every reader in
        // the process, not just this window. It is set before init runs, so anything init starts
        // already sees the new key.
        ServerPath.COMMENT_KEY = key;
        init(  );
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so any layout params on the layout's root are not applied;
        // the size set on the window in init decides how large it is.
        mPaneView = inflater.inflate(R.layout.popwindow_live_comment, null);
        commentview = mPaneView.findViewById(R.id.commentview);

        imgClose = mPaneView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置数据
        commentview.initData(module,catId,contentid,"0");
        //评论加载完毕监听
        commentview.setLoadFinishListenr(new Video5CommentView.LoadFinishListenr() {
            @Override
            public void onloadFinish() {

            }
        });
        //评论成功的监听
        commentview.setOnReplyListener(new Video5CommentView.OnReplyListener() {
            @Override
            public void onReplaySuccess() {

            }
        });
        //点赞的监听
        commentview.setOnZanListener(new Video5CommentView.OnZanListener() {
            @Override
            public void onZanSuccess() {

            }
        });

        // 设置弹出窗体的View
        this.setContentView(mPaneView);

        // 设置弹出窗体的宽
        this.setWidth(CustomApplication.getScreenWidth() / 2);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * Callback type with two methods, each taking a resolution index and an orientation flag; the
     * listener field of this class is declared with this type.
     */
    public interface PopupWindowSettingListener{

        void leftButListener(int videoResolution, boolean landscape);

        void rightButListener(int videoResolution, boolean landscape);

    }

}
