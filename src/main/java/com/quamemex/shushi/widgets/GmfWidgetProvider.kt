/*
 * Fills the GMF widget's RemoteViews from shared preferences. bind sets the tap intent, then
 * either shows a status message through showState, or shows the paid amount and month and hands
 * the quota block to bindQuota. Both paths switch the same view ids, so each bind sets the
 * visibility of every view the other path may have hidden.
 */
package com.quamemex.shushi.widgets

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews

import com.quamemex.shushi.R

/**
 * GMF tax widget: the tax paid this month plus the exempt-quota progress
 * bar ("used of cap", 80%+ warn, 100%+ over); the wide size adds the
 * volume and transaction count.
 */
class GmfWidgetProvider : ResponsiveWidgetProvider() {

    /**
     * Each size has a minimum width and height in dp and one layout; widths step up through 100,
     * 170 and 240.
     */
    override val variants = listOf(
        SizeVariant(WidgetSize.COMPACT, minWidthDp = 100, minHeightDp = 36, layoutRes = R.layout.widget_gmf_compact),
        SizeVariant(WidgetSize.MEDIUM, minWidthDp = 170, minHeightDp = 110, layoutRes = R.layout.widget_gmf_medium),
        SizeVariant(WidgetSize.WIDE, minWidthDp = 240, minHeightDp = 200, layoutRes = R.layout.widget_gmf_wide),
    )

    override fun bind(
        context: Context,
        views: RemoteViews,
        variant: SizeVariant,
        data: SharedPreferences,
        appWidgetId: Int,
    ) {
        // This is set before the state checks, so the tile opens the GMF screen even while signed
        // out or syncing.
        views.setOnClickPendingIntent(
            R.id.gmf_root,
            WidgetKit.launchIntent(context, WidgetKit.URI_GMF, REQUEST_CODE),
        )

        val signedIn = data.getBoolean(WidgetKeys.SIGNED_IN, false)
        val exists = data.getBoolean(WidgetKeys.GMF_EXISTS, false)
        // Signed-out wins over syncing, so with both flags false the user sees the signed-out
        // message.
        if (!signedIn) { showState(context, views, R.string.widget_signed_out); return }
        if (!exists) { showState(context, views, R.string.widget_syncing); return }

        // Undoes the hiding that showState did on an earlier bind.
        views.setViewVisibility(R.id.gmf_state, View.GONE)
        views.setViewVisibility(R.id.gmf_header, View.VISIBLE)
        views.setViewVisibility(R.id.gmf_paid, View.VISIBLE)
        views.setViewVisibility(R.id.gmf_paid_caption, View.VISIBLE)
        // A missing key shows as empty text, not as a placeholder.
        views.setTextViewText(R.id.gmf_paid, data.getString(WidgetKeys.GMF_PAID, "").orEmpty())
        views.setTextViewText(R.id.gmf_month, data.getString(WidgetKeys.GMF_MONTH, "").orEmpty())

        bindQuota(views, data)

        // Smaller sizes never touch the detail views.
        if (variant.size == WidgetSize.WIDE) {
            views.setViewVisibility(R.id.gmf_detail_block, View.VISIBLE)
            views.setViewVisibility(R.id.gmf_divider, View.VISIBLE)
            views.setTextViewText(R.id.gmf_volume, data.getString(WidgetKeys.GMF_VOLUME, "").orEmpty())
            views.setTextViewText(R.id.gmf_tx_count, data.getString(WidgetKeys.GMF_TX_COUNT, "").orEmpty())
        }
    }

    /**
     * The percent defaults to -1 when it is not stored. The quota block needs both the exempt flag
     * and a percent of 0 or more. The no-exempt note shows only when the flag is false, so a
     * flagged account with no percent shows neither.
     */
    private fun bindQuota(views: RemoteViews, data: SharedPreferences) {
        val hasExempt = data.getBoolean(WidgetKeys.GMF_HAS_EXEMPT, false)
        val percent = data.getInt(WidgetKeys.GMF_QUOTA_PERCENT, -1)
        val showQuota = hasExempt && percent >= 0
        views.setViewVisibility(R.id.gmf_quota_block, if (showQuota) View.VISIBLE else View.GONE)
        views.setViewVisibility(
            R.id.gmf_no_exempt,
            if (hasExempt) View.GONE else View.VISIBLE,
        )
        if (!showQuota) return

        val used = data.getString(WidgetKeys.GMF_QUOTA_USED, "").orEmpty()
        val limit = data.getString(WidgetKeys.GMF_QUOTA_LIMIT, "").orEmpty()
        views.setTextViewText(R.id.gmf_quota_split, "$used de $limit")

        // Pick the bar that matches the tone; hide the other two.
        val activeBar = when {
            // At 100 or more the over bar is used, from 80 to 99 the warn bar, and below 80 the ok
            // bar; a percent of 85 picks warn.
            percent >= 100 -> R.id.gmf_progress_over
            percent >= 80 -> R.id.gmf_progress_warn
            else -> R.id.gmf_progress_ok
        }
        for (barId in BAR_IDS) {
            views.setViewVisibility(barId, if (barId == activeBar) View.VISIBLE else View.GONE)
        }
        // The max is 100 and the value is clamped, so a percent of 130 draws a full over bar.
        views.setProgressBar(activeBar, 100, percent.coerceIn(0, 100), false)
    }

    private fun showState(context: Context, views: RemoteViews, messageRes: Int) {
        views.setTextViewText(R.id.gmf_state, context.getString(messageRes))
        views.setViewVisibility(R.id.gmf_state, View.VISIBLE)
        views.setViewVisibility(R.id.gmf_paid, View.GONE)
        views.setViewVisibility(R.id.gmf_paid_caption, View.GONE)
        views.setViewVisibility(R.id.gmf_quota_block, View.GONE)
        views.setViewVisibility(R.id.gmf_no_exempt, View.GONE)
        views.setViewVisibility(R.id.gmf_divider, View.GONE)
        views.setViewVisibility(R.id.gmf_detail_block, View.GONE)
    }

    private companion object {
        /**
         * The request code passed to launchIntent is distinct from the other providers' 1001 and
         * 1020.
         */
        const val REQUEST_CODE = 1030
        val BAR_IDS = intArrayOf(
            R.id.gmf_progress_ok,
            R.id.gmf_progress_warn,
            R.id.gmf_progress_over,
        )
    }
}
