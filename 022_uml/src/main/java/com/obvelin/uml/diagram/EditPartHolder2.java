/*
 * Interface that adds a design edit model accessor and an editable flag to MethodEditModel2.
 */
package com.obvelin.uml.diagram;

public interface EditPartHolder2 extends MethodEditModel2
{

    public abstract AttributeModel getDesignEditModel();

    public abstract boolean isEditable2();
}
