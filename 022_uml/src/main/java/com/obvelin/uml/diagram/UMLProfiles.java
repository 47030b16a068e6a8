/*
 * Builds UML profiles in memory and answers questions about them. Both builders create the
 * profile, add a metaclass reference to the standard UML metamodel, import the UML primitive
 * types, add stereotypes as owned members, extend metaclasses found by EClass name, and finally
 * call define(). The metamodel and libraries come from pathmap URIs resolved through
 * UMLJavaBridge.getResource into the caller's resource set, and the first root of each resource is
 * taken as its Model. The Java profile is recognized by its name prefix and resource URI suffix.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PackageImport;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Factory class for the <strong>default</strong> Java profile and the Obvelin profile.
 * <p>
 * The Java profile resource is recognized by its URI ending with
 * <strong>com.obvelin.uml.core/profiles/Java.profile.uml</strong>.
 */
public class UMLProfiles {
	/**
	 * Creates the Obvelin profile with the "Access" and "Import" stereotypes
	 * extending the UML Usage metaclass.
	 * 
	 * @param resourceSet
	 * @return the defined profile
	 */
	public static Profile createObvelinProfile(ResourceSet resourceSet) {
		Profile obvelinProfile = UMLFactory.eINSTANCE.createProfile();
		obvelinProfile.setName("Obvelin");

		// The metamodel is loaded first because findClassOf below looks up the Usage metaclass in
		// it.
		Model eSuperTypes = loadUmlMetamodel(resourceSet, obvelinProfile);

		importUmlPrimitiveTypes(resourceSet, obvelinProfile);

		Stereotype accessStereotype = UMLFactory.eINSTANCE.createStereotype();
		accessStereotype.setName("Access");
		// createExtension puts the new Extension in the stereotype's profile, so the stereotype
		// must be owned by the profile first.
		obvelinProfile.getOwnedMembers().add(accessStereotype);
		// The false argument makes the extension non-required, so Access is optional on Usage
		// elements rather than applied to every one.
		accessStereotype.createExtension(findClassOf(eSuperTypes, UMLPackage.eINSTANCE.getUsage()), false);

		Stereotype importStereotype = UMLFactory.eINSTANCE.createStereotype();
		importStereotype.setName("Import");
		obvelinProfile.getOwnedMembers().add(importStereotype);
		importStereotype.createExtension(findClassOf(eSuperTypes, UMLPackage.eINSTANCE.getUsage()), false);
		// define() records the profile's content at this point, so stereotypes added afterwards
		// would not be part of its definition.
		obvelinProfile.define();
		return obvelinProfile;
	}

	/**
	 * Compares the stereotype's qualifiedName and the resource's URI
	 * endswidth("com.obvelin.uml.core/profiles/Java.profile.uml")
	 * </p>
	 * 
	 * @param stereotype
	 * 
	 * @return
	 */
	public static boolean isJavaStereotype(Stereotype stereotype) {
		// Both tests must pass. The qualified name must begin with "JavaProfile::", the name
		// createJavaProfile assigns, and the resource URI must end with the profile path. The null
		// check short-circuits, so a stereotype in no resource gives false, and a same-named
		// stereotype stored elsewhere also gives false.
		boolean isJavaProfile = stereotype.getQualifiedName().startsWith("JavaProfile::");
		if (isJavaProfile) {
			isJavaProfile &= stereotype.eResource() != null && stereotype.eResource().getURI().toString().endsWith(
					"com.obvelin.uml.core/profiles/Java.profile.uml");
		}
		return isJavaProfile;

	}

	/**
	 * <p>
	 * Compares the profile resource's URI
	 * endswidth("com.obvelin.uml.core/profiles/Java.profile.uml")
	 * </p>
	 * 
	 * @param profile
	 * 
	 * @return
	 */
	public static boolean isJavaProfile(Profile profile) {
		Resource resource = profile.eResource();
		// A profile in no resource logs a warning and counts as not the Java profile; otherwise
		// only the URI suffix decides, and the profile's name is ignored.
		if (resource == null) {
			PluginLog.logWarning("Cannot load " + profile);
			return false;
		}
		return resource.getURI().toString().endsWith("com.obvelin.uml.core/profiles/Java.profile.uml");
	}

	/**
	 * @return
	 */
	public static boolean isEmptyProfile(Profile profile) {
		// Empty means ProfileUtil finds no extensions, no stereotypes and no enumerations;
		// evaluation stops at the first test that fails.
		return ProfileUtil.getExtensions(profile).length == 0
				&& ProfileUtil.getStereotypes(profile).isEmpty()
				&& ProfileUtil.getEnumerations(profile).length == 0;

	}

