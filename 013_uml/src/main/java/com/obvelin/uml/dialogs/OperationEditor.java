/*
 * Edits an operation for collaboration diagrams. getEditTarget maps the UML operation to its Java
 * member. The static openMethodDiagram generates a collaboration diagram for a Java method while a
 * progress dialog is shown, then opens it in a diagram editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;

/**
 * Editor for <code>Operation</code>.
 */
public class OperationEditor extends DiagramBaseEditor 
		implements OperationFacet {

	/**
	 * Creates an instance of <code>OperationEditor</code>.
	 * @param dgm a <code>CollaborationDiagramEditModel</code>.
	 * @param name a <code>String</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public OperationEditor(CollaborationDiagramEditModel dgm, String name,
			IProject project, EditContext elementType) {
		super(dgm, name, project, elementType);
	}

	/**
	 * Creates an instance of <code>OperationEditor</code>.
	 * @param dgm a <code>CollaborationDiagramEditModel</code>.
	 * @param element an <code>Operation</code>.
	 * @param elementType a <code>EditContext</code>.
	 */
	public OperationEditor(CollaborationDiagramEditModel dgm, 
			Operation element, IProject project, EditContext elementType) {
		super(dgm, element, project, elementType);
	}

	@Override
	public Object getEditTarget() {
		// Without an element there is no Java member to look up, so null is returned.
		if (element_ == null) return null;

        return UMLJavaBridge.findJavaMember(getProject(), (NamedElement)element_);
	}
	
	public static IDiagramEditor openMethodDiagram(IMethod meth,
			CollaborationDiagramOptions options) {

		// The generator comes from the editor registry under fixed keys and must be a
		// DiagramGenerator, or the cast fails.
		DiagramGenerator diagramGenerator = (DiagramGenerator) EditorRegistry
				.findEditor("uml2-1.0", "e").create();

		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
		IFile file = null;
		try {
			dialog.open();			
			IProgressMonitor monitor = dialog.getProgressMonitor();
			// The task starts with 3 units of work and is labelled with the method's name.
			monitor.beginTask(Messages.getString(634, meth.getElementName()),3);
			file = diagramGenerator.generate(meth, monitor, null, options);
		}
		catch (Exception ex) {
			// Any failure is logged and null is returned, so no editor is opened. The finally
			// block still closes the progress dialog.
			Log.logException(ex);
			return null;
		}
		finally {
			dialog.close();
		}
		// Reached only when generation finished without an exception.
		return CompilationUnitUtil.openDiagramEditor(file);
	}
	
	
}
