package com.obvelin.uml.core;

/**
 * Sorts a range of an int array, moving the entries of a second array, when given, along with
 * their keys.
 */
public class IntArraySorter {

	/**
	 * Sorts the first count entries ascending.
	 */
	public static void sort(int[] keys, int[] values, int count) {
		sort(keys, values, 0, count - 1, true);
	}

	/**
	 * Sorts keys[from..to], both ends included; equal keys keep their order.
	 */
	public static void sort(int[] keys, int[] values, int from, int to, boolean ascending) {
		for (int i = from + 1; i <= to; i++) {
			int key = keys[i];
			int value = values == null ? 0 : values[i];
			int j = i - 1;
			while (j >= from && (ascending ? keys[j] > key : keys[j] < key)) {
				keys[j + 1] = keys[j];
				if (values != null) {
					values[j + 1] = values[j];
				}
				j--;
			}
			keys[j + 1] = key;
			if (values != null) {
				values[j + 1] = value;
			}
		}
	}
}
