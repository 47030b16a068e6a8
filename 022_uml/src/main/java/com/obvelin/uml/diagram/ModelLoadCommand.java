/*
 * Model diagram edit part whose Java element is its package fragment, plus static helpers that
 * create and save a class diagram file for a Java element and open it in an editor. Each helper
 * gets the diagram creator from the registered editor's edit model factory. The opening helpers
 * differ only in whether file creation runs under a modal progress dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class ModelLoadCommand extends ModelDiagramEditPart implements
		ModelEditorMarker {

	public ModelLoadCommand(ClassDiagramEditModel model, String label,
			IProject resource, EditContext context) {
		super(model, label, resource, context);
	}

	public ModelLoadCommand(ClassDiagramEditModel model,
			org.eclipse.uml2.uml.Package modelPackage, IProject resource,
			EditContext context) {
		super(model, modelPackage, resource, context);
	}

	@Override
	public Object getJavaElement() {
		return findPackageFragment();
	}

	public static IDiagramEditor openDiagram(IJavaElement jElement,
			ClassDiagramOptions options) {
		// The creator is looked up by the fixed editor keys on each call and cast, so that
		// registered factory must be a ClassDiagramCreator.
		ClassDiagramCreator creator = (ClassDiagramCreator) EditorRegistry
				.findEditor("uml2-1.0", "a").getEditModelFactory();
		IFile file = null;
		try {
			file = creator.createAndSaveDiagramFile(jElement, null, null, options);
		} catch (Exception e) {
			PluginLog.logException(e);
		}
		return FileResourceUtil.openEditor(file);
	}

	public static IFile createDiagramFile(IJavaElement jElement,
			ClassDiagramOptions options) throws CoreException, IOException {
		ClassDiagramCreator creator = (ClassDiagramCreator) EditorRegistry
				.findEditor("uml2-1.0", "a").getEditModelFactory();
		// Unlike the opening helpers, this passes a trailing false and lets creation exceptions
		// reach the caller.
		return creator.createAndSaveDiagramFile(jElement, null, null, options,
				false);
	}

	/**
	 * Creates the diagram file while a modal progress dialog is shown. Any exception leaves the
	 * file null and is logged.
	 */
	public static IDiagramEditor openDiagramWithProgress(
			IJavaElement jElement, ClassDiagramOptions options) {
		ClassDiagramCreator creator = (ClassDiagramCreator) EditorRegistry
				.findEditor("uml2-1.0", "a").getEditModelFactory();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getShell());
		IFile file = null;
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			// The task is sized at 3 units and named with a formatted message for the element's
			// name.
			monitor.beginTask(Messages.getFormattedMessage(634, JavaModelHelper
					.getElementName(jElement)), 3);
			file = creator.createAndSaveDiagramFile(jElement, monitor, null, options);
		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			// The dialog closes whether or not creation succeeded, and always before the editor is
			// opened.
			dialog.close();
		}
		return FileResourceUtil.openEditor(file);
	}

	/**
	 * Same steps as openDiagramWithProgress: open a progress dialog, create the file with its
	 * monitor, log any failure, close the dialog, then open the editor.
	 */
	public static IDiagramEditor openDiagramWithProgressDialog(
			IJavaElement jElement, ClassDiagramOptions options) {
		ClassDiagramCreator creator = (ClassDiagramCreator) EditorRegistry
				.findEditor("uml2-1.0", "a").getEditModelFactory();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getShell());
		IFile file = null;
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			monitor.beginTask(Messages.getFormattedMessage(634, JavaModelHelper
					.getElementName(jElement)), 3);
			file = creator.createAndSaveDiagramFile(jElement, monitor, null, options);
		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			dialog.close();
		}
		return FileResourceUtil.openEditor(file);
	}

}
