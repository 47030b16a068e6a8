/*
 * Tree content provider that shows type hierarchies inside Java packages. It gathers the packages
 * of the selected types and builds, per package, a map from each root Java type to a MemberFigure
 * node. Each node is linked as a child of the nodes of its direct supertypes in the same package.
 * getChildren walks from packages to their root types and from each type to its linked subtypes;
 * building runs in the constructor and again whenever a collection input arrives.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.obf.ElementFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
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

public class TypeHierarchyContentProvider extends AbstractTreeContentProvider {

	/**
	 * Types whose packages feed the hierarchy; each element is cast to IType.
	 */
	public Collection selectedTypes;

	/**
	 * Set only when the constructor received no monitor; buildHierarchy then opens and closes the
	 * dialog itself.
	 */
	private ProgressMonitorDialog progressDialog;
	/**
	 * Maps each built package fragment to its own HashMap from IType to MemberFigure; a fragment
	 * that already has an entry is not built again.
	 */
	private HashMap fragmentTypeMap = new HashMap();

	private final Set fragments = new LinkedHashSet();
	private final IProgressMonitor progressMonitor;

	public TypeHierarchyContentProvider(IProgressMonitor progressMonitor) {
		this(Collections.EMPTY_LIST, progressMonitor);
	}

	public TypeHierarchyContentProvider(Collection selectedTypes,
			IProgressMonitor progressMonitor) {
		this.selectedTypes = selectedTypes;
		this.progressMonitor = progressMonitor != null ? progressMonitor
				: (progressDialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell()))
						.getProgressMonitor();
		buildHierarchy();
	}

	/**
	 * Collects the types through ElementFilter into a set, so order is not kept; a
	 * JavaModelException is logged and the types gathered so far are returned.
	 */
	public static Object[] getTypesInFragment(IPackageFragment fragment) {
		HashSet set = new HashSet();
		try {
			ElementFilter.addTypes(fragment, set, false);
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return set.toArray();
	}

	public static Object[] getTypesInFragments(List fragments) {
		List list = new ArrayList();
		for (Object fragment : fragments) {
			list.addAll(Arrays
					.asList(getTypesInFragment((IPackageFragment) fragment)));
		}
		return list.toArray();
	}

	public void buildHierarchy() {
		// Each selected type contributes its package; a fragment already listed is not added
		// again, and a fragment already built keeps its existing node map and links.
		for (Object selectedType : selectedTypes) {
			IType type = (IType) selectedType;
			IPackageFragment parentFragment = type.getPackageFragment();
			fragments.add(parentFragment);
		}
		if (progressDialog != null) {
			progressDialog.open();
		}
		// The task counts one unit per listed fragment, and each fragment reports one unit whether
		// it is skipped or built.
		progressMonitor.beginTask(Messages.getMessage(615), fragments.size());

		for (Object fragment2 : fragments) {
			IPackageFragment fragment = (IPackageFragment) fragment2;
			HashMap nodes = (HashMap) fragmentTypeMap.get(fragment);
			if (nodes == null) {
				nodes = new HashMap();
				fragmentTypeMap.put(fragment, nodes);
			} else {
				progressMonitor.worked(1);
				continue;
			}

			try {
				collectNodes(fragment, nodes);
				Set nodeTypes = nodes.keySet();
				for (Object nodeType : nodeTypes) {
					IType type = (IType) nodeType;
					progressMonitor.subTask(type.getElementName());
					// Only direct supertypes are linked, and only when they have a node in this
					// same package's map, so supertypes from other packages add no edge.
					ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
					IType[] supertypes = hierarchy.getSupertypes(type);
					MemberFigure from = (MemberFigure) nodes.get(type);
					for (int j = 0; j < supertypes.length; ++j) {
						MemberFigure to = (MemberFigure) nodes
								.get(supertypes[j]);
						if (to != null) {
							to.addChild(from);
						}
					}
				}
			} catch (Exception e) {
				// A failure stops linking for the rest of this package, but its map stays
				// registered, so a later build does not retry it.
				PluginLog.logException(e);
			}
			progressMonitor.worked(1);
		}
		// A monitor passed in by the caller is not marked done here; only the dialog's own monitor
		// is finished.
		if (progressDialog != null) {
			progressMonitor.done();
			progressDialog.close();
		}
	}

	private void collectNodes(IPackageFragment fragment, HashMap nodes)
			throws JavaModelException {
		ArrayList types = new ArrayList();
		ElementFilter.addTypes(fragment, types, true);
		for (Object type2 : types) {
			IType type = (IType) type2;
			// Only root Java types without a node get one; each fragment is collected once.
			if (!nodes.containsKey(type) && JavaModelHelper.isRootJavaType(type)) {
				nodes.put(type, new MemberFigure(type));
			}
		}
	}

	/**
	 * Builds a fresh unlabelled root whose children are the existing nodes of every root type, so
	 * these nodes are shared with the package maps, not copied.
	 */
	public MemberFigure getHierarchyRoot() {
		MemberFigure root = new MemberFigure();
		for (Object type : getAllTypes()) {
			MemberFigure node = findNodeFor(type);
			if (node != null) {
				root.addChild(node);
			}
		}

		return root;
	}

	private MemberFigure findNodeFor(Object type) {
		if ((type instanceof IType)) {
			IType jType = (IType) type;
			return (MemberFigure) getNodeMap(jType).get(jType);
		}
		return null;
	}

	/**
	 * Copies only nodes whose element is in values, and a subtree is cut at the first element
	 * missing from values. With A above B above C and values {A, C}, the result holds A alone,
	 * since C is reached only through B.
	 */
	public MemberFigure getHierarchyFor(Collection values) {
		MemberFigure root = new MemberFigure();
		for (Object type : getAllTypes()) {
			MemberFigure n = findNodeFor(type);
			if ((n != null) && (values.contains(n.getElement()))) {
				MemberFigure newTop = new MemberFigure(n.getElement());
				addSubtypes(n, newTop, values);
				root.addChild(newTop);
			}
		}

		return root;
	}

	public void addSubtypes(MemberFigure currentTop, MemberFigure newTop,
			Collection values) {
		for (Object subtype : currentTop.getChildren()) {
			MemberFigure s = (MemberFigure) subtype;
			if ((s != null) && (values.contains(s.getElement()))) {
				MemberFigure sub = new MemberFigure(s.getElement());
				addSubtypes(s, sub, values);
				newTop.addChild(sub);
			}
		}
	}

	public List getAllTypes() {
		List result = new ArrayList();
		for (Object fragment : fragments) {
			result.addAll(getRootTypes((IPackageFragment) fragment));
		}
		return result;
	}

	/**
	 * Returns the roots of the hierarchy. Those are the types that have no
	 * supertype among the collected types.
	 */
	public List getRootTypes(IPackageFragment fragment) {
		try {
			HashSet tops = new HashSet();
			// The selected types go into every fragment's candidate set, whichever package holds
			// them, followed by that fragment's top-level source types and class-file types.
			for (Object type : selectedTypes) {
				if ((tops.contains(type)) || (!JavaModelHelper.isRootJavaType((IType) type)))
					continue;
				tops.add(type);
			}

			ICompilationUnit[] units = fragment.getCompilationUnits();
			for (int i = 0; i < units.length; i++) {
				IType[] types = units[i].getTypes();
				for (int j = 0; j < types.length; j++) {
					IType type = types[j];

					if ((!tops.contains(type)) && (JavaModelHelper.isRootJavaType(type))) {
						tops.add(types[j]);
					}
				}
			}
			IClassFile[] classFiles = fragment.getClassFiles();
			for (int i = 0; i < classFiles.length; i++) {
				IType type = classFiles[i].getType();
				if ((!tops.contains(type)) && (JavaModelHelper.isRootJavaType(type))) {
					tops.add(type);
				}
			}

			// Each candidate costs a new supertype hierarchy in hasSupertypeIn. With A extending B
			// extending C and candidates {A, C}, A is dropped because C is among its supertypes,
			// and C is kept.
			ArrayList roots = new ArrayList(tops.size());
			for (Object top : tops) {
				if (!hasSupertypeIn(tops, (IType) top)) {
					roots.add(top);
				}
			}
			return roots;
		} catch (JavaModelException e) {
			// On a Java model failure the error is logged and an empty list is returned.
			PluginLog.logException(e);
		}
		return Collections.EMPTY_LIST;
	}

	private HashMap getNodeMap(IType type) {
		IPackageFragment pack = type.getPackageFragment();
		HashMap map = (HashMap) fragmentTypeMap.get(pack);
		return map;
	}

	/**
	 * A collection with other than one element is returned as is, and a single-element one is
	 * unwrapped. A package gives its root types, a package root gives its package fragments in set
	 * order, and a type gives its linked subtypes sorted by name.
	 */
	public Object[] getChildren(Object parentElement) {
		try {
			if ((parentElement instanceof Collection)) {
				Collection in = (Collection) parentElement;
				if (in.size() != 1) {
					return in.toArray();
				}
				parentElement = in.iterator().next();
			}
			if ((parentElement instanceof IPackageFragment)) {
				IPackageFragment p = (IPackageFragment) parentElement;
				return getRootTypes(p).toArray();
			}
			if ((parentElement instanceof IPackageFragmentRoot)) {
				IPackageFragmentRoot root = (IPackageFragmentRoot) parentElement;
				HashSet set = new HashSet();

				IJavaElement[] children = root.getChildren();
				for (int i = 0; i < children.length; ++i) {
					if ((children[i] instanceof IPackageFragment)) {
						set.add(children[i]);
					}
				}
				return set.toArray();
			}
			if ((parentElement instanceof IType)) {
				List list = new ArrayList();
				MemberFigure n = findNodeFor(parentElement);
				if (n != null) {
					for (Object node : n.getChildren()) {
						MemberFigure sub = (MemberFigure) node;
						list.add(sub.getElement());
					}

				}

				Object[] elements = list.toArray();
				Arrays.sort(elements, JavaElementNameComparator.DEFAULT);
				return elements;

			}

			return new Object[0];
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/**
	 * Checks all transitive supertypes, counting only named Java types present in set; a failure
	 * to compute the hierarchy is ignored and yields false, so the type is treated as a root.
	 */
	public boolean hasSupertypeIn(HashSet set, IType type) {
		try {
			IType[] supertypes;
			ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
			supertypes = hierarchy.getAllSupertypes(type);
			for (IType supertype : supertypes) {
				if ((set.contains(supertype))
						&& (JavaModelHelper.isNamedJavaType(supertype)))
					return true;
			}
		} catch (JavaModelException e) {
		}
		return false;
	}

	public Object getParent(Object element) {
		return null;
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The fragments of a collection input that are not yet listed are appended and the
		// hierarchy is rebuilt, so earlier fragments and nodes remain.
		if ((newInput != null) && ((newInput instanceof Collection))) {
			// Elements must be package fragments, since buildHierarchy casts every listed
			// fragment.
			fragments.addAll((Collection) newInput);
			buildHierarchy();
		}
	}

	@Override
	public void dispose() {
		this.fragments.clear();
		super.dispose();
	}
}
