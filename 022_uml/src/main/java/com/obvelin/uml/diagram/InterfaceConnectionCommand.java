/*
 * Moves one end of a required-interface wire or a provider wire onto a new interface model, and
 * can later put that wire back. The caller fills the public fields first. reconnect then saves the
 * wire's end locations and re-targets one end. restoreLocations undoes that using the saved points
 * and the backup containers. refreshModel and alignInterfaces do follow-up work: they unlock the
 * end that stays fixed and place the two interface models side by side.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.widgets.Display;

public class InterfaceConnectionCommand extends CompoundCommand2 {
    /**
     * Every field is public and has no default. Callers must set the models, handles and backups
     * before calling reconnect or restoreLocations, or those calls fail with a
     * NullPointerException.
     */
    public RequiredInterfaceEditModel requiredInterface;
    public InterfaceProviderEditModel providerInterface;
    public InterfaceEditModel targetInterface;
    public InterfaceEditModel sourceInterface;
    public InterfaceEditModel originalInterface;
    public InterfaceEditModel swappedInterface;
    public ClassifierEditModel targetClassifier;
    public ClassifierEditModel sourceClassifier;
    public SchemaEditHost targetHandle;
    public SchemaEditHost sourceHandle;
    public GraphicalEditModel targetBackup;
    public GraphicalEditModel sourceBackup;
    public Point requiredSourceLocation;
    public Point requiredTargetLocation;
    public Point providerSourceLocation;
    public Point providerTargetLocation;
    public Point pendingPoint;
    public Point anchorPoint;

    public InterfaceConnectionCommand() {}

    public InterfaceConnectionCommand(String string) {
        super(string);
    }

    /**
     * Picks the required wire when targetInterface is originalInterface, and the provider wire
     * otherwise. It re-targets the end whose choice depends on which classifier is the wire's
     * source, then hands targetHandle to targetInterface and clears sourceInterface's container.
     */
    public void reconnect() {
        if (targetInterface == originalInterface) {
            // The target end's location is saved into the "source" field and the source end's into
            // the "target" field. restoreLocations writes each back to the same end, so the
            // crossing cancels out.
            requiredSourceLocation = requiredInterface.getTargetEnd().getLocation2();
            requiredTargetLocation = requiredInterface.getSourceEnd().getLocation2();
            // If the wire starts at targetClassifier, the target end is detached, replaced and
            // attached again. Otherwise the same three steps run on the source end.
            if (requiredInterface.getSource() == targetClassifier) {
                requiredInterface.detachTarget();
                requiredInterface.setTarget(targetInterface);
                requiredInterface.attachTarget();
            } else {
                requiredInterface.detachSource();
                requiredInterface.setSource(targetInterface);
                requiredInterface.attachSource();
            }
        } else {
            providerSourceLocation = providerInterface.getTargetEnd().getLocation2();
            providerTargetLocation = providerInterface.getSourceEnd().getLocation2();
            if (providerInterface.getSource() == sourceClassifier) {
                providerInterface.detachTarget();
                providerInterface.setTarget(targetInterface);
                providerInterface.attachTarget();
            } else {
                providerInterface.detachSource();
                providerInterface.setSource(targetInterface);
                providerInterface.attachSource();
            }
        }
        targetInterface.addElement(targetHandle);
        // The link from the required wire to the provider wire is set in both branches, and
        // restoreLocations clears it again.
        requiredInterface.setChildWire(providerInterface);
        targetInterface.normalize();
        sourceInterface.setContainer(null);
    }

    public void refreshModel() {
        // Runs only when targetInterface is dirty. The end to unlock is the wire's source, unless
        // the source is originalInterface or swappedInterface, in which case the target end is
        // used.
        if (targetInterface.isDirty()) {
            GraphicalEditModel nonPendingInterface = requiredInterface.getSource();
            if (nonPendingInterface == originalInterface || nonPendingInterface == swappedInterface)
                nonPendingInterface = requiredInterface.getTarget();
            nonPendingInterface.unlock();
        }
    }

    /**
     * Works only after reconnect has run with the same targetInterface, because the saved points
     * come from reconnect's matching branch. The required branch puts swappedInterface back on the
     * wire and the provider branch puts originalInterface back. Both then restore the end points,
     * return the handles and reset the containers from the backups.
     */
    public void restoreLocations() {
        if (targetInterface == originalInterface) {
            if (requiredInterface.getSource() == targetClassifier) {
                requiredInterface.detachTarget();
                requiredInterface.setTarget(swappedInterface);
                requiredInterface.attachTarget();
            } else {
                requiredInterface.detachSource();
                requiredInterface.setSource(swappedInterface);
                requiredInterface.attachSource();
            }
            requiredInterface.getTargetEnd().setLocation(requiredSourceLocation);
            requiredInterface.getSourceEnd().setLocation(requiredTargetLocation);
        } else {
            if (providerInterface.getSource() == sourceClassifier) {
                providerInterface.detachTarget();
                providerInterface.setTarget(originalInterface);
                providerInterface.attachTarget();
            } else {
                providerInterface.detachSource();
                providerInterface.setSource(originalInterface);
                providerInterface.attachSource();
            }
            providerInterface.getTargetEnd().setLocation(providerSourceLocation);
            providerInterface.getSourceEnd().setLocation(providerTargetLocation);
        }
        // The cast to WireEditModel selects which setChildWire overload receives the null.
        requiredInterface.setChildWire((WireEditModel) null);
        swappedInterface.addElement(targetHandle);
        originalInterface.addElement(sourceHandle);
        targetInterface.normalize();
        sourceInterface.normalize();
        // targetInterface gets sourceBackup and sourceInterface gets targetBackup. This crossing
        // is the order the restore uses.
        targetInterface.setContainer(sourceBackup);
        sourceInterface.setContainer(targetBackup);
    }

    /**
     * With no pendingPoint, the two models are placed 20 units either side of anchorPoint, so
     * anchorPoint must then be set. For example, an anchor at (100, 50) gives the source (80, 50)
     * and the target (120, 50).
     */
    public void alignInterfaces() {
        if (pendingPoint == null) {
            sourceInterface.setLocation(anchorPoint.x - 20, anchorPoint.y);
            targetInterface.setLocation(anchorPoint.x + 20, anchorPoint.y);
        }
        // The unlock is queued on the SWT display thread and runs after the current event is
        // handled. It happens whether or not the models were moved.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                sourceInterface.unlock();
            }
        });
    }
}
