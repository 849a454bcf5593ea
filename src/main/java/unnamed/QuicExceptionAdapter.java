/*
 * Presents a platform android.net.http.QuicException through Cronet's QuicException API, keeping
 * the original as the cause. Retryability and error code come from a QuicErrorInfo wrapper, and
 * the other getters return fixed values.
 */
package unnamed;

import org.chromium.net.QuicException;

public final class QuicExceptionAdapter extends QuicException
{
    public final QuicErrorInfo wrapped;

    public QuicExceptionAdapter(android.net.http.QuicException e)
    {
        super(e.getMessage(), e);
        this.wrapped = new QuicErrorInfo(e, true);
    }

    @Override
    public final boolean immediatelyRetryable()
    {
        return this.wrapped.immediatelyRetryable();
    }

    @Override
    public final int getConnectionCloseSource() {
        return 0;
    }

    @Override
    public final int getErrorCode()
    {
        return wrapped.getErrorCode();
    }

    @Override
    public final int getCronetInternalErrorCode()
    {
        return -1;
    }

    @Override
    public final int getQuicDetailedErrorCode()
    {
        return 0;
    }

}
