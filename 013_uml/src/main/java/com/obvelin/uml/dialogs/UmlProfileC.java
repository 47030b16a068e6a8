package com.obvelin.uml.dialogs;

/**
 * A concrete realization of the UML profile.
 */
public class UmlProfileC extends UmlProfile {
    /**
     * Runs after the base constructor has built the default model factory. Only the diagram
     * factory differs.
     */
    public UmlProfileC() {
        diagramFactory = new DiagramFactoryC(this);
    }

    public String getProfileId() {
        return "c"; //$NON-NLS-1$
    }
}
