/*
 * An EditPartFactory that can also build a connection edit part straight from a wire edit model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPartFactory;

public interface WireEditPartFactory2 extends EditPartFactory {
	ConnectionEditPart createWireEditPart(WireEditModel wire);
}
