package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InterruptedIOException
import java.net.Socket
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import okio.Buffer

/**
 * Owns one socket's streams and flow-control counters; all mutable state below is read and written
 * under the lock on 'this'.
 */
class Http2Connection(
  builder: Builder
) : Closeable {
  val listener: EventHandler = builder.listener

  // Internal state of this connection is guarded by 'this'.
  val streams = LinkedHashMap<Int, Http2Stream>()
  val connectionName: String = builder.connectionName
  var lastGoodStreamId: Int = 0
  var nextStreamId: Int = 3
  var shutdown: Boolean = false

  val taskRunner: TaskRunner = builder.taskRunner
  val writerQueue: TaskQueue = taskRunner.newQueue()
  val pingQueue: TaskQueue = taskRunner.newQueue()
  val pushQueue: TaskQueue = taskRunner.newQueue()

  val pushObserver: PushObserver = PushObserver.DEFAULT

  /**
   * Settings we send to the peer.
   */
  val okHttpSettings: Settings = Settings().apply {
    set(7, 16777216)
  }

  /**
   * Settings we receive from the peer.
   */
  var peerSettings: Settings = DEFAULT_SETTINGS

  var unackedBytes: Long = 0
  // Total number of bytes consumed by the application.
  var bytesReadTotal: Long = 0
  // Bytes consumed by the application that were acknowledged with a window update.
  var bytesReadAcked: Long = 0

  var bytesReceivedTotal: Long = 0
  var bytesSentTotal: Long = 0

  // Total number of DATA bytes that we can write across all streams.
  var peerWindowSize: Long = peerSettings.initialWindowSize.toLong()
  // Total number of DATA bytes written across all streams.
  var writeBytesTotal: Long = 0

  var lastPingNanos: Long = 0

  val socket: Socket = builder.socket

  /**
   * Writes frames to the outgoing socket.
   */
  val writer =
    Http2Writer(builder.sink)

  val readerRunnable: Http2ReaderTask =
    Http2ReaderTask(this, Http2Reader(builder.source))

  val pushRequests = LinkedHashSet<Int>()

  /**
   * Closes this connection, cancelling all open streams and shutting down its queues.
   */
  override fun close() {
    // Connection-level NO_ERROR, with every open stream cancelled.
    close(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null)
  }

  fun close(
    connectionCode: ErrorCode,
    streamCode: ErrorCode,
    cause: IOException?
  ) {
    var errorStreams: Array<Http2Stream>? = null

    try {
      // GOAWAY goes out first; failures are ignored so streams, writer, socket and queues are
      // still released.
      shutdown(connectionCode)
    } catch (e: IOException) {
      // Ignore
    }

    // Streams are snapshotted and cleared under the lock but closed outside it, so stream close
    // code never runs while holding 'this'.
    synchronized(this) {
      if (streams.isNotEmpty()) {
        errorStreams = streams.values.toTypedArray()
        streams.clear()
      }
    }

    errorStreams?.let {
      for (stream in it) {
        try {
          stream.close(streamCode, cause)
        } catch (e: IOException) {
          // Ignore.
        }
      }
    }
    try {
      writer.close()
    } catch (e: IOException) {
      // Ignore.
    }

    try {
      socket.close()
    } catch (e: IOException) {
      // Ignore.
    }

    // Release the threads.
    writerQueue.shutdown()
    pingQueue.shutdown()
    pushQueue.shutdown()
  }

  fun writeSynReset(
    streamId: Int,
    statusCode: ErrorCode
  ) {
    // Fire and forget.
    writerQueue.schedule(
      WriteSynResetTask("$connectionName[$streamId] writeSynReset", this, streamId, statusCode),
      0L
    )
  }

  /**
   * Schedules a window update for `streamId` on the writer queue.
   */
  fun writeWindowUpdateLater(
    streamId: Int,
    unacknowledgedBytesRead: Long
  ) {
    writerQueue.schedule(
      WindowUpdateTask("$connectionName[$streamId] windowUpdate", this, streamId, unacknowledgedBytesRead),
      0L
    )
  }

  /**
   * Writes `byteCount` bytes from `source` to `streamId`, waiting while the connection's
   * write window is exhausted.
   */
  fun writeData(
    streamId: Int,
    outFinished: Boolean,
    source: Buffer?,
    byteCount: Long
  ) {
    // A zero-length DATA frame is still written so outFinished can be sent alone.
    if (byteCount == 0L) { // empty messages are used to send outFinished
      writer.data(outFinished, streamId, source, 0)
      return
    }
    var bytesRemaining = byteCount
    while (bytesRemaining > 0L) {
      val toWrite: Int
      synchronized(this) {
        // Blocks while the connection window is used up; removeStream's notifyAll wakes this loop,
        // which throws if the stream is gone.
        while (writeBytesTotal >= peerWindowSize) {
          try {
            if (!streams.contains(streamId)) {
              throw IOException("stream closed")
            }
            (this as Object).wait() // Wait until the write window grows.
          } catch (e: InterruptedException) {
            Thread.currentThread().interrupt() // Retain interrupted status.
            throw InterruptedIOException()
          }
        }
        // Chunk is capped by remaining window, remaining bytes and max frame size; e.g. window
        // 65535, written 60000, remaining 10000, frame 16384 gives 5535.
        val toWrite1 = (peerWindowSize - writeBytesTotal).coerceAtMost(bytesRemaining)
        val writeBytesTotal1 = writeBytesTotal
        toWrite = minOf(toWrite1.toInt(), writer.maxFrameSize)
        writeBytesTotal = writeBytesTotal1 + toWrite
      }
      bytesRemaining -= toWrite.toLong()
      // Written outside the lock; only the final chunk carries outFinished.
      writer.data(
        outFinished && bytesRemaining == 0L,
        streamId,
        source,
        toWrite
      )
    }
  }

  fun flush() {
    writer.flush()
  }

  @Throws(IOException::class)
  fun shutdown(statusCode: ErrorCode) {
    // Lock order is writer then 'this'; the shutdown flag makes GOAWAY go out at most once.
    synchronized(writer) {
      val lastGoodStreamId: Int
      synchronized(this) {
        if (shutdown) return
        shutdown = true
        lastGoodStreamId = this.lastGoodStreamId
      }
      writer.goAway(lastGoodStreamId, statusCode, Util2.EMPTY_BYTE_ARRAY)
    }
  }

  @Synchronized
  fun getStream(id: Int): Http2Stream? {
    return streams[id]
  }

  @Synchronized
  fun removeStream(streamId: Int): Http2Stream? {
    val stream = streams.remove(streamId)
    (this as? Object)?.notifyAll()
    return stream
  }

  @Synchronized
  fun incrementWindow(delta: Long) {
    bytesReadTotal += delta
    val unacknowledgedBytesRead = bytesReadTotal - bytesReadAcked
    // Sends a connection window update once unacknowledged reads reach half the initial window;
    // e.g. window 1000 and 520 unacked sends 520 and advances bytesReadAcked by 520.
    if (unacknowledgedBytesRead >= okHttpSettings.initialWindowSize / 2) {
      writeWindowUpdateLater(0, unacknowledgedBytesRead)
      bytesReadAcked += unacknowledgedBytesRead
    }
  }

  fun failConnection(e: IOException?) {
    // Both the connection and every stream are closed with PROTOCOL_ERROR.
    close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
  }

  companion object {
    // Settings assumed for the peer until it sends its own.
    @JvmField
    val DEFAULT_SETTINGS: Settings =
      Settings().apply {
        set(7, 65535)
        set(5, 16384)
      }
  }
}
