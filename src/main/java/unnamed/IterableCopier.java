/*
 * Appends every element of an iterable to a ViewableList while rejecting nulls. Capacity is
 * reserved up front when the source size is known. Random-access lists are read by index and other
 * iterables by iterator. A null element rolls the list back to its prior size and then throws
 * NullPointerException.
 */
package unnamed;

import dramerex.jb2;
import dramerex.o51;

import com.google.common.collect.ImmutableCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class IterableCopier implements Cloneable
{
	public static void addAllNonNull(Iterable iterable, ViewableList list) {
		o51.a(iterable);
	    // Immutable collections are added in one call without a null scan, since they cannot hold
	    // nulls.
	    if (iterable instanceof ImmutableCollection) {
	    	list.addAll((Collection) iterable);
	    	return;
	    }
	    
	    if (iterable instanceof Collection)
	    {
	    	int additionalSize = ((Collection<Object>) iterable).size();
	    	
	    	if (list instanceof ArrayList) {
	    		((ArrayList) list).ensureCapacity(list.size() + additionalSize);
	    	} else if (list instanceof jb2) {
	    		((jb2) list).b(list.size() + additionalSize);
	    	}
	    }
	    
	    // Saved so that a failed copy removes only the elements added here.
	    int initialSize = list.size();
	    
	    if (iterable instanceof List && iterable instanceof RandomAccess)
	    {
	    	List<Object> iterableList = (List<Object>) iterable;
	    	
	    	int size = iterableList.size();
	    	
	    	for (int index = 0; index < size; ++index)
	    	{
	    		Object value = iterableList.get(index);
	    		
	    		if (value == null) {
	    			removeAndThrowNull(initialSize, list);
	    		}
	    		list.add(value);
	    	}
	    }
	    else
	    {
	    	for (Object value : iterable) {
	    		
	    		if (value == null) {
	    			removeAndThrowNull(initialSize, list);
	    		}
	    		list.add(value);
	    	}
	    }
	}

	// Rolls the list back to its size before the copy, then throws.
	public static void removeAndThrowNull(int i1, ViewableList list) {
		// Example: a list of 3 that received 2 new elements before a null has size 5. The number
		// passed for the message is 2, and indices 4 then 3 are removed, leaving the original 3
		// elements.
		String jniError = ConcatHashUtils.concatWithInt(
			list.size() - i1,
			"Element at index ",
			" is null."
		);
		
		for (int i2 = list.size() - 1; i2 >= i1; --i2) {
			list.remove(i2);
		}
		
		throw new NullPointerException(jniError);
	}
	
}
