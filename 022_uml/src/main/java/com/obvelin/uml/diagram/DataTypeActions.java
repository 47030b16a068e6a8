/*
 * Adds two context-menu actions for a data type shape and opens its wizard. buildMenu places a
 * wizard action and a Properties-view action after the "group.properties" item. onOpenGroup reads
 * the edit part's model as a PrimitiveTypeEditModel and passes its EDataType source and its
 * project to NewDataTypeWizardDialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Model EditPart for UML Data Type
 */
public class DataTypeActions extends ClassifierEditPart implements DropPolicy {
	
	/**
	 * Adds the data type and properties actions to the context menu.
	 */
	@Override
	public void buildMenu(IMenuManager manager) {
		// Opens the data type wizard, then resets the menu once onOpenGroup returns.
		Action action = new Action(Messages.getMessage(243),
				null) {
			public void run() {
				onOpenGroup();
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(244));
		manager.add(new Separator());
		// JFace insertAfter needs an item with the id group.properties already in the manager;
		// without one it throws IllegalArgumentException.
		manager.insertAfter("group.properties", action);

		action = new Action(Messages.getMessage(1664), DiagramImages.propertiesIcon) {
			public void run() {
				try {
					IWorkbench workbench = PlatformUI.getWorkbench();
					IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();
					IWorkbenchPage page = activeWorkbenchWindow.getActivePage();
					page.showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
				} catch (PartInitException e) {
				}
			}
		};
		action.setToolTipText(Messages.getMessage(1665));
		// This uses the same group id as the first action, so it lands directly after the group
		// and pushes the wizard action below it.
		manager.insertAfter("group.properties", action);
	}

	@Override
	public void onOpenGroup() {
		// Both casts assume the model is a PrimitiveTypeEditModel whose source object is an
		// EDataType; any other model raises ClassCastException.
		EDataType eObject = (EDataType) ((PrimitiveTypeEditModel) getEditPart().getModel()).getSourceObject();

		PrimitiveTypeEditModel model = (PrimitiveTypeEditModel) getEditPart().getModel();
		IProject project = model.getProject();
		new NewDataTypeWizardDialog(UMLPlugin.getActiveShell(), eObject, project).open();
	}

}
