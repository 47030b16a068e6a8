/*
 * Builds a package tree from a flat map of complete package name to node, deriving each node's
 * parent by cutting the name at its last separator. registerPackage fills the map and creates
 * placeholder nodes for parents not yet seen, so packages can arrive in any order. A placeholder
 * keeps a null modelPackage until its own package is registered. getChildPackages and
 * getRootPackages then read the finished map.
 */
package com.obvelin.uml.depanalysis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class PackageTreeNode {

    public PackageTreeNode parent;

    public org.eclipse.uml2.uml.Package modelPackage;

    /**
     * Holds the child Package objects, not their nodes. It is the shared empty list until
     * addSubPackage first swaps in an ArrayList.
     */
    public Collection subPackages = Collections.EMPTY_LIST;


    public void addSubPackage(org.eclipse.uml2.uml.Package newPackage) {
        if (subPackages == Collections.EMPTY_LIST) {
            subPackages = new ArrayList();
        }
        subPackages.add(newPackage);
    }



    public org.eclipse.uml2.uml.Package getModelPackage() {
        return modelPackage;
    }

    public void setModelPackage(org.eclipse.uml2.uml.Package modelPackage) {
        this.modelPackage = modelPackage;
    }

    public Collection getSubPackages() {
        return subPackages;
    }

    public PackageTreeNode getParent() {
        return parent;
    }

    public void setParent(PackageTreeNode parent) {
        this.parent = parent;
    }

    /**
     * Example with separator "::" and name "a::b::c": parentPath is "a::b", the node for "a::b::c"
     * gets the package, and the node for "a::b" (created empty if absent) lists it as a child. A
     * name without the separator gets no parent and becomes a root. Registering the same name
     * twice adds the package to the parent's child list twice.
     */
    public static void registerPackage(
    		org.eclipse.uml2.uml.Package modelPackage,
            String packageCompleteName,
            String modelSeparator,
            HashMap indexByFullPath) {

        String parentPath = null;
        int separatorPos = packageCompleteName.lastIndexOf(modelSeparator);
        if (separatorPos != -1) {
            parentPath = packageCompleteName.substring(0, separatorPos);
        }

        // add self first
        PackageTreeNode selfNode = (PackageTreeNode) indexByFullPath
                .get(packageCompleteName);
        if (selfNode == null) {
            selfNode = new PackageTreeNode();
            indexByFullPath.put(packageCompleteName, selfNode);
        }
        selfNode.setModelPackage(modelPackage);

        // add parent
        if (parentPath != null) {
            // get parent
            PackageTreeNode parentNode = (PackageTreeNode) indexByFullPath
                    .get(parentPath);
            if (parentNode == null) {
                parentNode = new PackageTreeNode();
                indexByFullPath.put(parentPath, parentNode);
            }

            // add self
            parentNode.addSubPackage(modelPackage);
            selfNode.setParent(parentNode);
        }
    }

    /**
     * The parent argument is not read; lookup is by path only. Returns the node's own child list,
     * or an empty list for an unknown path.
     */
    public static Collection getChildPackages(
    		org.eclipse.uml2.uml.Package parent,
            String parentPath,
            HashMap indexByPath) {

        PackageTreeNode node = (PackageTreeNode) indexByPath.get(parentPath);
        if (node != null) {
            return node.getSubPackages();
        }

        return Collections.EMPTY_LIST;
    }

    /**
     * Only nodes with no parent and a real package count, so placeholder nodes are skipped. Order
     * follows HashMap iteration.
     */
    public static Collection getRootPackages(HashMap indexByPath) {
        Collection result = new ArrayList();

        Iterator i = indexByPath.values().iterator();
        while (i.hasNext()) {
            PackageTreeNode node = (PackageTreeNode) i.next();
            if (node.getParent() == null && node.getModelPackage() != null) {
                result.add(node.getModelPackage());
            }
        }
        return result;
    }
}
