/*
 * Root edit part that installs a ClassifierInstanceFactory bound to itself and reports a fixed
 * type code.
 */
package com.obvelin.uml.diagram;

public class DefaultDiagramType extends AbstractRootEditPart {

    /**
     * The constructor.
     */
    public DefaultDiagramType() {
        super();
        this.factory = new ClassifierInstanceFactory(this);
    }

    public String getType() {
        return "g";
    }
}
