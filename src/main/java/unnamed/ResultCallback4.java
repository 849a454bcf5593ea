/*
 * Receives one CountedSegment per call together with its int index.
 */
package unnamed;

public interface ResultCallback4 {
    void onItemResult(CountedSegment item, int index);
}
