/*
 * Tests the captures widget. The caption and count depend on sign-in, on captures_exists and on
 * the pending count, with separate texts for 0, 1 and more. A badge prefers the unparsed count
 * over the auto-approved count. At the wide size a list shows captures tinted by their kind. Each
 * state change writes data and then calls update so the next render reflects it.
 */
package com.quamemex.shushi.widgets

import android.net.Uri
import android.widget.TextView

import com.quamemex.shushi.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CapturesWidgetTest {
    private val host = WidgetHost()

    private fun place() = host.place(CapturesWidgetProvider::class.java, R.layout.widget_captures_compact)

    /**
     * Formats a string resource with args; for example, widget_captures_pending_other with 5 gives
     * the plural text for five.
     */
    private fun string(res: Int, vararg args: Any) = host.context.getString(res, *args)

    @Test
    fun showsPendingCountAndOpensPendings() {
        host.write("auth_signed_in" to true, "captures_exists" to true, "captures_pending" to 5)
        val view = host.render(place(), 170f, 100f)
        assertEquals("5", view.text(R.id.cap_count))
        assertEquals(string(R.string.widget_captures_pending_other, 5), view.text(R.id.cap_caption))
        assertEquals(Uri.parse("io.shushi.app://pendings"), host.tap(view).data)
    }

    @Test
    fun signedOutAndNoDataShowTheirCaptionOnly() {
        // Every data key is present except auth_signed_in, so the signed-out text must win over
        // the data. The count, badge and list must all be hidden.
        host.write("captures_exists" to true, "captures_pending" to 5, "captures_unparsed" to 2, "captures_count" to 1)
        val id = place()
        var view = host.render(id, 240f, 190f)
        assertEquals(string(R.string.widget_signed_out), view.text(R.id.cap_caption))
        assertEquals("", view.text(R.id.cap_count))
        assertFalse(view.shown(R.id.cap_badge))
        assertFalse(view.shown(R.id.cap_list))

        // Signed in but with captures_exists false, the widget expects the syncing caption instead
        // of counts.
        host.write("auth_signed_in" to true, "captures_exists" to false)
        host.update(id)
        view = host.render(id, 240f, 190f)
        assertEquals(string(R.string.widget_syncing), view.text(R.id.cap_caption))
    }

    @Test
    fun zeroAndOnePendingTakeTheirTexts() {
        host.write("auth_signed_in" to true, "captures_exists" to true, "captures_pending" to 0)
        val id = place()
        var view = host.render(id, 170f, 100f)
        // Zero pending shows the empty text in the count view instead of "0", with a hint as the
        // caption.
        assertEquals(string(R.string.widget_captures_empty), view.text(R.id.cap_count))
        assertEquals(string(R.string.widget_captures_empty_hint), view.text(R.id.cap_caption))

        host.write("captures_pending" to 1)
        host.update(id)
        view = host.render(id, 170f, 100f)
        // Exactly one pending uses its own singular string, without a count argument.
        assertEquals(string(R.string.widget_captures_pending_one), view.text(R.id.cap_caption))
    }

    @Test
    fun unparsedBadgeWinsOverAutoApproved() {
        host.write(
            "auth_signed_in" to true, "captures_exists" to true, "captures_pending" to 3,
            "captures_unparsed" to 2, "captures_auto_approved" to 4,
        )
        val id = place()
        var view = host.render(id, 170f, 100f)
        // With 2 unparsed and 4 auto-approved, the badge shows the unparsed count followed by a
        // space and the label.
        assertEquals("2 ${string(R.string.widget_captures_unparsed)}", view.text(R.id.cap_badge))

        host.write("captures_unparsed" to 0)
        host.update(id)
        view = host.render(id, 170f, 100f)
        // Once unparsed is 0, the badge falls back to the auto-approved plural text with its
        // count.
        assertEquals(string(R.string.widget_captures_auto_approved_other, 4), view.text(R.id.cap_badge))

        host.write("captures_auto_approved" to 0)
        host.update(id)
        // With both counts at 0 there is nothing to report, so the badge is hidden.
        assertFalse(host.render(id, 170f, 100f).shown(R.id.cap_badge))
    }

    @Test
    fun wideListsCapturesInTheToneOfTheirKind() {
        // Item 3 has no amount or kind, which is the case that should get the neutral tone.
        host.write(
            "auth_signed_in" to true, "captures_exists" to true, "captures_pending" to 2, "captures_count" to 5,
            "captures_1_title" to "Nómina", "captures_1_amount" to "+\$900", "captures_1_kind" to "income",
            "captures_2_title" to "Café", "captures_2_amount" to "-\$9", "captures_2_kind" to "expense",
            "captures_3_title" to "Ajuste", "captures_3_meta" to "Ayer",
        )
        val view = host.render(place(), 240f, 190f)
        assertTrue(view.shown(R.id.cap_list))
        assertEquals("Nómina", view.text(R.id.cap_1_title))
        assertEquals("+\$900", view.text(R.id.cap_1_amount))
        assertEquals("Ayer", view.text(R.id.cap_3_meta))
        // The kind sets the amount colour: "income" gives positive, "expense" gives negative, and
        // a missing kind gives secondary text.
        val color = { id: Int -> view.findViewById<TextView>(id).currentTextColor }
        assertEquals(host.context.getColor(R.color.widget_positive), color(R.id.cap_1_amount))
        assertEquals(host.context.getColor(R.color.widget_negative), color(R.id.cap_2_amount))
        assertEquals(host.context.getColor(R.color.widget_text_secondary), color(R.id.cap_3_amount))
    }
}
