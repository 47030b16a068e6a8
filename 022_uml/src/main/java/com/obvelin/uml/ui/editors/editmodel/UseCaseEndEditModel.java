package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface UseCaseEndEditModel extends WireEndEditModel {

}
