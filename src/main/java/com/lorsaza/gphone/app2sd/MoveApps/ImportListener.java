/*
 * Holds two window references for IgnoredAppsAdapter; MoveAppsIgnoredImportWnd passes itself as
 * both.
 */
package com.lorsaza.gphone.app2sd.MoveApps;

public final class ImportListener {
    public final MoveAppsIgnoredImportWnd primaryWnd;
    public final MoveAppsIgnoredImportWnd secondaryWnd;

    public ImportListener(MoveAppsIgnoredImportWnd primaryWnd, MoveAppsIgnoredImportWnd secondaryWnd) {
        this.primaryWnd = primaryWnd;
        this.secondaryWnd = secondaryWnd;
    }
}
