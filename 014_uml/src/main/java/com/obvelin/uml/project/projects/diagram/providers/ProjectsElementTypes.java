/*
 * Holds the diagram's five element types and maps each to its Ecore class in ProjectsPackage; the
 * types are looked up by id in the GMF ElementTypeRegistry when the class loads. Images are
 * resolved lazily. An element's name keys a shared ImageRegistry, and on a miss the descriptor
 * comes from the item provider of a newly created instance of the class, or else the missing-image
 * descriptor. The hint-based getters first map the hint's IElementType to its Ecore element
 * through getElement and return null for unknown types. The lookup map, set and registry are built
 * on first use and never reset.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ProjectsElementTypes {

	private ProjectsElementTypes() {
	}

	private static Map elements;

	private static ImageRegistry imageRegistry;

	/**
	 * Filled on the first isKnownElementType call despite its constant-style name.
	 */
	private static Set KNOWN_ELEMENT_TYPES;

	/**
	 * Static initializers run in textual order, so these five are set before getElement or
	 * isKnownElementType builds its lookup from them.
	 */
	public static final IElementType diagramType = getElementType("com.obvelin.project.diagram.Diagram_79"); //$NON-NLS-1$

	public static final IElementType libraryType = getElementType("com.obvelin.project.diagram.Library_2001"); //$NON-NLS-1$

	public static final IElementType projectType = getElementType("com.obvelin.project.diagram.Project_1001"); //$NON-NLS-1$

	public static final IElementType dependencyType = getElementType("com.obvelin.project.diagram.Dependency_3001"); //$NON-NLS-1$

	public static final IElementType extensionType = getElementType("com.obvelin.project.diagram.Extension_3002"); //$NON-NLS-1$

	private static ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		return imageRegistry;
	}

	/**
	 * Keyed by name only, so two elements with the same name share one image.
	 */
	private static String getImageRegistryKey(ENamedElement element) {
		return element.getName();
	}

	/**
	 * A structural feature borrows the image of its containing class. An abstract class cannot be
	 * instantiated and yields null. For a concrete class, an instance is created just to ask the
	 * plugin's item providers for its icon.
	 */
	private static ImageDescriptor getProvidedImageDescriptor(
			ENamedElement element) {
		Object object = element;
		if (object instanceof EStructuralFeature) {
			object = ((EStructuralFeature) object).getEContainingClass();
		}
		if (object instanceof EClass) {
			EClass eClass = (EClass) object;
			if (!eClass.isAbstract()) {
				return ProjectsDiagramEditorPlugin.getInstance()
						.getItemImageDescriptor(
								eClass.getEPackage().getEFactoryInstance()
										.create(eClass));
			}
		}
		return null;
	}

	public static ImageDescriptor getImageDescriptor(ENamedElement element) {
		String key = getImageRegistryKey(element);
		ImageDescriptor imageDescriptor = getImageRegistry().getDescriptor(key);
		// The fallback is stored too, so the provider is consulted at most once per key.
		if (imageDescriptor == null) {
			imageDescriptor = getProvidedImageDescriptor(element);
			if (imageDescriptor == null) {
				imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			getImageRegistry().put(key, imageDescriptor);
		}
		return imageDescriptor;
	}

	public static Image getImage(ENamedElement element) {
		String key = getImageRegistryKey(element);
		Image image = getImageRegistry().get(key);
		if (image == null) {
			ImageDescriptor imageDescriptor = getProvidedImageDescriptor(element);
			if (imageDescriptor == null) {
				imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			// The registry turns the stored descriptor into an Image on the next get; later calls
			// return that same Image.
			getImageRegistry().put(key, imageDescriptor);
			image = getImageRegistry().get(key);
		}
		return image;
	}

	public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
		ENamedElement element = getElement(hint);
		if (element == null) {
			return null;
		}
		return getImageDescriptor(element);
	}

	public static Image getImage(IAdaptable hint) {
		ENamedElement element = getElement(hint);
		if (element == null) {
			return null;
		}
		return getImage(element);
	}

	/**
	 * Returns 'type' of the ecore object associated with the hint.
	 */
	public static ENamedElement getElement(IAdaptable hint) {
		// An IdentityHashMap matches element types by reference. A hint without an IElementType
		// adapter gives a null key and therefore a null result.
		Object type = hint.getAdapter(IElementType.class);
		if (elements == null) {
			elements = new IdentityHashMap();

			elements.put(diagramType, ProjectsPackage.eINSTANCE.getDiagram());

			elements.put(libraryType, ProjectsPackage.eINSTANCE.getLibrary());

			elements.put(projectType, ProjectsPackage.eINSTANCE.getProject());

			elements.put(dependencyType, ProjectsPackage.eINSTANCE.getDependency());

			elements.put(extensionType, ProjectsPackage.eINSTANCE.getExtension());
		}
		return (ENamedElement) elements.get(type);
	}

	private static IElementType getElementType(String id) {
		return ElementTypeRegistry.getInstance().getType(id);
	}

	/**
	 * Uses a HashSet, so membership follows IElementType.equals rather than identity as in
	 * getElement.
	 */
	public static boolean isKnownElementType(IElementType elementType) {
		if (KNOWN_ELEMENT_TYPES == null) {
			KNOWN_ELEMENT_TYPES = new HashSet();
			KNOWN_ELEMENT_TYPES.add(diagramType);
			KNOWN_ELEMENT_TYPES.add(libraryType);
			KNOWN_ELEMENT_TYPES.add(projectType);
			KNOWN_ELEMENT_TYPES.add(dependencyType);
			KNOWN_ELEMENT_TYPES.add(extensionType);
		}
		return KNOWN_ELEMENT_TYPES.contains(elementType);
	}

}
