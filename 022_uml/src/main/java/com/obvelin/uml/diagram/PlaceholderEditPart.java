/*
 * Joins the shadowed container figure with the labelled-figure interface, adding no members.
 */
package com.obvelin.uml.diagram;

public class PlaceholderEditPart extends ShadowedContainerFigure implements
		LabelledFigure2 {

}
