package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A batch command to add wires for the selected schema edit models.
 */
public class DiagramSelectionCommand extends AbstractBatchCommand implements WireOptionsCommand {

	private Object[] selectedObjects = ArrayConstants.EMPTY_OBJECT_ARRAY;

	private AddedModelsCollector editModelRecorder = new AddedModelsCollector();

	private ShowScope showScope = ShowScope.DEFAULT;

	private int wireOptions = 0;

	public DiagramSelectionCommand() {
	}

	public DiagramSelectionCommand(String label) {
		super(label);
	}
	public void runBatch() {
		final IProgressMonitor monitor = getProgressMonitor();
		// Wire options are taken once, from the first schema edit model, and only if none were set
		// beforehand.
		boolean f_firstRun = true;
		for (int i = 0; i < selectedObjects.length; i++) {
			Object selected = selectedObjects[i];
			if (selected instanceof SchemaEditModel) {
				if (f_firstRun && wireOptions == 0) {
					SchemaEditModel sem = (SchemaEditModel) selected;
					GraphicalEditModel gem = sem.getDiagram();
					if (gem instanceof ClassDiagramEditModel) {
						ClassDiagramEditModel cdem = (ClassDiagramEditModel) gem;
						setWireOptions(cdem.getClassDiagramOptions().getWireShowOption());
					}
					else {
						// Diagrams other than class diagrams fall back to the fixed option value
						// 15.
						setWireOptions(15);
					}
					f_firstRun = false;
				}
				applyWiresTo((SchemaEditModel) selected, monitor);
			}
			// Progress advances one unit per selected object, including objects that are not
			// schema edit models.
			if (monitor != null) {
				monitor.worked(1);
			}
		}
	}

	private void applyWiresTo(SchemaEditModel editPartModel, IProgressMonitor monitor) {
		if (editPartModel instanceof ClassifierEditModel) {
			ClassifierEditModel cem = (ClassifierEditModel) editPartModel;
			if (monitor != null) {
				monitor.subTask(cem.getDisplayName());
			}
			if (WireShowOption.showsOutgoing(wireOptions)) {
				cem.addOutgoingWires(editModelRecorder, getShowScope());
			}
			if (WireShowOption.showsIncoming(wireOptions)) {
				cem.addIncomingWires(editModelRecorder, getShowScope());
			}
		}
		// addWires runs for every model, while outgoing and incoming wires are added only for
		// classifiers.
		editPartModel.addWires(editModelRecorder, getShowScope());
		if (WireShowOption.showsImplicit(wireOptions)) {
			editPartModel.addImplicitWires(editModelRecorder, getShowScope());
		}

		// Recurses into nested models, which use the same options and recorder.
		for (SchemaEditModel child : editPartModel.getNestedModels()) {
			applyWiresTo(child, monitor);
		}
	}

	public void undo() {
		// Undo removes every edit model the recorder saw added, newest first.
		Stack editModels = editModelRecorder.getAddEditModels();

		while (!editModels.empty()) {
			((GraphicalEditModel) editModels.pop()).remove();
		}
		editModels.removeAllElements();
	}

	public Object[] getSelectedObjects() {
		return selectedObjects;
	}

	public void setSelectedObjects(Object[] selectedObjects) {
		this.selectedObjects = selectedObjects;
	}

	public int getWireOptions() {
		return wireOptions;
	}

	public void setWireOptions(int wireOptions) {
		this.wireOptions = wireOptions;
	}

	public ShowScope getShowScope() {
		return showScope;
	}
}
