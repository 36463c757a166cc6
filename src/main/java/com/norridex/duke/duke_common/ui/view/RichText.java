package com.norridex.duke.duke_common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with one icon beside its text, drawn at a set size: location 1 left (the default),
 * 2 top, 3 right, 4 bottom. A width or height of 0 keeps the icon's own size.
 */
public class RichText extends TextView {

    private Drawable mDrawable;
    private int mWidth;
    private int mHeight;
    private int mLocation = 1;

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the icon and shows it at once; null removes it.
     */
    public void setmDrawable(Drawable drawable) {
        this.mDrawable = drawable;
        refreshDrawable();
    }

    /**
     * The size and location setters do not redraw; call refreshDrawable or setmDrawable
     * afterwards.
     */
    public void setmWidth(int width) {
        this.mWidth = width;
    }

    public void setmHeight(int height) {
        this.mHeight = height;
    }

    public void setmLocation(int location) {
        this.mLocation = location;
    }

    /**
     * Shows the icon with the current size and location.
     */
    public void refreshDrawable() {
        if (mDrawable != null) {
            // Example: width 40 and height 0 on a 24x24 icon gives 40x24 bounds.
            int width = mWidth > 0 ? mWidth : mDrawable.getIntrinsicWidth();
            int height = mHeight > 0 ? mHeight : mDrawable.getIntrinsicHeight();
            // setCompoundDrawables draws with the bounds set here, so this step comes before it.
            mDrawable.setBounds(0, 0, width, height);
        }
        // A location outside 1 to 4 shows no icon, and a null drawable clears all four sides.
        setCompoundDrawables(mLocation == 1 ? mDrawable : null, mLocation == 2 ? mDrawable : null,
                mLocation == 3 ? mDrawable : null, mLocation == 4 ? mDrawable : null);
    }
}
