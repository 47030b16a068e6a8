/*
 * Shadowed container figure that also implements LabelledFigure2, with no members of its own.
 */
package com.obvelin.uml.diagram;

public class AbstractPartAdapter extends ShadowedContainerFigure implements
        LabelledFigure2 {
}
