package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.WireOption;
import com.obvelin.uml.projectui.ProjectDependencyCache;
import com.obvelin.uml.projectui.ProjectResourceSet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Initializes the contents of a project Diagram resource.
 * 
 */
public class ProjectDiagramCreateCommand extends AbstractTransactionalCommand {

	/** Name of the progress label while actively processing the request. */
	private static final String taskName = MessageBundle.getMessage(1515);
	/** Name of the progress label while classifiers are being collected. */
	private static final String collectingSubTask = MessageBundle.getMessage(1516);
	/** Name of the progress label while the diagram is being generated. */
	private static final String generatingSubTask = MessageBundle.getMessage(1517);

	/** Model Project repository. */
	private final ProjectResourceSet resourceSet;
	/** The diagram resource file. */
	private final IFile file;
	private ProjectDiagramOptions options;

	/**
	 * @param resourceSet
	 *            the repository of resources
	 * @param file
	 *            the diagram resource
	 * @param options
	 *            the configuration settings
	 */
	public ProjectDiagramCreateCommand(ProjectResourceSet resourceSet, IFile file, ProjectDiagramOptions options) {
		// The diagram file is the only file passed as affected by this command.
		super((TransactionalEditingDomain) resourceSet.getEditingDomain(), MessageBundle.getMessage(1514), Collections.singletonList(file));
		this.resourceSet = resourceSet;
		this.file = file;
		this.options = options;
	}

	/**
	 * Executes the Command and returns the result.
	 */
	public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The classifier-loading sub-monitor is given 0 ticks, so its progress never moves the
		// parent bar.
		monitor.beginTask(taskName, 4);
		Resource diagramResource = resourceSet.createResource(URI.createPlatformResourceURI(file.getFullPath().toString()));

		// The model resource is loaded on demand under the URI "plugins". Its first root must be
		// the projects Diagram, or the cast fails.
		Resource modelResource = resourceSet.getResource(URI.createURI("plugins"), true);

		Diagram dummyModel = (Diagram) modelResource.getContents().get(0);
		monitor.worked(1);

		// Collect projects

		Set projectNames = new HashSet();

		monitor.subTask(collectingSubTask);

		// Classifiers are loaded for the collected names before the diagram is built from the same
		// model.
		collectWiredProjects(projectNames);
		SubProgressMonitor subProgressMonitor = new SubProgressMonitor(monitor, 0);
		ProjectDependencyCache.buildProjects(dummyModel, (String[]) projectNames.toArray(new String[projectNames.size()]), subProgressMonitor);
		monitor.worked(1);

		monitor.setTaskName(generatingSubTask);
		monitor.subTask(generatingSubTask);
		org.eclipse.gmf.runtime.notation.Diagram diagram = DiagramBuilder.buildDiagram(dummyModel, options);
		// Options are stored on the notation diagram before it is added to the resource.
		DiagramOptionsHelper.saveOptions(diagram, options);
		monitor.worked(1);

		diagramResource.getContents().add(diagram);

		// Cancellation is checked only here. The diagram has already been added to the resource
		// when a cancelled result is returned.
		return monitor.isCanceled() ? CommandResult.newCancelledCommandResult() : CommandResult.newOKCommandResult(diagramResource);
	}

	/**
	 * Collects the selected projects and the known projects wired to them.
	 * 
	 * @param names
	 *            receives the project names
	 */
	private void collectWiredProjects(Set names) {
		// Selected names are added first. Any name that is also reached through wires or
		// extensions is then dropped if the registry doesn't know the project, even when it was
		// selected.
		int wiredMask = options.getWireOption();
		List pkgs = options.getProjectNames();
		names.addAll(pkgs);

		Set incomingNames = new HashSet();

		for (Iterator iterator = pkgs.iterator(); iterator.hasNext();) {
			String pkgName = (String) iterator.next();
			incomingNames.addAll(collectWireTargets(pkgName, wiredMask));
			incomingNames.addAll(collectExtensionTargets(pkgName, wiredMask));
		}

		names.addAll(incomingNames);
		for (Iterator iterator = incomingNames.iterator(); iterator.hasNext();) {
			String name = (String) iterator.next();
			if (!ProjectDependencyCache.instance.getProjectNames().contains(name)) {
				names.remove(name);
			}
		}
	}

	/**
	 * Only the first matching option applies, in the order all, incoming, outgoing, raw names. The
	 * all option takes incoming wires, outgoing wires and raw names.
	 */
	private static Collection collectWireTargets(String pkgName, int wiredMask) {
		Set targets = new HashSet();
		Collection incoming = ProjectDependencyCache.instance.getRequiredBundles(pkgName);
		Collection outgoing = ProjectDependencyCache.instance.getDependentBundles(pkgName);
		Collection names = DependencyStyles.getSimpleNames(pkgName);
		if (WireOption.isAll(wiredMask)) {
			targets.addAll(incoming);
			targets.addAll(outgoing);
			targets.addAll(names);
		} else if (WireOption.isIncoming(wiredMask)) {
			targets.addAll(incoming);
		} else if (WireOption.isOutgoing(wiredMask)) {
			targets.addAll(outgoing);
		} else if (WireOption.isRawNames(wiredMask)) {
			targets.addAll(names);
		}
		return targets;
	}

	private static Collection collectExtensionTargets(String pkgName, int wiredMask) {
		if (WireOption.isExtension(wiredMask)) {
			return ProjectDependencyCache.instance.getExtensionIds(pkgName);
		}
		// Returns an immutable empty set when extensions are not requested.
		return Collections.EMPTY_SET;
	}
}
