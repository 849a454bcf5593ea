/*
 * Holds two references to the import screen, listWnd and wnd, which are handed together to the
 * list adapter.
 */
package com.lorsaza.gphone.app2sd.ClearCache;

public final class WndPair {
    public final ClearCacheIgnoredImportWnd listWnd;
    public final ClearCacheIgnoredImportWnd wnd;

    public WndPair(ClearCacheIgnoredImportWnd listWnd, ClearCacheIgnoredImportWnd wnd) {
        this.listWnd = listWnd;
        this.wnd = wnd;
    }
}
