/*
 * Adapts a UnaryFunction to a LiveData Observer. onChanged passes each new value to the function,
 * and getResult hands the function back so that equals and hashCode compare wrappers by what they
 * wrap. Each switch branches on kind, yet every case does the same thing. As a result, two
 * wrappers around one function behave alike and compare equal whatever their kind. Equality-based
 * lookups therefore treat a freshly built wrapper as the same observer as an earlier one for the
 * same function.
 */
package unnamed;

import androidx.lifecycle.Observer;
import kotlin.Function;

// kind tells which callback type target holds.
public final class ObserverWrapper implements Observer, ResultProvider
{
	/**
	 * kind tells which observed value target handles; every target is a UnaryFunction that gets
	 * the changed value.
	 */
	public final int kind;
	/**
	 * Every value is forwarded to this function, and equality and hashing are based on it alone.
	 */
	public final UnaryFunction target;
	
	/**
	 * Arguments come in the order target then kind, the reverse of the field order.
	 */
	public ObserverWrapper(UnaryFunction target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	/**
	 * Returns target in every case; equals on other wrappers compares against this object.
	 */
	@Override
	public final Function getResult()
	{
		int kind = this.kind;
		UnaryFunction target = this.target;
		
		switch (kind)
		{
		
		case 0:
			return (UnaryFunction)target;
		case 1:
			return (UnaryFunction)target;
		case 2:
			return (UnaryFunction)target;
		case 3:
			return (UnaryFunction)target;
		case 4:
			return (UnaryFunction)target;
		case 5:
			return (UnaryFunction)target;
		case 6:
			return (UnaryFunction)target;
		case 7:
			return (UnaryFunction)target;
		case 8:
			return (UnaryFunction)target;
		case 9:
			return (UnaryFunction)target;
		case 10:
			return (UnaryFunction)target;
		case 11:
			return (UnaryFunction)target;
		default:
			return (UnaryFunction)target;
		}
	}
	
	@Override
	public final boolean equals(Object object)
	{
		int kind = this.kind;
		UnaryFunction target = this.target;
		
		boolean result = true;
		
		switch (kind)
		{
		
		case 0:
			// True only for an object that is both an Observer and a ResultProvider whose result
			// is this exact target instance. The check compares references, so two distinct
			// functions never match even if they act alike. Null or any other type gives false.
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 1:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 2:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 3:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 4:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 5:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 6:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 7:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 8:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 9:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 10:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		case 11:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		default:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UnaryFunction)target == ((ResultProvider)object).getResult();
			break;
		}
		
		return result;
	}
	
	/**
	 * Hashes target alone, which keeps hashCode consistent with equals because equals also looks
	 * only at target.
	 */
	@Override
	public final int hashCode()
	{
		int kind = this.kind;
		UnaryFunction target = this.target;
		
		switch (kind)
		{
		
		case 0:
			return ((UnaryFunction)target).hashCode();
		case 1:
			return ((UnaryFunction)target).hashCode();
		case 2:
			return ((UnaryFunction)target).hashCode();
		case 3:
			return ((UnaryFunction)target).hashCode();
		case 4:
			return ((UnaryFunction)target).hashCode();
		case 5:
			return ((UnaryFunction)target).hashCode();
		case 6:
			return ((UnaryFunction)target).hashCode();
		case 7:
			return ((UnaryFunction)target).hashCode();
		case 8:
			return ((UnaryFunction)target).hashCode();
		case 9:
			return ((UnaryFunction)target).hashCode();
		case 10:
			return ((UnaryFunction)target).hashCode();
		case 11:
			return ((UnaryFunction)target).hashCode();
		default:
			return ((UnaryFunction)target).hashCode();
		}
	}
	
	/**
	 * Each value is forwarded unchanged; for example, an update carrying 5 calls target.invoke(5).
	 */
	@Override
	public final void onChanged(Object object)
	{
		int kind = this.kind;
		UnaryFunction target = this.target;
		
		switch (kind)
		{
		
		case 0:
			((UnaryFunction)target).invoke(object);
			break;
		case 1:
			((UnaryFunction)target).invoke(object);
			break;
		case 2:
			((UnaryFunction)target).invoke(object);
			break;
		case 3:
			((UnaryFunction)target).invoke(object);
			break;
		case 4:
			((UnaryFunction)target).invoke(object);
			break;
		case 5:
			((UnaryFunction)target).invoke(object);
			break;
		case 6:
			((UnaryFunction)target).invoke(object);
			break;
		case 7:
			((UnaryFunction)target).invoke(object);
			break;
		case 8:
			((UnaryFunction)target).invoke(object);
			break;
		case 9:
			((UnaryFunction)target).invoke(object);
			break;
		case 10:
			((UnaryFunction)target).invoke(object);
			break;
		case 11:
			((UnaryFunction)target).invoke(object);
			break;
		default:
			((UnaryFunction)target).invoke(object);
			break;
		}
	}
	
	
}
