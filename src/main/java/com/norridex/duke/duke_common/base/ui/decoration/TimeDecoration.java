/*
 * Paints a vertical timeline into the gaps that getItemOffsets opens around each RecyclerView
 * item. For each visible item it draws a ring and a connector above it and a bar through the gap
 * below it, then writes the item's time beside the ring and its share id, prefixed with "ID",
 * against the right edge. The strings come from the list passed to setItems, read by adapter
 * position, so the list must follow the adapter's order. TimeBuilder creates instances and swaps
 * unset values for its defaults.
 */
package com.norridex.duke.duke_common.base.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.duke_common.base.helper.Validator;

import java.util.List;

/**
 * The TimelineItem bound gives onDraw access to getTime and getShareId on each entry.
 */
public class TimeDecoration<K extends TimelineItem> extends RecyclerView.ItemDecoration {

    // 时间轴点的半径
    private float radius;
    // 时间轴点的颜色
    private int dotColor;
    // 时间轴线的颜色
    private int lineColor;
    // 时间轴线的宽度
    private float lineWidth;
    // 相邻两个点的垂直间距
    private float verticalGap;
    //时间字体大小
    private float textSize;
    //时间字体颜色
    private int textColor;
    // 左边距
    private float leftPadding = -1;
    // 时间、帖子ID 文本偏移量
    private float textOffsetX = -1;
    // id右边距
    private float idRightMargin = -1;
    // 时间轴的粗细
    private float dotWidth = -1;
    // 补充画笔
    private Paint paint;
    /**
     * Filled in place on each draw pass instead of being allocated for every child.
     */
    private Paint.FontMetrics fontMetrics;
    private Rect textBounds;
    // 头部偏移量
    private float firstItemTopOffset;

    /**
     * The same list object the caller passes, read by adapter position during drawing; while it is
     * null the timeline shapes still appear without text.
     */
    private List<K> items;// (适配器数据集合）

    /**
     * Of these settings only anti-aliasing survives, because onDraw assigns style, stroke width,
     * colour and text size before each use.
     */
    public TimeDecoration() {
        this.paint = new TextPaint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(3);
        this.paint.setColor(0xff1cce89);
        this.fontMetrics = new Paint.FontMetrics();
        this.textBounds = new Rect();
    }

