/*
 * Decides, from the kind of edit part involved, which element types the diagram's popup bars and
 * connection handles offer, and lets the user pick an existing model element as the other end of a
 * relationship. Each query adapts its IAdaptable to an IGraphicalEditPart and dispatches on
 * instanceof checks, with an empty list for any other part. Use-case parts (UseCaseEditPart or
 * UseCaseNodeEditPart) allow association, generalization, include and extend, while actor parts
 * (ActorEditPart or ActorEditPart2) allow association and generalization. The select-existing path
 * feeds getTypesForSource or getTypesForTarget into selectExistingElement, which filters the model
 * by those types and opens a single-choice dialog.
 */
package org.obvelin.uml.diagram.usecase.providers;

import com.obvelin.uml.usecase.ActorEditPart;
import com.obvelin.uml.usecase.ActorEditPart2;
import com.obvelin.uml.usecase.UseCaseDiagramEditPart;
import com.obvelin.uml.usecase.PackageEditPart;
import com.obvelin.uml.usecase.SubjectEditPart;
import com.obvelin.uml.usecase.UseCaseElementTypes;
import com.obvelin.uml.usecase.UseCaseEditPart;
import com.obvelin.uml.usecase.UseCaseNodeEditPart;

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
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

public class UMLUseCaseModelingAssistantProvider extends
		ModelingAssistantProvider {

	/**
	 * Subject and package parts offer the _2 variants of actor, use case and system, and the
	 * diagram offers the plain ones; any other host, including one that does not adapt, gets the
	 * immutable shared empty list.
	 */
	public List getTypesForPopupBar(IAdaptable host) {
		IGraphicalEditPart editPart = (IGraphicalEditPart) host
				.getAdapter(IGraphicalEditPart.class);
		if (editPart instanceof SubjectEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			types.add(UseCaseElementTypes.ACTOR_2);
			types.add(UseCaseElementTypes.USE_CASE_2);
			types.add(UseCaseElementTypes.SYSTEM_2);
			return types;
		}
		if (editPart instanceof PackageEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			types.add(UseCaseElementTypes.ACTOR_2);
			types.add(UseCaseElementTypes.USE_CASE_2);
			types.add(UseCaseElementTypes.SYSTEM_2);
			return types;
		}
		if (editPart instanceof UseCaseDiagramEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			types.add(UseCaseElementTypes.ACTOR);
			types.add(UseCaseElementTypes.USE_CASE);
			types.add(UseCaseElementTypes.SYSTEM);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnSource(IAdaptable source) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);

		// Both use-case part classes get the same four relationship types, in a new list on each
		// call.
		if (sourceEditPart instanceof UseCaseEditPart
				|| sourceEditPart instanceof UseCaseNodeEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			types.add(UseCaseElementTypes.ASSOCIATION);
			types.add(UseCaseElementTypes.GENERALIZATION);
			types.add(UseCaseElementTypes.INCLUDE);
			types.add(UseCaseElementTypes.EXTEND);
			return types;
		}
		if (sourceEditPart instanceof ActorEditPart2
				|| sourceEditPart instanceof ActorEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			types.add(UseCaseElementTypes.ASSOCIATION);
			types.add(UseCaseElementTypes.GENERALIZATION);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Uses the same table as getRelTypesOnSource, so every relationship offered from a part is
	 * also offered onto it.
	 */
	public List getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);

		if (targetEditPart instanceof UseCaseEditPart
				|| targetEditPart instanceof UseCaseNodeEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			types.add(UseCaseElementTypes.ASSOCIATION);
			types.add(UseCaseElementTypes.GENERALIZATION);
			types.add(UseCaseElementTypes.INCLUDE);
			types.add(UseCaseElementTypes.EXTEND);
			return types;
		}
		if (targetEditPart instanceof ActorEditPart2
				|| targetEditPart instanceof ActorEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			types.add(UseCaseElementTypes.ASSOCIATION);
			types.add(UseCaseElementTypes.GENERALIZATION);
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
		// Use case to actor yields association only, and use case to use case yields
		// generalization, include and extend; a use-case source with any other target yields a new
		// empty list rather than EMPTY_LIST.
		if (sourceEditPart instanceof UseCaseEditPart
				|| sourceEditPart instanceof UseCaseNodeEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			if (targetEditPart instanceof ActorEditPart2
					|| targetEditPart instanceof ActorEditPart) {
				types.add(UseCaseElementTypes.ASSOCIATION);
			}
			if (targetEditPart instanceof UseCaseEditPart
					|| targetEditPart instanceof UseCaseNodeEditPart) {
				types.add(UseCaseElementTypes.GENERALIZATION);
				types.add(UseCaseElementTypes.INCLUDE);
				types.add(UseCaseElementTypes.EXTEND);
			}
			return types;
		}
		// Actor to actor yields generalization and actor to use case yields association; for
		// example, an ActorEditPart2 source over a UseCaseNodeEditPart target returns
		// [ASSOCIATION].
		if (sourceEditPart instanceof ActorEditPart2
				|| sourceEditPart instanceof ActorEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			if (targetEditPart instanceof ActorEditPart2
					|| targetEditPart instanceof ActorEditPart) {
				types.add(UseCaseElementTypes.GENERALIZATION);
			}
			if (targetEditPart instanceof UseCaseEditPart
					|| targetEditPart instanceof UseCaseNodeEditPart) {
				types.add(UseCaseElementTypes.ASSOCIATION);
			}
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Answers which element kinds may sit at the source end when the given part is the target;
	 * relationship types are compared by reference (==), so only the exact constants from
	 * UseCaseElementTypes match.
	 */
	public List getTypesForSource(IAdaptable target, IElementType relationshipType) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (targetEditPart instanceof UseCaseEditPart
				|| targetEditPart instanceof UseCaseNodeEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			// An association that reaches a use case has an actor at the other end, so both actor
			// variants are offered; a relationship type outside the four handled ones leaves the
			// list empty.
			if (relationshipType == UseCaseElementTypes.ASSOCIATION) {
				types.add(UseCaseElementTypes.ACTOR);
				types.add(UseCaseElementTypes.ACTOR_2);
			}
			if (relationshipType == UseCaseElementTypes.GENERALIZATION
					|| relationshipType == UseCaseElementTypes.INCLUDE
					|| relationshipType == UseCaseElementTypes.EXTEND) {
				types.add(UseCaseElementTypes.USE_CASE);
				types.add(UseCaseElementTypes.USE_CASE_2);
			}
			return types;
		}
		if (targetEditPart instanceof ActorEditPart2
				|| targetEditPart instanceof ActorEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			// For an actor target, generalization pairs it with another actor and association
			// pairs it with a use case.
			if (relationshipType == UseCaseElementTypes.GENERALIZATION) {
				types.add(UseCaseElementTypes.ACTOR);
				types.add(UseCaseElementTypes.ACTOR_2);
			}
			if (relationshipType == UseCaseElementTypes.ASSOCIATION) {
				types.add(UseCaseElementTypes.USE_CASE);
				types.add(UseCaseElementTypes.USE_CASE_2);
			}
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Same table as getTypesForSource with the roles swapped; for each source and target pair it
	 * agrees with getRelTypesOnSourceAndTarget.
	 */
	public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		if (sourceEditPart instanceof UseCaseEditPart
				|| sourceEditPart instanceof UseCaseNodeEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			if (relationshipType == UseCaseElementTypes.ASSOCIATION) {
				types.add(UseCaseElementTypes.ACTOR);
				types.add(UseCaseElementTypes.ACTOR_2);
			}
			if (relationshipType == UseCaseElementTypes.GENERALIZATION
					|| relationshipType == UseCaseElementTypes.INCLUDE
					|| relationshipType == UseCaseElementTypes.EXTEND) {
				types.add(UseCaseElementTypes.USE_CASE);
				types.add(UseCaseElementTypes.USE_CASE_2);
			}
			return types;
		}
		if (sourceEditPart instanceof ActorEditPart2
				|| sourceEditPart instanceof ActorEditPart) {
			List<IElementType> types = new ArrayList<IElementType>();
			if (relationshipType == UseCaseElementTypes.GENERALIZATION) {
				types.add(UseCaseElementTypes.ACTOR);
				types.add(UseCaseElementTypes.ACTOR_2);
			}
			if (relationshipType == UseCaseElementTypes.ASSOCIATION) {
				types.add(UseCaseElementTypes.USE_CASE);
				types.add(UseCaseElementTypes.USE_CASE_2);
			}
			return types;
		}
		return Collections.EMPTY_LIST;
	}
	
	public EObject selectExistingElementForSource(IAdaptable target,
			IElementType relationshipType) {
		return selectExistingElement(target, getTypesForSource(target,
				relationshipType));
	}

	public EObject selectExistingElementForTarget(IAdaptable source,
			IElementType relationshipType) {
		return selectExistingElement(source, getTypesForTarget(source,
				relationshipType));
	}

	/**
	 * Returns null when no types apply, when the host does not adapt to an edit part, or when no
	 * model element matches; otherwise it returns the user's choice, which is also null if the
	 * dialog is cancelled.
	 */
	public EObject selectExistingElement(IAdaptable host, Collection types) {
		if (types.isEmpty()) {
			return null;
		}
		IGraphicalEditPart editPart = (IGraphicalEditPart) host
				.getAdapter(IGraphicalEditPart.class);
		if (editPart == null) {
			return null;
		}
		// The cast requires the root's contents to hold a Diagram model; the search then walks
		// every descendant of the diagram's semantic element, but not that element itself.
		Diagram diagram = (Diagram) editPart.getRoot().getContents().getModel();
		// A HashSet drops duplicates, so the dialog lists elements in the set's iteration order
		// rather than the model's order.
		Collection elements = new HashSet();
		for (Iterator it = diagram.getElement().eAllContents(); it.hasNext();) {
			EObject element = (EObject) it.next();
			if (isApplicableElement(element, types)) {
				elements.add(element);
			}
		}
		if (elements.isEmpty()) {
			return null;
		}
		return selectElement((EObject[]) elements.toArray(new EObject[elements
				.size()]));
	}

	public boolean isApplicableElement(EObject element, Collection types) {
		// The element's type comes from the registry and must equal one of the requested types.
		IElementType type = ElementTypeRegistry.getInstance().getElementType(
				element);
		return types.contains(type);
	}

	public EObject selectElement(EObject[] elements) {
		// Display.getCurrent() is null off the UI thread, so this has to run on the UI thread.
		Shell shell = Display.getCurrent().getActiveShell();
		AdapterFactoryLabelProvider labelProvider = new AdapterFactoryLabelProvider(
				UMLUseCaseDiagramEditorPlugin.getInstance()
						.getItemProvidersAdapterFactory());
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				shell, labelProvider);
		dialog.setMessage("Available domain model elements:");
		dialog.setTitle("Select domain model element");
		// With single selection, getFirstResult is the only pick; a cancelled dialog leaves
		// selected as null.
		dialog.setMultipleSelection(false);
		dialog.setElements(elements);
		EObject selected = null;
		if (dialog.open() == Window.OK) {
			selected = (EObject) dialog.getFirstResult();
		}
		return selected;
	}

	/**
	 * Both SRE queries return a new empty list every time.
	 */
	public List getRelTypesForSREOnSource(IAdaptable target) {
		return new ArrayList();
	}

	public List getRelTypesForSREOnTarget(IAdaptable source) {
		return new ArrayList();
	}

}
