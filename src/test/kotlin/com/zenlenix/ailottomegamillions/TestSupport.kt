package com.zenlenix.ailottomegamillions

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** Server conditions for the error paths: a server that answers `ERROR`, and none at all. */
object TestSupport {
    /** Answers the plain body `ERROR` to every call; the app reaches it through the proxy setting. */
    fun errorServer(): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val body = "ERROR".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        pointAt(server.address.port)
        return server
    }

    /** Points the app's requests at a port where nothing listens. */
    fun noServer() = pointAt(ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort })

    private fun pointAt(port: Int) {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port.toString())
    }
}
