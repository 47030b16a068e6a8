/*
 * Classifier edit model subtype that adds no members to ClassifierEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface PrimitiveTypeEditModel extends ClassifierEditModel {

}
