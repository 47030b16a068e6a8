/*
 * Builds and serves a type-hierarchy tree for one Java package, taken across every package
 * fragment root in its project that holds a non-empty package of the same name. The constructor
 * calls populate. populate makes one ScopeTarget node per accepted type in the shared nodes map,
 * seed types first, then links each node under the nodes of its direct supertypes. rootTypes picks
 * the collected types that have no named supertype in the set. hierarchyOfAll and hierarchyOf
 * build trees from those roots, the second pruned to a selection. getChildren answers a tree
 * viewer from the same map.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class PackageHierarchyContentProvider extends AbstractTreeContentProvider {

    /**
     * Only this package's name is used: the name is looked up in every root of the project.
     */
    public IPackageFragment fragment;

    /**
     * Set only when no monitor is passed in; a non-null value makes populate open the dialog and
     * later close it.
     */
    private ProgressMonitorDialog progressDialog;

    private final IProgressMonitor progressMonitor;

    /**
     * Elements are cast to IType. Seeds are added before the package's types, so a type's first
     * node is the one kept.
     */
    public Collection seedTypes;

    /**
     * Maps each IType to its ScopeTarget. It is filled in the constructor and then read by
     * getChildren and the hierarchy builders.
     */
    public HashMap nodes = new HashMap();

    /**
     * Unlike the other collection paths, this passes false to collectTypes and does not filter
     * with isRootJavaType. Duplicates collapse in the set.
     */
    public static Object[] rootTypeArray(IPackageFragment fragment) {
        HashSet allTypes = new HashSet();
        JavaModelUtil2.collectTypes(fragment.getJavaProject(), fragment
                .getElementName(), allTypes, false);
        return allTypes.toArray();
    }

    public PackageHierarchyContentProvider(IPackageFragment fragment, IProgressMonitor monitor) {
        this(fragment, Collections.EMPTY_LIST, monitor);
    }

    public PackageHierarchyContentProvider(IPackageFragment fragment, Collection seedTypes, IProgressMonitor monitor) {
        this.fragment = fragment;
        this.seedTypes = seedTypes;
        // Without a caller's monitor, a progress dialog on the active shell supplies one.
        this.progressMonitor = monitor != null ? monitor : 
            (progressDialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell()))
                    .getProgressMonitor();
        // Because populate runs here, all the supertype-hierarchy queries run on the constructing
        // thread before the provider can be used.
        populate(nodes);
    }

    public void populate(HashMap nodes) {
        try {
            if (progressDialog != null) {
                progressDialog.open();
            }
            for (Iterator iter = seedTypes.iterator(); iter.hasNext();) {
                IType type = (IType) iter.next();
                // The containsKey guard gives each type a single node even when it is both a seed
                // and found in a fragment.
                if (!nodes.containsKey(type) && JavaModelUtil2.isRootJavaType(type)) {
                    nodes.put(type, new ScopeTarget(type));
                }
            }
            IPackageFragmentRoot[] roots = fragment.getJavaProject()
                    .getAllPackageFragmentRoots();
            String name = JavaModelUtil2.getElementName(fragment);
            // The same package name can exist in several roots; each root that exists and has
            // children contributes its types.
            for (int i = 0; i < roots.length; i++) {
                IPackageFragment childPackage = (roots[i]
                        .getPackageFragment(name));
                if (childPackage.exists() && childPackage.getChildren().length > 0) {
                    addFragmentTypes(childPackage, nodes);
                }
            }
            // The total work equals the node count, with one unit reported per type below.
            progressMonitor.beginTask(Messages.getString(615),//$NON-NLS-1$
                    nodes.size());
            for (Iterator iter = nodes.keySet().iterator(); iter.hasNext();) {
                IType type =  (IType) iter.next();
                progressMonitor.subTask(type.getElementName());
                // A supertype hierarchy is built for every type, so the cost grows with the type
                // count. getSupertypes returns direct supertypes only, so a type hangs directly
                // under its immediate superclass and interfaces, and appears under each one
                // present in the map.
                IType[] superTypes = type.newSupertypeHierarchy(null).getSupertypes(type);
                ScopeTarget typeNode = (ScopeTarget) nodes.get(type);
                for (int sti = 0; sti < superTypes.length; sti++) {
                    ScopeTarget superTypeNode = (ScopeTarget) nodes
                            .get(superTypes[sti]);
                    // Supertypes outside the map are skipped, which leaves such types as top-level
                    // nodes in the tree.
                    if (superTypeNode != null) {
                        superTypeNode.addChild(typeNode);
                    }
                }
                progressMonitor.worked(1);
            }

        } catch (Exception e) {
            // Any failure, including a cast or a hierarchy query, is logged and leaves the map
            // partly linked; construction still finishes.
            PluginLog.logException(e);
        } finally {
            // done and close apply only to this provider's own dialog; a monitor supplied by the
            // caller is not marked done here.
            if (progressDialog != null) {
                progressMonitor.done();
                progressDialog.close();
            }
        }
    }

    /**
     * Uses the same first-wins rule and root-type filter as the seed loop in populate.
     */
    private void addFragmentTypes(IPackageFragment pkg, HashMap nodes)
            throws JavaModelException {
        ArrayList allTypes = new ArrayList();
        JavaModelUtil2.collectTypes(pkg.getJavaProject(),
                pkg.getElementName(), allTypes, true);
        for (Iterator iter = allTypes.iterator(); iter.hasNext();) {
            IType type = (IType) iter.next();
            if (!nodes.containsKey(type) && JavaModelUtil2.isRootJavaType(type)) {
                nodes.put(type, new ScopeTarget(type));
            }
        }
    }

    /**
     * Root types without a node are skipped, which can happen because rootTypes gathers candidates
     * by a different path than populate.
     */
    public ScopeTarget hierarchyOfAll() {
        ScopeTarget root = new ScopeTarget();
        for (Iterator iter = rootTypes().iterator(); iter.hasNext();) {
            ScopeTarget typeNode = (ScopeTarget)nodes.get(iter.next());
            if (typeNode != null) {
                root.addChild(typeNode);
            }
        }
        return root;
    }

    /**
     * Builds new nodes instead of editing the map. A root type outside the selection drops its
     * whole subtree: with A a root and B its subtype, a selection of {B} yields an empty root.
     */
    public ScopeTarget hierarchyOf(Collection selection) {
        ScopeTarget root = new ScopeTarget();
        for (Iterator iter = rootTypes().iterator(); iter.hasNext();) {
            ScopeTarget typeNode = (ScopeTarget) nodes.get(iter.next());
            if (typeNode != null && selection.contains(typeNode.getType())) {
                ScopeTarget filteredRoot = new ScopeTarget(typeNode.getType());
                addSubtypes(typeNode, filteredRoot, selection);
                root.addChild(filteredRoot);
            }
        }
        return root;
    }

    /**
     * Recursive: a subtype is kept only if it is selected and every ancestor on its path was kept.
     * The recursion goes as deep as the hierarchy.
     */
    public void addSubtypes(ScopeTarget typeNode, ScopeTarget filteredRoot,
            Collection selection) {

        for (Iterator subTypes = typeNode.getChildren().iterator(); subTypes.hasNext();) {
            ScopeTarget subType = (ScopeTarget) subTypes.next();
            if (subType != null && selection.contains(subType.getType())) {
                ScopeTarget filteredType = new ScopeTarget(subType.getType());
                addSubtypes(subType, filteredType, selection);
                filteredRoot.addChild(filteredType);
            }
        }
    }

    /**
     * Uses the parameter's package name rather than the field, and never touches the nodes map.
     */
    public List rootTypesOf(IPackageFragment fragment) {
        ArrayList classes = new ArrayList();
        HashSet allTypes = new HashSet();
        for (Iterator iter = seedTypes.iterator(); iter.hasNext();) {
            IType type = (IType) iter.next();
            if (!allTypes.contains(type) && JavaModelUtil2.isRootJavaType(type)) {
                allTypes.add(type);
            }
        }
        ArrayList fragmentTypes = new ArrayList();
        JavaModelUtil2.collectTypes(fragment.getJavaProject(),
                fragment.getElementName(), fragmentTypes, true);
        for (Iterator iter = fragmentTypes.iterator(); iter.hasNext();) {
            IType type = (IType) iter.next();
            if (!allTypes.contains(type) && JavaModelUtil2.isRootJavaType(type)) {
                allTypes.add(type);
            }
        }
        for (Iterator iter = allTypes.iterator(); iter.hasNext();) {
            IType type = (IType) iter.next();
            if (!hasNamedSupertypeIn(allTypes, type)) {
                classes.add(type);
            }
        }
        return classes;
    }

    /**
     * Rebuilds the candidate set on every call from the seeds plus the top-level types of
     * compilation units and class files in each matching root. It then keeps the types with no
     * named supertype in that set. For example, with A extending B and both collected, only B is
     * returned, provided B is named.
     */
    public List rootTypes() {
        ArrayList classes = new ArrayList();

        try {
            HashSet allTypes = new HashSet();
            for (Iterator iter = seedTypes.iterator(); iter.hasNext();) {
                IType type = (IType) iter.next();
                if (!allTypes.contains(type) && JavaModelUtil2.isRootJavaType(type)) {
                    allTypes.add(type);
                }
            }
            IPackageFragmentRoot[] roots = fragment.getJavaProject()
                    .getAllPackageFragmentRoots();
            String name = JavaModelUtil2.getElementName(fragment);
            for (int i = 0; i < roots.length; i++) {
                IPackageFragment childPackage = (roots[i]
                        .getPackageFragment(name));
                if (childPackage.exists() && 
                        childPackage.getChildren().length > 0) {
                    ICompilationUnit[] units = childPackage.getCompilationUnits();
                    for (int k = 0; k < units.length; k++) {
                        IType allUnitTypes[] = units[k].getTypes();
                        for (int l = 0; l < allUnitTypes.length; l++) {
                            IType type = allUnitTypes[l];
                            if (!allTypes.contains(type) && JavaModelUtil2.isRootJavaType(type)) {
                                allTypes.add(allUnitTypes[l]);
                            }
                        }
                    }
                    IClassFile[] classFiles = childPackage.getClassFiles();
                    for (int k = 0; k < classFiles.length; k++) {
                        IType type = classFiles[k].getType();
                        if (!allTypes.contains(type) && JavaModelUtil2.isRootJavaType(type)) {
                            allTypes.add(type);
                        }
                    }
                }
            }
            for (Iterator iter = allTypes.iterator(); iter.hasNext();) {
                IType type = (IType) iter.next();
                if (!hasNamedSupertypeIn(allTypes, type)) {
                    classes.add(type);
                }
            }
        } catch (JavaModelException e) {
            // A model failure while collecting happens before any roots are added, so the caller
            // gets an empty list.
            PluginLog.logException(e);
        }
        return classes;
    }

    /**
     * Parents are not tracked, so the tree cannot reveal an element by walking upward.
     */
    public Object getParent(Object element) {
        return null;
    }

    public Object[] getChildren(Object parentElement) {
        try {
            ArrayList classes = new ArrayList();
            if (parentElement instanceof IPackageFragment) {
                // Returns before the sort below, so package roots keep rootTypes order rather than
                // comparator order.
                return rootTypes().toArray();
            } else if (parentElement instanceof IPackageFragmentRoot) {
                IPackageFragmentRoot parentRoot = (IPackageFragmentRoot) parentElement;
                HashSet pkgs = new HashSet();

                IJavaElement[] pkgFragments = parentRoot.getChildren();
                for (int i = 0; i < pkgFragments.length; i++) {
                    if (pkgFragments[i] instanceof IPackageFragment) {
                        pkgs.add(pkgFragments[i]);
                    }
                }
                return pkgs.toArray();
            } else if (parentElement instanceof IType) {
                IType parentType = (IType) parentElement;

                // Types with no node, such as types outside this package, report no children.
                ScopeTarget typeNode = (ScopeTarget) nodes.get(parentType);
                if (typeNode != null) {
                    for (Iterator iter = typeNode.getChildren().iterator(); iter
                            .hasNext();) {
                        classes.add(((ScopeTarget) iter.next()).getType());
                    }
                }
            }
            Object[] result = classes.toArray();
            // Only the subtype branch reaches this point with entries; any other element gets an
            // empty sorted array.
            Arrays.sort(result, JavaElementComparator.INSTANCE);
            return result;
        } catch (JavaModelException e) {
            PluginLog.logException(e);
        }
        // Failures fall back to the shared empty array.
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
    }

    /**
     * Looks at all transitive supertypes, unlike populate, which uses only direct ones. Only
     * supertypes accepted by isNamedJavaType count. A failed hierarchy query is treated as having
     * none, so that type becomes a root.
     */
    public boolean hasNamedSupertypeIn(HashSet allTypes, IType type) {
        try {
            ITypeHierarchy hierarchy = (type.newSupertypeHierarchy(null));
            IType[] supertypes = hierarchy.getAllSupertypes(type);
            for (int i = 0; i < supertypes.length; i++) {
                if (allTypes.contains(supertypes[i])
                        && JavaModelUtil2.isNamedJavaType(supertypes[i]))
                    return true;
            }
        } catch (JavaModelException e) {
        }
        return false;
    }
}
