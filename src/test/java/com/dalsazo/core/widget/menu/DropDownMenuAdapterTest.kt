package com.dalsazo.core.widget.menu

import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsazo.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DropDownMenuAdapterTest {
    @Test
    fun onlyTheChosenRowShowsTheCheckMark() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = DropDownMenuAdapter(listOf("Line 3", "Line 5", "Line 8"))
        list.adapter = adapter
        adapter.setCheckItem(2)
        list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 480)
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.iv_check_icon).visibility }
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), shown)
    }
}
