package com.obvelin.uml.core;

import java.util.NoSuchElementException;

 /**
 * Set implementation based on a bit vector. Only available for int elements.
 */
public class BitVector implements Cloneable {
    /**
     * 64 bits per word: element n is in word n >> 6 at bit n & 63. Example: 70 is word 1, bit 6.
     */
    public static final int WORD_SHIFT = 6;
    public static final int BIT_MASK = 63;
    /**
     * Only grows, and words past the highest set bit may be zero. Elements must be non-negative,
     * or the word index goes negative.
     */
    private long[] words;    // set of bit-vector packed into words.
    /**
     * Holds one past the bit last returned, so the next search starts after it.
     */
    private int    cursor = 0; // iteration position used by
                                    // nextSetBitFromCursor.

    public BitVector() {
        words = new long[1];
    } // Starts with a single word

    public BitVector(int element) {
        words = new long[1];
        set(element);
    }

    // increase storage capacity
    private void ensureCapacity(int cap) {
        // Grows to exactly cap words. cap must be at least the current length, or arraycopy fails.
        long[] old = words;
        words = new long[cap];
        System.arraycopy(old, 0, words, 0, old.length);
    }

    /**
     * Allows consumers to iterate over the set bits of their choosing in the
     * set.
     *
     * @param pos -
     *            position to search from
     *
     * @return the index of the first set bit at or after the given position,
     *         or -1 if there is none.
     */
    public int nextSetBit(int pos) {
        // A position past the last word returns -1.
        int wordnum = pos >> 6;
        int wordpos;
        /* Find the first word that has a bit set */
        for (wordpos = wordnum; wordpos < words.length; wordpos++) {
            if (words[wordpos] != 0) break;
        }
        if (wordpos == words.length)
            return -1;
        long currentWord = words[wordpos];

        int cur_pos;
        long bit;
        if (wordpos == wordnum) {
            /* check the first word */
            cur_pos = pos;
            bit = (1L << (pos & 0x3f));
            // Stops after testing bit 63, where bit equals Long.MIN_VALUE, since one more shift
            // would give 0.
            while (((bit & currentWord) == 0) && (bit != Long.MIN_VALUE)) {
                bit <<= 1;
                cur_pos++;
            }
            if ((bit & currentWord) != 0) return cur_pos;

            /* Find the next word that has a bit set */
            for (wordpos++; wordpos < words.length; wordpos++) {
                if (words[wordpos] != 0) break;
            }
            if (wordpos == words.length) return -1;
            currentWord = words[wordpos];
        }
        /*
         * If we reach here wordpos is at a non null word. Find the first non
         * 0 bit
         */
        cur_pos = (wordpos << 6);
        bit = 1;
        while (((bit & currentWord) == 0) && (bit != Long.MIN_VALUE)) {
            bit <<= 1;
            cur_pos++;
        }
        if ((bit & currentWord) == 0) return -1; // no bit found.
        return cur_pos;
    }

    /**
     * @return True is the set is empty, false otherwise.
     */
    public boolean isEmpty() {
        for (int i = 0; i < words.length; i++) {
            if (words[i] != 0) return false;
        }
        return true;
    }

    /**
     * Resets the iterator to the beginning of the set.
     *
     * @return the index of the first set bit, or -1 if the set is empty.
     */
    public int firstSetBit() {
        // When nothing is found the cursor becomes 0, so a further nextSetBitFromCursor starts
        // again from the beginning.
        cursor = (nextSetBit(0) + 1);
        return cursor - 1;
    }

    /**
     * Successive calls to <code>firstSetBit</code> and
     * <code>nextSetBitFromCursor</code> allow the consumer to iterate over all
     * elements of the bit vector, until they receive a -1 from
     * <code>nextSetBitFromCursor</code>. This operation modifies the internal
     * state of the class in that it requires the use of the internal cursor.
     *
     * @return the next bit position
     */
    public int nextSetBitFromCursor() {
        // The single cursor is shared: toString, toRangeString, cardinality and unionAll on this
        // vector all reset it mid-iteration.
        cursor = (nextSetBit(cursor) + 1);
        return cursor - 1;
    }

