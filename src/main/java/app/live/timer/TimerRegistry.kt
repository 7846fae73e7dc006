/*
 * Holds timers in a concurrent map keyed by timerName. Registering a second timer under the same
 * name replaces the first without stopping or releasing it. unregister releases a timer only if it
 * was present, and starting an unknown name only logs a warning.
 */
package app.live.timer

import app.logging.AppLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * 定时器注册表
 * 用于统一管理所有定时器
 */
class TimerRegistry {
    val timers = ConcurrentHashMap<String, LiveTimer>()
    
    /**
     * 注册定时器
     */
    fun register(timer: LiveTimer) {
        timers[timer.timerName] = timer
        AppLogger.debug("注册定时器: ${timer.timerName}")
    }
    
    /**
     * 取消注册定时器
     */
    fun unregister(name: String) {
        timers.remove(name)?.let {
            it.release()
            AppLogger.debug("取消注册定时器: $name")
        }
    }
    
    /**
     * 启动定时器
     */
    fun start(name: String) {
        timers[name]?.let {
            it.start()
            AppLogger.debug("启动定时器: $name")
        } ?: run {
            AppLogger.warn("定时器未找到: $name")
        }
    }
}
