// STAND-IN for the TLS end of the app's server, which is not here. The app asks for
// https://api.lotto-app.example/api/...; the JVM's https.proxyHost / https.proxyPort (set by
// route()) send OkHttp's CONNECT here. Each tunnel is answered, its TLS ended with the test
// certificate that build/resources.sh makes (target/stub-tls.p12; the app trusts it through the
// javax.net.ssl.trustStore setting in pom.xml), and its plain HTTP passed on to the stand-in
// server on 127.0.0.1 that route() names. With none named, the CONNECT is refused.
package stubserver

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

object TlsFront {
    @Volatile private var target: Int? = null

    private val tls: SSLContext by lazy {
        val password = "stubpass".toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply { File("target/stub-tls.p12").inputStream().use { load(it, password) } }
        SSLContext.getInstance("TLS").apply { init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, password) }.keyManagers, null, null) }
    }

    private val listener: ServerSocket by lazy {
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).also { s ->
            thread(isDaemon = true, name = "TlsFront") { while (true) s.accept().let { c -> thread(isDaemon = true) { tunnel(c) } } }
        }
    }

    /** Sends the app's https requests to the plain HTTP server on [port]; null: to none. */
    fun route(port: Int?) {
        target = port
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", listener.localPort.toString())
    }

    private fun tunnel(client: Socket) {
        client.use {
            val input = client.getInputStream()
            // The CONNECT request's head, up to its blank line; TLS starts only after the answer.
            var last = 0
            while (last != 0x0d0a0d0a) last = (last shl 8) or input.read().also { if (it < 0) return }
            val upstream = try { Socket(InetAddress.getByName("127.0.0.1"), target!!) } catch (e: Exception) {
                client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".toByteArray())
                return
            }
            upstream.use {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                val secure = (tls.socketFactory.createSocket(client, client.inetAddress.hostAddress, client.port, true) as SSLSocket).apply { useClientMode = false }
                thread(isDaemon = true) { pipe(secure.inputStream, upstream.getOutputStream()); runCatching { upstream.shutdownOutput() } }
                pipe(upstream.getInputStream(), secure.outputStream)
            }
        }
    }

    private fun pipe(from: InputStream, to: OutputStream) {
        val buffer = ByteArray(8192)
        try {
            while (true) {
                val n = from.read(buffer)
                if (n < 0) break
                to.write(buffer, 0, n)
                to.flush()
            }
        } catch (e: Exception) {
            // One side closed: the tunnel ends.
        }
    }
}
