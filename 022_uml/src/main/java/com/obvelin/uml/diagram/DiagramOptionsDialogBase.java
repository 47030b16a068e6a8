package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

/**
 * Import dialog opened on a class diagram itself: the settings it hands back are those the user
 * edits in the dialog, starting from the diagram's options.
 */
public abstract class DiagramOptionsDialogBase extends ImportSelectionDialog {

	/** the diagram; must be a ClassDiagramEditModel */
	protected DiagramEditModel model;

	/** the options of the diagram */
	protected ClassDiagramOptions preferences;

	/** the settings the dialog shows and edits */
	protected AbstractSearchModel settings;

	public DiagramOptionsDialogBase(DiagramEditModel model) {
		super(model);
		this.model = model;
		preferences = ((ClassDiagramEditModel) model).getOptions2();
		settings = createDefaultSettings();
	}

	/**
	 * @return the settings the dialog starts with
	 */
	public abstract AbstractSearchModel createDefaultSettings();

	/**
	 * @return the settings as the diagram's options give them now
	 */
	public AbstractSearchModel copyOf(DiagramEditModel model) {
		return new AbstractSearchModel(model);
	}

	@Override
	public DiagramFilter getFilter() {
		return settings;
	}
}
