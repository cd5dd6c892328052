/*
 * Measures the drawer layout as exactly the size its parent offers on each axis, whatever mode the
 * parent used. This lets it sit inside parents that measure with AT_MOST or UNSPECIFIED.
 */
package com.dalsazo.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class MyDrawerLayout extends DrawerLayout {
    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the mode changes: for example, AT_MOST 1080 becomes EXACTLY 1080.
        super.onMeasure (
                MeasureSpec.makeMeasureSpec (MeasureSpec.getSize (widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec (MeasureSpec.getSize (heightMeasureSpec), MeasureSpec.EXACTLY)
        );
    }
}
