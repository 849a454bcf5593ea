/*
 * Holds one connection's okio source and sink, socket, host and protocol handler; the pool is
 * fixed at construction and the protocol starts as EventHandler.DEFAULT.
 */
package unnamed;

import java.net.Socket;

import okio.RealBufferedSink;
import okio.RealBufferedSource;

public final class Connection {
   public final TaskRunner pool;
   public RealBufferedSource source;
   public RealBufferedSink sink;
   public Socket socket;
   public String host;
   public EventHandler protocol;

   public Connection(TaskRunner pool) {
      this.pool = pool;
      this.protocol = EventHandler.DEFAULT;
   }
}
