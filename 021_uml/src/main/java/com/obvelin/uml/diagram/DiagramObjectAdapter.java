/*
 * Root edit part that gives itself a classifier schema factory on construction and always reports
 * the same fixed name.
 */
package com.obvelin.uml.diagram;

public class DiagramObjectAdapter extends AbstractRootEditPart {

    public DiagramObjectAdapter() {
        this.schemaFactory = new ClassifierSchemaFactory(this);
    }

    public String getName() {
        return "f"; //$NON-NLS-1$
    }
}
