package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface UseCaseWireEditModel extends WireEditModel {

}
