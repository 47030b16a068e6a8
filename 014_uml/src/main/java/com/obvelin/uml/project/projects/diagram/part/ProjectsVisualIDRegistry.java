package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented by
 * a domain model object.
 */
public class ProjectsVisualIDRegistry {

	private static final String debugOptionPath = ProjectsDiagramEditorPlugin
			.getInstance().getBundle().getSymbolicName()
			+ "/debug/visualID"; //$NON-NLS-1$

	/**
	 * Diagrams count as 79 only when their type is this model ID, otherwise -1. Every other view's
	 * type is parsed as a number.
	 */
	public static int getVisualId(View view) {
		if (view instanceof Diagram) {
			if (DiagramEditPart.defaultName
					.equals(view.getType())) {
				return 79;
			} else {
				return -1;
			}
		}
		return ProjectsVisualIDRegistry.parseVisualId(view.getType());
	}

	/**
	 * Walks up from the view to its diagram. The modelID of the nearest "Shortcut" annotation
	 * wins; otherwise the diagram's type is used, or null when the view is not in a diagram.
	 */
	public static String getShortcutModelId(View view) {
		View nextView = view;
		View topView = view.getDiagram();
		while (nextView != topView) {
			EAnnotation nextAnnotation = nextView.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (nextAnnotation != null) {
				return nextAnnotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			nextView = (View) nextView.eContainer();
		}
		return topView != null ? topView.getType() : null;
	}

	/**
	 * A non-numeric or null id gives -1. The failure is logged only when the debug option is
	 * "true", ignoring case.
	 */
	public static int parseVisualId(String id) {
		try {
			return Integer.parseInt(id);
		} catch (NumberFormatException ex) {
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(debugOptionPath))) {
				ProjectsDiagramEditorPlugin.getInstance().logInfo("Unable to parse view type as a visualID number: " + id); //$NON-NLS-1$
			}
		}
		return -1;
	}

	public static String visualIdToString(int visualID) {
		return String.valueOf(visualID);
	}

	/**
	 * Returns 79 for a valid Diagram element; null and any other element give -1.
	 */
	public static int getVisualIdOfElement(EObject element) {
		if (element == null) {
			return -1;
		}
		EClass eClass = element.eClass();
		return getDiagramVisualId(element, eClass);
	}

	private static int getDiagramVisualId(EObject element, EClass eClass) {
		if (ProjectsPackage.eINSTANCE.getDiagram().isSuperTypeOf(eClass)
				&& isDiagramValid((com.obvelin.uml.project.projects.Diagram) element)) {
			return 79;
		}
		return getUnknownVisualId(element);
	}

	public static int getNodeVisualId(View containerView, EObject element) {
		if (element == null) {
			return -1;
		}
		return getVisualIdFor(containerView, element, element.eClass(), null);
	}

	/**
	 * A null elementType matches by EClass only; a non-null one must parse to the expected ID. For
	 * example, a Project under a diagram view (79) gives 1001, and a Library under a 5001 view
	 * gives 2001.
	 */
	public static int getVisualIdFor(View containerView, EObject element, EClass eClass,
			String elementType) {
		String modelID = getShortcutModelId(containerView);
		// Any container outside this model ID, including one under a shortcut from another model,
		// gives -1.
		if (!DiagramEditPart.defaultName.equals(modelID)) {
			return -1;
		}
		int containerVisualID;
		if (DiagramEditPart.defaultName.equals(modelID)) {
			containerVisualID = getVisualId(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 79;
			} else {
				return -1;
			}
		}
		int elementTypeId = elementType != null ? ProjectsVisualIDRegistry.parseVisualId(elementType) : -1;
		switch (containerVisualID) {
		case 79:
			if (elementType == null || 1001 == elementTypeId) {
				if (ProjectsPackage.eINSTANCE.getProject().isSuperTypeOf(eClass)
						&& (element == null || isProjectValid((Project) element))) {
					return 1001;
				}
			}
			return getOtherVisualId(element, elementType);
		case 5001:
			if (elementType == null || 2001 == elementTypeId) {
				if (ProjectsPackage.eINSTANCE.getLibrary().isSuperTypeOf(eClass)
						&& (element == null || isLibraryValid((Library) element))) {
					return 2001;
				}
			}
			return getChildVisualId(element, elementType);
		// Under a project node only an explicit element type of 4001, 4002 or 5001 is answered, so
		// a call with a null type gets -1 from the default below.
		case 1001:
			if (4001 == elementTypeId) {
				return 4001;
			}
			if (4002 == elementTypeId) {
				return 4002;
			}
			if (5001 == elementTypeId) {
				return 5001;
			}
			return getContainedVisualId(element, elementType);
		case 2001:
			return getLibraryNodeVisualId(element, elementType);
		case 3002:
			if (4005 == elementTypeId) {
				return 4005;
			}
			return getLinkVisualIdByType(elementType);
		case 3001:
			if (4003 == elementTypeId) {
				return 4003;
			}
			if (4004 == elementTypeId) {
				return 4004;
			}
			return getCompartmentVisualId(elementType);
		}
		return -1;
	}

	public static int getElementVisualId(EObject linkDomainElement) {
		if (linkDomainElement == null) {
			return -1;
		}
		return getLinkVisualId(linkDomainElement, linkDomainElement.eClass());
	}

	/**
	 * Dependency is tested before Extension, so a class that is a subtype of both gets 3001. With
	 * a null element only the EClass is checked.
	 */
	public static int getLinkVisualId(EObject element, EClass eLinkClass) {
		if (ProjectsPackage.eINSTANCE.getDependency().isSuperTypeOf(eLinkClass)
				&& (element == null || isDependencyValid((Dependency) element))) {
			return 3001;
		}
		if (ProjectsPackage.eINSTANCE.getExtension().isSuperTypeOf(eLinkClass)
				&& (element == null || isExtensionValid((Extension) element))) {
			return 3002;
		}
		return getDefaultVisualId(element);
	}

	private static boolean isDiagramValid(com.obvelin.uml.project.projects.Diagram diagram) {
		return true;
	}

	private static boolean isProjectValid(Project project) {
		return true;
	}

	private static boolean isLibraryValid(Library library) {
		return true;
	}

	private static boolean isDependencyValid(Dependency dependency) {
		return true;
	}

	private static boolean isExtensionValid(Extension extension) {
		return true;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static int getUnknownVisualId(EObject domainElement) {
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static int getContainedVisualId(EObject container, String elementType) {
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static int getLibraryNodeVisualId(EObject container, String elementType) {
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static int getChildVisualId(EObject container, String elementType) {
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static int getOtherVisualId(EObject container, String elementType) {
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static int getCompartmentVisualId(String elementType) {
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static int getLinkVisualIdByType(String elementType) {
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static int getDefaultVisualId(EObject element) {
		return -1;
	}

}
