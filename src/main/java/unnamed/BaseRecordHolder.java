/*
 * Abstract and declares no members, so subclasses inherit BaseRecord unchanged.
 */
package unnamed;

public abstract class BaseRecordHolder extends BaseRecord {
}
