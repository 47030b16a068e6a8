package com.obvelin.uml.dialogs;

/**
 * Counts the projects looked at while the cycle explorer restores its saved data.
 */
public class LoadProgressTracker {

	private static int loaded;

	public static void advance() {
		loaded++;
	}
}
