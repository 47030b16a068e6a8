/*
 * Container edit part listening for edit-part changes, adding no members.
 */
package com.obvelin.uml.diagram;

public class ActivationEditPart extends AbstractContainerEditPart implements EditPartChangeListener {
}
