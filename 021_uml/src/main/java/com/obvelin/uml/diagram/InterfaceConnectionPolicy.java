/*
 * A filter policy for interface connections. convertModel builds a wires tool that holds provider,
 * connection and required-interface models, each set up from preferences. isEditable and
 * canConnect narrow the superclass checks to classes, enumerations and interfaces.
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

public class InterfaceConnectionPolicy extends EditModelFilterPolicy{

	/**
	 * One shared instance; the class declares no fields of its own.
	 */
	public static InterfaceConnectionPolicy instance = new InterfaceConnectionPolicy();

	/**
	 * Ignores the model passed in and returns a new wires object on every call. It adds three
	 * connection models in the order provider, connection, required. Each gets its preference
	 * settings and is enabled. Routing is Manhattan, and anchors are fixed at the edge.
	 */
	public GraphicalEditModel convertModel(GraphicalEditModel model) {
		InterfaceConnectionWires connectionWires = ToolsFactory.INSTANCE.createInterfaceConnectionWires();

		connectionWires.setRouterType(RouterType.MANHATTAN_LITERAL);

		InterfaceProviderEditModel interfaceProvider = EditmodelFactory.defaultFactory.createInterfaceProviderEditModel();
		connectionWires.getConnections().add(interfaceProvider);
		interfaceProvider.applySettings(UMLPreferences.getInterfaceProviderSettings());
		interfaceProvider.setEnabled(true);

		InterfaceConnectionEditModel connection = EditmodelFactory.defaultFactory.createInterfaceConnectionEditModel();
		connectionWires.getConnections().add(connection);
		connection.applySettings(UMLPreferences.getInterfaceConnectionSettings());
		connection.setEnabled(true);

		RequiredInterfaceEditModel requiredInterface = EditmodelFactory.defaultFactory.createRequiredInterfaceEditModel();
		connectionWires.getConnections().add(requiredInterface);
		requiredInterface.applySettings(UMLPreferences.getRequiredInterfaceSettings());
		requiredInterface.setEnabled(true);

		connectionWires.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);

		connectionWires.setEnabled(true);
		return connectionWires;
	}

	/**
	 * Returns true if the given model can be Editable.
	 */
	public boolean isEditable(GraphicalEditModel model) {
		// A superclass veto always wins. Classes and enumerations then follow their modifiable
		// flag. Interfaces do so only when their kind value is 1 or 2. Any other model, or any
		// other interface kind, is not editable.
		if (!super.isEditable(model))
			return false;
		if (model instanceof ClassEditModel)
			return ((ClassEditModel) model).isModifiable();
		if (model instanceof EnumerationEditModel)
			return ((EnumerationEditModel) model).isModifiable();
		if (model instanceof InterfaceEditModel) {
			InterfaceEditModel source = (InterfaceEditModel) model;
			switch (source.getKind().getValue()) {
				case 1 :
				case 2 :
					return source.isModifiable();
			}
		}
		return false;
	}

	/**
	 * Returns true if the source model can be connected to target model.
	 */
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		// Classes and enumerations may connect in any mix unless both ends are unmodifiable, so a
		// read-only class may still link to an editable enumeration. Two interfaces connect only
		// as a required and provided pair, in either direction. Every other combination, such as a
		// class to an interface, is refused, as is anything the superclass rejects.
		if (!super.canConnect(source, target))
			return false;
		if ((source instanceof ClassEditModel || source instanceof EnumerationEditModel)
				&& (target instanceof ClassEditModel || target instanceof EnumerationEditModel)) {
			if (!((ClassifierEditModel)source).isModifiable()&&!((ClassifierEditModel)target).isModifiable()){
				return false;
			}
			return true;
		} else {

			if (source instanceof InterfaceEditModel
					&& target instanceof InterfaceEditModel) {
				InterfaceKind kind1 = ((InterfaceEditModel) source).getKind();
				InterfaceKind kind2 = ((InterfaceEditModel) target).getKind();
				if ((kind1 == InterfaceKind.REQUIRED_LITERAL && kind2 == InterfaceKind.PROVIDED_LITERAL)
						|| (kind1 == InterfaceKind.PROVIDED_LITERAL && kind2 == InterfaceKind.REQUIRED_LITERAL))
					return true;
			}
		}
		return false;
	}
}
