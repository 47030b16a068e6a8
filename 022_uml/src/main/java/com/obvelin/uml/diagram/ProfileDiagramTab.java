/*
 * A properties dialog for profile diagrams that adds a description tab with one name field ahead
 * of the tabs of DiagramPropertiesDialog. loadDescription fills the field from the edit model's
 * display name before running the base loading. buildCommand chains the base dialog's command with
 * an undoable command that renames the diagram to the field's text. createTabs must run before
 * loadDescription or buildCommand, because nameField is only created in createDescriptionTab.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class ProfileDiagramTab extends DiagramPropertiesDialog {

	private StringDialogField nameField;

	/**
	 * @param shell
	 * @param model
	 * @param viewer
	 */
	public ProfileDiagramTab(Shell shell, ProfileDiagramEditModel model, GraphicalViewer viewer) {
		super(shell, model, viewer);
	}

	@Override
	public void createTabs(TabFolder folder) {
		// The description tab is created before the base tabs, so it comes first in the folder.
		createDescriptionTab(folder);
		super.createTabs(folder);
	}

	private void createDescriptionTab(TabFolder folder) {
		Composite tab = new Composite(folder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		tab.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		tab.setLayoutData(gridData);

		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(Messages.getMessage(1207));
		item.setControl(tab);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(1208));
		nameField.doFillIntoGrid(tab, 2);
		nameField.getTextControl(tab).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * This methods loads general information about current model
	 */
	@Override
	public void loadDescription() {
		nameField.setText(editModel.getDisplayName());
		super.loadDescription();
	}

	/**
	 * Builds the command of the base dialog, chained with a command that updates the diagram's name.
	 */
	@Override
	public Command buildCommand() {
		Command backCommand = super.buildCommand();
		// The text is read when the command is built, so later edits in the dialog do not change
		// what execute applies.
		final String name = nameField.getText();
		Command command = (backCommand.chain(new CommandBase() {
			private String previousName;

			@Override
			public void execute() {
				// The current name is saved on each execute, so undo restores the name the diagram
				// had just before this command ran.
				previousName = getDiagram(ProfileDiagramTab.this).getDisplayName();
				getDiagram(ProfileDiagramTab.this).setDisplayName(name);
			}

			@Override
			public void undo() {
				getDiagram(ProfileDiagramTab.this).setDisplayName(previousName);
			}
		}));

		// chain returns a new compound command, so the base command's label is copied onto it.
		command.setLabel(backCommand.getLabel());
		return command;
	}

	public static DiagramEditModel getDiagram(ProfileDiagramTab dialog) {
		// The cast reaches the editModel field declared in DiagramPropertiesDialog.
		return ((DiagramPropertiesDialog) dialog).editModel;
	}
}
