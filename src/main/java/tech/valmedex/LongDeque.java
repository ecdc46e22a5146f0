package tech.valmedex;

/**
 * The long counterpart of IntDeque, using the same power-of-two ring buffer and masks. addFirst
 * inserts at the head, removeLast takes the oldest value from the tail, get(0) is the newest
 * value, and an insert that makes head meet tail doubles the array straight away. It has no
 * dropLast.
 */
public final class LongDeque {
    private long[] elements = new long[8];
    private int head;
    private int mask = (this.elements.length - 1);
    private int tail;

    private void grow() {
        int length = this.elements.length;
        int start = this.head;
        int count = length - start;
        // Past 2^30 the shift overflows to a negative length, which throws.
        int newLength = length << 1;
        if (newLength >= 0) {
            long[] newElements = new long[newLength];
            System.arraycopy(this.elements, start, newElements, 0, count);
            System.arraycopy(this.elements, 0, newElements, count, this.head);
            this.elements = newElements;
            this.head = 0;
            this.tail = length;
            this.mask = newLength - 1;
            return;
        }
        throw new RuntimeException("Max array capacity exceeded");
    }

    public LongDeque() {
    }

    public LongDeque(int longQueueCapacity) {
        if (longQueueCapacity < 1) {
            throw new IllegalArgumentException("capacity must be >= 1");
        } else if (longQueueCapacity <= 1073741824) {
            if (Integer.bitCount(longQueueCapacity) != 1) {
                // A capacity that is not a power of two is rounded up; 100 becomes 128.
                longQueueCapacity = Integer.highestOneBit(longQueueCapacity - 1) << 1;
            }
            this.mask = longQueueCapacity - 1;
            this.elements = new long[longQueueCapacity];
        } else {
            throw new IllegalArgumentException("capacity must be <= 2^30");
        }
    }

    public void addFirst(long element) {
        this.head = (this.head - 1) & this.mask;
        this.elements[this.head] = element;
        if (this.head == this.tail) {
            grow();
        }
    }

    public long removeLast() {
        if (this.head != this.tail) {
            // Steps the tail back one wrapped slot and returns the oldest value. An empty deque
            // throws instead.
            this.tail = (this.tail - 1) & this.mask;
            return this.elements[this.tail];
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    public long get(int i) {
        if (i < 0 || i >= size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.elements[(this.head + i) & this.mask];
    }

    public int size() {
        // The masked difference stays correct after the indexes wrap, for example head 7 and tail
        // 1 with mask 7 gives 2.
        return (this.tail - this.head) & this.mask;
    }
}
