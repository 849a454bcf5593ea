/*
 * Static shortcuts that create a WindowInsets.Builder, either empty or initialized from given
 * insets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilders{

	public static WindowInsets.Builder create() {
		return new WindowInsets.Builder();
	}

	public static WindowInsets.Builder create(WindowInsets src) {
		return new WindowInsets.Builder(src);
	}

}
