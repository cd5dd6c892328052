/*
 * Checks that ForbidEmojiEditText rejects appended input containing disallowed characters while
 * the plain text already entered is kept.
 */
package com.dalsazo.core.widget

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForbidEmojiEditTextTest {
    @Test
    fun emojiIsDroppedAndPlainTextKept() {
        val edit = ForbidEmojiEditText(Robolectric.buildActivity(Activity::class.java).setup().get())
        edit.setText("Line 5")
        // A surrogate pair and a single symbol character are appended separately, and both are
        // rejected.
        edit.append("\uD83D\uDE8C")
        edit.append("\u2600")
        assertEquals("Line 5", edit.text.toString())
    }

    @Test
    fun aPasteWithADisallowedCharacterIsDropped() {
        val edit = ForbidEmojiEditText(Robolectric.buildActivity(Activity::class.java).setup().get())
        edit.setText("Line 5")
        // The whole chunk is rejected, plain " and 8" part included, because it ends with a
        // disallowed character.
        edit.append(" and 8\u00a9")
        assertEquals("Line 5", edit.text.toString())
    }
}
