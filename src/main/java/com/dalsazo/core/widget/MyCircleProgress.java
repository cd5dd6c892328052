/*
 * Draws an animated ring of 60 ticks, 6 degrees apart, that first fills in gray one tick per frame
 * and then alternately grows and shrinks a color-graded arc over the full gray ring. show()
 * enables drawing. Each onDraw then advances mCurrentIndex and posts the next redraw 20 ms later,
 * and wraps the index from 61 back to 1. mNeedDrawGrayCircle picks the gray build-up or the graded
 * phase. mStartRevert flips each time the graded arc reaches the full circle. hide() stops the
 * loop because onDraw returns before posting another frame.
 */
package com.dalsazo.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalsazo.core.utils.ColorUtils;
import com.dalsazo.core.utils.DDLog;

/**
 * 渐变色的刻度圆环加载动画
 */
public class MyCircleProgress extends View {

    // 刻度到圆心的距离
    private static final int RADIO_LEN = 200;
    /**
     * Doubled where it is used, so frames are 20 ms apart.
     */
    private static final int DELAY_TIME = 10;
    private boolean mCanDraw = false;

    private int mWidth;
    /**
     * Replaced with the screen height in onFinishInflate. A view built in code keeps 60 here and a
     * width of 0.
     */
    private int mHeight = 60;

    /* 是否在画灰色的圆 */
    private boolean mNeedDrawGrayCircle = true;

    private Paint mDegreePaint = new Paint();
    // 表盘当前刻度绘制位置
    private int mCurrentIndex;
    /**
     * The graded arc blends from this color at its first tick toward mEndColor by i/60.
     */
    private int mStartColor = Color.parseColor("#FF6704");
    private int mEndColor = Color.parseColor("#B0A159");
    /**
     * When true, the graded arc is drawn shrinking from its start instead of growing.
     */
    private boolean mStartRevert = false;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Starting at 1 makes the first gray frame draw one tick.
        mCurrentIndex = 1;
        // 设置属性
        mDegreePaint.setStyle(Paint.Style.STROKE);
        mDegreePaint.setStrokeWidth(3f);
        mDegreePaint.setAntiAlias(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ring is centered on the screen size, not on the view's own size.
        mWidth = ScreenUtils.getScreenWidth();
        mHeight = ScreenUtils.getScreenHeight();
        DDLog.e("MyCircleProgress onFinishInflate-->>mWidth:" + mWidth + ",mHeight:" + mHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view always takes the full screen size, whatever its parent's measure specs are.
        setMeasuredDimension(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mCanDraw) {
            return;
        }
        // Wrap: 60 ticks make a full turn, so the index runs from 1 to 60.
        if (mCurrentIndex > 60) {
            mCurrentIndex = 1;
        }
        if (mNeedDrawGrayCircle) {
            drawBackgroundCircle(canvas);
        } else {
            drawBackgroundFillCircle(canvas);
            drawForeCircle(canvas);
        }


        mCurrentIndex++;
        //调用此方法会触发View的重绘
        postInvalidateDelayed(DELAY_TIME * 2);
    }

    /**
     * 画还未执行的灰色的刻度圈
     */
    private void drawBackgroundCircle(Canvas canvas) {
        canvas.save();
        mDegreePaint.setColor(Color.parseColor("#585558"));
        for (int i = 0; i < mCurrentIndex; i++) {
            // Each tick is a 20 px stroke starting RADIO_LEN above the center. The canvas is then
            // turned 6 degrees about the center for the next tick.
            canvas.drawLine(mWidth / 2, mHeight / 2 - RADIO_LEN, mWidth / 2, mHeight / 2 - RADIO_LEN + 20, mDegreePaint);
            canvas.rotate(6, mWidth / 2, mHeight / 2);

        }
        // Drawn at index 60, when all ticks are gray. Index 61 then wraps to 1, so the graded
        // phase starts from one tick.
        if (mCurrentIndex > 59) {
            mNeedDrawGrayCircle = false;
        }
        canvas.restore();
    }

    /**
     * 填充灰色的整圈
     */
    private void drawBackgroundFillCircle(Canvas canvas) {
        canvas.save();
        mDegreePaint.setColor(Color.parseColor("#585558"));
        // i runs from 0 to 60, so 61 lines are drawn and the last lands on the first after 360
        // degrees.
        for (int i = 0; i <= 60; i++) {
            canvas.drawLine(mWidth / 2, mHeight / 2 - RADIO_LEN, mWidth / 2, mHeight / 2 - RADIO_LEN + 20, mDegreePaint);
            canvas.rotate(6, mWidth / 2, mHeight / 2);
        }
        canvas.restore();
    }

    private void drawForeCircle(Canvas canvas) {
        canvas.save();
        if (mStartRevert) {
            // Rotating to the current index makes the arc begin at that tick and run to the top.
            // Example: index 10 rotates 60 degrees and draws 51 ticks, ending at 360.
            canvas.rotate(mCurrentIndex * 6, mWidth / 2, mHeight / 2);
            for (int i = 0; i <= (60 - mCurrentIndex); i++) {
                mDegreePaint.setColor(ColorUtils.blendColors(mStartColor, mEndColor, i / 60f));
                canvas.drawLine(mWidth / 2, mHeight / 2 - RADIO_LEN, mWidth / 2, mHeight / 2 - RADIO_LEN + 20, mDegreePaint);
                canvas.rotate(6, mWidth / 2, mHeight / 2);
            }
            if (mCurrentIndex > 59) {
                mStartRevert = false;
            }
        } else {
            // Draws index + 1 ticks from the top, each one shaded further toward mEndColor.
            for (int i = 0; i <= mCurrentIndex; i++) {
                mDegreePaint.setColor(ColorUtils.blendColors(mStartColor, mEndColor, i / 60f));
                canvas.drawLine(mWidth / 2, mHeight / 2 - RADIO_LEN, mWidth / 2, mHeight / 2 - RADIO_LEN + 20, mDegreePaint);
                canvas.rotate(6, mWidth / 2, mHeight / 2);
            }
            if (mCurrentIndex > 59) {
                mStartRevert = true;
            }
        }
        canvas.restore();
    }


    /**
     * Restarts the gray phase but keeps mCurrentIndex, and invalidates so that drawing resumes.
     */
    public void show() {
        mNeedDrawGrayCircle = true;
        mCanDraw = true;
        invalidate();
    }

    /**
     * Does not invalidate, so the last drawn frame stays until the next redraw. Then onDraw
     * returns early and posts nothing more.
     */
    public void hide() {
        mNeedDrawGrayCircle = false;
        mCanDraw = false;
    }
}
