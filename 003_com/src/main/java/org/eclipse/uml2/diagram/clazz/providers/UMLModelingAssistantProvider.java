/*
 * Tells the diagram's modeling assistant which element types to offer around a selected edit part:
 * child types for the popup bar, relationship types that can start or end on a part, and element
 * types for the other end of a relationship. Each query adapts the host to an IGraphicalEditPart
 * and picks a list by the edit part's class, falling back to an empty list. Choosing an existing
 * element for a relationship end scans the domain model under the diagram for matching types and
 * asks the user to pick one in a dialog.
 */
package org.eclipse.uml2.diagram.clazz.providers;

import com.obvelin.uml.edit.AssociationClassEditPart;
import com.obvelin.uml.edit.AssociationEditPart;
import com.obvelin.uml.edit.ClassDiagramElementTypes;
import com.obvelin.uml.edit.CommentEditPart;
import com.obvelin.uml.edit.ComponentEditPart;
import com.obvelin.uml.edit.DataTypeEditPart;
import com.obvelin.uml.edit.DependencyEditPart;
import com.obvelin.uml.edit.DiagramEditPart;
import com.obvelin.uml.edit.EnumerationEditPart;
import com.obvelin.uml.edit.GeneralizationEditPart;
import com.obvelin.uml.edit.InterfaceEditPart;
import com.obvelin.uml.edit.PackageEditPart;
import com.obvelin.uml.edit.RealizationEditPart;
import com.obvelin.uml.edit.UMLClassEditPart;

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
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.uml2.diagram.clazz.part.UMLDiagramEditorPlugin;

public class UMLModelingAssistantProvider extends ModelingAssistantProvider {

