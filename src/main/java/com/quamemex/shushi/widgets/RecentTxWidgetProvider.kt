package com.quamemex.shushi.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.RemoteViews

import com.quamemex.shushi.R

/**
 * Recent-transactions widget — a scrollable list (RemoteViewsService) of
 * the recent transactions published under the `recent_tx_*` keys.
 */
class RecentTxWidgetProvider : ResponsiveWidgetProvider() {

    override val variants = listOf(
        SizeVariant(WidgetSize.COMPACT, minWidthDp = 100, minHeightDp = 100, layoutRes = R.layout.widget_recent_tx_compact),
        SizeVariant(WidgetSize.MEDIUM, minWidthDp = 170, minHeightDp = 100, layoutRes = R.layout.widget_recent_tx_medium),
        SizeVariant(WidgetSize.WIDE, minWidthDp = 240, minHeightDp = 190, layoutRes = R.layout.widget_recent_tx_wide),
    )

    override fun bind(
        context: Context,
        views: RemoteViews,
        variant: SizeVariant,
        data: SharedPreferences,
        appWidgetId: Int,
    ) {
        // The widget id goes into the adapter intent so the factory can read this widget's width.
        views.setRemoteAdapter(R.id.tx_list, RecentTxWidgetService.intentFor(context, appWidgetId))
        views.setEmptyView(R.id.tx_list, R.id.tx_empty)

        // Each row's tap fill-in appends the Transactions route onto this
        // template.
        views.setPendingIntentTemplate(R.id.tx_list, WidgetKit.launchTemplate(context, REQUEST_CODE))

        // Header and the empty view open the Transactions tab; a tap on a
        // row is claimed by the fill-in template instead.
        val open = WidgetKit.launchIntent(context, WidgetKit.URI_TRANSACTIONS, REQUEST_CODE + 1)
        // The header and empty view use REQUEST_CODE + 1 (1021) so their intent stays distinct
        // from the row template's 1020.
        views.setOnClickPendingIntent(R.id.tx_header, open)
        views.setOnClickPendingIntent(R.id.tx_empty, open)
    }

    override fun afterUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Forces the factory's onDataSetChanged to run, re-reading prefs and width after each
        // update.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.tx_list)
    }

    private companion object {
        const val REQUEST_CODE = 1020
    }
}
