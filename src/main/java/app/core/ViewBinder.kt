/*
 * Serves two unrelated roles, chosen by the constructor. bind() builds a holder for four
 * toggle-row views. The database constructor builds a DAO over segment_variant whose suspend
 * methods run through DbCoroutines. Both roles share the same four untyped fields, so their
 * meaning depends on how the object was built. DatabaseCallable casts first, factory and extras to
 * the database and its adapters, so only a database-built instance works with the suspend methods.
 */
package app.core

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.cache.SegmentVariantEntity
import app.dao.DbCoroutines
import com.gartavo.ealive.R
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import storage.DeleteOrUpdateAdapter
import storage.InsertAdapter
import storage.QueryStatement

class ViewBinder {
    @JvmField val first: Any?
    @JvmField val factory: Any?
    @JvmField val extras: Any?
    @JvmField val lock: Any?

    constructor(
        label: TextView,
        intervalInput: EditText,
        textSwitch: Switch,
        voiceSwitch: Switch
    ) {
        // In the view role, the fields hold views instead of database objects.
        first = label
        factory = intervalInput
        extras = textSwitch
        lock = voiceSwitch
    }

    /**
     * DatabaseCallable kind 2 uses factory and the other kinds use extras.
     */
    constructor(db: EaliveDatabase_Impl) {
        this.first = db
        this.factory = InsertAdapter(db, 8)
        this.extras = DeleteOrUpdateAdapter(db, 1)
        this.lock = QueryStatement(db, 22)
    }

    suspend fun queryByTalent(talentId: Int): List<SegmentVariantEntity> {
        // Rows are ordered by sequence, and ties are broken by id. The backticks quote the
        // sequence column name.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM segment_variant WHERE talent_id = ? ORDER BY `sequence`, id", 1)
        statement.bindLong(1, talentId.toLong())
        val signal = CancellationSignal()
        val callable = QueryCallable(this, statement, 0)
        return DbCoroutines.execute(this.first as EaliveDatabase_Impl, signal, callable) as List<SegmentVariantEntity>
    }

    suspend fun insertAll(items: List<SegmentVariantEntity>) {
        // Passing a new ArrayList copy meets the cast in DatabaseCallable kind 2.
        DbCoroutines.execute(this.first as EaliveDatabase_Impl, DatabaseCallable(this, ArrayList(items), 2))
    }

    suspend fun update(item: SegmentVariantEntity) {
        // Kind 3 lands in DatabaseCallable's else branch.
        DbCoroutines.execute(this.first as EaliveDatabase_Impl, DatabaseCallable(this, item, 3))
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): ViewBinder {
            // missingId always holds the view being checked, so the exception names the first view
            // that could not be found.
            var missingId = R.id.toggle_label
            val label = rootView.findViewById<View>(R.id.toggle_label) as TextView?
            if (label != null) {
                missingId = R.id.toggle_interval
                val intervalInput = rootView.findViewById<View>(R.id.toggle_interval) as EditText?
                if (intervalInput != null) {
                    missingId = R.id.toggle_text
                    val textSwitch = rootView.findViewById<View>(R.id.toggle_text) as Switch?
                    if (textSwitch != null) {
                        missingId = R.id.toggle_voice
                        val voiceSwitch = rootView.findViewById<View>(R.id.toggle_voice) as Switch?
                        if (voiceSwitch != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            rootView as LinearLayout
                            return ViewBinder(label, intervalInput, textSwitch, voiceSwitch)
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
