/*
 * Checks that DialogRequestAgain shows its title and detail text, and that submit reports true and
 * cancel reports false. It also checks that the back key reaches the listener given to
 * setDialogIsBack only when that call passed true.
 */
package com.velvara.oma.browser

import android.app.Activity
import android.view.KeyEvent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogRequestAgainTest {
    @Test
    fun reportsSubmitCancelAndBackOnlyWhenAsked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val dialog = DialogRequestAgain(activity, 0, "Log out?", "Unsaved data is lost", "Yes", "No") { _, confirm ->
            events.add("close $confirm")
        }
        dialog.show()
        assertEquals("Log out?", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Unsaved data is lost", dialog.findViewById<TextView>(R.id.detail).text.toString())
        dialog.findViewById<TextView>(R.id.submit).performClick()
        dialog.findViewById<TextView>(R.id.cancel).performClick()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // With false the back press below must add nothing; the list at the end has a single
        // "back", from the second press.
        dialog.setDialogIsBack(false) { _, _ -> events.add("back") }
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        dialog.setDialogIsBack(true) { _, _ -> events.add("back") }
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        // Submit before cancel gives "close true" then "close false", followed by the one reported
        // back press.
        assertEquals(listOf("close true", "close false", "back"), events)
    }
}
