/*
 * Finds or lazily creates the display preference of a classifier and stores it on that classifier,
 * so later calls return the same object. A new preference is seeded from the owning class
 * diagram's preference, which is itself created with defaults and stored on the diagram if absent.
 * When there is no owning diagram and the classifier sits in a compartment of another classifier,
 * the new preference is instead copied from that outer classifier.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

public class ClassifierPreferences {

	/**
	 * The attribute's grandparent, its parent's parent, must be a ClassifierEditModel, or the cast
	 * throws ClassCastException; a null parent or grandparent ends in IllegalStateException.
	 */
	public static UMLClassDiagramClassifierPreference getPreference(AttributeEditModel attribute){
		Object parent = null;
		if(attribute.getParent() != null &&
				(parent = attribute.getParent().getParent()) != null){
			return getPreference((ClassifierEditModel)parent);
		}
		throw new IllegalStateException(attribute.getClass().getName() + "isn't zoombie.");
	}
	
	/**
	 * Uses the classifier's own parent as the graphical context.
	 */
	public static UMLClassDiagramClassifierPreference getPreference(ClassifierEditModel classifierModel){
		return getPreference(classifierModel, classifierModel.getParent());
	}

	public static UMLClassDiagramClassifierPreference getPreference(
			ClassifierEditModel classifierEditModel, GraphicalEditModel graphicalEditModel) {
		UMLClassDiagramClassifierPreference classifierPreference = (UMLClassDiagramClassifierPreference) classifierEditModel.getPreference();
		// An existing preference is returned as is; the seeding below runs only on the first call
		// for a classifier.
		if(classifierPreference == null){
			classifierPreference = (UMLClassDiagramClassifierPreference)classifierEditModel.getController().getEditModelFactory().getClassifierPreference();
			if(graphicalEditModel != null){
				// The owner of a non-null graphical model must be a ClassDiagramEditModel or null,
				// or this cast throws.
				ClassDiagramEditModel classDiagram = (ClassDiagramEditModel) graphicalEditModel.getOwner();
				if(classDiagram != null){
					//set diagram's preference into classifier's preference
					ClassDiagramPreference classDiagramPreference = classDiagram.getPreference();
					if(classDiagramPreference == null){
						classDiagramPreference = classifierEditModel.getController().getEditModelFactory().getClassDiagramPreference();
						// The preference is stored on the diagram before resetDefaults, and it is
						// the same object, so the reset defaults are what the diagram keeps and
						// what later classifiers receive.
						classDiagram.setPreference(classDiagramPreference);
						classDiagramPreference.resetDefaults();
					}
					classifierPreference.applyPreference(classDiagramPreference, classifierEditModel);
				}else if(graphicalEditModel instanceof CompartmentEditModel &&
						graphicalEditModel.getParent() instanceof ClassifierEditModel){
					//set containing classifier's preference into classifier's preference
					classifierPreference.copyFrom(((ClassifierEditModel)graphicalEditModel.getParent()).getPreference());
				}
			}
			// Reached even when no seeding happened (null context, or neither branch applied), so
			// the factory default is cached.
			classifierEditModel.setPreference(classifierPreference);
		}
		return classifierPreference;
	}
	
}
