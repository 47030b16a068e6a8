/*
 * Works out which attributes and operations of a classifier a class diagram shows. Each query
 * first prepares the classifier for its project and reads the classifier preferences of the
 * diagram. It then walks the members returned by an ITypeHelper switch and keeps those the
 * preferences allow. Each result is a new list in member order, and an empty member list gives an
 * empty result.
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

/**
 * Filter for classifier members based on the user's preferences. The classifier is 'prepared' first.
 */
public class ClassifierMemberFilter {

	public static List getVisibleAttributes(ClassifierEditModel classifierEditModel) {
		IProject project = classifierEditModel.getProject();
		Classifier classifier = (Classifier) classifierEditModel.getModelElement();
		ClassifierHelper.prepareClassifier(project, classifier);
		UMLClassDiagramClassifierPreference preferences = ClassifierPreferences.getPreference(classifierEditModel);
		
		// Runs only on the attribute path, after preparation and before the attributes are read.
		PropertyJavaUtils.selectJavaOperations(classifierEditModel);

		List retval = new ArrayList();
		for (Iterator i = ((EList) ITypeHelper.attributesSwitch.doSwitch(classifier)).iterator(); i.hasNext();) {
			Property property = (Property) i.next();
			// Java fields are dropped unless the preference shows them; every other property is
			// kept.
			if (preferences.isShowJavaFields() || !PropertyJavaUtils.isJavaField(project, property)) {
				retval.add(property);
			}
		}
		return retval;
	}

	public static List getVisibleOperations(ClassifierEditModel classifierEditModel) {
		IProject project = classifierEditModel.getProject();
		Classifier classifier = (Classifier) classifierEditModel.getModelElement();
		ClassifierHelper.prepareClassifier(project, classifier);
		UMLClassDiagramClassifierPreference preferences = ClassifierPreferences.getPreference(classifierEditModel);

		List retval = new ArrayList();
		for (Iterator i = ((EList) ITypeHelper.operationSwitch.doSwitch(classifier)).iterator(); i.hasNext();) {
			Operation operation = (Operation) i.next();
			// The preference is the same for every operation, so the result is either every
			// operation or an empty list.
			if (!preferences.isHideOperations()) {
				retval.add(operation);
			}
		}
		return retval;
	}

	
}
