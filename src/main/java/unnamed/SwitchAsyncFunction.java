/*
 * One AsyncFunction class covering three call shapes, chosen by kind. Kinds 0 and 1 call a on an
 * fz2 receiver with an sa2 argument, passing the input as Void or List. Any other kind calls a on
 * an l5 receiver with a Context argument.
 */
package unnamed;

import dramerex.fz2;
import dramerex.l5;
import dramerex.sa2;

import android.content.Context;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class SwitchAsyncFunction implements AsyncFunction {

	public final int kind;
	public final Object receiver;
	public final Object argument;

	public SwitchAsyncFunction(int kind, Object receiver, Object argument) {
		this.kind = kind;
		this.receiver = receiver;
		this.argument = argument;
	}

	@Override
	public final ListenableFuture apply(Object input) {
		int kind = this.kind;
		Object argument = this.argument;
		Object receiver = this.receiver;
		switch (kind) {
			// A receiver or argument of the wrong type for its kind fails with ClassCastException
			// when apply runs.
			case 0:
				return ((fz2) receiver).a((sa2) argument, (Void) input);
			case 1:
				return ((fz2) receiver).a((sa2) argument, (List) input);
			default:
				return ((l5) receiver).a((Context) argument, (Void) input);
		}
	}
}
