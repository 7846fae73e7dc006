package feature.user

/** Texts and paddings of the user tab. */
object UiConstants {
    const val RES_OK = "确定"
    const val RES_EXCHANGE_CODE = "兑换码"
    const val RES_MEMBER_POWER = "算力说明"
    const val RES_CHANGE_PASSWORD = "修改密码"
    const val RES_FEEDBACK = "意见反馈"
    const val RES_ABOUT_US = "关于我们"
    const val RES_USER_PROTOCOL = "用户协议"
    const val RES_TOOL_UPDATE = "检查更新"

    /** In dp. */
    const val PADDING_LARGE = 16
    const val PADDING_MEDIUM = 12
}
