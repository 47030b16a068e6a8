/*
 * Builds a subtype tree of Java types for a tree viewer. From the input types it collects their
 * packages. For each package it caches a ClassEditModelHelper node per root Java type and links
 * each node under the nodes of its direct supertypes found in that same package cache.
 * getChildren, getHierarchyRoot and getHierarchyOf then read only these caches, and getParent
 * always returns null. inputChanged adds packages, clears the caches and rebuilds.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import org.eclipse.jface.viewers.Viewer;

/**
 * Java type hierarchy content provider.
 */
public class TypeHierarchyContentProvider extends AbstractHierarchyContentProvider {
	/**
	 * Set only when the constructor gets a null monitor. buildHierarchy then opens and closes this
	 * dialog around each build.
	 */
	private ProgressMonitorDialog progressDialog;
	private final IProgressMonitor monitor;
	/**
	 * The input types. They supply the packages and are added as root candidates for every package
	 * in getRootTypesInPackage.
	 */
	public Collection types;
	/**
	 * Maps each package fragment to a HashMap from IType to that type's ClassEditModelHelper node.
	 */
	private HashMap packageCaches = new HashMap();
	/**
	 * Packages in insertion order, without duplicates. Filled from the input types and from
	 * inputChanged, and cleared by dispose.
	 */
	private final List packages = new ArrayList();

	public TypeHierarchyContentProvider(IProgressMonitor monitor) {
		// With no types, no packages are built until inputChanged supplies some.
		this(Collections.EMPTY_LIST, monitor);
	}

