/*
 * Lists the signatures a sequence message may call on its target lifeline, for use as a name list.
 * The target item, or the start item of a target activation, supplies the source EClass, and every
 * operation plus generated accessor strings for every reference and attribute, inherited ones
 * included, are gathered and sorted. setName3 ignores its argument, so names can only be read
 * through this class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;

public class SequenceMessageSignatures extends WireConnectionPolicy
		implements NameListProvider {

	public SequenceMessageSignatures(SequenceMessageEditModel messageModel,
			String path, IProject project, EditContext provider) {
		super(messageModel, path, project, provider);
	}

	public SequenceMessageSignatures(SequenceMessageEditModel messageModel,
			ENamedElement signature, IProject project,
			EditContext provider) {
		super(messageModel, signature, project, provider);
	}

	/**
	 * The message target must be an activation or a sequence item whose source object is an
	 * EClass.
	 */
	public String[] getNames() {
		SequenceItemEditModel targetOwner = null;

		GraphicalEditModel targetItem = ((SequenceMessageEditModel) getEditModel())
				.getTarget();
		if (targetItem instanceof AbstractActivationEditModel) {
			targetOwner = ((AbstractActivationEditModel) targetItem)
					.getStartItem();
		} else if (targetItem instanceof SequenceItemEditModel) {
			targetOwner = (SequenceItemEditModel) targetItem;
		}

		EObject eObject = (EObject) targetOwner.getSourceObject();
		// An unresolved proxy yields an empty array instead of a list of names.
		if (eObject.eIsProxy())
			return new String[0];
		EClass canalType = (EClass) eObject;

		EList eAllOperations = canalType.getEAllOperations();
		EList eAllReferences = canalType.getEAllReferences();
		EList eAllAttributes = canalType.getEAllAttributes();
		// Sized for the operations only; the list grows as accessor strings are added.
		List list = new ArrayList(eAllOperations.size());
		for (Iterator iter = eAllOperations.iterator(); iter.hasNext();) {
			EOperation operation = (EOperation) iter.next();
			list.add(ResourceUtil.getOperationKey(operation));
		}
		for (Iterator iter = eAllReferences.iterator(); iter.hasNext();) {
			EReference reference = (EReference) iter.next();
			appendReferenceSignatures(reference, list);
		}
		for (Iterator iter = eAllAttributes.iterator(); iter.hasNext();) {
			EAttribute attribute = (EAttribute) iter.next();
			appendAttributeSignatures(attribute, list);
		}
		String names[] = (String[]) list.toArray(new String[list.size()]);
		// Strings are sorted by natural String order, which is case-sensitive, so uppercase
		// letters sort before lowercase.
		Arrays.sort(names);
		return names;
	}

	public void setName3(String name) {
	}

	/**
	 * For a single, changeable reference named owner of type Person, this adds " getOwner():
	 * Person" and " setOwner(owner: Person): void". A many-valued reference adds only "
	 * getOwner(): EList". The name must not be empty, because its first character is uppercased
	 * through substring.
	 */
	private void appendReferenceSignatures(EReference reference,
			List signatures) {
		String name = reference.getName();
		EClass type = reference.getEReferenceType();
		StringBuffer signature = new StringBuffer();
		String upperName = new StringBuilder().append(
				name.substring(0, 1).toUpperCase()).append(name.substring(1))
				.toString();
		signature.append(' ').append("get").append(upperName).append('(')
				.append("): ").append(
						reference.isMany() ? (Object) "EList" : (Object) type
								.getName());
		signatures.add(signature.toString());
		// The buffer is reset so the same object can build the next signature.
		signature.setLength(0);
		if (reference.isChangeable() && !reference.isMany()) {
			signature.append(' ').append("set").append(upperName).append('(')
					.append(name).append(": ").append(type.getName())
					.append("): ").append("void");
			signatures.add(signature.toString());
			signature.setLength(0);
		}
	}

	/**
	 * For a single, changeable, unsettable attribute named count of type EInt, this adds four
	 * entries: " getCount(): EInt", " setCount(count: EInt): void", " isSetCount(): EBoolean" and
	 * " unSetCount(): void". The isSet and unSet entries depend only on unsettability.
	 */
	private void appendAttributeSignatures(EAttribute attribute,
			List signatures) {
		String name = attribute.getName();
		EClassifier type = attribute.getEAttributeType();
		StringBuffer signature = new StringBuffer();
		String upperName = new StringBuilder().append(
				name.substring(0, 1).toUpperCase()).append(name.substring(1))
				.toString();
		signature.append(' ').append("get").append(upperName).append('(')
				.append("): ").append(
						attribute.isMany() ? (Object) "EList" : (Object) type
								.getName());
		signatures.add(signature.toString());
		signature.setLength(0);
		if (attribute.isChangeable() && !attribute.isMany()) {
			signature.append(' ').append("set").append(upperName).append('(')
					.append(name).append(": ").append(type.getName())
					.append("): ").append("void");
			signatures.add(signature.toString());
			signature.setLength(0);
		}
		if (attribute.isUnsettable()) {
			signature.append(' ').append("isSet").append(upperName)
					.append('(').append("): ").append("EBoolean");
			signatures.add(signature.toString());
			signature.setLength(0);
			signature.append(' ').append("unSet").append(upperName).append('(')
					.append("): ").append("void");
			signatures.add(signature.toString());
			signature.setLength(0);
		}
	}
}
