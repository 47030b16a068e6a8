/*
 * Declares nothing of its own; it is a wire endpoint that also counts as a labeled figure.
 */
package com.obvelin.uml.diagram;

public class EmptyFigure extends WireEndpoint
	implements LabeledFigure
{
}
