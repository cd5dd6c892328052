/*
 * Checks that MyDrawerLayout can be measured with AT_MOST specs and that it then takes the full
 * size it is offered.
 */
package com.dalsazo.core.widget

import android.view.View
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyDrawerLayoutTest {
    @Test
    fun drawerLayoutMeasuresUnderAtMost() {
        val context = RuntimeEnvironment.getApplication()
        val drawer = MyDrawerLayout(context)
        drawer.addView(View(context))
        drawer.measure(
            MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST)
        )
        // AT_MOST limits of 300 by 200 give a measured size of exactly 300 by 200, even with only
        // one plain child view.
        assertEquals(300, drawer.measuredWidth)
        assertEquals(200, drawer.measuredHeight)
    }
}
