package app.clone.ui

/**
 * 克隆类型选项
 */
data class CloneTypeOption(
    val label: String,      // 显示名称
    val value: String      // 参数值
)
