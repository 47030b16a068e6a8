package com.obvelin.uml.ui.editors.editmodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>End</b></em>'. <!-- end-user-doc -->
 *
 * @model
 * @generated
 */
public interface EndEditModel extends StateItemEditModel {
} // EndEditModel
