package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.SequenceDiagramCommand;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * 
 * Generate Sequence Diagram from a method.
 *  
 */
class GenerateSequenceDiagramAction extends Action {

	private final SchemaEditModel model;

	private final IMethod method;

	/**
	 * Generate Sequence Diagram from a method.
	 * 
	 * @param editor
	 * @param text
	 * @param image
	 * @param model
	 * @param method
	 */
	GenerateSequenceDiagramAction(EditPartActionContributor editor,
			String text, ImageDescriptor image, SchemaEditModel model,
			IMethod method) {
		super(text, image);
		this.editor = editor;
		this.model = model;
		this.method = method;
	}

	/**
	 * The model's diagram must be a DiagramEditModel, or the cast throws.
	 */
	public void run() {
		// use the diagram's options as base
		DiagramOptions base = ((DiagramEditModel) model
				.getOwner())
				.getOptions();
		// Generation is passed the result of copySequenceOptions rather than the diagram's own
		// options object, so per-run changes stay off the diagram. The editor state is refreshed
		// afterwards.
		SequenceDiagramOptions opt = DiagramOptionsHelper
				.copySequenceOptions(base);
		SequenceDiagramCommand.generate(method, opt);
		editor.updateState();
	}

	final EditPartActionContributor editor;
}
