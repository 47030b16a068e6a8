/*
 * Forwards each message from the error handler, with its type, to the message area of the property
 * page.
 */
package com.obvelin.uml.dialogs;

class PageMessageListener implements ErrorHandler {
	final ProjectPropertyPage page;

	PageMessageListener(ProjectPropertyPage page) {
		this.page = page;
	}

	public void handle(String desc, int type) {
		page.setMessage(desc, type);
	}
}
