package com.zenlenix.ailottomegamillions

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import stubserver.TlsFront

/** Server conditions for the error paths: a server that answers `ERROR`, and none at all. */
object TestSupport {
    /** Answers the plain body `ERROR` to every call; the app reaches it through TlsFront. */
    fun errorServer(): HttpServer {
        // Loopback only, on a free port the system picks.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val body = "ERROR".toByteArray()
            // Status 200: the error is in the body, not in the HTTP status.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        pointAt(server.address.port)
        return server
    }

    /** Points the app's requests at a port where nothing listens. */
    fun noServer() = pointAt(ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort })

    private fun pointAt(port: Int) = TlsFront.route(port)
}

/** The rows of a query on the app's database, each as strings. */
internal fun rows(activity: Activity, sql: String): List<List<String>> =
    DbHelper(activity).readableDatabase.use { db ->
        db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList() }
    }

internal fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

/** The text of the view that the layout names [id]. */
internal fun text(activity: Activity, id: String) = text(activity, R.id::class.java.getField(id).getInt(null))

/**
 * The History button's state stands for all navigation.
 */
internal fun navEnabled(activity: Activity) = activity.findViewById<Button>(R.id.btnNavHistory).isEnabled

/** What [block] and the threads it leaves running threw uncaught, as an app crash would be. */
internal fun crashesOf(block: () -> Unit): List<Throwable> {
    val crashes = mutableListOf<Throwable>()
    val before = Thread.getDefaultUncaughtExceptionHandler()
    // Handlers on several threads may add at once, hence the lock.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
    // The previous handler is restored even if block throws; throws after that are not collected.
    try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
    return crashes
}

/**
 * Home's six number views; the sixth holds pb.
 */
internal val balls = listOf(R.id.tvNum1, R.id.tvNum2, R.id.tvNum3, R.id.tvNum4, R.id.tvNum5, R.id.tvNum6)
