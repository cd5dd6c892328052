/*
 * Centers the text and its compound drawables as one block inside the view by recomputing the
 * padding on each layout pass. onLayout measures the text with the view's own paint, adds the
 * width of the left and right drawables plus one compound padding for each one present, and does
 * the same vertically with the line count and the top and bottom drawables. Half of the leftover
 * space on each axis becomes equal padding on both sides of that axis.
 */
package com.dalsazo.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 让文字和 compound drawable 一起在控件中居中显示
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Drawable[] drawables = this.getCompoundDrawables();
//取左、上、右、下四个方向的drawable
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];
        // measureText treats the whole string as one line, so for wrapped text this is the
        // unwrapped width.
        String text = getText().toString();
        TextPaint paint = this.getPaint();
//得到使用该paint写上的text的宽度
        float textWidth = paint.measureText(text, 0, text.length());
        // Height is line count times line height, so it depends on the line count from the
        // previous layout.
        double textHeight = getLineCount() * getLineHeight();

        float bodyWidth = textWidth;
        float bodyHeight = (float) textHeight;
        // The gap is counted once per drawable present, so with both the left and right drawables
        // set it is counted twice.
        int drawablePadding = 0;
        if (drawableLeft != null) {
            bodyWidth += drawableLeft.getIntrinsicWidth();
            drawablePadding += this.getCompoundDrawablePadding();
        }
        if (drawableRight != null) {
            bodyWidth += drawableRight.getIntrinsicWidth();
            drawablePadding += this.getCompoundDrawablePadding();
        }
        bodyWidth = bodyWidth + drawablePadding;
        // The int cast binds before the division. Example: width 300, text 100, left icon 40, gap
        // 10 gives body 150 and xPadding 75. Content wider than the view (text that wraps) gets
        // xPadding 0, so the text wraps within the view.
        int xPadding = Math.max(0, (int) (this.getWidth() - bodyWidth) / 2);
        int yPadding = 0;
        drawablePadding = 0;
        if (drawableTop != null) {
            bodyHeight += drawableTop.getIntrinsicHeight();
            drawablePadding += this.getCompoundDrawablePadding();
        }
        if (drawableBottom != null) {
            bodyHeight += drawableBottom.getIntrinsicHeight();
            drawablePadding += this.getCompoundDrawablePadding();
        }
        bodyHeight = bodyHeight + drawablePadding;
        // Unlike xPadding this is not clamped, so content taller than the view gives a negative
        // value. Example: height 100, two lines of 30, a top icon of 24 and a gap of 8 give a body
        // of 92 and yPadding 4.
        yPadding = (int) (this.getHeight() - bodyHeight) / 2;
        this.setPadding(xPadding, yPadding, xPadding, yPadding);
    }

}
