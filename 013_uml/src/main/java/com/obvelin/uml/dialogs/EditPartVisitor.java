package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

/**
 * Edit model visitor that provides edit policies for each intended edit model.
 * 
 */
class EditPartVisitor extends EditModelVisitor2 {
	final EditPartFactoryProvider factory;

	EditPartVisitor(EditPartFactoryProvider provider) {
		super();
		this.factory = provider;
	}

	/**
	 * @see EditModelVisitor2#visit(ClassDiagramEditModel)
	 */
	@Override
	public Object visit(ClassDiagramEditModel model) {
		// Class diagram, package and sequence diagram models get both the model and its project.
		// Class, enumeration and interface models get only the project.
		return new ClassDiagramPalette(model, model.getProject());
	}

	/**
	 * @see EditModelVisitor2#visit(ClassEditModel)
	 */
	@Override
	public Object visit(ClassEditModel model) {
		// Only the project is passed, so two classes in the same project yield palettes built from
		// identical arguments.
		return new ProjectClassifierPalette(model.getProject());
	}

	/**
	 * @see EditModelVisitor2#visit(EnumerationEditModel)
	 */
	@Override
	public Object visit(EnumerationEditModel model) {
		// A new group on every visit. It is built from the project alone, like the class and
		// interface cases.
		return new ClassifierActionGroup(model.getProject());
	}

	/**
	 * @see EditModelVisitor2#visit(InterfaceEditModel)
	 */
	@Override
	public Object visit(InterfaceEditModel model) {
		return new DiagramCreationGroup(model.getProject());
	}

	/**
	 * @see EditModelVisitor2#visit(PackageEditModel)
	 */
	@Override
	public Object visit(PackageEditModel model) {
		return new PackageActionGroup(model, model.getProject());
	}

	/**
	 * @see EditModelVisitor2#visit(SequenceDiagramEditModel)
	 */
	@Override
	public Object visit(SequenceDiagramEditModel model) {
		// Both the diagram model and its project are passed, as for class diagrams and packages.
		return new DiagramActionGroup(model, model.getProject());
	}

	/**
	 * @see EditModelVisitor2#visit(ActivationEditModel)
	 */
	@Override
	public Object visit(ActivationEditModel model) {
		// Activations, instances and actors all receive a SequenceItemActionGroup built from the
		// model alone, with no project.
		return new SequenceItemActionGroup(model);
	}

	/**
	 * @see EditModelVisitor2#visit(InstanceEditModel)
	 */
	@Override
	public Object visit(InstanceEditModel model) {
		return new SequenceItemActionGroup(model);
	}

	/**
	 * @see EditModelVisitor2#visit(ActorEditModel)
	 */
	@Override
	public Object visit(ActorEditModel model) {
		return new SequenceItemActionGroup(model);
	}
}
