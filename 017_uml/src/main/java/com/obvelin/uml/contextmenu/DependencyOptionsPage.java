/*
 * Builds a dialog that lays out three checkbox groups side by side and turns the user's choices
 * into a command. Two LinkOptionsState objects are created from the diagram's edit model. Each
 * group reads its initial values from sourceState when it is constructed and writes changes back
 * as soon as a box is toggled. createCommand chains a command built from both states with one
 * built from their pending command collections, so it reflects whatever the groups hold at the
 * moment it is called.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog holding the option groups for the two link ends and the link itself.
 */
public class DependencyOptionsPage extends OptionsDialog {

	public final LinkOptionsState sourceState;

	public final LinkOptionsState targetState;

	private SourceOptionsGroup sourceGroup;

	private TargetOptionsGroup targetGroup;

	private ModelOptionsGroup modelGroup;

	private boolean modified;

	private boolean initialized;

	public DependencyOptionsPage(Shell parentShell,
			ClassDiagramEditModel editModel) {
		super(parentShell, "");

		this.sourceState = new LinkOptionsState(editModel);
		this.targetState = new LinkOptionsState(editModel);

		// In read-only mode every group's refresh disables all of its checkboxes.
		setReadOnly(editModel.isReadOnly());
	}

	public Command createCommand() {
		return new ChangeLinkOptionsCommand(sourceState, targetState)
				.chain(new ChangeCommandOptionsCommand(sourceState.getCommands(), targetState.getCommands()));
	}

	@Override
	public Composite createOptionsArea(Composite parent) {

		setTitle(Messages.get(1594));
		setMessage(Messages.get(1595));
		parent.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_BOTH));
		parent.setLayout(new GridLayout());

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout layout = new GridLayout();
		// Three columns, so the source, target and model groups created in that order below share
		// one row.
		layout.numColumns = 3;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		sourceGroup = new SourceOptionsGroup(this, composite, data);

		GridData data1 = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		targetGroup = new TargetOptionsGroup(this, composite, data1);

		GridData data2 = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		modelGroup = new ModelOptionsGroup(this, composite, data2);

		return parent;
	}
}
