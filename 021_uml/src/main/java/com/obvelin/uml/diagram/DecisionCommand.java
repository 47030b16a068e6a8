/*
 * Wraps a decision edit model as a command, handing the model, name, project and edit context
 * straight to its parent constructor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;

import org.eclipse.core.resources.IProject;

/**
 * 与绘图器(Editpart)相关的一些命令封装
 *
 */
 public class DecisionCommand extends AbstractStateItemEditor implements IActivityElementEditPart {

	public DecisionCommand(DecisionEditModel model, String name, IProject project, EditContext events) {
		super(model, name,project, events);
	}

	public void execute() {

	}

}
