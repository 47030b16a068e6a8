package com.obvelin.uml.editor;

import java.util.Comparator;

import org.eclipse.core.runtime.Assert;

/**
 * A quick sort for two parallel arrays. Only the keys array is sorted. The
 * values array is permutated in the same order as the keys array.
 * <p>
 * Two comparison algorithms are provided. One is case-sensitive and the other
 * is case-insensitive.
 * 
 * @see ParallelArraySorter#ParallelArraySorter(Comparator)
 * @see ParallelArraySorter#ParallelArraySorter(boolean)
 * @see ParallelArraySorter#sort(Object[], Object[])
 */
public class ParallelArraySorter {
	/**
	 * Must accept every pair of keys; the boolean constructor casts keys to String.
	 */
	private Comparator comparator;

	/**
	 * Constructor
	 */
	public ParallelArraySorter(final boolean ignoreCase) {
		super();
		comparator = new Comparator() {
			private boolean caseInsensitive;

			{
				this.caseInsensitive = ignoreCase;
			}

			// Keys that are not Strings throw ClassCastException here.
			public int compare(Object arg0, Object arg1) {
				int result = 0;
				if (caseInsensitive)
					result = ((String) arg0).compareToIgnoreCase((String) arg1);
				else
					result = ((String) arg0).compareTo((String) arg1);
				return result;
			}
		};
	}

	/**
	 * Constructor
	 */
	public ParallelArraySorter(final Comparator comparator) {
		super();
		this.comparator = comparator;
	}

	/**
	 * Sort the keys array and permutate the values array
	 */
	public void sort(Object[] keys, Object[] values) {
		// A null array fails the assertion, which throws instead of returning.
		if (keys == null || values == null)
			Assert.isTrue(false, "Either keys or values in null");
		// Values must be at least as long as keys, since every key swap is mirrored.
		if (keys.length <= 1)
			return;
		quickSort(keys, values, 0, keys.length - 1);
	}

	private void quickSort(Object[] keys, Object[] values, int left, int right) {
		int a = left;
		int b = right;
		// The middle element is the pivot; equal keys stop both scans, so each pass always moves a
		// and b.
		Object key0 = keys[(left + right) / 2];
		do {
			while (comparator.compare(keys[a], key0) < 0)
				a++;
			while (comparator.compare(key0, keys[b]) < 0)
				b--;
			if (a <= b) {
				// Swapping values at the same indices keeps each value paired with its key.
				swap(keys, a, b);
				swap(values, a, b);
				a++;
				b--;
			}
		} while (a <= b);
		if (left < b)
			quickSort(keys, values, left, b);
		if (a < right)
			quickSort(keys, values, a, right);
	}

	private final static void swap(Object[] a, int i, int j) {
		Object t = a[i];
		a[i] = a[j];
		a[j] = t;
	}
}
