/*
 * Array-backed binary min-heap of HeapNode, ordered by compareTo. The element at index 0 is the
 * smallest. Each node records its own index and owner, so a caller can remove an arbitrary node by
 * passing its index to removeAt. add places a node at the end and moves it up. removeAt swaps the
 * target with the last node, then moves the displaced node up or down. swap keeps every node's
 * index field in step with its slot. The size lives in a volatile field read and written only
 * through SIZE_UPDATER with plain get and set.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BinaryHeap {
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            BinaryHeap.class, "_size$volatile");
    public HeapNode[] elements;
    private volatile int _size$volatile;

    // Add a new element
    public final void add(HeapNode element) {
        element.setOwner((HeapOwner) this);
        HeapNode[] elements;
        AtomicIntegerFieldUpdater updater;
        int i;
        int j;
        elements = this.elements;
        updater = SIZE_UPDATER;
        if (elements == null) {
            // The array is created lazily on the first add, with an initial capacity of 4.
            elements = new HeapNode[4];
            this.elements = elements;
        } else if (updater.get(this) >= elements.length) {
            // Resize the array to accommodate more elements
            elements = Arrays.copyOf(elements, updater.get(this) * 2);
            this.elements = elements;
        }
        // Place the new element at the end
        i = updater.get(this);
        updater.set(this, i + 1);
        elements[i] = element;
        element.index = i;

        // Bubble up the new element to maintain the heap property
        while (i > 0) {
            // Parent of slot i is (i - 1) / 2; for example slot 5 and slot 6 both have parent 2.
            j = (i - 1) / 2;
            // Stops on ties, so a node never moves above an equal parent.
            if (elements[j].compareTo(elements[i]) <= 0) {
                break;
            }
            swap(i, j);
            i = j;
        }
    }

    // Remove the element at the given index
    public final HeapNode removeAt(int i) {
        HeapNode[] elementsArray;
        AtomicIntegerFieldUpdater updater;
        HeapNode lastElement;
        elementsArray = elements;
        updater = SIZE_UPDATER;

        // The size is decremented first, so it now indexes the last occupied slot. The index i
        // must be below the old size.
        updater.set(this, updater.get(this) - 1);

        // When i is the last slot, no other node moves and the heap needs no repair.
        if (i < updater.get(this)) {
            swap(i, updater.get(this));
            // Restore the heap property
            int parentIndex = (i - 1) / 2;
            // The node moved into slot i came from the end. If it is smaller than its parent it
            // can only go up; otherwise it can only go down.
            if (i > 0 && elementsArray[i].compareTo(elementsArray[parentIndex]) < 0) {
                // Percolate up
                swap(i, parentIndex);
                // Continue upwards to the top if necessary
                while (parentIndex > 0) {
                    int grandParentIndex = (parentIndex - 1) / 2;
                    if (elementsArray[grandParentIndex].compareTo(elementsArray[parentIndex]) <= 0) {
                        break;
                    }
                    swap(parentIndex, grandParentIndex);
                    parentIndex = grandParentIndex;
                }
            } else {
                // Percolate down
                while (i * 2 + 1 < updater.get(this)) {
                    int leftChild = i * 2 + 1;
                    int rightChild = leftChild + 1;
                    // Picks the smaller child. The right child is considered only if it is within
                    // the size; for example, with size 4 and i = 1, left is 3 and right 4 is
                    // skipped.
                    int minChild = rightChild < updater.get(this) && elementsArray[rightChild].compareTo(elementsArray[leftChild]) < 0 ? rightChild : leftChild;
                    if (elementsArray[i].compareTo(elementsArray[minChild]) > 0) {
                        swap(i, minChild);
                        i = minChild;
                    } else {
                        break;
                    }
                }
            }
        }
        // Clear the reference to the removed element
        lastElement = elementsArray[updater.get(this)];
        lastElement.setOwner(null);
        lastElement.index = -1;
        elementsArray[updater.get(this)] = null;
        return lastElement;
    }

    // Swap array elements
    public final void swap(int i, int j) {
        var temp = this.elements[j];
        var temp2 = this.elements[i];
        this.elements[i] = temp;
        this.elements[j] = temp2;

        // Both index fields are updated, so removeAt(node.index) stays correct after any
        // reordering.
        temp.index = i;
        temp2.index = j;
    }

}
