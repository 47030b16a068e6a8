/*
 * Tells GMF's modeling assistant which element and relationship types to offer around edit parts
 * in this diagram. The lists are fixed by the kind of edit part the adaptable resolves to: the
 * diagram offers projects, a project offers libraries, and dependency and extension links run only
 * from project to project. For select-existing-element requests, it computes the allowed end
 * types, collects the matching objects beneath the diagram's root model element, and lets the user
 * choose one in a single-selection dialog.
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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.modelingassistant.ModelingAssistantProvider;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ProjectsModelingAssistantProvider extends
		ModelingAssistantProvider {

	public List getTypesForPopupBar(IAdaptable host) {
		// An adaptable with no edit part adapter gives null, which fails both instanceof tests and
		// falls through to the empty list.
		IGraphicalEditPart editPart = (IGraphicalEditPart) host
				.getAdapter(IGraphicalEditPart.class);
		if (editPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			types
					.add(ProjectsElementTypes.libraryType);
			return types;
		}
		if (editPart instanceof DiagramEditPart) {
			List types = new ArrayList();
			types
					.add(ProjectsElementTypes.projectType);
			return types;
		}
		// Collections.EMPTY_LIST is immutable, so callers must not add to what is returned here.
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnSource(IAdaptable source) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		// A project can be the source of both link kinds, and getRelTypesOnTarget gives the same
		// pair for a project target.
		if (sourceEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			types
					.add(ProjectsElementTypes.dependencyType);
			types
					.add(ProjectsElementTypes.extensionType);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (targetEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			types
					.add(ProjectsElementTypes.dependencyType);
			types
					.add(ProjectsElementTypes.extensionType);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		// Both conditions test the same target, so a project source gets both link types or none.
		// A non-project source returns the shared EMPTY_LIST, while a project source with another
		// kind of target returns a new empty ArrayList.
		if (sourceEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			if (targetEditPart instanceof ProjectEditPart)
				types
						.add(ProjectsElementTypes.dependencyType);
			if (targetEditPart instanceof ProjectEditPart)
				types
						.add(ProjectsElementTypes.extensionType);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public List getTypesForSource(IAdaptable target, IElementType relationshipType) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (targetEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			// Relationship types are compared by identity with the registered constants. Either
			// link type gives [projectType], and any other type gives an empty list.
			if (relationshipType == ProjectsElementTypes.dependencyType)
				types
						.add(ProjectsElementTypes.projectType);
			if (relationshipType == ProjectsElementTypes.extensionType)
				types
						.add(ProjectsElementTypes.projectType);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		if (sourceEditPart instanceof ProjectEditPart) {
			List types = new ArrayList();
			if (relationshipType == ProjectsElementTypes.dependencyType)
				types
						.add(ProjectsElementTypes.projectType);
			if (relationshipType == ProjectsElementTypes.extensionType)
				types
						.add(ProjectsElementTypes.projectType);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public EObject selectExistingElementForSource(IAdaptable target,
			IElementType relationshipType) {
		// The allowed source types for the relationship become the filter for existing elements
		// that the user can pick.
		return findExistingElement(target, getTypesForSource(target,
				relationshipType));
	}

	public EObject selectExistingElementForTarget(IAdaptable source,
			IElementType relationshipType) {
		return findExistingElement(source, getTypesForTarget(source,
				relationshipType));
	}

	/**
	 * Collects the model elements of the given types and lets the user pick
	 * one of them.
	 */
	protected EObject findExistingElement(IAdaptable host, Collection types) {
		// With no allowed types, no model scan or dialog happens and the result is null.
		if (types.isEmpty()) {
			return null;
		}
		IGraphicalEditPart editPart = (IGraphicalEditPart) host
				.getAdapter(IGraphicalEditPart.class);
		if (editPart == null) {
			return null;
		}
		// The root edit part's contents model is cast to Diagram, and the scan starts from the
		// diagram's element.
		Diagram diagram = (Diagram) editPart.getRoot().getContents()
				.getModel();
		Collection elements = new HashSet();
		// eAllContents walks every descendant of the diagram's element but not that element
		// itself. The HashSet drops duplicates, so the dialog's order follows hash order rather
		// than model order.
		for (Iterator it = diagram.getElement().eAllContents(); it.hasNext();) {
			EObject element = (EObject) it.next();
			if (matchesElementType(element, types)) {
				elements.add(element);
			}
		}
		if (elements.isEmpty()) {
			return null;
		}
		return selectElement((EObject[]) elements.toArray(new EObject[elements
				.size()]));
	}

	protected boolean matchesElementType(EObject eObject, Collection types) {
		// Each object's type is looked up in the GMF registry, and list membership uses equals on
		// that element type.
		return types.contains(ElementTypeRegistry.getInstance().getElementType(
				eObject));
	}

	protected EObject selectElement(EObject[] elements) {
		// Display.getCurrent() is only non-null on the UI thread, so this must be called there.
		Shell shell = Display.getCurrent().getActiveShell();
		AdapterFactoryLabelProvider labelProvider = new AdapterFactoryLabelProvider(
				ProjectsDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				shell, labelProvider);
		dialog.setMessage("Available domain model elements:"); //$NON-NLS-1$
		dialog.setTitle("Select domain model element"); //$NON-NLS-1$
		dialog.setMultipleSelection(false);
		dialog.setElements(elements);
		EObject selected = null;
		// Cancelling the dialog leaves selected as null, so callers receive the same null as for
		// an empty model.
		if (dialog.open() == Window.OK) {
			selected = (EObject) dialog.getFirstResult();
		}
		return selected;
	}

}
