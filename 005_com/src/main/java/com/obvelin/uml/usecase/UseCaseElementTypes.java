/*
 * Looks up the GMF element types of the use case diagram by id, maps each type to its UML
 * metaclass, and serves per-metaclass icons from a JFace ImageRegistry built on first use. Images
 * and descriptors are cached under the metaclass name; a descriptor is made by instantiating the
 * concrete metaclass and asking the editor plugin for its item image. The IAdaptable variants
 * first resolve a hint to its metaclass through the element type, then use the same cache. The
 * type-to-metaclass map and the known-type set are both built on first use.
 */
package com.obvelin.uml.usecase;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.UMLPackage;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

public class UseCaseElementTypes extends NoOpMarker {

	/**
	 * Only static members; no instances are made.
	 */
	private UseCaseElementTypes() {
    }
    
    private static ImageRegistry imageRegistry;
    
    /**
     * Created on first call; every image and descriptor below goes through this one registry.
     */
    private static ImageRegistry getImageRegistry() {
        if (imageRegistry == null) {
            imageRegistry = new ImageRegistry();
        }
        return imageRegistry;
    }

    /**
     * This name is the cache key, so two metaclasses with the same name share one entry.
     */
    private static String getElementName(ENamedElement element) {
    	return element.getName();
    }
    
    private static ImageDescriptor createDescriptor(ENamedElement element) {
        // A feature is replaced by its containing class when that class is concrete, otherwise by
        // its type when that is a concrete EClass; with neither, it stays a feature and yields
        // null below.
        if (element instanceof EStructuralFeature) {
            EStructuralFeature eFeature =
                ((EStructuralFeature) element);
            EClass eClass = eFeature.getEContainingClass();
            EClassifier eType = eFeature.getEType();
            if (eClass != null && !eClass.isAbstract()) {
                element = eClass;
            } else if (eType instanceof EClass
                    && !((EClass) eType).isAbstract()) {
                element = eType;
            }
        }
        if (element instanceof EClass) {
            EClass eClass = (EClass) element;
            if (!eClass.isAbstract()) {
                // A throwaway instance, created through the metaclass's own package factory,
                // stands in for the metaclass when asking the plugin for an item image.
                EObject eObject =
                    eClass.getEPackage().getEFactoryInstance().create(eClass);
                return UMLUseCaseDiagramEditorPlugin.getInstance().getItemImageDescriptor(eObject);
            }
        }
        // Abstract classes and other named elements give null, which callers turn into the missing
        // image.
        return null;
    }

    public static ImageDescriptor getImageDescriptor(ENamedElement element) {
        String key = getElementName(element);
        ImageDescriptor imageDescriptor = getImageRegistry().getDescriptor(key);        
        // A miss stores its result, the missing image included, so createDescriptor runs at most
        // once per name.
        if (imageDescriptor == null) {
            imageDescriptor = createDescriptor(element);
            if (imageDescriptor == null) {
                imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
            }
            getImageRegistry().put(key, imageDescriptor);
        }
        return imageDescriptor;
    }

    public static Image getImage(ENamedElement element) {
        String key = getElementName(element);
        // The registry builds the Image from a stored descriptor on demand.
        Image image = getImageRegistry().get(key);
        if (image == null) {
            ImageDescriptor imageDescriptor = createDescriptor(element);
            if (imageDescriptor == null) {
                imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
            }
            getImageRegistry().put(key, imageDescriptor);
            image = getImageRegistry().get(key);
        }
        return image;
    }

