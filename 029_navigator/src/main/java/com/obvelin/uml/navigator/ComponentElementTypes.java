/*
 * Maps the component diagram's thirteen element types, each looked up by ID in the GMF
 * ElementTypeRegistry, to UML metamodel classes or features, and turns those into icons for
 * navigator labels. getImageFor and getImageDescriptorFor take an adaptable to its IElementType
 * and pass it through getEObject to get an ENamedElement. They then look that element up by name
 * in one shared JFace ImageRegistry, creating a descriptor from an item provider on first use. The
 * eClassCache, imageRegistry and elementTypeSet fields are static and built lazily on first call,
 * so every caller shares them.
 */
package com.obvelin.uml.navigator;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.diagram.component.part.UMLDiagramEditorPlugin;
import org.eclipse.uml2.uml.UMLPackage;

public class ComponentElementTypes extends ElementTypeBase {

	/**
	 * Keyed by IElementType identity, so a lookup matches only the exact instances the registry
	 * returned for the constants below; getEObject fills it once.
	 */
	private static Map eClassCache;

	/**
	 * Cache of descriptors and created images, keyed by element name; getImageRegistry creates it
	 * on first use.
	 */
	private static ImageRegistry imageRegistry;

	/**
	 * Membership set for isKnownElementType, built on its first call.
	 */
	private static Set elementTypeSet;

	private ComponentElementTypes() {
	}

	/**
	 * Each constant is resolved once, at class initialization, by asking the registry for its ID,
	 * so the element types must be registered before this class is first used.
	 */
	public static final IElementType PACKAGE = getElementType("org.obvelin.uml.diagram.component.Package_1000");

	public static final IElementType COMPONENT = getElementType("org.obvelin.uml.diagram.component.Component_2001");

	public static final IElementType ARTIFACT = getElementType("org.obvelin.uml.diagram.component.Artifact_2002");

	public static final IElementType INTERFACE = getElementType("org.obvelin.uml.diagram.component.Interface_2003");

	public static final IElementType CLASS = getElementType("org.obvelin.uml.diagram.component.Class_2004");

	public static final IElementType COMPONENT_PART = getElementType("org.obvelin.uml.diagram.component.Component_3001");

	public static final IElementType PORT = getElementType("org.obvelin.uml.diagram.component.Port_3002");

	public static final IElementType ARTIFACT_PART = getElementType("org.obvelin.uml.diagram.component.Artifact_3003");

	public static final IElementType CLASS_PART = getElementType("org.obvelin.uml.diagram.component.Class_3004");

	public static final IElementType INTERFACE_PART = getElementType("org.obvelin.uml.diagram.component.Interface_3005");

	public static final IElementType INTERFACE_REALIZATION = getElementType("org.obvelin.uml.diagram.component.InterfaceRealization_4001");

	public static final IElementType PORT_PROVIDED = getElementType("org.obvelin.uml.diagram.component.PortProvided_4006");

	public static final IElementType PORT_REQUIRED = getElementType("org.obvelin.uml.diagram.component.PortRequired_4004");

	private static ImageRegistry getImageRegistry() {
		// The no-argument ImageRegistry binds to the current thread's Display, so the first call
		// must run on a thread that has one.
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		return imageRegistry;
	}

	private static String getElementName(ENamedElement element) {
		return element.getName();
	}

	/**
	 * Chooses a concrete EClass to stand for the element and asks the diagram editor plugin for
	 * the item image of a new instance of it. A structural feature is replaced by its containing
	 * class when that class is concrete, otherwise by its type when the type is a concrete EClass.
	 * If neither holds, or the element is an abstract class or some other kind, null is returned.
	 */
	private static ImageDescriptor createImageDescriptor(ENamedElement element) {
		ENamedElement elementEClass = element;
		if (elementEClass instanceof EStructuralFeature) {
			EStructuralFeature feature = (EStructuralFeature) elementEClass;
			EClass containerEClass = feature.getEContainingClass();
			EClassifier type = feature.getEType();
			if (containerEClass != null && !containerEClass.isAbstract()) {
				elementEClass = containerEClass;
			} else if (type instanceof EClass && !((EClass) type).isAbstract()) {
				elementEClass = type;
			}
		}
		if (elementEClass instanceof EClass) {
			EClass eClass = (EClass) elementEClass;
			if (!eClass.isAbstract()) {
				// An instance is needed because item images come from item providers for objects,
				// and abstract classes cannot be instantiated, hence the check above.
				return UMLDiagramEditorPlugin
						.getInstance()
						.getItemImageDescriptor(
								eClass.getEPackage().getEFactoryInstance()
										.create(eClass));
			}
		}
		return null;
	}