    /**
     * Determines if a specific bit is set.
     *
     * @param bit -
     *            bit to test
     *
     * @return if the bit is set
     */
    public boolean isSet(int bit) {
        int wordnum = bit >> 6;
        if (wordnum >= words.length)
            return false;
        else
            return ((words[wordnum] & (1L << (bit & 0x3f))) != 0);
    }

    /**
     * Sets a bit in the set.
     *
     * @param bit -
     *            the bit to set
     */
    public void set(int bit) {
        int wordnum = bit >> 6;
        if (wordnum >= words.length) ensureCapacity(wordnum + 1);
        words[wordnum] |= (1L << (bit & 0x3f));
    }

    /**
     * Clears the defined bit in the set.
     *
     * @param bit
     *            the index of the bit to be cleared
     */
    public void clear(int bit) throws NoSuchElementException {
        int wordnum = bit >> 6;
        // Bits beyond storage are already clear, so nothing is grown.
        if (wordnum >= words.length) return;
        words[wordnum] &= ~(1L << (bit & 0x3f));
    }

    /**
     * Determines if this BitVector is the superset of the other BitVector
     *
     * @param other -
     *            the other BitVector
     *
     * @return true if this is the superset of the argument, false otherwise.
     */
    public boolean contains(BitVector other) {
        int length = Math.min(words.length, other.words.length);
        // Words of other beyond this length must all be zero for other to be a subset.
        if (length < other.words.length) {
            for (int i = length; i < other.words.length; i++)
                if (other.words[i] != 0) { return false; }
        }
        for (int i = 0; i < length; i++) {
            if ((other.words[i] & words[i]) != other.words[i]) return false;
        }
        return true;
    }

    /**
     * Forms the intersection of this BitVector and the other BitVector.
     *
     * @param other -
     *            the other BitVector
     */
    public void intersect(BitVector other) {
        int length = Math.min(words.length, other.words.length);
        for (int i = 0; i < length; i++)
            words[i] &= other.words[i];
        // Words beyond other's length are cleared; the array keeps its size.
        if (words.length > other.words.length)
            for (int i = other.words.length; i < words.length; i++) {
                words[i] = 0;
            }
    }

    /**
     * Creates the union of this BitVector and the other BitVector.
     *
     * @param other
     *            the other BitVector
     */
    public void union(BitVector other) {
        if (other.words.length > words.length) ensureCapacity(other.words.length);
        for (int i = 0; i < other.words.length; i++) {
            words[i] |= other.words[i];
        }
    }

    /**
     * Subtracts other's bits from this bit set, leaving only the bits that are
     * in this set and not in other.
     *
     * @param other
     *            the BitVector to subtract from this. Cost is
     *            here O(other.length()).
     */
    public void subtract(BitVector other) {
        if (other.words.length > words.length) ensureCapacity(other.words.length);
        for (int i = 0; i < other.words.length; i++) {
            // OR then XOR leaves a & ~b. Example: a = 1100 and b = 1010 give 1110, then 0100.
            words[i] = words[i] | other.words[i];
            words[i] = words[i] ^ other.words[i];
        }
    }

    /**
     * Creates a copy of the bitVector
     */
    @Override
    public Object clone() {
        // The copy has its own array and a cursor at 0.
        BitVector result = new BitVector();
        result.words = new long[words.length];
        System.arraycopy(words, 0, result.words, 0, words.length);
        return result;
    }

    /**
     * Tests if two BitVectors specify the same set
     *
     * @param other
     *            the other BitVector
     *
     * @return true if other specifies the same set as this
     */
    public boolean equalsBits(BitVector other) {
        // Compares contents, not array lengths: trailing zero words on either side are ignored.
        int length = Math.min(words.length, other.words.length);

        if (length < other.words.length) {
            for (int i = length; i < other.words.length; i++)
                if (other.words[i] != 0) { return false; }
        }
        if (length < words.length) {
            for (int i = length; i < words.length; i++)
                if (words[i] != 0) { return false; }
        }
        for (int i = 0; i < length; i++) {
            if (other.words[i] != words[i]) { return false; }
        }
        return true;
    }

