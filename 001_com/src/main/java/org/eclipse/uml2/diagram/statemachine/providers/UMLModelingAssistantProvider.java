/*
 * Offers modeling assistant choices for statemachine diagrams. The popup bar types depend on which
 * kind of edit part the source adapts to. Every relationship query returns an empty list. The
 * select-existing methods search the diagram's semantic contents for elements of the requested
 * types and let the user pick one in a single-selection dialog on the active shell.
 */
package org.eclipse.uml2.diagram.statemachine.providers;

import com.obvelin.uml.statemachine.ChildNodeEditPart;
import com.obvelin.uml.statemachine.CompartmentEditPart;
import com.obvelin.uml.statemachine.ContainerEditPart;
import com.obvelin.uml.statemachine.LabelEditPart;
import com.obvelin.uml.statemachine.SingleChildEditPart;
import com.obvelin.uml.statemachine.StateEditPart;
import com.obvelin.uml.statemachine.StateMachineElementTypes;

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
import org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorPlugin;

public class UMLModelingAssistantProvider extends ModelingAssistantProvider {

    /**
     * The checks run in order and the first match wins, so if one of these edit part classes
     * extends another, the earlier branch decides. Each call builds a new mutable list.
     */
    public List getTypesForPopupBar(IAdaptable source) {
		// If the source has no graphical edit part adapter, editPart is null, fails every
		// instanceof test and falls through to the empty list.
		IGraphicalEditPart editPart=(IGraphicalEditPart)source.getAdapter(IGraphicalEditPart.class);
		if(editPart instanceof ContainerEditPart){
			List types = new ArrayList();
			types.add(StateMachineElementTypes.CONTAINER_FIRST_TYPE);
			types.add(StateMachineElementTypes.CONTAINER_SECOND_TYPE);
			types.add(StateMachineElementTypes.CONTAINER_THIRD_TYPE);
			return types;
		}else if(editPart instanceof SingleChildEditPart){
			List types = new ArrayList();
			types.add(StateMachineElementTypes.COMPARTMENT_FIRST_TYPE);
			return types;
		}else if(editPart instanceof CompartmentEditPart){
			List types = new ArrayList();
			types.add(StateMachineElementTypes.COMPARTMENT_FIRST_TYPE);
			types.add(StateMachineElementTypes.COMPARTMENT_SECOND_TYPE);
			types.add(StateMachineElementTypes.COMPARTMENT_THIRD_TYPE);
			return types;
		}else if(editPart instanceof StateEditPart){
			List types = new ArrayList();
			types.add(StateMachineElementTypes.CHILD_FIRST_TYPE);
			types.add(StateMachineElementTypes.CHILD_SECOND_TYPE);
			types.add(StateMachineElementTypes.CHILD_THIRD_TYPE);
			
			types.add(StateMachineElementTypes.CHILD_FOURTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_FIFTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_SIXTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_SEVENTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_EIGHTH_TYPE);			
			types.add(StateMachineElementTypes.CHILD_NINTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_TENTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_ELEVENTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_TWELFTH_TYPE);
			return types;
		}else if(editPart instanceof ChildNodeEditPart){
			List types = new ArrayList();
			types.add(StateMachineElementTypes.CHILD_FIRST_TYPE);
			types.add(StateMachineElementTypes.CHILD_SECOND_TYPE);
			types.add(StateMachineElementTypes.CHILD_THIRD_TYPE);
			
			types.add(StateMachineElementTypes.CHILD_FOURTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_FIFTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_SIXTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_SEVENTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_EIGHTH_TYPE);			
			types.add(StateMachineElementTypes.CHILD_NINTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_TENTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_ELEVENTH_TYPE);
			types.add(StateMachineElementTypes.CHILD_TWELFTH_TYPE);
			return types;
		}else if(editPart instanceof LabelEditPart){
			List types = new ArrayList();
			types.add(StateMachineElementTypes.LABEL_CHILD_TYPE);		
			return types;
		}
		// The shared empty list is immutable, so callers must not add to it.
		return Collections.EMPTY_LIST;
	}

    /**
     * No relationship types are offered from a source, to a target or between two elements.
     */
    public List getRelTypesOnSource(IAdaptable source) {

		return Collections.EMPTY_LIST;
	}

    public List getRelTypesOnTarget(IAdaptable target) {

		return Collections.EMPTY_LIST;

	}

    public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {

		return Collections.EMPTY_LIST;

	}

    /**
     * The empty result makes selectExistingElementForSource return null straight away, without
     * opening a dialog.
     */
    public List getTypesForSource(IAdaptable target,
			IElementType relationshipType) {

		return Collections.EMPTY_LIST;
	}

    /**
     * The empty result makes selectExistingElementForTarget return null straight away, without
     * opening a dialog.
     */
    public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {

		return Collections.EMPTY_LIST;
	}

	public EObject selectExistingElementForSource(IAdaptable target,
			IElementType relationshipType) {

		return selectExistingElement(target, getTypesForSource(target, relationshipType));

	}

	public EObject selectExistingElementForTarget(IAdaptable source,
			IElementType relationshipType) {

		return selectExistingElement(source, getTypesForTarget(source, relationshipType));

	}

	/**
	 * Returns null without any UI when the types are empty, the host has no graphical edit part,
	 * or no element matches. Only otherwise is the dialog shown.
	 */
	public EObject selectExistingElement(IAdaptable host, Collection types) {
		if (types.isEmpty()) {
			return null;
		}
		IGraphicalEditPart diagramPart = (IGraphicalEditPart) host.getAdapter(IGraphicalEditPart.class);
		if (diagramPart == null) {
			return null;
		}
		// Takes the diagram from the root's contents model. This assumes that model is a notation
		// Diagram, or the cast fails.
		Diagram diagram = (Diagram) diagramPart.getRoot().getContents().getModel();
		// The HashSet drops duplicates but does not keep traversal order, so the dialog lists the
		// matches in hash order.
		Collection elements = new HashSet();
		// eAllContents visits every descendant of the diagram's semantic element, but not the
		// element itself.
		for (Iterator it = diagram.getElement().eAllContents(); it.hasNext();) {
			EObject element = (EObject) it.next();
            if (isOfElementType(element, types)) {
				elements.add(element);
			}
		}
		if (elements.isEmpty()) {
			return null;
		}
		return selectElementFromDialog((EObject[]) elements.toArray(new EObject[elements.size()]));
	}

    public boolean isOfElementType(EObject anElement, Collection elementTypes ) {
    	// Matches only when the registry's element type for the object is itself in the
    	// collection, so a type that only specializes a listed type does not count.
    	return elementTypes.contains(ElementTypeRegistry.getInstance().getElementType(anElement));
	}
    
	public EObject selectElementFromDialog(EObject[] elements) {
		// Must run on the UI thread, because Display.getCurrent() returns null on any other
		// thread.
		Shell shell = Display.getCurrent().getActiveShell();
		AdapterFactoryLabelProvider labelProvider = new AdapterFactoryLabelProvider(UMLDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());
		ElementListSelectionDialog selectionDialog = new ElementListSelectionDialog(shell, labelProvider);
		selectionDialog.setMessage("Available domain model elements:");
		selectionDialog.setTitle("Select domain model element");
		// With single selection, the first result is the whole choice. Cancelling leaves selected
		// as null.
		selectionDialog.setMultipleSelection(false);
		selectionDialog.setElements(elements);
		EObject selected = null;
		if (selectionDialog.open() == Window.OK) {
			selected = (EObject) selectionDialog.getFirstResult();
		}
		return selected;
	}

}
