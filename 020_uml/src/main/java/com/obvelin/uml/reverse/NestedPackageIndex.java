/*
 * Indexes a project's packages and profiles as a tree. rebuild in the base class hands each plain
 * package and each profile to the hooks here, which register it with PackageNode under its
 * complete name and the project's model separator. The maps hold PackageNode entries rather than
 * packages. Every query therefore calls ensureLoaded and then unwraps nodes or asks PackageNode
 * for the top-level or child packages of a complete name.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.core.PackageNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class NestedPackageIndex extends PackageIndex
{

    final ModelResourceManager owner;

    NestedPackageIndex(ModelResourceManager resourceManager)
    {
        super(resourceManager);
        owner = resourceManager;
    }

    @Override
    protected void indexPackage(org.eclipse.uml2.uml.Package pkg)
    {
        String qn = owner.projectContext.getPackageCompleteName(pkg);
        // PackageNode decides what the map holds for this name; later queries cast the map's
        // values to PackageNode.
        PackageNode.registerPackage(pkg, qn, owner.projectContext.getModelSeparator(), packagesByName);
    }

    @Override
    protected void indexProfile(org.eclipse.uml2.uml.Package pkg)
    {
        String qn = owner.projectContext.getPackageCompleteName(pkg);
        PackageNode.registerPackage(pkg, qn, owner.projectContext.getModelSeparator(), profilesByName);
    }

    @Override
    public Collection getSubPackages(org.eclipse.uml2.uml.Package parent, boolean includeProfiles)
    {
        ensureLoaded();
        // Children are found by the parent's complete name. Profiles are appended to a copy so
        // that the collection PackageNode returns is not changed.
        Collection children = PackageNode.childPackagesOf(parent,
                owner.projectContext.getPackageCompleteName(parent), packagesByName);
        if (includeProfiles)
        {
            children = new ArrayList(children);
            children.addAll(PackageNode.childPackagesOf(parent,
                    owner.projectContext.getPackageCompleteName(parent), profilesByName));
        }
        return children;
    }

    @Override
    public void collectNestedPackages(org.eclipse.uml2.uml.Package parent, Collection packages)
    {
        // Adds descendants depth first, each child before its own children. A parent with no node
        // in the package map adds nothing, and profiles are not searched.
        ensureLoaded();
        String qn = owner.projectContext.getPackageCompleteName(parent);
        PackageNode p = (PackageNode) packagesByName.get(qn);
        if (p != null)
        {
            Collection children = p.getChildPackages();
            for (Iterator i = children.iterator(); i.hasNext();)
            {
                org.eclipse.uml2.uml.Package pk = (org.eclipse.uml2.uml.Package) i.next();
                if (pk != null)
                {
                    packages.add(pk);
                }
                this.collectNestedPackages(pk, packages);
            }
        }
    }

    @Override
    public Collection getAllPackages(boolean includeProfiles)
    {
        ensureLoaded();
        Collection packages = PackageNode.collectTopLevelPackages(packagesByName);
        if (includeProfiles)
        {
            packages = new ArrayList(packages);
            packages.addAll(PackageNode.collectTopLevelPackages(profilesByName));
        }
        return packages;
    }

    @Override
    public org.eclipse.uml2.uml.Package lookupPackage(String qualifiedName)
    {
        this.ensureLoaded();
        PackageNode pn = (PackageNode) packagesByName.get(qualifiedName);
        if (pn != null)
        {
            // A name with no node gives null; otherwise the node's package is returned.
            return pn.getPackage();
        }
        return null;
    }

    @Override
    public Collection getPackages()
    {
        ensureLoaded();
        Collection packages = new ArrayList();
        for (Iterator i = packagesByName.values().iterator(); i.hasNext();)
        {
            PackageNode n = (PackageNode) i.next();
            org.eclipse.uml2.uml.Package pk = n.getPackage();
            // Nodes without a package are skipped, so only actual packages are returned.
            if (pk != null)
            {
                packages.add(pk);
            }
        }
        return packages;
    }

}
