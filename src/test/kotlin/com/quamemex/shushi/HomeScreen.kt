package com.quamemex.shushi

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quamemex.shushi.widgets.RecentTxWidgetProvider
import com.quamemex.shushi.widgets.WidgetHost

import java.io.File

import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in its host, Robolectric, and shows the home screen: the README's start command
 * (`-Dtest=HomeScreen`; the plain test run leaves it out). It writes the widget data from
 * `widgets.data` as the Flutter side does, places the six widgets, renders each at `widgets.size`
 * dp and prints its visible texts and where a tap on it leads.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreen {
    private val host = WidgetHost()

    @Test
    fun start() {
        val launch = host.context.packageManager.getLaunchIntentForPackage(host.context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        println("Started ${activity.componentName.className}")

        val json = JSONObject(File(System.getProperty("widgets.data", "example/widgets.json")).readText())
        host.write(*json.keys().asSequence().map { it to json.get(it) }.toList().toTypedArray())
        val (width, height) = System.getProperty("widgets.size", "260x200").split("x").map { it.toFloat() }

        for ((provider, layout) in host.widgets) {
            val widget = host.render(host.place(provider, layout), width, height)
            println("\n${provider.simpleName} at ${width.toInt()}x${height.toInt()} dp")
            val rows = if (provider == RecentTxWidgetProvider::class.java) host.rows(widget) else emptyList()
            // A list with rows hides its empty view, as the host's list does once its service answers.
            if (rows.isNotEmpty()) widget.findViewById<View>(R.id.tx_empty).visibility = View.GONE
            println("  " + texts(widget).joinToString(" | "))
            for (row in rows) println("  row: " + texts(row).joinToString(" | "))
            println("  tap: " + opens(host.tap(widget)))
        }
    }

    private fun opens(intent: Intent): String {
        val target = host.context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: "nothing"
        return "$target ${intent.data}"
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
