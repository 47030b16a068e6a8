/*
 * Builds the lists of attributes and operations that a classifier box on a class diagram shows.
 * Both methods first prepare the project model for the classifier and read the classifier's
 * diagram preference. They then walk the list the ITypeHelper switch returns and copy the members
 * the preference allows into a new list, so the model's own list is not changed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.helpers.ITypeHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public class ClassifierMemberFilter {
	public static List getVisibleAttributes(ClassifierEditModel model) {
		IProject project = model.getProject();
		Classifier classifier = (Classifier) model.getSourceObject();
		ProjectModelFacade.prepare(project, classifier);

		UMLClassDiagramClassifierPreference preference = ClassifierPreferences
				.getClassifierPreference(model);
		PropertyJavaMapper.getOwnedOperationsInType(model);

		ArrayList filteredAttrs = new ArrayList();
		EList attributes = (EList) ITypeHelper.attributesSwitch.doSwitch(classifier);

		Iterator iter = attributes.iterator();
		while (iter.hasNext()) {
			Property attribute = (Property) iter.next();
			// only filter attributes when the preference is not editable
			if (!preference.isEditable()) {
				// Static fields are dropped and all other attributes kept, in the order the switch
				// returned them.
				if (PropertyJavaMapper.isJavaFieldStatic(project, attribute)) {
					continue;
				}
			}
			filteredAttrs.add(attribute);
		}

		return filteredAttrs;
	}

	public static List getVisibleOperations(ClassifierEditModel model) {
		IProject project = model.getProject();
		Classifier classifier = (Classifier) model.getSourceObject();
		ProjectModelFacade.prepare(project, classifier);
		UMLClassDiagramClassifierPreference preference = ClassifierPreferences
				.getClassifierPreference(model);
		List filteredOperations = new ArrayList();
		EList operations = (EList) ITypeHelper.operationSwitch.doSwitch(classifier);
		Iterator iter = operations.iterator();
		while (iter.hasNext()) {
			Operation operation = (Operation) iter.next();
			// Operations are kept only while auto-size is off; with auto-size on the result is
			// always empty, whatever the classifier holds.
			if (!preference.isAutoSize()) {
				filteredOperations.add(operation);
			}
		}
		return filteredOperations;
	}
}
