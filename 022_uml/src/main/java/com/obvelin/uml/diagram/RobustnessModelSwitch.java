/*
 * Dispatches an EMF object to a type-specific handler in the usual EMF switch pattern. For
 * classifiers 1, 2 and 3 of the robustness package, it tries the most specific handler, then the
 * robustness-item, schema, graphical-model and active-object handlers in turn. It stops at the
 * first non-null result, with forDefault as the last resort. Objects of other classifiers or
 * packages go straight to forDefault. Every handler here returns null, so a subclass overrides the
 * ones it needs.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class RobustnessModelSwitch {
	/**
	 * Shared by all instances and filled in by the first constructor call.
	 */
	public static RobustnessPackage robustnessPackage;

	public RobustnessModelSwitch() {
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.instance;
		}
	}

	public Object dispatchObject(EObject eObject) {
		EClass eClass = eObject.eClass();
		// The package check compares identity with the cached package, so classes from any other
		// package never reach the ID switch.
		if (eClass.eContainer() == robustnessPackage) {
			switch (eClass.getClassifierID()) {
			case 1: {
				BoundaryEditModel boundaryEditModel = (BoundaryEditModel) eObject;
				Object result = forBoundary(boundaryEditModel);
				if (result == null)
					result = forRobustnessItem(boundaryEditModel);
				// For example, a subclass that overrides only forSchema gets that result for
				// boundaries, controllers and entities alike, because the more specific handlers
				// return null first.
				if (result == null)
					result = forSchema(boundaryEditModel);
				if (result == null)
					result = forGraphicalModel(boundaryEditModel);
				if (result == null)
					result = forActiveObject(boundaryEditModel);
				if (result == null)
					result = forDefault(eObject);
				return result;
			}
			case 2: {
				ControllerEditModel controllerEditModel = (ControllerEditModel) eObject;
				Object result = forController(controllerEditModel);
				if (result == null)
					result = forRobustnessItem(controllerEditModel);
				if (result == null)
					result = forSchema(controllerEditModel);
				if (result == null)
					result = forGraphicalModel(controllerEditModel);
				if (result == null)
					result = forActiveObject(controllerEditModel);
				if (result == null)
					result = forDefault(eObject);
				return result;
			}
			case 3: {
				EntityEditModel entityEditModel = (EntityEditModel) eObject;
				Object result = forEntity(entityEditModel);
				if (result == null)
					result = forRobustnessItem(entityEditModel);
				if (result == null)
					result = forSchema(entityEditModel);
				if (result == null)
					result = forGraphicalModel(entityEditModel);
				if (result == null)
					result = forActiveObject(entityEditModel);
				if (result == null)
					result = forDefault(eObject);
				return result;
			}
			default:
				return forDefault(eObject);
			}
		}
		return forDefault(eObject);
	}

	public Object forRobustnessItem(RobustnessItemEditModel object) {
		return null;
	}

	public Object forBoundary(BoundaryEditModel object) {
		return null;
	}

	public Object forController(ControllerEditModel object) {
		return null;
	}

	public Object forEntity(EntityEditModel object) {
		return null;
	}

	public Object forActiveObject(ActiveObject object) {
		return null;
	}

	public Object forGraphicalModel(GraphicalEditModel object) {
		return null;
	}

	public Object forSchema(SchemaEditModel object) {
		return null;
	}

	/**
	 * Also the result for any object that no other handler claims, and null here.
	 */
	public Object forDefault(EObject object) {
		return null;
	}
}
