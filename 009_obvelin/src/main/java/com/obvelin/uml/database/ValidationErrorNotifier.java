/*
 * Runnable that SchemaXmlLoader runs on the display thread after loading a built document fails,
 * showing a message that ends with the location.
 */
package com.obvelin.uml.database;

class ValidationErrorNotifier implements Runnable {
	private final String location;
	final SchemaXmlLoader owner;

	ValidationErrorNotifier(SchemaXmlLoader owner, String location) {
		this.owner = owner;
		this.location = location;
	}

	public void run() {
		ResourceLocator.showMessage(Messages4.getString(1722),
				Messages4.getString(1310) + " " + location);
	}
}
