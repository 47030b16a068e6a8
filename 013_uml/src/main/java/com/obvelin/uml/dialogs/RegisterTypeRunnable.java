/*
 * Runnable that calls the wizard's registerCreatedType. SelectionWizardBase posts it to the
 * display thread with asyncExec after creating the type.
 */
package com.obvelin.uml.dialogs;

class RegisterTypeRunnable implements Runnable {

	final SelectionWizardBase wizard;

	RegisterTypeRunnable(SelectionWizardBase parent) {
		this.wizard = parent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		wizard.registerCreatedType();
	}

}
