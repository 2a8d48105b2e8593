/*
 * Runs one of three small jobs chosen by `kind`: setting a stop flag and closing two objects,
 * returning a certificate chain (optionally passed through a cleaner) as X.509 certificates, or
 * cleaning handshake certificates.
 */
package app.vpn2

import h2.p0_2
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Three small tasks sharing one class, chosen by [kind]: setting the stop flag and closing
 * the channel and job, the (optionally cleaned) certificate chain as X.509 certificates,
 * and the cleaned peer certificates of a handshake.
 */
class CertificateChainTask constructor(
    private val owner: Any,
    private val input: Any,
    private val extra: Any,
    private val kind: Int,
) : () -> Any {
    /**
     * Any kind other than 0 or 1 takes the last branch.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (owner as AtomicBoolean).set(true)
            (input as j2.m_2<*>).e(null)
            (extra as h2.r_2 as p0_2).a(null)
            Unit
        }
        1 -> {
            val cleaner = (owner as r2.d_2).b
            var chain = input as List<Certificate>
            if (cleaner != null) {
                // For kind 1, `extra` must be a String. With no cleaner, the chain is returned
                // unchanged.
                chain = cleaner.j(chain, extra as String)
            }
            // Throws ClassCastException if any certificate is not X.509.
            chain.map { it as X509Certificate }
        }
        else -> (owner as r2.d_2).b!!
            .j((input as r2.i_2).a(), (extra as r2.a_2).i.d)
    }
}
