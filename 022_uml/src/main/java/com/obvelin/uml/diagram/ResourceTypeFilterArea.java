/*
 * Shows containers in a tree and files in a list, and lets the user narrow the checked files by
 * file extension. Choosing extensions in a type dialog replaces the extension list. The page then
 * walks every fully checked item, collects the matching files per parent container, and hands that
 * map to the resource group so it can update its checks. Both content providers come from one
 * factory that keeps only members of the requested resource types.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.TypeFilteringDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ResourceTypeFilterArea extends JavaProjectTransferPage {

	/**
	 * Extensions are matched case-insensitively against file names. The list starts empty, so no
	 * file passes matchesTypeFilter until types are chosen.
	 */
	private List selectedTypes = new ArrayList();

	public ResourceTypeFilterArea(String name, IStructuredSelection selection) {
		super(name, selection);
	}

	@Override
	public void applySelection() {
		for (Iterator iterator = getSelection().iterator(); iterator.hasNext();) {
			IResource res = (IResource) iterator.next();
			if (res.getType() == IResource.FILE) {
				getResourceGroup().initialCheckListItem(res);
				continue;
			}
			getResourceGroup().initialCheckTreeItem(res);
		}
	}

	@Override
	public final void createSelectionGroup(Composite parent) {
		Font font = parent.getFont();
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		buttonComposite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));

		Button button = createButton(buttonComposite, IDialogConstants.SELECT_TYPES_ID,
				SELECT_TYPES_LABEL, false);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				chooseTypes();
			}
		});
		button.setFont(font);
		setButtonLayoutData(button);

		button = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID, SELECT_ALL_LABEL,
				false);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getResourceGroup().setAllSelections(true);
			}
		});
		button.setFont(font);
		setButtonLayoutData(button);

		button = createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID,
				DESELECT_ALL_LABEL, false);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				getResourceGroup().setAllSelections(false);
			}
		});
		button.setFont(font);
		setButtonLayoutData(button);
	}

	public void chooseTypes() {
		// A null result leaves the current extensions and checks untouched. Otherwise the list is
		// rebuilt from the dialog's checked entries and the checks are recomputed.
		Object[] checkedTypes = openTypeDialog();
		if (checkedTypes != null) {
			this.selectedTypes = new ArrayList(checkedTypes.length);
			for (int i = 0; i < checkedTypes.length; i++) {
				selectedTypes.add(checkedTypes[i]);
			}
			updateCheckedItems();
		}
	}

	public Object[] openTypeDialog() {
		// The dialog opens with the current extensions already selected.
		TypeFilteringDialog dialog = new TypeFilteringDialog(getContainer()
				.getShell(), getSelectedTypes());
		dialog.open();
		return dialog.getResult();
	}

	/**
	 * Runs under a busy cursor because containers are walked recursively. Each checked file that
	 * matches is grouped under its parent, reusing that parent's list when one exists. Each
	 * checked container is searched through collectResources. The finished map from container to
	 * files goes to the resource group in a single call.
	 */
	private void updateCheckedItems() {
		Runnable checkItemProcess = new Runnable() {
			public void run() {
				Map checkedElements = new Hashtable();
				List resources = getResourceGroup().getAllWhiteCheckedItems();
				Iterator iterator = resources.iterator();
				while (iterator.hasNext()) {
					IResource res = (IResource) iterator.next();
					if (res.getType() == IResource.FILE) {
						if (matchesTypeFilter(res.getName())) {
							List parentElements = new ArrayList();
							IContainer parent = res.getParent();
							if (checkedElements.containsKey(parent)) {
								parentElements = (List) checkedElements
										.get(parent);
							}
							parentElements.add(res);
							checkedElements.put(parent, parentElements);
						}
					} else {
						collectResources(ResourceTypeFilterArea.this,
								checkedElements, (IContainer) res);
					}
				}
				getResourceGroup().updateSelections(checkedElements);
			}
		};
		BusyIndicator.showWhile(getShell().getDisplay(), checkItemProcess);
	}

	public List getSelectedTypes() {
		return this.selectedTypes;
	}

	/**
	 * Recurses into every sub-container, but a container gets an entry only when it directly holds
	 * at least one matching file. For example, src holding only src/a/B.java adds src/a and not
	 * src. A container whose members cannot be read is skipped.
	 */
	private void collectMatchingFiles(Map checkedElements, IContainer res) {
		List children = new ArrayList();
		IResource[] members;
		boolean found = false;
		try {
			members = res.members();
		} catch (CoreException e) {
			return;
		}
		for (int i = 0; i < members.length; i++) {
			IResource member = members[i];
			if (member.getType() == IResource.FILE) {
				if (matchesTypeFilter(member.getName())) {
					found = true;
					children.add(member);
				}
			} else {
				collectMatchingFiles(checkedElements, (IContainer) member);
			}
		}
		if (found) {
			checkedElements.put(res, children);
		}
	}

	/**
	 * Compares only the text after the last dot and ignores case. For example, 'Shape.JAVA'
	 * matches 'java', 'x.tar.gz' is checked as 'gz', and a name with no dot never matches. A null
	 * list accepts every name.
	 */
	public boolean matchesTypeFilter(String name) {
		if (selectedTypes == null)
			return true;
		int index = name.lastIndexOf("."); //$NON-NLS-1$
		if (index == -1)
			return false;
		String extension = name.substring(index + 1);
		Iterator it = selectedTypes.iterator();
		while (it.hasNext()) {
			String suffix = (String) it.next();
			if (extension.equalsIgnoreCase(suffix))
				return true;
		}
		return false;
	}

	public void handleEvent(Event event) {

	}

	@Override
	public boolean allowNewContainerName() {
		return false;
	}

	@Override
	public void createAdditionalControls(Composite parent) {

	}

	@Override
	public ILabelProvider getListLabelProvider() {
		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	@Override
	public IStructuredContentProvider getListContentProvider() {
		return createContentProvider(IResource.FILE);
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	@Override
	public ITreeContentProvider getTreeContentProvider() {
		return createContentProvider(IResource.FOLDER | IResource.PROJECT);
	}

	/**
	 * Resource types are bit flags, so a member is kept when its type shares any bit with the
	 * mask. For example, FOLDER|PROJECT keeps folders and projects but not files. An unreadable
	 * container gives no children, an ArrayList input yields its own elements, and any other input
	 * yields none.
	 */
	public ITreeContentProvider createContentProvider(final int type) {
		return new WorkbenchContentProvider() {
			@Override
			public Object[] getChildren(Object element) {
				if (element instanceof IContainer) {
					IResource[] members = null;
					try {
						members = ((IContainer) element).members();
					} catch (CoreException e) {
						// just return an empty set of children
						return ArrayConstants.EMPTY_OBJECT_ARRAY;
					}
					ArrayList myResources = new ArrayList();
					// filter out the desired resource types
					for (int i = 0; i < members.length; i++) {
						if ((members[i].getType() & type) > 0) {
							myResources.add(members[i]);
						}
					}
					return myResources.toArray();
				} else if (element instanceof ArrayList) {
					ArrayList list = (ArrayList) element;
					return list.toArray();
				} else {
					return new Object[0];
				}
			}
		};
	}

	/**
	 * Static bridge that lets the Runnable in updateCheckedItems reach the private recursive
	 * collector.
	 */
	public static void collectResources(ResourceTypeFilterArea filterArea,
			Map checkedElements, IContainer element) {
		filterArea.collectMatchingFiles(checkedElements, element);
	}
}
