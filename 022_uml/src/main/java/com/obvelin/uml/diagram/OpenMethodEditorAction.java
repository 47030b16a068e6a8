/*
 * Opens a dialog for the method behind the selected method edit model. It resolves the Java
 * IMethod from the model's project and source element, picks a constructor or method dialog, binds
 * it to the edit part's schema model and opens it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.NamedElement;

public class OpenMethodEditorAction extends AbstractMenuContribution implements Launchable, ElementSelectionListener {

	public OpenMethodEditorAction() {
		super();
	}
	
	@Override
	public boolean canOpenGroup() {
		// Offered only while the edit part model's isValid2 reports false.
		return !getEditPartModel().isValid2();
	}
	
	@Override
	public void buildMenu(IMenuManager mgr) {
		super.buildMenu(mgr);
		addSequenceDiagramAction(mgr);
	}
	
	@Override
	public void onOpenGroup() {
		MethodEditModel model = (MethodEditModel) getEditPart().getModel();

		// The source element must resolve to a Java method, since the result is used below without
		// a null check.
		IMethod method = (IMethod) UMLJavaBridge.findJavaMember(model.getProject(),
				(NamedElement) model.getSourceObject());
				
		Shell shell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		method.getDeclaringType();
		boolean isConstructor = false;
		try {
			// If the Java model cannot answer, the exception is dropped and the method is handled
			// as an ordinary method.
			isConstructor = method.isConstructor();
		} catch (JavaModelException e) {
			
		}

		StereotypeSchema ch = null;

		// Constructors get the details dialog on the plugin's active shell; other methods get the
		// method dialog on the workbench window's shell.
		if (isConstructor) {
			ch = DiagramNameHelper.getDiagramTypeRegistry().createMethodDetailsDialog(
					UMLPlugin.getActiveShell(), (ClassifierEditModel) model.getParentEditModel(), method, false);
		}else{
			ch = DiagramNameHelper.getDiagramTypeRegistry().createMethodDialog(
					shell, (ClassifierEditModel) model.getParentEditModel(), method, false);
		}
		ch.setSchema((SchemaEditModel) getEditPartModel());
		ch.openDialog();
	}

}
