package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface TreeGroupEditModel extends GroupEditModel {

}
