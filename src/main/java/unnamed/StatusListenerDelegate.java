package unnamed;

import org.chromium.net.UrlRequest;

/** Allows StatusListener to be wrapped, so another instance can be used as the delegate. */
public final class StatusListenerDelegate extends UrlRequest.StatusListener {
  public final UrlRequest.StatusListener delegate;

  public StatusListenerDelegate(final UrlRequest.StatusListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onStatus(int status) {
    delegate.onStatus(status);
  }
}
