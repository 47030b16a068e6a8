/*
 * A wire chain that reports the interface-connection-wires EClass. When its source or target end
 * is an InterfaceEditModel, it uses the first chained InterfaceConnectionEditModel as the wire for
 * that end; in every other case the superclass decides.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;

public class InterfaceConnectionWireEditModel extends WireChainEditModel
		implements InterfaceConnectionWires {

	@Override
	public EClass eStaticClass() {
		return ToolsPackage.Literals.INTERFACE_CONNECTION_WIRES;
	}
	
	@Override
	public WireEditModel asWireEditModel() {
		// Example: the source is an InterfaceEditModel and the chain holds a plain wire followed
		// by an interface connection, so the second wire is returned. If the chain holds no
		// interface connection, the superclass result is used.
		if (getSource() instanceof InterfaceEditModel) {
			for (Object wire : getChainedWires()) {
				if (wire instanceof InterfaceConnectionEditModel) {
					return (WireEditModel) wire;
				}
			}			
		}
		return super.asWireEditModel();
	}

	@Override
	public WireEditModel asWireTargetEditModel() {
		if (getTarget() instanceof InterfaceEditModel) {
			for (Object wire : getChainedWires()) {
				if (wire instanceof InterfaceConnectionEditModel) {
					return (WireEditModel) wire;
				}
			}			
		}
		return super.asWireTargetEditModel();
	}
}
