/*
 * Immutable pair holding two AppGroupsImportWnd references, first and second.
 */
package com.lorsaza.gphone.app2sd.group.ui;

public final class WndPair {
    public final AppGroupsImportWnd first;
    public final AppGroupsImportWnd second;

    public WndPair(AppGroupsImportWnd first, AppGroupsImportWnd second) {
        this.first = first;
        this.second = second;
    }
}
