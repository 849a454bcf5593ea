/*
 * Marks a Callable as a job, adding no methods of its own.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface Job extends Callable {}
