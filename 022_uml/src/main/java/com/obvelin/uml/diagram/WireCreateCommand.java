/*
 * Command that builds a wire edit model for an interface, together with a new required interface,
 * and reconnects them through a nested WireReconnectCommand2. initialize must run first: it finds
 * the provider and required connections, saves their end locations and the interface position, and
 * creates the new interface. execute then creates the wire and its two ends and queues the
 * reconnect command. It then places the new interface, runs the inherited execute and realigns the
 * interfaces.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;

public class WireCreateCommand extends InterfaceConnectionCommand {

	public WireEditModel wire;

	public WireEndEditModel sourceEnd;

	public WireEndEditModel targetEnd;

	public WireCreateCommand() {

		setLabel(Messages.getMessage(1285));
	}

	public WireCreateCommand(String label) {
		super(label);
	}

	@Override
	public boolean canExecute() {
		// All four values are set by initialize from the interface's wires, so the command cannot
		// execute until initialize has run.
		return providerInterface != null && requiredInterface != null
				&& sourceClassifier != null && targetClassifier != null;
	}

	@Override
	public void execute() {
		EditContext context = targetInterface.getController();
		WireReconnectCommand2 command = new WireReconnectCommand2();
		wire = (WireEditModel) InterfaceConnectionFilter.INSTANCE.map(targetInterface);
		sourceEnd = context.getEditModelFactory().createWireEnd(wire);
		targetEnd = context.getEditModelFactory().createWireEnd(wire);
		command.setSourceEnd(targetEnd);
		command.setTargetEnd(sourceEnd);
		sourceEnd.setDirty(true);
		command.setTarget(originalInterface);
		targetEnd.setDirty(true);
		command.setSource(swappedInterface);
		wire.setDirty(true);

		command.setWire(wire);
		addCommand(command);

		restoreLocations();

		// The interface created in initialize is set to REQUIRED and added under the target
		// classifier's parent before the inherited execute runs.
		sourceInterface.setKind(InterfaceKind.REQUIRED);
		targetClassifier.getParent().addChild(sourceInterface);
		super.execute();
		alignInterfaces();
	}

	@Override
	public void redo() {
		// execute adds a new reconnect command each time, so the old one goes first.
		clearCommands();
		super.redo();
	}

	@Override
	public void undo() {
		// Reconnection happens before the inherited undo; after it, the model is refreshed and the
		// new interface's colours are updated.
		reconnect();
		super.undo();
		refreshModel();
		sourceInterface.updateColors();
	}

	public void initialize(InterfaceEditModel r) {
		targetInterface = r;
		swappedInterface = targetInterface;

		List children = targetInterface.getAllWires();
		// If there are several provider or required connections, the last one of each kind in the
		// list wins.
		for (Object object : children) {
			if (object instanceof InterfaceProviderEditModel) {
				providerInterface = (InterfaceProviderEditModel) object;
				sourceClassifier = (ClassifierEditModel) providerInterface.getSource();
			} else if (object instanceof RequiredInterfaceEditModel) {
				requiredInterface = (RequiredInterfaceEditModel) object;
				targetClassifier = (ClassifierEditModel) requiredInterface.getSource();
			}
		}

		anchorPoint = r.getFigureBounds().getLocation();
		// These reads assume the loop found at least one connection of each kind.
		providerSourceLocation = providerInterface.getSourceEnd().getLocation2();
		providerTargetLocation = providerInterface.getTargetEnd().getLocation2();
		requiredSourceLocation = requiredInterface.getSourceEnd().getLocation2();
		requiredTargetLocation = requiredInterface.getTargetEnd().getLocation2();

		EditContext context = r.getController();
		sourceInterface = context.getEditModelFactory().createInterface(InterfaceKind.REQUIRED);
		originalInterface = sourceInterface;
		// If the interface is dirty, the new interface is marked dirty as well.
		if (r.isDirty()) {
			sourceBackup = sourceClassifier;
			targetBackup = targetClassifier;
			sourceInterface.setDirty(true);
		}
		// The provider connection's source object must be a Generalization. Its general classifier
		// is passed to createInterfaceElement along with the project and r.
		Generalization generalization = (Generalization) providerInterface
				.getSourceObject();
		Classifier general2 = generalization.getGeneral();

		sourceHandle = context.getCreationCommandFactory()
				.createInterfaceElement(sourceInterface, general2, r.getProject(), r);
		targetHandle = r.getLayout();
		sourceBackup = targetClassifier;
		targetBackup = sourceClassifier;
	}

}
