/*
 * Makes the library nodes shown inside one project node match the library names ProjectLibraries
 * lists from that project's classpath. collectLibraries records the names and parts of the library
 * nodes now shown. syncLibraries then crosses off each classpath name it finds there and adds any
 * missing library to the model. It also chains a destroy command for every shown library that is
 * no longer listed. Finally the command runs and the project node and its parent are refreshed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectLibraryEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;
import com.obvelin.uml.ui.ProjectLibraries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.Node;

public class SynchronizeLibrariesCommand extends AbstractTransactionalCommand {

	private ProjectEditPart projectPart;

	/**
	 * Maps a library name to the edit part that shows it, so leftover names can be turned back
	 * into parts.
	 */
	private Map libraryParts;

	/**
	 * A list rather than a set, so repeated names are kept, and each remove takes out only one
	 * occurrence.
	 */
	private List libraryNames;

	private static final String SYNC_LIBRARIES_LABEL = "Synchronize Libraries"; //$NON-NLS-1$

	/**
	 * Built from the chained destroy commands; stays null when nothing needs removing.
	 */
	private Command pendingCommand;

	public SynchronizeLibrariesCommand(ProjectEditPart projectPart) {
		super(projectPart.getEditingDomain(), SYNC_LIBRARIES_LABEL, null);
		libraryParts = new HashMap();
		libraryNames = new ArrayList();
		this.projectPart = projectPart;
	}

	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// Must run first, because syncLibraries consumes libraryNames.
		collectLibraries();
		syncLibraries();
		if (pendingCommand != null)
			pendingCommand.execute();
		// force a refresh
		projectPart.refresh();
		projectPart.getParent().refresh();
		return CommandResult.newOKCommandResult();
	}

	private void syncLibraries() {
		Project project = getProject();
		// With no Project behind the node, nothing is added or destroyed.
		if (project == null)
			return;
		String projectName = project.getName();
		// Example: shown names [a, b] and classpath names [b, c]. b is removed from the list, so
		// it is kept. c is not found, so it is added to the model. a is left over and gets a
		// destroy command.
		List potentialLibs = new ArrayList(ProjectLibraries.listClasspathLibraryNames(projectName));
		for (Iterator libs = potentialLibs.iterator(); libs.hasNext();) {
			String libName = (String) libs.next();
			if (!libraryNames.remove(libName)) {
				ProjectLibraries.addLibrary(project, libName);
				// addNotify is called on the project part after each added library.
				projectPart.addNotify();
			}
		}
		// we have extracted out the libraries that are valid.
		for (Iterator libs = libraryNames.iterator(); libs.hasNext();) {
			String key = (String) libs.next();
			Command deleteCommand = createDestroyCommand((LibraryEditPart) libraryParts
					.get(key));
			pendingCommand = pendingCommand == null ? deleteCommand
					: pendingCommand.chain(deleteCommand);
		}
	}

	private Project getProject() {
		// The project part's model is expected to be a notation Node whose element is a Project;
		// otherwise a cast throws.
		Node node = (Node) projectPart.getModel();
		return (Project) node.getElement();
	}

	private void collectLibraries() {
		List containerChildren = projectPart.getChildren();
		for (Iterator children = containerChildren.iterator(); children
				.hasNext();) {
			Object child = children.next();
			// Only library container children are searched, and each of their children is expected
			// to be a LibraryEditPart.
			if (child instanceof ProjectLibraryEditPart) {
				ProjectLibraryEditPart libraryContainer = (ProjectLibraryEditPart) child;
				List libraries = libraryContainer.getChildren();
				for (Iterator library = libraries.iterator(); library
						.hasNext();) {
					LibraryEditPart libraryPart = (LibraryEditPart) library
							.next();
					Node node = (Node) libraryPart.getModel();
					Library modelLibrary = (Library) node.getElement();
					String key = modelLibrary.getName();
					libraryNames.add(key);
					libraryParts.put(key, libraryPart);
				}
			}
		}
	}

	/**
	 * Builds a command that destroys the element behind the given edit part.
	 */
	public Command createDestroyCommand(EditPart targetPart) {
		// The false argument asks for no confirmation. The wrapper routes the semantic destroy
		// through the edit part's policies, which may give null.
		DestroyElementRequest req = new DestroyElementRequest(false);
		return targetPart.getCommand(new EditCommandRequestWrapper(req));
	}

	private Command createLibraryCommand(Library library) {
		IElementType elementType = ProjectsElementTypes.libraryType;
		CreateElementRequest createElementRequest = new CreateElementRequest(
				elementType);
		// The given library is set as the new element, so this request adds a view for it on the
		// project part without creating another model object.
		createElementRequest.setNewElement(library);
		CreateElementRequestAdapter requestAdapter = new CreateElementRequestAdapter(
				createElementRequest);
		// The view is a Node that takes its semantic hint from the library element type.
		CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
				requestAdapter, Node.class, ((IHintedType) elementType)
						.getSemanticHint(),
				ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		CreateViewAndElementRequest createViewAndElementRequest = new CreateViewAndElementRequest(
				viewDescriptor);
		return projectPart.getCommand(createViewAndElementRequest);
	}

	public void runSynchronization() {
		try {
			// Runs the body directly with a null monitor and null info. An ExecutionException is
			// logged here instead of being passed to the caller.
			doExecuteWithResult(null, null);
		} catch (ExecutionException e) {
			ExceptionLogger.logException(e);
		}
	}

}
