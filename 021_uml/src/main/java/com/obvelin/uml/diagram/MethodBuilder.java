package com.obvelin.uml.diagram;

/**
 * A method model that also exposes its diagram element and whether that element is editable.
 */
public interface MethodBuilder extends MethodModel {

    /**
     * Returns whether the associated diagram element can be edited.
     */
    public boolean isEditable2();

    /**
     * Returns the member edit model of the associated diagram element.
     */
    public MemberEditModel2 getDiagramElement();

}
