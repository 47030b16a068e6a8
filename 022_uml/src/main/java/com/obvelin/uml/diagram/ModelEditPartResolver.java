/*
 * Resolves an EMF object to an edit part by walking up its class hierarchy to a class owned by the
 * tools package, then switching on that class's classifier id. For the two handled ids it tries a
 * chain of type-specific resolve hooks, from most to least specific, and takes the first non-null
 * answer. The chain ends with resolveDefault. Every hook here returns null, so resolution yields
 * null unless a hook is overridden.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.tools.ChainWires;
import com.obvelin.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.obvelin.uml.ui.editors.editmodel.tools.ToolsPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ModelEditPartResolver {

	/**
	 * Shared across all instances. The first constructor call fills it from ToolsPackage.INSTANCE,
	 * and later calls leave an existing value alone.
	 */
	public static ToolsPackage toolsPackage;

	public ModelEditPartResolver() {
		if (toolsPackage == null) {
			toolsPackage = ToolsPackage.INSTANCE;
		}
	}

	/**
	 * Dispatches to a resolve method for the class of the element, starting
	 * from the top of the inheritance tree.
	 * 
	 * @param element
	 *            Object
	 */
	public Object resolveEditPart(EObject element) {
		return resolveEditPartForClass(element.eClass(), element);
	}

	/**
	 * Resolving the class
	 */
	public Object resolveEditPartForClass(EClass theEClass, EObject element) {
		// Only the first supertype is followed at each step. Example: a class from another package
		// whose first supertype is InterfaceConnectionWires recurses once and dispatches with that
		// class's id. A class with no supertypes and no tools-package ancestor goes straight to
		// resolveDefault.
		if (theEClass.eContainer() == toolsPackage) {
			return resolveEditPartForId(theEClass.getClassifierID(), element);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? resolveDefault(element)
					: resolveEditPartForClass((EClass) eSuperTypes.get(0),
							element);
		}
	}

	/*
	 * According to the classifier id to resolve the editPart
	 */
	public Object resolveEditPartForId(int id, EObject element) {
		switch (id) {
		// Id 0 is cast to ChainWires, so the element must be an instance of it. The chain then
		// tries the wire, schema, graphical and active-object hooks in that order.
		case 0: {
			ChainWires theChainWires = (ChainWires) element;
			Object result = resolveChainWires(theChainWires);
			if (result == null) {
				result = resolveWireModel(theChainWires);
			}
			if (result == null) {
				result = resolveSchemaModel(theChainWires);

			}
			if (result == null) {
				result = resolveGraphicalModel(theChainWires);
			}
			if (result == null) {
				result = resolveActiveObject(theChainWires);
			}
			if (result == null) {
				result = resolveDefault(element);
			}
			return result;
			
			
		}
		// Id 1 tries the interface-wires hook first, then falls through the same chain as id 0,
		// because an InterfaceConnectionWires is also passed to resolveChainWires.
		case 1: {
			InterfaceConnectionWires theInterfaceConnectionWires = (InterfaceConnectionWires) element;
			Object result = resolveInterfaceWires(theInterfaceConnectionWires);
			if (result == null) {
				result = resolveChainWires(theInterfaceConnectionWires);
			}
			if (result == null) {
				result = resolveWireModel(theInterfaceConnectionWires);
			}
			if (result == null) {
				result = resolveSchemaModel(theInterfaceConnectionWires);

			}
			if (result == null) {
				result = resolveGraphicalModel(theInterfaceConnectionWires);
			}
			if (result == null) {
				result = resolveActiveObject(theInterfaceConnectionWires);
			}
			if (result == null) {
				result = resolveDefault(element);
			}
			return result;
			
			
		}
		// Any other tools-package classifier goes to resolveDefault.
		default: {
			return resolveDefault(element);
		}
		}
	}

	/**
	 * Resolving ChainWires
	 */
	public Object resolveChainWires(ChainWires theChainWires) {
		return null;
	}

	public Object resolveInterfaceWires(InterfaceConnectionWires theInterfaceConnectionWires) {
		return null;
	}

	/**
	 * Resolving ActiveObject
	 */
	public Object resolveActiveObject(ActiveObject theActiveObject) {
		return null;
	}

	/**
	 * Resolving GraphicalEditModel
	 */
	public Object resolveGraphicalModel(GraphicalEditModel theGraphical) {
		return null;
	}

	/**
	 * Resolving SchemaModel
	 */
	public Object resolveSchemaModel(SchemaEditModel theSchemaModel) {
		return null;
	}

	/**
	 * Resolving WireModel
	 */
	public Object resolveWireModel(WireEditModel theWireModel) {
		return null;
	}

	public Object resolveDefault(EObject object) {
		return null;
	}

}
