/*
 * Maps the class-diagram element types, each resolved once by id from the GMF ElementTypeRegistry,
 * to UML metaclasses or features and to icons for them. A caller's IAdaptable hint is adapted to
 * an IElementType and looked up in a lazily built identity map to get an ENamedElement. That
 * element's name is then the key into the JFace image registry returned by ImageRegistryProvider.
 * Descriptors and images are stored in that registry on first request, so later calls with the
 * same name reuse one entry. A second lazily built set answers whether an element type is one of
 * the constants declared here.
 */
package com.obvelin.uml.edit;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.UMLPackage;

public class ClassDiagramElementTypes extends AbstractElementTypes {

	// Lazily built map from element type to its UML metaclass or feature
	private static Map metaclassMap;

	/**
	 * Every registry read and write in this class goes through this method, so all name-keyed icon
	 * lookups share whichever registry ImageRegistryProvider returns.
	 */
	private static ImageRegistry getImageRegistry() {
		return ImageRegistryProvider.getImageRegistry();
	}

	private static String getElementName(ENamedElement element) {
		return element.getName();
	}

	private static ImageDescriptor getProviderDescriptor(ENamedElement element) {
		return ImageRegistryProvider.getImageDescriptor(element);
	}

	/**
	 * Looks the descriptor up by element name first. Only on a miss does it ask
	 * ImageRegistryProvider, and if that also yields null it uses the JFace missing-image
	 * descriptor. The fallback is stored under the name as well, so the provider is not asked
	 * again for that name and later calls return the placeholder. Elements with the same name
	 * share one entry: the metaclasses behind PACKAGE_1000, PACKAGE_2002 and PACKAGE_3006 are all
	 * UML Package, so all three resolve to the key "Package".
	 */
	public static ImageDescriptor getImageDescriptor(ENamedElement element) {
		String name = getElementName(element);
		ImageDescriptor descriptor = getImageRegistry()
				.getDescriptor(name);
		if (descriptor == null) {
			descriptor = getProviderDescriptor(element);
			if (descriptor == null) {
				descriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			// JFace rejects a second put under a key it already holds, so this put must stay
			// inside the miss branch.
			getImageRegistry().put(name, descriptor);
		}
		return descriptor;
	}
	
	/**
	 * Unlike the ENamedElement overload, this one hands the model object straight to the provider
	 * instance and skips the name-keyed cache. Java picks it only when the argument's static type
	 * is EObject, so an ENamedElement passed through an EObject variable lands here.
	 */
	public static Image getImage(EObject element){
	    return ImageRegistryProvider.instance.getImage(element);
	}

	/**
	 * Follows the same miss path as getImageDescriptor, but asks the registry for an Image. On a
	 * miss the descriptor, or the missing-image placeholder, is stored, and the second get makes
	 * the registry create the Image from it. That Image stays owned by the registry, so callers
	 * must not dispose it.
	 */
	public static Image getImage(ENamedElement element) {
		String name = getElementName(element);
		Image image = getImageRegistry().get(name);
		if (image == null) {
			ImageDescriptor descriptor = getProviderDescriptor(element);
			if (descriptor == null) {
				descriptor = ImageDescriptor.getMissingImageDescriptor();
			}
			getImageRegistry().put(name, descriptor);
			image = getImageRegistry().get(name);
		}
		return image;
	}

	/**
	 * Returns null when the hint's element type has no entry in metaclassMap, rather than falling
	 * back to a placeholder, so only mapped types reach the name-keyed lookup.
	 */
	public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
		ENamedElement element = getMetaElement(hint);
		if (element == null) {
			return null;
		}
		return getImageDescriptor(element);
	}

	/**
	 * Follows the same null rule as the descriptor variant: an unmapped type yields no image.
	 */
	public static Image getImage(IAdaptable hint) {
		ENamedElement element = getMetaElement(hint);
		if (element == null) {
			return null;
		}
		return getImage(element);
	}

