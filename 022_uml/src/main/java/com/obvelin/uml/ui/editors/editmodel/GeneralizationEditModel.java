package com.obvelin.uml.ui.editors.editmodel;

import java.util.Collection;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '
 * <em><b>Generalization</b></em>'.
 * <!-- end-user-doc -->
 *
 * @model
 * @generated
 */
public interface GeneralizationEditModel extends WireEditModel {

	DiagramGeneralizationPreference getPreference();

	void setPreference(DiagramGeneralizationPreference preference);

	boolean isNavigable();

	void setSuperGeneralization(GeneralizationEditModel superGeneralization);

	ClassifierEditModel getSuperClassifier();

	ClassifierEditModel[] getClassifiers();

	void reverseDirection();

	void anchorSourceEndAtTop();

	void addSpecifics(Collection generalizations);

	void addGeneralizationWires(Collection generalizations);

	GeneralizationEditModel getParentGeneralization();

	void setSpecifics(Collection generalizations);

	boolean isRoot();

	boolean updateLabels();
} // GeneralizationEditModel
