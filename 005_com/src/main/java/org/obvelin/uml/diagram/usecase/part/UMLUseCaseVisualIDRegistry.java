package org.obvelin.uml.diagram.usecase.part;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented
 * by a domain model object.
 */
public class UMLUseCaseVisualIDRegistry {

	/**
	 * Key is the plugin's symbolic name plus "/debug/visualID". When the option equals "true" in
	 * any case, unparsable view types are logged.
	 */
	private static final String debugOptionName = UMLUseCaseDiagramEditorPlugin
			.getInstance().getBundle().getSymbolicName()
			+ "/debug/visualID"; //$NON-NLS-1$

	/**
	 * Returns the visualID of the given view: the diagram's own ID for a use case
	 * diagram, -1 for any other diagram, otherwise the view type parsed as a number.
	 */
	public static int getVisualID(View view) {
		// Diagram views are never parsed as numbers. Only a diagram of type "UMLUseCase" maps to
		// 79.
		if (view instanceof Diagram) {
			if ("UMLUseCase".equals(view.getType())) { //$NON-NLS-1$
				return 79;
			}
			else {
				return -1;
			}
		}
		return parseVisualID(view.getType());
	}

	/**
	 * Walks up from the view toward its diagram, and the first "Shortcut" annotation's "modelID"
	 * detail wins. Otherwise the diagram's type is returned.
	 */
	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		// Stops at the diagram itself, so annotations on the diagram view are never checked.
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				return annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			view = (View) view.eContainer();
		}
		// Null when the view has no diagram.
		return diagram != null ? diagram.getType() : null;
	}

	/**
	 * Returns -1 for anything that is not a decimal int. For example, "1001" gives 1001 and "Note"
	 * gives -1. Null also gives -1, since Integer.parseInt(null) throws NumberFormatException.
	 */
	public static int parseVisualID(String type) {
		int visualID = -1;
		try {
			visualID = Integer.parseInt(type);
		}
		catch (NumberFormatException e) {
			// Parse failures are silent unless the debug option is on.
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(debugOptionName))) {
				UMLUseCaseDiagramEditorPlugin.getInstance().logError(
						"Unable to parse view type as a visualID number: " + type); //$NON-NLS-1$
			}
		}
		return visualID;
	}

	public static String toVisualIDString(int visualID) {
		return String.valueOf(visualID);
	}

	/**
	 * Null gives -1. Only packages map to 79, the use case diagram's ID.
	 */
	public static int getVisualIDForObject(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		// return package visualId
		return getPackageVisualID(domainElement, domainElement.eClass());
	}

	private static int getPackageVisualID(EObject domainElement, EClass domainElementEClass) {
		// Also true for subclasses of Package such as Model. This check guards the cast.
		if (UMLPackage.eINSTANCE.getPackage().isSuperTypeOf(domainElementEClass) && isValidPackage((org.eclipse.uml2.uml.Package) domainElement)) {
			return 79;
		}
		return getDefaultVisualID(domainElement);
	}

	private static int getDefaultVisualID(EObject domainElement) {
		return -1;
	}

	public static int getVisualIDForNode(View viewContext, EObject subElement) {
		if (subElement == null) {
			return -1;
		}
		return resolveVisualID(viewContext, subElement, subElement.eClass(), null);
	}

	/**
	 * Determines visualID for corresponding node, given the container view, the domain
	 * element, its EClass and an optional type hint.
	 * Returns -1 if the view does not belong to a use case diagram or no node matches.
	 */
	public static int resolveVisualID(View viewHint, EObject subElement, EClass subElementEClass, String type) {
		// Containers outside a use case diagram, judged by model ID, give -1 at once.
		String diagramModelID = getModelID(viewHint);
		if (!"UMLUseCase".equals(diagramModelID)) { //$NON-NLS-1$
			return -1;
		}
		// Holds the container view's own visual ID, which selects the switch case below.
		int diagramVisualID;
		if ("UMLUseCase".equals(diagramModelID)) { //$NON-NLS-1$
			diagramVisualID = getVisualID(viewHint);
		}
		else if (viewHint instanceof Diagram) {
			// diagram?
			diagramVisualID = 79;
		}
		else {
			return -1;
		}
		int nodeVisualID = -1;
		// Without a hint, nodeVisualID stays -1 and candidates are matched by EClass alone. With a
		// hint, only the candidate equal to the parsed hint can match, and an unparsable hint
		// matches none.
		if (type != null) {
			nodeVisualID = parseVisualID(type);
		}
		// Candidates are tested in order and the first match wins.
		switch (diagramVisualID) {
			case 79:
				// subElement may be null when only the EClass is known. The validity hook is then
				// skipped.
				if ((type == null || 1001 == nodeVisualID) && UMLPackage.eINSTANCE.getActor().isSuperTypeOf(subElementEClass) && (subElement == null || isValidActor((Actor) subElement))) {
					return 1001;
				}
				if ((type == null || 1002 == nodeVisualID) && UMLPackage.eINSTANCE.getUseCase().isSuperTypeOf(subElementEClass) && (subElement == null || isValidUseCase((UseCase) subElement))) {
					return 1002;
				}
				if ((type == null || 1003 == nodeVisualID) && UMLPackage.eINSTANCE.getModel().isSuperTypeOf(subElementEClass) && (subElement == null || isValidModel((Model) subElement))) {
					return 1003;
				}

				return getOtherVisualID(subElement, type);
			case 1001:
				// Inside an actor node only the explicit hint 4001 is recognised. Without a hint
				// nodeVisualID is -1, so this never matches.
				if (4001 == nodeVisualID) {
					return 4001;
				}
				return getActorNodeVisualID(subElement, type);
			case 1002:
				if (4002 == nodeVisualID) {
					return 4002;
				}
				return getUseCaseNodeVisualID(subElement, type);
			case 1003:
				// 4006 needs an explicit hint. Without one, matching falls through to the EClass
				// checks below.
				if (4006 == nodeVisualID) {
					return 4006;
				}
				// A model container accepts actors, use cases and models as 2001, 2002 and 2003.
				if ((type == null || 2001 == nodeVisualID) && UMLPackage.eINSTANCE.getActor().isSuperTypeOf(subElementEClass) && (subElement == null || isValidActorLink((Actor) subElement))) {
					return 2001;
				}
				if ((type == null || 2002 == nodeVisualID) && UMLPackage.eINSTANCE.getUseCase().isSuperTypeOf(subElementEClass) && (subElement == null || isValidUseCaseLink((UseCase) subElement))) {
					return 2002;
				}
				if ((type == null || 2003 == nodeVisualID) && UMLPackage.eINSTANCE.getModel().isSuperTypeOf(subElementEClass) && (subElement == null || isValidModelLink((Model) subElement))) {
					return 2003;
				}
				return getModelNodeVisualID(subElement, type);
			case 2001:
				if (4003 == nodeVisualID) {
					return 4003;
				}
				return getActorLinkVisualID(subElement, type);
			case 2002:
				if (4004 == nodeVisualID) {
					return 4004;
				}
				return getUseCaseLinkVisualID(subElement, type);
			case 2003:
				if (4005 == nodeVisualID) {
					return 4005;
				}
				// Same candidates as case 1003, so a model view can hold further model views.
				if ((type == null || 2001 == nodeVisualID) && UMLPackage.eINSTANCE.getActor().isSuperTypeOf(subElementEClass) && (subElement == null || isValidActorLink((Actor) subElement))) {
					return 2001;
				}
				if ((type == null || 2002 == nodeVisualID) && UMLPackage.eINSTANCE.getUseCase().isSuperTypeOf(subElementEClass) && (subElement == null || isValidUseCaseLink((UseCase) subElement))) {
					return 2002;
				}
				if ((type == null || 2003 == nodeVisualID) && UMLPackage.eINSTANCE.getModel().isSuperTypeOf(subElementEClass) && (subElement == null || isValidModelLink((Model) subElement))) {
					return 2003;
				}
				return getModelLinkVisualID(subElement, type);
			case 3001:
				if (4007 == nodeVisualID) {
					return 4007;
				}
				return getExtendVisualID(type);
			case 3003:
				if (4008 == nodeVisualID) {
					return 4008;
				}
				return getGeneralizationVisualID(type);
			case 3004:
				if (4009 == nodeVisualID) {
					return 4009;
				}
				return getIncludeVisualID(type);
		}
		// Any container ID not listed gives -1.
		return -1;
	}

	/**
	 * Returns visual ID for corresponding link, given domain model element.
	 */
	public static int getVisualIDForLink(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		return getSemanticVisualID(domainElement, domainElement.eClass());
	}

	/**
	 * domainElement may be null, and then only the EClass decides. Checks run extend,
	 * generalization, include, association, and the first match wins.
	 */
	public static int getSemanticVisualID(EObject domainElement, EClass domainElementEClass) {
		if (UMLPackage.eINSTANCE.getExtend().isSuperTypeOf(domainElementEClass) && (domainElement == null || isValidExtend((Extend) domainElement))) {
			return 3001;
		}
		if (UMLPackage.eINSTANCE.getGeneralization().isSuperTypeOf(domainElementEClass) && (domainElement == null || isValidGeneralization((Generalization) domainElement))) {
			return 3002;
		}
		if (UMLPackage.eINSTANCE.getInclude().isSuperTypeOf(domainElementEClass) && (domainElement == null || isValidInclude((Include) domainElement))) {
			return 3003;
		}
		if (UMLPackage.eINSTANCE.getAssociation().isSuperTypeOf(domainElementEClass) && (domainElement == null || isValidAssociation((Association) domainElement))) {
			return 3004;
		}
		return getAssociationVisualID(domainElement);
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidPackage(org.eclipse.uml2.uml.Package element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidActor(Actor element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidUseCase(UseCase element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidModel(Model element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidActorLink(Actor element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidUseCaseLink(UseCase element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidModelLink(Model element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidExtend(Extend element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidGeneralization(Generalization element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidInclude(Include element) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isValidAssociation(Association element) {
		return true;
	}

	private static int getActorNodeVisualID(EObject domainElement, String containerHint) {
		// Find visualID for Actor diagram element
		return -1;
	}

	private static int getUseCaseNodeVisualID(EObject domainElement, String containerHint) {
		// Find visualID for UseCase diagram element
		return -1;
	}

	private static int getModelNodeVisualID(EObject domainElement, String containerHint) {
		// Find visualID for Model diagram element
		return -1;
	}

	private static int getActorLinkVisualID(EObject domainElement, String containerHint) {
		return -1;
	}

private static int getUseCaseLinkVisualID(EObject domainElement, String containerHint) {
 return -1;
}

private static int getModelLinkVisualID(EObject domainElement, String containerHint) {
 return -1;
}

private static int getExtendVisualID(String containerHint) {
 	// Find visualID for Extend diagram element
 	return -1;
}

private static int getGeneralizationVisualID(String containerHint) {
 	return -1;
}

private static int getIncludeVisualID(String containerHint) {
 	return -1;
}

private static int getAssociationVisualID(EObject domainElement) {
 	return -1;
}

private static int getOtherVisualID(EObject domainElement, String containerHint) {
	return -1;
}

}
