/*
 * Gathers package names from a project's Java model and resolves configuration patterns against
 * them. Source and binary fragment roots are scanned separately into sorted name lists, and
 * getAllPackages joins the two. A pattern ending in .* is expanded through a parent-to-children
 * hierarchy built from those names. Queries about which meta package or set owns a package, or
 * which packages are still unused, all go through that expansion.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ProjectPackages {
    
    /**
     * Returns all the packages from this project's <code>src</code> folders.
     * @param project the current project
     * @return a non-null list of <code>String</code> representing the packages
     */
    public static List getSourcePackages(IProject project) {
        List res = new ArrayList();
        IJavaProject javaProject = JavaCore.create(project);
        try {
            IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
            for (int i = 0; i < roots.length; i++) {
                IPackageFragmentRoot root = roots[i];
                if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
                    addPackageNames(res, root);
                }
            }
        } catch (JavaModelException e) {
            // On a Java model failure, the partial list is discarded and an immutable empty list
            // is returned.
            e.printStackTrace();
            return Collections.EMPTY_LIST;
        }
        // Natural String order, so "java.lang" sorts before "java.util".
        Collections.sort(res);
        return res;
    }

    /**
     * Returns all the packages from this project's source folders and its library folders
     * @param project the current project
     * @return a non-null list of <code>String</code> representing the packages
     */
    public static List getAllPackages(IProject project) {
        // Source names come first, then binary ones. The combined list is not sorted again, and a
        // name found in both kinds of root appears twice.
        List res = new ArrayList(getSourcePackages(project));
        res.addAll(getBinaryPackages(project));
        return res;
    }
    
    private static void addPackageNames(List res, IPackageFragmentRoot root) throws JavaModelException {
        // Keeps only package fragments that have a non-empty name and Java content, so the default
        // package and folders without Java content are left out.
        for (int j = 0; j < root.getChildren().length; j++) {
            IJavaElement element = root.getChildren()[j];
            if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
                IPackageFragment fragment = (IPackageFragment) element;
                String name = fragment.getElementName();
                if (name != null && !name.equals("")
                        && fragment.containsJavaResources()) {
                    res.add(name);
                }
            }
        }
    }
    
    /**
     * Returns all the packages from this project's library folders
     * @param project the current project
     * @return a non-null list of <code>String</code> representing the packages
     */
    public static Collection getBinaryPackages(IProject project) {
        List res = new ArrayList();
        IJavaProject javaProject = JavaCore.create(project);
        try {
            IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
            for (int i = 0; i < roots.length; i++) {
                IPackageFragmentRoot root = roots[i];
                if (root.getKind() == IPackageFragmentRoot.K_BINARY) {
                    addPackageNames(res, root);
                }
            }
        } catch (JavaModelException e) {
            e.printStackTrace();
            return Collections.EMPTY_LIST;
        }
        Collections.sort(res);
        return res;
    }

    /**
     * Returns the packages of the given project that are not used in any package element
     * of the configuration containing the given meta package
     * @param project the current project
     */
    public static Collection getAvailablePackages(MetaPackage pkg, IProject project) {
        // Works on a copy so that removeAll, which drops every occurrence of each used name, can
        // change it. The cast requires the meta package to sit directly inside a configuration.
        List all = new ArrayList(getAllPackages(project));
        MetaPackageConfiguration cf = (MetaPackageConfiguration) pkg.eContainer();
        Collection used = resolvePackages(cf, project);
        all.removeAll(used);
        return all;
    }
    
    public static Collection getElementNames(MetaPackage pkg) {
        List res = new ArrayList();
        for (Iterator it = pkg.getElements().iterator(); it.hasNext();) {
            MetaPackageElement e = (MetaPackageElement) it.next();
            res.add(e.getPattern());
        }
        return res;
    }

	/**
	 * Returns the first meta package, in configuration order, whose expanded patterns contain the
	 * name, or null if none of them does.
	 */
	public static MetaPackage findMetaPackage(IProject project, MetaPackageConfiguration cf, String packageName) {
        for (Iterator it = cf.getElements().iterator(); it.hasNext();) {
            MetaPackage pkg = (MetaPackage) it.next();
        	Collection names = getElementNames(pkg);
        	Collection expanded = expandPackages(project, names);
        	if (expanded.contains(packageName)) {
        		return pkg;
        	}
        }
        return null;
	}

	public static Collection getAllElementNames(MetaPackageConfiguration cf) {
        List res = new ArrayList();
        for (Iterator it = cf.getElements().iterator(); it.hasNext();) {
            MetaPackage pkg = (MetaPackage) it.next();
            res.addAll(getElementNames(pkg));
        }
        return res;
    }
        
    /**
     * Given a configuration and a project it will return all the packages in the project that are used in it expanding '*'
     * The result is a collection of Strings
     */
    public static Collection resolvePackages(MetaPackageConfiguration cf, IProject project) {
        // Expands the patterns of all meta packages together, so a package used by several meta
        // packages appears once in the result.
        Collection names = getAllElementNames(cf);
        return expandPackages(project, names);
    }
    
    /**
     * Given a project it will return the package hierarchy
     * A package hierarchy is represented as a map of: PACKAGE_NAME -> PACKAGE_COLLECTION
     */
    public static Map getPackageHierarchy(IProject project, boolean libraries) {
        // A null project yields an immutable empty map.
        if (project == null) {
            return Collections.EMPTY_MAP;
        }
        List all = new ArrayList();
        if (libraries) {
            all.addAll(getAllPackages(project));
        } else {
            all.addAll(getSourcePackages(project));
        }
        return buildHierarchy(all);
    }

    /**
     * Groups the names under their parents and then prunes that map in place; the lists in it are
     * created by groupByParent, not taken from the input.
     */
    private static Map buildHierarchy(Collection all) {
        Map result = groupByParent(all);
        pruneHierarchy(result);
        return result;
    }

    /**
     * Example with the names a.b, a.b.c and a.b.d: grouping gives a -> [a.b] and a.b -> [a.b.c,
     * a.b.d]. The first pass appends each key to its own list and removes it from its parent's
     * list, giving a -> [a] and a.b -> [a.b.c, a.b.d, a.b] in either iteration order. The second
     * pass then drops a, whose list holds only itself.
     */
    private static void pruneHierarchy(Map map) {
        
        for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            List list = (List) map.get(key);
            // Each key is listed among its own subpackages, so expanding "a.b.*" also yields
            // "a.b", whether or not a.b holds any Java content.
            list.add(key);
            
            int index = key.lastIndexOf(".");
            if (index != -1) {
                // A child that has children of its own leaves its parent's list, so it is reached
                // only through its own key.
                List parent = (List) map.get(key.substring(0, index));
                if (parent != null) {
                    parent.remove(key);
                }
            }
        }
        
        List lone = new ArrayList();
        for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            List list = (List) map.get(key);
            // A key whose list holds only itself had only children that are keys themselves, and
            // it is removed.
            if (list.size() == 1) {
                if (key.equals(list.get(0))) {
                    lone.add(key);
                }
            } else {
                if (list.equals(map.keySet())) {
                    lone.add(key);
                }
            }
        }
        
        // Keys are removed after the scan, because removing them from the HashMap while iterating
        // its key set would throw ConcurrentModificationException.
        for (Iterator iter = lone.iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            map.remove(key);
        }
    }

    /**
     * Gets a map: <code>parent-name -> child-names</code>
     */
    public static Map groupByParent(Collection all) {
        Map map = new HashMap();
        for (Iterator iter = all.iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            int index = name.lastIndexOf(".");
            // Names without a dot have no parent and are not placed in any list.
            if (index == -1) {
                continue;
            }
            String parent = name.substring(0, index);
            List list = (List) map.get(parent);
            if (list == null) {
                list = new ArrayList();
                map.put(parent, list);
            }
            list.add(name);
        }
        return map;
    }
    
    /**
     * If <code>name</code> contains ".*" removes it; returns an empty string if the result
     * is not a package of the project
     */
    public static String normalizePackageName(String name, IProject project) {
        String res = name;
        // Keeps only the text before the first .*, so "java.util.*" becomes "java.util". A result
        // that is not in getAllPackages becomes the empty string.
        int index = name.indexOf(".*");
        if (index != -1) {
            res = name.substring(0, index);
        }
        Collection packages = getAllPackages(project);
        if (!packages.contains(res)) {
            res = "";
        }
        return res;
    }

    /**
     * Uses the hierarchy including binary roots. Returns null when the name is not a key of the
     * pruned hierarchy, for example a package with no subpackages.
     */
    public static Collection getSubpackages(String name, IProject target) {
        Map hierarchy = getPackageHierarchy(target, true);
        return (Collection) hierarchy.get(name);
    }

    /**
     * Builds the hierarchy from the given names instead of from a project; values itself is not
     * modified.
     */
    public static Collection getSubpackagesIn(String name, Collection values) {
        Map hierarchy = buildHierarchy(values);
        return (Collection) hierarchy.get(name);
    }

    /**
     * Keys are meta package names, so when two meta packages share a name, only the later one's
     * set stays in the map.
     */
    public static Map getResolvedPackages(MetaPackageConfiguration cf, IProject project) {
        Map map = new HashMap();
        for (Iterator it = cf.getElements().iterator(); it.hasNext();) {
            MetaPackage pkg = (MetaPackage) it.next();
            Collection names = getElementNames(pkg);
            Set expanded = expandPackages(project, names);
            map.put(pkg.getPackageName(), expanded);
        }
        return map;
    }

    /**
     * Scans in HashMap order, so if the package is in several sets, any one of them may be
     * returned. Returns an immutable empty list when no set contains it.
     */
    public static Collection findOwningSet(String pkg, MetaPackageConfiguration cf, IProject project) {
        Map resolved = getResolvedPackages(cf, project);
        for (Iterator iter = resolved.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            Collection col = (Collection) resolved.get(key);
            if (col.contains(pkg)) {
                return col;
            }
        }
        return Collections.EMPTY_LIST;
    }

	/**
	 * A pattern with .* is replaced by the pruned subpackage list of its prefix, rebuilt from a
	 * full project scan for each such pattern; for example, "a.b.*" gives a.b.c, a.b.d and a.b,
	 * and a prefix missing from the hierarchy adds nothing. Other names are added as written, even
	 * if the project has no such package.
	 */
	private static Set expandPackages(IProject project, Collection packages) {
		Set result = new HashSet();
		for (Iterator iter = packages.iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            int index = name.indexOf(".*");
            if (index != -1) {
                String prefix = name.substring(0, index);
				Collection values = getSubpackages(prefix, project);
				if (values != null) {
					result.addAll(values);
				}
            } else {
                result.add(name);
            }
        }
		return result;
	}
}
