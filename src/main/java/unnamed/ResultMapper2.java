/*
 * A Guava Function whose selector, fixed at construction, picks one of twelve static mapper calls.
 * Values 0 to 10 each name one call, and any other value falls through to ww2.a. The input is cast
 * to the type the chosen call takes (Throwable, AppException, MessageException, AdResult, Boolean
 * or List), so a mismatched input throws ClassCastException. Case 1 passes the input uncast.
 */
package unnamed;

import dramerex.l93;
import dramerex.la2;
import dramerex.ms2;
import dramerex.o01;
import dramerex.qs2;
import dramerex.v92;
import dramerex.ww2;

import com.google.common.base.Function;

import java.util.List;

public final class ResultMapper2 implements Function {
	public final int selector;

	public ResultMapper2(int selector) {
		this.selector = selector;
	}

	@Override
	public Object apply(Object result) {
		switch (selector) {
			case 0:
				return l93.a((Throwable) result);

			case 1:
				return l93.a(result);

			case 2:
				return l93.a((AppException) result);

			case 3:
				return l93.a((MessageException) result);

			case 4:
				return la2.a((AdResult) result);

			case 5:
				return ms2.a((Throwable) result);

			case 6:
				return ms2.b((Boolean) result);

			case 7:
				return o01.a((List) result);

			case 8:
				return qs2.a((Throwable) result);

			case 9:
				return v92.a((Throwable) result);

			case 10:
				return v92.b((Throwable) result);

			default:
				return ww2.a((Throwable) result);
		}
	}
}
