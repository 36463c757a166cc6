/*
 * Image view that sizes itself to a width-to-height ratio and clips its corners to rounded shapes.
 * The constructor reads the ratio and the corner radii from XML attributes. onMeasure caches the
 * incoming specs and resolves a measure mode, then measureByMode rescales the free side from the
 * fixed one. setPercent changes the ratio later by reusing those cached values. onLayout stores
 * the final size that onDraw uses to build the clip path before the image is drawn.
 */
package com.norridex.duke.duke_common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

import com.norridex.duke.duke_common.R;

public class AutoSizeImageView extends AppCompatImageView {
    private final String logTag = "common";
    /**
     * Only the two "match/auto" modes change the size in measureByMode; the match/match and
     * auto/auto modes keep whatever size the superclass measured.
     */
    private final int MEASURE_MODE_WIDTH_MATCH_HEIGHT_AUTO = 1;
    private final int MEASURE_MODE_WIDTH_AUTO_HEIGHT_MATCH = 3;
    private final int MEASURE_MODE_WIDTH_MATCH_HEIGHT_MATCH = 2;
    private final int MEASURE_MODE_WIDTH_AUTO_HEIGHT_AUTO = 4;
    /* 各种圆角 */
    private int radius;//角度
    private int leftTopRadius;//左上
    private int rightTopRadius;//右上
    private int rightBottomRadius;//右下
    private int leftBottomRadius;//左下
    /**
     * Serves both as the default for unset radius attributes and as the marker that a corner was
     * left unset.
     */
    private int defaultRadius = 0;
    float viewWidth;//当前宽度
    float viewHeight;//当前高度
    /**
     * Ratio terms: the measured height becomes heightPercent/widthPercent of the width, or the
     * reverse.
     */
    private int widthPercent = 0;
    private int heightPercent = 0;
    /**
     * Cached from the last onMeasure so that setPercent can re-run the sizing without a new
     * measure spec.
     */
    private int measureWidth = 0;
    private int measureHeight = 0;
    private int measureMode = MEASURE_MODE_WIDTH_AUTO_HEIGHT_AUTO;


    public AutoSizeImageView(Context context) {
        super(context);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // clipPath needs software rendering on older versions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeImageView, defStyle, 0);
        // Both terms default to 1, so a view without these attributes is sized as a square when
        // one side is free.
        widthPercent = a.getInt(R.styleable.AutoSizeImageView_widget_width_percent, 1);
        heightPercent = a.getInt(R.styleable.AutoSizeImageView_widget_height_percent, 1);

        TypedArray radiusArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeImageView);
        radius = radiusArray.getDimensionPixelOffset(R.styleable.AutoSizeImageView_radius, defaultRadius);
        leftTopRadius = radiusArray.getDimensionPixelOffset(R.styleable.AutoSizeImageView_left_top_radius, defaultRadius);
        rightTopRadius = radiusArray.getDimensionPixelOffset(R.styleable.AutoSizeImageView_right_top_radius, defaultRadius);
        rightBottomRadius = radiusArray.getDimensionPixelOffset(R.styleable.AutoSizeImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = radiusArray.getDimensionPixelOffset(R.styleable.AutoSizeImageView_left_bottom_radius, defaultRadius);
        // A corner whose radius is 0, whether unset or set to 0, falls back to the general radius.
        // For example, radius=12 with only left_top_radius=4 gives corners of 4, 12, 12 and 12.
        if (defaultRadius == leftTopRadius) leftTopRadius = radius;
        if (defaultRadius == rightTopRadius) rightTopRadius = radius;
        if (defaultRadius == rightBottomRadius) rightBottomRadius = radius;
        if (defaultRadius == leftBottomRadius) leftBottomRadius = radius;
        a.recycle();
        radiusArray.recycle();
    }


