/*
 * Decides which Java elements and UML dependencies a class diagram shows, using filter lists read
 * from the diagram's string options. The static setters write comma-joined values under the
 * dependencyFilter, libraryFilter and projectFilter keys. load splits these values into a new
 * instance bound to those options, which then answers acceptsDependency, acceptsElement and the
 * package-dependency checks. The static group methods turn a tree of DiagramElementNode cycles
 * into Group options: storeFilters replaces the stored meta-package configurations and the hidden
 * and group lists, collectGroups keeps only top-level nodes, and createGroup recurses through
 * sub-cycles.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramElementNode;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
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
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class DependencyFilter {
	private static final String DEPENDENCY_FILTER_KEY = "dependencyFilter";
	private static final String LIST_SEPARATOR = ",";
	private static final String LIBRARY_FILTER_KEY = "libraryFilter";
	private static final String PROJECT_FILTER_KEY = "projectFilter";
	private static final String FILTER_SEPARATOR = ",";
	/**
	 * Stereotype qualified names; an empty list lets every dependency through.
	 */
	private final List dependencyFilters = new ArrayList();
	/**
	 * Names checked against a binary element's package root path segment or another project's
	 * name; elements that match are accepted.
	 */
	private final List libraryFilters = new ArrayList();
	/**
	 * Name of the only project whose source elements are accepted; null means no project
	 * restriction.
	 */
	private String projectFilter;
	private final DiagramOptions options;

	public boolean acceptsDependency(IProject project, Dependency relationship) {
		if (dependencyFilters.isEmpty()) {
			return true;
		}

		for (Iterator i = ProjectModelFacade
				.getAppliedStereotypes(project, (Element) relationship).iterator(); i.hasNext();) {
			Stereotype stereotype = (Stereotype) i.next();

			// One applied stereotype in the list is enough; a dependency without any listed
			// stereotype is rejected.
			if (dependencyFilters.contains(stereotype.getQualifiedName())) {
				return true;
			}
		}

		return false;
	}

	public boolean acceptsElement(IJavaProject currentProject,
			IJavaElement element) throws JavaModelException {
		// Binary types and packages are judged only by their library: a root at lib/foo.jar passes
		// only if foo.jar is in the library list.
		if (isBinaryElement(element)) {
			IPackageFragmentRoot packageRoot = (IPackageFragmentRoot) element
					.getAncestor(3);
			return libraryFilters.contains(packageRoot.getPath().lastSegment());
		}

		// A project filter takes precedence over the library list for source elements: only
		// elements of the named project pass.
		if (projectFilter != null) {
			return projectFilter.equals(element.getJavaProject()
					.getElementName());
		}

		if (libraryFilters.isEmpty()) {
			return true;
		}

		// Source elements of the current project pass; those of another project pass only when
		// that project's name is in the library list.
		IJavaProject parentProject = (IJavaProject) element.getAncestor(2);

		if (!currentProject.equals(parentProject)) {
			return libraryFilters.contains(parentProject.getElementName());
		}

		return true;
	}

	public boolean isDependencyAllowed(IProject project, String elt1Name,
			String elt2Name) {
		// Assumes the options are ClassDiagramOptions; without a meta-package configuration no
		// dependency is allowed.
		MetaPackageConfiguration configuration = ((ClassDiagramOptions) options)
				.getMetaPackageConfiguration();

		if (configuration == null) {
			return false;
		}

		Collection elt1Packages = JavaProjectPackages.findMetaPackageContaining(
				elt1Name, configuration, project);
		Collection elt2Packages = JavaProjectPackages.findMetaPackageContaining(
				elt2Name, configuration, project);

		// Allowed when either element's name appears among the meta-package entries found for the
		// other.
		return (elt1Packages.contains(elt2Name))
				|| (elt2Packages.contains(elt1Name));
	}

	public boolean isPackageDependencyAllowed(IPackageFragment fromFragment,
			IPackageFragment toFragment) {
		return isDependencyAllowed(fromFragment.getJavaProject().getProject(),
				fromFragment.getElementName(), toFragment.getElementName());
	}

	public static boolean isBinaryElement(IJavaElement element)
			throws JavaModelException {
		// Types and package fragments carry their own binary flag; any other element is judged by
		// the kind of its enclosing package fragment root.
		if (element.getElementType() == 7) {
			return ((IType) element).isBinary();
		}

		if (element.getElementType() == 4) {
			return ((IPackageFragment) element).getKind() == 2;
		}

		return ((IPackageFragmentRoot) element.getAncestor(3)).getKind() == 2;
	}

	/**
	 * Each entry is trimmed, so "a, b" yields [a, b]; a missing property gives an immutable empty
	 * list.
	 */
	public static List getDependencyFilter(DiagramOptions options) {
		String filterString = options.getStringProperty("dependencyFilter");

		if (filterString == null) {
			return Collections.emptyList();
		}

		List filterList = new ArrayList();
		StringTokenizer tokenizer = new StringTokenizer(filterString, ",");

		while (tokenizer.hasMoreTokens()) {
			filterList.add(tokenizer.nextToken().trim());
		}

		return filterList;
	}

	public static void setDependencyFilter(DiagramOptions options,
			Collection stereotypes) {
		// Every entry is followed by a separator, e.g. [a, b] becomes "a,b,"; StringTokenizer
		// skips the empty tail when the value is read back.
		StringBuffer sb = new StringBuffer();

		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			Object type = i.next();
			sb.append(type).append(",");
		}

		options.setStringProperty("dependencyFilter", sb.toString());
	}

	public static void setProjectFilter(DiagramOptions options,
			String projectName) {
		options.setStringProperty("projectFilter", projectName);
	}

	public static void setLibraryFilter(DiagramOptions options,
			List jarPathList) {
		StringBuffer sb = new StringBuffer();

		for (Iterator i = jarPathList.iterator(); i.hasNext();) {
			Object jarPath = i.next();

			// Only IPath entries count, and only their last segment is kept, matching what
			// acceptsElement compares against a package root's path.
			if ((jarPath instanceof IPath)) {
				sb.append(((IPath) jarPath).lastSegment()).append(",");
			}
		}

		options.setStringProperty("libraryFilter", sb.toString());
	}

	public static DependencyFilter load(DiagramOptions options) {
		// Stored strings are split on commas as they are, without trimming; a missing key leaves
		// that list empty or the project filter null.
		DependencyFilter filter = new DependencyFilter(options);
		String filterString = options
				.getStringProperty("dependencyFilter");

		if (filterString != null) {
			StringTokenizer tokenizer = new StringTokenizer(filterString, ",");

			while (tokenizer.hasMoreTokens()) {
				filter.dependencyFilters.add(tokenizer.nextToken());
			}
		}

		filterString = options.getStringProperty("libraryFilter");

		if (filterString != null) {
			StringTokenizer tokenizer = new StringTokenizer(filterString, ",");

			while (tokenizer.hasMoreTokens()) {
				filter.libraryFilters.add(tokenizer.nextToken());
			}
		}

		filter.projectFilter = options.getStringProperty("projectFilter");

		return filter;
	}

	/**
	 * Private, so instances come only from load.
	 */
	private DependencyFilter(DiagramOptions options) {
		this.options = options;
	}

	public static void storeFilters(IProject project,
			ClassDiagramOptions options, DiagramElementNode[] nodes) {
		// Earlier configurations are discarded, so the stored groups reflect only the given nodes.
		options.getMetaPackageConfigurations().clear();

		EList hiddenList = new BasicEList();

		// Names of every non-null dependency of the given top-level nodes go into the
		// hidden-element list.
		for (int i = 0; i < nodes.length; i++) {
			Dependency[] deps = nodes[i].getDependencies();
			for (int j = 0; j < deps.length; j++) {
				if (null != deps[j]) {
					hiddenList.add(DiagramNameHelper.getModelLoader()
							.computeName(project, deps[j]));
				}
			}
		}

		// Only root groups are iterated; nested cycles become members of their root's Group
		// through createGroup.
		Collection allGroups = collectGroups(nodes);

		EList groupsList = new BasicEList();
		List neighbours = new ArrayList();

		for (Iterator iter = allGroups.iterator(); iter.hasNext();) {
			DiagramElementNode node = (DiagramElementNode) iter.next();
			// The list is reused per group, so groupsList collects the element names of all groups
			// one after another.
			neighbours.clear();
			IJavaElement[] nodeJavaElements = node.getElements();
			for (int n = 0; n < nodeJavaElements.length; n++) {
				neighbours.add(DiagramNameHelper.getModelLoader()
						.computeElementName(nodeJavaElements[n]));
			}
			Group configuration = createGroup(project, node);
			groupsList.addAll(neighbours);
			options.getMetaPackageConfigurations().add(configuration);
		}

		options.setGroups(groupsList);
		options.setHiddenElements(hiddenList);
		// Resets the visibility level and marks the options dirty after all setters have run.
		options.setVisibilityLevel(0);
		options.markDirty();
	}

	public static Collection collectGroups(DiagramElementNode[] roots) {
		// Starts from all roots and removes each node found anywhere below another, e.g. roots [A,
		// B] with B a sub-cycle of A give [A].
		ArrayList result = new ArrayList(Arrays.asList(roots));

		for (int i = 0; i < roots.length; i++) {
			addNestedGroups(roots[i], result);
		}

		return result;
	}

	public static void addNestedGroups(DiagramElementNode node, Collection groups) {
		for (Iterator iter = node.getSubCycles().iterator(); iter.hasNext();) {
			DiagramElementNode child = (DiagramElementNode) iter.next();

			// Removal is checked at every depth, so grandchildren listed as roots are dropped too.
			if (groups.contains(child)) {
				groups.remove(child);
			}

			addNestedGroups(child, groups);
		}
	}

	/**
	 * Each list entry must be a DiagramElementNode[]. Each entry yields one GroupSet.
	 */
	public static List createGroupSets(IProject project, List groupSetNodes) {
		// Each array in the list becomes one GroupSet with one Group per node, in list order.
		List groupSets = new ArrayList();

		for (Iterator iter = groupSetNodes.iterator(); iter.hasNext();) {
			GroupSet groupSet = OptionsFactory.eINSTANCE
					.createGroupSet();
			groupSets.add(groupSet);

			DiagramElementNode[] nodes = (DiagramElementNode[]) iter.next();
			for (int i = 0; i < nodes.length; i++) {
				groupSet.getGroups().add(createGroup(project, nodes[i]));
			}
		}

		return groupSets;
	}

	public static Group createGroup(IProject project, DiagramElementNode root) {
		Group group = OptionsFactory.eINSTANCE.createGroup();
		group.setLabel(root.getName());

		Dependency[] deps = root.getDependencies();
		// The level is the number of Java elements in the node, not its depth in the tree.
		group.setLevel(root.getElements().length);
		for (int j = 0; j < deps.length; j++) {
			// Null dependency slots are skipped.
			if (null != deps[j]) {
				String name = DiagramNameHelper.getModelLoader()
						.computeName(project, deps[j]);
				group.getElements().add(name);
			}
		}

		// Sub-cycles become nested member groups, recursively, so the Group tree mirrors the node
		// tree.
		for (Iterator j = root.getSubCycles().iterator(); j.hasNext();) {
			group.getMembers().add(
					createGroup(project, (DiagramElementNode) j.next()));
		}

		return group;
	}
}
