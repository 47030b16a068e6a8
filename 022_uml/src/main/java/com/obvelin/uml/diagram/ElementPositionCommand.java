/*
 * Command that refreshes the layout of classifier edit models and restores their earlier size and
 * style on undo. When built from edit parts, execute first applies selection and presentation on
 * each source part and takes the models from them. When built from models, it works on those
 * directly. Sizes and styles are captured just before each refreshLayout call, so undo returns to
 * the state before the last execute.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;

public class ElementPositionCommand extends CommandBase {

	private ClassifierEditModel[] models;
	private Dimension[] sizes;
	private ServiceHolder[] locations;

	private ClassifierDiagramItem[] sourceEditParts;
	private ClassifierDiagramItem[] undoEditParts;

	public ElementPositionCommand(Collection sourceEditParts,
			Collection undoEditParts) {
		super(Messages.getMessage(1593));
		this.sourceEditParts = (ClassifierDiagramItem[]) sourceEditParts
				.toArray(new ClassifierDiagramItem[sourceEditParts.size()]);
		this.undoEditParts = (ClassifierDiagramItem[]) undoEditParts.toArray(
				new ClassifierDiagramItem[undoEditParts.size()]);
	}

	public ElementPositionCommand(Collection models) {
		super(Messages.getMessage(196));
		this.models = (ClassifierEditModel[]) models
				.toArray(new ClassifierEditModel[models.size()]);
	}

	public ElementPositionCommand(ClassifierEditModel model) {
		this(Arrays.asList(new Object[] { model }));
	}

	@Override
	public void execute() {
		if (sourceEditParts != null) {
			ClassifierEditModel[] ems = new ClassifierEditModel[sourceEditParts.length];
			for (int i = 0; i < sourceEditParts.length; i++) {
				ClassifierDiagramItem part = sourceEditParts[i];
				ems[i] = part.getEditModel();
				// Source parts are applied here. Undo applies the undoEditParts instead.
				part.applySelection();
				part.applyPresentation();
			}
			// Models are taken from the source parts only on the first execute; a repeat execute
			// reuses that array.
			if (models == null) {
				models = ems;
			}
		}
		sizes = new Dimension[models.length];
		locations = new ServiceHolder[models.length];
		for (int i = 0; i < models.length; i++) {
			sizes[i] = models[i].getSize();
			locations[i] = models[i].getStyle2();
			models[i].refreshLayout();
		}
	}

	@Override
	public void undo() {
		if (undoEditParts != null) {
			for (int i = 0; i < undoEditParts.length; i++) {
				ClassifierDiagramItem part = undoEditParts[i];
				part.applySelection();
				part.applyPresentation();
			}
		}
		// Undo relies on execute having filled sizes and locations for this same models array.
		for (int i = 0; i < models.length; i++) {
			models[i].setSize(sizes[i]);
			models[i].setStyle(locations[i]);
		}
	}
}
