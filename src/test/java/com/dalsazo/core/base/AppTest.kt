/*
 * Checks under Robolectric that App's app-wide view-model provider gives one shared ShareViewModel
 * instance to separate activities, so state one screen puts there is visible from another.
 */
package com.dalsazo.core.base

import com.dalsazo.entity.share.ShareViewModel
import com.velterix.common.activity.WebViewActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun twoActivitiesGetTheSameAppWideShareViewModel() {
        // Robolectric creates the application named in the manifest under test, so this cast fails
        // unless that class is App.
        val app = RuntimeEnvironment.getApplication() as App
        val first = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // assertSame compares identity, so two equal but separate view models would fail the test.
        assertSame(
            app.getAppViewModelProvider(first).get(ShareViewModel::class.java),
            app.getAppViewModelProvider(second).get(ShareViewModel::class.java)
        )
    }
}
