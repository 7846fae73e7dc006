/*
 * Drags a floating window with the finger and treats a nearly still touch as a tap; each move
 * offsets the shared layout params from the values saved at ACTION_DOWN and applies them with
 * updateViewLayout.
 */
package app.floating

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import kotlin.math.abs

/**
 * 悬浮球触摸监听器，实现拖动和点击逻辑
 */
class FloatingDragListener(
    private val windowManager: WindowManager,
    private val pageView: 
    View,
    private val params: WindowManager.LayoutParams,
    private val lockHorizontal: Boolean,
    private val onClickAction: 
    () -> Unit
) : View.OnTouchListener {
    /**
     * Saved at ACTION_DOWN; each move offsets from these rather than from the previous move.
     */
    private var startX = 0
    private var startY = 0
    private var startRawX = 0f
    private var startRawY = 0f
    
    override fun onTouch(v: 
    View, event: 
    MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = params.x
                startY = params.y
                startRawX = event.rawX
                startRawY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = (event.rawX - startRawX).toInt()
                val dy = (event.rawY - startRawY).toInt()
                
                // Locked mode ignores dx and inverts dy: from y=100, a move 40 px up gives 140,
                // and a move 150 px down clamps to 0.
                if (lockHorizontal) {
                    // 纵向拖动，限制水平位置
                    params.y = maxOf(0, startY - dy)
                } else {
                    // 自由拖动
                    params.x = startX + dx
                    params.y = startY + dy
                }
                
                windowManager.updateViewLayout(pageView, params)
                return true
            }

            // Under 10 raw px on both axes counts as a tap, even after a drag that ends close to
            // where it began.
            MotionEvent.ACTION_UP -> {
                val dx = abs(event.rawX - startRawX)
                val dy = abs(event.rawY - startRawY)
                
                // 拖动距离小于阈值，认为是点击
                if (dx < 10 && dy < 10) {
                    onClickAction()
                }
                return true
            }
        }
        return false
    }
}