    /**
     * Prints the BitVector
     *
     * @return A String listing contained elements enclosed in "(" and ")".
     *         Separated by ", ". For example: (1, 2, 3).
     */
    @Override
    public String toString() {
        String rtnval = "(";
        int index;
        boolean isFirst;
        // Resets the shared cursor.
        index = firstSetBit();
        isFirst = true;
        while (index != -1) {
            if (isFirst)
                isFirst = false;
            else
                rtnval += ", ";
            rtnval += index;
            index = nextSetBitFromCursor();
        }
        rtnval += ")";
        return rtnval;
    }

    /**
     * Prints the BitVector in a more compact fashion using a range designation
     * to summarize the entries. It notationally replaces consecutive integers
     * X, Y, Z with X-Z.
     * <p>
     * Only runs of three or more consecutive integers are summarized.
     *
     * @return A String listing contained elements enclosed in "(" and ")".
     *         Separated by ", ". For example: (1-3, 5).
     */
    public String toRangeString() {
        String rtnval = "(";
        int index;
        boolean isFirst;
        index = firstSetBit();
        isFirst = true;
        while (index != -1) {
            if (isFirst)
                isFirst = false;
            else
                rtnval += ", ";
            rtnval += index;
            // Only runs of three or more collapse. {1, 2, 3, 5} prints "(1-3, 5)" but {1, 2, 5}
            // prints "(1, 2, 5)". The inner loop relies on the cursor landing exactly on index +
            // 1, which is set.
            if (isSet(index + 1) && isSet(index + 2)) {
                rtnval += "-";
                while (isSet(index + 1))
                    index = nextSetBitFromCursor();
                rtnval += index;
            }
            index = nextSetBitFromCursor();
        }
        rtnval += ")";
        return rtnval;
    }

    /**
     * Computes the cardinality of the bitVector
     *
     * @return The number of bit set to 1 in the bitVector
     */
    public int cardinality() {
        // Each step rescans from the cursor and resets the shared cursor.
        int rtnval = 0;
        int index;
        index = firstSetBit();
        while (index != -1) {
            index = nextSetBitFromCursor();
            rtnval++;
        }
        return rtnval;
    }

    // Sets all bits below the given size: every word but the last is filled,
    // the last one up to the highest bit.
    public void setUpTo(int bit) {
        // Sets elements 0 to size - 1. Example: 70 gives bit 69, fills word 0, and sets bits 0 to
        // 5 of word 1, which are elements 64 to 69.
        bit--; // 1-based size
        int wordnum = bit >> 6;
        if (wordnum >= words.length) ensureCapacity(wordnum + 1);
        int pos;
        for (pos = 0; pos < wordnum; pos++)
            words[pos] = 0xffffffffffffffffL;
        // Only ORs bits in; bits already set stay set.
        if (wordnum >= 0)
            words[pos] |= (0xffffffffffffffffL >>> (63 - (bit & 0x3f)));
    }

    /**
     * Forms the union of all sets specified by array. which are active in the
     * specifying bit vector.
     *
     * @param array -
     *            the sets to be joined
     * @param joinPoints -
     *            mask of the array telling which sets should be joined.
     */
    public void unionAll(BitVector[] array, BitVector joinPoints) {
        int index;
        // Every index set in joinPoints must be a valid index of array. Iterating moves
        // joinPoints' cursor.
        for (index = joinPoints.firstSetBit(); index != -1; index = joinPoints
            .nextSetBitFromCursor())
            union(array[index]);
    }

    /**
     * @return TRUE if at least one bit is set in both vectors
     */
    public boolean intersects(BitVector other) {
        // Only words both vectors have can share a bit.
        int length = Math.min(words.length, other.words.length);
        for (int i = 0; i < length; i++)
            if ((words[i] & other.words[i]) != 0) return true;
        return false;
    }
}
