package app.login

import android.content.Context
import androidx.compose.runtime.MutableState

/** Asset holding the user service agreement; "{app_name}" in it stands for the app's label. */
const val USER_AGREEMENT_ASSET = "userAgreement.txt"

/** Asset holding the privacy policy, with the same placeholder. */
const val PRIVACY_POLICY_ASSET = "privacyPolicy.txt"

/**
 * The agreement text from [asset] with every "{app_name}" replaced by the app label; an asset
 * that is missing or unreadable gives an empty text.
 */
fun readAgreement(context: Context, asset: String): String {
    val appName = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    val text = try {
        context.assets.open(asset).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        ""
    }
    return text.replace("{app_name}", appName)
}

/**
 * Login form's agreement link: kind 0 opens the user service agreement, 1 the privacy policy. It
 * fills the dialog's title and text, then shows it.
 */
class AgreementLinkAction(
    private val context: Context,
    private val visible: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val content: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            title.value = "用户服务协议"
            content.value = readAgreement(context, USER_AGREEMENT_ASSET)
        } else {
            title.value = "隐私政策"
            content.value = readAgreement(context, PRIVACY_POLICY_ASSET)
        }
        visible.value = true
    }
}

/**
 * Register form's agreement link: kind 2 opens the privacy policy, 3 the user service agreement.
 * [privacy] tells the dialog which title to show; [text] gets the agreement text.
 */
class LoginStateCallback(
    private val context: Context,
    private val visible: MutableState<Boolean>,
    private val privacy: MutableState<Boolean>,
    private val text: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        privacy.value = kind == 2
        text.value = readAgreement(context, if (kind == 2) PRIVACY_POLICY_ASSET else USER_AGREEMENT_ASSET)
        visible.value = true
    }
}