    public void setPercent(int widthPercent, int heightPercent) {
        this.widthPercent = widthPercent < 0 ? 0 : widthPercent;
        // A negative width term becomes 0, which turns scaling off. A height term of 0 or less
        // becomes 1, so the divisor in scaleWidth is never zero.
        this.heightPercent = heightPercent <= 0 ? 1 : heightPercent;
        // This re-measures with the cached specs, then asks for a layout pass so the new ratio
        // reaches the screen. Before the first onMeasure the mode is auto/auto, so the re-measure
        // changes nothing and the first measure pass applies the ratio.
        this.measureByMode(this.measureMode, this.measureWidth, this.measureHeight);
        this.requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first, so the modes that measureByMode leaves alone still get a
        // valid measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        this.measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Matching on exact sizes only: EXACTLY on both sides gives match/match, EXACTLY width
        // gives match/auto, AT_MOST width with EXACTLY height gives auto/match, and anything else
        // gives auto/auto.
        this.measureMode = this.resolveMode(widthMode, heightMode);
        Log.d(logTag, String.format("AutoSizeImageView.onMeasure：width = %s,height = %s,mode = %s",
                String.valueOf(this.measureWidth), String.valueOf(this.measureHeight), String.valueOf(this.measureMode)));
        this.measureByMode(this.measureMode, this.measureWidth, this.measureHeight);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Kept as floats for the Path arithmetic in onDraw. These stay 0 until the first layout.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    private void measureByMode(int mode, int measureWidth, int measureHeight) {
        switch (mode) {
            case MEASURE_MODE_WIDTH_MATCH_HEIGHT_AUTO:
                // With an exact width of 300 and a ratio of 4:3, scaleHeight returns 3*300/4 =
                // 225. Integer division drops any fraction.
                this.setMeasuredDimension(measureWidth, this.scaleHeight(measureWidth, measureHeight));
                break;
            case MEASURE_MODE_WIDTH_AUTO_HEIGHT_MATCH:
                this.setMeasuredDimension(this.scaleWidth(measureWidth, measureHeight), measureHeight);
                break;
        }
    }

    private int scaleHeight(int width, int height) {
        if (this.widthPercent > 0 && this.heightPercent > 0) {
            // Returns the available height unchanged when either ratio term is 0.
            return this.heightPercent * width / this.widthPercent;
        }
        //当宽或高百分比有一项为0时，不进行缩放
        return height;
    }

    private int scaleWidth(int width, int height) {
        if (this.widthPercent > 0 && this.heightPercent > 0) {
            return this.widthPercent * height / this.heightPercent;
        }
        //当宽或高百分比有一项为0时，不进行缩放
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rounding needs room for the widest left and right corners side by side, and the tallest
        // top and bottom corners stacked.
        int mWidth_left = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int mHeight_top = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        // With all radii at 20 and a 40x40 view, the width test passes (40 >= 40) but the height
        // test fails (40 > 40 is false), so the image is drawn unclipped. With zero radii and no
        // layout yet, the test 0 > 0 also skips clipping.
        if ((viewWidth >= mWidth_left) && (viewHeight > mHeight_top)) {
            // 当宽高没有上方最长距离都长时，不使用canvas.clipPath
            Path path = new Path();
            // 左上角 Oval范围
            path.moveTo(leftTopRadius, 0);
            // 右上角 Oval范围
            path.lineTo(viewWidth - rightTopRadius, 0);
            // Each quadTo uses the view's corner point as the control point. This bends the edge
            // into a curve that ends radius pixels along the next side.
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            // 右下角 Oval范围
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            // 左下角 Oval范围
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // 将图片绘制到clipPath里
            canvas.clipPath(path);
        }
        /* 绘制图片 */
        super.onDraw(canvas);
    }

    /**
     * 多模式判断
     *
     * @param widthMode  width mode
     * @param heightMode height mode
     */
    private int resolveMode(int widthMode, int heightMode) {
        // UNSPECIFIED on either side ends in auto/auto, so no ratio is applied in that case.
        int mode;
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                switch (heightMode) {
                    case MeasureSpec.EXACTLY:
                        mode = MEASURE_MODE_WIDTH_AUTO_HEIGHT_MATCH;
                        break;
                    default:
                        mode = MEASURE_MODE_WIDTH_AUTO_HEIGHT_AUTO;
                }
                break;
            case MeasureSpec.EXACTLY:
                switch (heightMode) {
                    case MeasureSpec.EXACTLY:
                        mode = MEASURE_MODE_WIDTH_MATCH_HEIGHT_MATCH;
                        break;
                    default:
                        mode = MEASURE_MODE_WIDTH_MATCH_HEIGHT_AUTO;
                }
                break;
            default:
                mode = MEASURE_MODE_WIDTH_AUTO_HEIGHT_AUTO;
        }
        return mode;
    }
}
