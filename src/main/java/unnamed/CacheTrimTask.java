/*
 * One task class with three jobs picked by kind. Kind 0 pings an HTTP/2 connection, kind 1 runs a
 * clean-up pass over a ConnectionPool, and any other kind calls a ResultSupplier. Only kind 1
 * computes its return value, a nanosecond delay before the next pass; the other kinds return -1.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CacheTrimTask extends Task2 {
	
	public final int kind;
	public final Object target;
	
	public CacheTrimTask(ConnectionPool pool, String name) {
		super(name, true);
		this.kind = 1;
		this.target = pool;
	}
	
	public CacheTrimTask(int kind, Object target, String name) {
		super(name, true);
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public long execute()
	{
		int kind = this.kind;
		Object target = this.target;
		
		switch (kind) {
			case 0: {
				Http2Connection owner = (Http2Connection) target;
				
				owner.getClass();
				try {
					owner.writer.ping(2, 0, false);
				} catch (IOException err) {
					owner.failConnection(err);
				}
				
				return -1L;
			}
			case 1: {
				ConnectionPool owner = (ConnectionPool) target;
				
				long now = System.nanoTime();
				long maxExpiration = Long.MIN_VALUE;
				PooledConnection expiredConnection = null;
				int inUseCount = 0;
				int idleCount = 0;
				
				for (PooledConnection connection : (ConcurrentLinkedQueue<PooledConnection>) owner.connections) {
					synchronized (connection) {
						
					    // A positive idle duration from the pool counts the connection as in use.
					    // Only the remaining connections compete for eviction, and the one idle
					    // longest wins.
					    long idleDuration = owner.idleDurationNs(connection, now);
					    
						if (idleDuration > 0) {
							inUseCount += 1;
						} else {
							idleCount += 1;
							
							long expirationDuration = now - connection.idleAtNs;
							if (expirationDuration > maxExpiration) {
								maxExpiration = expirationDuration;
								expiredConnection = connection;
							}
						}
					}
				}
				
				long maxIdleConnectionCount = owner.keepAliveNs;
				// Example: with a keepAlive of 300 s, a longest idle time of 120 s and no more
				// idle connections than allowed, the method returns a wait of 180 s.
				if (maxExpiration < maxIdleConnectionCount && idleCount <= owner.maxIdleConnections) {
					if (idleCount > 0) {
						return maxIdleConnectionCount - maxExpiration;
					}
					if (inUseCount > 0) {
						return maxIdleConnectionCount;
					}
					return -1L;
				}

				synchronized (expiredConnection) {
					// This re-check under the connection's lock catches a connection that was
					// taken or refreshed after the scan. In that case the method returns 0 instead
					// of evicting it.
					if (!expiredConnection.allocations.isEmpty() || 
							expiredConnection.idleAtNs + maxExpiration != now)
						return 0L;
					
					expiredConnection.evicted = true;
					owner.connections.remove(expiredConnection);
				}
				
				Util2.closeQuietly(expiredConnection.socket);
				
				// When the last connection has left the pool, the pool's executor is run.
				if (owner.connections.isEmpty()) {
					owner.executor.execute();
				}
				
				return 0L;
			}
			default:
				((ResultSupplier) target).invoke();
				return -1L;
		}
	}
}
