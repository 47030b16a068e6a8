/*
 * Records the state a classifier move can overwrite, then runs the compound's child commands, and
 * puts that state back on undo. execute marks the classifier and its clean interface wires dirty,
 * and keeps the flags it set in changedModels. It also copies the locations of the classifier and
 * of both ends of every wire into savedPoints. undo clears just those dirty flags, puts every
 * saved location back and then undoes the children. classifierModel must be set before execute
 * runs.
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

public class ClassifierPositionCommand extends CompoundCommand2 {

    public ClassifierEditModel classifierModel;
    public Point point;
    /**
     * Holds only the models whose dirty flag this command turned on, so undo never clears a flag
     * that was already set before the command ran.
     */
    public ArrayList changedModels = new ArrayList();
    /**
     * Keyed by model, so an end shared by two wires is stored once. The values are copies, so
     * later moves of a model do not change what undo restores.
     */
    public HashMap savedPoints = new HashMap();

    /**
     * Constructor for ClassifierPositionCommand
     */
    public ClassifierPositionCommand() {
        super();
    }

    /**
     * Constructor for ClassifierPositionCommand
     */
    public ClassifierPositionCommand(String label) {
        super(label);
    }

    public void execute() {
        point = classifierModel.getLocation2();

        GraphicalEditModel other = null;
        Iterator it = classifierModel.getAllWires().iterator();
        WireEditModel wire;
        while (it.hasNext()) {
            // Every wire of the classifier must be a WireEditModel, otherwise a
            // ClassCastException is thrown.
            wire = (WireEditModel) it.next();
            if (wire instanceof InterfaceWireEditModel && !wire.isDirty()) {
                wire.setDirty(true);
                changedModels.add(wire);
            }
            // other is the far end of the first wire. With no child wires it stays null and is
            // not unlocked below.
            if (other == null) {
                other = (wire.getSource() == classifierModel)
                        ? wire.getTarget()
                        : wire.getSource();
            }
            savedPoints.put(wire.getSourceEnd(), wire.getSourceEnd().getLocation2().getCopy());
            savedPoints.put(wire.getTargetEnd(), wire.getTargetEnd().getLocation2().getCopy());
        }
        // The classifier is handled like the interface wires: its flag is recorded only if this
        // command is the one that sets it.
        if (!classifierModel.isDirty()) {
            classifierModel.setDirty(true);
            changedModels.add(classifierModel);
        }
        savedPoints.put(classifierModel, classifierModel.getLocation2().getCopy());

        // The child commands run only after every location is captured, so savedPoints holds the
        // positions from before the move.
        super.execute();

        if (other != null) {
            other.unlock();
        }
    }

    public void redo() {
        // Both collections are emptied before the children are redone, so an undo after this redo
        // restores no locations and clears no flags. It only undoes the children.
        savedPoints.clear();
        changedModels.clear();
        super.redo();
    }

    public void undo() {
        for (Object ob : changedModels) {
            ((GraphicalEditModel) ob).setDirty(false);
        }
        // Positions are restored before the children are undone, in whatever order the HashMap
        // yields its keys.
        for (GraphicalEditModel model : (Set<GraphicalEditModel>) savedPoints.keySet()) {
            model.setLocation((Point) savedPoints.get(model));
        }

        super.undo();
    }

    /**
     * Gets the classifierModel.
     * 
     * @return Returns a ClassifierModel
     */
    public ClassifierEditModel getClassifierModel() {
        return classifierModel;
    }

    /**
     * Sets the classifierModel.
     * 
     * @param classifierModel The classifierModel to set
     */
    public void setClassifierModel(ClassifierEditModel classifierModel) {
        this.classifierModel = classifierModel;
    }

}
