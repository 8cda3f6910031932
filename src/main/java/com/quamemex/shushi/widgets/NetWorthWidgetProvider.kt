/*
 * Fills the net-worth widget's RemoteViews from shared preferences. bind sets the tap intent, then
 * uses showState when the user is signed out or no amount is stored. Otherwise it shows the
 * amount, lets bindTrend style or hide the chip, and shows or hides the liquid row. On the wide
 * size it also lets bindAccounts fill the account rows. rowId, dotId, nameId and balanceId map a
 * slot number to its view ids.
 */
package com.quamemex.shushi.widgets

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews

import com.quamemex.shushi.R

/**
 * Net-worth widget: the amount with an optional trend chip and liquid row;
 * the wide size adds up to four account balances.
 */
class NetWorthWidgetProvider : ResponsiveWidgetProvider() {

    /**
     * The widths match the other widgets; the heights here are 36, 100 and 180 dp.
     */
    override val variants = listOf(
        SizeVariant(WidgetSize.COMPACT, minWidthDp = 100, minHeightDp = 36, layoutRes = R.layout.widget_net_worth_compact),
        SizeVariant(WidgetSize.MEDIUM, minWidthDp = 170, minHeightDp = 100, layoutRes = R.layout.widget_net_worth_medium),
        SizeVariant(WidgetSize.WIDE, minWidthDp = 240, minHeightDp = 180, layoutRes = R.layout.widget_net_worth_wide),
    )

    override fun bind(
        context: Context,
        views: RemoteViews,
        variant: SizeVariant,
        data: SharedPreferences,
        appWidgetId: Int,
    ) {
        // Whole tile opens the Accounts tab.
        views.setOnClickPendingIntent(
            R.id.nw_root,
            WidgetKit.launchIntent(context, WidgetKit.URI_NET_WORTH, REQUEST_CODE),
        )

        val signedIn = data.getBoolean(WidgetKeys.SIGNED_IN, false)
        // A null or blank amount is read as not yet synced, not as zero.
        val amount = data.getString(WidgetKeys.NW_AMOUNT, null)

        // The branches are checked in order, so signed-out wins over syncing.
        when {
            !signedIn -> showState(context, views, R.string.widget_signed_out)
            amount.isNullOrBlank() -> showState(context, views, R.string.widget_syncing)
            else -> {
                // Data path: amount + optional trend chip + liquid caption.
                views.setViewVisibility(R.id.nw_state, View.GONE)
                // Shows again the amount that showState hides.
                views.setViewVisibility(R.id.nw_amount, View.VISIBLE)
                views.setTextViewText(R.id.nw_amount, amount)

                bindTrend(context, views, data)

                val liquid = data.getString(WidgetKeys.NW_LIQUID, null)
                // A blank liquid value hides the whole row instead of showing it empty.
                if (liquid.isNullOrBlank()) {
                    views.setViewVisibility(R.id.nw_liquid_row, View.GONE)
                } else {
                    views.setViewVisibility(R.id.nw_liquid_row, View.VISIBLE)
                    views.setTextViewText(R.id.nw_liquid_value, liquid)
                }

                // Other sizes leave the account views as their layout has them.
                if (variant.size == WidgetSize.WIDE) bindAccounts(context, views, data)
            }
        }
    }

    /**
     * The chip and caption show only when a percent label exists and the trend is not "none".
     * "none" is also the default when no trend is stored. "up" and "down" pick the positive and
     * negative styling; any other value, such as "flat" or an unknown string, falls to the neutral
     * set.
     */
    private fun bindTrend(context: Context, views: RemoteViews, data: SharedPreferences) {
        val label = data.getString(WidgetKeys.NW_PERCENT, null)
        val trend = data.getString(WidgetKeys.NW_TREND, "none")
        if (trend == "none" || label.isNullOrBlank()) {
            views.setViewVisibility(R.id.nw_trend_chip, View.GONE)
            views.setViewVisibility(R.id.nw_caption, View.GONE)
            return
        }
        views.setViewVisibility(R.id.nw_trend_chip, View.VISIBLE)
        views.setViewVisibility(R.id.nw_caption, View.VISIBLE)
        views.setTextViewText(R.id.nw_trend_text, label)

        // Chip pill, arrow glyph and text color follow the trend direction.
        val (icon, pill, tone) = when (trend) {
            "up" -> Triple(
                R.drawable.ic_widget_trend_up,
                R.drawable.widget_pill_positive,
                R.color.widget_positive,
            )
            "down" -> Triple(
                R.drawable.ic_widget_trend_down,
                R.drawable.widget_pill_negative,
                R.color.widget_negative,
            )
            else -> Triple(
                R.drawable.ic_widget_trend_flat,
                R.drawable.widget_pill_neutral,
                R.color.widget_text_secondary,
            )
        }
        // setInt calls the chip view's setBackgroundResource by name to swap the pill drawable.
        views.setInt(R.id.nw_trend_chip, "setBackgroundResource", pill)
        views.setImageViewResource(R.id.nw_trend_icon, icon)
        // The arrow and the label get the same resolved color int, so they always match.
        views.setInt(R.id.nw_trend_icon, "setColorFilter", context.getColor(tone))
        views.setTextColor(R.id.nw_trend_text, context.getColor(tone))
    }

