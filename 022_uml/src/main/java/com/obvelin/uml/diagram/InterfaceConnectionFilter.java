/*
 * Supplies the filter rules and the replacement element for interface connections. map ignores its
 * argument and builds a new wires tool with three chained wires, a provider, a connection and a
 * required wire, each marked dirty. canRemove and canAddTo first defer to ModelFilter. canRemove
 * then accepts only hidden classes, enumerations or interfaces of kind value 1 or 2. canAddTo
 * accepts a class or enumeration pair where either side is hidden, or an interface pair of
 * opposite provider and required kinds.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsFactory;

public class InterfaceConnectionFilter extends ModelFilter {

	public static InterfaceConnectionFilter INSTANCE = new InterfaceConnectionFilter();

	@Override
	public GraphicalEditModel map(GraphicalEditModel element) {
		InterfaceConnectionWires conns = ToolsFactory.INSTANCE
				.createInterfaceConnectionWires();
		// The outer tool uses Manhattan routing, while each chained wire takes its router type
		// from a separate UMLPreferences setting, in the order provider, connection, required.
		conns.setRouterType(RouterType.MANHATTAN_LITERAL);
		InterfaceProviderEditModel m1 = EditmodelFactory.defaultFactory
				.createInterfaceProviderEditModel();
		conns.getChainedWires().add(m1);
		m1.setRouterType(UMLPreferences.getAssociationLabelRouterType());
		m1.setDirty(true);
		InterfaceConnectionEditModel m2 = EditmodelFactory.defaultFactory
				.createInterfaceConnectionEditModel();
		conns.getChainedWires().add(m2);
		m2.setRouterType(UMLPreferences.getAssociationNoteRouterType());
		m2.setDirty(true);
		RequiredInterfaceEditModel m3 = EditmodelFactory.defaultFactory
				.createRequiredInterfaceEditModel();
		conns.getChainedWires().add(m3);
		m3.setRouterType(UMLPreferences.getAssociationSelfRouterType());
		m3.setDirty(true);
		// Anchors are fixed at the edge, and the tool itself is marked dirty like its three wires.
		conns.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		conns.setDirty(true);
		return conns;
	}

	@Override
	public boolean canRemove(GraphicalEditModel model) {
		if (!super.canRemove(model)) {
			return false;
		}
		if (model instanceof ClassEditModel) {
			return ((ClassEditModel) model).isHidden();
		} else if (model instanceof EnumerationEditModel) {
			return ((EnumerationEditModel) model).isHidden();
		} else if (model instanceof InterfaceEditModel) {
			InterfaceEditModel m = (InterfaceEditModel) model;
			// Only kind values 1 and 2 can be removed, and only when hidden; any other kind falls
			// through to false.
			switch (m.getKind().getValue()) {
			case 1:
			case 2:
				return m.isHidden();
			}
		}
		return false;
	}

	@Override
	public boolean canAddTo(GraphicalEditModel source,
			GraphicalEditModel target) {
		if (!super.canAddTo(source, target)) {
			return false;
		}
		// Classes and enumerations may be mixed, and the pair qualifies when either side is
		// hidden. For example, a visible class and a hidden enumeration give true.
		if (((source instanceof ClassEditModel) || (source instanceof EnumerationEditModel))
				&& ((target instanceof ClassEditModel) || (target instanceof EnumerationEditModel))) {
			return ((ClassifierEditModel) source).isHidden()
					|| ((ClassifierEditModel) target).isHidden();
		} else if ((source instanceof InterfaceEditModel)
				&& (target instanceof InterfaceEditModel)) {
			InterfaceEditModel sourceC = (InterfaceEditModel) source;
			InterfaceEditModel targetC = (InterfaceEditModel) target;
			InterfaceKind sourceK = sourceC.getKind();
			InterfaceKind targetK = targetC.getKind();
			// Interfaces qualify only as a provider and required pair, in either order; two
			// providers give false.
			return (sourceK == InterfaceKind.PROVIDER
					&& targetK == InterfaceKind.REQUIRED || sourceK == InterfaceKind.REQUIRED
					&& targetK == InterfaceKind.PROVIDER);
		}
		// Any other mix of types, such as a class with an interface, is refused.
		return false;
	}

}
