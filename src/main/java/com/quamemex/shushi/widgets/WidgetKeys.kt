/*
 * Defines the string keys for entries in the widget data SharedPreferences, alongside Int row
 * limits that are not keys. Fixed keys hold single values, and each list has a count key. The
 * index functions build one key per row and field by putting the index between a prefix and a
 * field suffix, so a writer and a reader that use the same functions agree on names.
 */
package com.quamemex.shushi.widgets

/**
 * Shared `HomeWidget` data keys read from the widget `SharedPreferences`.
 * Per-row keys are indexed (`_0` … `_n`).
 */
object WidgetKeys {
  /**
   * TX_MAX_ROWS is an Int row limit rather than a key, and the same holds for the other MAX
   * constants.
   */
  const val TX_COUNT = "recent_tx_count"
  const val TX_MAX_ROWS = 15

  const val CAP_COUNT = "captures_count"
  const val CAP_MAX_ROWS = 3

  const val CAP_EXISTS = "captures_exists"
  const val CAP_AUTO_APPROVED = "captures_auto_approved"
  const val CAP_PENDING = "captures_pending"
  const val CAP_UNPARSED = "captures_unparsed"

  // Budgets.
  const val BUDGET_EXISTS = "budget_exists"
  const val BUDGET_STATE = "budget_state"
  const val BUDGET_PERCENT = "budget_percent"
  const val BUDGET_PERCENT_LABEL = "budget_percent_label"
  const val BUDGET_LIMIT = "budget_limit"
  const val BUDGET_SPENT = "budget_spent"
  const val BUDGET_REMAINING = "budget_remaining"
  const val BUDGET_NAME = "budget_name"
  const val BUDGET_PERIOD = "budget_period"
  const val BUDGET_ID = "budget_id"
  const val BUDGET_IS_OVER = "budget_is_over"
  const val BUDGET_OTHERS_COUNT = "budget_others_count"

  /** Maximum number of extra budget rows. */
  const val BUDGET_MAX_OTHERS = 3

  // Net worth.
  const val NW_AMOUNT = "net_worth_amount"
  const val NW_LIQUID = "net_worth_liquid"
  const val NW_TREND = "net_worth_trend"
  const val NW_PERCENT = "net_worth_percent"
  const val NW_ACCOUNT_COUNT = "net_worth_account_count"
  const val NW_MAX_ACCOUNTS = 4

  // GMF.
  const val GMF_EXISTS = "gmf_exists"
  const val GMF_MONTH = "gmf_month"
  const val GMF_PAID = "gmf_paid"
  const val GMF_TX_COUNT = "gmf_tx_count"
  const val GMF_VOLUME = "gmf_volume"
  const val GMF_QUOTA_LIMIT = "gmf_quota_limit"
  const val GMF_QUOTA_PERCENT = "gmf_quota_percent"
  const val GMF_HAS_EXEMPT = "gmf_has_exempt"
  const val GMF_QUOTA_USED = "gmf_quota_used"

  // AI chat unlocked flag.
  const val AI_UNLOCKED = "ai_chat_unlocked"

  // Auth session.
  const val SIGNED_IN = "auth_signed_in"

  /**
   * The index is inserted without a bounds check, so nwAccountName(2) gives
   * "net_worth_account_2_name" and -1 gives "net_worth_account_-1_name".
   */
  fun nwAccountName(index: Int): String = "net_worth_account_${index}_name"

  fun nwAccountBalance(index: Int): String = "net_worth_account_${index}_balance"

  fun nwAccountColor(index: Int): String = "net_worth_account_${index}_color"

  fun capTitle(index: Int): String = "captures_${index}_title"

  fun capAmount(index: Int): String = "captures_${index}_amount"

  fun capMeta(index: Int): String = "captures_${index}_meta"

  fun capKind(index: Int): String = "captures_${index}_kind"

  /**
   * txTitle(0) gives "recent_tx_0_title", which cannot collide with TX_COUNT ("recent_tx_count")
   * because row keys always carry an index segment.
   */
  fun txTitle(index: Int): String = "recent_tx_${index}_title"

  fun txAmount(index: Int): String = "recent_tx_${index}_amount"

  fun txMeta(index: Int): String = "recent_tx_${index}_meta"

  fun txKind(index: Int): String = "recent_tx_${index}_kind"

  /**
   * These keys cover only the extra budget rows. The main budget is stored under the fixed BUDGET_
   * keys above.
   */
  fun budgetOtherName(index: Int): String = "budget_other_${index}_name"

  fun budgetOtherPercent(index: Int): String = "budget_other_${index}_percent"

  fun budgetOtherLabel(index: Int): String = "budget_other_${index}_label"

  fun budgetOtherState(index: Int): String = "budget_other_${index}_state"
}
