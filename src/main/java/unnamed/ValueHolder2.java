/*
 * A serializable mutable box for one nullable value; toString gives "null" while the value is
 * unset. The int constructor ignores its argument.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public final class ValueHolder2 implements Serializable {
	@Nullable public Object value;

	public ValueHolder2() {}

	@NonNull
	@Override
	public String toString() {
		return String.valueOf(value);
	}

	public ValueHolder2(int i) {}
}
