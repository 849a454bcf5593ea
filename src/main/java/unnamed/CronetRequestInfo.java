/*
 * Carries the details of one finished Cronet request in final fields, each set once by the
 * constructor, and returns them through the RequestFinishedInfo getters. The annotations may be
 * stored as null, in which case getAnnotations returns an empty list instead, so callers of that
 * getter never receive null.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

abstract public class CronetRequestInfo extends RequestFinishedInfo {
    public CronetRequestInfo(String url, Collection initiatorList, RequestMetrics event, int finishedReason, UrlResponseInfo respInfo, CronetException exception) {
        this.url = url;
        this.annotations = initiatorList;
        this.extraInfo = event;
        this.finishedReason = finishedReason;
        this.responseInfo = respInfo;
        this.exception = exception;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final Collection getAnnotations() {
        return annotations == null ? Collections.emptyList() : annotations;
    }

    @Override
    public final int getFinishedReason() {
        return finishedReason;
    }

    @Override
    public final UrlResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public final CronetException getException() {
        return exception;
    }

    public final String url;
    public final Collection annotations;
    /**
     * No getter in this class returns this value; it is reachable only through the field itself.
     */
    public final RequestMetrics extraInfo;
    public final int finishedReason;
    public final UrlResponseInfo responseInfo;
    public final CronetException exception;
}
