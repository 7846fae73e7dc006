package app.audio2

import app.voice.AppVersion
import com.gartavo.ealive.core.network.UserRepository

/**
 * 问题：获取应用最新版本信息。
 * 业务：把网络返回的版本信息转换成 AppVersion，缺失的字段用默认值。
下游：api.getLatestVersion。
 */
class AppVersionFetcher (private val api: UserRepository){
        suspend fun fetchVersion(): Result<AppVersion> {
            val versionInfo = api.getLatestVersion()
            // Only a success value is mapped; a failure from getLatestVersion passes through unchanged.
            return versionInfo.map {
                // Null fields default to 0 or an empty string, so no AppVersion field is null.
                AppVersion(
                    versionCode = it.versionCode?:0,
                    versionName = it.versionName?:"",
                    content = it.content?:"",
                    downloadUrl = it.downloadUrl?:"",
                    isForce = it.isForce?:0
                )
            }
        }
    }
