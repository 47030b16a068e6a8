/*
 * Creates class diagram files from Java elements and opens them in an editor. The constructors
 * forward to the shared diagram creator base. The static helpers look up a DiagramFileCreator from
 * the editor registry entry keyed "uml2-1.0" and "a", then call generateDiagram or
 * generateDiagramFile. The progress variants open a ProgressMonitorDialog, start a three-unit task
 * named after the element, and close the dialog in a finally block. Generation errors are logged,
 * not thrown, so the editor returned depends on what FileResourceUtil.openEditor does with a null
 * file.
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

public class ClassDiagramCreator extends AbstractDiagramCreator
		implements DiagramCreator {
	public ClassDiagramCreator(ClassDiagramEditModel ecm,
			String projectName, IProject pr, EditContext dc) {
		super(ecm, projectName, pr, dc);
	}

	public ClassDiagramCreator(ClassDiagramEditModel ecm,
			org.eclipse.uml2.uml.Package pkg, IProject owerPR, EditContext dc) {
		super(ecm, pkg, owerPR, dc);
	}

	public Object getSource() {
		return getDiagramSource();
	}

	public static IDiagramEditor openDiagram(IJavaElement element,
			ClassDiagramOptions options) {
		// The extension registered under these keys must be a DiagramFileCreator, or the cast
		// throws outside the try block.
		DiagramFileCreator fc = (DiagramFileCreator) EditorRegistry.findEditor("uml2-1.0", "a").getExtension();
		// Stays null if generation fails, because the exception is only logged.
		IFile file = null;
		try {
			file = fc.generateDiagram(element, null, null, options);
		} catch (Exception e) {
			PluginLog.logException(e);
		}
		return FileResourceUtil.openEditor(file);
	}

	public static IFile createDiagramFile(IJavaElement element,
			ClassDiagramOptions options) throws CoreException, IOException {
		DiagramFileCreator fc = (DiagramFileCreator) EditorRegistry.findEditor("uml2-1.0", "a").getExtension();
		// Only creates the file and lets CoreException and IOException reach the caller, unlike
		// the helpers that open an editor.
		return fc.generateDiagramFile(element, null, null, options, false);
	}

	public static IDiagramEditor openDiagramWithProgress(IJavaElement element,
			ClassDiagramOptions options) {
		DiagramFileCreator fc = (DiagramFileCreator) EditorRegistry.findEditor("uml2-1.0", "a").getExtension();
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		IFile file = null;
		try {
			// The dialog is opened before its monitor is taken, so progress shows while
			// generateDiagram runs on this thread.
			dlg.open();
			IProgressMonitor monitor = dlg.getProgressMonitor();
			// Declares three units of work, named by message 634 formatted with the element's
			// name.
			monitor
					.beginTask(
							Messages.format(634, JavaModelHelper.getElementName(element)),
							3);
			file = fc.generateDiagram(element, monitor, null, options);
		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			// Runs even when generation throws, so the dialog is closed before the editor is
			// opened.
			dlg.close();
		}
		return FileResourceUtil.openEditor(file);
	}

	/**
	 * Same steps as openDiagramWithProgress, including the call to generateDiagram rather than
	 * generateDiagramFile.
	 */
	public static IDiagramEditor createDiagramWithProgress(IJavaElement element,
			ClassDiagramOptions options) {
		DiagramFileCreator fc = (DiagramFileCreator) EditorRegistry.findEditor("uml2-1.0", "a").getExtension();
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		IFile file = null;
		try {
			dlg.open();
			IProgressMonitor monitor = dlg.getProgressMonitor();
			monitor
					.beginTask(
							Messages.format(634, JavaModelHelper.getElementName(element)),
							3);
			file = fc.generateDiagram(element, monitor, null, options);
		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			dlg.close();
		}
		return FileResourceUtil.openEditor(file);
	}
}
