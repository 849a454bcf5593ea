package unnamed;

/**
 * A task that is kept and run later, once what it waits for is there.
 */
public interface Task3 extends Runnable {
}
