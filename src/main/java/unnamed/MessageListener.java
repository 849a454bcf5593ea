/*
 * Receives a Message when it errors, completes, is skipped or retried.
 */
package unnamed;

import android.os.Message;

public interface MessageListener {

    void onMessageError(Message message);

    void onMessageDone(Message message);

    void onMessageSkip(Message message);

    void onMessageRetry(Message message);
}
