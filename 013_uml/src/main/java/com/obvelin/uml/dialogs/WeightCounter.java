package com.obvelin.uml.dialogs;

/**
 * Mutable holder for weight counters
 */
class WeightCounter {
	/**
	 * Mutable so a counter already stored in the map can be incremented in place.
	 */
	public int count = 0;

	
}
