/*
 * Tests the budget widget against stored keys. Signed-out state wins over "no budget". The empty
 * state hides every data view and opens the budgets list. The normal state shows one progress bar
 * picked by budget_state. The wide size lists other budgets up to budget_others_count. The helpers
 * write data before placing, so the render from placement already sees it.
 */
package com.quamemex.shushi.widgets

import android.net.Uri
import android.widget.ProgressBar

import com.quamemex.shushi.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BudgetWidgetTest {
    private val host = WidgetHost()

    private fun place() = host.place(BudgetWidgetProvider::class.java, R.layout.widget_budget_compact)

    /**
     * The extras come after the defaults in one editor, and the last put for a key wins. For
     * example, "budget_state" to "over" replaces "warn".
     */
    private fun budget(vararg extra: Pair<String, Any>) = host.write(
        "auth_signed_in" to true, "budget_exists" to true, "budget_id" to "b7",
        "budget_name" to "Mercado", "budget_period" to "Mayo", "budget_remaining" to "\$380",
        "budget_spent" to "\$120", "budget_limit" to "\$500", "budget_state" to "warn",
        "budget_percent" to 84, "budget_percent_label" to "84%", *extra,
    )

    @Test
    fun showsBudgetAndOpensIt() {
        budget()
        val view = host.render(place(), 170f, 100f)
        assertEquals("Mercado", view.text(R.id.budget_name))
        assertEquals("Mayo", view.text(R.id.budget_period))
        assertEquals("\$380", view.text(R.id.budget_remaining))
        assertEquals(host.context.getString(R.string.widget_budget_remaining_suffix), view.text(R.id.budget_remaining_caption))
        // The split line joins the spent and limit strings with " de ": "$120" and "$500" give
        // "$120 de $500".
        assertEquals("\$120 de \$500", view.text(R.id.budget_split))
        assertEquals("84%", view.text(R.id.budget_percent))
        // The state caption is hidden whenever a budget is shown. Only the bar named by
        // budget_state is visible; here that is "warn".
        assertFalse(view.shown(R.id.budget_state))
        assertFalse(view.shown(R.id.budget_progress_ok))
        assertTrue(view.shown(R.id.budget_progress_warn))
        assertEquals(84, view.findViewById<ProgressBar>(R.id.budget_progress_warn).progress)
        assertEquals(Uri.parse("io.shushi.app://budget/b7"), host.tap(view).data)
    }

    @Test
    fun signedOutWinsOverEmptyAndEmptyHidesData() {
        // Nothing is written before placing, so auth_signed_in is missing and the signed-out text
        // is expected.
        val id = place()
        var view = host.render(id, 170f, 100f)
        assertEquals(host.context.getString(R.string.widget_signed_out), view.text(R.id.budget_state))

        // Signing in without budget_exists switches the caption to the empty text, so the
        // signed-out check takes priority over the empty check.
        host.write("auth_signed_in" to true)
        host.update(id)
        view = host.render(id, 170f, 100f)
        assertEquals(host.context.getString(R.string.widget_budget_empty), view.text(R.id.budget_state))
        for (data in intArrayOf(R.id.budget_header, R.id.budget_remaining, R.id.budget_bar_stack, R.id.budget_split, R.id.budget_percent)) {
            assertFalse(view.shown(data))
        }
        // With no budget there is no budget_id, so the tap opens the budgets list instead of a
        // single budget.
        assertEquals(Uri.parse("io.shushi.app://budgets"), host.tap(view).data)
    }

    @Test
    fun overShowsOverCaptionAndOnlyTheOverBar() {
        // A percent over 100 is expected to fill the over bar only to 100: 130 gives progress 100.
        budget("budget_state" to "over", "budget_is_over" to true, "budget_percent" to 130)
        val view = host.render(place(), 170f, 100f)
        assertEquals(host.context.getString(R.string.widget_budget_over_suffix), view.text(R.id.budget_remaining_caption))
        assertFalse(view.shown(R.id.budget_progress_ok))
        assertFalse(view.shown(R.id.budget_progress_warn))
        assertTrue(view.shown(R.id.budget_progress_over))
        assertEquals(100, view.findViewById<ProgressBar>(R.id.budget_progress_over).progress)
    }

    @Test
    fun wideListsOtherBudgetsByCount() {
        // budget_others_count 2 limits the rows to two. Row 2 is hidden because its name is blank.
        // Row 3 stays hidden even with a name because it is past the count.
        budget(
            "budget_others_count" to 2,
            "budget_other_1_name" to "Transporte", "budget_other_1_label" to "40%",
            "budget_other_2_name" to " ", "budget_other_3_name" to "Ocio",
        )
        // 240x190 dp is the wide size at which the others block appears; the other tests use
        // 170x100.
        val view = host.render(place(), 240f, 190f)
        assertTrue(view.shown(R.id.budget_others_block))
        assertEquals("Transporte", view.text(R.id.budget_other_1_name))
        assertEquals("40%", view.text(R.id.budget_other_1_percent))
        assertFalse(view.shown(R.id.budget_other_2_row))
        assertFalse(view.shown(R.id.budget_other_3_row))
    }
}
