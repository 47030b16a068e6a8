/*
 * Static helpers that build and query UML2 profiles. createUsageProfile and createJavaProfile each
 * make a new profile, import the UML metamodel as a metaclass reference and the UML primitive
 * types library, and add stereotypes that extend metaclasses found by name in that metamodel, then
 * call define. Libraries load through ResourceLoader into the caller's resource set. The other
 * methods test a profile or stereotype by the end of its resource URI, look up owned members by
 * name, or test whether a profile has no stereotypes, imports or classes.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PackageImport;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Factory class to use for creating and accessing UML profiles.
 */
public class UmlProfiles {

    /**
     * Creates the profile holding the Access and Import stereotypes for usages.
     * 
     * @param rset
     *            a resource set for loading referenced meta-model
     * @return the created profile
     */
    public static Profile createUsageProfile(org.eclipse.emf.ecore.resource.ResourceSet rset) {
        Profile profile = UMLFactory.eINSTANCE.createProfile();
        profile.setName("Obvelin");

        // The metamodel must be imported before the stereotypes are added, because findMetaclass
        // looks the metaclasses up in it.
        Model metamodel = importMetamodel(rset, profile);
        importPrimitiveTypes(rset, profile);

        Stereotype stereotype;

        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("Access");
        profile.getOwnedMembers().add(stereotype);
        // Both Access and Import extend the Usage metaclass; false makes each extension
        // non-required.
        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getUsage()), false);

        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("Import");
        profile.getOwnedMembers().add(stereotype);
        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getUsage()), false);

        // define runs last, so the definition includes every stereotype added above.
        profile.define();
        return profile;
    }

    public static boolean isJavaProfileStereotype(Stereotype stereotype) {
        // Both the qualified-name prefix and the resource URI must match; a stereotype with the
        // Java profile's name but loaded from another location gives false. The stereotype must be
        // in a resource, or eResource gives null here.
        if (stereotype.getQualifiedName().startsWith("JavaProfile::")) {
            String path = stereotype.eResource().getURI().toString();
            return path.endsWith("com.obvelin.uml.core/profiles/Java.profile.uml");
        }
        return false;
    }

    public static boolean isJavaProfile(Profile profile) {
        Resource resource = profile.eResource();
        // A profile that is not in a resource is logged and reported as not being the Java
        // profile.
        if (resource == null) {
            PluginLog.logError("Cannot load " + profile);
            return false;
        }
        String path = resource.getURI().toString();
        return path.endsWith("com.obvelin.uml.core/profiles/Java.profile.uml");
    }

    public static boolean isEmptyProfile(Profile profile) {
        // A profile is empty only when all three lookups come back empty; one stereotype alone
        // makes it non-empty.
        if (EnumerationLiteralFactory.getStereotypes(profile).length == 0 && EnumerationLiteralFactory.getImports(profile).isEmpty() && EnumerationLiteralFactory.getClasses(profile).length == 0) {
            return true;
        }
        return false;
    }

    public static Model importMetamodel(org.eclipse.emf.ecore.resource.ResourceSet rset, Profile profile) {
        org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI("pathmap://UML_METAMODELS/UML.metamodel.uml");
        Resource metamodelResource = ResourceLoader.getResource(rset, uri, true);
        // The metamodel is taken as the first root object of the loaded resource and must be a
        // Model.
        Model metamodel = (Model) metamodelResource.getContents().get(0);
        // This reference is what lets the profile's stereotypes extend metaclasses from the
        // metamodel.
        profile.createMetaclassReference(metamodel);
        return metamodel;
    }

    public static Model importPrimitiveTypes(org.eclipse.emf.ecore.resource.ResourceSet rset, org.eclipse.uml2.uml.Package pkg) {
        return importLibrary(rset, pkg, "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml");
    }

    public static Model importJavaPrimitiveTypes(org.eclipse.emf.ecore.resource.ResourceSet rset, org.eclipse.uml2.uml.Package pkg) {
        return importLibrary(rset, pkg, "pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml");
    }

    /**
     * Each call adds a new PackageImport, so importing the same library twice leaves two imports
     * on the package.
     */
    public static Model importLibrary(org.eclipse.emf.ecore.resource.ResourceSet rset, org.eclipse.uml2.uml.Package pkg, String location) {
        org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(location);
        Resource libraryResource = ResourceLoader.getResource(rset, uri, true);
        Model library = (Model) libraryResource.getContents().get(0);
        PackageImport packageImport = UMLFactory.eINSTANCE.createPackageImport();
        packageImport.setImportedPackage(library);
        pkg.getPackageImports().add(packageImport);
        return library;
    }

    /**
     * Both arguments must be non-null, or IllegalArgumentException is thrown.
     */
    public static Profile findProfile(Model model, String name) {
        if (model == null) {
            throw new IllegalArgumentException();
        }
        if (name == null) {
            throw new IllegalArgumentException();
        }

        Profile result = null;

        for (Iterator i = model.getOwnedMembers().iterator(); i.hasNext();) {
            // Every owned member is cast to Package, so a model that owns any other kind of member
            // makes this throw ClassCastException.
            org.eclipse.uml2.uml.Package member = (org.eclipse.uml2.uml.Package) i.next();
            // The loop doesn't stop at a match, so with two profiles of the same name the last one
            // wins; no match leaves null.
            if (member instanceof Profile && member.getName().equals(name)) {
                result = (Profile) member;
            }
        }

        return result;
    }

    public static org.eclipse.uml2.uml.Class findUmlClass(Model model, String name) {
        // Returns null when no owned type has this name; a type of that name that isn't a Class
        // makes the cast throw.
        return (org.eclipse.uml2.uml.Class) model.getOwnedType(name);
    }

    public static org.eclipse.uml2.uml.Class findMetaclass(Model model, EClass eClass) {
        // Metaclasses are matched by EClass name; for example, the Usage EClass finds the
        // metamodel type named Usage.
        return UmlProfiles.findUmlClass(model, eClass.getName());
    }

    /**
     * Creates the Java profile.
     * 
     * @param rset
     *            a resource set for loading referenced meta-model and primitive
     *            types
     * @return the Java profile
     */
    public static Profile createJavaProfile(org.eclipse.emf.ecore.resource.ResourceSet rset) {
        Profile profile = UMLFactory.eINSTANCE.createProfile();
        profile.setName("JavaProfile");

        Model metamodel = importMetamodel(rset, profile);
        // The UML primitive types library supplies the Integer and String types used for the
        // attributes below.
        Model javaPrimitives = importPrimitiveTypes(rset, profile);

        Stereotype stereotype;
        Property property;

        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("MultidimensionalArray");
        profile.getOwnedMembers().add(stereotype);

        // MultidimensionalArray carries a dimension attribute of type Integer and extends
        // Parameter, Property and Operation.
        property = UMLFactory.eINSTANCE.createProperty();
        property.setName("dimension");
        property.setType(javaPrimitives.getOwnedType("Integer"));
        stereotype.getOwnedAttributes().add(property);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getParameter()), false);
        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);
        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);

        // Transient, Native, Volatile and Deprecated each extend Property, Operation and Type.
        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("Transient");
        profile.getOwnedMembers().add(stereotype);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);
        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getType()), false);

        // JavaType holds a String value and extends Property only.
        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("JavaType");
        profile.getOwnedMembers().add(stereotype);

        property = UMLFactory.eINSTANCE.createProperty();
        property.setName("value");
        property.setType(javaPrimitives.getOwnedType("String"));
        stereotype.getOwnedAttributes().add(property);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);

        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("Native");
        profile.getOwnedMembers().add(stereotype);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);
        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getType()), false);

        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("Volatile");
        profile.getOwnedMembers().add(stereotype);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);
        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getType()), false);

        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("Deprecated");
        profile.getOwnedMembers().add(stereotype);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getType()), false);

        // UserDefined and AutoDetected extend Element, so they can be applied to any UML element.
        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("UserDefined");
        profile.getOwnedMembers().add(stereotype);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getElement()), false);

        stereotype = UMLFactory.eINSTANCE.createStereotype();
        stereotype.setName("AutoDetected");
        profile.getOwnedMembers().add(stereotype);

        stereotype.createExtension(findMetaclass(metamodel, UMLPackage.eINSTANCE.getElement()), false);

        // As in createUsageProfile, define comes after every stereotype and extension has been
        // added.
        profile.define();
        return profile;
    }

}
