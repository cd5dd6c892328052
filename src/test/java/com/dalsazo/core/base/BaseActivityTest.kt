/*
 * Exercises BaseActivity and BaseFragment through minimal subclasses. It covers the shared
 * empty/error view, the loading dialog, the response to a denied runtime permission, the colour of
 * the title bar's back arrow, and the fragment's empty view after its view is torn down and
 * rebuilt. Each host is built with Robolectric's setup(), which takes it through create, start and
 * resume before any assertion.
 */
package com.dalsazo.core.base

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalsazo.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * Overrides only layoutId, with a platform list-row layout, and initView, as a no-op, so the
     * views the test looks up by id come from BaseActivity's own handling.
     */
    class Screen : BaseActivity() {
        override val layoutId = android.R.layout.simple_list_item_1
        override fun initView() {}
    }

    class Page : BaseFragment() {
        override val layoutId = android.R.layout.simple_list_item_1
        override fun initView() {}
    }

    @Test
    fun emptyErrorRetryLoadingAndDeniedPermission() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        screen.onEmpty()
        val empty = screen.findViewById<View>(R.id.ll_empty)
        val text = screen.findViewById<TextView>(R.id.tv_empty)
        // onEmpty with no argument fills in the default text.
        assertEquals("No data", text.text.toString())
        // A click on the empty view hides it, and onError must make the same view visible again
        // with the new message.
        empty.performClick()
        assertEquals(View.GONE, empty.visibility)
        screen.onError("Timed out")
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("Timed out", text.text.toString())

        screen.showLoading("Loading")
        // isLoadingShow follows the dialog's state, and the title is read from the last dialog
        // Robolectric recorded.
        assertTrue(screen.isLoadingShow())
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_loading_title)
        assertEquals("Loading", title.text.toString())
        screen.dismissLoading()
        assertFalse(screen.isLoadingShow())

        // Request code 1 with CAMERA denied makes BaseActivity open the system app-details
        // settings screen for this package, seen here as the next started activity's action and
        // package: URI.
        screen.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.dalsazo.core", settings.dataString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTitleBarsBackArrowIsLightOnTheDarkBar() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // Both non-null asserts fail fast if the title bar or its navigation icon is missing.
        val arrow = screen.titleBar!!.navigationIcon!!
        // The icon is drawn at its intrinsic size into an ARGB bitmap, and the NATIVE graphics
        // mode makes Robolectric actually render the pixels.
        val bitmap = Bitmap.createBitmap(arrow.intrinsicWidth, arrow.intrinsicHeight, Bitmap.Config.ARGB_8888)
        arrow.setBounds(0, 0, bitmap.width, bitmap.height)
        arrow.draw(Canvas(bitmap))
        val ink = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            .filter { Color.alpha(it) > 128 }
        assertTrue(ink.isNotEmpty())
        // Each inked pixel must have all three channels above 160 of 255: a white arrow passes and
        // a black one fails.
        assertTrue(ink.all { Color.red(it) > 160 && Color.green(it) > 160 && Color.blue(it) > 160 })
    }

    @Test
    fun aFragmentShowsItsEmptyViewAgainInARecreatedView() {
        // A plain FragmentActivity hosts the fragment in android.R.id.content.
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val page = Page()
        fragments.beginTransaction().add(android.R.id.content, page).commitNow()
        page.onEmpty()
        // Detach and then attach destroy and recreate the fragment's view while keeping the same
        // instance, so the text is checked in requireView(), the new hierarchy.
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        page.onError("Timed out")
        assertEquals("Timed out", page.requireView().findViewById<TextView>(R.id.tv_empty).text.toString())
    }
}
