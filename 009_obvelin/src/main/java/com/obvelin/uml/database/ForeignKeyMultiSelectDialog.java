/*
 * Lets the user set the enforced flag on several foreign key edit models at once through a
 * tri-state button group from TriStateCommandDialog. createDialogArea builds the group, then
 * updateSelection shows either the models' common value or just the table default. okPressed turns
 * the choice into a CompoundCommand with one ToggleForeignKeyCommand per model and stores it in
 * the inherited command field before the dialog closes. models must be non-empty and hold
 * ForeignKeyEditModel instances whose parent is a TableEditModel.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ForeignKeyMultiSelectDialog extends TriStateCommandDialog {

	private List models;
	private SelectionButtonDialogFieldGroup selectionGroup;
	
	public ForeignKeyMultiSelectDialog(Shell shell, List models) {
		super(shell);
		
		this.models = models;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(Messages2.getString(507));
		setMessage(Messages2.getString(508));
		getShell().setText(Messages2.getString(509));
		Composite composite = (Composite) super.createDialogArea(parent);

		Composite result = new Composite(composite, SWT.NONE);
		result.setLayoutData(new GridData(GridData.FILL_BOTH));
		createSelectionGroup(result);
		updateSelection();
		return result;
	}
	
	private void updateSelection() {
		// The first model supplies the value the others are compared with and the table whose
		// isResizable2 result is the default; an empty list throws here.
		ForeignKeyEditModel theModel = (ForeignKeyEditModel) models.get(0);
		TableEditModel table = (TableEditModel) theModel.getParent();
		Boolean value = theModel.getEnforced();
		boolean defaultValue;
		defaultValue = table.isResizable2();
		boolean sameValues = true;
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			ForeignKeyEditModel model = (ForeignKeyEditModel) iter.next();
			if (value != model.getEnforced())
				sameValues = false;
		}
		// With one shared value the group shows it against the default; otherwise markDefault
		// shows only the default.
		if (sameValues)
			setTriState(selectionGroup, value, defaultValue);
		else
			markDefault(selectionGroup, defaultValue);
	}
	
	@Override
	protected void okPressed() {
		CompoundCommand cmd = new CompoundCommand();
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			ForeignKeyEditModel model = (ForeignKeyEditModel) iter.next();
			ToggleForeignKeyCommand command = new ToggleForeignKeyCommand(model);
			// getTriState receives each model's own current value, so the new value can differ per
			// model.
			command.setNewValue(getTriState(selectionGroup, model.getEnforced()));
			// Overwritten on each pass, so the compound ends up with the last command's label.
			cmd.setLabel(command.getLabel());
			cmd.add(command);
		}
		// The caller reads the result from this field; it is set before super.okPressed closes the
		// dialog.
		this.command = cmd;
		super.okPressed();
	}
	
	private void createSelectionGroup(Composite composite) {
		selectionGroup = createTriStateGroup(Messages2.getString(380),composite);
	}
}
