/*
 * Renders the captures widget from counts and row values stored in shared data, choosing one of
 * three display states. A waiting message shows when the user is signed out or has no data; an
 * all-clear check shows when nothing is pending; otherwise the pending count shows with an
 * optional badge. bind sets the tap target first and returns early from the first two states after
 * hiding the badge and preview. Only the wide size fills the item preview, where each row's kind
 * picks a MoneyTone through WidgetKit that colors both its avatar and its amount.
 */
package com.quamemex.shushi.widgets

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews

import com.quamemex.shushi.R

/**
 * Captures home-screen widget: the pending-review count, an unparsed-emails or
 * auto-approved badge, and (on wide) up to three captured items.
 *
 * When the user is signed out or has no data yet (captures_exists=false) it
 * shows a "syncing" / signed-out caption instead. Tapping the card opens the
 * pending-review screen.
 */
class CapturesWidgetProvider : ResponsiveWidgetProvider() {

    /**
     * All three layouts must contain the header, badge, list and divider ids, since the early-exit
     * paths hide the badge, list and divider on every size.
     */
    override val variants = listOf(
        SizeVariant(WidgetSize.COMPACT, 100, 36, R.layout.widget_captures_compact),
        SizeVariant(WidgetSize.MEDIUM, 170, 100, R.layout.widget_captures_medium),
        SizeVariant(WidgetSize.WIDE, 240, 190, R.layout.widget_captures_wide),
    )

    override fun bind(
        context: Context,
        views: RemoteViews,
        variant: SizeVariant,
        data: SharedPreferences,
        appWidgetId: Int,
    ) {
        // Set before any branch, so every state opens the pending-review screen.
        views.setOnClickPendingIntent(
            R.id.cap_root,
            WidgetKit.launchIntent(context, WidgetKit.URI_CAPTURES, REQUEST_CODE),
        )

        // Missing keys read as false, so a fresh install lands in the signed-out caption.
        val signedIn = data.getBoolean(WidgetKeys.SIGNED_IN, false)
        val exists = data.getBoolean(WidgetKeys.CAP_EXISTS, false)

        // Nothing to show yet — fall back to the "syncing" / signed-out line.
        if (!signedIn || !exists) {
            views.setImageViewResource(R.id.cap_icon, R.drawable.ic_widget_inbox)
            views.setInt(R.id.cap_icon, "setColorFilter", context.getColor(R.color.widget_text_secondary))
            views.setInt(R.id.cap_icon_circle, "setBackgroundResource", R.drawable.widget_circle_secondary)
            // The count is blanked so that a number from an earlier render does not linger.
            views.setTextViewText(R.id.cap_count, "")
            // Signed in without data shows the syncing text; signed out shows the signed-out text,
            // whatever the exists flag holds.
            val caption =
                if (signedIn) context.getString(R.string.widget_syncing) else context.getString(R.string.widget_signed_out)
            views.setTextViewText(R.id.cap_caption, caption)
            views.setViewVisibility(R.id.cap_badge, View.GONE)
            hidePreview(views)
            return
        }

        val pending = data.getInt(WidgetKeys.CAP_PENDING, 0)
        // Only exactly zero takes the all-clear path; any other value, including a negative one,
        // is shown as a count.
        if (pending == 0) {
            views.setImageViewResource(R.id.cap_icon, R.drawable.ic_widget_check)
            views.setInt(R.id.cap_icon, "setColorFilter", context.getColor(R.color.widget_positive))
            views.setInt(R.id.cap_icon_circle, "setBackgroundResource", R.drawable.widget_circle_positive)
            views.setTextViewText(R.id.cap_count, context.getString(R.string.widget_captures_empty))
            views.setTextViewText(
                R.id.cap_caption,
                context.getString(R.string.widget_captures_empty_hint),
            )
            views.setViewVisibility(R.id.cap_badge, View.GONE)
            hidePreview(views)
            return
        }

        views.setImageViewResource(R.id.cap_icon, R.drawable.ic_widget_inbox)
        views.setInt(R.id.cap_icon, "setColorFilter", context.getColor(R.color.widget_primary))
        views.setInt(R.id.cap_icon_circle, "setBackgroundResource", R.drawable.widget_circle_primary)
        views.setTextViewText(R.id.cap_count, pending.toString())
        // A count of one gets the singular string; any other count is passed as the format
        // argument, e.g. 5 fills the plural text with 5.
        views.setTextViewText(
            R.id.cap_caption,
            if (pending == 1) context.getString(R.string.widget_captures_pending_one)
            else context.getString(R.string.widget_captures_pending_other, pending),
        )

        bindBadge(context, views, data)
        // On compact and medium sizes the preview views are left untouched.
        if (variant.size == WidgetSize.WIDE) bindPreview(context, views, data)
    }

