package unnamed;

import org.chromium.net.NetworkException;

/**
 * Presents a platform NetworkException as Cronet's NetworkException: the error code and
 * retryability come from the platform exception (both APIs number the codes alike); Cronet's
 * internal error code is not known (-1). Its only caller, QuicExceptionAdapter, passes quicExpected
 * as true; the flag changes nothing.
 */
public final class QuicErrorInfo extends NetworkException {
    public final android.net.http.NetworkException wrapped;

    public QuicErrorInfo(android.net.http.NetworkException e, boolean quicExpected) {
        super(e.getMessage(), e);
        this.wrapped = e;
    }

    @Override
    public final int getErrorCode() {
        return this.wrapped.getErrorCode();
    }

    @Override
    public final int getCronetInternalErrorCode() {
        return -1;
    }

    @Override
    public final boolean immediatelyRetryable() {
        return this.wrapped.isImmediatelyRetryable();
    }
}
