/*
 * Supplies Cronet request metrics with nothing recorded: every timing field is the constant -1, so
 * each Date getter returns null through toDate. Byte counts are 0, time to first byte and total
 * time are null, and the socket is never reported as reused.
 */
package unnamed;

import java.util.Date;

import org.chromium.net.RequestFinishedInfo;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class RequestMetrics extends RequestFinishedInfo.Metrics {
    // -1 is the not-recorded marker that toDate checks; these final fields have fixed
    // initializers, so every instance holds the same values.
    public final long requestStartMs = -1L;
    public final long dnsStartMs = -1L;
    public final long dnsEndMs = -1L;
    public final long connectStartMs = -1L;
    public final long connectEndMs = -1L;
    public final long sslStartMs = -1L;
    public final long sslEndMs = -1L;
    public final long sendingStartMs = -1L;
    public final long sendingEndMs = -1L;
    public final long pushStartMs = -1L;
    public final long pushEndMs = -1L;
    public final long responseStartMs = -1L;
    public final long requestEndMs = -1L;
    // The byte counts are boxed zero rather than null, so callers get 0 bytes rather than a
    // missing value.
    public final Long sentByteCount = 0L;
    public final Long receivedByteCount = 0L;
    // Unlike the byte counts, these are null, so callers must handle a missing duration.
    public final Long ttfbMs = null;
    public final Long totalTimeMs = null;

    @Override
    public Date getConnectEnd() {
        return toDate(connectEndMs);
    }

    @Override
    public Date getConnectStart() {
        return toDate(connectStartMs);
    }

    @Override
    public Date getDnsEnd() {
        return toDate(dnsEndMs);
    }

    @Override
    public Date getDnsStart() {
        return toDate(dnsStartMs);
    }

    @Override
    public Date getPushEnd() {
        return toDate(pushEndMs);
    }

    @Override
    public Date getPushStart() {
        return toDate(pushStartMs);
    }

    @Override
    public Long getReceivedByteCount() {
        return receivedByteCount;
    }

    @Override
    public Date getRequestEnd() {
        return toDate(requestEndMs);
    }

    @Override
    public Date getRequestStart() {
        return toDate(requestStartMs);
    }

    @Override
    public Date getResponseStart() {
        return toDate(responseStartMs);
    }

    @Override
    public Date getSendingEnd() {
        return toDate(sendingEndMs);
    }

    @Override
    public Date getSendingStart() {
        return toDate(sendingStartMs);
    }

    @Override
    public Long getSentByteCount() {
        return sentByteCount;
    }

    @Override
    public boolean getSocketReused() {
        return false;
    }

    @Override
    public Date getSslEnd() {
        return toDate(sslEndMs);
    }

    @Override
    public Date getSslStart() {
        return toDate(sslStartMs);
    }

    @Override
    public Long getTotalTimeMs() {
        return totalTimeMs;
    }

    @Override
    public Long getTtfbMs() {
        return ttfbMs;
    }

    // Only exactly -1 maps to null; any other value, 0 or negatives included, becomes a Date that
    // many milliseconds from the epoch, so 1000 gives one second past it.
    public static Date toDate(long time) {
        return (-1 != time) ? new Date(time) : null;
    }
}
