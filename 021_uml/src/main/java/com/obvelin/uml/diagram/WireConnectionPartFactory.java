/*
 * GEF edit part factory that can also create a connection edit part directly from a wire edit
 * model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPartFactory;

public interface WireConnectionPartFactory extends
		EditPartFactory {
	ConnectionEditPart createConnectionEditPart(WireEditModel wireModel);
}
