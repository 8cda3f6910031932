package com.quamemex.shushi.widgets

/** Logical size bucket a widget renders at. */
enum class WidgetSize { COMPACT, MEDIUM, WIDE }
