/*
 * Builds a package tree inside a map keyed by fully qualified name, so packages can be listed by
 * parent or as roots. registerPackage takes the parent's name from the text before the last
 * separator, creates a placeholder node for a parent not yet registered, and links the child to
 * it. getChildPackages and getRootPackages then read that same map. Each node holds its package,
 * its parent node and its child packages.
 */
package com.obvelin.uml.license;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.uml2.uml.Package;

public class PackageNode {

  public PackageNode parent;
  public Package packageElement;
  /**
   * Starts as the shared immutable empty list, and addChild replaces it with an ArrayList on the
   * first add, so children must only be added through addChild.
   */
  public Collection children = Collections.EMPTY_LIST;

  public void addChild(Package p) {
    if (children == Collections.EMPTY_LIST)
      children = new ArrayList();

    children.add(p);
  }

  public Package getPackage() {
    return packageElement;
  }

  public void setPackage(Package element) {
    packageElement = element;
  }

  public Collection getChildren() {
    return children;
  }

  public PackageNode getParent() {
    return parent;
  }

  public void setParent(PackageNode node) {
    parent = node;

  }

  /**
   * Example: fqn "a::b::c" with separator "::" gives parent "a::b"; a name with no separator gets
   * no parent. A placeholder parent created here is not linked to its own parent, and registering
   * the same fqn twice adds p to the parent's children twice.
   */
  public static void registerPackage(Package p, String fqn, String separator,
      HashMap packages) {
    String parentFqn = null;
    int index = fqn.lastIndexOf(separator);

    if (index != -1) {
      parentFqn = fqn.substring(0, index);
    }

    PackageNode node = (PackageNode) packages.get(fqn);
    if (node == null) {
      node = new PackageNode();
      packages.put(fqn, node);
    }

    node.setPackage(p);

    if (parentFqn != null) {
      PackageNode parent = (PackageNode) packages.get(parentFqn);
      if (parent == null) {
        parent = new PackageNode();
        packages.put(parentFqn, parent);
      }

      parent.addChild(p);
      node.setParent(parent);
    }
  }

  /**
   * The lookup uses only fqn, not the parent argument; an unknown name yields the shared empty
   * list.
   */
  public static Collection getChildPackages(Package parent, String fqn,
      HashMap packages) {
    PackageNode node = (PackageNode) packages.get(fqn);

    if (node != null)
      return node.getChildren();

    return Collections.EMPTY_LIST;
  }

  public static Collection getRootPackages(HashMap packages) {
    Collection answer = new ArrayList();
    Collection values = packages.values();

    for (Iterator i = values.iterator(); i.hasNext();) {
      PackageNode node = (PackageNode) i.next();

      // Placeholder nodes have no package and are left out. A package whose parent exists only as
      // a placeholder is not a root either, because its parent field is set.
      if (node.getParent() == null && node.getPackage() != null)
        answer.add(node.getPackage());
    }

    return answer;
  }

}
