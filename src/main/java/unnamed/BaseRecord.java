/*
 * Abstract subtype of AbstractRecord that declares nothing of its own.
 */
package unnamed;

public abstract class BaseRecord extends AbstractRecord {}
