/*
 * Adds no members; it only combines AbstractEditModelAdapter with the FigureExtension interface.
 */
package com.obvelin.uml.diagram;

public class DefaultCompartmentItem extends AbstractEditModelAdapter implements
		FigureExtension {
}
