/*
 * Drives the modeling assistant for activity diagrams. The popup bar offers element types picked
 * by the class of the hovered edit part, and target handles offer relationship types picked by the
 * class of the target edit part. Choosing an existing element scans the diagram's semantic model
 * for elements of the wanted types and lets the user pick one in a dialog. Each host-dependent
 * lookup first adapts the IAdaptable to IGraphicalEditPart. A host that does not adapt, or matches
 * no listed class, gets an empty list.
 */
package org.eclipse.uml2.diagram.activity.providers;

import com.obvelin.uml.activity.ActionEditPart;
import com.obvelin.uml.activity.ActivityCompartmentEditPart;
import com.obvelin.uml.activity.ActivityCommentEditPart;
import com.obvelin.uml.activity.ActivityEditPart;
import com.obvelin.uml.activity.ActivityElementTypes;
import com.obvelin.uml.activity.ActivityNodeEditPart;
import com.obvelin.uml.activity.ActivityParameterNodeEditPart;
import com.obvelin.uml.activity.ActivityPartitionEditPart;
import com.obvelin.uml.activity.ControlFlowEditPart;
import com.obvelin.uml.activity.DecisionNodeEditPart;
import com.obvelin.uml.activity.ExpansionRegionEditPart;
import com.obvelin.uml.activity.FinalNodeEditPart;
import com.obvelin.uml.activity.ForkNodeEditPart;
import com.obvelin.uml.activity.InitialNodeEditPart;
import com.obvelin.uml.activity.ObjectFlowEditPart;
import com.obvelin.uml.activity.OpaqueActionEditPart;
import com.obvelin.uml.activity.ParameterPinEditPart;
import com.obvelin.uml.activity.PinEditPart;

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
import org.eclipse.uml2.diagram.activity.part.UMLDiagramEditorPlugin;

