package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

/**
 * Forwards the mapping field's button, move and value callbacks to the Torque object mapping page;
 * itemUpdated and itemDeleted do nothing.
 */
public class TorqueMappingPageHandler implements WizardTreeListener, WizardTreeMoveListener, WizardTreeRemoveListener {

	final TorqueObjectMappingWizardPage page;

	private TorqueMappingPageHandler(TorqueObjectMappingWizardPage page) {
		this.page = page;
	}

	public void itemAdded(DataRow row) {
		TorqueObjectMappingWizardPage.notifyModelChanged(page, row);
	}

	public void itemUpdatedAt(DataRow row, int index) {
		TorqueObjectMappingWizardPage.notifyModelProgress(page, row, index);
	}

	public void itemUpdated(DataRow row) {
	}

	public void itemRemoved(DataRow row) {
		TorqueObjectMappingWizardPage.notifyModelValidated(page, row);
	}

	public void itemDeleted(DataRow row) {
	}

	/**
	 * The second argument is never used; this only calls the private constructor.
	 */
	public TorqueMappingPageHandler(TorqueObjectMappingWizardPage page, TorqueMappingPageHandler handler) {
		this(page);
	}
}
