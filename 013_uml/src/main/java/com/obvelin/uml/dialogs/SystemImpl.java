/*
 * Models a system element that starts at size 100 by 200 and is named through a TextInputDialog on
 * the active workbench window's shell. onCreate asks for a name and permits creation only when the
 * dialog ends with OK. edit() pre-fills the current name and, on OK, renames and refreshes. Both
 * dialogs validate input with getInputValidator and take their texts from Messages by numeric key.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

/**
 * An implementation of the model object '<em><b>System</b></em>'.
 * 
 */
public class SystemImpl extends SystemBase implements SystemEditModel {
	
	protected SystemImpl(){
		this.setSize(new Dimension(100,200));
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.SYSTEM_EDIT_MODEL;
	}

	@Override
	public boolean onCreate(GraphicalEditModel targetModel) {
		// Stays false on cancel, so the name is not set and creation is reported as declined.
		boolean result = false;
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		String title = Messages.getString(601);
		String message = Messages.getString(602);
		String openMsg = Messages.getString(624);
		TextInputDialog dlg = new TextInputDialog(wb.getActiveWorkbenchWindow().getShell(),title,message,openMsg,getInputValidator());
		if(dlg.open() == Window.OK){
			result = true;
			setName(dlg.getText());
		}
		return result;
	}

	@Override
	public void edit() {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		String title = Messages.getString(622);
		String message = Messages.getString(623);
		String openMsg = Messages.getString(624);
		TextInputDialog dlg = new TextInputDialog(wb.getActiveWorkbenchWindow().getShell(),title,message,openMsg,getInputValidator());
		// The current name is filled into the dialog before it opens, so the user edits the
		// existing value.
		dlg.setText2(getName());
		if(dlg.open() == Window.OK){
			setName(dlg.getText());
			refresh();
		}
	}

} // SystemImpl
