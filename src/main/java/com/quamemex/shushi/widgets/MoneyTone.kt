package com.quamemex.shushi.widgets

/**
 * Color tone of a money amount: income, expense or neutral.
 */
enum class MoneyTone { INCOME, EXPENSE, NEUTRAL }
