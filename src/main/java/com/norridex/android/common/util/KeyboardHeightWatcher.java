/*
 * Reports soft-keyboard show and hide events for an activity by measuring the window's visible
 * frame on each global layout pass of the decor view. The constructor registers the layout
 * listener, and attach builds a watcher and then sets the listener, since setListener is private.
 * The first height is kept as a baseline, and a later change of more than 200 pixels either way is
 * reported with its size and becomes the new baseline.
 */
package com.norridex.android.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听键盘高度变化
 */
public class KeyboardHeightWatcher {

    /**
     * Baseline visible height; 0 means nothing has been measured yet.
     */
    int lastHeight;
    private KeyboardListener listener;
    private View decorView;

    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当键盘弹出隐藏的时候会 调用此方法。
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                //获取当前窗口的可见区域 大小
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取可见区域的高度
                int heightRect = rect.height();

                System.out.println("" + heightRect);

                if (lastHeight == 0) {
                    lastHeight = heightRect;
                    return;
                }

                if (lastHeight == heightRect) {
                    return;
                }

                // From 1920 to 1100 the drop of 820 calls keyBoardShow(820). A change of 200 or
                // less leaves the baseline as it was, so small shifts add up against the old
                // height.
                if ((lastHeight - heightRect) > 200) {
                    //弹出了键盘
                    if (listener != null) {
                        listener.keyBoardShow(lastHeight - heightRect);
                    }
                    lastHeight = heightRect;
                } else if ((heightRect - lastHeight) > 200) {
                    //键盘隐藏了
                    if (listener != null) {
                        listener.keyBoardHide(heightRect - lastHeight);
                    }
                    lastHeight = heightRect;
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        // The watcher is not returned; the anonymous layout listener on the decor view's observer
        // uses its fields and keeps it reachable.
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public interface KeyboardListener {
        void keyBoardShow(int height);     //提供给Activity界面相关的接口

        void keyBoardHide(int height);  //提供给Activity 界面相关的接口
    }

}
