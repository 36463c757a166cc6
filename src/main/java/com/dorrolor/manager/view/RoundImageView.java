/*
 * Draws an image view's drawable as a rounded rectangle that fills the whole view, and can force
 * the view's height from a width-to-height ratio. The constructor attributes set the corner radius
 * and the two ratio integers. onMeasure uses their quotient to size the height. onDraw turns the
 * drawable into a bitmap, scales and centres it through a shader matrix so it covers the view,
 * then paints a rounded rectangle with that shader. The setters change the fields that the next
 * measure and draw passes read.
 */
package com.dorrolor.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorrolor.manager.R;

public strictfp class RoundImageView extends AppCompatImageView {

    /**
     * 圆角矩形的角弧度
     */
    private float cornerRadius;
    /**
     * Width part of the aspect ratio; it stays 0 when the attribute is absent, which makes
     * onMeasure leave the height spec alone.
     */
    private int widthRatio;
    private int heightRatio;

    /**
     * heightRatio / widthRatio, recomputed whenever either ratio changes; for example, 16 and 9
     * give 0.5625.
     */
    private float scale;
    private Paint paint;
    private Matrix matrix;
    private BitmapShader shader;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        if (a.hasValue(R.styleable.RoundImageView_cornerRadius)) {
            cornerRadius = a.getDimension(R.styleable.RoundImageView_cornerRadius, 3);
        }
        if (a.hasValue(R.styleable.RoundImageView_widthRatio)) {
            widthRatio = a.getInteger(R.styleable.RoundImageView_widthRatio, 0);
        }
        if (a.hasValue(R.styleable.RoundImageView_heightRatio)) {
            heightRatio = a.getInteger(R.styleable.RoundImageView_heightRatio, 0);
        }
        a.recycle();
        // Computed even when a ratio is 0; onMeasure checks the ratios themselves before it uses
        // this value.
        scale = heightRatio * 1.0f / widthRatio;

        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        Drawable drawable = getDrawable();
        Bitmap b = drawableToBitmap(drawable);
        shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // When the bitmap already matches the view size, the fresh shader keeps an identity local
        // matrix and draws 1:1.
        if (b.getWidth() != getWidth() || b.getHeight() != getHeight()) {
            float scaleX = getWidth() * 1.0f / b.getWidth();
            float scaleY = getHeight() * 1.0f / b.getHeight();
            float dx;
            float dy;
            // 按照图片比例大小等比例缩放图像
            float scale;
            // Taking the larger factor makes the image cover the view and crops the overflow
            // evenly: a 100x100 bitmap in a 200x100 view gives scaleX 2 and scaleY 1, so scale is
            // 2 and dy = (100 - 200) * 0.5 = -50, trimming 50 px from the top and bottom.
            if (scaleX > scaleY) {
                // 高度值偏大，按照宽度进行压缩
                scale = scaleX;
                dy = (getHeight() - b.getHeight() * scaleX) * 0.5f;
                dx = 0f;
            } else {
                // 宽度值偏大，按照高度进行压缩
                scale = scaleY;
                dx = (getWidth() - b.getWidth() * scaleY) * 0.5f;
                dy = 0f;
            }
            matrix.setScale(scale, scale);
            // Adding 0.5 before the int cast rounds positive offsets, but negative ones truncate
            // toward zero, so -50 becomes -49.
            matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    /**
     * drawable转换成bitmap
     *
     * @param drawable
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Bitmap drawables hand back their existing bitmap; any other drawable is rendered into a
        // new ARGB_8888 bitmap on every call.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // A drawable that reports no intrinsic size (0 or less) is rendered at the view's current
        // size instead.
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only when both ratios are non-zero is the height replaced by an EXACTLY spec of width *
        // scale, truncated; a 320 px width with a 16:9 ratio gives 180 px.
        heightMeasureSpec = heightRatio == 0 || widthRatio == 0 ? heightMeasureSpec :
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * scale), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBorderRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setScaleWidth(int width) {
        widthRatio = width;
        scale = heightRatio * 1.0f / widthRatio;
    }

    public void setScaleHeight(int height) {
        heightRatio = height;
        scale = heightRatio * 1.0f / widthRatio;
    }
}