	/**
	 * The adapted IElementType object itself is the key. Because the map is an IdentityHashMap,
	 * only the very instances held in the constants below match. Several types share a value:
	 * INTERFACE_2010 and INTERFACE_2013 both give UML Interface. Link types such as
	 * DEPENDENCY_SUPPLIER_4006 map to a structural feature rather than a class.
	 */
	public static ENamedElement getMetaElement(IAdaptable hint) {
		Object type = hint.getAdapter(IElementType.class);
		// The map is filled on the first call, and calling this static method has already run
		// class initialization, so every constant used as a key is resolved by then. A constant
		// added to this class must also be added here and to knownTypes, or it gets no metaclass
		// and no icon.
		if (metaclassMap == null) {
			metaclassMap = new IdentityHashMap();

			metaclassMap.put(PACKAGE_1000, UMLPackage.eINSTANCE.getPackage());

			metaclassMap.put(PACKAGE_2002, UMLPackage.eINSTANCE.getPackage());

			metaclassMap.put(CLASS_2001, UMLPackage.eINSTANCE.getClass_());

			metaclassMap.put(ASSOCIATION_CLASS_2007, UMLPackage.eINSTANCE
					.getAssociationClass());

			metaclassMap
					.put(DATA_TYPE_2004, UMLPackage.eINSTANCE.getDataType());

			metaclassMap.put(PRIMITIVE_TYPE_2005, UMLPackage.eINSTANCE
					.getPrimitiveType());

			metaclassMap.put(ENUMERATION_2003, UMLPackage.eINSTANCE
					.getEnumeration());

			metaclassMap
					.put(INTERFACE_2010, UMLPackage.eINSTANCE.getInterface());

			metaclassMap.put(CONSTRAINT_2006, UMLPackage.eINSTANCE
					.getConstraint());

			metaclassMap.put(INSTANCE_SPECIFICATION_2008, UMLPackage.eINSTANCE
					.getInstanceSpecification());

			metaclassMap
					.put(DEPENDENCY_2009, UMLPackage.eINSTANCE.getDependency());

			metaclassMap.put(GENERALIZATION_SET_2012, UMLPackage.eINSTANCE
					.getGeneralizationSet());

			metaclassMap
					.put(INTERFACE_2013, UMLPackage.eINSTANCE.getInterface());

			metaclassMap.put(PACKAGE_3006, UMLPackage.eINSTANCE.getPackage());

			metaclassMap.put(CLASS_3007, UMLPackage.eINSTANCE.getClass_());

			metaclassMap.put(DATA_TYPE_3008, UMLPackage.eINSTANCE.getDataType());

			metaclassMap.put(PRIMITIVE_TYPE_3009, UMLPackage.eINSTANCE
					.getPrimitiveType());

			metaclassMap.put(ENUMERATION_3011, UMLPackage.eINSTANCE
					.getEnumeration());

			metaclassMap.put(ASSOCIATION_CLASS_3012, UMLPackage.eINSTANCE
					.getAssociationClass());

			metaclassMap.put(INSTANCE_SPECIFICATION_3013, UMLPackage.eINSTANCE
					.getInstanceSpecification());

			metaclassMap
					.put(PROPERTY_3001, UMLPackage.eINSTANCE.getProperty());

			metaclassMap
					.put(OPERATION_3002, UMLPackage.eINSTANCE.getOperation());

			metaclassMap.put(CLASS_3003, UMLPackage.eINSTANCE.getClass_());

			metaclassMap.put(PORT_3025, UMLPackage.eINSTANCE.getPort());

			metaclassMap.put(REDEFINABLE_TEMPLATE_SIGNATURE_3027, UMLPackage.eINSTANCE
					.getRedefinableTemplateSignature());

			metaclassMap
					.put(PROPERTY_3019, UMLPackage.eINSTANCE.getProperty());

			metaclassMap
					.put(OPERATION_3020, UMLPackage.eINSTANCE.getOperation());

			metaclassMap
					.put(PROPERTY_3014, UMLPackage.eINSTANCE.getProperty());

			metaclassMap
					.put(OPERATION_3015, UMLPackage.eINSTANCE.getOperation());

			metaclassMap
					.put(PROPERTY_3021, UMLPackage.eINSTANCE.getProperty());

			metaclassMap
					.put(OPERATION_3022, UMLPackage.eINSTANCE.getOperation());

			metaclassMap.put(ENUMERATION_LITERAL_3016, UMLPackage.eINSTANCE
					.getEnumerationLiteral());

			metaclassMap
					.put(PROPERTY_3023, UMLPackage.eINSTANCE.getProperty());

			metaclassMap
					.put(OPERATION_3024, UMLPackage.eINSTANCE.getOperation());

			metaclassMap.put(SLOT_3017, UMLPackage.eINSTANCE.getSlot());

			metaclassMap
					.put(PROPERTY_3028, UMLPackage.eINSTANCE.getProperty());

			metaclassMap
					.put(OPERATION_3029, UMLPackage.eINSTANCE.getOperation());

			metaclassMap.put(CLASS_3030, UMLPackage.eINSTANCE.getClass_());

			metaclassMap.put(GENERALIZATION_4001, UMLPackage.eINSTANCE
					.getGeneralization());

			metaclassMap
					.put(DEPENDENCY_4002, UMLPackage.eINSTANCE.getDependency());

			metaclassMap.put(PROPERTY_4003, UMLPackage.eINSTANCE.getProperty());

			// This is the Constraint constrainedElement reference, an EReference. It is still an
			// ENamedElement, so the cast on return holds, and the icon key becomes that feature's
			// name.
			metaclassMap.put(CONSTRAINT_CONSTRAINED_ELEMENT_4004, UMLPackage.eINSTANCE
					.getConstraint_ConstrainedElement());

			metaclassMap.put(ASSOCIATION_4005, UMLPackage.eINSTANCE
					.getAssociation());

			metaclassMap.put(DEPENDENCY_SUPPLIER_4006, UMLPackage.eINSTANCE
					.getDependency_Supplier());

			metaclassMap.put(DEPENDENCY_CLIENT_4007, UMLPackage.eINSTANCE
					.getDependency_Client());

			metaclassMap.put(INTERFACE_REALIZATION_4008, UMLPackage.eINSTANCE
					.getInterfaceRealization());

			metaclassMap
					.put(REALIZATION_4010, UMLPackage.eINSTANCE.getRealization());

			metaclassMap.put(GENERALIZATION_4011, UMLPackage.eINSTANCE
					.getGeneralization());

			metaclassMap.put(GENERALIZATION_GENERAL_4012, UMLPackage.eINSTANCE
					.getGeneralization_General());

			metaclassMap.put(USAGE_4013, UMLPackage.eINSTANCE.getUsage());
		}
		// A type without an entry gives null, which both hint-based overloads above pass on to
		// their callers.
		return (ENamedElement) metaclassMap.get(type);
	}