	/**
	 * Checks run in order and the first match wins, so if one edit part class extended another,
	 * the earlier check would shadow the later one. Each branch builds a new mutable list, but the
	 * fallback Collections.EMPTY_LIST is shared and immutable, so callers must not add to it. A
	 * host that doesn't adapt gives null, which fails every instanceof test and yields the empty
	 * list.
	 */
	public List getTypesForPopupBar(IAdaptable host) {
		IGraphicalEditPart editPart = (IGraphicalEditPart) host
				.getAdapter(IGraphicalEditPart.class);
		// For example, a host adapting to a UMLClassEditPart gets PACKAGE_3006, CLASS_3007 and
		// ENUMERATION_3011, in that order.
		if (editPart instanceof UMLClassEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.PACKAGE_3006);
			types.add(ClassDiagramElementTypes.CLASS_3007);
			types.add(ClassDiagramElementTypes.ENUMERATION_3011);
			return types;
		}
		if (editPart instanceof ComponentEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.REDEFINABLE_TEMPLATE_SIGNATURE_3027);
			types.add(ClassDiagramElementTypes.PROPERTY_3001);
			types.add(ClassDiagramElementTypes.OPERATION_3002);
			types.add(ClassDiagramElementTypes.CLASS_3003);
			return types;
		}
		if (editPart instanceof AssociationClassEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.PROPERTY_3019);
			types.add(ClassDiagramElementTypes.PROPERTY_3020);
			types.add(ClassDiagramElementTypes.CLASS_3003);
			return types;
		}
		if (editPart instanceof InterfaceEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.REDEFINABLE_TEMPLATE_SIGNATURE_3027);
			types.add(ClassDiagramElementTypes.PROPERTY_3014);
			types.add(ClassDiagramElementTypes.OPERATION_3015);
			return types;
		}
		if (editPart instanceof PackageEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.REDEFINABLE_TEMPLATE_SIGNATURE_3027);
			types.add(ClassDiagramElementTypes.PROPERTY_3021);
			types.add(ClassDiagramElementTypes.OPERATION_3022);
			return types;
		}
		if (editPart instanceof EnumerationEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.ENUMERATION_LITERAL_3016);
			types.add(ClassDiagramElementTypes.PROPERTY_3023);
			types.add(ClassDiagramElementTypes.OPERATION_3024);
			return types;
		}
		if (editPart instanceof CommentEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.SLOT_3017);
			return types;
		}
		if (editPart instanceof DataTypeEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.PROPERTY_3028);
			types.add(ClassDiagramElementTypes.OPERATION_3029);
			types.add(ClassDiagramElementTypes.CLASS_3030);
			return types;
		}
		if (editPart instanceof DiagramEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.PACKAGE_2002);
			types.add(ClassDiagramElementTypes.CLASS_2001);
			types.add(ClassDiagramElementTypes.INTERFACE_2013);
			types.add(ClassDiagramElementTypes.ENUMERATION_2003);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Relationship types that can begin at the source part: only association and dependency parts
	 * get any, and a dependency part gets two.
	 */
	public List getRelTypesOnSource(IAdaptable source) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		if (sourceEditPart instanceof AssociationEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004);
			return types;
		}
		if (sourceEditPart instanceof DependencyEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.DEPENDENCY_SUPPLIER);
			types.add(ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Same pattern for the target end: generalization and data type parts both get
	 * INTERFACE_REALIZATION_4008, and a realization part gets GENERALIZATION_4011.
	 */
	public List getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (targetEditPart instanceof GeneralizationEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.INTERFACE_REALIZATION_4008);
			return types;
		}
		if (targetEditPart instanceof DataTypeEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.INTERFACE_REALIZATION_4008);
			return types;
		}
		if (targetEditPart instanceof RealizationEditPart) {
			List types = new ArrayList();
			types.add(ClassDiagramElementTypes.GENERALIZATION_4011);
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Only the source part's class picks the branch. Both matched branches return a fresh empty
	 * list, while an unmatched source gets the shared empty list.
	 */
	public List getRelTypesOnSourceAndTarget(IAdaptable source,
			IAdaptable target) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (sourceEditPart instanceof AssociationEditPart) {
			List types = new ArrayList();
			return types;
		}
		if (sourceEditPart instanceof DependencyEditPart) {
			List types = new ArrayList();
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * The relationship type plays no part in the choice, and each branch yields an empty list, so
	 * selectExistingElementForSource stops at its empty check and returns null.
	 */
	public List getTypesForSource(IAdaptable target, IElementType relationshipType) {
		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);
		if (targetEditPart instanceof GeneralizationEditPart) {
			List types = new ArrayList();
			return types;
		}
		if (targetEditPart instanceof DataTypeEditPart) {
			List types = new ArrayList();
			return types;
		}
		if (targetEditPart instanceof RealizationEditPart) {
			List types = new ArrayList();
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * As above, only the source part's class is tested, and each branch yields an empty list, so
	 * selectExistingElementForTarget returns null.
	 */
	public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);
		if (sourceEditPart instanceof AssociationEditPart) {
			List types = new ArrayList();
			return types;
		}
		if (sourceEditPart instanceof DependencyEditPart) {
			List types = new ArrayList();
			return types;
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Fills the source end of a relationship from existing elements, using the types
	 * getTypesForSource allows for this target and relationship type.
	 */
	public EObject selectExistingElementForSource(IAdaptable target,
			IElementType relationshipType) {
		return selectExistingElement(target,
				getTypesForSource(target, relationshipType));
	}

	public EObject selectExistingElementForTarget(IAdaptable source,
			IElementType relationshipType) {
		return selectExistingElement(source,
				getTypesForTarget(source, relationshipType));
	}

	/**
	 * Returns null, without opening any dialog, when types is empty, when the host doesn't adapt
	 * to an edit part, or when nothing matches; it also returns null when the user cancels. The
	 * diagram is reached through the edit part's root contents, and the whole containment tree
	 * under its element, excluding that element itself, is searched.
	 */
	public EObject selectExistingElement(IAdaptable host, Collection types) {
		if (types.isEmpty()) {
			return null;
		}
		IGraphicalEditPart diagramEditPart = (IGraphicalEditPart) host
				.getAdapter(IGraphicalEditPart.class);
		if (diagramEditPart == null) {
			return null;
		}
		Diagram diagram = (Diagram) diagramEditPart.getRoot().getContents()
				.getModel();
		// A HashSet drops duplicates, so the order in the dialog follows the set's iteration
		// rather than the model's order.
		Collection elements = new HashSet();
		for (Iterator it = diagram.getElement().eAllContents(); it.hasNext();) {
			EObject element = (EObject) it.next();
			if (isOfType(element, types)) {
				elements.add(element);
			}
		}
		if (elements.isEmpty()) {
			return null;
		}
		return selectElement((EObject[]) elements.toArray(new EObject[elements
				.size()]));
	}

	/**
	 * An element matches when the type the registry reports for it is contained in types, compared
	 * by equals.
	 */
	public boolean isOfType(EObject element, Collection types) {
		return types.contains(ElementTypeRegistry.getInstance().getElementType(
				element));
	}

	/**
	 * Opens a modal single-selection list on the current display's active shell, with labels from
	 * the plugin's item provider adapter factory, and returns the first result on OK or null
	 * otherwise. It must run on the UI thread, because Display.getCurrent() returns null on any
	 * other thread.
	 */
	public EObject selectElement(EObject[] elements) {
		Shell shell = Display.getCurrent().getActiveShell();
		AdapterFactoryLabelProvider labelProvider = new AdapterFactoryLabelProvider(
				UMLDiagramEditorPlugin.getInstance()
						.getItemProvidersAdapterFactory());
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				shell, labelProvider);
		dialog.setMessage("Available domain model elements:");
		dialog.setTitle("Select domain model element");
		dialog.setMultipleSelection(false);
		dialog.setElements(elements);
		EObject selected = null;
		if (dialog.open() == IDialogConstants.OK_ID) {
			selected = (EObject) dialog.getFirstResult();
		}
		return selected;
	}
}
