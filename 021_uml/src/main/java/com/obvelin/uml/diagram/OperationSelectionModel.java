/*
 * Wire model for a message that lets the user pick an operation of a classifier by label.
 * getPropertyNames rebuilds a label-to-operation map from the classifier a subclass supplies. It
 * walks generalizations recursively, skips static initializers and returns the labels sorted.
 * setValue looks a label up in that map and either binds the message to that operation or clears
 * the element and the operation name. getSelectedOperationKey returns the label of the current
 * element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;

public abstract class OperationSelectionModel extends WireEditPart3 implements
		PropertyNamesProvider {

    /**
     * Maps label to Operation. It is null until the first getPropertyNames call and is replaced on
     * each call.
     */
    private Map operationMap;

    public OperationSelectionModel(AbstractMessageEditModel delegate, String id,
            IProject aProject, EditContext context) {
        super(delegate, id, aProject, context);
        // When built from an id but no element was resolved, the stored operation name is cleared.
        if (element == null && id != null) {
            editModel.setOperationName((String) null);
        }
    }

    public boolean supportsOperations() {
        return true;
    }

    public OperationSelectionModel(AbstractMessageEditModel delegate,
            NamedElement modelElement, IProject aProject, EditContext context) {
        super(delegate, modelElement, aProject, context);
    }

    public void setValue(String qualifiedOperation) {
        // The map is filled on demand so setValue works before the list is shown. A later
        // classifier change is seen only after getPropertyNames runs again.
        if (operationMap == null) { // May not have been initialized yet
            getPropertyNames();
        }
        Operation operation = (Operation) operationMap.get(qualifiedOperation);
        // An unknown label unbinds the message and clears its operation name.
        if (operation == null) {
            setModelElement((Element) null);
            element = null;
            editModel.setOperationName((String) null);
            return;
        }
        setModelElement(operation);
    }

    public AbstractMessageEditModel getEditModel() {
        return (AbstractMessageEditModel) editModel;
    }

    public abstract Classifier getClassifier();

    public String[] getPropertyNames() {
        Classifier classifier = getClassifier();
        operationMap = new HashMap();
        // A null classifier yields an empty list and an empty map, so any later setValue clears
        // the operation.
        if (classifier == null) {
            return new String[] {};
        }
        collectOperations(classifier, operationMap);
        String[] propertyValues = (String[]) operationMap.keySet().toArray(
                new String[operationMap.size()]);
        // The labels are sorted for display. Own operations are put first, so a parent operation
        // with the same label does not replace the own one in the map.
        Arrays.sort(propertyValues);
        return propertyValues;
    }

    public void collectOperations(Classifier c, Map operationMap) {
        // Resolve the full classifier when it has no owned elements.
        if (c.getOwnedElements().size() == 0) {
            // A classifier with no owned elements is resolved first, so an unresolved reference
            // still contributes its operations.
            c = StereotypeResolver.resolveClassifier(getModelContext(), c, true);
        }
        addOwnedOperations(c, operationMap);
        // With several parents, the one listed first keeps a label they share.
        for (Iterator iter = c.getGeneralizations().iterator(); iter.hasNext();) {
            Generalization generalizationEditModel = (Generalization) iter.next();
            Classifier parent = generalizationEditModel.getGeneral();
            if (parent != c) { // Guard against a classifier generalizing itself
                collectOperations(parent, operationMap);
            }
        }
    }

    private void addOwnedOperations(Classifier c, Map operationMap) {
        String cname = c.getName();
        for (Iterator iter = c.getOwnedElements().iterator(); iter.hasNext();) {
            Object item = iter.next();
            if (item instanceof Operation) {
                Operation operation = (Operation) item;
                if ("<clinit>".equals(operation.getName())) {
                    continue;
                }
                String value = ResourceLoader.getOperationLabel(operation, getModelContext());
                // Two operations with equal labels in one classifier keep only the first in
                // owned-element order.
                if (!operationMap.containsKey(value)) {
                    operationMap.put(value, operation);
                }
            }
        }
    }

    public Object getSelectedOperationKey() {
        // Returns null when no element is bound or the element is not a NamedElement.
        if (element != null && element instanceof NamedElement) {
            return ResourceLoader.getElementLabel(getModelContext(), (NamedElement) element);
        }
        return null;
    }
}