	/**
	 * No instances are made; the class is used only through its static members.
	 */
	private ClassDiagramElementTypes() {
	}

	/**
	 * Each constant is resolved once, during class initialization, by looking its id up in the GMF
	 * element type registry.
	 */
	public static final IElementType PACKAGE_1000 = getElementType("org.obvelin.uml.diagram.clazz.Package_1000");

	public static final IElementType PACKAGE_2002 = getElementType("org.obvelin.uml.diagram.clazz.Package_2002");

	public static final IElementType CLASS_2001 = getElementType("org.obvelin.uml.diagram.clazz.Class_2001");

	public static final IElementType ASSOCIATION_CLASS_2007 = getElementType("org.obvelin.uml.diagram.clazz.AssociationClass_2007");

	public static final IElementType DATA_TYPE_2004 = getElementType("org.obvelin.uml.diagram.clazz.DataType_2004");

	public static final IElementType PRIMITIVE_TYPE_2005 = getElementType("org.obvelin.uml.diagram.clazz.PrimitiveType_2005");

	public static final IElementType ENUMERATION_2003 = getElementType("org.obvelin.uml.diagram.clazz.Enumeration_2003");

	public static final IElementType INTERFACE_2010 = getElementType("org.obvelin.uml.diagram.clazz.Interface_2010");

	public static final IElementType CONSTRAINT_2006 = getElementType("org.obvelin.uml.diagram.clazz.Constraint_2006");

	public static final IElementType INSTANCE_SPECIFICATION_2008 = getElementType("org.obvelin.uml.diagram.clazz.InstanceSpecification_2008");

	public static final IElementType DEPENDENCY_2009 = getElementType("org.obvelin.uml.diagram.clazz.Dependency_2009");

	public static final IElementType GENERALIZATION_SET_2012 = getElementType("org.obvelin.uml.diagram.clazz.GeneralizationSet_2012");

	public static final IElementType INTERFACE_2013 = getElementType("org.obvelin.uml.diagram.clazz.Interface_2013");

