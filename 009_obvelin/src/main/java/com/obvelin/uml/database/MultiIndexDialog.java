/*
 * Edits the unique flag of several indexes together through one tri-state button group from
 * TriStateCommandDialog. When the dialog opens, the group shows the shared value if the models
 * agree, otherwise a default marking. The first model's table decides the add flag passed along.
 * On OK one TriStateUpdateCommand per model goes into a CompoundCommand stored in the inherited
 * command field.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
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

public class MultiIndexDialog extends TriStateCommandDialog {
	private List models;
	
	private SelectionButtonDialogFieldGroup uniqueGroup;
	
	public MultiIndexDialog(Shell shell, List models) {
		super(shell);
		this.models = models;
	}

	protected Control createDialogArea(Composite parent) {
		setTitle(Messages2.getMessage(365));
		setMessage(Messages2.getMessage(364));
		getShell().setText(Messages2.getMessage(363));
		
		Composite composite = (Composite)super.createDialogArea(parent);
		Composite subComp = new Composite(composite, SWT.NONE);
		subComp.setLayout(new TabFolderLayout());
		
		GridData sgd = new GridData(GridData.FILL_BOTH);
		subComp.setLayoutData(sgd);
		
		createUniqueGroup(subComp);
		
		updateGroup();
				
		return subComp;		
	}
	
	private void updateGroup() {
		// Needs at least one model; the first supplies the reference value and the table.
		IndexEditModel model = (IndexEditModel)models.get(0);
		TableEditModel eType = (TableEditModel)model.getParent();
		Boolean val = model.getUnique();
		boolean add = eType.isNew();
		boolean match = true;
		
		Iterator j = models.iterator();
		IndexEditModel colModel;
		while (j.hasNext()) {
			colModel = (IndexEditModel)j.next();
			// Any model whose value differs from the first's switches to the default marking.
			if (val != colModel.getUnique()) {
				match = false;
			}
		}
		
		if (match) {
			setTriState(uniqueGroup, val, add);
		} else {
			markDefault(uniqueGroup, add);
		}	
	}
	
	protected void okPressed() {
		CompoundCommand cc = new CompoundCommand();
		IndexEditModel model;
		
		Iterator i = models.iterator();
		while (i.hasNext()) {
			model = (IndexEditModel)i.next();
			TriStateUpdateCommand value = new TriStateUpdateCommand(model);
			// Each model's current value goes in with the group state, so the new value is worked
			// out per model.
			value.setNewValue(getTriState(uniqueGroup, model.getUnique()));
			// The label is overwritten on each pass, so the compound command ends with the last
			// model's label.
			cc.setLabel(value.getLabel());
			cc.add(value);
		}
		
		command = cc;
		super.okPressed();
	}
	
	private void createUniqueGroup(Composite parent) {
		uniqueGroup = createTriStateGroup(
				Messages2.getMessage(288), 
				parent);		
	}
}
