/*
 * Main window subclass whose initializer sets the inherited layoutMode to 1 and turns ads on.
 */
package com.lorsaza.gphone.app2sd.free;

import unnamed.BaseMainWnd;

public final class MainWnd extends BaseMainWnd {

	{
		layoutMode = 1;
		showAds = true;
	}

}
