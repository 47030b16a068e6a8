package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

/**
 * Checked tree of the types to import into a module of a class diagram.
 */
public class ImportSelectionDialog extends CheckedTreeDialog {

	/** the module the types are imported into */
	protected ModuleEditModel editModel;

	public ImportSelectionDialog(ModuleEditModel editModel) {
		super(UMLPlugin.getActiveShell(), Messages.getMessage(500));
		setTitle(Messages.getMessage(499));
		this.editModel = editModel;
	}

	/**
	 * Without a seed the tree starts from the whole type hierarchy of the content provider, which
	 * must be a TypeHierarchyContentProvider.
	 */
	public void hideTree() {
		setViewerState(((TypeHierarchyContentProvider) getContentProvider()).getHierarchyRoot());
	}

	/**
	 * The settings the import runs with: detail level 1 and the default scope, with the
	 * visibility level of the module's diagram. The owner must be a DiagramEditModel.
	 */
	public DiagramFilter getFilter() {
		AbstractSearchModel filter = new AbstractSearchModel((DiagramEditModel) editModel.getOwner());
		filter.setStyle(1);
		filter.setScope(ShowScope.inProject);
		return filter;
	}
}
