package talent.ui

import app.voice.Segment
import com.gartavo.ealive.core.model.SegmentVariant

// The detail screen and its jobs name the same data types under several names.

/** A talent's script line, as the segment list of the detail screen holds it. */
typealias TalentSegment = Segment
typealias AudioSegment = Segment

/** A cached audio variant of a script line. */
typealias TalentSegmentVariant = SegmentVariant
typealias AudioVariant = SegmentVariant

/** One line of Talent.guide (场控) and of Talent.referenceMaterial (知识库). */
typealias GuideItem = String
typealias StoreItem = String
