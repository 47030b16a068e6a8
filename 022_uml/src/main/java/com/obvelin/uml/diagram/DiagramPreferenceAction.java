package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.jface.action.Action;

/**
 * Check box action toggling a grid preference of the current diagram
 * 
 */
public class DiagramPreferenceAction extends Action {

	/**
	 * Label for the action of kind 1
	 */
	private static final String firstLabel = Messages
			.getMessage(1628);

	/**
	 * Label for the action of kind 0
	 */
	private static final String secondLabel = Messages
			.getMessage(1627);
	/**
	 * Editor
	 */
	private DiagramMenuContributor editor;

	/**
	 * Identifier for type of this action
	 */
	private int kind;

	/**
	 * Preference object associated with action
	 */
	private DiagramPreference preference;

	/**
	 * Creates new Instance of DiagramPreferenceAction
	 * 
	 * @param editor
	 *            Editor
	 * @param kind
	 *            Identifier for type of this action
	 */
	public DiagramPreferenceAction(DiagramMenuContributor editor, int kind) {
		// Enabled only for an unlocked DiagramEditModel whose isValid2 is false. Kinds other than
		// 0 and 1 keep an empty label.
		super("", AS_CHECK_BOX); //$NON-NLS-1$
		this.editor = editor;
		this.kind = kind;
		setEnabled(editor.getEditModel() instanceof DiagramEditModel
				&& !editor.getEditModel().isLocked()
				&& !editor.getEditModel().isValid2());
		switch (kind) {
		case 0:
			setText(secondLabel);
			break;

		case 1:
			setText(firstLabel);
			break;
		}
		initPreference();
	}

	private void initPreference() {
		DiagramEditModel diagram = currentModel();
		// Only class, sequence and database diagrams return a preference. Any other diagram makes
		// the constructor throw NullPointerException.
		preference = (DiagramPreference) new EditModelDispatcher() {
			@Override
			public Object visitClassDiagram(ClassDiagramEditModel obj) {
				return obj.getPreference();
			}

			@Override
			public Object visitSequenceDiagram(SequenceDiagramEditModel obj) {
				return obj.getPreference();
			}

			@Override
			public Object visitDatabaseDiagram(DatabaseDiagramEditModel obj) {
				return obj.getPreference();
			}
		}.dispatch(diagram);
		if (preference == null)
			throw new NullPointerException();
		else
			return;
	}

	private DiagramEditModel currentModel() {
		return (DiagramEditModel) editor.getEditModel();
	}

	@Override
	public boolean isChecked() {
		// A disabled action always shows as unchecked. Kind 0 reflects show-grid and kind 1
		// reflects snap-to-grid.
		if (!isEnabled())
			return false;
		switch (kind) {
		case 0:
			return preference.isShowGrid();

		case 1:
			return preference.isSnapToGrid();
		}
		return false;
	}

	/**
	 * Run this action, create Command object and delegate to editor for
	 * execution
	 */
	public void run() {
		// The change runs as a command through the editor rather than setting the preference here.
		PreferenceChangeCommand c = new PreferenceChangeCommand(preference, kind);
		editor.execute(c);
	}
}
