package com.obvelin.uml.dialogs;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * Editor for <code>ClassDiagramEditModel</code>.
 */
public class PackageEditor extends DiagramBaseEditor implements DiagramFacet {

	/**
	 * Create dialog of packagefragment(jdk).
	 * 
	 * @param model
	 *            a data model
	 * @param name
	 *            name of the dialog
	 */
	public PackageEditor(ClassDiagramEditModel model, String name,
			IProject project, EditContext elemType) {
		super(model, name, project, elemType);
	}

	/**
	 * Create an instance of <code>PackageEditor</code>.
	 * 
	 * @param model
	 *            a data model
	 * @param element
	 *            a model element
	 */
	public PackageEditor(ClassDiagramEditModel model, org.eclipse.uml2.uml.Package element,
			IProject project, EditContext elemType) {
		super(model, element, project, elemType);
	}

	@Override
	public Object getEditTarget() {
		// The edit target is the package fragment, not the UML Package.
		return getPackageFragment();
	}

	/**
	 * Generates the class diagram of the element and opens it. Generation
	 * errors are logged.
	 */
	public static IDiagramEditor openDiagram(IJavaElement elem,
			ClassDiagramOptions options) {
		// A new generator is made on every call; the registry keys are used as they stand.
		DiagramGenerator diagramGenerator = (DiagramGenerator) EditorRegistry
				.findEditor("uml2-1.0", "a").create();

		IFile newFile = null;
		try {
			newFile = diagramGenerator.generate(elem, null, null, options);
		}
		catch (Exception e) {
			// Errors are logged, and the editor is still asked to open whatever newFile holds.
			Log.logException(e);
		}
		
		return CompilationUnitUtil.openDiagramEditor(newFile);
	}
	
	/**
	 * Generates the file without opening it. No try block here, so exceptions reach the caller.
	 */
	public static IFile createDiagramFile(IJavaElement elem,
			ClassDiagramOptions options) {
		DiagramGenerator diagramGenerator = (DiagramGenerator) EditorRegistry
				.findEditor("uml2-1.0", "a").create();
		return diagramGenerator.generate(elem, null, null, options, false);
	}
	

	/**
	 * Generates the class diagram of the element while showing a progress
	 * dialog and opens it.
	 */
	public static IDiagramEditor openDiagramWithProgress(IJavaElement elem,
			ClassDiagramOptions options) {
		DiagramGenerator diagramGenerator = (DiagramGenerator) EditorRegistry
				.findEditor("uml2-1.0", "a").create();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getShell());
		IFile file = null;
		try {
			// The dialog is opened first so that its monitor can receive progress.
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			// The task is given 3 units of work; the string shows the element's name.
			monitor.beginTask(Messages
					.getString(634, JavaModelHelper
							.getElementName(elem)), 3);

			file = diagramGenerator.generate(elem, monitor, null, options);
		}
		catch (Exception e) {
			Log.logException(e);
		}
		finally {
			// The dialog is closed even when generation throws.
			dialog.close();
		}
		return CompilationUnitUtil.openDiagramEditor(file);
	}

	/**
	 * Generates the class diagram of the element while showing a progress
	 * dialog and opens it.
	 */
	public static IDiagramEditor openDiagramWithProgressAgain(IJavaElement elem,
			ClassDiagramOptions options) {
		DiagramGenerator diagramGenerator = (DiagramGenerator) EditorRegistry
				.findEditor("uml2-1.0", "a").create();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getShell());
		IFile file = null;
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();

			// Same steps as openDiagramWithProgress.
			monitor.beginTask(Messages
					.getString(634, JavaModelHelper
							.getElementName(elem)), 3);

			file = diagramGenerator.generate(elem, monitor, null, options);
		}
		catch (Exception e) {
			Log.logException(e);
		}
		finally {
			// The dialog is closed even when generation throws.
			dialog.close();
		}
		return CompilationUnitUtil.openDiagramEditor(file);
	}
}
