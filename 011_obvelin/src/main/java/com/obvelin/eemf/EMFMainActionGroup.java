/*
 * Extends the resource context menu with entries for creating diagrams from an EPackage in the
 * current selection. fillContextMenu first adds the superclass's items, then scans the selection
 * separately for a project and for a package. Only when both are found, and the project exists and
 * is open, does it add three diagram actions, a separator and an EMF diagram action to the "New"
 * submenu. If the superclass has not added that submenu, it is created and inserted before
 * "new.group".
 */
package com.obvelin.eemf;

import com.obvelin.uml.diagram.ActionContext;
import com.obvelin.uml.diagram.BasicDiagramAction;
import com.obvelin.uml.diagram.CompactDiagramAction;
import com.obvelin.uml.diagram.EmfDiagramAction;
import com.obvelin.uml.diagram.FullDiagramAction;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ResourceActionGroup;
import com.obvelin.uml.obf.DiagramImages;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;

public class EMFMainActionGroup extends ResourceActionGroup {

	/**
	 * Construct the selection action group for the given part.
	 */
	public EMFMainActionGroup(ActionContext ctx) {
		super(ctx);
	}

	/**
	 * Adds items to a context menu which is being built.
	 */
	public void fillContextMenu(IMenuManager menu) {
		// The superclass runs first so that any "New" submenu it contributes can be found and
		// reused below instead of being duplicated.
		super.fillContextMenu(menu);
		IStructuredSelection ss = (IStructuredSelection) getContext().getSelection();
		// The project and the package are searched independently, so they may come from different
		// selected elements.
		IProject project = getSelectedProject(ss);
		EPackage current = getSelectedEPackage(ss);
		if (current != null) {
			if (project != null && project.exists() && project.isOpen()) {
				// The submenu is looked up by the navigator's "New" label; a missing one is
				// created so the actions always have a home.
				MenuManager newMenu = (MenuManager) menu.find(ResourceNavigatorMessages.ResourceNavigator_new);
				if (newMenu == null) {
					newMenu = new MenuManager(ResourceNavigatorMessages.ResourceNavigator_new);
					menu.insertBefore("new.group", newMenu); //$NON-NLS-1$
				}
				
				// Each action receives this group, its label, null, the selected package and the
				// project.
				Action basicAction = new BasicDiagramAction(this, 				
						Messages.getString(1066), null, current, project);
				basicAction.setImageDescriptor(DiagramImages.inheritanceDiagramOn);
				newMenu.add(basicAction);
				
				Action fullAction = new FullDiagramAction(this, 				
						Messages.getString(1067), null, current, project);
				fullAction.setImageDescriptor(DiagramImages.dependenceDiagramOn);
				newMenu.add(fullAction);
				
				Action compactAction = new CompactDiagramAction(this, 				
						Messages.getString(1068), null, current, project);
				compactAction.setImageDescriptor(DiagramImages.associationDiagramOn);
				newMenu.add(compactAction);
				
				// The separator sets the EMF diagram action apart from the three actions above it.
				newMenu.add(new Separator());
				Action emfAction = new EmfDiagramAction(this, 				
						Messages.getString(784), null, current, project);
				emfAction.setImageDescriptor(DiagramImages.classDiagramOn);
				newMenu.add(emfAction);
			}
		}
	}
	
	/**
	 * Returns the first selected element that adapts to EPackage. Elements that are not IAdaptable
	 * are skipped, and an empty selection or one with no package gives null.
	 */
	protected EPackage getSelectedEPackage(IStructuredSelection ss) {
		Iterator iter = ss.iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof IAdaptable) {
				EObject selectedGenPackage = (EObject) ((IAdaptable) o).getAdapter(EPackage.class);
				if (selectedGenPackage != null)
					return (EPackage) selectedGenPackage;
			}
		}
		return null;		
	}
	
	/**
	 * Returns the project of the first selected element that adapts to IResource, or null when no
	 * element does; later elements are not examined once a resource is found.
	 */
	protected IProject getSelectedProject(IStructuredSelection ss) {
		Iterator iter = ss.iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof IAdaptable) {
				Object selected = ((IAdaptable) o).getAdapter(IResource.class);
				if (selected != null) {
					return ((IResource) selected).getProject();
				}
			}
		}
		return null;
	}

}