    public void setItems(List<K> items) {
        this.items = items;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getDotColor() {
        return dotColor;
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setVerticalGap(float verticalGap) {
        this.verticalGap = verticalGap;
    }

    public void setLeftPadding(float leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setTextOffsetX(float textOffsetX) {
        this.textOffsetX = textOffsetX;
    }

    public void setIdRightMargin(float idRightMargin) {
        this.idRightMargin = idRightMargin;
    }


    public void setDotWidth(float dotWidth) {
        this.dotWidth = dotWidth;
    }

    public void setFirstItemTopOffset(float firstItemTopOffset) {
        this.firstItemTopOffset = firstItemTopOffset;
    }

    /**
     * Runs on each draw pass over the visible children. Because one paint is shared by the ring,
     * the bars and the text, its style and colour are reset before each of them.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) { // 仅支持线性LayoutManager（线性时间轴）
            LinearLayoutManager layoutManager = ((LinearLayoutManager) manager);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // The item is looked up by adapter position rather than loop index, since after
                // scrolling the first child can stand for any position.
                int adapterPosition = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Worked case: verticalGap 36, child top 200 and topMargin 0 give targetTop 164.
                // Radius 10 and leftPadding 40 with a child left of 0 give a centre of (50, 174).
                int targetTop = child.getTop() - params.topMargin - (int) this.verticalGap;// 先确定点的相关位置
                float centerX = child.getLeft() + this.radius + leftPadding;
                float centerY = targetTop + this.radius;
                //画圆圈
                this.paint.setStyle(Paint.Style.STROKE); // 间距空白至少是radius * 2（中心点确定）
                this.paint.setStrokeWidth(this.lineWidth);
                this.paint.setColor(this.lineColor);
                // The ring occupies this item's top gap from targetTop to targetTop + 2 * radius,
                // here 164 to 184.
                c.drawCircle(centerX, centerY, this.radius, this.paint);
                //画圆圈下方到条目顶部的连线
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(dotColor);
                // dotWidth is split evenly either side of centerX; the default of 3 gives 48.5 to
                // 51.5.
                float rectLeft = centerX - (dotWidth / 2);
                float rectRight = rectLeft + dotWidth;
                // Joins the ring's lower edge to the item's top, 184 to 200 in the worked case.
                c.drawRect(rectLeft, centerY + radius, rectRight, child.getTop() - params.topMargin, this.paint);
                // 画条目下方的连线
                float if_draw_line_top = child.getBottom() + params.bottomMargin;
                float if_draw_line_bottom = if_draw_line_top + this.verticalGap;
                c.drawRect(rectLeft, if_draw_line_top, rectRight, if_draw_line_bottom, this.paint);
                c.drawRect(rectLeft, if_draw_line_top, rectRight, if_draw_line_bottom, this.paint);

                //画时间和ID文本
                this.paint.setColor(textColor);
                this.paint.setTextSize(textSize);
                this.paint.setTextAlign(Paint.Align.LEFT);
                this.paint.getFontMetrics(fontMetrics);
                // With defaults and a child left of 0: 50 + 10 + 30 = 90.
                float textLeft = centerX + radius + textOffsetX;
                // Ascent is negative, so this places the baseline so the glyph box is centred on
                // centerY. Ascent -28 and descent 7 move the baseline 10.5 below centerY, and the
                // 1 dp subtraction then lifts it slightly.
                float textTop = centerY - (fontMetrics.descent + fontMetrics.ascent) / 2 - DensityUtil.dp2px(parent.getContext(), 1f);
                // Both bounds are checked, so a NO_POSITION child draws no text.
                if (this.items != null && adapterPosition >= 0 && adapterPosition < this.items.size() ) {
                    String date=this.items.get(adapterPosition).getTime();
                    if (Validator.isNotBlank(date)){
                        c.drawText(date, textLeft, textTop, paint);
                    }
                    String eventId=this.items.get(adapterPosition).getShareId();
                    if (Validator.isNotBlank(eventId)){
                        // Measuring after adding the prefix keeps the right end of the whole
                        // string idRightMargin inside the child. For example, right 720, margin 27
                        // and width 80 give x = 613.
                        eventId="ID" + eventId;
                        this.paint.getTextBounds(eventId, 0, eventId.length(), textBounds);
                        c.drawText(eventId, child.getRight() - idRightMargin - textBounds.width(), textTop, paint);
                    }

                }
            }
        }
    }

    /**
     * Items get verticalGap both above and below, so adjacent items sit 2 * verticalGap apart,
     * enough for the lower bar of one and the ring of the next. Adapter position 0 also adds
     * firstItemTopOffset, e.g. 36 + 12 = 48, truncated to int. The layout manager is not checked
     * here, so gaps appear even where onDraw draws nothing.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, (int) (this.verticalGap + this.firstItemTopOffset), 0, (int) this.verticalGap);
        } else {
            outRect.set(0, (int) this.verticalGap, 0, (int) this.verticalGap);
        }
    }

    /**
     * Optional settings: negative floats and int colours equal to -1 mean unset, and build()
     * replaces them with the DEFAULT_ constants. Those are plain canvas pixels, not scaled by
     * screen density.
     */
    public static class TimeBuilder {
        private static final int DEFAULT_RADIUS = 10;
        private static final int DEFAULT_LINE_COLOR = 0xfff1ac00;
        private static final int DEFAULT_DOT_COLOR = 0xffe6e6e6;
        private static final int DEFAULT_LINE_WIDTH = 3;
        private static final int DEFAULT_VERTICAL_GAP = 36;
        private static final int DEFAULT_TEXT_SIZE = 20;
        private static final int DEFAULT_TEXT_COLOR = 0xff999999;
        private static final int DEFAULT_LEFT_PADDING = 40;
        private static final int DEFAULT_TEXT_OFFSET_X = 30;
        private static final int DEFAULT_ID_RIGHT_MARGIN = 27;
        private static final int DEFAULT_DOT_WIDTH = 3;

        // 最顶部item偏移量
        private float firstItemTopOffset = 0;
        //点的半径
        private float radius = -1;
        // 线的颜色
        private int lineColor = -1;
        // 点的颜色
        private int dotColor = DEFAULT_DOT_COLOR;
        // 线的宽度
        private float lineWidth = -1;
        // 点间距
        private float verticalGap = -1;
        //时间字体大小
        private float textSize = -1;
        //时间字体颜色
        private int textColor = -1;
        // 左边距
        private float leftPadding = -1;
        // 时间、帖子ID 文本偏移量
        private float textOffsetX = -1;
        // id右边距
        private float idRightMargin = -1;
        // 点的宽度（是一个矩形）
        private float dotWidth = -1;

        public TimeBuilder() {
        }

        public TimeBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TimeBuilder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public TimeBuilder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public TimeBuilder setDotColor(int dotColor) {
            this.dotColor = dotColor;
            return this;
        }

        public TimeBuilder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public TimeBuilder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public TimeBuilder setVerticalGap(float verticalGap) {
            this.verticalGap = verticalGap;
            return this;
        }

        public TimeBuilder setLeftPadding(float leftPadding) {
            this.leftPadding = leftPadding;
            return this;
        }

        public TimeBuilder setTextOffsetX(float textOffsetX) {
            this.textOffsetX = textOffsetX;
            return this;
        }

        public TimeBuilder setIdRightMargin(float idRightMargin) {
            this.idRightMargin = idRightMargin;
            return this;
        }

        public TimeBuilder setDotWidth(float dotWidth) {
            this.dotWidth = dotWidth;
            return this;
        }

        public TimeBuilder setFirstItemTopOffset(float firstItemTopOffset) {
            this.firstItemTopOffset = firstItemTopOffset;
            return this;
        }


        /**
         * K comes from the caller's target type, so one builder can build decorations for any
         * TimelineItem type.
         */
        public <K extends TimelineItem> TimeDecoration<K> build() {
            TimeDecoration<K> timeDecoration = new TimeDecoration<>();
            timeDecoration.setRadius(this.radius < 0 ? DEFAULT_RADIUS : this.radius);
            // Since -1 is also the colour 0xffffffff, that exact colour cannot be chosen and gives
            // the default; textColor behaves the same.
            timeDecoration.setLineColor(this.lineColor == -1 ? DEFAULT_LINE_COLOR : this.lineColor);  // -1表示没有赋值
            timeDecoration.setDotColor(this.lineColor != DEFAULT_DOT_COLOR ? this.dotColor : DEFAULT_DOT_COLOR);
            timeDecoration.setLineWidth(this.lineWidth < 0 ? DEFAULT_LINE_WIDTH : this.lineWidth);
            timeDecoration.setTextSize(this.textSize < 0 ? DEFAULT_TEXT_SIZE : this.textSize);
            timeDecoration.setTextColor(this.textColor == -1 ? DEFAULT_TEXT_COLOR : this.textColor);
            timeDecoration.setVerticalGap(this.verticalGap < 0 ? DEFAULT_VERTICAL_GAP : this.verticalGap);
            timeDecoration.setLeftPadding(this.leftPadding < 0 ? DEFAULT_LEFT_PADDING : this.leftPadding);
            timeDecoration.setTextOffsetX(this.textOffsetX < 0 ? DEFAULT_TEXT_OFFSET_X : this.textOffsetX);
            timeDecoration.setIdRightMargin(this.idRightMargin < 0 ? DEFAULT_ID_RIGHT_MARGIN : this.idRightMargin);
            timeDecoration.setDotWidth(this.dotWidth < 0 ? DEFAULT_DOT_WIDTH : this.dotWidth);
            // The offset defaults to 0 already, so a negative value is simply clamped to 0.
            timeDecoration.setFirstItemTopOffset(this.firstItemTopOffset < 0 ? 0 : this.firstItemTopOffset);
            return timeDecoration;
        }
    }
}
