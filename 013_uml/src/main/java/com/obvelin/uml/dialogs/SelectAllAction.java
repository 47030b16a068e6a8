package com.obvelin.uml.dialogs;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * An action that selects all elements of the diagram part.
 * 
 * 
 */
public final class SelectAllAction extends SelectionActionBase {

	/** The identifier of the select-all action. */
	public static final String SELECT_ALL_ID = ActionFactory.SELECT_ALL.getId();

	public SelectAllAction(IEditorPart part) {
		super(part);
	}

	@Override
	protected void init() {
		super.init();
		setId(SELECT_ALL_ID);
		// Starts disabled; it is enabled only when the diagram part has contents.
		setEnabled(false);
	}

	/**
	 * Only this constructor sets a label; init sets the id but no text.
	 */
	public SelectAllAction(IEditorPart part, String label) {
		super(part);
		setText(label);
	}

	@Override
	protected boolean calculateEnabled() {
		return getDiagramPart().hasContents();
	}

	public void run() {
		getDiagramPart().selectAll();
	}

}
