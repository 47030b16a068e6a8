/*
 * Base class for the package indexes. It holds a package map and a profile map that stay null
 * until first use and are filled from the manager's resource set. rebuild walks the set, skipping
 * resources outside the current project and elements that are not packages, and hands each plain
 * Package and each Profile to the subclass hooks indexPackage and indexProfile, which choose key
 * and value. ensureLoaded rebuilds only while packagesByName is null, and clear sets it back to
 * null, so the first query after a clear rebuilds both maps.
 */
package com.obvelin.uml.reverse;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.UMLPackage;

abstract class PackageIndex
{

    /**
     * Null until rebuild runs, and null again after clear; isLoaded looks only at this map.
     */
    protected HashMap packagesByName;

    protected HashMap profilesByName;

    /**
     * Supplies the resource set, project name and bridge that rebuild reads.
     */
    final ModelResourceManager manager;

    PackageIndex(ModelResourceManager owner)
    {
        this.manager = owner;
        this.packagesByName = null;
        this.profilesByName = null;
    }

    public void rebuild()
    {
        // Reads manager.resourceSet directly, so the set must be built before any index query.
        // Existing maps are emptied and reused; otherwise both are created.
        if (packagesByName == null)
        {
            packagesByName = new HashMap();
            profilesByName = new HashMap();
        }
        else
        {
            packagesByName.clear();
            profilesByName.clear();
        }

        EClass packageClass = UMLPackage.eINSTANCE.getPackage();
        EClass profileClass = UMLPackage.eINSTANCE.getProfile();

        // only resources of the current project are indexed
        String prefix = manager.getBridge().getSystem().getPlatformResource() + "/"
                + manager.getProject().getName() + "/";
        TreeIterator iter = manager.resourceSet.getAllContents();
        while (iter.hasNext())
        {
            Object next = iter.next();
            if (next instanceof Resource)
            {
                Resource resource = (Resource) next;
                if (!resource.getURI().toString().startsWith(prefix))
                {
                    // Skips the whole content of a resource from another project.
                    iter.prune();
                    continue;
                }
            }
            if (next instanceof org.eclipse.uml2.uml.Package)
            {
                org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) next;
                // The exact EClass test indexes only plain packages and profiles. A Model root is
                // not itself indexed, but its contents are still walked, so its packages are.
                if (pkg.eClass() == packageClass)
                    indexPackage(pkg);
                else if (pkg.eClass() == profileClass)
                    indexProfile(pkg);
            }
            else if (!(next instanceof Resource))
            {
                // Other elements are pruned, so packages owned by anything but a package or a
                // resource are never reached.
                iter.prune();
                continue;
            }
        }
    }

    public boolean isLoaded()
    {
        if (packagesByName != null)
            return true;

        return false;
    }

    public void ensureLoaded()
    {
        if (!isLoaded())
            rebuild();
    }

    public void clear()
    {
        // Only the package map is dropped. That alone makes isLoaded false, and the next rebuild
        // replaces the profile map as well.
        packagesByName = null;
    }

    abstract void indexPackage(org.eclipse.uml2.uml.Package pkg);

    abstract void indexProfile(org.eclipse.uml2.uml.Package pkg);

    public abstract Collection getSubPackages(org.eclipse.uml2.uml.Package parent, boolean includeProfiles);

    public abstract void collectNestedPackages(org.eclipse.uml2.uml.Package parent, Collection packages);

    public abstract Collection getAllPackages(boolean includeProfiles);

    public abstract org.eclipse.uml2.uml.Package lookupPackage(String qualifiedName);

    public abstract Collection getPackages();

}
