package com.obvelin.uml.diagram;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Base class for GEF node edit parts.
 */
abstract public class AbstractNodeEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener,
		NodeEditPart {
}
