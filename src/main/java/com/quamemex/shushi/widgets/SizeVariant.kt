package com.quamemex.shushi.widgets

/**
 * One responsive size a widget can render at.
 *
 * @property size scale bucket the layout belongs to.
 * @property minWidthDp / [minHeightDp] lower bound this variant claims.
 * @property layoutRes layout resource inflated into the widget host view.
 */
data class SizeVariant(
    val size: WidgetSize,
    val minWidthDp: Int,
    val minHeightDp: Int,
    val layoutRes: Int,
)
