/*
 * Adds no methods, so the ThemedSpinnerAdapter dropdown theme calls use ArrayAdapter's own
 * setDropDownViewTheme and getDropDownViewTheme.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import java.util.List;

/**
 * A {@link android.widget.ArrayAdapter} which also implements {@link ThemedSpinnerAdapter}.
 */
public final class ThemedArrayAdapter extends ArrayAdapter implements ThemedSpinnerAdapter {

	/**
	 * ArrayAdapter keeps this list itself, so later add, remove or clear calls change the caller's
	 * list.
	 */
	public ThemedArrayAdapter(Context context, int resource, List objects){
		super(context, resource, objects);
	}

	/**
	 * ArrayAdapter wraps the array with Arrays.asList, so add and remove on this adapter throw
	 * UnsupportedOperationException.
	 */
	public ThemedArrayAdapter(Context context, int resource, Object[] objects){
		super(context, resource, objects);
	}

}
