/*
 * Renders a budget widget from values already formatted and stored in shared data: name, period,
 * remaining amount, spent and limit text, a percent and a state string. bind sets the tap target
 * first. It then either collapses to a single message through showState, or re-shows and fills the
 * main views, picks one of three progress bars by state and, on the wide size only, fills up to
 * BUDGET_MAX_OTHERS extra rows. The state strings "over" and "warn" drive both the bar choice and
 * the text color, and anything else is treated as "ok".
 */
package com.quamemex.shushi.widgets

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews

import com.quamemex.shushi.R

/**
 * Budget widget — remaining headline, state-colored progress bar, and (on wide)
 * a list of up to three other budgets. Tapping opens the budget detail (or the
 * budgets list when none is selected).
 */
class BudgetWidgetProvider : ResponsiveWidgetProvider() {

    override val variants = listOf(
        SizeVariant(WidgetSize.COMPACT, 100, 36, R.layout.widget_budget_compact),
        SizeVariant(WidgetSize.MEDIUM, 170, 100, R.layout.widget_budget_medium),
        SizeVariant(WidgetSize.WIDE, 240, 190, R.layout.widget_budget_wide),
    )

    override fun bind(
        context: Context,
        views: RemoteViews,
        variant: SizeVariant,
        data: SharedPreferences,
        appWidgetId: Int,
    ) {
        // Missing keys read as signed out and no budget, so a fresh install shows a state message.
        val signedIn = data.getBoolean(WidgetKeys.SIGNED_IN, false)
        val exists = data.getBoolean(WidgetKeys.BUDGET_EXISTS, false)
        val budgetId = data.getString(WidgetKeys.BUDGET_ID, "").orEmpty()

        // With a budget id, tapping deep-links to that budget's detail, e.g. id abc gives a path
        // ending in budget/abc; an empty id opens the budgets list instead.
        views.setOnClickPendingIntent(
            R.id.budget_root,
            WidgetKit.launchIntent(
                context,
                if (budgetId.isNotEmpty()) "io.shushi.app://budget/$budgetId" else WidgetKit.URI_BUDGETS,
                REQUEST_CODE,
            ),
        )

        // Signed-out is checked first, so it wins over the empty message; both return after the
        // tap target has already been set.
        if (!signedIn) { showState(context, views, R.string.widget_signed_out); return }
        if (!exists) { showState(context, views, R.string.widget_budget_empty); return }

        // Hide the state line, show the main stack.
        views.setViewVisibility(R.id.budget_state, View.GONE)
        // These views, and the ones below, are made visible again because an earlier showState
        // render may have hidden them.
        views.setViewVisibility(R.id.budget_header, View.VISIBLE)
        views.setViewVisibility(R.id.budget_bar_stack, View.VISIBLE)

        views.setTextViewText(R.id.budget_name, data.getString(WidgetKeys.BUDGET_NAME, "").orEmpty())
        views.setTextViewText(R.id.budget_period, data.getString(WidgetKeys.BUDGET_PERIOD, "").orEmpty())

        // Headline: remaining (or "over by") + caption, and the spent/limit split.
        val isOver = data.getBoolean(WidgetKeys.BUDGET_IS_OVER, false)
        views.setViewVisibility(R.id.budget_remaining, View.VISIBLE)
        views.setTextViewText(R.id.budget_remaining, data.getString(WidgetKeys.BUDGET_REMAINING, "").orEmpty())
        views.setViewVisibility(R.id.budget_remaining_caption, View.VISIBLE)
        views.setTextViewText(
            R.id.budget_remaining_caption,
            context.getString(
                if (isOver) R.string.widget_budget_over_suffix else R.string.widget_budget_remaining_suffix,
            ),
        )
        val spent = data.getString(WidgetKeys.BUDGET_SPENT, "").orEmpty()
        val limit = data.getString(WidgetKeys.BUDGET_LIMIT, "").orEmpty()
        views.setViewVisibility(R.id.budget_split, View.VISIBLE)
        // For example, spent "120" and limit "500" render as "120 de 500"; the separator is fixed
        // in code, not taken from a string resource.
        views.setTextViewText(R.id.budget_split, "$spent de $limit")

        // State-colored progress bar (one of the three determinate bars).
        val state = data.getString(WidgetKeys.BUDGET_STATE, "ok").orEmpty()
        // Clamped to the bar's 0–100 range, e.g. 130 shows as 100 and -5 as 0; the percent label
        // is read separately and is not clamped.
        val percent = data.getInt(WidgetKeys.BUDGET_PERCENT, 0).coerceIn(0, 100)
        bindBar(views, state, percent)
        views.setViewVisibility(R.id.budget_percent, View.VISIBLE)
        views.setTextViewText(R.id.budget_percent, data.getString(WidgetKeys.BUDGET_PERCENT_LABEL, "").orEmpty())
        // The percent text takes the same state color as the bar.
        views.setTextColor(R.id.budget_percent, context.getColor(stateColor(state)))

        // The other sizes skip the extra rows entirely.
        if (variant.size == WidgetSize.WIDE) bindOthers(context, views, data)
    }

