/*
 * Root edit part that uses a NullEditModelFactory3 built with itself, creates a DiagramContentPart
 * as its diagram part, and reports the fixed kind "k".
 */
package com.obvelin.uml.diagram;

public class DiagramRootEditPart extends AbstractRootEditPart {

    public DiagramRootEditPart() {
        super();
        this.editModelFactory = new NullEditModelFactory3(this);
    }

    public DiagramEditPartFactory3 createDiagramPart() {
        return new DiagramContentPart(this);
    }

    public String getKind() {
        return "k";
    }

}
