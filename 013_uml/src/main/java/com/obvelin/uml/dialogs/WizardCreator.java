/*
 * Runnable that instantiates a wizard extension's class attribute and passes back the outcome
 * through one-element arrays: the created object goes into results[0] and a CoreException into
 * errors[0]. The caller owns both arrays and reads them after run returns.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.CoreException;

class WizardCreator implements Runnable {
	final WizardExtensionAction item;
	private final Object[] results;
	private final CoreException[] errors;

	WizardCreator(WizardExtensionAction action, Object[] results,
			CoreException[] errors) {
		item = action;
		this.results = results;
		this.errors = errors;
	}

	public void run() {
		try {
			results[0] = item.configElement
					.createExecutableExtension("class");
		} catch (CoreException e) {
			errors[0] = e;
		}
	}
}
