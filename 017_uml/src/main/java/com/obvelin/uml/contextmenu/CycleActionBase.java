package com.obvelin.uml.contextmenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract superclass for class cycle and the cycle tree.
 */
public abstract class CycleActionBase extends ClipboardAction {

	/** List of cycles */
	public final List cycles;

	/** Cycle selection page */
	public final CycleSelectionPage page;

	// Constructor

	/**
	 * Creates a new {@link CycleActionBase} instance.<br>
	 * 
	 * @param selectionPage
	 *            a cycle selection page.
	 * @param selection
	 *            a selection information of the page.
	 */
	public CycleActionBase(CycleSelectionPage selectionPage, Object[] selection) {
		super(CycleSelectionPage.getClipboard(selectionPage));
		this.page = selectionPage;
		this.cycles = new ArrayList(selection == null ? 0 : selection.length);
		if (selection == null) {
			setEnabled(false);
			return;
		}
		// Cycle nodes are kept, group arrays add all their cycles, and other nodes are ignored. A
		// cycle selected both directly and through its group is added twice.
		for (int i = 0; i < selection.length; i++) {
			if (selection[i] instanceof Cycle) {
				this.cycles.add(selection[i]);
			} else if (selection[i] instanceof Cycle[]) {
				Cycle[] elements = (Cycle[]) selection[i];
				for (int j = 0; j < elements.length; j++) {
					this.cycles.add(elements[j]);
				}
			}
		}
		// Enabled only when at least one cycle was collected.
		setEnabled(!this.cycles.isEmpty());
	}
}
