/*
 * Creates a new UML model and a use case diagram of it in two resources of one editing domain,
 * saves both as UTF-8, and opens diagram files in the use case editor. createDiagramAndModel does
 * its work in a transactional command run through the operation history; save and execution
 * failures are logged through the plug-in, not thrown, so the diagram resource is returned in
 * every case. openEditor maps a resource URI back to a workspace file before opening it.
 */
package org.obvelin.uml.diagram.usecase.part;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Creates a use case diagram file together with its UML model file, and opens diagram files in the
 * use case editor.
 */
public class UMLUseCaseDiagramEditorUtil {

	/**
	 * Whether the workspace holds a resource at the given full path.
	 */
	public static boolean resourceExists(IPath path) {
		// Checks the workspace root, so the path must be a full workspace path such as
		// /project/folder/file.
		return ResourcesPlugin.getWorkspace().getRoot().exists(path);
	}

	/**
	 * Opens the workspace file of the diagram resource in the use case editor of the active page.
	 */
	public static void openEditor(Resource diagram) throws PartInitException {
		// toPlatformString(true) gives the decoded workspace path of a platform resource URI,
		// which findMember resolves against the root.
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(
				new Path(diagram.getURI().toPlatformString(true)));
		// When no member is found, or the member is a folder, nothing is opened and no exception
		// is thrown.
		if (file instanceof IFile) {
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			page.openEditor(new FileEditorInput((IFile) file),
					UMLUseCaseDiagramEditor.ID);
		}
	}

	/**
	 * Creates a new empty model and a use case diagram of it named after the diagram
	 * file; saves both and returns the diagram resource.
	 */
	public static Resource createDiagramAndModel(URI diagramURI, URI modelURI,
			IProgressMonitor progressMonitor) {
		// A new editing domain gives both resources one resource set, so the diagram's reference
		// to the model can resolve across the two files.
		TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE
				.createEditingDomain();
		// Three units are declared and one is handed to the sub-monitor for the command; done() at
		// the end completes the task.
		progressMonitor.beginTask("Creating diagram and model files", 3); //$NON-NLS-1$
		final Resource diagramResource = editingDomain.getResourceSet()
				.createResource(diagramURI);
		final Resource modelResource = editingDomain.getResourceSet()
				.createResource(modelURI);
		// For a URI ending in Sales.ucs, trimFileExtension drops .ucs and lastSegment gives Sales,
		// the diagram's name.
		final String diagramName = diagramURI.trimFileExtension().lastSegment();
		// The command runs the model changes inside a write transaction of the domain; the empty
		// list names no affected files.
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(
				editingDomain, "Creating diagram and model", Collections.EMPTY_LIST) { //$NON-NLS-1$

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
					IAdaptable info) throws ExecutionException {
				Model model = UMLFactory.eINSTANCE.createModel();
				modelResource.getContents().add(model);
				Diagram diagram = ViewService.createDiagram(model,
						"UMLUseCase", UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT); //$NON-NLS-1$
				// ViewService returns null when no provider creates a diagram of kind UMLUseCase;
				// the model is then still saved and the diagram resource is saved empty.
				if (diagram != null) {
					diagramResource.getContents().add(diagram);
					diagram.setName(diagramName);
					diagram.setElement(model);
				}
				// A failed save is logged, not rethrown, and the command still reports OK.
				try {
					modelResource.save(getSaveOptions());
					diagramResource.save(getSaveOptions());
				} catch (IOException e) {
					UMLUseCaseDiagramEditorPlugin.getInstance().logError(
							"Unable to store model and diagram resources", e); //$NON-NLS-1$
				}
				return CommandResult.newOKCommandResult();
			}
		};
		try {
			// An ExecutionException is logged and swallowed, so callers get the diagram resource
			// whether or not it was filled.
			OperationHistoryFactory.getOperationHistory().execute(command,
					new SubProgressMonitor(progressMonitor, 1), null);
		} catch (ExecutionException e) {
			UMLUseCaseDiagramEditorPlugin.getInstance().logError(
					"Unable to create model and diagram", e); //$NON-NLS-1$
		}
		progressMonitor.done();
		return diagramResource;
	}

	/**
	 * Builds a new map on each call; the only option is UTF-8 encoding, used for both resources.
	 */
	private static Map getSaveOptions() {
		Map saveOptions = new HashMap();
		saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		return saveOptions;
	}
}
