/*
 * A growable ring buffer of ints whose array length is always a power of two, so indexes wrap with
 * a bit mask instead of a modulo. Values enter only at the head through addFirst and leave only at
 * the tail through removeLast, which gives first-in first-out order. get(0) is the most recent
 * value and dropLast discards the oldest. When an insert makes head meet tail, grow doubles the
 * array at once, so head == tail only ever means empty.
 */
package tech.valmedex;

public final class IntDeque {
    private int[] elements = new int[8];
    private int head;
    /**
     * Masking with length - 1 matches a modulo only because the length is a power of two.
     */
    private int mask = (this.elements.length - 1);
    private int tail;

    private void grow() {
        // Reorders the contents so the oldest value sits at the end. With length 8 and head 3,
        // slots 3..7 go to 0..4 and slots 0..2 go to 5..7. The tail then becomes 8.
        int length = this.elements.length;
        int start = this.head;
        int count = length - start;
        int newLength = length << 1;
        // Doubling 2^30 overflows to a negative number, and that case ends in the exception below.
        if (newLength >= 0) {
            int[] newElements = new int[newLength];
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

    public IntDeque() {
    }

    public IntDeque(int intQueueCapacity) {
        if (intQueueCapacity < 1) {
            throw new IllegalArgumentException("capacity must be >= 1");
        } else if (intQueueCapacity <= 1073741824) {
            if (Integer.bitCount(intQueueCapacity) != 1) {
                // Rounds up to a power of two: 5 becomes highestOneBit(4) << 1 = 8, and 8 stays 8.
                intQueueCapacity = Integer.highestOneBit(intQueueCapacity - 1) << 1;
            }
            this.mask = intQueueCapacity - 1;
            this.elements = new int[intQueueCapacity];
        } else {
            throw new IllegalArgumentException("capacity must be <= 2^30");
        }
    }

    public void addFirst(int element) {
        // Wraps below zero: a head of 0 with mask 7 becomes -1 & 7 = 7.
        this.head = (this.head - 1) & this.mask;
        this.elements[this.head] = element;
        if (this.head == this.tail) {
            grow();
        }
    }

    public int removeLast() {
        if (this.head != this.tail) {
            this.tail = (this.tail - 1) & this.mask;
            return this.elements[this.tail];
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    public void dropLast(int n) {
        if (n > 0) {
            if (n <= size()) {
                // Moves the tail back by n, dropping the n oldest values. An n of zero or less
                // does nothing, and an n larger than size() throws.
                this.tail = (this.tail - n) & this.mask;
            } else {
                throw new ArrayIndexOutOfBoundsException();
            }
        }
    }

    public int get(int i) {
        if (i < 0 || i >= size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.elements[(this.head + i) & this.mask];
    }

    public int size() {
        // Wraps a negative difference. With head 6, tail 2 and mask 7, (2 - 6) & 7 = 4 values.
        return (this.tail - this.head) & this.mask;
    }
}
