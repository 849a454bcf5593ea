/*
 * Stand-ins for the Play Install Referrer client (com.android.installreferrer), which no registry
 * serves and whose classes the tree names in package unnamed: the client, its connection state,
 * the listener of its setup and the referrer details. The referrer service belongs to the Play
 * Store, which this host does not have: setup always ends with code 1 (service unavailable), so
 * no referrer is ever read.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper

/** Told how the setup of a referrer connection ended: 0 connected, any other code failed. */
interface StateListener {
    fun onServiceDisconnected(code: Int)
}

/** Hands out the install referrer of a connected client. */
interface ReferrerHolder {
    fun fetchReferrer(): ReferrerDetails
}

/** The install referrer: install_referrer, the click and install-begin times, install_version. */
class ReferrerDetails(@JvmField val extras: Bundle)

/** A connection to the referrer service: state 0 disconnected, 2 connected, 3 closed. */
open class ReferrerConnection(@JvmField var contextRef: Any?) : ReferrerHolder {
    @JvmField var state = 0
    @JvmField var serviceConnection: ReferrerServiceConnection? = null
    @JvmField var service: Any? = null

    /** The service cannot be bound on this host: the listener is told at once. */
    fun startConnection(listener: StateListener) {
        state = 0
        listener.onServiceDisconnected(1)
    }

    override fun fetchReferrer(): ReferrerDetails {
        check(state == 2 && service != null) { "The install referrer service is not connected" }
        return ReferrerDetails(Bundle())
    }
}

/** Binds the referrer service for a connection and keeps its state up to date. */
class ReferrerServiceConnection(private val connection: ReferrerConnection) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        connection.service = binder
        connection.state = 2
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        connection.service = null
        connection.state = 0
    }
}

/** The client that the app starts: its setup runs on the main thread. */
class ReferrerClient(context: Context) : ReferrerConnection(context.applicationContext) {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable): Boolean = handler.post(task)
}

/** kind 17: starts the client's connection, with a MultiTaskHolder that saves the referrer. */
class MessageEvent(private val kind: Int, private val client: ReferrerClient) : Runnable {
    override fun run() {
        client.startConnection(MultiTaskHolder(kind, client))
    }
}
