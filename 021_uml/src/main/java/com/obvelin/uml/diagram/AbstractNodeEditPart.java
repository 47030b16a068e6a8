package com.obvelin.uml.diagram;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * The Abstract GraphicalEditPart for drawing nodes in the editor.
 */
public abstract class AbstractNodeEditPart extends AbstractGraphicalEditPart implements
		PropertyChangeListener, NodeEditPart {
}
