/*
 * Turns text into images inside an EditText. createTextBitmap paints a word as a grey rounded
 * chip. insertTag puts that chip at the cursor as an ImageSpan over a "[name]...[/name]" marker.
 * convertCommasToChips replaces each comma-separated piece of the field's text with a picture of
 * an inflated chip view. spToPx converts the 16 sp chip font size to pixels. The spans only change
 * how the text is drawn; the underlying characters stay in the Editable.
 */
package com.norridex.duke_article.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norridex.duke_article.R;

public class TextSpanUtil {
    public static Bitmap createTextBitmap(Context context, String text) {
        // At scaledDensity 3.0 this is 16 * 3 + 0.5 = 48.5, truncated to 48 px.
        int fontSize = spToPx(context, 16);
        //1.创建画个笔
        Paint textPaint = new Paint();
        textPaint.setTextSize(fontSize);
        //2.计算一下 字符的所占的矩形
        int width = (int) textPaint.measureText(text);
        // Bitmap height is the font size plus 10 px, e.g. 58 px for a 48 px font.
        int height = 10 + fontSize;
        int cornerRadius = 14;
        // The bitmap is 20 px wider than the measured text. The rounded rectangle spans x = 5 to
        // width + 15 and the text starts at x = 10, leaving 5 px of transparent edge and 5 px of
        // padding on each side. E.g. text measuring 100 px gives a 120 px bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width + 20, height, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        Paint bgPaint = new Paint();
        RectF rectContent = new RectF(
                5, //left
                0, //top
                width + 15,//right
                height//boottom
        );
        //抗锯齿设置
        bgPaint.setAntiAlias(true);
        // bitmap 透明化  ---
        canvas.drawARGB(0, 0, 0, 0);
        //画一个圆角矩形
        bgPaint.setColor(context.getResources().getColor(R.color.cwzx_gray));
        canvas.drawRoundRect(rectContent,
                cornerRadius,  //x 方向
                cornerRadius,  //y 方向
                bgPaint);

        //画字
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(spToPx(context, 16));
        // The baseline is taken from the font metrics so the text stays vertically centred at any
        // font size.
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (height - fm.ascent - fm.descent) / 2f;
        canvas.drawText(text, 10, baseline, paint);

        canvas.save();
        canvas.restore();
        return bitmap;

    }

    public static void insertTag(Context context, String text, EditText contentEditText) {
        Bitmap bitmap = TextSpanUtil.createTextBitmap(context, text);
        if (bitmap != null) {
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            SpannableString spannableStr = new
                    SpannableString("[name]" + text + "[/name]");

            // The image span covers the whole marker, so the editor shows only the chip while the
            // text keeps the markup; e.g. "sports" yields the 19-character string
            // "[name]sports[/name]" with the span over 0 to 19.
            spannableStr.setSpan(
                    imageSpan,
                    0,
                    ("[name]" + text + "[/name]").length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = contentEditText.getSelectionStart(); // 获取光标所在位置
            Editable edit_text = contentEditText.getEditableText();
            // With no cursor (a negative start) or with the cursor at the end, the tag is
            // appended; otherwise it goes in at the cursor.
            if (index < 0 || index >= edit_text.length()) {
                edit_text.append(spannableStr);
            } else {
                edit_text.insert(index, spannableStr);
            }
        }
    }

    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void convertCommasToChips(Context context, EditText controlledEditText) {
        String editTextContent = controlledEditText.getText().toString();
        // Nothing changes unless the text contains at least one comma.
        if (editTextContent.contains(",")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(controlledEditText.getText());
            // i is the start offset of the current piece in the text; each step moves past the
            // piece and its following comma.
            int i = 0;
            // String.split drops trailing empty pieces, so "ab,cde," gives "ab" and "cde".
            for (String chipStr : controlledEditText.getText().toString().trim().split(",")) {
                TextView chipView = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.duke_article_view_chips_edittext, null);
                chipView.setText(chipStr);
                chipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp12));
                // Measured with no size limits, then laid out at that size, so getWidth and
                // getHeight give the chip's natural size before drawing.
                chipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                chipView.layout(0, 0, chipView.getMeasuredWidth(), chipView.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(chipView.getWidth(), chipView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.translate(-chipView.getScrollX(), -chipView.getScrollY());
                chipView.draw(canvas);
                chipView.setDrawingCacheEnabled(true);
                Bitmap cacheBmp = chipView.getDrawingCache();
                // Copied before destroyDrawingCache so the drawable keeps its own bitmap after the
                // cache is released.
                Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
                chipView.destroyDrawingCache();
                // Initialize a new BitmapDrawable
                BitmapDrawable bmpDrawable = new BitmapDrawable(viewBmp);
                bmpDrawable.setBounds(
                        0,
                        0,
                        bmpDrawable.getIntrinsicWidth(),
                        bmpDrawable.getIntrinsicHeight()
                );

                //Replace the text with bitmap drawable to span
                ssb.setSpan(
                        new ImageSpan(bmpDrawable),
                        i,
                        i + chipStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // For "ab,cde" the spans cover 0 to 2 and 3 to 6; the commas stay as plain
                // characters between the chips.
                i += chipStr.length() + 1;
            }
            // Setting the rebuilt text moves the cursor, so it is put back at the end afterwards.
            controlledEditText.setText(ssb);
            //set cursor at the end of the text
            controlledEditText.setSelection(controlledEditText.getText().length());
        }
    }
}
