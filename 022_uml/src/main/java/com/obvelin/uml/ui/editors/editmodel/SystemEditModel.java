package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface SystemEditModel extends UseCaseItemEditModel {

}
