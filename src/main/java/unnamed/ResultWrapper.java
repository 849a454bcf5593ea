package unnamed;

import kotlin.coroutines.Continuation;


/**
 * The boxed result of a suspend call whose value is a kotlin.Result: only holds the value.
 */
public final class ResultWrapper {
	public final Object value;

	public ResultWrapper(final Object rp) {
		this.value = rp;
	}

}
