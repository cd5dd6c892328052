/*
 * Checks that DrawableCenterTextView centres its left drawable and its text as one block by giving
 * them equal left and right padding at layout time, and that long text which wraps gets no such
 * padding. It also checks that MyCircleProgress invalidates itself when it is shown again after
 * being hidden.
 */
package com.dalsazo.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DrawableCenterTextViewTest {
    @Test
    public void textAndLeftDrawableAreCenteredAsOneBlock() {
        DrawableCenterTextView view = new DrawableCenterTextView(RuntimeEnvironment.getApplication());
        GradientDrawable icon = new GradientDrawable();
        icon.setSize(40, 40);
        // setCompoundDrawables uses the bounds already set on the drawable, so they are set by
        // hand to 40 by 40.
        icon.setBounds(0, 0, 40, 40);
        view.setCompoundDrawables(icon, null, null, null);
        view.setCompoundDrawablePadding(10);
        view.setText("ok");
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);

        // The block is as wide as the text plus the 40 px icon plus the 10 px gap, and the padding
        // is half of what is left of 300: a 30 px text gives (300 - 80) / 2 = 110.
        int body = (int) (view.getPaint().measureText("ok") + 40 + 10);
        // The 1 px tolerance allows for the float text width being cut to an int.
        assertEquals((300 - body) / 2, view.getPaddingLeft(), 1);
        // Equal padding on both sides is what places the block in the centre.
        assertEquals(view.getPaddingLeft(), view.getPaddingRight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textThatWrapsStaysInsideTheView() {
        DrawableCenterTextView view = new DrawableCenterTextView(RuntimeEnvironment.getApplication());
        view.setText("Line 5 from the station square along the river road to the bus depot and back");
        for (int pass = 0; pass < 3; pass++) { // padding set in onLayout takes effect in the next pass
            view.forceLayout();
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 200);
        }
        // Wrapped text leaves no spare width to divide, so the left padding stays 0 while the text
        // runs over more than one line.
        assertEquals(0, view.getPaddingLeft());
        assertTrue(view.getLineCount() > 1);
    }

    @Test
    public void circleProgressRedrawsWhenShownAgain() {
        MyCircleProgress progress = new MyCircleProgress(RuntimeEnvironment.getApplication());
        progress.hide();
        // Clears the invalidation flag left by hide, so the assertion sees only the effect of
        // show.
        shadowOf(progress).clearWasInvalidated();
        progress.show();
        assertTrue(shadowOf(progress).wasInvalidated());
    }
}