    private fun bindBadge(context: Context, views: RemoteViews, data: SharedPreferences) {
        val unparsed = data.getInt(WidgetKeys.CAP_UNPARSED, 0)
        val autoApproved = data.getInt(WidgetKeys.CAP_AUTO_APPROVED, 0)
        // Unparsed wins over auto-approved: with 2 unparsed and 4 auto-approved, the badge shows
        // the warning pill with 2; when both are zero the badge is hidden.
        when {
            unparsed > 0 -> {
                views.setViewVisibility(R.id.cap_badge, View.VISIBLE)
                // The count is prefixed to the label string by concatenation, not formatted into
                // it.
                views.setTextViewText(R.id.cap_badge, "$unparsed ${context.getString(R.string.widget_captures_unparsed)}")
                views.setInt(R.id.cap_badge, "setBackgroundResource", R.drawable.widget_pill_warning)
                views.setTextColor(R.id.cap_badge, context.getColor(R.color.widget_warning))
            }
            autoApproved > 0 -> {
                views.setViewVisibility(R.id.cap_badge, View.VISIBLE)
                views.setTextViewText(
                    R.id.cap_badge,
                    if (autoApproved == 1) context.getString(R.string.widget_captures_auto_approved_one)
                    else context.getString(R.string.widget_captures_auto_approved_other, autoApproved),
                )
                views.setInt(R.id.cap_badge, "setBackgroundResource", R.drawable.widget_pill_positive)
                views.setTextColor(R.id.cap_badge, context.getColor(R.color.widget_positive))
            }
            else -> views.setViewVisibility(R.id.cap_badge, View.GONE)
        }
    }

    private fun bindPreview(context: Context, views: RemoteViews, data: SharedPreferences) {
        // Clamped to CAP_MAX_ROWS; a stored count of zero hides the list and the divider.
        val count = data.getInt(WidgetKeys.CAP_COUNT, 0).coerceIn(0, WidgetKeys.CAP_MAX_ROWS)
        if (count == 0) {
            hidePreview(views)
            return
        }
        views.setViewVisibility(R.id.cap_list, View.VISIBLE)
        views.setViewVisibility(R.id.cap_divider, View.VISIBLE)
        // Every slot is visited, so rows past count or with a blank title are hidden instead of
        // keeping earlier content.
        for (i in 1..WidgetKeys.CAP_MAX_ROWS) {
            val title = data.getString(WidgetKeys.capTitle(i), null)
            if (i > count || title.isNullOrBlank()) {
                views.setViewVisibility(rowId(i), View.GONE)
                continue
            }
            views.setViewVisibility(rowId(i), View.VISIBLE)
            views.setTextViewText(titleId(i), title)
            views.setTextViewText(metaId(i), data.getString(WidgetKeys.capMeta(i), "").orEmpty())
            // A missing kind passes null to toneOf; the same tone then colors both the avatar and
            // the amount text.
            val tone: MoneyTone = WidgetKit.toneOf(data.getString(WidgetKeys.capKind(i), null))
            WidgetKit.bindToneAvatar(context, views, circleId(i), iconId(i), tone)
            views.setTextViewText(amountId(i), data.getString(WidgetKeys.capAmount(i), "").orEmpty())
            views.setTextColor(amountId(i), WidgetKit.toneColor(context, tone))
        }
    }

    private fun hidePreview(views: RemoteViews) {
        views.setViewVisibility(R.id.cap_list, View.GONE)
        views.setViewVisibility(R.id.cap_divider, View.GONE)
    }

    /**
     * These id helpers map indexes 1 and 2 to their own views and any other index to the third
     * row's view.
     */
    private fun rowId(i: Int): Int = when (i) {
        1 -> R.id.cap_1_row
        2 -> R.id.cap_2_row
        else -> R.id.cap_3_row
    }

    private fun circleId(i: Int): Int = when (i) {
        1 -> R.id.cap_1_circle
        2 -> R.id.cap_2_circle
        else -> R.id.cap_3_circle
    }

    private fun iconId(i: Int): Int = when (i) {
        1 -> R.id.cap_1_icon
        2 -> R.id.cap_2_icon
        else -> R.id.cap_3_icon
    }

    private fun titleId(i: Int): Int = when (i) {
        1 -> R.id.cap_1_title
        2 -> R.id.cap_2_title
        else -> R.id.cap_3_title
    }

    private fun metaId(i: Int): Int = when (i) {
        1 -> R.id.cap_1_meta
        2 -> R.id.cap_2_meta
        else -> R.id.cap_3_meta
    }

    private fun amountId(i: Int): Int = when (i) {
        1 -> R.id.cap_1_amount
        2 -> R.id.cap_2_amount
        else -> R.id.cap_3_amount
    }

    private companion object {
        /**
         * Distinct from the other widgets' request codes.
         */
        const val REQUEST_CODE = 1010
    }
}
