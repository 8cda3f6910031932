package com.quamemex.shushi.widgets

import android.app.Application
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView

import es.antonborri.home_widget.HomeWidgetPlugin

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The home screen's part in the tests: stores widget data, places, renders and taps widgets. */
class WidgetHost {
    val context: Application = RuntimeEnvironment.getApplication()
    val manager: AppWidgetManager = AppWidgetManager.getInstance(context)
    val data = HomeWidgetPlugin.getData(context)

    /** Writes [values] as the Flutter side does: booleans, ints and strings. */
    fun write(vararg values: Pair<String, Any>) {
        val editor = data.edit()
        for ((key, value) in values) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.commit()
    }

    /** Places a widget of [provider]; its onUpdate runs. */
    fun place(provider: Class<out AppWidgetProvider>, initialLayout: Int): Int =
        shadowOf(manager).createWidget(provider, initialLayout)

    /** Sends the update broadcast to the widget's provider again. */
    fun update(id: Int) = shadowOf(manager).getAppWidgetProviderFor(id).onUpdate(context, manager, intArrayOf(id))

    /** The widget's last views as the host applies them at [widthDp] x [heightDp]. */
    fun render(id: Int, widthDp: Float, heightDp: Float): View {
        val info = ReflectionHelpers.getField<Map<Int, Any>>(shadowOf(manager), "widgetInfos").getValue(id)
        val views = ReflectionHelpers.getField<RemoteViews>(info, "lastRemoteViews")
        return views.apply(context, AppWidgetHostView(context), null, SizeF(widthDp, heightDp))
    }

    /** Taps [view] and returns the intent of the activity that the tap started. */
    fun tap(view: View): Intent {
        view.performClick()
        return shadowOf(context).nextStartedActivity
    }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun View.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE
