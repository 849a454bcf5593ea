/*
 * Extends ComponentProvider with a single accessor returning a Snapshot.
 */
package unnamed;

public interface SnapshotSource extends ComponentProvider {
  Snapshot getSnapshot();
}
