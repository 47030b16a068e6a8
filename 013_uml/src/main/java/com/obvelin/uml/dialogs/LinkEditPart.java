/*
 * Abstract GEF connection edit part that also takes on the model link, property change listener
 * and node edit part interfaces; it declares no members itself.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.model.IModelLink;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

public abstract class LinkEditPart extends AbstractConnectionEditPart implements IModelLink, PropertyChangeListener, NodeEditPart {

}
