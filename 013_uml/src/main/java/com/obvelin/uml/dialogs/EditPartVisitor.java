/*
 * Turns an edit model into a new palette or action group chosen by the model's type.
 * EditPartFactoryProvider.createEditPolicy builds one of these per call, passes the model to the
 * inherited dispatch and casts the result to LazyEntryHolder. Model types without an override here
 * get the behavior inherited from EditModelDispatcher.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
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
class EditPartVisitor extends EditModelDispatcher {
	final EditPartFactoryProvider factory;

	EditPartVisitor(EditPartFactoryProvider provider) {
		super();
		this.factory = provider;
	}

	/**
	 * @see EditModelDispatcher#visitClassDiagram(ClassDiagramEditModel)
	 */
	@Override
	public Object visitClassDiagram(ClassDiagramEditModel model) {
		// Class diagram, package and sequence diagram groups receive the model and its project;
		// the classifier visits below pass only the project, so what they build depends on the
		// project alone.
		return new ClassDiagramPalette(model, model.getProject());
	}

	/**
	 * @see EditModelDispatcher#visitClass(ClassEditModel)
	 */
	@Override
	public Object visitClass(ClassEditModel model) {
		return new ProjectClassifierPalette(model.getProject());
	}

	/**
	 * @see EditModelDispatcher#visitEnumeration(EnumerationEditModel)
	 */
	@Override
	public Object visitEnumeration(EnumerationEditModel model) {
		// Enumerations and interfaces each map to a different group class than classes, though all
		// three receive only the project.
		return new ClassifierActionGroup(model.getProject());
	}

	/**
	 * @see EditModelDispatcher#visitInterface(InterfaceEditModel)
	 */
	@Override
	public Object visitInterface(InterfaceEditModel model) {
		return new DiagramCreationGroup(model.getProject());
	}

	/**
	 * @see EditModelDispatcher#visitPackage(PackageEditModel)
	 */
	@Override
	public Object visitPackage(PackageEditModel model) {
		return new PackageActionGroup(model, model.getProject());
	}

	/**
	 * @see EditModelDispatcher#visitSequenceDiagram(SequenceDiagramEditModel)
	 */
	@Override
	public Object visitSequenceDiagram(SequenceDiagramEditModel model) {
		return new DiagramActionGroup(model, model.getProject());
	}

	/**
	 * @see EditModelDispatcher#visitActivation(ActivationEditModel)
	 */
	@Override
	public Object visitActivation(ActivationEditModel model) {
		// Activations, instances and actors all map to SequenceItemActionGroup, each built from
		// the model alone without its project.
		return new SequenceItemActionGroup(model);
	}

	/**
	 * @see EditModelDispatcher#visitInstance(InstanceEditModel)
	 */
	@Override
	public Object visitInstance(InstanceEditModel model) {
		return new SequenceItemActionGroup(model);
	}

	/**
	 * @see EditModelDispatcher#visitActor(ActorEditModel)
	 */
	@Override
	public Object visitActor(ActorEditModel model) {
		return new SequenceItemActionGroup(model);
	}
}
