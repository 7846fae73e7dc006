/*
 * Turns a Kotlin string lambda into the SDK's value callback, forwarding each received string.
 */
package app.live

import com.tencent.smtt.sdk.ValueCallback as ResultCallback

class StringCallbackAdapter(private val callback: (String) -> Unit) : ResultCallback<String?> {
    override fun onReceiveValue(value: String?) {
        callback(value!!)
    }
}
