/*
 * Function adapter that passes its input to the a method of its ms2 and returns the boolean result
 * boxed. Kind 0 casts the input to sa2, and any other kind casts it to ga2.
 */
package unnamed;

import dramerex.ga2;
import dramerex.ms2;
import dramerex.sa2;

import com.google.common.base.Function;

public final class ResultMapper
implements Function {
	public final int kind;
	public final ms2 source;
	public ResultMapper(ms2 delegate, int kind) {
		this.kind = kind;
		source = delegate;
	}

	@Override
	public final Object apply(Object o){
		ms2 pred = source;
		boolean result;
		switch (kind) {
			case 0:
				sa2 response = (sa2) o;
				result = pred.a(response);
				return result;
			default:
				ga2 container = (ga2) o;
				result = pred.a(container);
				return result;
		}
	}
}
