package com.obvelin.uml.common.uml2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Utility class to create the unique Id for a dependency relationship.
 * 
 */
public final class DependencyIdentifier {

    /**
     * Joins source, stereotype and target. Names containing "**" make resolveSource and
     * resolveTarget split at the wrong place.
     */
    private final static String SEPARATOR = "**";

    /**
     * Creates the identifier based on the dependency information.
     * 
     * @param dependency
     *            the dependency.
     * @return the generated ID.
     */
    public static String createIdentifier(Dependency dependency) {
        // Only the first client and supplier are used. An empty list throws
        // IndexOutOfBoundsException.
        NamedElement client = dependency.getClients().get(0);
        NamedElement supplier = dependency.getSuppliers()
                .get(0);
        String stereoTypeName = getStereotypeName(dependency);
        return createIdentifier(client.getName(), stereoTypeName, supplier
                .getName());

    }

    /**
     * Creates the identifier based on the quality name of the source, stereotype of the dependency, the quality name
     * of the target.
     * 
     * @param source
     *            the quality name of the source.
     * @param dependency
     *            the dependency.
     * @param target
     *            the quality name of the target.
     * @return a collection of new generated IDs, normally contains only one ID.
     */
    public static Collection createIdentifier(Package source,
            Dependency dependency, Package target) {
        // Builds every combination. For example, 2 source packages, 1 stereotype and 3 target
        // packages give 6 IDs.
        List result = new ArrayList();
        Collection sourceNames = getPackageNames(source);
        Collection targetNames = getPackageNames(target);
        String[] stereoTypeNames = getStereotypeNames(dependency);

        for (Iterator iterator = sourceNames.iterator(); iterator.hasNext();) {
            String sourceName = (String) iterator.next();
            for (int i = 0; i < stereoTypeNames.length; i++) {
                String stereoTypeName = stereoTypeNames[i];
                for (Iterator iterator1 = targetNames.iterator(); iterator1
                        .hasNext();) {
                    String targetName = (String) iterator1.next();
                    result.add(createIdentifier(sourceName, stereoTypeName,
                            targetName));
                }
            }
        }
        return result;
    }

    private static String[] getStereotypeNames(Dependency dependency) {
        List result = new ArrayList();
        // A MergedDependency gives one stereotype name per contained dependency; duplicate names
        // are kept.
        if (dependency instanceof MergedDependency) {
            for (Iterator iterator = ((MergedDependency) dependency)
                    .getDependencies().iterator(); iterator.hasNext();) {
                Dependency element = (Dependency) iterator.next();
                result.add(getStereotypeName(element));
            }
        }
        else {
            result.add(getStereotypeName(dependency));
        }
        return (String[]) result.toArray(new String[0]);
    }

    private static String getStereotypeName(Dependency dependency) {
        // Stays empty when no stereotype is applied. With several stereotypes, only the last
        // qualified name in iteration order is kept.
        String name = "";
        for (Iterator iterator = dependency.getAppliedStereotypes().iterator(); iterator
                .hasNext();) {
            Stereotype stereoType = (Stereotype) iterator.next();
            name = stereoType.getQualifiedName();
        }
        return name;
    }

    private static Collection getPackageNames(Package source) {
        List result = new ArrayList();
        // A MergedPackage expands to the simple names of its packages.
        if (source instanceof MergedPackage) {
            for (Iterator iterator = ((MergedPackage) source).getPackages()
                    .iterator(); iterator.hasNext();) {
                Package element = (Package) iterator.next();
                result.add(element.getName());
            }
            return result;
        }
        result.add(source.getName());
        return result;
    }

    /**
     * Creates the ID for the dependency based on the source quality name and the supplier of the dependency.
     * 
     * @param source
     * @param dependency
     */
    public static String createIdentifier(String source, Dependency dependency) {
        NamedElement supplier = dependency.getSuppliers()
                .get(0);
        return createIdentifier(source, getStereotypeName(dependency),
                supplier.getName());

    }

    /**
     * Creates the ID for the dependency based on the source dependency, quality name of the destination.
     * 
     * @param dependency
     * @param target
     */
    public static String createIdentifier(Dependency dependency, String target) {
        NamedElement client = dependency.getClients().get(0);
        String stereoTypeName = getStereotypeName(dependency);

        return createIdentifier(client.getName(), stereoTypeName, target);
    }

    /**
     * Creates ID for the dependent relationship from the source to the target based on the stereo type name.
     * 
     * @param source
     *            the quality name of the source.
     * @param stereotypeName
     *            the qualified name of the stereotype, in case of null/empty
     *            one is specified.
     * @param target
     *            the quality name of the target.
     * @return the new identifier of the dependency.
     */
    public static String createIdentifier(String source, String stereotypeName,
            String target) {
        // For example, ("a", "S", "b") gives "a**S**b", and an empty stereotype gives "a****b".
        return source + SEPARATOR + stereotypeName + SEPARATOR + target;
    }

    /**
     * Resolves the source part of the dependency ID.
     * 
     * @param id
     *            the ID.
     * @return source part, null if no source part can be found.
     */
    public static String resolveSource(String id) {
        // The first separator is used, so the source ends at the first "**". "a****b" gives "a".
        int separatorIndex = id.indexOf(SEPARATOR);
        if (separatorIndex == -1) {
            return null;
        }
        return id.substring(0, separatorIndex);
    }

    /**
     * Resolves the target part of the dependency ID.
     * 
     * @param id
     *            the ID.
     * @return target part, null if no target part can be found.
     */
    public static String resolveTarget(String id) {
        // The last separator is used, so "a****b" still gives "b" when the stereotype is empty.
        int separatorIndex = id.lastIndexOf(SEPARATOR);
        if (separatorIndex == -1) {
            return null;
        }
        return id.substring(separatorIndex + SEPARATOR.length());
    }

}
