package app.live.timer

/**
 * 直播定时器接口
 */
interface LiveTimer {
    /**
     * 定时器名称
     */
    val timerName: String

    /**
     * 启动定时器
     */
    fun start()

    /**
     * 释放定时器（取消注册时调用）
     */
    fun release()

    /**
     * 停止定时器
     */
    fun stop()
}
