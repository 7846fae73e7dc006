package ui.home

/**
 * NavigationAction kinds behind the home screen's cards.
 */
object NavRoutes {
    /** 主播话术: the talent list. */
    const val ZHUBO_SCRIPT = 15

    /** 声音克隆: the voice clone list. */
    const val SHENGYIN_KELONG = 13

    /** 算力兑换: recharge. */
    const val SUANLI_DUIHUAN = 14

    /** 前往直播设置: the live tab. */
    const val AI_LIVE_SETUP = 25
}
