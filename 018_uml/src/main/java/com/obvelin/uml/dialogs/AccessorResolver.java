package com.obvelin.uml.dialogs;

/**
 * Hands out the model key provider that the collectors and dialogs share.
 */
public class AccessorResolver {

	private static KeyProvider instance;

	public static KeyProvider getInstance() {
		if (instance == null) {
			instance = new ModelKeyEncoder();
		}
		return instance;
	}
}