    public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
        ENamedElement element = getMetaElement(hint);
        // A hint that maps to no known element type gives null rather than the missing image.
        if (element == null) {
            return null;
        }
        return getImageDescriptor(element);
    }

    public static Image getImage(IAdaptable hint) {
        ENamedElement element = getMetaElement(hint);
        if (element == null) {
            return null;
        }
        return getImage(element);
    }

    public static ENamedElement getMetaElement(IAdaptable hint) {
        // The IdentityHashMap matches the element type object by reference, so only the instances
        // held in the constants below are found.
        Object type = hint.getAdapter(IElementType.class);
        if (metaclassByElementType == null) {
            metaclassByElementType = new IdentityHashMap();
			metaclassByElementType.put(PACKAGE, UMLPackage.eINSTANCE.getPackage());
			metaclassByElementType.put(ACTOR, UMLPackage.eINSTANCE.getActor());
			metaclassByElementType.put(USE_CASE, UMLPackage.eINSTANCE.getUseCase());
			// The system types map to the UML Model metaclass.
			metaclassByElementType.put(SYSTEM, UMLPackage.eINSTANCE.getModel()); 
			// The second set of node types maps to the same metaclasses as the first set.
			metaclassByElementType.put(ACTOR_2, UMLPackage.eINSTANCE.getActor());
			metaclassByElementType.put(USE_CASE_2, UMLPackage.eINSTANCE.getUseCase());
			metaclassByElementType.put(SYSTEM_2, UMLPackage.eINSTANCE.getModel()); 
			metaclassByElementType.put(EXTEND, UMLPackage.eINSTANCE.getExtend());
			metaclassByElementType.put(GENERALIZATION, UMLPackage.eINSTANCE.getGeneralization());
			metaclassByElementType.put(INCLUDE, UMLPackage.eINSTANCE.getInclude());
			metaclassByElementType.put(ASSOCIATION, UMLPackage.eINSTANCE.getAssociation());
        }
        return (ENamedElement) metaclassByElementType.get(type);
    }

    private static Map metaclassByElementType;

	/**
	 * Each constant is fetched from the ElementTypeRegistry by id when the class is initialized.
	 */
	public static final IElementType PACKAGE = getElementType("org.obvelin.uml.usecase.Package_79"); //$NON-NLS-1$

	// Semantic elements
	public static final IElementType ACTOR = getElementType("org.obvelin.uml.usecase.Actor_1001"); //$NON-NLS-1$

	public static final IElementType USE_CASE = getElementType("org.obvelin.uml.usecase.UseCase_1002"); //$NON-NLS-1$

	public static final IElementType SYSTEM = getElementType("org.obvelin.uml.usecase.System_1003"); //$NON-NLS-1$

	// Connections
	public static final IElementType EXTEND = getElementType("org.obvelin.uml.usecase.Extend_3001"); //$NON-NLS-1$

	public static final IElementType GENERALIZATION = getElementType("org.obvelin.uml.usecase.Generalization_3002"); //$NON-NLS-1$

	public static final IElementType INCLUDE = getElementType("org.obvelin.uml.usecase.Include_3003"); //$NON-NLS-1$

	public static final IElementType ASSOCIATION = getElementType("org.obvelin.uml.usecase.Association_3004"); //$NON-NLS-1$

	public static final IElementType ACTOR_2 = getElementType("org.obvelin.uml.usecase.Actor_2001"); //$NON-NLS-1$

	public static final IElementType USE_CASE_2 = getElementType("org.obvelin.uml.usecase.UseCase_2002"); //$NON-NLS-1$

	public static final IElementType SYSTEM_2 = getElementType("org.obvelin.uml.usecase.System_2003"); //$NON-NLS-1$

	private static IElementType getElementType(String id) {
		return ElementTypeRegistry.getInstance().getType(id);
	}

	/**
	 * Built on first call; unlike the metaclass map this is a HashSet, so membership uses the
	 * types' equals.
	 */
	public static boolean isKnownElementType(IElementType elementType) {
		if (allElementTypes == null) {
			allElementTypes = new java.util.HashSet();
			allElementTypes.add(PACKAGE);
			allElementTypes.add(ACTOR);
			allElementTypes.add(USE_CASE);
			allElementTypes.add(SYSTEM);
			allElementTypes.add(ACTOR_2);
			allElementTypes.add(USE_CASE_2);
			allElementTypes.add(SYSTEM_2);
			allElementTypes.add(EXTEND);
			allElementTypes.add(GENERALIZATION);
			allElementTypes.add(INCLUDE);
			allElementTypes.add(ASSOCIATION);
		}
		return allElementTypes.contains(elementType);
	}

	private static Set allElementTypes;


}
