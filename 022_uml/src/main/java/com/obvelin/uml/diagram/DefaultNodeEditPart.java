/*
 * Node edit part that adds nothing beyond its superclass and listener interface.
 */
package com.obvelin.uml.diagram;

public class DefaultNodeEditPart extends AbstractEditAction implements ModelElementListener {

}
