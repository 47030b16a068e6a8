/*
 * GEF edit part factory that also builds connection edit parts from wire edit models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPartFactory;

public interface WireEditPartFactory extends EditPartFactory {
	public ConnectionEditPart createConnectionEditPart(WireEditModel em);
}
