/*
 * Renders the AI shortcut widget in one of three sizes, switching between an unlocked look and a
 * locked look with a badge. The base provider chooses a SizeVariant and hands bind the RemoteViews
 * and the shared data. bind reads only the entitlement flag from that data, and every size gets
 * the same treatment.
 */
package com.quamemex.shushi.widgets

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews

import com.quamemex.shushi.R

/**
 * AI shortcut widget. Always visible, but renders a badge + lock when the AI
 * chat entitlement is off. Tap deep-links to the AI screen.
 */
class AiShortcutWidgetProvider : ResponsiveWidgetProvider() {

    /**
     * Every variant's layout has to contain all the ids that bind touches, since bind does not
     * vary by size.
     */
    override val variants = listOf(
        SizeVariant(WidgetSize.COMPACT, 40, 40, R.layout.widget_ai_compact),
        SizeVariant(WidgetSize.MEDIUM, 110, 40, R.layout.widget_ai_medium),
        SizeVariant(WidgetSize.WIDE, 180, 40, R.layout.widget_ai_wide),
    )

    override fun bind(
        context: Context,
        views: RemoteViews,
        variant: SizeVariant,
        data: SharedPreferences,
        appWidgetId: Int,
    ) {
        // The click target is set before the branch, so the locked widget still opens the AI
        // screen.
        views.setOnClickPendingIntent(
            R.id.ai_root,
            WidgetKit.launchIntent(context, WidgetKit.URI_AI, REQUEST_CODE),
        )

        // A missing key reads as false, so the widget shows as locked until the flag is written.
        val entitled = data.getBoolean(WidgetKeys.AI_UNLOCKED, false)
        if (entitled) {
            views.setImageViewResource(R.id.ai_icon, R.drawable.ic_widget_sparkles)
            // This calls ImageView.setColorFilter by name to tint the icon, so the string must
            // match that method exactly.
            views.setInt(R.id.ai_icon, "setColorFilter", context.getColor(R.color.widget_primary))
            views.setInt(R.id.ai_circle, "setBackgroundResource", R.drawable.widget_circle_primary)
            views.setTextViewText(R.id.ai_title, context.getString(R.string.widget_ai_title))
            views.setTextColor(R.id.ai_title, context.getColor(R.color.widget_text_primary))
            views.setTextViewText(R.id.ai_subtitle, context.getString(R.string.widget_ai_subtitle))
            views.setViewVisibility(R.id.ai_badge, View.GONE)
        } else {
            views.setImageViewResource(R.id.ai_icon, R.drawable.ic_widget_lock)
            views.setInt(
                R.id.ai_icon,
                "setColorFilter",
                context.getColor(R.color.widget_text_secondary),
            )
            views.setInt(R.id.ai_circle, "setBackgroundResource", R.drawable.widget_circle_secondary)
            views.setTextViewText(R.id.ai_title, context.getString(R.string.widget_ai_locked_title))
            views.setTextColor(R.id.ai_title, context.getColor(R.color.widget_text_secondary))
            views.setTextViewText(
                R.id.ai_subtitle,
                context.getString(R.string.widget_ai_locked_subtitle),
            )
            // Both branches set the same views, so each render fully replaces whichever state was
            // shown before.
            views.setViewVisibility(R.id.ai_badge, View.VISIBLE)
        }
    }

    private companion object {
        /**
         * Kept different from the other widgets' request codes so the system does not treat their
         * PendingIntents as one.
         */
        const val REQUEST_CODE = 1040
    }
}
