/*
 * Covers DropDownMenuAdapter's check mark, where setCheckItem picks the single row whose check
 * icon is visible. It also covers ARouterUtils.getActivity, which for a route of type ACTIVITY
 * starts that activity and returns null instead of an object.
 */
package com.dalsazo.core.widget.menu

import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsazo.core.R
import com.dalsazo.core.utils.ARouterUtils
import com.velterix.common.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DropDownMenuAdapterTest {
    @Test
    fun onlyTheChosenRowShowsTheCheckMark() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = DropDownMenuAdapter(listOf("Line 3", "Line 5", "Line 8"))
        list.adapter = adapter
        // Index 2 is the third item, since rows are counted from zero.
        adapter.setCheckItem(2)
        // Measuring and laying out at 320 by 480 makes the RecyclerView bind all three rows as
        // children, so their icons can be read.
        list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 480)
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.iv_check_icon).visibility }
        // The rows that are not chosen are INVISIBLE rather than GONE, so they keep their space.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), shown)
    }

    @Test
    fun anActivityRouteStartsItsActivityAndReturns() {
        // ARouter keeps the Application it was first initialised with, and each test here has a new one.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        // Registers the /app/web route directly as an ACTIVITY route to WebViewActivity, without
        // relying on a generated route table.
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/app/web"] = RouteMeta.build(RouteType.ACTIVITY, WebViewActivity::class.java, "/app/web", "app", null, -1, Int.MIN_VALUE)
        }
        // An activity route yields null here, and the navigation happens as a side effect.
        assertNull(ARouterUtils.getActivity("/app/web"))
        // The start is recorded on the application, the Context set by reflection above, because
        // no activity is involved.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
    }
}
