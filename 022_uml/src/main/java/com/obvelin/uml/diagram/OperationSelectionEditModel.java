/*
 * Edit model behind a name list for choosing the operation a message refers to. getNames collects
 * the operations of the getClassifier classifier and its supertypes, keyed by their text
 * description, and keeps them in operationMap. setName3 looks a chosen description up in that map
 * and assigns the operation, or clears the selection when the name is unknown.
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

public abstract class OperationSelectionEditModel extends DependencyBaseEditPart implements
		NameListProvider {

	private Map operationMap;

	public OperationSelectionEditModel(AbstractMessageEditModel editModel, String element,
			IProject project, EditContext editContext) {
		super(editModel, element, project, editContext);
		// When the element named here was not resolved by the superclass, the message's signature
		// is cleared.
		if (this.element == null && element != null) {
			((AbstractMessageEditModel) model).setSignature(null);
		}
	}
	
	public boolean isEditable(){
		return true;
	}

	public OperationSelectionEditModel(AbstractMessageEditModel editModel,
			NamedElement element, IProject project, EditContext editContext) {
		super(editModel, element, project, editContext);
	}

	public void setName3(String newName) {
		// The map is filled lazily: a name set before any getNames call triggers one first.
		if (operationMap == null)
			getNames();
		Operation target = (Operation) operationMap.get(newName);
		// An unknown name clears both the selection and the message's operation; the message hands
		// the cleared (null) name back here, which ends there.
		if (target == null) {
			assignElement((Element)null);
			element = null;
			if (newName != null)
				((AbstractMessageEditModel) model).setSignature(null);
		} else
			assignElement(target);
	}

	public AbstractMessageEditModel getEditModel3() {
		return (AbstractMessageEditModel) model;
	}

	public String[] getNames() {
		Classifier type = getClassifier();
		// Each call rebuilds the map, so the names returned and later lookups in setName3 come
		// from the same collection. With no classifier, the map stays empty and any name clears
		// the selection.
		operationMap = new HashMap();
		if (type == null)
			return new String[0];
		collectOperations(type, operationMap, type.getName());
		String[] names = (String[]) operationMap.keySet().toArray(
				new String[operationMap.size()]);
		Arrays.sort(names);
		return names;
	}

	public void collectOperations(Classifier type, Map collections,
			String rootName) {
		// a classifier without owned elements is resolved to its full definition first
		if (type.getOwnedElements().size() == 0) {
			type = ProjectModelFacade
					.resolveClassifierOption(getProject(), type, true);
		}
		addOwnedOperations(type, collections, rootName);
		for (Iterator iterator = type.getGeneralizations().iterator(); iterator
				.hasNext();) {
			Generalization element = (Generalization) iterator.next();
			Classifier superType = element.getGeneral();
			// A generalization that points back at the same classifier is skipped; without this
			// check the recursion would not end.
			if (superType == type)
				continue;
			if (superType != null) {
				// Supertypes are visited after the owned operations, so a supertype operation with
				// the same description does not replace the subclass entry.
				collectOperations(superType , collections, rootName);
			}
		}
	}

	private void addOwnedOperations(Classifier theClass, Map collection,
			String rootName) {
		String className = theClass.getName();
		for (Iterator iterator = theClass.getOwnedElements().iterator(); iterator
				.hasNext();) {
			Object next = iterator.next();
			if (next instanceof Operation) {
				Operation element = (Operation) next;
				// The static initializer is never offered as a choice.
				if (!"<clinit>".equals(element.getName())) {
					// Operations named like their class are kept only for the root classifier.
					// Example: with root Foo extending Bar, Foo() is listed and Bar() is not.
					if (className.equals(rootName)
							|| !className.equals(element.getName())) {
						String description = UMLJavaBridge
								.describeOperationWith(element, getProject());
						// The first operation found for a description wins, so later duplicates
						// are ignored.
						if (!collection.containsKey(description))
							collection.put(description, element);
					}
				}
			}
		}
	}

	@Override
	public Object getJavaElement() {
		// Only a named element can be mapped to a Java member; otherwise the result is null.
		if (element!=null && element instanceof NamedElement) {
			return UMLJavaBridge.findJavaMember(getProject(),
					(NamedElement) element);
		}
		return null;
	}

	abstract public Classifier getClassifier();
}
