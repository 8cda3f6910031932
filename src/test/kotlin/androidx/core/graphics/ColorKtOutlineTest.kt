/*
 * Checks, under Robolectric so the framework's BlendMode class is available, that the returned
 * filter reports the same color and blend mode it was given.
 */
package androidx.core.graphics

import android.graphics.BlendMode

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorKtOutlineTest {
    @Test
    fun blendModeFilterKeepsColorAndMode() {
        // 0xFF2D6CDF is a Long literal in Kotlin because it exceeds Int.MAX_VALUE; toInt() keeps
        // the same 32 bits as a negative Int.
        val filter = `ColorKt$$ExternalSyntheticApiModelOutline0`.m(0xFF2D6CDF.toInt(), BlendMode.SRC_IN)
        assertEquals(0xFF2D6CDF.toInt(), filter.color)
        assertEquals(BlendMode.SRC_IN, filter.mode)
    }
}
