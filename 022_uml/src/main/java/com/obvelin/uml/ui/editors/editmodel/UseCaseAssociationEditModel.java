package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface UseCaseAssociationEditModel extends UseCaseWireEditModel {

}
