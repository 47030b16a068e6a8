/*
 * Keeps a flat index of a project's UML packages and profiles. rebuild in the base class hands
 * each plain package and each profile to the two hooks here, which store it under its complete
 * name from the project context. Nothing is nested, so sub-package queries return nothing. Each
 * lookup or listing first calls ensureLoaded, so a cleared index is rebuilt from the resource set.
 */
package com.obvelin.uml.reverse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

class FlatPackageIndex extends PackageIndex
{

    final ModelResourceManager owner;

    FlatPackageIndex(ModelResourceManager resourceManager)
    {
        super(resourceManager);
        owner = resourceManager;
    }

    @Override
    protected void indexPackage(org.eclipse.uml2.uml.Package pkg)
    {
        String qn = owner.projectContext.getPackageCompleteName(pkg);
        // When two packages share a complete name, only the one indexed last is kept.
        packagesByName.put(qn, pkg);
    }

    @Override
    protected void indexProfile(org.eclipse.uml2.uml.Package pkg)
    {
        String qn = owner.projectContext.getPackageCompleteName(pkg);
        profilesByName.put(qn, pkg);
    }

    @Override
    public Collection getSubPackages(org.eclipse.uml2.uml.Package parent, boolean includeProfiles)
    {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void collectNestedPackages(org.eclipse.uml2.uml.Package parent, Collection packages)
    {
    }

    @Override
    public Collection getAllPackages(boolean includeProfiles)
    {
        ensureLoaded();
        Collection packages = packagesByName.values();
        if (includeProfiles)
        {
            // Profiles go into a new list because the map's values view does not accept additions.
            packages = new ArrayList(packages);
            packages.addAll(profilesByName.values());
        }
        return packages;
    }

    @Override
    public org.eclipse.uml2.uml.Package lookupPackage(String qualifiedName)
    {
        ensureLoaded();
        return (org.eclipse.uml2.uml.Package) packagesByName.get(qualifiedName);
    }

    @Override
    public Collection getPackages()
    {
        ensureLoaded();
        return packagesByName.values();
    }

}
