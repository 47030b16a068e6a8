package com.obvelin.uml.diagram;

/**
 * <p>Shadowed container figure intended to be used with Node models.</p>
 */
public class NodeFigure extends ShadowedContainerFigure implements
		GraphicalModelListener {

}
