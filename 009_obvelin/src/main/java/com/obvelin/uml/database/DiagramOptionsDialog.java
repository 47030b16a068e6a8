package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.swt.widgets.Shell;

public class DiagramOptionsDialog extends TabbedTriStateDialog {
	private DatabaseDiagramEditModel model;

	public DiagramOptionsDialog(Shell shell, DatabaseDiagramEditModel model) {
		super(shell);
		this.model = model;
		title = Messages2.getString(332);
		message = Messages2.getString(333);
		shellTitle = Messages2.getString(331);
	}

	@Override
	protected void okPressed() {
		// Each flag takes the group's tri-state and falls back to the model's current flag. The
		// command is stored before super.okPressed so the base class sees it.
		DiagramSettingsCommand command = new DiagramSettingsCommand(model);
		command.setNewFlag8(getTriState(headerAltGroup, model.getFlag8()));
		command.setNewFlag2(getTriState(typeAltGroup, model.getFlag2()));
		command.setNewFlag3(getTriState(nameAltGroup, model.getFlag3()));
		command.setNewFlag4(getTriState(indexAltGroup, model.getFlag4()));
		command.setNewFlag1(getTriState(headerGroup, model.getFlag1()));
		command.setNewFlag5(getTriState(indexGroup, model.getFlag5()));
		command.setNewFlag6(getTriState(typeGroup, model.getFlag6()));
		command.setNewFlag7(getTriState(nameGroup, model.getFlag7()));
		this.command = command;
		super.okPressed();
	}

	@Override
	protected void populateTabs() {
		// Each group shows the model flag next to the settings default. The model must return a
		// DiagramSettings, or the cast fails.
		DiagramSettings settings = (DiagramSettings) model
				.getDiagramSettings();
		setTriState(headerAltGroup, model.getFlag8(), settings.getDefaultFlag8());
		setTriState(headerGroup, model.getFlag1(), settings.getDefaultFlag1());
		setTriState(typeGroup, model.getFlag6(), settings.getDefaultFlag6());
		setTriState(typeAltGroup, model.getFlag2(), settings.getDefaultFlag2());
		setTriState(nameGroup, model.getFlag7(), settings.getDefaultFlag7());
		setTriState(nameAltGroup, model.getFlag3(), settings.getDefaultFlag3());
		setTriState(indexGroup, model.getFlag5(), settings.getDefaultFlag5());
		setTriState(indexAltGroup, model.getFlag4(), settings.getDefaultFlag4());
	}
}
