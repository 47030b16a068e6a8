/*
 * Creates a new notation diagram file for a chosen set of projects. It creates a resource at the
 * file's path and takes the root Diagram of the "plugins" resource. From the options it computes
 * the names to show: the chosen projects plus their wired names, with unknown wired names filtered
 * out. It fills the domain diagram with those names, builds a notation diagram, stores the options
 * on it and adds it to the new resource. The result carries that resource unless the monitor was
 * cancelled.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.DependencyStyles;
import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.WireOption;
import com.obvelin.uml.projectui.ProjectResourceSet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class CreateProjectDiagramCommand extends AbstractTransactionalCommand {
	private final ProjectResourceSet resourceSet;
	private final IFile file;
	private ProjectDiagramOptions options;
	private static final String TITLE = MessageBundle
			.getString(1515);

	private static final String GENERATING_MESSAGE = MessageBundle
			.getString(1516);

	private static final String SAVING_MESSAGE = MessageBundle
			.getString(1517);

	public CreateProjectDiagramCommand(ProjectResourceSet resourceSet,
			IFile file, ProjectDiagramOptions options) {
		// The declared affected file is the target file, so file validation covers the file being
		// created.
		super((TransactionalEditingDomain) resourceSet.getEditingDomain(),
				MessageBundle.getString(1514), Collections
						.singletonList(file));
		this.resourceSet = resourceSet;
		this.file = file;
		this.options = options;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// The task is sized in four units; each finished phase reports one.
		monitor.beginTask(TITLE, 4);
		Resource resource = resourceSet.createResource(URI
				.createPlatformResourceURI(file.getFullPath().toString()));
		// Loads the "plugins" resource on demand and assumes its first content element is a
		// Diagram; an empty resource throws here.
		Resource projectsResource = resourceSet.getResource(URI
				.createURI("plugins"), true);
		Diagram projectsDiagram = (Diagram) projectsResource.getContents().get(
				0);
		monitor.worked(1);

		// Build the list of plug-in names to populate in this diagram.
		Set projectNames = new HashSet();

		monitor.subTask(GENERATING_MESSAGE);
		collectWireTargets(projectNames);

		// Populate the diagram.
		SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 0);
		// The names go in as an array; the order is whatever the HashSet yields.
		DependencyMenuRegistry.populateDiagram(projectsDiagram,
				(String[]) projectNames.toArray(new String[projectNames.size()]),
				subMonitor);
		monitor.worked(1);
		monitor.setTaskName(SAVING_MESSAGE);
		monitor.subTask(SAVING_MESSAGE);

		// Create the diagram and apply the wire options to it.
		org.eclipse.gmf.runtime.notation.Diagram diagram = DiagramFactory
				.createDiagram(projectsDiagram, options);
		// Stores the options on the notation diagram, so the new diagram carries them with it.
		DiagramOptionsHelper.saveOptions(diagram, options);
		monitor.worked(1);

		// Add the new diagram to the resource.
		resource.getContents().add(diagram);

		// Cancellation is checked only here, after the diagram has already been built and added to
		// the resource.
		return monitor.isCanceled() ? CommandResult.newCancelledCommandResult()
				: CommandResult.newOKCommandResult(resource);
	}

	/**
	 * Fills the set with the chosen project names, then adds the wire targets and dependency types
	 * of each, then removes any of those added names the registry does not know. The removal only
	 * walks the derived names, so an unknown chosen name stays unless it was also derived.
	 * Example: chosen [a], a's sources {b, x}, and x unknown gives {a, b}.
	 */
	private void collectWireTargets(Set projectNames) {
		// Build the list of plug-in names which will be placed in the new
		// diagram.
		final int wireOption = options.getWireOption();
		final List options2 = options.getProjectNames();
		projectNames.addAll(options2);

		// A separate set keeps the derived names apart, so only they are checked against the
		// registry.
		final Set dependencies = new HashSet();
		for (Iterator iter = options2.iterator(); iter.hasNext();) {
			String projectName = (String) iter.next();
			dependencies.addAll(getWireTargets(projectName, wireOption));
			dependencies.addAll(getWireDependencies(projectName, wireOption));
		}

		projectNames.addAll(dependencies);

		for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
			String dependency = (String) iter.next();
			if (!DependencyMenuRegistry.INSTANCE.isKnownPlugin(dependency)) {
				projectNames.remove(dependency);
			}
		}
	}

	/**
	 * Get the names of the plug-ins wired to the given plug-in under the given
	 * wire option.
	 */
	private static Collection getWireTargets(String projectName, int wireOption) {
		Set result = new HashSet();
		Collection sourceProjectNames = DependencyMenuRegistry.INSTANCE
				.getSourceDependencies(projectName);
		Collection targetProjectNames = DependencyMenuRegistry.INSTANCE
				.getTargetDependencies(projectName);
		Collection relatedNames = DependencyStyles.getSimpleNames(projectName);
		// The first test that holds wins: an option that includes both source and target gets only
		// the source names, and target names are added only when neither source test holds.
		if (WireOption.includesSourceAndRelated(wireOption)) {
			result.addAll(sourceProjectNames);
			result.addAll(relatedNames);
		} else if (WireOption.includesSource(wireOption)) {
			result.addAll(sourceProjectNames);
		} else if (WireOption.includesTarget(wireOption)) {
			result.addAll(targetProjectNames);
		} else if (WireOption.includesRelated(wireOption)) {
			result.addAll(relatedNames);
		}
		return result;
	}

	/**
	 * Get the dependency types of the given plug-in if the wire option asks
	 * for them, else an empty set.
	 */
	private static Collection getWireDependencies(String projectName,
			int wireoptions) {
		// Without the dependency-types flag, an immutable empty set is returned; callers only read
		// it with addAll.
		if (WireOption.includesDependencyTypes(wireoptions)) {
			return DependencyMenuRegistry.INSTANCE
					.getDependencyTypes(projectName);
		} else {
			return Collections.EMPTY_SET;
		}
	}
}
