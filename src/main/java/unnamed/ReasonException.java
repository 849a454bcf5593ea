/*
 * Exception extending z4 that only forwards its detail message.
 */
package unnamed;

import dramerex.z4;

public final class ReasonException
extends z4 {
	public ReasonException(String detailMessage) {
		super(detailMessage);
	}
}
