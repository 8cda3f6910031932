/*
 * Each overload forwards to one Android platform constructor or getter and returns the result
 * unchanged. The overloads share no state and need no call order, and Kotlin picks the target by
 * parameter types alone.
 */
package androidx.core.graphics

import android.app.Notification
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.flagging.AconfigStorageReadException

public object `ColorKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    public fun m(e: AconfigStorageReadException): Int {
        // Reads the error code straight off the exception, with no mapping or validation here.
        return e.errorCode
    }

    @JvmStatic
    public fun m(): Notification.ProgressStyle {
        return Notification.ProgressStyle()
    }

    @JvmStatic
    public fun m(intent: Intent?): JobWorkItem {
        return JobWorkItem(intent)
    }

    @JvmStatic
    public fun m(
        context: Context?,
        id: String?
    ): ShortcutInfo.Builder {
        // The nullable context and id reach the builder as given, with no check here.
        return ShortcutInfo.Builder(context, id)
    }

    @JvmStatic
    public fun m(color: Int, blendMode: BlendMode): BlendModeColorFilter {
        return BlendModeColorFilter(color, blendMode)
    }

    @JvmStatic
    public fun m_2() {
    }

    @JvmStatic
    public fun `m$1`() {}
}
