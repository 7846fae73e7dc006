/*
 * Reports whether the device counts as SDK level 33 or a qualifying SDK 32 preview build.
 * Initializing the object also calls a_2.b with four fixed values, but only when the SDK level is
 * 30 or higher.
 */
package app.platform

import X.a_2
import android.os.Build
import java.util.Locale

object VersionCheck {
    init {
        if (Build.VERSION.SDK_INT >= 30) {
            a_2.b(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            a_2.b(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            a_2.b(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            a_2.b(1000000)
        }
    }

    /**
     * Returns true on SDK 33 and above. On SDK 32 only a non-"REL" codename can make it true, and
     * below 32 it is always false.
     */
    @JvmStatic
    val isAtLeastTiramisu: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33) {
                return true
            }
            if (sdk >= 32) {
                val codename = Build.VERSION.CODENAME
                // Preview builds: rank the codename against "Tiramisu"
                if ("REL" != codename) {
                    val codenameRank: Int? = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
                    val targetRank: Int? = if ("Tiramisu".uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
                    if (codenameRank != null && targetRank != null) {
                        if (codenameRank >= targetRank) {
                            return true
                        }
                    } else if (codenameRank == null && targetRank == null) {
                        // Compares the upper-cased names as strings: "Tiramisu" gives "TIRAMISU"
                        // >= "TIRAMISU" and returns true, while "S" sorts below "T" and returns
                        // false.
                        if (codename.uppercase(Locale.ROOT) >= "Tiramisu".uppercase(Locale.ROOT)) {
                            return true
                        }
                    } else if (codenameRank != null) {
                        return true
                    }
                }
            }
            return false
        }
}
