package app.navigation2

import androidx.navigation3.runtime.NavKey

/**
 * 底部导航栏项定义
 */
data class TabItem(
    val key: NavKey,
    val title: String,
    val icon: Int
)
