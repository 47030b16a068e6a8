/*
 * Abstract GEF graphical node edit part that also listens for property changes; it declares no
 * members.
 */
package com.obvelin.uml.contextmenu;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

abstract public class BaseNodeEditPart extends AbstractGraphicalEditPart
		implements PropertyChangeListener, NodeEditPart {
}
