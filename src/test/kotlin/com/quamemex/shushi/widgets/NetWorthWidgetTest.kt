/*
 * Tests the net worth widget. It shows the amount, a trend chip with caption, the liquid row and a
 * wide account list with drawn colour dots. Signed-out state wins, and a blank amount counts as
 * syncing. The trend chip needs both a real trend and a non-empty label. Each state change writes,
 * updates and re-renders.
 */
package com.quamemex.shushi.widgets

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import com.quamemex.shushi.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the account dots are drawn
class NetWorthWidgetTest {
    private val host = WidgetHost()

    private fun place() = host.place(NetWorthWidgetProvider::class.java, R.layout.widget_net_worth_compact)

    @Test
    fun showsAmountTrendAndLiquidAndOpensAccounts() {
        host.write(
            "auth_signed_in" to true, "net_worth_amount" to "\$12.400.000", "net_worth_trend" to "up",
            "net_worth_percent" to "+2,4%", "net_worth_liquid" to "\$3.100.000",
        )
        val view = host.render(place(), 170f, 100f)
        assertEquals("\$12.400.000", view.text(R.id.nw_amount))
        assertTrue(view.shown(R.id.nw_trend_chip))
        assertEquals("+2,4%", view.text(R.id.nw_trend_text))
        assertTrue(view.shown(R.id.nw_caption))
        assertEquals(host.context.getString(R.string.widget_net_worth_trend_caption), view.text(R.id.nw_caption))
        assertTrue(view.shown(R.id.nw_liquid_row))
        assertEquals("\$3.100.000", view.text(R.id.nw_liquid_value))
        assertEquals(Uri.parse("io.shushi.app://accounts"), host.tap(view).data)
    }

    @Test
    fun signedOutWinsOverMissingAmountAndBlankAmountSyncs() {
        // Nothing is stored yet, so the widget expects the signed-out state.
        val id = place()
        assertEquals(host.context.getString(R.string.widget_signed_out), host.render(id, 170f, 100f).text(R.id.nw_state))

        // An amount of a single space counts as missing. The widget shows syncing and hides the
        // liquid row, even though a liquid value is stored.
        host.write("auth_signed_in" to true, "net_worth_amount" to " ", "net_worth_liquid" to "\$1")
        host.update(id)
        val view = host.render(id, 170f, 100f)
        assertEquals(host.context.getString(R.string.widget_syncing), view.text(R.id.nw_state))
        assertFalse(view.shown(R.id.nw_amount))
        assertFalse(view.shown(R.id.nw_liquid_row))
    }

    @Test
    fun trendChipFollowsTrendAndLabel() {
        host.write("auth_signed_in" to true, "net_worth_amount" to "\$1", "net_worth_percent" to "1%")
        val id = place()
        // Writes a trend and label, runs onUpdate and returns the fresh render, so each case
        // starts from the stored state.
        val chip = { trend: String, label: String ->
            host.write("net_worth_trend" to trend, "net_worth_percent" to label)
            host.update(id)
            host.render(id, 170f, 100f)
        }
        // "none" hides the chip even with a label, and "up" hides it when the label is empty. The
        // caption follows the chip.
        for ((trend, label) in listOf("none" to "1%", "up" to "")) {
            val view = chip(trend, label)
            assertFalse(view.shown(R.id.nw_trend_chip))
            assertFalse(view.shown(R.id.nw_caption))
        }
        // "down" tints the trend text negative, and an unknown trend such as "sideways" falls back
        // to secondary text.
        val tone = { trend: String -> chip(trend, "1%").findViewById<TextView>(R.id.nw_trend_text).currentTextColor }
        assertEquals(host.context.getColor(R.color.widget_negative), tone("down"))
        assertEquals(host.context.getColor(R.color.widget_text_secondary), tone("sideways"))
    }

    @Test
    fun wideShowsAccountsWithTheirColorDots() {
        // The count of 3 caps the rows. Account 1 has a six-digit hex colour, account 2 has a
        // non-hex colour string, account 3 has an empty name, and account 4 is past the count.
        host.write(
            "auth_signed_in" to true, "net_worth_amount" to "\$1", "net_worth_account_count" to 3,
            "net_worth_account_1_name" to "Ahorros", "net_worth_account_1_balance" to "\$800", "net_worth_account_1_color" to "00B894",
            "net_worth_account_2_name" to "Nequi", "net_worth_account_2_color" to "red",
            "net_worth_account_3_name" to "", "net_worth_account_4_name" to "Extra",
        )
        val view = host.render(place(), 240f, 180f)
        assertTrue(view.shown(R.id.nw_accounts_block))
        assertEquals("Ahorros", view.text(R.id.nw_acc_1_name))
        assertEquals("\$800", view.text(R.id.nw_acc_1_balance))
        // Reads the centre pixel of the dot's bitmap, which is where the drawn colour is certain
        // to be.
        val dot = { id: Int ->
            val bitmap = (view.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap
            bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        }
        // Six hex digits are expected to come out opaque, with FF added in front: "00B894" gives
        // 0xFF00B894.
        assertEquals(0xFF00B894.toInt(), dot(R.id.nw_acc_1_dot))
        // A colour string that is not hex is expected to yield this fixed colour rather than
        // failing.
        assertEquals(0xFF74B9FF.toInt(), dot(R.id.nw_acc_2_dot))
        assertFalse(view.shown(R.id.nw_acc_3_row))
        assertFalse(view.shown(R.id.nw_acc_4_row))
    }
}
