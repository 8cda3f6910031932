package com.quamemex.shushi.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import android.widget.RemoteViews

import es.antonborri.home_widget.HomeWidgetPlugin
import es.antonborri.home_widget.HomeWidgetProvider

/**
 * Responsive [HomeWidgetProvider] base.
 *
 * Subclasses declare their size variants and how to populate them; this base inflates the
 * best-fitting layout:
 *
 *  - **Android 12+ (API 31):** one [RemoteViews] per variant keyed by `(min width, min
 *    height)` via [SizeF], collected in a `LinkedHashMap`.
 *  - **Below API 31:** a single variant is picked from `OPTION_APPWIDGET_MIN_WIDTH` /
 *    `MAX_HEIGHT` ([variantFor]).
 */
abstract class ResponsiveWidgetProvider : HomeWidgetProvider() {

    /** Size variants, smallest → largest. Must be non-empty. */
    protected abstract val variants: List<SizeVariant>

    /** Fill a freshly-inflated [views] with the data for [variant]. */
    protected abstract fun bind(
        context: Context,
        views: RemoteViews,
        variant: SizeVariant,
        data: SharedPreferences,
        appWidgetId: Int,
    )

    /** Optional hook called after `updateAppWidget`. */
    protected open fun afterUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {}

    /**
     * Final so every update goes through render(); subclasses customise only via variants, bind
     * and afterUpdate.
     */
    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences,
    ) {
        for (appWidgetId in appWidgetIds) {
            render(context, appWidgetManager, appWidgetId, widgetData)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // This callback carries no widget data, so it is read from HomeWidgetPlugin. Re-rendering
        // lets pre-31 hosts pick a variant for the new size.
        render(context, appWidgetManager, appWidgetId, HomeWidgetPlugin.getData(context))
    }

    private fun render(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        data: SharedPreferences,
    ) {
        val views: RemoteViews =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Every variant is inflated and bound on each update. Two variants with the same
                // min width and height share a key, and the later one replaces the earlier.
                val sized = LinkedHashMap<SizeF, RemoteViews>()
                for (variant in variants) {
                    sized[SizeF(variant.minWidthDp.toFloat(), variant.minHeightDp.toFloat())] =
                        inflate(context, variant, data, appWidgetId)
                }
                // The size-map RemoteViews constructor rejects an empty map, so variants must
                // return at least one variant.
                RemoteViews(sized)
            } else {
                val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
                inflate(context, variantFor(options), data, appWidgetId)
            }

        appWidgetManager.updateAppWidget(appWidgetId, views)
        // Runs once per widget id, only after the full update has been pushed.
        afterUpdate(context, appWidgetManager, appWidgetId)
    }

    private fun inflate(
        context: Context,
        variant: SizeVariant,
        data: SharedPreferences,
        appWidgetId: Int,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, variant.layoutRes)
        bind(context, views, variant, data, appWidgetId)
        return views
    }

    /**
     * Reads `OPTION_APPWIDGET_MIN_WIDTH` / `MAX_HEIGHT` (dp) and returns the largest
     * variant that fits, falling back to the smallest variant when the options bundle
     * gives no usable size or nothing fits.
     */
    private fun variantFor(options: Bundle?): SizeVariant {
        // Min width with max height is the portrait size the host reports.
        val widthDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0) ?: 0
        val heightDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0) ?: 0
        // Missing or zero options fall back to the smallest variant. first() throws on an empty
        // list.
        if (widthDp <= 0 || heightDp <= 0) return variants.first()

        // lastOrNull relies on the smallest-to-largest order. With variants 110x40, 250x40 and
        // 250x180, a 260x120 dp host gets 250x40.
        return variants
            .lastOrNull { widthDp >= it.minWidthDp && heightDp >= it.minHeightDp }
            ?: variants.first()
    }
}
