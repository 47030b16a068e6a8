/*
 * Undoable command that reconnects a generalization wire to a source classifier and a new target,
 * creating fresh association ends when none were supplied. setWire or init must run before
 * execute, because they record the wire's current source, target and ends for undo and seed the
 * new-connection fields. undo copies the live endpoints and ends back into those fields before
 * restoring the recorded ones, so redo, which just reruns execute, reuses the same ends.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

public class GeneralizationWireCommand extends CommandBase {
	/**
	 * classifier, sourceGraphical, sourceEnd and targetEnd hold the wire's state as captured by
	 * setWire or init, and only undo reads them back.
	 */
	public ClassifierEditModel classifier, targetClassifier;
	public GeneralizationEditModel wire;
	public GraphicalEditModel sourceGraphical, graphicalTarget;
	public AssociationEndEditModel sourceEnd, targetEnd, newSourceEnd, newTargetEnd;

	public GeneralizationWireCommand() {
		super(Messages.getMessage(40));
	}

	public void execute() {
		wire.detachSource();
		wire.detachTarget();
		wire.setTargetEnd(null);
		wire.setSourceEnd(null);

		EditModelFactory2 editFactory = wire.getController()
				.getEditModelFactory();
		CreationCommandFactory commandFactory = wire.getController()
				.getCreationCommandFactory();

		// Setup new ends if necessary
		if (newSourceEnd == null) {
			// A new end is created only on the first execution when none was injected; after undo
			// this field holds the previous end, so redo skips creation.
			newSourceEnd = editFactory.createAssociationEnd();
			AssociationEndListener listener = commandFactory
					.createAssociationEnd(newSourceEnd, null,
							targetClassifier.getProject());
			newSourceEnd.addElementTo(listener, wire);
		}

		if (newTargetEnd == null) {
			newTargetEnd = editFactory.createAssociationEnd();
			AssociationEndListener listener = commandFactory
					.createAssociationEnd(newTargetEnd, null,
							targetClassifier.getProject());
			newTargetEnd.addElementTo(listener, wire);
		}

		// Setup the wire, then place the ends on the new link accordingly
		wire.setTarget(graphicalTarget);
		// The source becomes targetClassifier, which setWire defaults to the current source, so
		// only the target changes unless setTargetClassifier was called.
		wire.setSource(targetClassifier);
		wire.setTargetEnd(newTargetEnd);
		wire.setSourceEnd(newSourceEnd);

		wire.anchorSourceEndAtTop();
		wire.attachSource();
		wire.attachTarget();
	}

	public String getAlternateLabel() {
		return Messages.getMessage(41);
	}

	public GraphicalEditModel getTargetClassifier() {
		return targetClassifier;
	}

	public AssociationEndEditModel getNewSourceEnd() {
		return newSourceEnd;
	}

	public GraphicalEditModel getGraphicalTarget() {
		return graphicalTarget;
	}

	public AssociationEndEditModel getNewTargetEnd() {
		return newTargetEnd;
	}

	public WireEditModel getWire() {
		return wire;
	}

	public void redo() {
		execute();
	}

	public void setTargetClassifier(ClassifierEditModel targetClassifier) {
		this.targetClassifier = targetClassifier;
	}

	public void setNewSourceEnd(AssociationEndEditModel newSourceEnd) {
		this.newSourceEnd = newSourceEnd;
	}

	public void setGraphicalTarget(GraphicalEditModel graphicalTarget) {
		this.graphicalTarget = graphicalTarget;
	}

	public void setNewTargetEnd(AssociationEndEditModel newTargetEnd) {
		this.newTargetEnd = newTargetEnd;
	}

	public void setWire(GeneralizationEditModel wire) {
		this.wire = wire;
		// These casts assume the source is a classifier and the ends are association ends; any
		// other type throws ClassCastException.
		classifier = (ClassifierEditModel) wire.getSource();
		targetClassifier = classifier;
		sourceGraphical = wire.getTarget();
		graphicalTarget = sourceGraphical;
		sourceEnd = (AssociationEndEditModel) wire.getSourceEnd();
		targetEnd = (AssociationEndEditModel) wire.getTargetEnd();
		// When the current target is itself a generalization, the default new target becomes that
		// generalization's super classifier.
		if (sourceGraphical instanceof ClassifierEditModel) {
			graphicalTarget = (ClassifierEditModel) sourceGraphical;
		} else if (sourceGraphical instanceof GeneralizationEditModel) {
			graphicalTarget = ((GeneralizationEditModel) sourceGraphical)
					.getSuperClassifier();
		}
	}

	/**
	 * Unlike setWire, init always makes the given generalization the new target, replacing the
	 * current one.
	 */
	public void init(GeneralizationEditModel wire,
			GeneralizationEditModel targetGeneralization) {
		this.wire = wire;
		classifier = (ClassifierEditModel) wire.getSource();
		targetClassifier = classifier;
		sourceGraphical = wire.getTarget();
		graphicalTarget = sourceGraphical;
		sourceEnd = (AssociationEndEditModel) wire.getSourceEnd();
		targetEnd = (AssociationEndEditModel) wire.getTargetEnd();
		graphicalTarget = targetGeneralization;
	}

	public void undo() {
		// Save the current ends and node
		targetClassifier = (ClassifierEditModel) wire.getSource();
		graphicalTarget = wire.getTarget();
		newSourceEnd = (AssociationEndEditModel) wire.getSourceEnd();
		newTargetEnd = (AssociationEndEditModel) wire.getTargetEnd();

		// Reset things
		wire.detachSource();
		wire.detachTarget();
		wire.setSourceEnd(null);
		wire.setTargetEnd(null);
		wire.setSource(classifier);
		wire.setTarget(sourceGraphical);
		wire.setSourceEnd(sourceEnd);
		wire.setTargetEnd(targetEnd);
		wire.attachSource();
		wire.attachTarget();
	}

}
