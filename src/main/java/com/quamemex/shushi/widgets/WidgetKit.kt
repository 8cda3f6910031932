package com.quamemex.shushi.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.widget.RemoteViews

import com.quamemex.shushi.R

/**
 * Shared helpers for the widgets: deep-link `PendingIntent`s, amount-tone binding
 * (`kind` → background/icon/tint) and account-dot bitmaps.
 */
object WidgetKit {
  /**
   * setPackage in launchIntent limits these to this app, so its intent filters must accept these
   * URIs.
   */
  const val URI_TRANSACTIONS = "io.shushi.app://transactions"
  const val URI_BUDGETS = "io.shushi.app://budgets"
  const val URI_CAPTURES = "io.shushi.app://pendings"
  const val URI_NET_WORTH = "io.shushi.app://accounts"
  const val URI_GMF = "io.shushi.app://gmf"
  const val URI_AI = "io.shushi.app://ai"

  /** Account-dot fallback when the colour is missing or unparseable. */
  private const val FALLBACK_ACCOUNT_COLOR = 0xFF74B9FF.toInt()

  /** Deep-link [uri] into the app. */
  fun launchIntent(context: Context, uri: String, requestCode: Int): PendingIntent {
    val intent =
      Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
    // FLAG_IMMUTABLE (or FLAG_MUTABLE) is required when targeting API 31+. With FLAG_UPDATE_CURRENT,
    // an equal intent under the same requestCode reuses and updates one PendingIntent.
    return PendingIntent.getActivity(
      context,
      requestCode,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )
  }

  /** Generic launch without a deep link. */
  fun launchTemplate(context: Context, requestCode: Int): PendingIntent {
    // With no data URI, every call with the same requestCode maps to the same PendingIntent.
    // Mutable, as an immutable template drops the row's fill-in intent and its data URI.
    val intent = Intent(Intent.ACTION_VIEW).setPackage(context.packageName)
    return PendingIntent.getActivity(
      context,
      requestCode,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
    )
  }

  /** Row `kind` string → [MoneyTone] (`income`/`expense`, else neutral). */
  fun toneOf(raw: String?): MoneyTone =
    when (raw) {
      "income" -> MoneyTone.INCOME
      "expense" -> MoneyTone.EXPENSE
      else -> MoneyTone.NEUTRAL
    }

  /** Money colour (positive / negative / neutral). */
  fun toneColor(context: Context, tone: MoneyTone): Int = context.getColor(
    when (tone) {
      MoneyTone.INCOME -> R.color.widget_positive
      MoneyTone.EXPENSE -> R.color.widget_negative
      MoneyTone.NEUTRAL -> R.color.widget_text_secondary
    },
  )

  /** Circle background drawable for [tone]. */
  fun toneCircle(tone: MoneyTone): Int = when (tone) {
    MoneyTone.INCOME -> R.drawable.widget_circle_positive
    MoneyTone.EXPENSE -> R.drawable.widget_circle_negative
    MoneyTone.NEUTRAL -> R.drawable.widget_circle_secondary
  }

  /** Indicator glyph for [tone]. */
  fun toneIcon(tone: MoneyTone): Int = when (tone) {
    MoneyTone.INCOME -> R.drawable.ic_widget_arrow_down
    MoneyTone.EXPENSE -> R.drawable.ic_widget_arrow_up
    MoneyTone.NEUTRAL -> R.drawable.ic_widget_history
  }

  /**
   * Re-skin a row avatar to match [tone]: a coloured circle background on [circleViewId]
   * and a matching glyph on [iconViewId] tinted with the tone colour.
   * Does not touch visibility.
   */
  fun bindToneAvatar(
    context: Context,
    views: RemoteViews,
    circleViewId: Int,
    iconViewId: Int,
    tone: MoneyTone,
  ) {
    // The method is called by name on the view, so it must exist on that view class.
    views.setInt(circleViewId, "setBackgroundResource", toneCircle(tone))
    views.setImageViewResource(iconViewId, toneIcon(tone))
    views.setInt(iconViewId, "setColorFilter", toneColor(context, tone))
  }

  /** Solid circular dot in [colorHex] for RemoteViews account rows. */
  fun accountDot(colorHex: String?, sizeDp: Int, density: Float): Bitmap {
    // 10 dp at density 2.75 gives 27 px. The floor of 8 px keeps tiny sizes visible.
    val px = (sizeDp * density).toInt().coerceAtLeast(8)
    val bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = parseColor(colorHex) }
    val canvas = Canvas(bitmap)
    // Radius is half the side, so the circle touches all four edges.
    val radius = px / 2f
    canvas.drawCircle(radius, radius, radius, paint)
    return bitmap
  }

  /**
   * Accepts hex with or without '#'. Null, blank or unparseable input (such as "red", tried as
   * "#red") gives the fallback colour.
   */
  fun parseColor(hex: String?): Int =
    try {
      if (hex == null || hex.isBlank()) FALLBACK_ACCOUNT_COLOR
      else Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")
    } catch (_: IllegalArgumentException) {
      FALLBACK_ACCOUNT_COLOR
    }
}
