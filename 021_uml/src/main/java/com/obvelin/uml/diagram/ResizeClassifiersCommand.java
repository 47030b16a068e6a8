/*
 * Command that resets the size of classifier models and restores their earlier size and
 * compartment style on undo. It works either on models given directly or on layout parts, which it
 * applies before resetting their classifier models. On undo, a separate set of parts is applied
 * first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;

public class ResizeClassifiersCommand extends CommandBase {
	private ClassifierEditModel[] models;
	private Dimension oldSizes[];
	private CompartmentFigure oldConstraints[];
	private ClassifierLayoutPart[] sourceParts;
	private ClassifierLayoutPart[] undoParts;

	/**
	 * Leaves models null; execute fills it from the parts.
	 */
	public ResizeClassifiersCommand(Collection coll, Collection undoParts) {
		super(Messages.getString(1593));
		sourceParts = (ClassifierLayoutPart[]) coll.toArray(new ClassifierLayoutPart[coll.size()]);
		this.undoParts = (ClassifierLayoutPart[]) undoParts.toArray(new ClassifierLayoutPart[undoParts.size()]);
	}

	public ResizeClassifiersCommand(Collection coll) {
		super(Messages.getString(196));
		models = (ClassifierEditModel[]) coll.toArray(new ClassifierEditModel[coll.size()]);
	}

	public ResizeClassifiersCommand(ClassifierEditModel model) {
		this(Arrays.asList(new Object[] {model}));
	}

	public void execute() {
		if (sourceParts != null) {
			ClassifierEditModel[] result = new ClassifierEditModel[sourceParts.length];
			for (int i = 0; i < sourceParts.length; i++) {
				ClassifierLayoutPart part = sourceParts[i];
				result[i] = part.getClassifierModel();
				part.apply();
			}
			if (models == null) {
				models = result;
			}
		}
		
		// Old sizes and styles are kept in arrays parallel to models, so index 2 restores
		// models[2]. This means undo needs execute to have run first.
		oldSizes = new Dimension[models.length];
		oldConstraints = new CompartmentFigure[models.length];
		for (int i = 0; i < models.length; i++) {
			oldSizes[i] = models[i].getSize();
			oldConstraints[i] = models[i].getCompartmentStyle();
			models[i].resetSize();
		}
	}

	public void undo() {
		if (undoParts != null) {
			for (int i = 0; i < undoParts.length; i++) {
				ClassifierLayoutPart part = undoParts[i];
				part.apply();
			}
		}
		// The recorded sizes and styles are set after the undo parts run, so they are the final
		// values on each model.
		for (int i = 0; i < models.length; i++) {
			models[i].setSize(oldSizes[i]);
			models[i].setCompartmentStyle(oldConstraints[i]);
		}
	}
}