    /**
     * The stored count is clamped to 0..NW_MAX_ACCOUNTS, and zero hides the block and the divider.
     * The loop walks every slot, not just count, so rows left from a larger earlier count get
     * hidden: with count 2, slots 1 and 2 bind and the rest go GONE. A slot inside count with a
     * blank name is hidden as well, while a missing balance shows as empty text.
     */
    private fun bindAccounts(context: Context, views: RemoteViews, data: SharedPreferences) {
        // Up to four account rows.
        val count = data.getInt(WidgetKeys.NW_ACCOUNT_COUNT, 0).coerceIn(0, WidgetKeys.NW_MAX_ACCOUNTS)
        if (count == 0) {
            views.setViewVisibility(R.id.nw_accounts_block, View.GONE)
            views.setViewVisibility(R.id.nw_divider, View.GONE)
            return
        }
        views.setViewVisibility(R.id.nw_accounts_block, View.VISIBLE)
        views.setViewVisibility(R.id.nw_divider, View.VISIBLE)
        val density = context.resources.displayMetrics.density
        for (i in 1..WidgetKeys.NW_MAX_ACCOUNTS) {
            val rowId = rowId(i)
            if (i > count) {
                views.setViewVisibility(rowId, View.GONE)
                continue
            }
            val name = data.getString(WidgetKeys.nwAccountName(i), null)
            val balance = data.getString(WidgetKeys.nwAccountBalance(i), null)
            if (name.isNullOrBlank()) {
                views.setViewVisibility(rowId, View.GONE)
            } else {
                views.setViewVisibility(rowId, View.VISIBLE)
                views.setTextViewText(nameId(i), name)
                views.setTextViewText(balanceId(i), balance.orEmpty())
                val color = data.getString(WidgetKeys.nwAccountColor(i), null)
                // The dot bitmap is built from the stored color string, which may be null,
                // together with the screen density.
                views.setImageViewBitmap(dotId(i), WidgetKit.accountDot(color, 9, density))
            }
        }
    }

    /**
     * Hides every data view so only the message remains; the data path must show again each view
     * it uses.
     */
    private fun showState(context: Context, views: RemoteViews, messageRes: Int) {
        views.setTextViewText(R.id.nw_state, context.getString(messageRes))
        views.setViewVisibility(R.id.nw_state, View.VISIBLE)
        views.setViewVisibility(R.id.nw_amount, View.GONE)
        views.setViewVisibility(R.id.nw_trend_chip, View.GONE)
        views.setViewVisibility(R.id.nw_caption, View.GONE)
        views.setViewVisibility(R.id.nw_liquid_row, View.GONE)
        views.setViewVisibility(R.id.nw_divider, View.GONE)
        views.setViewVisibility(R.id.nw_accounts_block, View.GONE)
    }

    /**
     * Any slot other than 1, 2 or 3 maps to the fourth row; dotId, nameId and balanceId follow the
     * same scheme.
     */
    private fun rowId(i: Int) = when (i) {
        1 -> R.id.nw_acc_1_row; 2 -> R.id.nw_acc_2_row
        3 -> R.id.nw_acc_3_row; else -> R.id.nw_acc_4_row
    }

    private fun dotId(i: Int) = when (i) {
        1 -> R.id.nw_acc_1_dot; 2 -> R.id.nw_acc_2_dot
        3 -> R.id.nw_acc_3_dot; else -> R.id.nw_acc_4_dot
    }

    private fun nameId(i: Int) = when (i) {
        1 -> R.id.nw_acc_1_name; 2 -> R.id.nw_acc_2_name
        3 -> R.id.nw_acc_3_name; else -> R.id.nw_acc_4_name
    }

    private fun balanceId(i: Int) = when (i) {
        1 -> R.id.nw_acc_1_balance; 2 -> R.id.nw_acc_2_balance
        3 -> R.id.nw_acc_3_balance; else -> R.id.nw_acc_4_balance
    }

    private companion object {
        /**
         * This launch request code is distinct from the GMF widget's 1030 and the transactions
         * widget's 1020.
         */
        const val REQUEST_CODE = 1001
    }
}
