/*
 * Application subclass whose initializer empties the inherited name, subtitle and description
 * fields.
 */
package com.lorsaza.gphone.app2sd.free;

import unnamed.BaseApplication2;

public final class MainApp extends BaseApplication2 {
	{
		appName = "";
		subtitle = "";
		description = "";
	}
}
