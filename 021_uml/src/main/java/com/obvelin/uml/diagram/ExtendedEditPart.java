/*
 * Edit part that combines AbstractModelEditPart2 with the ModelElementTrait interface and adds no
 * members.
 */
package com.obvelin.uml.diagram;

public class ExtendedEditPart extends AbstractModelEditPart2 implements
		ModelElementTrait {

}
