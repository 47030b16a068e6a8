/*
 * Edits eight diagram display flags through tri-state groups. populateTabs seeds each group from
 * the model's current flag and a default read from the model's layout. okPressed reads the same
 * groups back into one DiagramSettingsCommand, keeping the group-to-flag pairing used when
 * seeding, and leaves it in the inherited command field.
 */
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
		// Each setter takes getTriState of the group that populateTabs paired with that flag,
		// given the model's current value.
		DiagramSettingsCommand command = new DiagramSettingsCommand(model);
		command.setShowColumns(getTriState(headerAltGroup, model.getShowColumns()));
		command.setShowNullable(getTriState(typeAltGroup, model.getShowNullable()));
		command.setShowIndexes(getTriState(nameAltGroup, model.getShowIndexes()));
		command.setShowKeys(getTriState(indexAltGroup, model.getShowKeys()));
		command.setShowTypes(getTriState(headerGroup, model.getShowTypes()));
		command.setShowDefaults(getTriState(indexGroup, model.getShowDefaults()));
		command.setShowTriggers(getTriState(typeGroup, model.getShowTriggers()));
		command.setShowComments(getTriState(nameGroup, model.getShowComments()));
		// Stored before super.okPressed, so the command is in place when the base dialog's OK
		// handling runs.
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
