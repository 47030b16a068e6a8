package com.obvelin.uml.database;

import com.obvelin.uml.diagram.QueryableEditModel;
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
		command.setNewFlag8(getTriState(headerAltGroup, model.getShowColumns()));
		command.setNewFlag2(getTriState(typeAltGroup, model.getShowNullable()));
		command.setNewFlag3(getTriState(nameAltGroup, model.getShowIndexes()));
		command.setNewFlag4(getTriState(indexAltGroup, model.getShowKeys()));
		command.setNewFlag1(getTriState(headerGroup, model.getShowTypes()));
		command.setNewFlag5(getTriState(indexGroup, model.getShowDefaults()));
		command.setNewFlag6(getTriState(typeGroup, model.getShowTriggers()));
		command.setNewFlag7(getTriState(nameGroup, model.getShowComments()));
		this.command = command;
		super.okPressed();
	}

	@Override
	protected void populateTabs() {
		// Each group shows the model flag next to the settings default. The model must return a
		// DiagramSettings (the diagram's holder, QueryableEditModel), or the cast fails.
		QueryableEditModel settings = (QueryableEditModel) model
				.getLayout();
		setTriState(headerAltGroup, model.getShowColumns(), settings.isVisible());
		setTriState(headerGroup, model.getShowTypes(), settings.isEditable());
		setTriState(typeGroup, model.getShowTriggers(), settings.isLocked());
		setTriState(typeAltGroup, model.getShowNullable(), settings.isSelectable());
		setTriState(nameGroup, model.getShowComments(), settings.isCollapsed());
		setTriState(nameAltGroup, model.getShowIndexes(), settings.isResizable());
		setTriState(indexGroup, model.getShowDefaults(), settings.isExpanded());
		setTriState(indexAltGroup, model.getShowKeys(), settings.isMovable());
	}
}
