package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.TypeFilteringDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Wizard page for picking workspace files. Containers appear in a tree and files in a list, and a
 * type filter limits which files are selected.
 */
public class ResourceSelectionPage extends AbstractElementPage {
	
	/**
	 * Holds extensions without the dot. While the list is empty, no file matches.
	 */
	private List typeFilterNames = new ArrayList();
	
	/**
	 * Creates a new page for element selection
	 * 
	 * @param selection currently selected element
	 * @param pageName the name of the page
	 */
	public ResourceSelectionPage(String pageName,IStructuredSelection selection) {
		super(pageName,selection);
	}

	@Override
	protected void checkInitialItems() {
		// Files are checked in the file list and containers in the tree, so each goes to the
		// viewer that shows it.
		Iterator iElements= getInitialElements().iterator();
		while (iElements.hasNext()) {
			IResource elem= (IResource) iElements.next();
			if (elem.getType() == IResource.FILE)
				getResourceGroup().initialCheckListItem(elem);
			else
				getResourceGroup().initialCheckTreeItem(elem);
		}
	}

	@Override
	protected final void createSelectionButtons(Composite parent) {
		Font font = parent.getFont();
		Composite buttonComposite= new Composite(parent, SWT.NONE);
		buttonComposite.setFont(parent.getFont());
		GridLayout layout= new GridLayout();
		layout.numColumns= 3;
		layout.makeColumnsEqualWidth= true;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		Button typesButton= createButton(buttonComposite, 20, selectTypesButtonLabel, false);
		typesButton.addSelectionListener(new TypeFilterListener(this));
		typesButton.setFont(font);
		setButtonLayoutData(typesButton);
	
		Button selectButton= createButton(buttonComposite, 18, selectAllButtonLabel, false);
		selectButton.addSelectionListener(new SelectAllListener4(this));
		selectButton.setFont(font);
		setButtonLayoutData(selectButton);
	
		
		Button deselectButton= createButton(buttonComposite, 19, deselectAllButtonLabel, false);
		deselectButton.addSelectionListener(new DeselectAllListener3(this));
		deselectButton.setFont(font);
		setButtonLayoutData(deselectButton);

	}
	
	@Override
	protected boolean allowNewContainerName() {
		return false;
	}

	@Override
	protected void createCustomArea(Composite parent) {}

	@Override
	protected ILabelProvider createLabelProvider() {
		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	@Override
	protected IStructuredContentProvider createContentProvider() {
		// The list viewer shows only files.
		return createTreeContentProvider(IResource.FILE);
	}

	@Override
	protected ILabelProvider createTreeLabelProvider() {
		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	@Override
	protected ITreeContentProvider createTreeContentProvider() {
		// The tree shows only folders and projects. Files go to the list.
		return createTreeContentProvider(IResource.FOLDER | IResource.PROJECT);
	}

	protected ITreeContentProvider createTreeContentProvider(int containerMode) {
		return new ResourceTreeContentProvider(this, containerMode);
	}

	/**
	 * Opens the type selection dialog, stores the chosen types as the type
	 * filter and updates the selection accordingly.
	 */
	protected void chooseTypes() {
		Object[] chosenTypes= openTypeDialog();
		// A null result means the dialog was cancelled; the old filter is kept and the selection
		// is left unchanged.
		if (chosenTypes == null)
			return;

		typeFilterNames = new ArrayList(chosenTypes.length);
		for (int i= 0; i < chosenTypes.length; i++) {
			typeFilterNames.add(chosenTypes[i]);
		}
		// Applies the new filter to what is currently checked.
		collectSelections();
	}
	
	/**
	 * Returns the selected types, or <code>null</code> if no selection
	 * was made.
	 */
	protected Object[] openTypeDialog() {
		TypeFilteringDialog dialog= new TypeFilteringDialog(getContainer().getShell(), getTypeFilters());
		dialog.open();		
		return dialog.getResult();
	}
	
	/**
	 * Collects the checked resources whose file type matches one of the
	 * chosen types and updates the selection, showing a busy cursor meanwhile.
	 */
	private void collectSelections() {
		SelectionCollector collector= new SelectionCollector(this);
		BusyIndicator.showWhile(getShell().getDisplay(), collector);
	}
	
	/**
	 * Returns typeFilterNames.
	 */
	protected List getTypeFilters() {
		return typeFilterNames;
	}

	/**
	 * Collects resources under the container that fulfill the type filter
	 * and returns it in the selection map.
	 */
	final void collectResources(Map selectionMap, IContainer container) {
		// Recurses through every subfolder. A container is put into the map only if it directly
		// holds a matching file. An existing entry for that container is replaced.
		List selectionList = new ArrayList();

		boolean foundResource = false;
		IResource[] members;

		try {
			members = container.members();
		}
		catch (CoreException e) {
			// A container whose members cannot be read is skipped without a report, together with
			// everything below it.
			return;
		}

		for (int i = 0; i < members.length; i++) {
			IResource member = members[i];
			if (member.getType() == IResource.FILE) {
				if (matchesTypeFilter(member.getName())) {
					foundResource = true;
					selectionList.add(member);
				}
			} else {
				// Every non-file member is treated as a container.
				collectResources(selectionMap, (IContainer)member);
			}
		}

		if (foundResource) {
			selectionMap.put(container, selectionList);
		}
	}

	/**
	 * Returns true if the provided filename has an extension that matches
	 * a name in typeFilterNames (ignoring case of course).  Obviously, if
	 * typeFilterNames is null, true is always returned.
	 */
	protected boolean matchesTypeFilter(String fileName) {
		// Comparison is on the text after the last dot, ignoring case. A name without a dot never
		// matches a non-null filter.
		if (typeFilterNames == null)
			return true;

		int extensionIndex = fileName.lastIndexOf(".");
		if (extensionIndex == -1)
			return false;

		String extension = fileName.substring(extensionIndex + 1);

		Iterator iterator = typeFilterNames.iterator();
		while (iterator.hasNext()) {
			String currentFilter = (String)iterator.next();
			if (extension.equalsIgnoreCase(currentFilter))
				return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
	}
}
