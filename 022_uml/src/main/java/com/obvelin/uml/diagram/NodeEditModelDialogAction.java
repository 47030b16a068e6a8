/*
 * Node edit part whose accepts and clearState both open a new-element wizard from
 * DiagramNameHelper, built for the project and bound to the schema model. accepts opens it with
 * beforeConnection true and returns whether the result was OK. clearState opens it with false and
 * enables the schema model only on OK.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class NodeEditModelDialogAction extends NodeEditPartBase implements
		AssociationConnectionRole {
	/**
	 * NodeEditModelDialogAction constructor
	 * @param editModel 
	 * @param connectionKindName
	 * @param project
	 * @param context
	 */
	public NodeEditModelDialogAction(NodeEditModel editModel, String connectionKindName, 
			IProject project, EditContext context) {
		super(editModel, connectionKindName, project, context);
	}

	
	@Override
	public boolean accepts(GraphicalEditModel sourceModel) {
		return openDialog(true);
	}

	
	@Override
	public void clearState() {
		if (openDialog(false)) {
		    getSchemaModel().enable();
        }
	}
	
	private boolean openDialog(boolean beforeConnection) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		StereotypeSchema dialog = DiagramNameHelper.getDefaultElementTypes()
				.createNewWizard(
						workbench.getActiveWorkbenchWindow().getShell(),
						getProject(), beforeConnection);
		dialog.setSchema(getSchemaModel());
		// Any result other than OK, cancel included, counts as false.
		if (dialog.openDialog() == Window.OK)
			return true;
		return false;
	}

}