	/**
	 * @param resourceSet
	 * @param obvelinByDefault
	 * @return
	 */
	public static Model loadUmlMetamodel(ResourceSet resourceSet, Profile obvelinByDefault) {
		// The resource must have at least one root object, and that root must be a Model,
		// otherwise get(0) or the cast throws.
		URI uri = URI.createURI("pathmap://UML_METAMODELS/UML.metamodel.uml");
		Resource resource = UMLJavaBridge.getResource(resourceSet, uri, true);
		Model eSuperTypes = (Model) resource.getContents().get(0);
		// Each call creates a new metaclass reference on the profile; both builders call this once
		// per profile, before any createExtension.
		obvelinByDefault.createMetaclassReference(eSuperTypes);
		return eSuperTypes;
	}

	/**
	 * @param resourceSet
	 * @param obvelinProfile
	 */
	public static Model importUmlPrimitiveTypes(ResourceSet resourceSet, org.eclipse.uml2.uml.Package obvelinProfile) {
		// The Integer and String types used by createJavaProfile's tag definitions come from this
		// library.
		return importLibrary(resourceSet, obvelinProfile, "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml");
	}

	/**
	 * @param resourceSet
	 * @param obvelinProfile
	 */
	public static Model importJavaPrimitiveTypes(ResourceSet resourceSet, org.eclipse.uml2.uml.Package obvelinProfile) {
		return importLibrary(resourceSet, obvelinProfile, "pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml");
	}

	/**
	 * @param resourceSet
	 * @param obvelinProfile
	 * @param umlPrimitives
	 */
	public static Model importLibrary(ResourceSet resourceSet, org.eclipse.uml2.uml.Package obvelinProfile,
			String umlPrimitives) {
		URI uri2 = URI.createURI(umlPrimitives);
		Resource resource2 = UMLJavaBridge.getResource(resourceSet, uri2, true);
		Model primitiveTypes = (Model) resource2.getContents().get(0);
		// The target may be any Package, not only a profile. Each call adds a fresh PackageImport,
		// so importing one library twice leaves two imports.
		PackageImport packageImport = UMLFactory.eINSTANCE.createPackageImport();
		packageImport.setImportedPackage(primitiveTypes);
		obvelinProfile.getPackageImports().add(packageImport);
		return primitiveTypes;
	}

	/**
	 * @param profileName
	 * @param metamodel
	 * @return
	 */
	public static Profile findProfile(Model metamodel, String profileName) {
		// Both arguments are required; a null in either raises IllegalArgumentException before any
		// search.
		if (metamodel == null) {
			throw new IllegalArgumentException();
		}
		if (profileName == null) {
			throw new IllegalArgumentException();
		}
		Profile result = null;
		// Only direct owned members are scanned, and the loop never breaks, so with two profiles
		// of the same name the later one in member order is returned. No match returns null.
		for (Iterator i = metamodel.getOwnedMembers().iterator(); i.hasNext();) {
			Object memberCandidate = i.next();
			if (memberCandidate instanceof Profile
					&& profileName.equals(((Profile) memberCandidate).getName())) {
				result = (Profile) memberCandidate;
			}
		}
		return result;
	}

	/**
	 * Returns a class reference from given model for the given name.
	 * 
	 * @param model
	 * @param className
	 *            name of the owned type
	 * @return reference on the class for given name
	 */
	public static org.eclipse.uml2.uml.Class findClass(Model model, String className) {
		// getOwnedType searches only the model's direct owned types and returns null for an
		// unknown name. An owned type that is not a Class makes the cast throw.
		return (org.eclipse.uml2.uml.Class) model.getOwnedType(className);
	}

	/**
	 * Returns a class reference from given model for the given
	 * <code>eCLass</code>'s name.
	 * 
	 * @param eSuperTypes
	 * @param eCLass
	 * @return
	 */
	public static org.eclipse.uml2.uml.Class findClassOf(Model eSuperTypes, EClass eCLass) {
		// Matching is by EClass name alone: the Usage EClass, for example, resolves to the
		// metamodel type named "Usage".
		return findClass(eSuperTypes, eCLass.getName());
	}

