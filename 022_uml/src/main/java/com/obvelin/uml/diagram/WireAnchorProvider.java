/*
 * Contract for a figure that owns wire anchors: it lists its source and target anchors, converts
 * between wire end edit models and anchors for an AnchorDirection, and picks anchors for GEF
 * create-connection and reconnect requests.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public interface WireAnchorProvider {

	List getSourceAnchors();
	
	List getTargetAnchors();
	
	ConnectionAnchor getAnchor(WireEndEditModel endModel, AnchorDirection context);
	
	/**
	 * Converse of getAnchor: builds the end model for a chosen anchor within the given wire.
	 */
	WireEndEditModel createEndEditModel(ConnectionAnchor source, WireEditModel wireModel, AnchorDirection context);

	ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest request);
	
	ConnectionAnchor getReconnectTargetAnchor(ReconnectRequest request);
	
	ConnectionAnchor getCreateSourceAnchor(CreateConnectionRequest request);

	ConnectionAnchor getCreateTargetAnchor(CreateConnectionRequest request);
	
	IFigure getFigure();
	
}
