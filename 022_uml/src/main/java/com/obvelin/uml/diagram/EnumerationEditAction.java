/*
 * Context menu for an enumeration literal. Opening the group edits the literal's whole enumeration
 * in a wizard, and the menu gets an entry that shows the workbench Properties view.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.NewEnumWizardDialog;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class EnumerationEditAction extends DiagramContextMenu implements SnapPolicy {

	@Override
	public boolean canOpenGroup() {
		return true;
	}
	
	/**
	 * The model must be an EnumerationLiteralEditModel whose source object is an EEnumLiteral; the
	 * wizard gets that literal's owning EEnum and the literal's project.
	 */
	@Override
	public void onOpenGroup() {
		EnumerationLiteralEditModel enumerationLiteral = (EnumerationLiteralEditModel) getEditPart().getModel();
		EEnum eEnum = ((EEnumLiteral) enumerationLiteral.getSourceObject()).getEEnum();
		IProject project = enumerationLiteral.getProject();		
		new NewEnumWizardDialog(UMLPlugin.getShell(), eEnum, project).open();
	}
	
	/**
	 * The entry goes after group.properties, which the base menu must already contain. If the
	 * Properties view fails to open, the PartInitException is dropped and nothing is shown.
	 */
	@Override
	public void buildMenu(IMenuManager menuManager) {
		super.buildMenu(menuManager);
		Action open = new Action(Messages.getMessage(1664), DiagramImages.propertiesIcon) {
			@Override
			public void run() {
				try {
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
							.showView(IPageLayout.ID_PROP_SHEET);
				} catch (PartInitException e) {
				}
			}
		};
		open.setToolTipText(Messages.getMessage(1665));
		menuManager.insertAfter("group.properties", open);
	}
}
