/*
 * Tests the home screen paths through the six widgets. The first test checks that tapping each
 * widget resolves to and starts MainActivity with that widget's URI. The second checks that an
 * options-changed broadcast re-renders a widget from data that is already stored. JUnit builds a
 * new instance for each test, so each test gets its own WidgetHost.
 */
package com.quamemex.shushi

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.quamemex.shushi.widgets.BudgetWidgetProvider
import com.quamemex.shushi.widgets.WidgetHost
import com.quamemex.shushi.widgets.WidgetKit
import com.quamemex.shushi.widgets.text

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val host = WidgetHost()

    @Test
    fun eachWidgetTapStartsMainActivityWithItsUri() {
        val uris = listOf(
            WidgetKit.URI_AI, WidgetKit.URI_BUDGETS, WidgetKit.URI_CAPTURES,
            WidgetKit.URI_NET_WORTH, WidgetKit.URI_GMF, WidgetKit.URI_TRANSACTIONS,
        )
        // zip pairs by position, so the order of uris must match the order of host.widgets: AI,
        // budget, captures, net worth, GMF, then transactions.
        for ((widget, uri) in host.widgets.zip(uris)) {
            val tap = host.tap(host.render(host.place(widget.first, widget.second), 260f, 200f))
            // The !! makes the test fail at once if no activity in the package matches the tap
            // intent.
            val resolved = host.context.packageManager.resolveActivity(tap, 0)!!.activityInfo
            assertEquals(MainActivity::class.java.name, resolved.name)
            // Launching MainActivity with the tap intent checks that the started activity still
            // carries the widget's data URI.
            val started = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
            assertEquals(Uri.parse(uri), started.intent.data)
        }
    }

    @Test
    fun newSizeReRendersFromStoredData() {
        val id = host.place(BudgetWidgetProvider::class.java, R.layout.widget_budget_compact)
        // The data is written after placing, so the render made by onUpdate at placement had no
        // budget. Only the re-render from the broadcast below can show "Mercado".
        host.write("auth_signed_in" to true, "budget_exists" to true, "budget_name" to "Mercado")
        val options = Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 240) }
        // The broadcast goes straight to the provider's onReceive rather than through the manager.
        // The test then depends only on how the provider handles ACTION_APPWIDGET_OPTIONS_CHANGED.
        shadowOf(host.manager).getAppWidgetProviderFor(id).onReceive(
            host.context,
            Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options),
        )
        assertEquals("Mercado", host.render(id, 240f, 190f).text(R.id.budget_name))
    }
}