	/**
	 * Creates the default Java profile with its stereotypes.
	 * 
	 * @param resourceSet
	 * @return the default Java profile model
	 */
	public static Profile createJavaProfile(ResourceSet resourceSet) {
		// Same build order as the Obvelin profile, and define() must still come last.
		Profile javaProfile = UMLFactory.eINSTANCE.createProfile();
		javaProfile.setName("JavaProfile");

		Model metaModel = loadUmlMetamodel(resourceSet, javaProfile);
		// Unlike the Obvelin builder, the primitive types model is kept, because the tag
		// definitions below take their types from it.
		Model primitiveType = importUmlPrimitiveTypes(resourceSet, javaProfile);

		// Java5 Stereotypes
		Stereotype multidimensionalArrayStereotype = UMLFactory.eINSTANCE.createStereotype();
		multidimensionalArrayStereotype.setName("MultidimensionalArray");
		javaProfile.getOwnedMembers().add(multidimensionalArrayStereotype);

		// The dimension attribute becomes a tagged value on each element the stereotype is applied
		// to. If the library has no Integer type, getOwnedType returns null and the attribute
		// stays untyped.
		Property multidimensionalArrayTagDefinition = UMLFactory.eINSTANCE.createProperty();
		multidimensionalArrayTagDefinition.setName("dimension");
		multidimensionalArrayTagDefinition.setType(primitiveType.getOwnedType("Integer"));
		multidimensionalArrayStereotype.getOwnedAttributes().add(multidimensionalArrayTagDefinition);

		// A stereotype may extend several metaclasses; each createExtension adds a separate
		// non-required Extension, here for Parameter, Property and Operation.
		multidimensionalArrayStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getParameter()),
				false);
		multidimensionalArrayStereotype
				.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getProperty()), false);
		multidimensionalArrayStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getOperation()),
				false);

		Stereotype transientStereotype = UMLFactory.eINSTANCE.createStereotype();
		transientStereotype.setName("Transient");
		javaProfile.getOwnedMembers().add(transientStereotype);
		transientStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getProperty()), false);
		transientStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getOperation()), false);
		// Type is an abstract metaclass, so this extension lets Transient apply to any kind of
		// type, such as classes or interfaces.
		transientStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getType()), false);

		Stereotype JavaTypeStereotype = UMLFactory.eINSTANCE.createStereotype();
		JavaTypeStereotype.setName("JavaType");
		javaProfile.getOwnedMembers().add(JavaTypeStereotype);
		// JavaType carries one String-typed attribute named value and extends only Property.
		Property type = UMLFactory.eINSTANCE.createProperty();
		type.setName("value");
		type.setType(primitiveType.getOwnedType("String"));
		JavaTypeStereotype.getOwnedAttributes().add(type);
		JavaTypeStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getProperty()), false);

		Stereotype nativeStereotype = UMLFactory.eINSTANCE.createStereotype();
		nativeStereotype.setName("Native");
		javaProfile.getOwnedMembers().add(nativeStereotype);
		nativeStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getProperty()), false);
		nativeStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getOperation()), false);
		nativeStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getType()), false);

		Stereotype volatileStereotype = UMLFactory.eINSTANCE.createStereotype();
		volatileStereotype.setName("Volatile");
		javaProfile.getOwnedMembers().add(volatileStereotype);
		volatileStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getProperty()), false);
		volatileStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getOperation()), false);
		volatileStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getType()), false);

		Stereotype deprecatedStereotype = UMLFactory.eINSTANCE.createStereotype();
		deprecatedStereotype.setName("Deprecated");
		javaProfile.getOwnedMembers().add(deprecatedStereotype);
		deprecatedStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getProperty()), false);
		deprecatedStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getOperation()), false);
		deprecatedStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getType()), false);

		Stereotype elementStereotype = UMLFactory.eINSTANCE.createStereotype();
		elementStereotype.setName("UserDefined");
		javaProfile.getOwnedMembers().add(elementStereotype);
		// Element is the root UML metaclass, so UserDefined, like AutoDetected below, can be
		// applied to any model element.
		elementStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getElement()), false);

		Stereotype autoDetectedStereotype = UMLFactory.eINSTANCE.createStereotype();
		autoDetectedStereotype.setName("AutoDetected");
		javaProfile.getOwnedMembers().add(autoDetectedStereotype);
		autoDetectedStereotype.createExtension(findClassOf(metaModel, UMLPackage.eINSTANCE.getElement()), false);

		javaProfile.define();
		return javaProfile;
	}

}
