package com.norridex.duke.duke_common.ui.view.floorview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norridex.duke.duke_common.model.comment.SubComments;

/**
 * The quoted comments above a reply, one floor per comment, built by the factory. With more than
 * MAX_FLOORS floors only the first and last two show, with a row between them that unfolds the
 * rest when tapped.
 */
public class FloorView extends LinearLayout {

    private static final int MAX_FLOORS = 6;
    private static final int SHOWN_AT_EACH_END = 2;

    private SubComments comments;
    private CommentFloorViewFactory factory;
    private Drawable boundDrawer;

    public FloorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    public void setFactory(CommentFloorViewFactory factory) {
        this.factory = factory;
    }

    /**
     * 楼层的边框
     */
    public void setBoundDrawer(Drawable boundDrawer) {
        this.boundDrawer = boundDrawer;
    }

    /**
     * Builds the floors from the comments and factory set before.
     */
    public void init() {
        // Cleared first, so calling init again rebuilds the floors instead of adding them twice.
        removeAllViews();
        // The border is set even when there are no floors.
        setBackground(boundDrawer);
        if (comments == null || factory == null || comments.size() == 0) {
            return;
        }
        int count = comments.size();
        // Up to six comments all show.
        if (count <= MAX_FLOORS) {
            addFloors(0, count);
            return;
        }
        // Example with eight comments: floors 0 and 1, the fold row built from comment 2, then
        // floors 6 and 7. Tapping the row shows all eight.
        addFloors(0, SHOWN_AT_EACH_END);
        View hideView = factory.createHideFloorView(comments.get(SHOWN_AT_EACH_END), this);
        hideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds every floor without the fold row, which comes back only when init runs
                // again.
                removeAllViews();
                addFloors(0, comments.size());
            }
        });
        addView(hideView);
        addFloors(count - SHOWN_AT_EACH_END, count);
    }

    private void addFloors(int from, int to) {
        for (int i = from; i < to; i++) {
            addView(factory.createSubFloorView(comments.get(i), this));
        }
    }
}
