package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.preferences.CodeTemplateBlock;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The workspace's Java code templates, from which the generated members' comments and bodies are
 * written (JDT's CodeGeneration), edited with JDT's code template block.
 */
public class CodeTemplateConfigurationBlock extends CodeTemplateBlock {

	public CodeTemplateConfigurationBlock() {
		super(null);
	}

	public Control createContents(Composite parent) {
		return super.createContents(parent);
	}

	/**
	 * Saves the edited templates.
	 */
	public boolean performOk() {
		return performOk(false);
	}
}
