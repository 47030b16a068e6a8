package com.obvelin.uml.diagram;

import org.eclipse.draw2d.PolygonDecoration;

/**
 * Filled arrow head drawn with draw2d's default triangle template.
 */
public class CustomArrowDecoration extends PolygonDecoration {
}
