/*
 * Fills the base message dialog with ten fields for a sequence message, all created in the one
 * composite it is given.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.diagram.AbstractMessagePropertiesDialog;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * The properties dialog of a sequence message: the base dialog's title and every field it offers.
 */
public class SequenceMessagePropertyDialog extends AbstractMessagePropertiesDialog {

	public SequenceMessagePropertyDialog(Shell parentShell, IProject project,
			SequenceMessageEditModel model, boolean editMode) {
		super(parentShell, project, model, editMode);
	}

	/**
	 * The controls are created in the order of these calls, so reordering them changes their order
	 * in the composite, and dropping one removes that field from this dialog.
	 */
	public void createFieldControls(Composite composite) {
		createNameField(composite);
		createReturnField(composite);
		createStatementField(composite);
		createStereotypeField(composite);
		createAsyncField(composite);
		createCallField(composite);
		createConcurrentField(composite);
		createValueField(composite);
		createSyncField(composite);
		createFlagField(composite);
	}
}
