/*
 * Abstract Toolbar subclass whose no-argument constructor passes null to the superclass.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public abstract class BaseToolbar extends Toolbar {

	protected BaseToolbar() {
		super(null);
	}

}
