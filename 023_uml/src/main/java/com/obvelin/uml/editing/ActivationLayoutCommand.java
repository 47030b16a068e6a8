/*
 * Re-lays out the diagram items around one activation as an undoable command. setActivationModel
 * must run first, either directly or through the five-argument constructor, because it finds the
 * activation's owning instance and passes it to layoutManager. runOperation records the element
 * count and runs the resourceCleaner step. It then places the items, applies activationUpdater and
 * asks layoutManager to relayout. undo replays the five maps held by layoutManager and checks that
 * the element count matches the one taken before the run.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class ActivationLayoutCommand extends ProgressDialogCommand {

	private static final int ROW_SPACING = 60;

	private InstanceEditModel instanceModel;

	private AbstractSequenceDiagramBuilder layoutManager;

	private ActivationUpdater activationUpdater;

	private AbstractActivationEditModel activationModel;

	public static final int MODE_DEFAULT = 0;

	public static final int MODE_COMPACT = 1;

	private int mode;

	private int previousElementCount;

	/**
	 * Holds the loaded InstanceEditModel class. It is static, so all commands share it, and it is
	 * loaded once on first need.
	 */
	public static Class instanceModelClass;

	public ActivationLayoutCommand(SequenceDiagramEditModel editModel, ActivationUpdater activationUpdater,
			AbstractSequenceDiagramBuilder layoutManager, int mode) {
		super(editModel, null, null, activationUpdater, layoutManager);
		this.activationUpdater = activationUpdater;
		this.layoutManager = layoutManager;
		this.mode = mode;
		setLabel(UmlMessages.getString(585));

	}

	public ActivationLayoutCommand(SequenceDiagramEditModel editModel, ActivationUpdater activationUpdater,
			AbstractSequenceDiagramBuilder layoutManager, AbstractActivationEditModel activationModel,
			int mode) {
		this(editModel, activationUpdater, layoutManager, mode);
		setActivationModel(activationModel);
	}

	/**
	 * Must get a non-null activation, since getAncestor is called on it. If the class lookup
	 * fails, this throws NoClassDefFoundError.
	 */
	public void setActivationModel(AbstractActivationEditModel activationModel) {
		this.activationModel = activationModel;
		Class clazz = instanceModelClass;
		if (clazz == null) {
			try {
				clazz = instanceModelClass = Class
						.forName("com.obvelin.uml.ui.editors.editmodel.InstanceEditModel");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The instance that owns the activation
		instanceModel = (InstanceEditModel) activationModel.getAncestor(clazz);
		layoutManager.setInstance(instanceModel);

	}

	@Override
	public void runOperation(IProgressMonitor monitor) {
		if (isInvalid()) {
			return;
		}
		// Remembered so that undo can check that the model was fully restored
		previousElementCount = countElements();
		if (prepare(monitor)) {
			layoutModels(monitor);
			updateActivation(monitor);
			layoutManager.relayout();
		}

	}

	/**
	 * Needs both the activation and its instance to be set, because each is dereferenced. The
	 * command is invalid once either has lost its container.
	 */
	private boolean isInvalid() {
		return activationModel.getContainer() == null || instanceModel.getContainer() == null;
	}

	/**
	 * Runs the preparation step; the layout goes on when it affected the diagram or when
	 * the mode is not {@link #MODE_COMPACT}.
	 */
	private boolean prepare(IProgressMonitor monitor) {
		monitor.beginTask(UmlMessages.getString(570), resourceCleaner
				.size());
		resourceCleaner.process(monitor);
		// With MODE_DEFAULT this is always true. With MODE_COMPACT the layout goes on only if the
		// cleaning affected editModel.
		return ((resourceCleaner.isAffected(editModel)) || mode != MODE_COMPACT);
	}

	/**
	 * Places the top row items to the right of the activation's instance, then stacks the
	 * remaining items in a column after them.
	 */
	private void layoutModels(IProgressMonitor monitor) {
		int x = activationModel.getLocation().x;
		x += 160;
		// The task has five units in all, reported as 1 + 3 + 1.
		monitor.beginTask(UmlMessages.getString(571), 5);
		monitor.worked(1);
		for (Iterator iter = resourceCleaner.topRowIterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			// The instance is skipped without taking up an x slot.
			if (model.equals(instanceModel))
				continue;
			// Items step 160 to the right. For an activation at x = 40, the first item goes to 200
			// and the next to 360.
			model.setLocation(x, 20);
			x += 160;
			editModel.childChanged(model);
		}
		monitor.worked(3);

		// The column keeps the x left by the top row, so it sits one step right of the last
		// top-row item. Its rows start at TOP_MARGIN + 60 and go down 60 at a time.
		int y = SequenceItemSizeHelper.TOP_MARGIN + ROW_SPACING;
		for (Iterator iter = resourceCleaner.columnIterator(); iter.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) iter.next();
			model.setLocation(x, y);
			y += ROW_SPACING;
			editModel.childChanged(model);
		}

		monitor.worked(1);
		editModel.layoutChanged();
	}

	private void updateActivation(IProgressMonitor monitor) {
		monitor.beginTask(UmlMessages.getString(572), resourceCleaner.size());
		activationUpdater.apply(activationModel, 0, monitor);
	}

	/**
	 * Counts every descendant of editModel, not just its direct children.
	 */
	private int countElements() {
		int count = 0;
		for (Iterator iter = editModel.eAllContents(); iter.hasNext();) {
			iter.next();
			count++;
		}
		return count;
	}

	public void undo() {
		if (isInvalid()) {
			return;
		}
		// Each map is replayed in this fixed order before the layout is refreshed.
		restoreConnections(layoutManager.getWireMap());
		restoreConnections(layoutManager.getActivationMap());
		restoreConnections(layoutManager.getInstanceMap());
		restoreConnections(layoutManager.getFrameMap());
		restoreConnections(layoutManager.getLostFoundMap());
		editModel.layoutChanged();
		layoutManager.relayout();
		resourceCleaner.reset();

		// An IllegalStateException here means the restore left the tree with a different size than
		// before the run.
		if (previousElementCount != countElements())
			throw new IllegalStateException();
	}

	/**
	 * Lets each value of the map restore its key.
	 */
	private void restoreConnections(Map wireMap) {
		// A null key or value aborts the loop, and any entries handled before it stay restored.
		for (Iterator iter = wireMap.keySet().iterator(); iter.hasNext();) {
			GraphicalEditModel key = (GraphicalEditModel) iter.next();
			GraphicalEditModel value = (GraphicalEditModel) wireMap.get(key);
			if (key == null || value == null)
				throw new IllegalStateException();
			value.restore(key);
		}
	}

	public boolean canUndo() {
		return true;
	}

	public void dispose() {
		super.dispose();
		// Only the instance reference is cleared; activationModel is kept.
		instanceModel = null;
	}

	public boolean canExecute() {
		if (activationModel == null) {
			return false;
		}
		// Executable only when every message of the activation is a return arrow
		for (Iterator iter = activationModel.getMessages().iterator(); iter.hasNext();) {
			// An activation with no messages passes this check and is executable.
			if (!(iter.next() instanceof ReturnArrowEditModel)) {
				return false;
			}
		}
		return true;
	}

}