public class UMLModelingAssistantProvider extends
		ModelingAssistantProvider {

	/**
	 * The first matching instanceof check returns, so the order of the checks decides the result
	 * wherever one of these edit part classes is a subtype of one tested later.
	 */
	public List getTypesForPopupBar(IAdaptable host) {

		IGraphicalEditPart editPart = (IGraphicalEditPart) host
				.getAdapter(IGraphicalEditPart.class);

		// Each branch returns a new mutable ArrayList, so a caller may change it freely. The
		// fallback Collections.EMPTY_LIST is immutable.
		if (editPart instanceof ActionEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.ACTION_CHILD_TYPE);
			return types;
		}

		if (editPart instanceof ControlFlowEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.CONTROL_FLOW_CHILD_TYPE);
			return types;
		}

		if (editPart instanceof ObjectFlowEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.OBJECT_FLOW_CHILD_TYPE);
			return types;
		}

		if (editPart instanceof OpaqueActionEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.OPAQUE_ACTION_CHILD_TYPE);
			return types;
		}

		if (editPart instanceof InitialNodeEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.INITIAL_NODE_CHILD_TYPE);
			return types;
		}

		// Partition parts and activity compartment parts offer the same three partition child
		// types, in the same order.
		if (editPart instanceof ActivityPartitionEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.PARTITION_CHILD_TYPE_1);
			types.add(ActivityElementTypes.PARTITION_CHILD_TYPE_2);
			types.add(ActivityElementTypes.PARTITION_CHILD_TYPE_3);
			return types;
		}

		// Activity parameter nodes and fork nodes offer the first two activity child types.
		// Activity parts and expansion regions offer all three.
		if (editPart instanceof ActivityParameterNodeEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_1);
			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_2);
			return types;
		}

		if (editPart instanceof ActivityEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_1);
			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_2);
			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_3);
			return types;
		}

		// Final nodes reuse the opaque action child type, and decision nodes reuse the initial
		// node child type.
		if (editPart instanceof FinalNodeEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.OPAQUE_ACTION_CHILD_TYPE);
			return types;
		}

		if (editPart instanceof DecisionNodeEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.INITIAL_NODE_CHILD_TYPE);
			return types;
		}

		if (editPart instanceof ForkNodeEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_1);
			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_2);
			return types;
		}

		if (editPart instanceof ExpansionRegionEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_1);
			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_2);
			types.add(ActivityElementTypes.ACTIVITY_CHILD_TYPE_3);
			return types;
		}

		if (editPart instanceof ActivityCompartmentEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.PARTITION_CHILD_TYPE_1);
			types.add(ActivityElementTypes.PARTITION_CHILD_TYPE_2);
			types.add(ActivityElementTypes.PARTITION_CHILD_TYPE_3);
			return types;
		}

		// Activity node parts offer nineteen child types, added in numeric order from 1 to 19,
		// which sets their order in the popup bar.
		if (editPart instanceof ActivityNodeEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_1);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_2);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_3);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_4);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_5);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_6);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_7);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_8);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_9);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_10);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_11);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_12);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_13);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_14);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_15);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_16);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_17);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_18);
			types.add(ActivityElementTypes.ACTIVITY_NODE_CHILD_TYPE_19);
			return types;
		}

		// Pin parts and parameter pin parts offer the same sixteen pin child types, in the same
		// order.
		if (editPart instanceof PinEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.PIN_CHILD_TYPE_1);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_2);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_3);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_4);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_5);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_6);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_7);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_8);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_9);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_10);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_11);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_12);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_13);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_14);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_15);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_16);
			return types;
		}

		if (editPart instanceof ParameterPinEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.PIN_CHILD_TYPE_1);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_2);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_3);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_4);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_5);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_6);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_7);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_8);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_9);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_10);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_11);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_12);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_13);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_14);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_15);
			types.add(ActivityElementTypes.PIN_CHILD_TYPE_16);
			return types;
		}

		// Comment parts offer the three comment child types.
		if (editPart instanceof ActivityCommentEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.COMMENT_CHILD_TYPE_1);
			types.add(ActivityElementTypes.COMMENT_CHILD_TYPE_2);
			types.add(ActivityElementTypes.COMMENT_CHILD_TYPE_3);
			return types;
		}

		// Reached when no check matched, including when the host does not adapt and editPart is
		// null.
		return Collections.EMPTY_LIST;
	}

	/**
	 * No relationship types are offered from a source handle, whatever the host.
	 */
	public List getRelTypesOnSource(IAdaptable source) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Control flow and object flow targets both offer FLOW_TARGET_RELATIONSHIP_TYPE as their only
	 * choice.
	 */
	public List getRelTypesOnTarget(IAdaptable target) {

		IGraphicalEditPart targetEditPart = (IGraphicalEditPart) target
				.getAdapter(IGraphicalEditPart.class);

		if (targetEditPart instanceof ControlFlowEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.FLOW_TARGET_RELATIONSHIP_TYPE);
			return types;
		}

		if (targetEditPart instanceof ObjectFlowEditPart) {
			List types = new ArrayList();

			types.add(ActivityElementTypes.FLOW_TARGET_RELATIONSHIP_TYPE);
			return types;
		}

		return Collections.EMPTY_LIST;
	}

	public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Every path returns an empty list, and relationshipType is not consulted.
	 */
	public List getTypesForSource(IAdaptable source,
			IElementType relationshipType) {

		IGraphicalEditPart sourceEditPart = (IGraphicalEditPart) source
				.getAdapter(IGraphicalEditPart.class);

		if (sourceEditPart instanceof ControlFlowEditPart) {
			List types = new ArrayList();
			return types;
		}

		if (sourceEditPart instanceof ObjectFlowEditPart) {
			List types = new ArrayList();
			return types;
		}

		return Collections.EMPTY_LIST;
	}

	public List getTypesForTarget(IAdaptable target,
			IElementType relationshipType) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Because getTypesForSource only returns empty lists, this stops at selectExistingElement's
	 * empty-types check and returns null without opening a dialog.
	 */
	public EObject selectExistingElementForSource(IAdaptable target,
			IElementType relationshipType) {
		return selectExistingElement(target, getTypesForSource(target,
				relationshipType));
	}

	/**
	 * getTypesForTarget is always empty, so this also returns null before any dialog opens.
	 */
	public EObject selectExistingElementForTarget(IAdaptable source,
			IElementType relationshipType) {
		return selectExistingElement(source, getTypesForTarget(source,
				relationshipType));
	}

	/**
	 * Returns null without showing a dialog in three cases: no types are given, the host has no
	 * graphical edit part, or no element in the diagram matches. Otherwise the user chooses one
	 * element.
	 */
	public EObject selectExistingElement(IAdaptable host, Collection types) {
		if (types.isEmpty()) {
			return null;
		}
		IGraphicalEditPart editPart = (IGraphicalEditPart) host.getAdapter(IGraphicalEditPart.class);
		if (editPart == null) {
			return null;
		}
		// The diagram is reached through the root edit part's contents. eAllContents walks every
		// descendant of its semantic element, but not that element itself.
		Diagram diagram = (Diagram) editPart.getRoot().getContents().getModel();
		// The HashSet drops duplicates, but its iteration order, not the model order, sets the
		// order of the choices in the dialog.
		Collection elements = new HashSet();
		for (Iterator it = diagram.getElement().eAllContents(); it.hasNext();) {
			EObject element = (EObject) it.next();
			if (isOfElementTypes(element, types)) {
				elements.add(element);
			}
		}
		if (elements.isEmpty()) {
			return null;
		}
		return showElementSelectionDialog((EObject[]) elements.toArray(new EObject[elements.size()]));
	}

	/**
	 * An element matches only when the exact type the registry reports for it is contained in
	 * types.
	 */
	public boolean isOfElementTypes(EObject element, Collection types) {
		return types.contains(ElementTypeRegistry.getInstance().getElementType(element));
	}

	/**
	 * Opens a modal single-selection list over the active shell, labelled through the plugin's
	 * adapter factory. It must run on the UI thread, because Display.getCurrent() is null on other
	 * threads.
	 */
	public EObject showElementSelectionDialog(EObject[] choice) {
		Shell shell = Display.getCurrent().getActiveShell();
		AdapterFactoryLabelProvider labelProvider = new AdapterFactoryLabelProvider(
				UMLDiagramEditorPlugin.getInstance().getAdapterFactory());
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				shell, labelProvider);

		dialog.setMessage("Available domain model elements:");
		dialog.setTitle("Select domain model element");
		dialog.setMultipleSelection(false);
		dialog.setElements(choice);
		EObject selected = null;
		// Cancelling leaves selected as null, so callers see the same null for a cancelled dialog
		// as for no candidates.
		if (dialog.open() == Window.OK) {
			selected = (EObject) dialog.getFirstResult();
		}
		return selected;
	}

}
