/*
 * Abstract connection edit part that combines GEF connection behavior, property-change listening,
 * node anchoring and IModelLink, and declares nothing of its own.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.model.IModelLink;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

public abstract class LinkEditPart2 extends AbstractConnectionEditPart
        implements PropertyChangeListener, NodeEditPart, IModelLink {

}
