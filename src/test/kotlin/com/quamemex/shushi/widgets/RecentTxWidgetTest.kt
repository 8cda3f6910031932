/*
 * Tests the transactions widget, whose rows come from RecentTxWidgetService through
 * WidgetHost.rows. Rows follow recent_tx_count, capped at 15, skip blank titles and are empty when
 * signed out. The row layout switches at a minimum width of 180. Every row, the header and the
 * empty view all lead to the transactions URI.
 */
package com.quamemex.shushi.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView

import com.quamemex.shushi.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecentTxWidgetTest {
    private val host = WidgetHost()

    private fun place() = host.place(RecentTxWidgetProvider::class.java, R.layout.widget_recent_tx_compact)

    @Test
    fun listsStoredRowsThatOpenTransactions() {
        host.write(
            "auth_signed_in" to true, "recent_tx_count" to 3,
            "recent_tx_1_title" to "Nómina", "recent_tx_1_amount" to "+\$900", "recent_tx_1_kind" to "income",
            "recent_tx_2_title" to "Café", "recent_tx_2_amount" to "-\$9", "recent_tx_2_kind" to "expense",
            "recent_tx_3_title" to "Ajuste", "recent_tx_3_amount" to "\$0",
        )
        val widget = host.render(place(), 170f, 100f)
        val rows = host.rows(widget)
        // Rows keep the stored order 1, 2, 3.
        assertEquals(listOf("Nómina", "Café", "Ajuste"), rows.map { it.text(R.id.tx_item_title) })
        assertEquals("+\$900", rows[0].text(R.id.tx_item_amount))
        val tone = { row: View -> row.findViewById<TextView>(R.id.tx_item_amount).currentTextColor }
        assertEquals(host.context.getColor(R.color.widget_positive), tone(rows[0]))
        assertEquals(host.context.getColor(R.color.widget_negative), tone(rows[1]))
        // Row 3 has no kind, so its amount takes the secondary colour; income is positive and
        // expense is negative.
        assertEquals(host.context.getColor(R.color.widget_text_secondary), tone(rows[2]))
        // Read at run time: the compiler's API-36 jar numbers internal ids otherwise.
        val fillInTag = Class.forName("com.android.internal.R\$id").getField("fillInIntent").getInt(null)
        // A row tap sends the list's template filled in with the row's intent, as the host does.
        val template = widget.findViewById<ListView>(R.id.tx_list).tag as PendingIntent
        // nextStartedActivity removes the intent it returns, so each check sees the activity
        // started by that row's send.
        for (row in rows) {
            val fillIn = row.getTag(fillInTag) as RemoteViews.RemoteResponse
            // The first item of the launch options is the row's fill-in intent, which is merged
            // into the template when it is sent.
            template.send(host.context, 0, fillIn.getLaunchOptions(row).first)
            assertEquals(Uri.parse(WidgetKit.URI_TRANSACTIONS), shadowOf(host.context).nextStartedActivity.data)
        }
        assertEquals(Uri.parse(WidgetKit.URI_TRANSACTIONS), host.tap(widget.findViewById(R.id.tx_header)).data)
        assertEquals(Uri.parse(WidgetKit.URI_TRANSACTIONS), host.tap(widget.findViewById(R.id.tx_empty)).data)
    }

    @Test
    fun signedOutGivesNoRowsAndBlankTitlesAreSkipped() {
        // Not signed in, with title 2 blank, this covers two rules: signed out gives no rows, and
        // blank titles are dropped.
        host.write("recent_tx_count" to 3, "recent_tx_1_title" to "Nómina", "recent_tx_2_title" to " ", "recent_tx_3_title" to "Café")
        val id = place()
        assertEquals(0, host.rows(host.render(id, 170f, 100f)).size)
        // No update call is needed: rows asks the service's factory, which reads the stored data
        // again in onDataSetChanged.
        host.write("auth_signed_in" to true)
        assertEquals(listOf("Nómina", "Café"), host.rows(host.render(id, 170f, 100f)).map { it.text(R.id.tx_item_title) })
    }

    @Test
    fun countIsCappedAtFifteen() {
        // recent_tx_count 20 with 20 titles stored still yields 15 rows.
        host.write("auth_signed_in" to true, "recent_tx_count" to 20)
        for (i in 1..20) host.write("recent_tx_${i}_title" to "Movimiento $i")
        assertEquals(15, host.rows(host.render(place(), 170f, 100f)).size)
    }

    @Test
    fun wideRowsFromAMinimumWidthOf180() {
        host.write("auth_signed_in" to true, "recent_tx_count" to 1, "recent_tx_1_title" to "Café", "recent_tx_1_meta" to "Hoy")
        val id = place()
        // Only the stored min-width option changes between calls; the render size stays 170x100.
        // The row layout follows that option, not the rendered size.
        val row = { minWidth: Int ->
            host.manager.updateAppWidgetOptions(id, Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth) })
            host.rows(host.render(id, 170f, 100f)).single()
        }
        // At 179 the row's layout has no meta view at all; at 180 the wide row shows the meta
        // text.
        assertNull(row(179).findViewById(R.id.tx_item_meta))
        assertEquals("Hoy", row(180).text(R.id.tx_item_meta))
    }
}
