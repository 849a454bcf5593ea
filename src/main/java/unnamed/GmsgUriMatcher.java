package unnamed;

import android.net.Uri;

public final class GmsgUriMatcher
{
  /**
   * Scheme and host are compared case-insensitively. A null scheme or host gives false.
   */
  public static boolean isGmsgUri(Uri uri) {
    return "gmsg".equalsIgnoreCase(uri.getScheme())
            && "mobileads.google.com".equalsIgnoreCase(uri.getHost());
  }
}
