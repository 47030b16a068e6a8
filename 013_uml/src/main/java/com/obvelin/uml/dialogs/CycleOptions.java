/*
 * Runs a cycle search as a progress-reporting operation. A subclass fills the dependency graph in
 * searchDependencies. searchCycles then walks the graph depth-first and reports each closed path
 * to a CycleCollector, which nests and groups the cycles. run creates a fresh collector each time
 * and must finish before getCycles is read. Cancelling through the monitor at any stage yields an
 * empty result, while other failures are logged.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.diagram.DependencyFilter;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.uml2.uml.Dependency;

public abstract class CycleOptions implements IRunnableWithProgress {

	public CycleOptions(IJavaProject project, ClassDiagramOptions options) {
		this.project = project;
		this.options = options;
		this.nodeRegistry = DependencyGraph.create();
		this.filter = DependencyFilter.load(options);
		this.dependencyCapture = ProjectModelFacade.getDependencyCapture(project.getProject());
	}

	public void run(IProgressMonitor monitor) {
		collector = new CycleCollector(this);
		cancelled = false;
		try {
			try {
				searchDependencies(monitor);
				searchCycles(monitor);
				collector.groupCycles(monitor);
			} catch (InterruptedException e) {
				// Cancellation is recorded instead of rethrown, so getCycles can return an empty
				// list.
				cancelled = true;
			}
		} catch (Throwable e) {
			Log.logException(e);
		} finally {
			monitor.done();
		}
	}

	/**
	 * After a failure other than cancellation the new collector never grouped anything, so
	 * getResult throws IllegalStateException here.
	 */
	public List getCycles() {
		if (cancelled) {
			return Collections.EMPTY_LIST;
		}
		return collector.getResult();
	}

	private void printGraph(PrintStream stream) {
		DependencyNode[] nodes = nodeRegistry.getNodes();
		DependencyNode dependencyNode;
		for (int i = 0; i < nodes.length; i++) {
			dependencyNode = nodes[i];
			stream.println(dependencyNode);
			for (Iterator iterator = dependencyNode.getTargets().iterator(); iterator.hasNext();) {
				DependencyNode supplier = (DependencyNode) iterator.next();
				stream.println("\t" + supplier);
			}
			stream.println("");
		}
	}

	private void searchCycles(IProgressMonitor monitor) throws InterruptedException {
		String taskName = Messages.getString(1467);

		DependencyNode[] nodes = nodeRegistry.getNodes();
		monitor.beginTask(taskName, nodes.length);

		Stack stack = new Stack();
		Set visited = null;
		Set finished = new HashSet(400);
		visited = new HashSet(400);

		DependencyNode node;
		// Every node is tried as a start, so cycles not reachable from earlier start nodes are
		// still found.
		for (int i = 0; i < nodes.length; i++) {
			node = nodes[i];
			monitor.subTask(node.getElement().getElementName());

			visit(node, stack, visited, finished, monitor);
			monitor.worked(1);

			// After each start node, the nodes finished in that pass are added to visited, and
			// finished is emptied for the next pass.
			visited.addAll(finished);
			finished.clear();
		}

		visited.clear();
		monitor.done();
	}

	/**
	 * Depth-first search.
	 * 
	 * @param stack
	 *            nodes on the current path
	 * @param visited
	 *            nodes finished in earlier passes
	 * @param finished
	 *            set of all visited nodes whose entire sub-graphs have been
	 *            completely examined
	 */
	private void visit(DependencyNode node, Stack stack, Set visited, Set finished, IProgressMonitor monitor) throws InterruptedException {
		if (monitor.isCanceled()) {
			throw new InterruptedException();
		}

		// A match means the path from that stack position to the current node closes a cycle.
		int cycleTo = stack.indexOf(node);
		if (cycleTo != -1) {
			// cycle: node is already on the current path
			List cycleNodes = stack.subList(cycleTo, stack.size());
			List dependencies = new ArrayList();
			DependencyNode from = null;
			// Pairs consecutive path nodes. For stack [A,B,C] reaching B again, this collects
			// B->C, and the lines after add the closing C->B.
			for (Iterator iter = cycleNodes.iterator(); iter.hasNext();) {
				DependencyNode to = (DependencyNode) iter.next();
				if (from == null) {
					// first pass
					from = to;
					continue;
				}
				Collection fromToDependencies = from.getDependencies(to);
				dependencies.addAll(fromToDependencies);
				from = to;
			}

			Collection fromToDependencies = from.getDependencies(node);
			dependencies.addAll(fromToDependencies);

			// The subList is a view of the stack, so it is copied before the stack changes.
			// Sorting gives the same node order wherever the walk entered the cycle, which
			// DiagramElementNode.equals needs in order to treat rediscoveries as duplicates.
			DependencyNode[] nodes = (DependencyNode[]) cycleNodes.toArray(new DependencyNode[cycleNodes.size()]);
			Arrays.sort(nodes);
			DiagramElementNode cycle = new DiagramElementNode(nodes, (Dependency[]) dependencies.toArray(new Dependency[cycleNodes.size()]));
			dependencies.clear();
			// A node already on the path is not pushed again, so the walk cannot loop forever.
			collector.addCycle(cycle);
			return;
		}

		stack.push(node);
		Collection targets = node.getTargets();
		for (Iterator iter = targets.iterator(); iter.hasNext();) {
			DependencyNode dependencyNode = (DependencyNode) iter.next();
			// Only nodes finished in earlier passes are skipped. Nodes finished in this pass are
			// entered again, so every path through them is checked for cycles.
			if (visited.contains(dependencyNode))
				continue;
			visit(dependencyNode, stack, visited, finished, monitor);
		}
		stack.pop();

		finished.add(node);
	}

	/**
	 * Implemented by subclasses to build dependency graph
	 */
	protected abstract void searchDependencies(IProgressMonitor monitor) throws CoreException, InterruptedException;

	/**
	 * Clears resources used by this search
	 */
	public void reset() {
		// Needs a prior run, because the collector is created there.
		nodeRegistry.clearNodes();
		collector.clear();
	}

	protected static List collectTypes(IPackageFragment packageFragment) throws JavaModelException {
		ArrayList types = new ArrayList(100);
		JavaModelHelper.collectTypes(packageFragment, types, true);
		return types;
	}

	public IJavaProject getProject() {
		return project;
	}

	public ClassDiagramOptions getOptions() {
		return options;
	}

	protected final IJavaProject project;

	protected final DependencyGraph nodeRegistry;
	protected final DependencyFilter filter;
	protected CycleCollector collector;
	protected final ClassDiagramOptions options;
	protected IDependencyCapture dependencyCapture;
	private boolean cancelled;

	public abstract CycleType getCycleType();
}
