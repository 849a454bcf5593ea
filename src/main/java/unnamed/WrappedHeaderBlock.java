/*
 * Presents a platform android.net.http HeaderBlock as a Cronet UrlResponseInfo.HeaderBlock,
 * returning the delegate's getAsList and getAsMap results directly.
 */
package unnamed;

import android.net.http.HeaderBlock;

import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

public final class WrappedHeaderBlock extends UrlResponseInfo.HeaderBlock {
    public final HeaderBlock delegate;

    public WrappedHeaderBlock(HeaderBlock headerBlock) {
        this.delegate = headerBlock;
    }

    @Override
    public final List getAsList() {
        return this.delegate.getAsList();
    }

    @Override
    public final Map getAsMap() {
        return this.delegate.getAsMap();
    }
}
