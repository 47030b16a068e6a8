/*
 * A check box action for one of five class diagram display options, picked by type 1 to 5: scope,
 * stereotype, operations, properties or visibility. The label is set once from Messages. The
 * checked state is read from the model's ClassDiagramPreference on every query, and running the
 * action sends a ToggleOptionCommand through the editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

public class DiagramToggleAction extends Action {

	private final DiagramEditorMenu editor;

	private final int type;

	/**
	 * The type picks both the label and the preference read; a type outside 1 to 5 leaves an empty
	 * label, and isChecked then returns false. The enabled state is computed only here.
	 */
	public DiagramToggleAction(DiagramEditorMenu editor, int type) {
		super("", IAction.AS_CHECK_BOX);
		this.editor = editor;
		this.type = type;
		switch (type) {
		case 1:
			setText(Messages.getString(1587));
			break;
		case 2:
			setText(Messages.getString(1588));
			break;
		case 3:
			setText(Messages.getString(1589));
			break;
		case 4:
			setText(Messages.getString(1590));
			break;
		case 5:
			setText(Messages.getString(1591));
			break;
		}
		setEnabled(!getEditModel().isReadOnly());
	}

	/**
	 * Reads the preference on every call instead of a stored flag, so the check mark follows
	 * changes made by commands.
	 */
	@Override
	public boolean isChecked() {
		ClassDiagramPreference pref = getEditModel().getPreference();
		switch (type) {
		case 1:
			return pref.isShowScope();
		case 2:
			return pref.isShowStereotype();
		case 3:
			return pref.isShowOperations();
		case 4:
			return pref.isShowProperties();
		case 5:
			return pref.isShowVisibility();
		default:
			return false;
		}
	}

	/**
	 * The editor must hold a ClassDiagramEditModel; any other model type throws ClassCastException
	 * here.
	 */
	private ClassDiagramEditModel getEditModel() {
		return (ClassDiagramEditModel) editor.getEditModel();
	}

	/**
	 * The change goes through the editor's executeCommand instead of editing the preference
	 * directly.
	 */
	public void run() {
		ToggleOptionCommand cmd = new ToggleOptionCommand(getEditModel(), type);
		cmd.setLabel(Messages.getString(833));
		editor.executeCommand(cmd);
	}

}
