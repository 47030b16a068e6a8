/*
 * Handles the diagram context menu for an attribute in two ways: onOpenGroup opens an attribute
 * edit dialog, and buildMenu adds an entry that shows the workbench Properties view. canOpenGroup
 * returns true, so the dialog path is always allowed. onOpenGroup reads everything it needs from
 * the selected edit part's model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Open the attribute properties edit dialog.
 *
 * @see DiagramContextMenu
 */
public class AttributePropertiesAction extends DiagramContextMenu implements
		SelectionPolicy {

	/*
	 * Can the properties action open the attribute dialog? Yes, it can.
	 */
	@Override
	public boolean canOpenGroup() {
		return true;
	}

	/*
	 * Open the attribute edit dialog.
	 */
	@Override
	public void onOpenGroup() {

		AttributeEditModel attributeEM = null;
		EAttribute elem = null;
		IProject project = null;

		// The cast assumes the edit part's model is an AttributeEditModel; any other model throws
		// a ClassCastException here.
		attributeEM = (AttributeEditModel) getEditPart().getModel();

		project = attributeEM.getProject();
		elem = (EAttribute) attributeEM.getSourceObject();

		elem.getEContainingClass();
		// The dialog gets the attribute's project, its parent edit model cast to ClassEditModel,
		// and the EAttribute taken from the source object.
		AttributeEditDialog dlg = new AttributeEditDialog(UMLPlugin
				.getActiveShell(), project, (ClassEditModel)attributeEM.getParentEditModel(), elem);

		dlg.create();
		dlg.open();
	}

	/*
	 *  Add a properties action to the menu.
	 */
	@Override
	public void buildMenu(IMenuManager manager) {

		// The superclass entries go in first, and the properties entry is then placed after the
		// "group.properties" item.
		super.buildMenu(manager);

		Action prop = new Action(Messages.getMessage(1664),
				DiagramImages.propertiesIcon) {
			public void run() {
				//Open properties in IDE
				try {
					IWorkbenchWindow window = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow();
					IWorkbenchPage activePage = window.getActivePage();
					// If the view cannot be shown, the PartInitException is caught and ignored, so
					// the action does nothing.
					activePage.showView("org.eclipse.ui.views.PropertySheet");
				}
				catch (PartInitException e) {
				}
			}
		};

		prop.setToolTipText((Messages.getMessage(1665)));
		manager.insertAfter("group.properties", prop);
	}

}
