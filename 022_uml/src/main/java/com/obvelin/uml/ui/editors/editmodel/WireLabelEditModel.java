package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface WireLabelEditModel extends LabelEditModel {

}
