package com.obvelin.uml.ui;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks message ids up in the bundle of this package, which ships empty. An id without an entry
 * shows as the id wrapped in exclamation marks, so 1553 shows as "!1553!".
 */
public class Messages {

	private static final ResourceBundle RESOURCE_BUNDLE = new ListResourceBundle() {
		protected Object[][] getContents() {
			return new Object[0][];
		}
	};

	private Messages() {
	}

	public static String getString(int id) {
		String key = String.valueOf(id);
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
