/*
 * Tests the AI shortcut widget. It shows locked texts and a badge until the stored
 * "ai_chat_unlocked" flag is true, then shows normal texts without the badge. A tap opens the AI
 * URI inside this package.
 */
package com.quamemex.shushi.widgets

import android.content.Intent
import android.net.Uri

import com.quamemex.shushi.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiShortcutWidgetTest {
    private val host = WidgetHost()

    @Test
    fun locksUntilUnlockedAndOpensAi() {
        val id = host.place(AiShortcutWidgetProvider::class.java, R.layout.widget_ai_compact)
        var view = host.render(id, 40f, 40f)
        assertEquals(host.context.getString(R.string.widget_ai_locked_title), view.text(R.id.ai_title))
        assertEquals(host.context.getString(R.string.widget_ai_locked_subtitle), view.text(R.id.ai_subtitle))
        // The badge only appears in the locked state; the check after unlocking expects it hidden.
        assertTrue(view.shown(R.id.ai_badge))

        host.write("ai_chat_unlocked" to true)
        // render reads the widget's last RemoteViews, so onUpdate must run again before the newly
        // written flag can show.
        host.update(id)
        view = host.render(id, 40f, 40f)
        assertEquals(host.context.getString(R.string.widget_ai_title), view.text(R.id.ai_title))
        assertEquals(host.context.getString(R.string.widget_ai_subtitle), view.text(R.id.ai_subtitle))
        assertFalse(view.shown(R.id.ai_badge))

        val started = host.tap(view.findViewById(R.id.ai_root))
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("io.shushi.app://ai"), started.data)
        // The package check confirms the VIEW intent is limited to this app and not resolved by
        // other apps.
        assertEquals(host.context.packageName, started.`package`)
    }
}
