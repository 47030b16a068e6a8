package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

/**
 * The abstract Action with checked option.
 */
public abstract class AbstractCheckedAction extends AbstractCycleAction {

	/** the usual mode or not. */
	protected boolean usualMode;

	/**
	 * Constructor for AbstractCheckedAction.
	 * 
	 * @param view
	 *            the cycle explorer view
	 * @param usual
	 *            the usual mode
	 */
	public AbstractCheckedAction(CycleExplorerView view, boolean usual) {
		super(view);
		this.usualMode = usual;
		// The checked state starts equal to usualMode.
		setChecked(usual);
	}

	/** {@inheritDoc}. */
	public void run() {
		// Each run flips the mode and keeps the checked state in step with it.
		usualMode = !usualMode;
		setChecked(usualMode);

	}

}
