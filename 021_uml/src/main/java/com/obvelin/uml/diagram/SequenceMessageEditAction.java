package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

/**
 * 消息连线编辑
 */
public class SequenceMessageEditAction extends AbstractActionContributor implements EditPartMarker{
	/**
	 * 打开编辑器，进行编辑。
	 */
	public void openEditor() {
		// The selection must be a SequenceMessageEditModel, or the cast throws ClassCastException.
		SequenceMessageEditModel model = getMessageModel();
		// The editor is opened for the project of the selected message model.
		EditionExtensionRegistry.getEditorFactory().createEditor(UMLPlugin.getShell(), model.getProject(), model, false).open();
	}
	
	public SequenceMessageEditModel getMessageModel() {
		SequenceMessageEditModel model = (SequenceMessageEditModel) getSelectedModel();
		return model;
	}

}
