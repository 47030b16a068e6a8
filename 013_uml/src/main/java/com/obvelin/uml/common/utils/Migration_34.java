package com.obvelin.uml.common.utils;

/**
 * Marks the places that implement or call platform API which changed with Eclipse 3.4, so they
 * can be found by its callers' references. The call itself does nothing.
 */
public class Migration_34 {

	public static void usage() {
	}
}