	public static final IElementType PACKAGE_3006 = getElementType("org.obvelin.uml.diagram.clazz.Package_3006");

	public static final IElementType CLASS_3007 = getElementType("org.obvelin.uml.diagram.clazz.Class_3007");

	public static final IElementType DATA_TYPE_3008 = getElementType("org.obvelin.uml.diagram.clazz.DataType_3008");

	public static final IElementType PRIMITIVE_TYPE_3009 = getElementType("org.obvelin.uml.diagram.clazz.PrimitiveType_3009");

	public static final IElementType ENUMERATION_3011 = getElementType("org.obvelin.uml.diagram.clazz.Enumeration_3011");

	public static final IElementType ASSOCIATION_CLASS_3012 = getElementType("org.obvelin.uml.diagram.clazz.AssociationClass_3012");

	public static final IElementType INSTANCE_SPECIFICATION_3013 = getElementType("org.obvelin.uml.diagram.clazz.InstanceSpecification_3013");

	public static final IElementType PROPERTY_3001 = getElementType("org.obvelin.uml.diagram.clazz.Property_3001");

	public static final IElementType OPERATION_3002 = getElementType("org.obvelin.uml.diagram.clazz.Operation_3002");

	public static final IElementType CLASS_3003 = getElementType("org.obvelin.uml.diagram.clazz.Class_3003");

	public static final IElementType PORT_3025 = getElementType("org.obvelin.uml.diagram.clazz.Port_3025");

	public static final IElementType REDEFINABLE_TEMPLATE_SIGNATURE_3027 = getElementType("org.obvelin.uml.diagram.clazz.RedefinableTemplateSignature_3027");

	public static final IElementType PROPERTY_3019 = getElementType("org.obvelin.uml.diagram.clazz.Property_3019");

	public static final IElementType OPERATION_3020 = getElementType("org.obvelin.uml.diagram.clazz.Operation_3020");

	public static final IElementType PROPERTY_3014 = getElementType("org.obvelin.uml.diagram.clazz.Property_3014");

	public static final IElementType OPERATION_3015 = getElementType("org.obvelin.uml.diagram.clazz.Operation_3015");

	public static final IElementType PROPERTY_3021 = getElementType("org.obvelin.uml.diagram.clazz.Property_3021");

	public static final IElementType OPERATION_3022 = getElementType("org.obvelin.uml.diagram.clazz.Operation_3022");

	public static final IElementType ENUMERATION_LITERAL_3016 = getElementType("org.obvelin.uml.diagram.clazz.EnumerationLiteral_3016");

	public static final IElementType PROPERTY_3023 = getElementType("org.obvelin.uml.diagram.clazz.Property_3023");

	public static final IElementType OPERATION_3024 = getElementType("org.obvelin.uml.diagram.clazz.Operation_3024");

	public static final IElementType SLOT_3017 = getElementType("org.obvelin.uml.diagram.clazz.Slot_3017");

	public static final IElementType PROPERTY_3028 = getElementType("org.obvelin.uml.diagram.clazz.Property_3028");

	public static final IElementType OPERATION_3029 = getElementType("org.obvelin.uml.diagram.clazz.Operation_3029");

	public static final IElementType CLASS_3030 = getElementType("org.obvelin.uml.diagram.clazz.Class_3030");

	public static final IElementType GENERALIZATION_4001 = getElementType("org.obvelin.uml.diagram.clazz.Generalization_4001");

	public static final IElementType DEPENDENCY_4002 = getElementType("org.obvelin.uml.diagram.clazz.Dependency_4002");

	public static final IElementType PROPERTY_4003 = getElementType("org.obvelin.uml.diagram.clazz.Property_4003");

	public static final IElementType CONSTRAINT_CONSTRAINED_ELEMENT_4004 = getElementType("org.obvelin.uml.diagram.clazz.ConstraintConstrainedElement_4004");

	public static final IElementType ASSOCIATION_4005 = getElementType("org.obvelin.uml.diagram.clazz.Association_4005");

	public static final IElementType DEPENDENCY_SUPPLIER_4006 = getElementType("org.obvelin.uml.diagram.clazz.DependencySupplier_4006");

	public static final IElementType DEPENDENCY_CLIENT_4007 = getElementType("org.obvelin.uml.diagram.clazz.DependencyClient_4007");

