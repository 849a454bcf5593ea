package unnamed;

import androidx.lifecycle.Observer;
import kotlin.Function;

// kind tells which callback type target holds.
public final class ObserverWrapper implements Observer, ResultProvider
{
	/**
	 * kind picks the cast of target. 5 is ReceiverDispatcher; 10, 11 and any other value are
	 * UpdateHandler; 0–4 and 6–9 are ChangeHandler. A target that does not match its kind throws
	 * ClassCastException.
	 */
	public final int kind;
	public final UnaryFunction target;
	
	public ObserverWrapper(UnaryFunction target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	/**
	 * Exposes the wrapped target, so equals can compare two wrappers by what they wrap.
	 */
	@Override
	public final Function getResult()
	{
		int kind = this.kind;
		UnaryFunction target = this.target;
		
		switch (kind)
		{
		
		case 0:
			return (ChangeHandler)target;
		case 1:
			return (ChangeHandler)target;
		case 2:
			return (ChangeHandler)target;
		case 3:
			return (ChangeHandler)target;
		case 4:
			return (ChangeHandler)target;
		case 5:
			return (ReceiverDispatcher)target;
		case 6:
			return (ChangeHandler)target;
		case 7:
			return (ChangeHandler)target;
		case 8:
			return (ChangeHandler)target;
		case 9:
			return (ChangeHandler)target;
		case 10:
			return (UpdateHandler)target;
		case 11:
			return (UpdateHandler)target;
		default:
			return (UpdateHandler)target;
		}
	}
	
	/**
	 * Equal to any object that is both an Observer and a ResultProvider whose getResult is the
	 * same instance as target. The other object's kind is never compared, so two wrappers of one
	 * target with different kinds are equal. Null is never equal, since instanceof fails.
	 */
	@Override
	public final boolean equals(Object object)
	{
		int kind = this.kind;
		UnaryFunction target = this.target;
		
		boolean result = true;
		
		switch (kind)
		{
		
		case 0:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 1:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 2:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 3:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 4:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 5:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ReceiverDispatcher)target == ((ResultProvider)object).getResult();
			break;
		case 6:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 7:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 8:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 9:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(ChangeHandler)target == ((ResultProvider)object).getResult();
			break;
		case 10:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UpdateHandler)target == ((ResultProvider)object).getResult();
			break;
		case 11:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UpdateHandler)target == ((ResultProvider)object).getResult();
			break;
		default:
			result = object instanceof Observer &&
				object instanceof ResultProvider &&
				(UpdateHandler)target == ((ResultProvider)object).getResult();
			break;
		}
		
		return result;
	}
	
	/**
	 * This agrees with equals: wrappers around the same target hash alike whatever their kind. A
	 * null target makes this throw NullPointerException, while equals still accepts it.
	 */
	@Override
	public final int hashCode()
	{
		int kind = this.kind;
		UnaryFunction target = this.target;
		
		switch (kind)
		{
		
		case 0:
			return ((ChangeHandler)target).hashCode();
		case 1:
			return ((ChangeHandler)target).hashCode();
		case 2:
			return ((ChangeHandler)target).hashCode();
		case 3:
			return ((ChangeHandler)target).hashCode();
		case 4:
			return ((ChangeHandler)target).hashCode();
		case 5:
			return ((ReceiverDispatcher)target).hashCode();
		case 6:
			return ((ChangeHandler)target).hashCode();
		case 7:
			return ((ChangeHandler)target).hashCode();
		case 8:
			return ((ChangeHandler)target).hashCode();
		case 9:
			return ((ChangeHandler)target).hashCode();
		case 10:
			return ((UpdateHandler)target).hashCode();
		case 11:
			return ((UpdateHandler)target).hashCode();
		default:
			return ((UpdateHandler)target).hashCode();
		}
	}
	
	/**
	 * Each LiveData value is passed to target unchanged; kind only decides which interface invoke
	 * is called through.
	 */
	@Override
	public final void onChanged(Object object)
	{
		int kind = this.kind;
		UnaryFunction target = this.target;
		
		switch (kind)
		{
		
		case 0:
			((ChangeHandler)target).invoke(object);
			break;
		case 1:
			((ChangeHandler)target).invoke(object);
			break;
		case 2:
			((ChangeHandler)target).invoke(object);
			break;
		case 3:
			((ChangeHandler)target).invoke(object);
			break;
		case 4:
			((ChangeHandler)target).invoke(object);
			break;
		case 5:
			((ReceiverDispatcher)target).invoke(object);
			break;
		case 6:
			((ChangeHandler)target).invoke(object);
			break;
		case 7:
			((ChangeHandler)target).invoke(object);
			break;
		case 8:
			((ChangeHandler)target).invoke(object);
			break;
		case 9:
			((ChangeHandler)target).invoke(object);
			break;
		case 10:
			((UpdateHandler)target).invoke(object);
			break;
		case 11:
			((UpdateHandler)target).invoke(object);
			break;
		default:
			((UpdateHandler)target).invoke(object);
			break;
		}
	}
	
	
}
