/*
 * Runs one step of an UploadRequest, chosen by taskId. Id 0 prepares the output and queues id 1;
 * any other id reads the provider into the request buffer, then passes an ExecutorTask of kind 6
 * to the request's executor.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.Channels;

public final class WriteStreamTask implements Task4 {
    public final int taskId;
    public final UploadRequest target;

    public WriteStreamTask(UploadRequest request, int i) {
        taskId = i;
        target = request;
    }

    @Override
    public final void run() throws IOException {
        int i = taskId;
        UploadRequest request = target;
        switch (i) {
            case 0:
                // Id 0 needs an HttpUploadConnection, or the cast throws ClassCastException.
                HttpUploadConnection upload = (HttpUploadConnection)request;
                // open the output channel on first use
                if (upload.channel == null) {
                    // Progress is set to 10 before connecting and to 12 once the stream is open;
                    // an existing channel skips both steps.
                    upload.uploadStatus.progress = 10;
                    upload.connection.setDoOutput(true);
                    upload.connection.connect();
                    upload.uploadStatus.progress = 12;
                    upload.channel = Channels.newChannel(upload.stream = upload.connection.getOutputStream());
                }
                request.state.set(0);
                request.enqueue(new WriteStreamTask(request, 1), "readFromProvider");
                break;
            default:
                request.handler.read(request, request.buffer);
                request.executor.execute(new ExecutorTask(6, request));
        }
    }
}
