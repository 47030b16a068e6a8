/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * A preference page of field editors, which its subclass adds in {@link #addFields}.
 */
public abstract class AbstractPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	protected AbstractPreferencePage() {
		super(GRID);
	}

	protected abstract void addFields(Composite parent);

	protected void createFieldEditors() {
		addFields(getFieldEditorParent());
	}

	public void init(IWorkbench workbench) {
		// nothing to set up
	}
}
