/*
 * Creates a new diagram file and, in one transactional command, fills it with a notation diagram
 * whose element is a fresh domain Diagram kept in a separate model resource, then saves both
 * resources. The window overload delegates to the shell overload and may then open the editor.
 * Each call builds its own ProjectResourceSet and editing domain, so nothing is shared between
 * calls. Progress units go in turn to file creation, the command, and setting the charset. A null
 * return means the file was not created or the command ended with ERROR severity.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.projectui.ProjectResourceSet;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.ProjectsFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util.IDEEditorUtil;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

public class ProjectsDiagramEditorUtil extends IDEEditorUtil {

	/**
	 * Calls the shell overload, then opens the editor only if a file came back and open is true,
	 * passing makeDirty to openDiagram.
	 */
	public static final IFile createDiagramFile(DiagramFileCreator creator,
			IPath path, String fileName, InputStream contents,
			String diagramEditorID, IWorkbenchWindow window,
			IProgressMonitor monitor, boolean open, boolean makeDirty,
			int wireStyle) {
		IFile file = createDiagramFile(creator, path, fileName, contents,
				diagramEditorID, window.getShell(), monitor,wireStyle);
		if (file != null && open) {
			openDiagram(file, window, makeDirty, monitor);
		}
		
		return file;
	}

	/**
	 * Creates the diagram file together with a new model resource holding
	 * the default diagram element.
	 */
	public static final IFile createDiagramFile(DiagramFileCreator creator,
			IPath path, String fileName, InputStream contents,
			final String diagramEditorID, final Shell shell,
			IProgressMonitor monitor,
			final int wireStyle) {
		// The diagram and model resources are both created in this resource set, so the command
		// below runs in the editing domain built on it.
		ProjectResourceSet resourceSet = new ProjectResourceSet();
		TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE
				.createEditingDomain(resourceSet);

		monitor.beginTask("Creating diagram and model files", 4); //$NON-NLS-1$
		IProgressMonitor subProgressMonitor = new SubProgressMonitor(monitor, 1);
		// The IRunnableContext ignores fork and cancelable and runs the creator's runnable at
		// once, on this thread, reporting to the one-unit sub-monitor.
		final IFile file = creator.createNewFile(path, fileName, contents,
				shell, new IRunnableContext() {
					public void run(boolean fork, boolean cancelable,
							IRunnableWithProgress runnable)
							throws InvocationTargetException,
							InterruptedException {
						runnable.run(subProgressMonitor);
					}
				});
		// No resources are created and no command runs when the creator returns no file.
		if (file == null) {
			return null;
		}
		// The diagram resource's URI comes from the file's workspace path; for example,
		// /proj/a.pdd becomes platform:/resource/proj/a.pdd.
		final Resource diagramResource = resourceSet
				.createResource(URI.createPlatformResourceURI(file
						.getFullPath().toString()));
		// Only the diagram file is listed as affected by the command; the model resource is not
		// listed.
		List affectedFiles = new ArrayList();
		affectedFiles.add(file);
		// The model resource's URI is the fixed string "plugins" and does not depend on the chosen
		// file name.
		Resource modelResource = resourceSet.createResource(URI.createURI("plugins"));
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(editingDomain,
				"Creating diagram and model", affectedFiles) { //$NON-NLS-1$

			public CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				// The domain root is placed in the model resource before
				// ViewService.createDiagram, so the view it builds refers to an element that is
				// already contained.
				Diagram diagram = getDefaultDiagram();
				modelResource.getContents().add(getEObject(diagram));
				org.eclipse.gmf.runtime.notation.Diagram newDiagram = ViewService
						.createDiagram(diagram,
								diagramEditorID, ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				// When no view is created, diagramResource stays empty but both resources are
				// still saved below.
				if (newDiagram != null) {
					diagramResource.getContents().add(newDiagram);
					newDiagram.setName(file.getName());
					newDiagram.setElement(diagram);
					DiagramOptionsHelper.setWireOptions(newDiagram, wireStyle);
				}
				try {
					Map options = new HashMap();
					// The model is saved with UTF-8 encoding and the diagram with default options;
					// the file charset is set to UTF-8 further down.
					options.put("ENCODING", "UTF-8");
					modelResource.save(options);
					diagramResource.save(Collections.EMPTY_MAP);
				} catch (IOException e) {
					ProjectsDiagramEditorPlugin.getInstance().logError(
							"Unable to store model and diagram resources", e); //$NON-NLS-1$
					// A save failure becomes an error result, which the severity check after
					// execute turns into a null return.
					return CommandResult.newErrorCommandResult(e.getMessage());
				}
				return CommandResult.newOKCommandResult();
			}
		};
		try {
			IStatus status = OperationHistoryFactory.getOperationHistory().execute(command,
					new SubProgressMonitor(monitor, 1), null);
			// An ExecutionException is only logged, so the code still goes on to set the charset
			// and returns the file.
			if (status.getSeverity() == IStatus.ERROR) {
				return null;
			}
		} catch (ExecutionException e) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create model and diagram", e); //$NON-NLS-1$
		}
		try {
			file.setCharset("UTF-8", new SubProgressMonitor(monitor, 1)); //$NON-NLS-1$
		} catch (CoreException e) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to set charset for diagram file", e); //$NON-NLS-1$
		}
		return file;
	}
	
	/**
	 * Each call creates a new instance through ProjectsFactory, so getDefaultDiagram never reuses
	 * a previous root.
	 */
	private static Diagram createDefaultDiagram() {
		return ProjectsFactory.eINSTANCE.createDiagram();
	}

	private static EObject asEObject(Diagram nd) {
		return nd;
	}

	public static Diagram getDefaultDiagram() {
		return createDefaultDiagram();
	}

	/**
	 * Returns the same object, typed as EObject so it can be added to a resource's contents.
	 */
	public static EObject getEObject(Diagram rootObj) {
		return asEObject(rootObj);
	}

}
