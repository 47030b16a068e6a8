package com.obvelin.uml.diagram;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;

/**
 * Provides a dialog to select an <code>EUML2</code> model file from the
 * workspace.
 */
public class TypeSelectionDialog extends TwoPaneElementSelector {

	/**
	 * Runnable context for the collection in open(); it must not be null when open() is called.
	 */
	private IRunnableContext runnableContext;
	private ContainerScope source;
	private int kind;

	/**
	 * Creates a new dialog.
	 * 
	 * @param shell -
	 *            the parent shell
	 * @param context -
	 *            the context for long-running operations (if any)
	 * @param type-
	 *            the kind of elements to collect
	 * @param source-
	 *            source element
	 */
	public TypeSelectionDialog(Shell shell, IRunnableContext context, int type,
			ContainerScope source) {
		// LabelProvider2 labels the upper list and FolderLabelProvider labels the lower one.
		super(shell, new LabelProvider2(), new FolderLabelProvider());
		runnableContext = context;
		this.source = source;
		this.kind = type;
		setUpperListLabel(Messages.getMessage(907));
		setLowerListLabel(Messages.getMessage(908));
		setTitle(Messages.getMessage(905));
		setMessage(Messages.getMessage(906));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.dialogs.TwoPaneElementSelector#createFilteredList(
	 * org.eclipse.swt.widgets.Composite)
	 */
	public FilteredList createFilteredList(Composite parent) {

		FilteredList list = super.createFilteredList(parent);
		// The matcher and comparator go on fFilteredList, the list the superclass just built. The
		// null argument to both constructors is not used.
		fFilteredList.setFilterMatcher(new PatternFilterMatcher(null));
		fFilteredList.setComparator(new SortComparator(null));
		return list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#open()
	 */
	public int open() {		// content
		final List elements = new ArrayList();
		// Called on every open, before the collection runs.
		TypeCollector.clear();
		
		// operation
		IRunnableWithProgress operation = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {

				// Runs on a forked thread. elements is read only after runnableContext.run has
				// returned.
				TypeCollector.collect(source,kind, monitor, elements);
				
				// Turning cancellation into InterruptedException makes open() return CANCEL
				// without showing the dialog.
				if (monitor.isCanceled()) {
					throw new InterruptedException();
				}
			}
		};
		
		// run operation
		try {
			// fork=true runs the collection off the UI thread; cancelable=true lets the user stop
			// it.
			runnableContext.run(true, true, operation);
		} catch (InvocationTargetException e) {
			// A collection failure is logged and the dialog is never opened.
			PluginLog.logException(e);
		return CANCEL;
		} catch (InterruptedException e) {
			return CANCEL;
		}

		// content evaluation
		if (elements.isEmpty()) {
			// With nothing collected, an information box replaces an empty selector and the caller
			// gets CANCEL.
			String title = Messages.getMessage(909);
			String message = Messages.getMessage(910);
			MessageDialog.openInformation(getShell(), title, message);

			return CANCEL;
		}

		// open the dialog
		setElements((FileEntry[]) elements.toArray(new FileEntry[elements
				.size()]));
		// The list is non-empty here. Every collected element had to be a FileEntry, or toArray
		// above throws ArrayStoreException.
		return super.open();
	}

	/**
	 * Computes the result of this dialog depending on the selected files.
	 */
	public void computeResult() {

		// With no lower-pane selection the result is left unchanged.
		FileEntry entry = (FileEntry) getLowerSelectedElement();
		if (entry == null)
			return;

		String path = entry.getPath();
		// The result is a single path String, not the FileEntry.
		List result = new ArrayList(1);
		result.add(path);
		setResult(result);
	}

	/**
	 * Returns the ContainerScope
	 * 
	 * @return ContainerScope
	 */
	public static ContainerScope getSource(TypeSelectionDialog selectionDialog) {
		return selectionDialog.source;
	}

	/**
	 * Returns the kind of elements to collect
	 * 
	 * @return the kind
	 */
	public static int getKind(TypeSelectionDialog selectionDialog) {
		return selectionDialog.kind;
	}
}
