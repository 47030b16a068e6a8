/*
 * Visitor used by ConfiguredEditPartFactory.createEntryHolder. For four edit model types it
 * returns a new tool or palette object, chosen by the model's concrete type; other types fall back
 * to AbstractEditModelVisitor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

/**
 * Creates the entry holder that matches each edit model type.
 */
class PartFactoryAdapter extends AbstractEditModelVisitor {
	final ConfiguredEditPartFactory factory;

	PartFactoryAdapter(ConfiguredEditPartFactory factory) {
		super();
		this.factory = factory;
	}

	@Override
	public Object visit(ClassDiagramEditModel model) {
		// Only the class diagram and package results receive the model, and the class diagram
		// result also gets the model's project.
		return new ClassDiagramPaletteFactory(model, model.getProject());
	}

	@Override
	public Object visit(ClassEditModel model) {
		return new ClassAttributeToolProvider();
	}

	@Override
	public Object visit(EnumerationEditModel model) {
		return new EnumerationLiteralToolProvider();
	}

	@Override
	public Object visit(PackageEditModel model) {
		return new CreateElementActionGroup(model);
	}
}