    /** Show only the progress bar matching [state]; the others stay hidden. */
    private fun bindBar(views: RemoteViews, state: String, percent: Int) {
        // Any state other than "over" or "warn", including the "ok" default, selects the ok bar.
        val active = when (state) {
            "over" -> R.id.budget_progress_over
            "warn" -> R.id.budget_progress_warn
            else -> R.id.budget_progress_ok
        }
        // Hiding every non-matching bar stops a bar from an earlier state staying visible after
        // the state changes.
        for (id in BAR_IDS) {
            views.setViewVisibility(id, if (id == active) View.VISIBLE else View.GONE)
        }
        // Only the visible bar gets a value, out of a fixed max of 100, as a determinate bar.
        views.setProgressBar(active, 100, percent, false)
    }

    private fun bindOthers(context: Context, views: RemoteViews, data: SharedPreferences) {
        // The stored count is clamped, so e.g. 7 becomes BUDGET_MAX_OTHERS; zero hides both the
        // block and its divider.
        val count = data.getInt(WidgetKeys.BUDGET_OTHERS_COUNT, 0).coerceIn(0, WidgetKeys.BUDGET_MAX_OTHERS)
        if (count == 0) {
            views.setViewVisibility(R.id.budget_others_block, View.GONE)
            views.setViewVisibility(R.id.budget_others_divider, View.GONE)
            return
        }
        views.setViewVisibility(R.id.budget_others_block, View.VISIBLE)
        views.setViewVisibility(R.id.budget_others_divider, View.VISIBLE)
        // Walks every slot rather than just count, so rows beyond count or with a blank name are
        // hidden instead of keeping content from a previous render; e.g. count 2 with a blank
        // second name shows only row 1.
        for (i in 1..WidgetKeys.BUDGET_MAX_OTHERS) {
            val name = data.getString(WidgetKeys.budgetOtherName(i), null)
            if (i > count || name.isNullOrBlank()) {
                views.setViewVisibility(otherRowId(i), View.GONE)
                continue
            }
            views.setViewVisibility(otherRowId(i), View.VISIBLE)
            views.setTextViewText(otherNameId(i), name)
            val percentLabel = data.getString(WidgetKeys.budgetOtherLabel(i), "").orEmpty()
            val state = data.getString(WidgetKeys.budgetOtherState(i), "ok").orEmpty()
            views.setTextViewText(otherPercentId(i), percentLabel)
            views.setTextColor(otherPercentId(i), context.getColor(stateColor(state)))
        }
    }

    /**
     * Returns a color resource id, not a resolved color; callers resolve it with context.getColor.
     */
    private fun stateColor(state: String): Int = when (state) {
        "over" -> R.color.widget_negative
        "warn" -> R.color.widget_warning
        else -> R.color.widget_primary
    }

    /** Collapse to a single centered state line when nothing's renderable. */
    private fun showState(context: Context, views: RemoteViews, messageRes: Int) {
        // Also hides the others block, so the message stands alone on every size.
        views.setTextViewText(R.id.budget_state, context.getString(messageRes))
        views.setViewVisibility(R.id.budget_state, View.VISIBLE)
        views.setViewVisibility(R.id.budget_header, View.GONE)
        views.setViewVisibility(R.id.budget_remaining, View.GONE)
        views.setViewVisibility(R.id.budget_remaining_caption, View.GONE)
        views.setViewVisibility(R.id.budget_bar_stack, View.GONE)
        views.setViewVisibility(R.id.budget_split, View.GONE)
        views.setViewVisibility(R.id.budget_percent, View.GONE)
        views.setViewVisibility(R.id.budget_others_block, View.GONE)
        views.setViewVisibility(R.id.budget_others_divider, View.GONE)
    }

    /**
     * Slots 1 and 2 map to their own rows; any other index maps to row 3.
     */
    private fun otherRowId(i: Int): Int = when (i) {
        1 -> R.id.budget_other_1_row
        2 -> R.id.budget_other_2_row
        else -> R.id.budget_other_3_row
    }

    private fun otherNameId(i: Int): Int = when (i) {
        1 -> R.id.budget_other_1_name
        2 -> R.id.budget_other_2_name
        else -> R.id.budget_other_3_name
    }

    private fun otherPercentId(i: Int): Int = when (i) {
        1 -> R.id.budget_other_1_percent
        2 -> R.id.budget_other_2_percent
        else -> R.id.budget_other_3_percent
    }

    private companion object {
        /**
         * Distinct from the other widgets' request codes.
         */
        const val REQUEST_CODE = 1007

        /** The three determinate bars; only the state-matching one is visible. */
        val BAR_IDS = intArrayOf(
            R.id.budget_progress_ok,
            R.id.budget_progress_warn,
            R.id.budget_progress_over,
        )
    }
}
