package live.session

/**
 * 向 [manager] 的 switchChannel 发出 [Reload]，切换播放分段。
 */
internal class PlaybackSegmentEmitter(private val manager: LiveSessionManager, private val script: String) {

    suspend fun run() {
        // The target is read from liveConfig at emit time, not when constructed.
        manager.switchChannel.emit(Reload(manager.liveConfig.url, script))
    }
}
