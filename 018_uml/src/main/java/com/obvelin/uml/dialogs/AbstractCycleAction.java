package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.action.Action;

/**
 * An action of the cycle explorer view. It tells its property listeners of view mode changes.
 */
public abstract class AbstractCycleAction extends Action {

	private final CycleExplorerView view;

	public AbstractCycleAction(CycleExplorerView view) {
		super();
		this.view = view;
	}

	public AbstractCycleAction(CycleExplorerView view, int style) {
		super(null, style);
		this.view = view;
	}

	/**
	 * A check box action, checked or not from the start.
	 */
	public AbstractCycleAction(CycleExplorerView view, boolean checked) {
		super(null, AS_CHECK_BOX);
		setChecked(checked);
		this.view = view;
	}

	public CycleExplorerView getView() {
		return view;
	}

	/**
	 * Fires the mode as the property name, e.g. "display cycle as a tree".
	 */
	protected void notifyViewMode(String mode) {
		firePropertyChange(mode, null, mode);
	}
}
