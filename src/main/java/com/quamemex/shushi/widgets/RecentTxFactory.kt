package com.quamemex.shushi.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.quamemex.shushi.R

import es.antonborri.home_widget.HomeWidgetPlugin

/**
 * Collection adapter for the Transactions widget's list.
 *
 * Each row inflates [R.layout.widget_recent_tx_item] — or the wide row
 * once the host reports a minimum width of ≥ 180 dp (height is not
 * checked) — and carries a fill-in intent that lands on Transactions.
 */
internal class RecentTxFactory(
    private val context: Context,
    intent: Intent,
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Read once per factory; without a valid id, measureWide always reports narrow.
     */
    private val appWidgetId = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID,
    )

    private val rows = mutableListOf<Row>()

    // Whether rows use the wide layout, from the last measured width.
    private var useWideRow = false

    override fun onCreate() {
        // Data arrives via HomeWidget prefs in onDataSetChanged().
    }

    override fun onDataSetChanged() {
        // Cleared first so a signed-out or empty refresh leaves no stale rows, and the host falls
        // back to the empty view.
        rows.clear()
        val data = HomeWidgetPlugin.getData(context)
        val signedIn = data.getBoolean(WidgetKeys.SIGNED_IN, false)
        // Caps the list at 15 published slots; a negative count reads as 0 and yields no rows.
        val count = data.getInt(WidgetKeys.TX_COUNT, 0).coerceIn(0, WidgetKeys.TX_MAX_ROWS)
        // Re-read the width on every refresh so rows follow resizes.
        useWideRow = measureWide()
        if (!signedIn) return  // host shows the empty view
        for (i in 1..count) {
            val title = data.getString(WidgetKeys.txTitle(i), null)
            // Blank titles are skipped and later rows move up, so getCount can be smaller than the
            // stored count.
            if (title.isNullOrBlank()) continue
            rows += Row(
                title = title,
                amount = data.getString(WidgetKeys.txAmount(i), "") ?: "",
                meta = data.getString(WidgetKeys.txMeta(i), "") ?: "",
                tone = toneOf(data.getString(WidgetKeys.txKind(i), null)),
            )
        }
    }

    // Wide rows once the widget's minimum width reaches 180 dp; an unknown
    // widget id or missing options read as narrow.
    private fun measureWide(): Boolean {
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return false
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
            ?: return false
        // The host reports width in dp. A missing key reads 0, which means narrow: for example,
        // 179 is narrow and 180 is wide.
        return options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0) >= WIDE_ROW_MIN_WIDTH_DP
    }

    private fun toneOf(kind: String?): MoneyTone = when (kind) {
        "income" -> MoneyTone.INCOME
        "expense" -> MoneyTone.EXPENSE
        else -> MoneyTone.NEUTRAL
    }

    override fun onDestroy() {
        rows.clear()
    }

    override fun getCount(): Int = rows.size

    override fun getViewAt(position: Int): RemoteViews {
        val row = rows[position]
        val layoutId = if (useWideRow) R.layout.widget_recent_tx_item_wide
            else R.layout.widget_recent_tx_item
        return RemoteViews(context.packageName, layoutId).apply {
            setTextViewText(R.id.tx_item_title, row.title)
            setTextViewText(R.id.tx_item_amount, row.amount)
            setTextColor(R.id.tx_item_amount, WidgetKit.toneColor(context, row.tone))
            // Only the wide row shows the meta line.
            if (useWideRow) setTextViewText(R.id.tx_item_meta, row.meta)
            WidgetKit.bindToneAvatar(
                context, this, R.id.tx_item_circle, R.id.tx_item_icon, row.tone,
            )
            // Whole row → the Transactions tab (fill-in completes the host's
            // launch template).
            setOnClickFillInIntent(
                R.id.tx_item_root,
                Intent().setData(Uri.parse(WidgetKit.URI_TRANSACTIONS)),
            )
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    // Two layouts (narrow + wide) as distinct types.
    override fun getViewTypeCount(): Int = 2
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    private data class Row(
        val title: String,
        val amount: String,
        val meta: String,
        val tone: MoneyTone,
    )

    private companion object {
        const val WIDE_ROW_MIN_WIDTH_DP = 180
    }
}
