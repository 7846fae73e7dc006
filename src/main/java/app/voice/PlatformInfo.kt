package app.voice

/**
 * The live platforms a session can run on. [code] names the platform to the server (platform
 * script, chat) and is the key the setup screen is opened with; [url] is the platform's own live
 * console page, or null where the user gives the page of their live room; [loginUrl] is where
 * the platform card's "前往登录" sends the user.
 */
enum class PlatformInfo(
    val title: String,
    val code: String,
    val url: String?,
    val loginUrl: String?,
) {
    DOUYIN_ORDINARY("抖音直播", "douyin_live_ordinary_version", null, "https://www.douyin.com/"),
    KUAISHOU_COMMON("快手直播", "kuaishou_common", null, "https://www.kuaishou.com/"),
    TAOBAO_FRONT("淘宝直播", "taobao_front", null, "https://login.taobao.com/"),
    PDD_FRONT("拼多多普通版", "pdd_front", null, "https://mobile.yangkeduo.com/"),
    DOUYIN_LOCAL_PROFESSIONAL("抖音团购", "douyin_local_professional", "https://life.douyin.com/", "https://life.douyin.com/"),
    DOUYIN_BAIYING("巨量百应", "douyin_baiying", "https://buyin.jinritemai.com/", "https://buyin.jinritemai.com/"),
    XIAOHONGSHU("小红书直播", "xiaohongshu", null, "https://www.xiaohongshu.com/"),
    WECHAT_SPH("视频号直播", "wechat_sph", "https://channels.weixin.qq.com/platform/live/home", "https://channels.weixin.qq.com/"),
    XIAOHONGSHU_MAISHOU("小红书买手", "xiaohongshu_maishou", "https://ark.xiaohongshu.com/", "https://ark.xiaohongshu.com/"),
    TAOBAO_LIVE("淘宝直播中控", "taobao_live", "https://liveplatform.taobao.com/", "https://liveplatform.taobao.com/"),
    PDD_MOBILE_LIVE("多多直播中控", "pdd_mobile_live", "https://mms.pinduoduo.com/", "https://mms.pinduoduo.com/"),
    KUAISHOU_LOCAL_LIVE("快手本地生活", "kuaishou_local_live", "https://lbs.kuaishou.com/", "https://lbs.kuaishou.com/");

    /** The name [findByPlatform] matches on: the platform code. */
    val platformName: String get() = code

    /** Set when the platform opens its own console page, so no live link has to be given. */
    val visualEntry: String? get() = url

    companion object {
        fun findByPlatform(platform: String): PlatformInfo? = app.voice.findByPlatform(platform)

        fun fromName(name: String): PlatformInfo? = findByPlatform(name)
    }
}

/** The same platforms under the name the start check uses. */
typealias LivePlatform = PlatformInfo