	public static ImageDescriptor getImageDescriptor(ENamedElement element) {
		// The key is only the element's name, so two elements with the same name share one
		// registry entry and one icon.
		String key = getElementName(element);
		ImageDescriptor descriptor = getImageRegistry().getDescriptor(key);
		if (descriptor == null) {
			descriptor = createImageDescriptor(element);
			// When no descriptor can be created, the standard missing-image descriptor is used
			// instead. It is cached too, so later calls skip createImageDescriptor.
			if (descriptor == null) {
				descriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			getImageRegistry().put(key, descriptor);
		}
		return descriptor;
	}

	public static Image getImage(ENamedElement element) {
		String key = getElementName(element);
		// get creates the image from a stored descriptor on demand; null here means nothing is
		// stored for this key yet.
		Image image = getImageRegistry().get(key);
		if (image == null) {
			ImageDescriptor descriptor = createImageDescriptor(element);
			if (descriptor == null) {
				descriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			// The descriptor is stored first and the image then fetched back, so the registry
			// creates and owns the Image and callers should not dispose it.
			getImageRegistry().put(key, descriptor);
			image = getImageRegistry().get(key);
		}
		return image;
	}

	public static ImageDescriptor getImageDescriptorFor(IAdaptable adapter) {
		// Null is returned when the adaptable yields no type, or a type this class does not map,
		// so no icon is produced.
		ENamedElement element = getEObject(adapter);
		if (element == null) {
			return null;
		}
		return getImageDescriptor(element);
	}

	public static Image getImageFor(IAdaptable adapter) {
		ENamedElement element = getEObject(adapter);
		if (element == null) {
			return null;
		}
		return getImage(element);
	}

	public static ENamedElement getEObject(IAdaptable adapter) {
		Object type = adapter.getAdapter(IElementType.class);
		// Fills the map on the first call only. The _PART types map to the same metaclasses as
		// their top-level counterparts. PORT_PROVIDED and PORT_REQUIRED map to Port features
		// rather than classes, and createImageDescriptor resolves those to a class.
		if (eClassCache == null) {
			eClassCache = new IdentityHashMap();
			eClassCache.put(PACKAGE, UMLPackage.eINSTANCE.getPackage());
			eClassCache.put(COMPONENT, UMLPackage.eINSTANCE.getComponent());
			eClassCache.put(ARTIFACT, UMLPackage.eINSTANCE.getArtifact());
			eClassCache.put(INTERFACE, UMLPackage.eINSTANCE.getInterface());
			eClassCache.put(CLASS, UMLPackage.eINSTANCE.getClass_());
			eClassCache.put(COMPONENT_PART, UMLPackage.eINSTANCE.getComponent());
			eClassCache.put(PORT, UMLPackage.eINSTANCE.getPort());
			eClassCache.put(ARTIFACT_PART, UMLPackage.eINSTANCE.getArtifact());
			eClassCache.put(CLASS_PART, UMLPackage.eINSTANCE.getClass_());
			eClassCache.put(INTERFACE_PART, UMLPackage.eINSTANCE.getInterface());
			eClassCache.put(INTERFACE_REALIZATION, UMLPackage.eINSTANCE.getInterfaceRealization());
			eClassCache.put(PORT_PROVIDED, UMLPackage.eINSTANCE.getPort_Provided());
			eClassCache.put(PORT_REQUIRED, UMLPackage.eINSTANCE.getPort_Required());
		}
		// An unmapped or null type gives null from the map.
		return (ENamedElement) eClassCache.get(type);
	}

	private static IElementType getElementType(String id) {
		return ElementTypeRegistry.getInstance().getType(id);
	}

	public static boolean isKnownElementType(IElementType elementType) {
		// Builds the set once from all thirteen constants; unlike the identity map in getEObject,
		// this HashSet matches by equals and hashCode.
		if (elementTypeSet == null) {
			elementTypeSet = new HashSet();
			elementTypeSet.add(PACKAGE);
			elementTypeSet.add(COMPONENT);
			elementTypeSet.add(ARTIFACT);
			elementTypeSet.add(INTERFACE);
			elementTypeSet.add(CLASS);
			elementTypeSet.add(COMPONENT_PART);
			elementTypeSet.add(PORT);
			elementTypeSet.add(ARTIFACT_PART);
			elementTypeSet.add(CLASS_PART);
			elementTypeSet.add(INTERFACE_PART);
			elementTypeSet.add(INTERFACE_REALIZATION);
			elementTypeSet.add(PORT_PROVIDED);
			elementTypeSet.add(PORT_REQUIRED);
		}
		return elementTypeSet.contains(elementType);
	}

}
