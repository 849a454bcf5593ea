package unnamed;

/**
 * A first-in first-out queue over a circular array whose length is a power of two. The slots
 * from head up to tail (exclusive, wrapping) hold the elements; the others are null. Readers may
 * walk the slots themselves and take one out with removeAt.
 */
public final class ElementDeque {
    public Object[] elements = new Object[16];
    public int head;
    public int tail;

    public void addLast(Object element) {
        if (element == null) {
            throw new NullPointerException();
        }
        elements[tail] = element;
        tail = (tail + 1) & (elements.length - 1);
        if (tail == head) {
            grow();
        }
    }

    public Object pollFirst() {
        Object element = elements[head];
        if (element != null) {
            elements[head] = null;
            head = (head + 1) & (elements.length - 1);
        }
        return element;
    }

    /**
     * Takes out the element in slot i, closing the gap from the nearer end. Returns true when the
     * later elements moved back one slot, false when the earlier ones moved forward.
     */
    public boolean removeAt(int i) {
        int mask = elements.length - 1;
        if (((i - head) & mask) < ((tail - i) & mask)) {
            for (int j = i; j != head; ) {
                int prev = (j - 1) & mask;
                elements[j] = elements[prev];
                j = prev;
            }
            elements[head] = null;
            head = (head + 1) & mask;
            return false;
        }
        for (int j = i; ; ) {
            int next = (j + 1) & mask;
            if (next == tail) {
                break;
            }
            elements[j] = elements[next];
            j = next;
        }
        tail = (tail - 1) & mask;
        elements[tail] = null;
        return true;
    }

    private void grow() {
        Object[] old = elements;
        int front = old.length - head;
        Object[] grown = new Object[old.length * 2];
        System.arraycopy(old, head, grown, 0, front);
        System.arraycopy(old, 0, grown, front, head);
        elements = grown;
        head = 0;
        tail = old.length;
    }
}
