package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface UseCaseGeneralizationEditModel extends UseCaseWireEditModel {

}
