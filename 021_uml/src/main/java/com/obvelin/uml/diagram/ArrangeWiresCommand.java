/*
 * A compound command that first makes a classifier and its hidden interface wires visible and
 * records the locations of the classifier and of every wire anchor, then runs its child commands.
 * undo hides what execute revealed, puts the recorded positions back and then undoes the children.
 * execute fills savedPositions and changedModels, undo reads them, and redo empties both before it
 * delegates.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.draw2d.geometry.Point;

public class ArrangeWiresCommand extends CompoundCommand2 {

	public ClassifierEditModel classifier;

	public Point classifierPosition;

	public HashMap savedPositions = new HashMap();

	public ArrayList changedModels = new ArrayList();

	public ArrangeWiresCommand() {
	}

	public ArrangeWiresCommand(String label) {
		super(label);
	}

	public void execute() {
		// classifier must be set through setClassifier before execute, or this line throws.
		classifierPosition = classifier.getLocation();

		GraphicalEditModel otherNode = null;
		for (Iterator it = classifier.getWires().iterator(); it.hasNext();) {
			WireEditModel wire = (WireEditModel) it.next();
			// Only interface wires that are hidden are changed and listed, so undo hides only what
			// this command revealed.
			if (wire instanceof InterfaceWireEditModel && !wire.isVisible()) {
				wire.setVisible(true);
				changedModels.add(wire);
			}
			// Only the node at the far end of the first wire is kept, and it is refreshed once the
			// children have run.
			if (otherNode == null) {
				if (wire.getSource() == classifier)
					otherNode = wire.getTarget();
				else
					otherNode = wire.getSource();
			}
			// getCopy stores a separate Point, so later moves of the anchor do not change the
			// saved value.
			savedPositions.put(wire.getSourceAnchor(), wire.getSourceAnchor().getLocation().getCopy());
			savedPositions.put(wire.getTargetAnchor(), wire.getTargetAnchor().getLocation().getCopy());
		}
		if (!classifier.isVisible()) {
			classifier.setVisible(true);
			changedModels.add(classifier);
		}
		// The classifier's own position is recorded last, after it has been made visible.
		savedPositions.put(classifier, classifier.getLocation().getCopy());
		super.execute();
		if (otherNode != null)
			otherNode.refresh();
	}

	public void redo() {
		savedPositions.clear();
		changedModels.clear();
		super.redo();
	}

	public void undo() {
		// Hiding and position restore happen before the child commands are undone.
		for (Iterator it = changedModels.iterator(); it.hasNext();) {
			GraphicalEditModel wire = (GraphicalEditModel) it.next();
			wire.setVisible(false);
		}
		Set positions = savedPositions.keySet();
		for (Iterator it = positions.iterator(); it.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) it.next();
			element.setLocation((Point) savedPositions.get(element));
		}
		super.undo();
	}

	public ClassifierEditModel getClassifier() {
		return classifier;
	}

	public void setClassifier(ClassifierEditModel classifier) {
		this.classifier = classifier;
	}

}
