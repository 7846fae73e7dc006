/*
 * One selected slot: a talent with a duration given in minutes.
 */
package feature.live.setup

import com.gartavo.ealive.core.model.Talent

data class SelectedSlotUiState(val talent: Talent, val durationMinutes: Int)