	public TypeHierarchyContentProvider(Collection types, IProgressMonitor monitor) {
		this.types = types;
		// When no monitor is given, a progress dialog is created on the active shell, assigned to
		// progressDialog inside this expression, and its monitor is used.
		this.monitor = monitor != null ? monitor : (progressDialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell()))
				.getProgressMonitor();
		// Building in the constructor means the caches are ready before any viewer query.
		buildHierarchy();
	}

	/**
	 * Collecting into a HashSet drops duplicates and gives no fixed order. On JavaModelException
	 * the error is logged and whatever was collected so far is returned.
	 */
	public static Object[] getPackageTypes(IPackageFragment pkg) {
		HashSet types = new HashSet();
		try {
			JavaTypeUtil.collectTypes(pkg, types, false);
		} catch (JavaModelException e) {
			ErrorLogger.log(e);
		}
		return types.toArray();
	}

	public static Object[] getPackagesTypes(List packages) {
		List types = new ArrayList();
		for (IPackageFragment pkg : (List<IPackageFragment>) packages) {
			types.addAll(Arrays.asList(getPackageTypes(pkg)));
		}
		return types.toArray();
	}

	public void buildHierarchy() {
		// first gather packages.
		for (IType type : (Collection<IType>) types) {
			// Several types from one package add that package only once.
			IPackageFragment pack = type.getPackageFragment();
			if (!packages.contains(pack)) {
				packages.add(pack);
			}
		}

		if (progressDialog != null) {
			progressDialog.open();
		}
		// One unit of work per package, so the monitor advances by packages, not by types.
		monitor.beginTask(Messages.getString(615), packages.size());
		for (IPackageFragment pack : (List<IPackageFragment>) packages) {
			// An existing cache is reused, and collectRootTypes only adds types that are not yet
			// in it. inputChanged clears the caches before calling this.
			HashMap cache = (HashMap) packageCaches.get(pack);
			if (cache == null) {
				cache = new HashMap();
				packageCaches.put(pack, cache);
			}
			try {
				collectRootTypes(pack, cache);
				// For each cached type, the full supertype hierarchy is computed and only its
				// direct supertypes are used. A link is made only when the supertype is in this
				// package's cache. For example, if B extends A and both are root types in package
				// p, B's node becomes a child of A's. If A lives in package q, B stays unlinked
				// here.
				for (IType type : (Set<IType>) cache.keySet()) {
					monitor.subTask(type.getElementName());
					ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
					IType[] supertypes = hierarchy.getSupertypes(type);
					ClassEditModelHelper subNode = (ClassEditModelHelper) cache.get(type);
					for (int i = 0; i < supertypes.length; i++) {
						ClassEditModelHelper parentNode = (ClassEditModelHelper) cache.get(supertypes[i]);
						if (parentNode != null) {
							parentNode.addChild(subNode);
						}
					}
				}
			} catch (Exception e) {
				// An error in one package is logged and the loop goes on. worked(1) still counts
				// that package.
				ErrorLogger.log(e);
			}
			monitor.worked(1);
		}
		// done is called only on the dialog's own monitor, never on a monitor passed in.
		if (progressDialog != null) {
			monitor.done();
			progressDialog.close();
		}

	}

	/**
	 * Adds a node only for types that are not yet cached and pass JavaTypeUtil.isRootJavaType.
	 */
	private void collectRootTypes(IPackageFragment pack, HashMap cache) throws JavaModelException {
		ArrayList types = new ArrayList();
		JavaTypeUtil.collectTypes(pack, types, true);
		for (IType type : (ArrayList<IType>) types) {
			if (!cache.containsKey(type) && JavaTypeUtil.isRootJavaType(type)) {
				cache.put(type, new ClassEditModelHelper(type));

			}
		}

	}

	/**
	 * The returned root is a fresh node built without a type. Its children are the cached nodes of
	 * every root type, so it shares those nodes with the cache. Types with no cached node are
	 * skipped.
	 */
	public ClassEditModelHelper getHierarchyRoot() {
		ClassEditModelHelper root = new ClassEditModelHelper();
		for (Object type : getAllRootTypes()) {
			ClassEditModelHelper node = findNode(type);
			if (node != null) {
				root.addChild(node);
			}
		}
		return root;
	}

	/**
	 * Returns null for a non-IType, for a type whose package was never cached, or for a type
	 * missing from its package cache.
	 */
	private ClassEditModelHelper findNode(Object type) {
		if (type instanceof IType) {
			IType namedType = (IType) type;
			HashMap cache = getPackageCache(namedType);
			if (cache == null) {
				return null;
			}
			ClassEditModelHelper node = (ClassEditModelHelper) cache.get(namedType);
			return node;
		}
		return null;
	}

	/**
	 * Builds a fresh copy of the cached tree restricted to the given types. A root is copied only
	 * if its type is listed, and a subtree is followed only through listed types. For example,
	 * with A→B→C and types {A, C}, A is copied, B is left out, and C is never reached.
	 */
	public ClassEditModelHelper getHierarchyOf(Collection types) {
		ClassEditModelHelper root = new ClassEditModelHelper();
		for (Object type : getAllRootTypes()) {
			ClassEditModelHelper node = findNode(type);
			if (node != null && types.contains(node.getType())) {
				ClassEditModelHelper subNode = new ClassEditModelHelper(node.getType());
				addSubtypes(node, subNode, types);
				root.addChild(subNode);
			}
		}
		return root;
	}

	/**
	 * Creates new helper nodes at every level, so the cached tree is never changed by the filtered
	 * copy.
	 */
	public void addSubtypes(ClassEditModelHelper parent, ClassEditModelHelper superNode, Collection types) {
		for (ClassEditModelHelper node : (List<ClassEditModelHelper>) parent.getChildren()) {
			if (node != null && types.contains(node.getType())) {
				ClassEditModelHelper n = new ClassEditModelHelper(node.getType());
				addSubtypes(node, n, types);
				superNode.addChild(n);
			}
		}
	}

	/**
	 * Concatenates the per-package results in package order. Because every package also
	 * contributes the input types, one type can appear more than once.
	 */
	public List getAllRootTypes() {
		List types = new ArrayList();
		for (IPackageFragment pack : (List<IPackageFragment>) packages) {
			types.addAll(getRootTypesInPackage(pack));
		}
		return types;
	}

	/**
	 * The union of root types from the input types, from the top-level types of the package's
	 * compilation units, and from its class files. Any JavaModelException discards the partial set
	 * and returns an empty list.
	 */
	public Collection getRootTypesInPackage(IPackageFragment pack) {
		try {
			HashSet types = new HashSet(40);
			for (IType type : (Collection<IType>) this.types) {
				if (!types.contains(type) && JavaTypeUtil.isRootJavaType(type)) {
					types.add(type);
				}
			}
			ICompilationUnit[] cus = pack.getCompilationUnits();
			for (int i = 0; i < cus.length; i++) {
				IType[] eType = cus[i].getTypes();
				for (int j = 0; j < eType.length; j++) {
					IType type = eType[j];
					if (!types.contains(type) && JavaTypeUtil.isRootJavaType(type)) {
						types.add(eType[j]);
					}
				}
			}
			IClassFile[] classes = pack.getClassFiles();
			for (int i = 0; i < classes.length; i++) {
				IType clsType = classes[i].getType();
				if (!types.contains(clsType)) {
					if (JavaTypeUtil.isRootJavaType(clsType)) {
						types.add(clsType);
					}
				}
			}
			return types;
		} catch (JavaModelException e) {
			// All types collected so far are dropped here, not returned.
			return Collections.EMPTY_LIST;
		}
	}

	private HashMap getPackageCache(IType type) {
		IPackageFragment pack = type.getPackageFragment();
		HashMap cache = (HashMap) packageCaches.get(pack);
		return cache;
	}

	public Object[] getChildren(Object element) {
		try {
			// A collection of any size other than one is shown as its elements. A single-element
			// collection is unwrapped and handled as that element, so [p] behaves like p.
			if (element instanceof Collection) {
				Collection element2 = (Collection) element;
				if (element2.size() != 1) {
					return element2.toArray();
				}
				element = element2.iterator().next();
			}
			// A package shows its root types, and a package fragment root shows only its package
			// fragments.
			if (element instanceof IPackageFragment) {
				return getRootTypesInPackage((IPackageFragment) element).toArray();
			}
			if (element instanceof IPackageFragmentRoot) {
				IPackageFragmentRoot root = (IPackageFragmentRoot) element;
				HashSet children = new HashSet();
				IJavaElement chis[] = root.getChildren();
				for (int i = 0; i < chis.length; i++) {
					if (chis[i] instanceof IPackageFragment) {
						children.add(chis[i]);
					}
				}
				return children.toArray();
			}
			// A type's children are the types of its cached child nodes, sorted with
			// TYPE_COMPARATOR. An uncached type has none.
			if (element instanceof IType) {
				IType type = (IType) element;
				ArrayList list = new ArrayList();
				ClassEditModelHelper node = findNode(type);
				if (node == null) {
					return new Object[0];
				}
				for (ClassEditModelHelper child : (List<ClassEditModelHelper>) node.getChildren()) {
					list.add(child.getType());
				}

				Object[] subtypes = list.toArray();
				Arrays.sort(subtypes, TypeComparators.TYPE_COMPARATOR);

				return subtypes;
			}
			return new Object[0];
		} catch (JavaModelException e) {
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
	}

	/**
	 * Returns true when any transitive supertype is both in the set and a named Java type. A
	 * JavaModelException makes it return false.
	 */
	public boolean hasSupertypeIn(HashSet types, IType typeName) {
		try {
			ITypeHierarchy hierarchy = typeName.newSupertypeHierarchy(null);
			IType[] superTypes = hierarchy.getAllSupertypes(typeName);
			for (int i = 0; i < superTypes.length; i++) {
				if (types.contains(superTypes[i]) && JavaTypeUtil.isNamedJavaType(superTypes[i])) {
					return true;
				}
			}
		} catch (JavaModelException e) {

		}
		return false;
	}

	/**
	 * No parent links are tracked, so every element reports no parent.
	 */
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Inputs that are null or not a Collection leave the provider unchanged.
		if (newInput == null || !(newInput instanceof Collection)) {
			return;
		}
		for (Object pack : (Collection) newInput) {
			if (!packages.contains(pack)) {
				packages.add(pack);
			}
		}
		// Packages added earlier are kept. Only the caches are rebuilt, over the old and new
		// packages together.
		packageCaches.clear();
		buildHierarchy();
	}

	@Override
	public void dispose() {
		// Only the package list is cleared here; the caches and the input types stay as they are.
		packages.clear();
		super.dispose();
	}
}
