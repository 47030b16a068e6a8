/*
 * Lets the user pick one model element from a two-pane list: names in the upper pane and locations
 * in the lower pane. open first runs ElementLoader in the given runnable context to gather index
 * entries for the provider and kind. It shows an information message and returns CANCEL when
 * nothing is found; otherwise it loads the entries and opens. Filtering and sorting use
 * ElementFilterMatcher and ElementComparator, and the result is the id of the selected lower-pane
 * entry.
 */
package com.obvelin.uml.dialogs;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

public class ElementSelectionDialog extends TwoPaneElementSelector {

	private IRunnableContext runnableContext;

	/**
	 * Package-private so that ElementLoader can read it while it runs.
	 */
	ElementProvider elementProvider;

	int kind;

	public ElementSelectionDialog(Shell shell, IRunnableContext context,
			int kind, ElementProvider elementProvider) {
		super(shell, new ElementLabelProvider(), new ModelTreeLabelProvider());

		runnableContext = context;
		this.elementProvider = elementProvider;
		this.kind = kind;

		setUpperListLabel(Messages.getString(907));
		setLowerListLabel(Messages.getString(908));
		setTitle(Messages.getString(905));
		setMessage(Messages.getString(906));
	}

	/*
	 * @see AbstractElementListSelectionDialog#createFilteredList(Composite)
	 */
	protected FilteredList createFilteredList(Composite parent) {
		FilteredList filteredList = super.createFilteredList(parent);
		// Applied to fFilteredList, the field that the superclass call has just set, which is the
		// same list that is returned.
		fFilteredList.setFilterMatcher(new ElementFilterMatcher());
		fFilteredList.setComparator(new ElementComparator());
		return filteredList;
	}
	
	/*
	 * @see Window#open()
	 */
	public int open() {
		ArrayList<IndexEntry> elements = new ArrayList<IndexEntry>();

		// Cleared before every load, so each open searches again.
		EntryIndex.clearCache();
		
		ElementLoader loader = new ElementLoader(this, elements);
		try {
			// Runs forked and cancelable; a thrown failure is reported and a cancel returns
			// quietly, and in both cases the dialog is never shown.
			runnableContext.run(true, true, loader);
		} catch (InvocationTargetException e) {
			ExceptionReporter.report(e);
			return IDialogConstants.CANCEL_ID;
		} catch (InterruptedException e) {
			return IDialogConstants.CANCEL_ID;
		}

		if (elements.isEmpty()) {
			String title = Messages.getString(909);
			String message = Messages.getString(910);
			MessageDialog.openInformation(getShell(), title, message);
			return CANCEL;
		}

		// Entries must be set before super.open, because the superclass builds its lists from them
		// when it opens.
		setElements(elements.toArray(new IndexEntry[elements.size()]));

		return super.open();
	}

	/*
	 * @see AbstractElementListSelectionDialog#computeResult()
	 */
	protected void computeResult() {

		// Only the lower-pane selection counts; if it is null, the result is left unset.
		IndexEntry entry = (IndexEntry) getLowerSelectedElement();
		if (entry == null) {
			return;
		}

		String id = entry.getId();

		// The result is always a one-element list that holds the entry's id, not the entry itself.
		List<String> ids = new ArrayList<String>(1);
		ids.add(id);
		setResult(ids);
	}

}
