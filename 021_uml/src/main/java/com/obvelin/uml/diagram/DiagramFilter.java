/*
 * Decides which dependencies and Java elements a diagram may show, using filter lists kept as
 * comma-separated strings in DiagramOptions. It also writes dependency-node trees back into class
 * diagram options as groups. The static setters write the option strings, and load parses them
 * into a filter instance whose isDependencyAllowed and isElementAllowed are then asked about each
 * item. saveGroups resolves names through the name resolver from EditionExtensionRegistry, keeps
 * only nodes not nested under another given node via collectAllGroups, builds a Group tree for
 * each with createGroup, and then saves the options.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Stereotype;

public class DiagramFilter {

	/**
	 * With no dependency filters every dependency passes. Otherwise a dependency passes as soon as
	 * one of its stereotypes has a qualified name in the list, so a dependency with no stereotypes
	 * is rejected. For example, filters ["P::Use"] accept a dependency stereotyped P::Use and
	 * refuse one stereotyped only P::Call.
	 */
	public boolean isDependencyAllowed(IProject project,Dependency dep) {
		if (dependencyFilters.isEmpty())
			return true;

		for (Iterator iter = ClassifierHelper.getStereotypes(project,dep).iterator(); iter.hasNext();) {
			Stereotype st = (Stereotype) iter.next();
			if (dependencyFilters.contains(st.getQualifiedName()))
				return true;
		}
		return false;
	}

	/**
	 * Binary elements pass only when the last path segment of their package fragment root, the
	 * form that setLibraryFilter stores, is in the library list. For source elements a set project
	 * filter decides alone by comparing project names. Otherwise an empty library list lets
	 * everything through, and a non-empty one passes an element from another project only if that
	 * project's name is listed.
	 */
	public boolean isElementAllowed(IJavaProject project, IJavaElement element) throws JavaModelException {
		if (isBinaryElement(element)) {
			IPackageFragmentRoot root = (IPackageFragmentRoot) element
					.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
			return libraryFilters.contains(root.getPath().lastSegment());
		} else {
			if (projectFilter != null) {
				return projectFilter.equals(element.getJavaProject().getElementName());
			}

			if (libraryFilters.isEmpty())
				return true;
			IJavaProject proj = (IJavaProject) element.getAncestor(IJavaElement.JAVA_PROJECT);
			if (!project.equals(proj))
				return libraryFilters.contains(proj.getElementName());
			return false;
		}
	}

	/**
	 * A type answers from its own binary flag and a package fragment from its kind; any other
	 * element is judged by the kind of its enclosing package fragment root.
	 */
	public static boolean isBinaryElement(IJavaElement element) throws JavaModelException {
		if (element.getElementType() == IJavaElement.TYPE)
			return ((IType) element).isBinary();
		if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
			if (((IPackageFragment) element).getKind() == IPackageFragmentRoot.K_BINARY)
				return true;
			return false;
		}
		IPackageFragmentRoot root = (IPackageFragmentRoot) element.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
		if (root.getKind() == IPackageFragmentRoot.K_BINARY)
			return true;
		return false;
	}

	/**
	 * Splits the stored string on commas and trims each token. StringTokenizer drops empty tokens,
	 * so the trailing comma written by setDependencyFilter adds nothing. A missing option yields
	 * the immutable empty list.
	 */
	public static List getDependencyFilter(DiagramOptions options) {
		String dependencyFilter = options.getOption(DEPENDENCY_FILTER_KEY);
		if (dependencyFilter == null)
			return Collections.EMPTY_LIST;
		List list=new ArrayList();
		StringTokenizer tokenizer = new StringTokenizer(dependencyFilter, TOKEN_SEPARATOR);
		while (tokenizer.hasMoreTokens()) {
			list.add(tokenizer.nextToken().trim());
		}
		return list;
	}

	/**
	 * Writes each item's string form followed by a comma, so ["A", "B"] is stored as "A,B,". An
	 * empty list stores an empty string rather than removing the option.
	 */
	public static void setDependencyFilter(DiagramOptions options, List data) {
		StringBuffer buffer = new StringBuffer();
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			Object elem = iter.next();
			buffer.append(elem).append(SEPARATOR);
		}
		options.setOption(DEPENDENCY_FILTER_KEY, buffer.toString()); 
	}

	public static void setProjectFilter(DiagramOptions options, String filter) {
		options.setOption(PROJECT_FILTER_KEY, filter); 
	}

	/**
	 * Only IPath items are kept, reduced to their last segment, so a path ending in lib.jar is
	 * stored as "lib.jar,". Items of any other type are skipped silently.
	 */
	public static void setLibraryFilter(DiagramOptions options, List data) {
		StringBuffer buffer = new StringBuffer();
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			Object elem = iter.next();
			if (elem instanceof IPath)
				buffer.append(((IPath) elem).lastSegment()).append(SEPARATOR);
		}
		options.setOption(LIBRARY_FILTER_KEY, buffer.toString()); 
	}

	private static final String DEPENDENCY_FILTER_KEY = "dependencyFilter"; 

	private static final String PROJECT_FILTER_KEY = "projectFilter"; 

	private static final String LIBRARY_FILTER_KEY = "libraryFilter"; 

	private static final String TOKEN_SEPARATOR = ","; 

	private static final String SEPARATOR = ","; 

	private final List dependencyFilters = new ArrayList();

	private final List libraryFilters = new ArrayList();

	private String projectFilter;

	private final DiagramOptions options;

	/**
	 * Tokens are added to the instance lists as they appear, and the project filter is taken as
	 * stored, or null when the option is absent.
	 */
	public static DiagramFilter load(DiagramOptions ops) {
		DiagramFilter filter = new DiagramFilter(ops);
		String dependencyFilter = ops.getOption(DEPENDENCY_FILTER_KEY);
		if (dependencyFilter != null) {
			StringTokenizer tokenizer = new StringTokenizer(dependencyFilter, TOKEN_SEPARATOR);
			while (tokenizer.hasMoreTokens()) {
				filter.dependencyFilters.add(tokenizer.nextToken());
			}
		}
		
		String libraryFilter = ops.getOption(LIBRARY_FILTER_KEY);
		if (libraryFilter != null) {
			StringTokenizer tokenizer = new StringTokenizer(libraryFilter, TOKEN_SEPARATOR);
			while (tokenizer.hasMoreTokens()) {
				filter.libraryFilters.add(tokenizer.nextToken());
			}
		}
		filter.projectFilter = ops.getOption(PROJECT_FILTER_KEY);
		
		return filter;
	}

	private DiagramFilter(DiagramOptions options) {
		this.options = options;
	}

	/**
	 * Clears the existing groups first, so each call replaces the saved grouping. Dependency names
	 * are gathered from the nodes in the given array, but not from their children, with null
	 * entries skipped. Element names are resolved for each top-level group, and each Group tree
	 * comes from createGroup. The options then receive these lists and a grouping mode, and are
	 * saved.
	 */
	public static void saveGroups(IProject project,ClassDiagramOptions options, DependencyNode[] tree) {
		options.getGroups().clear();
		EList dependencies = new BasicEList();
		for (int i = 0; i < tree.length; i++) {
			Dependency[] deps = tree[i].getDependencies();
			for (int j = 0; j < deps.length; j++) {
				if (deps[j] == null)
					continue;
				dependencies.add(EditionExtensionRegistry.getNameResolver().resolveDependencyName(project,deps[j]));
			}
		}

		Collection groups = collectAllGroups(tree);
		EList resolvedElements = new BasicEList();
		List nodeElements = new ArrayList();
		for (Iterator iter = groups.iterator(); iter.hasNext();) {
			DependencyNode node = (DependencyNode) iter.next();
			// The scratch list is reused for every group, so it is emptied before this node's
			// element names are collected.
			nodeElements.clear();
			IJavaElement[] elements = node.getElements();
			for (int i = 0; i < elements.length; i++) {
				nodeElements.add(EditionExtensionRegistry.getNameResolver().resolveElementName(elements[i]));
			}
			
			Group group = createGroup(project,node);
			
			resolvedElements.addAll(nodeElements);
			options.getGroups().add(group);
		}
		
		options.setResolvedElements(resolvedElements);
		options.setDependencies(dependencies);
		
		options.setGroupingMode(0);
		options.save();
	}

	/**
	 * Starts from all given nodes and removes any node that appears as a descendant of another
	 * given node. For [A, B] where B is a child of A, the result is [A].
	 */
	public static Collection collectAllGroups(DependencyNode[] tree) {
		ArrayList groups = new ArrayList(Arrays.asList(tree));
		for (int i = 0; i < tree.length; i++) {
			collectNestedGroups(tree[i], groups);
		}
		return groups;
	}

	/**
	 * Walks the whole subtree below node depth first and removes each descendant from nodes;
	 * children are never added.
	 */
	public static void collectNestedGroups(DependencyNode node, Collection nodes) {
		Collection children = node.getChildren();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			DependencyNode cnode = (DependencyNode) iter.next();
			if (nodes.contains(cnode))
				nodes.remove(cnode);
			collectNestedGroups(cnode, nodes);
		}
	}

	/**
	 * Each item of groups must be a DependencyNode array. Each array becomes one GroupSet that
	 * holds one Group per node, in order.
	 */
	public static List createGroupSets(IProject project,List groups) {
		List result = new ArrayList();
		for (Iterator iter = groups.iterator(); iter.hasNext();) {
			GroupSet set = OptionsFactory.eINSTANCE.createGroupSet();
			result.add(set);
			DependencyNode[] nodes = (DependencyNode[]) iter.next();
			for (int i = 0; i < nodes.length; i++) {
				set.getGroups().add(createGroup(project,nodes[i]));
			}
		}
		return result;
	}

	/**
	 * Recursively mirrors the node: its name, its element count, the resolved names of its
	 * non-null dependencies, and one child Group for each child node.
	 */
	public static Group createGroup(IProject project,DependencyNode node) {
		Group group = OptionsFactory.eINSTANCE.createGroup();
		group.setName(node.getName());
		Dependency[] deps = node.getDependencies();
		group.setElementCount(node.getElements().length);
		for (int i = 0; i < deps.length; i++) {
			if (deps[i] == null)
				continue;
			String name = EditionExtensionRegistry.getNameResolver().resolveDependencyName(project,deps[i]);
			group.getDependencies().add(name);
		}
		for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
			DependencyNode child = (DependencyNode) i.next();
			group.getChildren().add(createGroup(project,child));
		}
		return group;
	}
}
