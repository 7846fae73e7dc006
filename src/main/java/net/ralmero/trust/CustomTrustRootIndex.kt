/*
 * Finds the trusted certificate that issued a given certificate by reflectively calling a lookup
 * method on the trust manager, then reading the trusted certificate from the returned TrustAnchor.
 * Equality, hashing and the string form are all based on the same two fields.
 */
package net.ralmero.trust

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(private val trustManager: X509TrustManager, private val findByIssuerAndSignatureMethod: Method) : N4.d_2 {
    /**
     * If the reflected method itself throws, the result is null, meaning no trusted issuer. An
     * access failure is rethrown as an AssertionError.
     */
    override fun a(cert: X509Certificate): X509Certificate? {
        return try {
            val issuer = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            issuer.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (ignored: InvocationTargetException) {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val rhs = other as? CustomTrustRootIndex ?: return false
        if (trustManager != rhs.trustManager) {
            return false
        }
        return findByIssuerAndSignatureMethod == rhs.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal instances hash the same.
        return trustManager.hashCode() * 31 + findByIssuerAndSignatureMethod.hashCode()
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
