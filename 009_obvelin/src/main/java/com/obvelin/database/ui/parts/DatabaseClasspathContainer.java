/*
 * Builds and manages an editable classpath list: a label, a multi-select table of entries and a
 * column of buttons. The operations add jars, folders and variable entries, edit entries, reorder
 * them and remove them. The table's content provider holds the entries: URLs for jars and folders,
 * and ClasspathEntry objects for variables. getEntries and getClasspathUrls read them back. Call
 * setBlockContainer before createControl, because the block container creates the buttons and is
 * refreshed after most changes. The static methods at the end give outside code the viewer, the
 * content provider, the modifiable flag and the private operations, with the instance passed in
 * explicitly.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.uml.database.ClasspathAddEmptyListener;
import com.obvelin.uml.database.ClasspathAddListener;
import com.obvelin.uml.database.ClasspathClearListener;
import com.obvelin.uml.database.ClasspathEntry;
import com.obvelin.uml.database.ClasspathEntrySelectionListener;
import com.obvelin.uml.database.ClasspathMoveDownListener;
import com.obvelin.uml.database.ClasspathMoveUpListener;
import com.obvelin.uml.database.ClasspathRemoveListener;
import com.obvelin.uml.database.ClasspathSelectionChangedListener;
import com.obvelin.uml.database.DatabaseNames;
import com.obvelin.uml.database.Messages2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.wizards.BuildPathDialogAccess;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

public class DatabaseClasspathContainer {
	/**
	 * Shared by the viewer and getImage, which returns this provider's library image.
	 */
	private final DatabaseClasspathLabelProvider labelProvider = new DatabaseClasspathLabelProvider();

	private TableViewer viewer;

	/**
	 * Created in createTableViewer; every method that reads entries goes through it, so
	 * createControl must run first.
	 */
	private DatabaseClasspathContentProvider contentProvider;

	/**
	 * Created once by createButtons; setButtonsEnabled and updateButtons dereference them, so they
	 * must not run before createControl.
	 */
	private Button addJarButton, addVariableButton, addFolderButton,
			removeButton, moveUpButton, moveDownButton, editButton;

	/**
	 * Remembers the last folder and the last jar directory, so the next dialog opens where the
	 * previous one ended.
	 */
	private final IDialogSettings dialogSettings = DatabasePlugin.getPlugin().getDialogSettings();

	private IDatabaseBlockContainer blockContainer;

	/**
	 * Written by setModifiable, which setButtonsEnabled calls, and read only through the static
	 * isModifiable.
	 */
	private boolean modifiable = true;

	public DatabaseClasspathContainer() {
	}

	public void setBlockContainer(IDatabaseBlockContainer blockContainer) {
		this.blockContainer = blockContainer;
	}

	private void createButtons(Composite buttonComposite) {
		// Checking one button guards the whole set, so a second call adds no duplicate buttons or
		// listeners.
		if (addVariableButton == null) {
			addVariableButton = blockContainer.createButton(buttonComposite, Messages2.getString(1357));
			addVariableButton
					.addSelectionListener(new ClasspathAddListener(this));
			addJarButton = blockContainer.createButton(buttonComposite, Messages2.getString(1358));
			addJarButton
					.addSelectionListener(new ClasspathAddEmptyListener(this));
			addFolderButton = blockContainer.createButton(buttonComposite, Messages2.getString(1359));
			addFolderButton
					.addSelectionListener(new ClasspathClearListener(this));
			editButton = blockContainer.createButton(buttonComposite, Messages2.getString(1360));
			editButton
					.addSelectionListener(new ClasspathEntrySelectionListener(
							this));

			moveUpButton = blockContainer.createButton(buttonComposite, Messages2.getString(1361));
			moveUpButton.addSelectionListener(new ClasspathMoveUpListener(this));
			moveDownButton = blockContainer.createButton(buttonComposite, Messages2
						.getString(1362));
			moveDownButton
					.addSelectionListener(new ClasspathMoveDownListener(this));

			removeButton = blockContainer.createButton(buttonComposite, Messages2.getString(1363));
			removeButton.addSelectionListener(new ClasspathRemoveListener(this));
		}
	}

	// Move the selected elements up/down in the list by the given offset

	private void moveElements(int direction, TableViewer viewer) {
		// Each selected element is placed at slot oldIndex + direction in newOrder. The selected
		// elements are then removed and reinserted at those slots in ascending order. Example:
		// list [A,B,C,D], selection [C], direction -1 gives newOrder[1]=C; removal leaves [A,B,D],
		// and inserting at 1 gives [A,C,B,D]. Every new index must lie inside the list, which
		// updateButtons supports by disabling moves for selections at either end.
		List items = ((IStructuredSelection) viewer.getSelection()).toList();
		Object[] currentItems = contentProvider.getElements(null);
		List itemList = new ArrayList(currentItems.length);
		for (int i = 0; i < currentItems.length; i++) {
			itemList.add(currentItems[i]);
		}
		Object[] newOrder = new Object[itemList.size()];
		for (Iterator it = items.iterator(); it.hasNext();) {
			Object elem = it.next();
			int newIndex = itemList.indexOf(elem) + direction;
			newOrder[newIndex] = elem;
		}

		// remove all the moving elems from the old list
		itemList.removeAll(items);

		// insert them at the right place
		for (int i = 0; i < newOrder.length; i++) {
			Object element = newOrder[i];
			if (element != null) {
				itemList.add(i, element);
			}
		}

		// The reordered list becomes the viewer input; reapplying the current selection notifies
		// the selection listeners after the reorder.
		viewer.setInput(itemList);
		viewer.setSelection(viewer.getSelection());
		blockContainer.refresh();
	}

	// remove selected elements
	private void removeSelected(TableViewer viewer) {
		IStructuredSelection selection = (IStructuredSelection) viewer
				.getSelection();
		for (Iterator it = selection.iterator(); it.hasNext();) {
			// Each selected element is removed from the content provider in turn.
			contentProvider.removeItem(it.next());
		}
		blockContainer.refresh();
	}

	// add directory
	private void addDirectory(TableViewer viewer, String title) {
		String lastFile = dialogSettings
				.get(DatabaseNames.LAST_FOLDER_KEY);
		// Without a remembered folder, the dialog starts at the workspace root's file-system
		// location.
		if (lastFile == null) {
			lastFile = ResourcesPlugin.getWorkspace().getRoot().getLocation()
					.toOSString();
		}

		DirectoryDialog dialog = new DirectoryDialog(this.viewer.getControl()
				.getShell());
		dialog.setMessage(title);
		dialog.setFilterPath(lastFile);
		String dir = dialog.open();
		if (dir != null) {
			URL url;
			try {
				// A path separator is appended to the chosen directory and a message string is put
				// in front to form the URL. A malformed result is logged and nothing is added.
				url = new URL(Messages2.getString(579) + dir
						+ IPath.SEPARATOR);
				contentProvider.addItem(url);
				viewer.setSelection(new StructuredSelection(url));
			} catch (MalformedURLException e) {
				DatabasePlugin.log(
						Messages2.getString(582) + " " + dir, e); //$NON-NLS-1$
			}

		}
		dialogSettings.put(DatabaseNames.LAST_FOLDER_KEY,
				dir);
		blockContainer.refresh();
	}

	/**
	 * Adds one URL entry for each file chosen in a multi-select file dialog.
	 */
	private void addJars(TableViewer viewer) {
		String lastFile = dialogSettings
				.get(DatabaseNames.LAST_JAR_KEY);
		if (lastFile == null) {
			lastFile = ResourcesPlugin.getWorkspace().getRoot().getLocation()
					.toOSString();
		}
		// SWT.MULTI allows several files to be picked; the single filter entry joins two patterns
		// with a semicolon, which SWT reads as alternatives.
		FileDialog dialog = new FileDialog(this.viewer.getControl().getShell(),
				SWT.MULTI);
		dialog.setFilterExtensions(new String[] { Messages2.getString(1403) + "." + 
				Messages2.getString(1365)
				+ ";" + Messages2.getString(1403) + "." + Messages2.getString(1366) }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		dialog.setFilterPath(lastFile);

		String string = dialog.open();
		// A cancelled dialog returns null and leaves both the list and the remembered directory
		// unchanged.
		if (string == null) {
			return;
		}
		// Each chosen file is rebuilt from the dialog's filter path and its bare name, becomes its
		// own URL entry and is selected in turn, so the last one ends up selected.
		IPath filterPath = new Path(dialog.getFilterPath());
		String[] fileNames = dialog.getFileNames();
		for (int i = 0; i < fileNames.length; i++) {
			IPath path = filterPath.append(fileNames[i]).makeAbsolute();
			URL url;
			try {
				url = new URL(Messages2.getString(579) + path.toOSString()); //$NON-NLS-1$
				contentProvider.addItem(url);
				viewer.setSelection(new StructuredSelection(url));
			} catch (MalformedURLException e1) {
				DatabasePlugin.log(
						Messages2.getString(582) + " " //$NON-NLS-1$
								+ path.toOSString(), e1);
			}
		}
		// The directory is remembered, not any single file.
		dialogSettings.put(DatabaseNames.LAST_JAR_KEY,
				filterPath.toOSString());
		blockContainer.refresh();
	}

	// edit the given variable entry, or add new variable entries when none is given
	private void editEntry(TableViewer viewer, ClasspathEntry entryToEdit) {
		// The paths of all current variable entries go to the dialog as existing paths, so it can
		// avoid duplicates. The edited entry's own path is among them.
		if (entryToEdit != null) {
			Object[] elements = contentProvider.getElements(null);
			ArrayList existingKeys = new ArrayList(elements.length);
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] instanceof ClasspathEntry
						&& ((ClasspathEntry) elements[i]).getKind() == IClasspathEntry.CPE_VARIABLE) {
					existingKeys.add(((ClasspathEntry) elements[i]).getPath());
				}
			}
			IPath newPath = BuildPathDialogAccess.configureVariableEntry(this.viewer.getControl()
					.getShell(), entryToEdit.getPath(), (IPath[]) existingKeys
					.toArray(new IPath[existingKeys.size()]));
			if (newPath != null) {
				ClasspathEntry newClasspathEntry = new ClasspathEntry(
						IClasspathEntry.CPE_VARIABLE, newPath);
				// Editing replaces the entry: the old one is removed and a new variable entry with
				// the chosen path is added.
				contentProvider.removeItem(entryToEdit);
				contentProvider.addItem(newClasspathEntry);
				// select the edited item
				viewer.setSelection(new StructuredSelection(
						newClasspathEntry));
			}
		} else {
			// With no entry given, the user picks new variable entries. Each is marked missing
			// when its variable does not resolve or the resolved file does not exist.
			IPath[] jarEntries = BuildPathDialogAccess.chooseVariableEntries(this.viewer
					.getControl().getShell(), new IPath[0]);
			if (jarEntries != null) {
				Object[] elements = contentProvider.getElements(null);
				ClasspathEntry newClasspathEntry;
				for (int i = 0; i < jarEntries.length; i++) {

					newClasspathEntry = new ClasspathEntry(
							IClasspathEntry.CPE_VARIABLE, jarEntries[i]);
					IPath path = JavaCore.getResolvedVariablePath(jarEntries[i]);
					newClasspathEntry.setMissing(path == null
							|| !path.toFile().exists());
					// The contains check compares by equals against the elements as they stood
					// before this loop began.
					if (!ArrayUtils.contains(elements, newClasspathEntry)) {
						contentProvider.addItem(newClasspathEntry);
						// select the added item
						viewer.setSelection(new StructuredSelection(
								newClasspathEntry));
					}
				}
			}
		}
	}

	private void createButtonArea(Composite parent) {
		Composite buttonArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonArea.setLayout(layout);
		buttonArea.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		buttonArea.setFont(parent.getFont());
		createButtons(buttonArea);
	}

	private void createTableViewer(Composite parent) {
		// Multi-selection lets move and remove act on several entries at once.
		Table table = new Table(parent, SWT.MULTI | SWT.FULL_SELECTION
				| SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
				| GridData.VERTICAL_ALIGN_FILL);
		data.widthHint = 200;
		// The height hint starts at one row; the vertical grab lets the layout stretch the table
		// beyond it.
		data.heightHint = table.getItemHeight();
		data.horizontalSpan = 1;
		table.setLayoutData(data);
		table.setFont(parent.getFont());
		contentProvider = new DatabaseClasspathContentProvider();
		viewer = new TableViewer(table);
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.addSelectionChangedListener(new ClasspathSelectionChangedListener(
				this));
	}

	public void createControl(Composite composite) {
		Font comboFont = composite.getFont();
		Label label = new Label(composite, SWT.NONE);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// A span of two lets the label sit above the table and the button area, which then fill
		// the two cells of the composite's grid.
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		label.setFont(comboFont);
		label.setText(Messages2.getString(1364));
		createTableViewer(composite);
		createButtonArea(composite);
	}

	private void updateButtons(IStructuredSelection selection,
			ExternalToolsContentProvider contentProvider, boolean readOnly) {
		// Remove is enabled for any non-empty selection. Move up is disabled when a selected item
		// is first, and move down when one is last. Edit is enabled only when the selection holds
		// at least one ClasspathEntry. The list comes from this instance's own content provider.
		List all = Arrays.asList(this.contentProvider.getElements(null));
		// Check whether the selection holds a classpath entry
		// and whether it touches either end of the list

		Iterator iterator = selection.iterator();
		boolean touchesFirst = false;
		boolean touchesLast = false;
		boolean editEnabled = false;

		boolean enabled = !selection.isEmpty();
		int lastIndex = all.size() - 1;
		while (iterator.hasNext()) {
			Object next = iterator.next();
			if (!editEnabled && next instanceof ClasspathEntry) {
				editEnabled = true;
			}
			if (!touchesFirst && all.indexOf(next) == 0) {
				touchesFirst = true;
			}
			if (!touchesLast && all.indexOf(next) == lastIndex) {
				touchesLast = true;
			}
		}
		// Example: entries [A,B,C] with B and C selected give remove, up and edit (if either is a
		// ClasspathEntry) enabled, and down disabled because C is at index 2.
		removeButton.setEnabled(enabled);
		moveUpButton.setEnabled(enabled && !touchesFirst);
		moveDownButton.setEnabled(enabled && !touchesLast);
		editButton.setEnabled(enabled && editEnabled);

	}

	/**
	 * Returns a new list holding the current elements; it is empty when the provider returns null.
	 */
	public ArrayList getEntries() {
		Object[] elements = contentProvider.getElements(null);
		ArrayList list = new ArrayList();
		if (elements != null) {
			list.addAll(Arrays.asList(elements));
		}
		return list;
	}

	/**
	 * URL elements are taken as they are. For a variable entry, the first path segment is looked
	 * up as a classpath variable and the remaining segments are appended. Example: VAR/lib/x.jar
	 * with VAR bound to /opt gives /opt/lib/x.jar, which then becomes a URL. Entries whose
	 * variable is unbound are skipped without a log entry.
	 */
	public URL[] getClasspathUrls() {
		ArrayList urls = new ArrayList();
		Object[] elements = contentProvider.getElements(null);
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] instanceof URL) {
					urls.add(elements[i]);
				} else if (elements[i] instanceof ClasspathEntry) {
					IPath path = ((ClasspathEntry) elements[i]).getPath();
					IPath variablePath = JavaCore.getClasspathVariable(path
							.segment(0));
					if (variablePath != null) {
						IPath fullPath = variablePath.append(path
								.removeFirstSegments(1));
						try {
							urls.add(new URL(Messages2.getString(579) //$NON-NLS-1$
									+ fullPath.toOSString()));
						} catch (MalformedURLException e) {
							DatabasePlugin.log(
									Messages2.getString(582) //$NON-NLS-1$
											+ " " + fullPath.toOSString(), e); //$NON-NLS-1$
						}
					}
				}
			}
		}
		return (URL[]) urls.toArray(new URL[urls.size()]);
	}

	public void setButtonsEnabled(boolean enabled) {
		// The modifiable flag follows the enabled state.
		setModifiable(enabled);
		addJarButton.setEnabled(enabled);
		addVariableButton.setEnabled(enabled);
		addFolderButton.setEnabled(enabled);
		// Selection listeners fire here, before the last four buttons are set. When enabled, those
		// four are then set again from the current selection.
		viewer.setSelection(viewer.getSelection());
		moveDownButton.setEnabled(enabled);
		removeButton.setEnabled(enabled);
		moveUpButton.setEnabled(enabled);
		editButton.setEnabled(enabled);
		if (enabled) {
			// Enabling first turns all four selection buttons on, and updateButtons then narrows
			// them to what the current selection allows.
			updateButtons((IStructuredSelection) viewer.getSelection(), null, false);
		}
	}

	public void setInput(Object object) {
		viewer.setInput(object);

	}

	public Image getImage() {
		return labelProvider.getLibraryImage();
	}

	public void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
	}

	public static TableViewer getViewer(DatabaseClasspathContainer viewPart) {
		return viewPart.viewer;
	}

	public static void addJars(DatabaseClasspathContainer viewPart,
			TableViewer tableViewer) {
		viewPart.addJars(tableViewer);
	}

	public static void addDirectory(DatabaseClasspathContainer viewPart,
			TableViewer tableViewer, String title) {
		viewPart.addDirectory(tableViewer, title);
	}

	public static void editEntry(DatabaseClasspathContainer viewPart,
			TableViewer tableViewer, ClasspathEntry classpathEntry) {
		viewPart.editEntry(tableViewer, classpathEntry);
	}

	/**
	 * index goes through as the direction that moveElements adds to each selected element's
	 * position.
	 */
	public static void moveElements(DatabaseClasspathContainer viewPart,
			int index, TableViewer tableViewer) {
		viewPart.moveElements(index, tableViewer);
	}

	public static void removeSelected(DatabaseClasspathContainer viewPart,
			TableViewer tableViewer) {
		viewPart.removeSelected(tableViewer);
	}

	public static boolean isModifiable(DatabaseClasspathContainer viewPart) {
		return viewPart.modifiable;
	}

	public static DatabaseClasspathContentProvider getContentProvider(
			DatabaseClasspathContainer viewPart) {
		return viewPart.contentProvider;
	}

	public static void performUpdateButtons(DatabaseClasspathContainer viewPart,
			IStructuredSelection selection,
			ExternalToolsContentProvider contentProvider, boolean isReadOnly) {
		// updateButtons computes the button states from the given selection and this instance's
		// current entries.
		viewPart.updateButtons(selection, contentProvider, isReadOnly);
	}

}
