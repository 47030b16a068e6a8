/*
 * Mutable per-name use counter kept by ElementUsageTracker, starting at zero.
 */
package com.obvelin.uml.dialogs;

final class UsageCounter {
	public int count = 0;
}
