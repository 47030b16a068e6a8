package com.obvelin.uml.dialogs;

/**
 * Convenience class for synchronizing events on the same object.
 */
class Latch {
	/**
	 * Null means clear, any other value means set; the methods lock the latch itself, the same
	 * lock the callers' synchronized blocks take.
	 */
	private Object value;

	/**
	 * Constructor.
	 */
	public Latch() {
	}

	/**
	 * Return whether the latch is clear.
	 * 
	 * @return <code>true</code> if the latch is not set; <code>false</code>
	 *         otherwise.
	 */
	public synchronized boolean isClear() {
		return value == null;
	}

	/**
	 * Set the latch.
	 */
	public synchronized void set() {
		value = Boolean.TRUE;
	}

	/**
	 * Clear the latch.
	 */
	public synchronized void clear() {
		value = null;
	}
}
