package com.lorsaza.gphone.app2sd.frg;

import android.content.Context;
import android.content.DialogInterface;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import unnamed.GridFilterFrg;

public final class SortClickListener implements DialogInterface.OnClickListener {

	public final GridFilterFrg frag;
	public SortClickListener(GridFilterFrg frag) {
		this.frag = frag;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Context c = frag.requireContext();
		// The index is stored first and then read back, so sortMode holds the stored value.
		PrefWnd.setSortIndex(c, which);
		frag.sortMode = PrefWnd.getSortIndex(c);
		frag.adapter = null;
		frag.sendSortChanged();

		dialog.dismiss();
	}
}
