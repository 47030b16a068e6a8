/*
 * Indexes the UML packages and profiles found in one project's loaded models, leaving storage and
 * queries to subclasses. rebuild walks the manager's resource set, keeps only resources under the
 * project's platform resource path, and passes each package to addPackage and each profile to
 * addProfile, which fill the two maps. Subclass queries call ensureBuilt first, so the index is
 * built on first use after construction or invalidate. The manager's resource set must already be
 * loaded, because rebuild reads it without a null check.
 */
package com.obvelin.uml.license;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLPackage;

public abstract class PackageIndex {

  /**
   * Null means "not built": isBuilt and invalidate use only this map as the flag, and rebuild
   * re-creates both maps together when it is null.
   */
  public HashMap packagesByName;
  public HashMap profilesByName;
  public final ProjectModelManager manager;

  public PackageIndex(ProjectModelManager manager) {
    this.manager = manager;
    this.packagesByName = null;
    this.profilesByName = null;
  }

  public void rebuild() {
    if (packagesByName == null) {
      packagesByName = new HashMap();
      profilesByName = new HashMap();
    } else {
      packagesByName.clear();
      profilesByName.clear();
    }
    EClass packageClass = UMLPackage.eINSTANCE.getPackage();
    EClass profileClass = UMLPackage.eINSTANCE.getProfile();
    String prefix = manager.getBridge().getSystem().getPlatformResource() + "/"
        + manager.getProject().getName() + "/";

    TreeIterator i = ProjectModelManager.resourceSetOf(manager).getAllContents();

    while (i.hasNext()) {
      Object obj = i.next();
      // A resource outside the project prefix is pruned along with all its contents; for project
      // "p", only URIs that start with the platform resource string plus "/p/" are walked.
      if (obj instanceof Resource
          && !((Resource) obj).getURI().toString().startsWith(prefix)) {
        i.prune();
        continue;
      }

      if (obj instanceof Package) {
        Package p = (Package) obj;

        // The eClass must match exactly, so Models and other Package subclasses are not added.
        // Their contents are still walked because they pass the instanceof check above.
        if (p.eClass() == packageClass)
          addPackage(p);
        else {
          if (p.eClass() == profileClass)
            addProfile(p);
        }

      } else {
        // Every other non-package element is pruned, which keeps the walk to resources and nested
        // packages.
        if (!(obj instanceof Resource))
          i.prune();
      }
    }

  }

  public boolean isBuilt() {
    return packagesByName != null;
  }

  public void ensureBuilt() {
    if (!isBuilt())
      rebuild();
  }

  public void invalidate() {
    packagesByName = null;
  }

  public abstract void addPackage(Package p);

  public abstract void addProfile(Package p);

  public abstract Collection getSubPackages(Package root, boolean profiles);

  public abstract void collectSubPackages(Package root, Collection subpackages);

  public abstract Collection getAllPackages(boolean profiles);

  public abstract Package findPackage(String name);

  public abstract Collection listPackages();

}
