/*
 * Sends an EMF options object to a type-specific resolveOptions handler chosen by its EClass.
 * resolveValue follows the first-supertype chain until it reaches a class contained in
 * OptionsPackage. resolveByClassifier then casts by classifier ID and tries the specific handler,
 * then the general DiagramOptions handler for diagram option types, and finally defaultCase. Every
 * handler here returns null, so a subclass overrides the ones it needs, and the first non-null
 * result ends the chain.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class OptionsSwitch {

	/**
	 * Static and filled in by the constructor, so it holds OptionsPackage.eINSTANCE once any
	 * instance exists; resolveValue recognises options classes by comparing their container with
	 * it.
	 */
	public static OptionsPackage optionsPackage;

	public OptionsSwitch() {
		if (optionsPackage == null) {
			optionsPackage = OptionsPackage.eINSTANCE;
		}
	}

	/**
	 * Starts the lookup from the object's own EClass; a null object throws NullPointerException
	 * here.
	 */
	public Object resolveValue(EObject theEObject) {
		return resolveValue(theEObject.eClass(), theEObject);
	}

	public Object resolveValue(EClass eClass, EObject theEObject) {
		// A class contained in the options package is dispatched directly on its classifier ID.
		if (eClass.eContainer() == optionsPackage) {
			return resolveByClassifier(eClass.getClassifierID(), theEObject);
		}
		// Otherwise only the first supertype is followed: a class from another package that lists
		// StateDiagramOptions first and some other type second is resolved as state options. A
		// class with no supertypes ends at defaultCase.
		List eSuperTypes = eClass.getESuperTypes();
		Object result = eSuperTypes.isEmpty() ? defaultCase(theEObject) : resolveValue((EClass) eSuperTypes.get(0), theEObject);
		return result;
	}

	/**
	 * The casts tie IDs 0 to 15 to the options types in case order, so an object whose ID does not
	 * match its Java type would fail the cast.
	 */
	public Object resolveByClassifier(int classifierID, EObject theEObject) {
		switch (classifierID) {
		// ID 0 is the base DiagramOptions, so only its own handler runs before defaultCase.
		case 0: {
			Object result = resolveOptions((DiagramOptions) theEObject);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// For each diagram-specific type, the specific handler runs first, then the DiagramOptions
		// handler, then defaultCase. For example, a ClassDiagramOptions whose class handler
		// returns null but whose DiagramOptions handler returns a value yields that value.
		case 1: {
			ClassDiagramOptions classOptions = (ClassDiagramOptions) theEObject;
			Object result = resolveOptions(classOptions);
			// The cast picks the DiagramOptions overload at compile time; without it, the
			// ClassDiagramOptions overload would simply be called again.
			if (result == null)
				result = resolveOptions((DiagramOptions) classOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			ActivityDiagramOptions activityOptions = (ActivityDiagramOptions) theEObject;
			Object result = resolveOptions(activityOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) activityOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			RobustnessDiagramOptions robustOptions = (RobustnessDiagramOptions) theEObject;
			Object result = resolveOptions(robustOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) robustOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			StateDiagramOptions stateOptions = (StateDiagramOptions) theEObject;
			Object result = resolveOptions(stateOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) stateOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			CollaborationDiagramOptions collaborationOptions = (CollaborationDiagramOptions) theEObject;
			Object result = resolveOptions(collaborationOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) collaborationOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			UseCaseDiagramOptions useCaseOptions = (UseCaseDiagramOptions) theEObject;
			Object result = resolveOptions(useCaseOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) useCaseOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			ComponentDiagramOptions componentOptions = (ComponentDiagramOptions) theEObject;
			Object result = resolveOptions(componentOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) componentOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			DatabaseDiagramOptions databaseOptions = (DatabaseDiagramOptions) theEObject;
			Object result = resolveOptions(databaseOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) databaseOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			SequenceDiagramOptions sequenceOptions = (SequenceDiagramOptions) theEObject;
			Object result = resolveOptions(sequenceOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) sequenceOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			DeploymentDiagramOptions deploymentOptions = (DeploymentDiagramOptions) theEObject;
			Object result = resolveOptions(deploymentOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) deploymentOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			ObjectDiagramOptions objectOptions = (ObjectDiagramOptions) theEObject;
			Object result = resolveOptions(objectOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) objectOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			ProfileDiagramOptions profileOptions = (ProfileDiagramOptions) theEObject;
			Object result = resolveOptions(profileOptions);
			if (result == null)
				result = resolveOptions((DiagramOptions) profileOptions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Group, CycleExplorerData and GroupSet (IDs 13 to 15) are not tried as DiagramOptions, so
		// only their own handler runs before defaultCase.
		case 13: {
			Group group = (Group) theEObject;
			Object result = resolveOptions(group);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 14: {
			CycleExplorerData data = (CycleExplorerData) theEObject;
			Object result = resolveOptions(data);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 15: {
			GroupSet data = (GroupSet) theEObject;
			Object result = resolveOptions(data);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// IDs outside 0 to 15 skip every handler.
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * All handlers return null, so a subclass overrides only the types it handles; null means not
	 * handled and lets the chain continue.
	 */
	public Object resolveOptions(DiagramOptions object) {
		return null;
	}

	public Object resolveOptions(ClassDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(ActivityDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(RobustnessDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(StateDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(CollaborationDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(UseCaseDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(ComponentDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(DatabaseDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(SequenceDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(DeploymentDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(ObjectDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(ProfileDiagramOptions object) {
		return null;
	}

	public Object resolveOptions(Group object) {
		return null;
	}

	public Object resolveOptions(CycleExplorerData object) {
		return null;
	}

	public Object resolveOptions(GroupSet object) {
		return null;
	}

	/**
	 * Last fallback for classes that match no case and for objects no handler answered; returning
	 * null here makes resolveValue return null.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}
}
