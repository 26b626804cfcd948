// Stand-in for Anko's internals (not served by any registry): starts an activity with extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {
    /** Each pair becomes an extra; strings, numbers and booleans are Serializable, and a Bundle keeps their types. */
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        for ((key, value) in params) {
            if (value is Parcelable) intent.putExtra(key, value) else intent.putExtra(key, value as Serializable?)
        }
        ctx.startActivity(intent)
    }
}
