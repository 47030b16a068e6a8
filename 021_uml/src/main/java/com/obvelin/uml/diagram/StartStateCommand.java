package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

/**
 * 与绘图器(Editpart)相关的一些命令封装
 *
 */
 public class StartStateCommand extends AbstractStateItemEditor implements ClassifierNameProvider {
	 
	 public StartStateCommand(StartEditModel model, String name, IProject project, EditContext events) {
			super(model, name,project, events);
		}
	/**
	 * 加入到绘图器的数据
	 * @param model
	 * @return boolean
	 */
	public boolean accepts(GraphicalEditModel model) {
		// Accepts every model.
		return true;
	}

	/**
	 * 执行命令
	 * 
	 */
	public void execute() {
		IWorkbench w = UMLPlugin.getDefault().getWorkbench();
		String title = Messages.getString(705);

		String message = Messages.getString(706); 

		String firstSelection = Messages.getString(702);

		StateItemEditModel model = addAdapter();

		boolean isValidItem = model.isHidden();

		TextInputDialog selectDlg = new TextInputDialog(w.getActiveWorkbenchWindow()
				.getShell(), title, message, firstSelection,
				!isValidItem);
		// The dialog starts with the model's current action name.
		selectDlg.setText(model.getActionName());

		// Only on Window.OK is the action name written back and the model
		// refreshed; cancelling leaves the model unchanged.
		if (selectDlg.open() == Window.OK) {
			model.setActionName(selectDlg.getText());
			model.refresh();
		}
	}

	
}
