/*
 * Lets the user check elements from a collection in the checked, filterable list that the base
 * dialog builds, with labels from ProjectLabelProvider. The anonymous content provider expects a
 * Collection as the viewer input and turns it into an array. The constructor sets the title and
 * message, and createDialogArea lays out the message, filter text, list and selection buttons in
 * that order.
 */
package com.obvelin.uml.ui;

import com.obvelin.uml.UMLPlugin;

import java.util.Collection;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Class used to pick from a list of elements.
 * 
 */
public class ListSelectionDialog extends CheckedElementsDialog
{

	public ListSelectionDialog(Collection elements, Collection checkedElements)
	{
		super(UMLPlugin.getShell(), new ProjectLabelProvider(),
				new IStructuredContentProvider()
				{
					public Object[] getElements(Object inputElement)
					{
						// Input that is not a Collection fails here with a ClassCastException.
						return ((Collection) inputElement).toArray();
					}

					public void dispose()
					{
					}

					public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
					{
					}
				}, elements, checkedElements);
		setTitle(Messages.getString(1435));
		setMessage(Messages.getString(1436));
	}

	/**
	 * @see com.obvelin.uml.ui.CheckedElementsDialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	public void configureShell(Shell newShell)
	{
		super.configureShell(newShell);

		// Attaches a help context id to the shell so that workbench help can be opened from the
		// dialog.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "org.eclipse.ui.list_selection_dialog_context"); //$NON-NLS-1$

	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent)
	{
		Composite contents = (Composite) super.createDialogArea(parent);

		// Dialog units are set up from the contents' font before any child control is created.
		initializeDialogUnits(contents);

		createMessageArea(contents);
		createFilterText(contents);
		createListViewer(contents);
		createSelectionButtons(contents);

		// The dialog font is applied last, so it reaches every control created above.
		Dialog.applyDialogFont(contents);

		return contents;
	}

}
