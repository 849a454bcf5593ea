/*
 * Runnable that performs one of four actions on a shared ConnectionHolder, chosen by kind. Kind 0
 * closes and clears the channel, and kind 1 increments retryCount. Kind 2 closes the upload stream
 * at most once, then disconnects and clears the HTTP connection. Any other kind queues pendingId
 * and schedules a ConnectionTask under the name "fireOpenConnection".
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.channels.Channel;

public final class ConnectionCloser implements Runnable {

    public final int kind;
    public final ConnectionHolder target;

    public ConnectionCloser(ConnectionHolder target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ConnectionHolder holder = target;

        switch (kind) {
            case 0:
                Channel channel = holder.channel;
                if (channel != null) {
                    try {
                        channel.close();
                    }
                    catch (IOException e) {
                        // A failed close is only printed; the channel is still set to null below,
                        // so a later run does not try to close it again.
                        e.printStackTrace();
                    }
                    holder.channel = null;
                }
                break;

            case 1:
                holder.retryCount++;
                break;

            case 2:
                if (holder.uploadConnection != null) {
                    try {
                        if (holder.uploadConnection.stream != null) {
                            // Only close once
                            if (holder.uploadConnection.closed.compareAndSet(false, true)) {
                                holder.uploadConnection.stream.close();
                            }
                        }
                    } catch (IOException e) {
                    }
                }

                HttpURLConnection connection = holder.connection;
                if (connection != null) {
                    connection.disconnect();
                    // Clearing the field makes a repeated run of kind 2 skip the disconnect.
                    holder.connection = null;
                }
                break;

            default:
                // pendingId is added to pendingIds before the task is scheduled, so the task can
                // see it when it runs.
                holder.pendingIds.add(holder.pendingId);
                holder.schedule(new ConnectionTask(holder, new ConnectionCallback(holder, 1), 2), "fireOpenConnection");
                break;
        }
    }
}
