/*
 * Tests the GMF widget. It shows the tax paid and month, and a quota bar whose colour variant is
 * chosen by percent thresholds. The quota block or a no-exempt note depends on gmf_has_exempt.
 * Signed-out state wins over missing data. The wide size adds volume and transaction count.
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
class GmfWidgetTest {
    private val host = WidgetHost()

    /**
     * Defaults are written first and then overridden by data, and everything is stored before
     * placing. The render from placement therefore sees it without an update call.
     */
    private fun place(vararg data: Pair<String, Any>): Int {
        host.write("auth_signed_in" to true, "gmf_exists" to true, "gmf_has_exempt" to true, *data)
        return host.place(GmfWidgetProvider::class.java, R.layout.widget_gmf_compact)
    }

    @Test
    fun showsTaxAndQuotaAndOpensGmf() {
        val view = host.render(
            place(
                "gmf_paid" to "\$18.400", "gmf_month" to "Mayo", "gmf_quota_percent" to 50,
                "gmf_quota_used" to "\$6M", "gmf_quota_limit" to "\$12M",
            ),
            170f, 110f,
        )
        assertEquals("\$18.400", view.text(R.id.gmf_paid))
        assertEquals("Mayo", view.text(R.id.gmf_month))
        // The quota split joins used and limit with " de ": "$6M" and "$12M" give "$6M de $12M".
        assertEquals("\$6M de \$12M", view.text(R.id.gmf_quota_split))
        assertTrue(view.shown(R.id.gmf_progress_ok))
        assertFalse(view.shown(R.id.gmf_progress_warn))
        assertFalse(view.shown(R.id.gmf_progress_over))
        assertEquals(50, view.findViewById<ProgressBar>(R.id.gmf_progress_ok).progress)
        assertEquals(Uri.parse("io.shushi.app://gmf"), host.tap(view).data)
    }

    @Test
    fun signedOutWinsOverNoDataWhichSyncs() {
        // Both flags are overridden to false, so this start exercises signed-out taking priority
        // over missing data.
        val id = place("auth_signed_in" to false, "gmf_exists" to false)
        assertEquals(host.context.getString(R.string.widget_signed_out), host.render(id, 170f, 110f).text(R.id.gmf_state))
        host.write("auth_signed_in" to true)
        host.update(id)
        val view = host.render(id, 170f, 110f)
        assertEquals(host.context.getString(R.string.widget_syncing), view.text(R.id.gmf_state))
        // While syncing, the paid amount is hidden rather than shown empty.
        assertFalse(view.shown(R.id.gmf_paid))
    }

    @Test
    fun quotaBarFollowsThresholds() {
        val id = place()
        // Boundaries: 79 stays ok, 80 switches to warn, 100 switches to over. 130 stays over with
        // its fill held at 100.
        for ((percent, bar, fill) in listOf(
            Triple(79, R.id.gmf_progress_ok, 79),
            Triple(80, R.id.gmf_progress_warn, 80),
            Triple(100, R.id.gmf_progress_over, 100),
            Triple(130, R.id.gmf_progress_over, 100),
        )) {
            host.write("gmf_quota_percent" to percent)
            host.update(id)
            val view = host.render(id, 170f, 110f)
            for (any in intArrayOf(R.id.gmf_progress_ok, R.id.gmf_progress_warn, R.id.gmf_progress_over)) {
                // The percent is the assertion message, so a failure names the threshold case.
                assertEquals("$percent", any == bar, view.shown(any))
            }
            assertEquals(fill, view.findViewById<ProgressBar>(bar).progress)
        }
    }

    @Test
    fun quotaAndNoExemptNoteFollowTheExemption() {
        // Without an exemption, the no-exempt note replaces the quota block even though a quota
        // percent is stored.
        val id = place("gmf_has_exempt" to false, "gmf_quota_percent" to 50)
        var view = host.render(id, 170f, 110f)
        assertTrue(view.shown(R.id.gmf_no_exempt))
        assertFalse(view.shown(R.id.gmf_quota_block))

        host.write("gmf_has_exempt" to true)
        // write can only add or replace keys, so the percent is removed through the editor
        // directly.
        host.data.edit().remove("gmf_quota_percent").commit()
        host.update(id)
        view = host.render(id, 170f, 110f)
        assertFalse(view.shown(R.id.gmf_no_exempt))
        // With an exemption but no stored percent, the note and the quota block are both hidden.
        assertFalse(view.shown(R.id.gmf_quota_block))
    }

    @Test
    fun wideShowsVolumeAndTransactionCount() {
        // 240x200 dp is the wide size that reveals the detail block with volume and transaction
        // count.
        val view = host.render(place("gmf_volume" to "\$40M", "gmf_tx_count" to "23"), 240f, 200f)
        assertTrue(view.shown(R.id.gmf_detail_block))
        assertEquals("\$40M", view.text(R.id.gmf_volume))
        assertEquals("23", view.text(R.id.gmf_tx_count))
    }
}
