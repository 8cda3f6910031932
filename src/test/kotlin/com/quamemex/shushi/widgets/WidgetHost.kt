package com.quamemex.shushi.widgets

import android.app.Application
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.RemoteViewsAdapter
import android.widget.TextView

import com.android.internal.widget.IRemoteViewsFactory
import com.quamemex.shushi.R

import es.antonborri.home_widget.HomeWidgetPlugin

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The home screen's part in the tests: stores widget data, places, renders and taps widgets. */
class WidgetHost {
    /** The six widgets with the layouts that their infos start them with. */
    val widgets = listOf(
        AiShortcutWidgetProvider::class.java to R.layout.widget_ai_compact,
        BudgetWidgetProvider::class.java to R.layout.widget_budget_compact,
        CapturesWidgetProvider::class.java to R.layout.widget_captures_compact,
        NetWorthWidgetProvider::class.java to R.layout.widget_net_worth_compact,
        GmfWidgetProvider::class.java to R.layout.widget_gmf_compact,
        RecentTxWidgetProvider::class.java to R.layout.widget_recent_tx_compact,
    )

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

    /** The list's rows as the host gets them: the service's factory for the list's adapter intent. */
    fun rows(widget: View): List<View> {
        // The list keeps its adapter aside until the service connects, as a host's list does.
        val adapter = ReflectionHelpers.getField<RemoteViewsAdapter>(widget.findViewById<ListView>(R.id.tx_list), "mRemoteAdapter")
        val intent = adapter.remoteViewsServiceIntent
        val service = Robolectric.buildService(RecentTxWidgetService::class.java, intent).create().get()
        val factory = IRemoteViewsFactory.Stub.asInterface(service.onBind(intent))
        factory.onDataSetChanged()
        val rows = (0 until factory.count).map { factory.getViewAt(it).apply(context, FrameLayout(context)) }
        // Drops the service's cached factory, as a host does when it lets the list go.
        factory.onDestroy(intent)
        return rows
    }

    /** Taps [view], or the first view in it that takes a tap, and returns the activity intent it started. */
    fun tap(view: View): Intent {
        tapTarget(view)!!.performClick()
        return shadowOf(context).nextStartedActivity
    }

    private fun tapTarget(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tapTarget(view.getChildAt(it)) }
        else -> null
    }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun View.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE
