/*
 * Final subclass that passes its index and value straight to LocaleManager2's constructor.
 */
package com.lorsaza.gphone.app2sd.history;

import unnamed.LocaleManager2;

public final class HistoryEntry extends LocaleManager2 {
	public HistoryEntry(int index, Object value) {
		super(index, value);
	}
}
