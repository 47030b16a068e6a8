package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface UseCaseActorEditModel extends UseCaseItemEditModel {

}
