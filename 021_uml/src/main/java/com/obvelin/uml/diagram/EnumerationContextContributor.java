/*
 * Adds a context-menu entry for enumerations on a diagram, placed after a separator. The entry
 * opens an edit dialog for the underlying enum and then refreshes the view. openDialog reads the
 * EEnum and the project from the edit part's EnumerationEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class EnumerationContextContributor extends PrimitiveTypeMenuPolicy
		implements EditModelMarker2 {

	public void buildContextMenu(IMenuManager menu) {
		Action action = new Action(Messages
				.getString(243), null) {
			// The view is refreshed once open returns, whichever way the dialog was closed.
			public void run() {
				openDialog();
				refreshView();
			}
		};
		action.setToolTipText(Messages
				.getString(244));
		menu.add(new Separator());
		menu.add(action);
	}

	/**
	 * Expects the edit part's model to be an EnumerationEditModel whose source object is an EEnum;
	 * anything else fails the casts.
	 */
	public void openDialog() {
		EnumerationEditModel typeM = (EnumerationEditModel) getEditPart()
				.getModel();
		EEnum classifier = (EEnum) typeM.getSourceObject();
		IProject project = typeM.getProject();
		NewEnumDialog d = new NewEnumDialog(UMLPlugin.getActiveShell(),
				classifier, project);
		d.open();
	}
}