	public static final IElementType INTERFACE_REALIZATION_4008 = getElementType("org.obvelin.uml.diagram.clazz.InterfaceRealization_4008");

	public static final IElementType REALIZATION_4010 = getElementType("org.obvelin.uml.diagram.clazz.Realization_4010");

	public static final IElementType GENERALIZATION_4011 = getElementType("org.obvelin.uml.diagram.clazz.Generalization_4011");

	public static final IElementType GENERALIZATION_GENERAL_4012 = getElementType("org.obvelin.uml.diagram.clazz.GeneralizationGeneral_4012");

	public static final IElementType USAGE_4013 = getElementType("org.obvelin.uml.diagram.clazz.Usage_4013");

	/**
	 * This method is shared by every constant initializer above. It keeps no cache of its own; the
	 * final fields hold its results.
	 */
	private static IElementType getElementType(String id) {
		return ElementTypeRegistry.getInstance().getType(id);
	}

	/**
	 * This set is filled lazily with every element type constant declared in this class. Unlike
	 * metaclassMap it is a HashSet, so membership follows equals and hashCode rather than
	 * identity.
	 */
	private static Set knownTypes;

	/**
	 * Returns true only for an element type contained in knownTypes. That set holds the same
	 * constants that key metaclassMap, so any other type gives false.
	 */
	public static boolean isKnownType(IElementType elementType) {
		if (knownTypes == null) {
			knownTypes = new HashSet();

			knownTypes.add(PACKAGE_1000);

			knownTypes.add(PACKAGE_2002);

			knownTypes.add(CLASS_2001);

			knownTypes.add(ASSOCIATION_CLASS_2007);

			knownTypes.add(DATA_TYPE_2004);

			knownTypes.add(PRIMITIVE_TYPE_2005);

			knownTypes.add(ENUMERATION_2003);

			knownTypes.add(INTERFACE_2010);

			knownTypes.add(CONSTRAINT_2006);

			knownTypes.add(INSTANCE_SPECIFICATION_2008);

			knownTypes.add(DEPENDENCY_2009);

			knownTypes.add(GENERALIZATION_SET_2012);

			knownTypes.add(INTERFACE_2013);

			knownTypes.add(PACKAGE_3006);

			knownTypes.add(CLASS_3007);

			knownTypes.add(DATA_TYPE_3008);

			knownTypes.add(PRIMITIVE_TYPE_3009);

			knownTypes.add(ENUMERATION_3011);

			knownTypes.add(ASSOCIATION_CLASS_3012);

			knownTypes.add(INSTANCE_SPECIFICATION_3013);

			knownTypes.add(PROPERTY_3001);

			knownTypes.add(OPERATION_3002);

			knownTypes.add(CLASS_3003);

			knownTypes.add(PORT_3025);

			knownTypes.add(REDEFINABLE_TEMPLATE_SIGNATURE_3027);

			knownTypes.add(PROPERTY_3019);

			knownTypes.add(OPERATION_3020);

			knownTypes.add(PROPERTY_3014);

			knownTypes.add(OPERATION_3015);

			knownTypes.add(PROPERTY_3021);

			knownTypes.add(OPERATION_3022);

			knownTypes.add(ENUMERATION_LITERAL_3016);

			knownTypes.add(PROPERTY_3023);

			knownTypes.add(OPERATION_3024);

			knownTypes.add(SLOT_3017);

			knownTypes.add(PROPERTY_3028);

			knownTypes.add(OPERATION_3029);

			knownTypes.add(CLASS_3030);

			knownTypes.add(GENERALIZATION_4001);

			knownTypes.add(DEPENDENCY_4002);

			knownTypes.add(PROPERTY_4003);

			knownTypes.add(CONSTRAINT_CONSTRAINED_ELEMENT_4004);

			knownTypes.add(ASSOCIATION_4005);

			knownTypes.add(DEPENDENCY_SUPPLIER_4006);

			knownTypes.add(DEPENDENCY_CLIENT_4007);

			knownTypes.add(INTERFACE_REALIZATION_4008);

			knownTypes.add(REALIZATION_4010);

			knownTypes.add(GENERALIZATION_4011);

			knownTypes.add(GENERALIZATION_GENERAL_4012);

			knownTypes.add(USAGE_4013);
		}
		return knownTypes.contains(elementType);
	}

}
