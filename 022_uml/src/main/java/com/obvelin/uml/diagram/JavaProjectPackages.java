/*
 * Lists the package names of a Java project's source and binary package fragment roots and matches
 * them against a meta package configuration, whose element patterns containing ".*" expand to the
 * packages found under that prefix. Listing goes through the JavaCore model: each root of the
 * requested kind contributes its named fragments that hold Java resources, and a
 * JavaModelException yields an empty list. Wildcard expansion looks prefixes up in a package tree
 * that maps parent names to child names, and that tree is rebuilt from the project's roots on each
 * lookup, with nothing cached between calls.
 */
package com.obvelin.uml.diagram;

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

@SuppressWarnings("unchecked")
public class JavaProjectPackages {

	/**
	 * Sorted names from source roots only. A package found in several roots is listed once per
	 * root, and on a JavaModelException the immutable empty list is returned.
	 */
	public static List getSourcePackageNames(IProject project) {
		List res = new ArrayList();
		IJavaProject javaProject = JavaCore.create(project);

		try {
			IPackageFragmentRoot[] packageFragmentRoots = javaProject
					.getPackageFragmentRoots();
			for (int i = 0; i < packageFragmentRoots.length; i++) {
				IPackageFragmentRoot packageFragmentRoot = packageFragmentRoots[i];
				if (packageFragmentRoot
						.getKind() == IPackageFragmentRoot.K_SOURCE) {
					addPackageNames(res, packageFragmentRoot);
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
	 * Sorted source names followed by sorted binary names; the combined list is not sorted again
	 * and can hold a name twice when it appears in both kinds of root.
	 */
	public static List getAllPackageNames(IProject project) {
		List res = new ArrayList(getSourcePackageNames(project));
		res.addAll(getBinaryPackageNames(project));
		return res;
	}

	private static void addPackageNames(List res,
			IPackageFragmentRoot packageFragmentRoot)
			throws JavaModelException {
		for (int j = 0; j < packageFragmentRoot.getChildren().length; j++) {
			IJavaElement packageFragments = packageFragmentRoot.getChildren()[j];
			if (packageFragments.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				IPackageFragment packageFragment = (IPackageFragment) packageFragments;
				String packageFragmentName = packageFragment.getElementName();
				// The default package has an empty name and is skipped, as is any fragment with no
				// compilation units or class files, such as a folder that only holds subpackages.
				if (packageFragmentName != null
						&& !packageFragmentName.equals("") //$NON-NLS-1$
						&& packageFragment.containsJavaResources()) {
					res.add(packageFragmentName);
				}
			}
		}
	}

	public static Collection getBinaryPackageNames(IProject project) {
		List res = new ArrayList();
		IJavaProject javaProject = JavaCore.create(project);

		try {
			IPackageFragmentRoot[] packageFragmentRoots = javaProject
					.getPackageFragmentRoots();
			for (int i = 0; i < packageFragmentRoots.length; i++) {
				IPackageFragmentRoot packageFragmentRoot = packageFragmentRoots[i];
				if (packageFragmentRoot
						.getKind() == IPackageFragmentRoot.K_BINARY) {
					addPackageNames(res, packageFragmentRoot);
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
	 * Removes names matched by any pattern of the whole configuration that contains metaPackage,
	 * not just metaPackage's own patterns; removeAll drops every copy of a matched name.
	 */
	public static Collection getUnmatchedPackageNames(MetaPackage metaPackage,
			IProject project) {
		List allPackages = new ArrayList(getAllPackageNames(project));
		allPackages.removeAll(getResolvedPackageNames(
				(MetaPackageConfiguration) metaPackage.eContainer(), project));
		return allPackages;
	}

	public static Collection getMetaPackageElementNames(
			MetaPackage metaPackage) {
		List res = new ArrayList();
		for (Iterator it = metaPackage.getElements().iterator(); it.hasNext();) {
			MetaPackageElement elem = (MetaPackageElement) it.next();
			res.add(elem.getPattern());
		}
		return res;
	}

	/**
	 * Returns the first meta package, in configuration order, whose expanded patterns contain
	 * packageFqn, or null when none does.
	 */
	public static MetaPackage findOwningMetaPackage(IProject project,
			MetaPackageConfiguration metaPackageConfiguration,
			String packageFqn) {
		for (Iterator iter = metaPackageConfiguration.getElements().iterator(); iter
				.hasNext();) {
			MetaPackage metaPackage = (MetaPackage) iter.next();
			Set expandedPackages = expandWildcardPackages(project, 
					getMetaPackageElementNames(metaPackage));
			if (expandedPackages.contains(packageFqn))
				return metaPackage;
		}
		return null;
	}

	/**
	 * Raw patterns of every meta package in configuration order, with wildcards not yet expanded.
	 */
	public static Collection getConfigurationPackageNames(
			MetaPackageConfiguration configuration) {
		List res = new ArrayList();
		for (Iterator it = configuration.getElements().iterator(); it.hasNext();) {
			MetaPackage mp = (MetaPackage) it.next();
			res.addAll(getMetaPackageElementNames(mp));
		}
		return res;
	}

	public static Collection getResolvedPackageNames(
			MetaPackageConfiguration configuration,
			IProject project) {
		return expandWildcardPackages(project,
				getConfigurationPackageNames(configuration));
	}

	/**
	 * A null project yields the immutable empty map; otherwise the names are grouped by parent and
	 * then pruned.
	 */
	public static Map getPackageTree(IProject project, boolean includeBinary) {
		if(project == null)
			return Collections.EMPTY_MAP;
		final List collection = new ArrayList();
		if (includeBinary) {
			collection.addAll(getAllPackageNames(project));
		} else {
			collection.addAll(getSourcePackageNames(project));
		}
		return buildPackageTree(collection);
	}

	private static Map buildPackageTree(final Collection collection) {
		Map packageTree = groupByParentPackage(collection);
		prunePackageTree(packageTree);
		return packageTree;
	}

	/**
	 * After the first loop each key maps to itself plus those children that are not keys
	 * themselves. For example a.b, a.b.c, a.b.d and a.e give a -> [a.e, a] and a.b -> [a.b.c,
	 * a.b.d, a.b], and the result is the same in any key order.
	 */
	private static void prunePackageTree(Map packageTree) {
		for (Iterator it = packageTree.keySet().iterator(); it.hasNext();) {
			String parentPackageName = (String) it.next();
			List children = (List) packageTree.get(parentPackageName);
			children.add(parentPackageName);
			int idx = parentPackageName.lastIndexOf("."); //$NON-NLS-1$
			if (idx == -1)
				continue;
			String newParent = parentPackageName.substring(0, idx);
			List pc = (List) packageTree.get(newParent);
			if (pc != null)
				pc.remove(parentPackageName);
		}

		List pruneCollection = new ArrayList();
		for (Iterator it = packageTree.keySet().iterator(); it.hasNext();) {
			String pn = (String) it.next();
			List children = (List) packageTree.get(pn);
			// A key left holding only itself had no child without subpackages and is dropped; for
			// example x.y and x.y.z leave x -> [x], which is pruned, and x.y -> [x.y.z, x.y],
			// which stays.
			if (children.size() == 1) {
				if (pn.equals(children.get(0)))
					pruneCollection.add(pn);
			} else if (children.equals(packageTree.keySet()))
				pruneCollection.add(pn);
		}

		// Keys are removed in a separate pass because removing them while iterating keySet would
		// throw ConcurrentModificationException.
		for (Iterator it = pruneCollection.iterator(); it.hasNext();) {
			String pn = (String) it.next();
			packageTree.remove(pn);
		}
	}

	/**
	 * Cuts the pattern at its first ".*" and keeps the prefix only if the project lists it as a
	 * package, otherwise returns the empty string; for example "p.q.*" becomes "p.q" when p.q
	 * exists.
	 */
	public static String normalizePackageName(final String pattern, IProject resource) {

		String res = pattern;
		int indexOf = pattern.indexOf(".*"); //$NON-NLS-1$
		if (indexOf != -1) {
			res = pattern.substring(0, indexOf);
		}
		if (!getAllPackageNames(resource).contains(res))
			res = ""; //$NON-NLS-1$
		return res;
	}

	/**
	 * Returns null when the name is not a key of the pruned tree, for example a package with no
	 * subpackages.
	 */
	public static Collection getPackagesUnder(String metaPackageName,
			IProject project) {
		Map packageTree = getPackageTree(project, true);
		return (Collection) packageTree.get(metaPackageName);
	}

	public static Collection getChildPackages(final String metaPackageName,
			Collection collection) {
		Map packageTree = buildPackageTree(collection);
		return (Collection) packageTree.get(metaPackageName);
	}

	/**
	 * Groups names by the text before their last dot, keeping input order and duplicates. Names
	 * without a dot are skipped, and a parent key is created even when the parent itself is not in
	 * the input: a.b and a.c give a -> [a.b, a.c].
	 */
	public static Map groupByParentPackage(final Collection collection) {
		Map res = new HashMap();
		for (Iterator it = collection.iterator(); it.hasNext();) {
			String pn = (String) it.next();
			int idx = pn.lastIndexOf(".");
			if (idx == -1)
				continue;
			String ppn = pn.substring(0, idx);
			List list = (List) res.get(ppn);
			if (list == null) {
				list = new ArrayList();
				res.put(ppn, list);
			}
			list.add(pn);
		}
		return res;
	}

	/**
	 * Keyed by meta package name, so when two meta packages share a name only the later one's set
	 * remains.
	 */
	public static Map getPackagesByMetaPackage(
			MetaPackageConfiguration metaPackageConfiguration,
			IProject project) {
		Map map = new HashMap();
		for (Iterator iter = metaPackageConfiguration.getElements().iterator(); iter
				.hasNext();) {
			MetaPackage metaPackage = (MetaPackage) iter.next();
			Set packages = expandWildcardPackages(project,
					getMetaPackageElementNames(metaPackage));
			map.put(metaPackage.getPackageName(), packages);
		}
		return map;
	}

	/**
	 * Returns the expanded package set that contains fqn, not the meta package itself. If several
	 * sets match, HashMap key order decides which one is returned; if none matches, the immutable
	 * empty list is returned.
	 */
	public static Collection findMetaPackageContaining(String fqn,
			MetaPackageConfiguration metaPackageConfiguration,
			IProject project) {
		Map map = getPackagesByMetaPackage(metaPackageConfiguration, project);
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			String metaPackageName = (String) it.next();
			Collection c = (Collection) map.get(metaPackageName);
			if (c.contains(fqn)) {
				return c;
			}
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * A pattern containing ".*" is cut at that point, and the prefix's tree entry is added (the
	 * prefix plus its child packages that have no subpackages), or nothing when there is no entry.
	 * Any other pattern is added as written, whether or not such a package exists.
	 */
	private static Set expandWildcardPackages(IProject project,
			Collection collection) {
		Set expanded = new HashSet();
		for (Iterator it = collection.iterator(); it.hasNext();) {
			String pattern = (String) it.next();
			int idx = pattern.indexOf(".*"); //$NON-NLS-1$
			if (idx != -1) {
				Collection packages = getPackagesUnder(pattern.substring(0,
						idx), project);
				if (packages != null)
					expanded.addAll(packages);
			} else {
				expanded.add(pattern);
			}
		}
		return expanded;
	}
}
