package com.quamemex.shushi.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViewsService

/**
 * Serves the Transactions widget's list: one [RecentTxFactory] per widget.
 */
class RecentTxWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        RecentTxFactory(applicationContext, intent)

    companion object {
        /**
         * Adapter intent for [appWidgetId]. The data URI makes each widget's intent distinct, so the
         * host binds a factory per widget instead of sharing one.
         */
        fun intentFor(context: Context, appWidgetId: Int): Intent =
            Intent(context, RecentTxWidgetService::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .setData(Uri.parse("io.shushi.app://widgets/recent_tx/$appWidgetId"))
    }
}
