/*
 * Tells the GMF modeling assistant what may be created around a selected diagram element. The
 * popup bar offers a Project on the diagram and a Library inside a Project. Dependency and
 * Extension links run only between Projects. Each query adapts its argument to an
 * IGraphicalEditPart and returns a new list, or the shared empty list when the part is of another
 * kind. To pick an existing link end, the type queries feed selectElementFromModel: it walks the
 * diagram's model content, keeps elements of the allowed types and lets the user choose one in a
 * dialog.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.modelingassistant.ModelingAssistantProvider;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ProjectsModelingAssistantProvider extends
		ModelingAssistantProvider {

	/**
	 * A null adapter fails both instanceof checks and yields the empty list.
	 */
	public List getTypesForPopupBar(IAdaptable host) {
		IGraphicalEditPart editPart = (IGraphicalEditPart) host
				.getAdapter(IGraphicalEditPart.class);
		if (editPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			types.add(ProjectsElementTypes.libraryType);
			return types;
		} else if (editPart instanceof DiagramEditPart) {
			List types = new ArrayList();
			types.add(ProjectsElementTypes.projectType);
			return types;
		}
		// Collections.EMPTY_LIST is immutable, so callers must not add to this result.
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnSource(IAdaptable source) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		if (sourceEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			types.add(ProjectsElementTypes.dependencyType);
			types.add(ProjectsElementTypes.extensionType);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (targetEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			types.add(ProjectsElementTypes.dependencyType);
			types.add(ProjectsElementTypes.extensionType);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnSourceAndTarget(IAdaptable source,
			IAdaptable target) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		// Only the source decides whether a new list is returned. A non-Project target yields an
		// empty ArrayList rather than EMPTY_LIST.
		if (sourceEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			if (targetEditPart instanceof ProjectEditPart) {
				types.add(ProjectsElementTypes.dependencyType);
			}
			if (targetEditPart instanceof ProjectEditPart) {
				types.add(ProjectsElementTypes.extensionType);
			}
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Both link types allow only a Project at the other end, so the result is [projectType] or
	 * empty; an unknown relationship type gives an empty ArrayList.
	 */
	public List getTypesForSource(IAdaptable target, IElementType relationshipType) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (targetEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			if (relationshipType == ProjectsElementTypes.dependencyType) {
				types.add(ProjectsElementTypes.projectType);
			}
			if (relationshipType == ProjectsElementTypes.extensionType) {
				types.add(ProjectsElementTypes.projectType);
			}
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		if (sourceEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			if (relationshipType == ProjectsElementTypes.dependencyType) {
				types.add(ProjectsElementTypes.projectType);
			}
			if (relationshipType == ProjectsElementTypes.extensionType) {
				types.add(ProjectsElementTypes.projectType);
			}
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public EObject selectExistingElementForSource(IAdaptable target,
			IElementType relationshipType) {
		return selectElementFromModel(target,
				getTypesForSource(target, relationshipType));
	}

	/**
	 * The adaptable passed in serves as the link's source when asking which target types are
	 * allowed.
	 */
	public EObject selectExistingElementForTarget(IAdaptable target,
			IElementType relationshipType) {
		return selectElementFromModel(target,
				getTypesForTarget(target, relationshipType));
	}

	/**
	 * Returns null without opening a dialog when no types are allowed, the host has no edit part,
	 * or no model element matches.
	 */
	public EObject selectElementFromModel(IAdaptable target,
			Collection types) {
		if (types.isEmpty()) {
			return null;
		}
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (targetEditPart == null) {
			return null;
		}
		// The root contents' model is cast to the notation Diagram. eAllContents yields only
		// descendants, so the diagram's semantic root itself is never a candidate.
		Diagram diagram = (Diagram) targetEditPart.getRoot().getContents()
				.getModel();
		// A HashSet drops duplicates, but the array handed to the dialog is then in no set order.
		Collection elements = new HashSet();
		for (Iterator it = diagram.getElement().eAllContents(); it.hasNext();) {
			EObject element = (EObject) it.next();
			if (isElementOfTypes(element, types)) {
				elements.add(element);
			}
		}
		if (elements.isEmpty()) {
			return null;
		}
		return showElementSelectionDialog((EObject[]) elements
				.toArray(new EObject[elements.size()]));
	}

	public boolean isElementOfTypes(EObject element,
			Collection types) {
		// An object matches only if the type the registry resolves for it is itself in the
		// collection.
		return types.contains(ElementTypeRegistry.getInstance()
				.getElementType(element));
	}

	/*
	 * Open selection dialog
	 */
	public EObject showElementSelectionDialog(EObject[] elements) {
		// Display.getCurrent() is null off the UI thread, so this must run on the UI thread.
		Shell shell = Display.getCurrent().getActiveShell();
		AdapterFactory adapterFactory = ProjectsDiagramEditorPlugin
				.getInstance().getAdapterFactory();
		ILabelProvider labelProvider = new AdapterFactoryLabelProvider(adapterFactory);

		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				shell, labelProvider);
		dialog.setMessage("Available domain model elements:");
		dialog.setTitle("Select domain model element");
		dialog.setMultipleSelection(false);
		dialog.setElements(elements);

		EObject selected = null;
		// Cancel leaves the result null, the same as when there is no candidate.
		if (dialog.open() == Dialog.OK) {

			selected = (EObject) dialog.getFirstResult(); // single-selection dialog

		}
		return selected;
	}

}
