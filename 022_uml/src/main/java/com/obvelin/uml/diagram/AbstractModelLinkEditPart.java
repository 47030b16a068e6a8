/*
 * Abstract GEF connection edit part that is also a property change listener, node edit part and
 * IModelLink, with no members of its own.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.model.IModelLink;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

public abstract class AbstractModelLinkEditPart extends
		AbstractConnectionEditPart implements PropertyChangeListener,
		NodeEditPart, IModelLink {

}
