package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;

/**
 * Editor for <code>ComponentEditModel</code>.
 */
public class ComponentEditor extends ModelEditor implements ComponentFacet {

	/**
	 * Creates an instance of <code>ComponentEditor</code>.
	 * @param model an <code>ComponentEditModel</code>
	 * @param name a <code>String</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public ComponentEditor(ComponentEditModel model, String name,
			IProject project, EditContext elementType) {
		super(model, name, project, elementType);
	}

	/**
	 * @see ModelEditor#openCreateDialog(GraphicalEditModel)
	 */
	@Override
	public boolean openCreateDialog(GraphicalEditModel dgm) {
		// Creating a component opens the dialog in new mode; the diagram is not used.
		return runComponentDialog(true);
	}
	
	/**
	 * @see ModelEditor#editElement()
	 */
	@Override
	public void editElement() {
		// The model is refreshed only when the dialog reports success.
		if (runComponentDialog(false)) {
			getEditModel().refresh();
		}
	}
	
	private boolean runComponentDialog(boolean isNew) {
		IWorkbench	workbench = UMLPlugin.getDefault().getWorkbench();
		SchemaEditable editable = EditionLocator.getProjectDialogFactory().createSchemaEditable(
			workbench.getActiveWorkbenchWindow().getShell(), getProject(), isNew
		);
		editable.applySchema(getEditModel());
		// Success means the schema flags are exactly 0; any bit set counts as failure.
		return editable.getSchemaFlags() == 0 ? true : false;
	}	
}
