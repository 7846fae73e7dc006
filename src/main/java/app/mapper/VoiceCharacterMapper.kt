package app.mapper

import app.voice.VoiceCharacter
import com.gartavo.ealive.core.network.model.NetworkVoiceCharacter

/** Network voice character → domain model; the fields carry over one to one. */
fun NetworkVoiceCharacter.toVoiceCharacter() = VoiceCharacter(
    id = id,
    name = name,
    avatar = avatar,
    voice = voice,
    demoUrl = demoUrl,
    refVoiceSrc = refVoiceSrc,
    refText = refText,
    isActive = isActive,
    createtime = createtime,
    activeScore = activeScore,
)
