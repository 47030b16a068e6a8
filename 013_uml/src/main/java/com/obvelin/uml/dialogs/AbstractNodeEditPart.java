/*
 * Abstract GEF graphical edit part that must also implement PropertyChangeListener and
 * NodeEditPart; it declares no members of its own.
 */
package com.obvelin.uml.dialogs;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class AbstractNodeEditPart extends AbstractGraphicalEditPart
		implements PropertyChangeListener, NodeEditPart {

}
