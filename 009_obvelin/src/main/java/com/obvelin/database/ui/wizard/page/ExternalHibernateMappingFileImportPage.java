package com.obvelin.database.ui.wizard.page;

import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.HibernateMappingSelectAllAdapter;
import com.obvelin.uml.database.MappingSelectionUpdater;
import com.obvelin.uml.database.HibernateMappingDeselectAllAdapter;
import com.obvelin.uml.database.HibernateMappingBrowseAdapter;
import com.obvelin.uml.database.HibernateMappingKeyListener;
import com.obvelin.uml.database.HibernateMappingFocusListener;
import com.obvelin.uml.database.HibernateMappingCheckStateListener;
import com.obvelin.uml.database.HibernateMappingFilteredContentProvider;
import com.obvelin.uml.database.HibernateMappingContentProvider;
import com.obvelin.uml.database.MappingLoaderRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.FileSystemElement;
import org.eclipse.ui.ide.dialogs.ResourceTreeAndListGroup;
import org.eclipse.ui.internal.wizards.datatransfer.MinimizedFileSystemElement;
import org.eclipse.ui.internal.ide.DialogUtil;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.model.WorkbenchViewerComparator;

public class ExternalHibernateMappingFileImportPage extends
		DatabaseWizardPage {
	/**
	 * The selected resource - only valid after selection changes to a single
	 * element selection. Otherwise, it contains null.
	 */
	private IResource selectedResource;

	/**
	 * The width hint of the path combo.
	 */
	protected static final int TEXT_WIDTH = 250;

	/**
	 * The maximum number of remembered directories.
	 */
	protected static final int MAX_HISTORY = 5;

	/**
	 * The text field containing the path to the import source.
	 */
	protected Combo pathCombo;

	/**
	 * The tree viewer which displays the file hierarchy.
	 */
	public ResourceTreeAndListGroup treeGroup;

	/**
	 * The 'Browse' button
	 */
	protected Button browseButton;

	/**
	 * 'Select All' button
	 */
	protected Button selectAllButton;

	/**
	 * 'Deselect All' button
	 */
	protected Button deselectAllButton;

	/**
	 * The dialog settings key of the directory history.
	 */
	private static final String settingsKey = Messages2.getString(1423);

	private boolean flag = false;

	/**
	 * The wizard page's constructor
	 * 
	 * @param listener
	 *            the page listener
	 * @param pageId
	 *            the page id
	 * @param selection
	 *            the selection
	 */
	public ExternalHibernateMappingFileImportPage(Listener listener,
			String pageId, IStructuredSelection selection) {
		super(listener, pageId);
		setTitle(getName());
		setDescription(Messages2.getString(1419));

		// Look for a single container resource from the selection
		selectedResource = null;
		// Only a single-element selection is used; with zero or several elements selectedResource
		// stays null.
		if (selection.size() == 1) {
			Object selectedElement = selection.getFirstElement();
			if (selectedElement instanceof IAdaptable) {
				Object adaptedResource = ((IAdaptable) selectedElement)
						.getAdapter(IResource.class);
				if (adaptedResource != null) {
					selectedResource = (IResource) adaptedResource;
				}
			}
		}

		// Use the containing folder of a selected file
		if (selectedResource != null) {
			// A selected file is replaced by its parent folder, so selectedResource is only ever a
			// container or null.
			if (selectedResource.getType() == IResource.FILE) {
				selectedResource = selectedResource.getParent();
			}

			// An inaccessible resource (closed project, deleted folder) is dropped rather than
			// kept as a starting point.
			if (!selectedResource.isAccessible()) {
				selectedResource = null;
			}
		}
	}

	@Override
	public IWizardPage getPreviousPage() {
		IWizardPage previousPage = super.getPreviousPage();
		// The neighbouring page is revalidated before it is returned, so its completion state
		// matches the current input when the wizard moves to it.
		if (previousPage != null && previousPage instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) previousPage)
					.setPageComplete(((DatabaseWizardPage) previousPage)
							.validatePage());
		}
		return previousPage;
	}

	@Override
	public IWizardPage getNextPage() {
		IWizardPage nextPage = super.getNextPage();
		if (nextPage != null && nextPage instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) nextPage)
					.setPageComplete(((DatabaseWizardPage) nextPage)
							.validatePage());
		}
		return nextPage;
	}

	public boolean canFlipToNextPage() {
		// Flipping is allowed whenever a next page exists; this page's own completion state is not
		// consulted here.
		IWizardPage nextPage = super.getNextPage();
		if (nextPage != null) {
			return true;
		}
		return false;
	}

	/**
	 * Create a push button in the given composite, optionally making it the
	 * default button of the shell.
	 * 
	 */
	protected Button createButton(Composite parent, int id, String label,
			boolean defaultButton) {
		// increment the number of columns in the button bar
		((GridLayout) parent.getLayout()).numColumns++;
		// The parent must use a GridLayout, since its column count is raised by one for every
		// button added.
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		button.setLayoutData(data);
		// The dialog button id is stored on the widget so handlers can tell the buttons apart.
		button.setData(new Integer(id));
		button.setText(label);

		if (defaultButton) {
			Shell shell = parent.getShell();
			if (shell != null) {
				shell.setDefaultButton(button);
			}
			button.setFocus();
		}
		return button;
	}

	/**
	 * Create the group with the select/deselect all buttons.
	 * 
	 * @param parent
	 *            Composite
	 */
	protected final void createButtonBar(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		buttonComposite.setLayout(layout);
		buttonComposite.setFont(parent.getFont());
		GridData data = new GridData(GridData.FILL_BOTH);
		// Spans two columns of the parent grid.
		data.horizontalSpan = 2;
		buttonComposite.setLayoutData(data);
		selectAllButton = createButton(buttonComposite,
				IDialogConstants.SELECT_ALL_ID, Messages2.getString(1424), false);
		HibernateMappingSelectAllAdapter listener = new HibernateMappingSelectAllAdapter(
				this);
		selectAllButton.addSelectionListener(listener);
		setButtonLayoutData(selectAllButton);

		deselectAllButton = createButton(buttonComposite,
				IDialogConstants.DESELECT_ALL_ID, Messages2.getString(1425), false);
		HibernateMappingDeselectAllAdapter listener2 = new HibernateMappingDeselectAllAdapter(
				this);
		deselectAllButton.addSelectionListener(listener2);
		setButtonLayoutData(deselectAllButton);
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		// top level group
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout());
		topLevel.setLayoutData(new GridData(GridData.FILL_BOTH));
		topLevel.setSize(topLevel.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		topLevel.setFont(parent.getFont());
		// Contents must exist before loadHistory, which fills pathCombo, and before validatePage,
		// which reads it.
		createContents(topLevel);
		loadHistory();
		setPageComplete(validatePage());
		// The page may be marked incomplete, but no error is shown until the user acts.
		setErrorMessage(null);
		setMessage(null);
		setControl(topLevel);
	}

	/**
	 * Create an entry field to specify the source directory as well as the
	 * 'Browse' button.
	 * 
	 * @param parent
	 *            Composite
	 */
	protected void createFileSection(Composite parent) {
		Composite fileSelectionArea = new Composite(parent, SWT.NONE);
		GridLayout fileSelectionLayout = new GridLayout();
		fileSelectionLayout.numColumns = 3;
		fileSelectionArea.setLayout(fileSelectionLayout);
		fileSelectionArea.setFont(parent.getFont());
		fileSelectionArea.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		Label fileLabel = new Label(fileSelectionArea, SWT.NONE);
		fileLabel.setText(getLabelText());
		fileLabel.setFont(parent.getFont());

		pathCombo = new Combo(fileSelectionArea, SWT.BORDER);
		GridData pathFieldData = new GridData(GridData.FILL_HORIZONTAL);
		pathFieldData.widthHint = TEXT_WIDTH;
		pathCombo.setLayoutData(pathFieldData);
		pathCombo.setFont(parent.getFont());
		pathCombo.addSelectionListener(new HibernateMappingBrowseAdapter(this));
		pathCombo.addKeyListener(new HibernateMappingKeyListener(this));
		pathCombo
				.addFocusListener(new HibernateMappingFocusListener(this));

		browseButton = new Button(fileSelectionArea, SWT.PUSH);
		browseButton.setText(Messages2.getString(1420));
		browseButton.addListener(SWT.Selection, this);
		browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		browseButton.setFont(parent.getFont());
		setButtonLayoutData(browseButton);
	}

	/**
	 * Add the directory path entered into the widget to the history and
	 * refresh the tree.
	 */
	private void applyCurrentPath() {
		addPath(pathCombo.getText());
	}

	/**
	 * Returns the root node, whose child is the node of the given object.
	 * 
	 * @return the root node for the tree of imported elements
	 */
	public MinimizedFileSystemElement createRootNode(Object rootObject,
			IImportStructureProvider provider) {
		boolean isContainer = provider.isFolder(rootObject);
		String rootName = provider.getLabel(rootObject);
		// Unnamed, already populated parent whose only child is the real root, so the tree shows
		// the chosen folder itself as its top element.
		MinimizedFileSystemElement result = new MinimizedFileSystemElement("",
				null, true);
		// Marked populated so nothing tries to load children for this synthetic node.
		result.setPopulated();
		MinimizedFileSystemElement realRoot = new MinimizedFileSystemElement(rootName,
				result, isContainer);
		realRoot.setFileSystemObject(rootObject);
		realRoot.getFiles(provider);
		return result;
	}

	protected void createContents(Composite topLevel) {
		this.createFileSection(topLevel);
		this.createTree(topLevel);
		this.createButtonBar(topLevel);
	}

	/**
	 * Create the tree viewer and the users can select the mapping file name
	 * 
	 * @param parent
	 *            Composite
	 */
	protected void createTree(Composite parent) {

		treeGroup = new ResourceTreeAndListGroup(parent, new FileSystemElement(
				"Dummy", null, true), getFileContentProvider(),
				new WorkbenchLabelProvider(),

				getFolderContentProvider(), new WorkbenchLabelProvider(),
				SWT.NONE, DialogUtil.inRegularFontMode(parent));
		HibernateMappingCheckStateListener checkListener = new HibernateMappingCheckStateListener(
				this);
		// One comparator instance sorts both the folder tree and the file list.
		WorkbenchViewerComparator comparator = new WorkbenchViewerComparator();
		treeGroup.setTreeComparator(comparator);
		treeGroup.setListComparator(comparator);

		treeGroup.addCheckStateListener(checkListener);
	}

	/**
	 * Enable or disable the select/deselect buttons.
	 * 
	 * @param enable
	 *            boolean
	 */
	protected void setButtonsEnabled(boolean enable) {
		selectAllButton.setEnabled(enable);
		deselectAllButton.setEnabled(enable);
	}

	/**
	 * Checks whether the source directory is valid or not. Returns true is so,
	 * false otherwise
	 * 
	 * @return boolean
	 */
	protected boolean validateDirectory() {
		// The combo text is normalized first, so surrounding spaces or a trailing separator do not
		// make a valid folder fail.
		File source = new File(getNormalizedPath());
		if (source.isDirectory())
			return true;

		// Shows a warning and puts focus back on the path combo.
		ResourceLocator.showWarning(Messages2.getString(1421));
		pathCombo.setFocus();
		return false;

	}

	protected List getCheckedItems() {
		return treeGroup.getAllCheckedListItems();
	}

	/**
	 * Returns an empty list, after warning, when the path is not a directory. Otherwise it also
	 * saves the path into the history on every call.
	 */
	public ArrayList getSelectedFiles() {
		ArrayList result = new ArrayList();

		if (!validateDirectory()) {

			return result;
		}

		saveHistory();
		List checked = getCheckedItems();
		Iterator checkedIterator = checked.iterator();
		while (checkedIterator.hasNext()) {
			// Every checked item must be a FileSystemElement; the list holds the wrapped file
			// system objects, not the elements.
			result.add(((FileSystemElement) checkedIterator.next())
					.getFileSystemObject());
		}
		return result;
	}

	protected ITreeContentProvider getFolderContentProvider() {
		return new HibernateMappingFilteredContentProvider(this);
	}

	/**
	 * Returns the root node for the tree of the selected directory.
	 * 
	 * @return the root node for the tree of imported elements, or null if no
	 *         valid directory is selected
	 */
	protected MinimizedFileSystemElement getRootForFolder() {
		File directory = getSelectedDirectory();
		// No tree is built for a missing or non-directory path; the tree root becomes null.
		if (directory == null)
			return null;
		return loadRootWithIndicator(directory,
				FileSystemStructureProvider.INSTANCE);
	}

	/**
	 * Returns a content provider for <code>IResource</code>s that returns only
	 * children of the given resource type.
	 */
	protected ITreeContentProvider getFileContentProvider() {
		return new HibernateMappingContentProvider(this);
	}

	/**
	 * Returns a File for the directory indicated by the user.
	 * 
	 * @return The selected directory, or null if there is not one
	 */
	protected File getSelectedDirectory() {
		return getDirectory(pathCombo.getText());
	}

	private File getDirectory(String directoryName) {
		File sourceDirectory = new File(normalizePath(directoryName));
		// Null for a path that does not exist or names a regular file.
		if (!sourceDirectory.exists() || !sourceDirectory.isDirectory())
			return null;
		return sourceDirectory;
	}

	private String getNormalizedPath() {
		return normalizePath(pathCombo.getText());
	}

	private String normalizePath(String path) {
		IPath result = new Path(path.trim());
		// A bare device such as "C:" gets a trailing separator ("C:\"), because without it the
		// drive alone would not name its root. Any other path loses a trailing separator, e.g.
		// "/tmp/maps/" becomes "/tmp/maps".
		if (result.getDevice() != null && result.segmentCount() == 0) {
			result = result.addTrailingSeparator();
		} else {
			result = result.removeTrailingSeparator();
		}
		return result.toOSString();
	}

	/**
	 * Returns the text to show in the label next to the target combo viewer.
	 * This method is called once during the creation of the contents of this
	 * wizard page.
	 * 
	 * @return String
	 */
	protected String getLabelText() {
		return Messages2.getString(1422);
	}

	@Override
	public void handleEvent(Event event) {
		Widget source = event.widget;
		// Only the browse button is registered with this listener.
		if (source == browseButton) {
			browseDirectory();
		}
	}

	/**
	 * Opens an input dialog and requests a source directory from user
	 */
	protected void browseDirectory() {
		String currentSourceString = pathCombo.getText();
		DirectoryDialog dialog = new DirectoryDialog(pathCombo.getShell(),
				SWT.SAVE);
		dialog.setText(Messages2.getString(1427));
		dialog.setMessage(Messages2.getString(1426));
		dialog.setFilterPath(normalizePath(currentSourceString));

		String selectedDirectoryName = dialog.open();

		// A null result means the dialog was cancelled.
		if (selectedDirectoryName != null) {

			// Just quit if the directory is not valid or did not change
			if ((getDirectory(selectedDirectoryName) == null)
					|| selectedDirectoryName.equals(currentSourceString)) {
				return;
			}

			this.setErrorMessage(null);
			addPath(selectedDirectoryName);
			treeGroup.setFocus();
			setPageComplete(validatePage());
		}
	}

	/**
	 * Refreshes the tree of destination mappings to reflect the current
	 * directory specified in the source specification widget.
	 */
	protected void refreshTree() {
		MinimizedFileSystemElement root = getRootForFolder();
		treeGroup.setRoot(root);

	}

	protected void loadHistory() {
		IDialogSettings settings = getDialogSettings();
		if (settings != null) {
			String[] directories = settings.getArray(settingsKey);
			if (directories == null)
				return;

			// Entries are added in stored order, which puts the most recently used path first.
			for (int i = 0; i < directories.length; i++) {
				pathCombo.add(directories[i]);
			}
		}
	}

	protected void saveHistory() {
		IDialogSettings settings = getDialogSettings();
		if (settings != null) {
			String[] directories = settings.getArray(settingsKey);
			if (directories == null) {
				// No stored history yet is treated as an empty one.
				directories = new String[0];
			}
			String[] newExports;
			String resourcePath = getNormalizedPath();
			newExports = addToHistory(directories, resourcePath);
			settings.put(settingsKey, newExports);
		}
	}

	protected MinimizedFileSystemElement loadRootWithIndicator(final Object rootObject,
			final IImportStructureProvider option) {
		// One-element array so the runnable can hand back its result; showWhile runs it
		// synchronously, so result[0] holds whatever it stored, or null.
		final MinimizedFileSystemElement[] result = new MinimizedFileSystemElement[1];
		BusyIndicator.showWhile(getShell().getDisplay(),
				new MappingLoaderRunnable(this, result, rootObject, option));
		return result[0];
	}

	public void selectAll(boolean selectionState) {
		this.treeGroup.setAllSelections(selectionState);
	}

	protected void addPath(String sourcePath) {
		// Empty text is ignored and leaves the tree as it was.
		if (sourcePath.length() > 0) {
			String[] currentItems = pathCombo.getItems();
			int selectionIndex = -1;
			for (int i = 0; i < currentItems.length; i++) {
				if (currentItems[i].equals(sourcePath)) {
					selectionIndex = i;
				}
			}
			// A path already in the combo is only reselected; a new one is appended at the end.
			// The combo list itself is not capped.
			if (selectionIndex < 0) {

				int oldLength = currentItems.length;
				String[] newItems = new String[oldLength + 1];
				System.arraycopy(currentItems, 0, newItems, 0, oldLength);
				newItems[oldLength] = sourcePath;
				pathCombo.setItems(newItems);
				selectionIndex = oldLength;

			}
			pathCombo.select(selectionIndex);
			// The tree is rebuilt even when the path was already selected.
			refreshTree();
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			pathCombo.setFocus();
		}
	}

	protected void applyMappings(Map providers) {

		MappingSelectionUpdater runnable = new MappingSelectionUpdater(this,
				providers);
		BusyIndicator.showWhile(getShell().getDisplay(), runnable);
	}

	protected String[] addToHistory(String[] history, String newEntry) {
		ArrayList l = new ArrayList(Arrays.asList(history));
		moveToFront(l, newEntry);
		String[] r = new String[l.size()];
		l.toArray(r);
		return r;
	}

	protected void moveToFront(List history, String newEntry) {
		// Removing first keeps a path from appearing twice. With five entries and a new one, the
		// list grows to six and the oldest, at index 5, is dropped.
		history.remove(newEntry);
		history.add(0, newEntry);
		if (history.size() > MAX_HISTORY) {
			history.remove(MAX_HISTORY);
		}
	}

	@Override
	public boolean validatePage() {
		// With no usable directory the select/deselect buttons are disabled as well.
		if (getSelectedDirectory() == null) {
			this.setErrorMessage(Messages2
					.getString(1418));
			setButtonsEnabled(false);
			return false;
		}
		// The directory is known to exist here, so no warning is shown, but the path is still
		// written to the history.
		setButtonsEnabled(true);
		ArrayList array = getSelectedFiles();
		if (array == null || array.size() == 0) {
			this.setErrorMessage(Messages2.getString(1429));
			return false;
		} else {
			// This local flag is separate from the field of the same name. The page is valid only
			// if at least one checked item is a java.io.File.
			boolean flag = true;
			for (int i = 0; i < array.size(); i++) {
				if (array.get(i) instanceof File)
					flag = false;
			}
			if (flag) {
				this.setErrorMessage(Messages2.getString(1429));
				return false;
			}
		}
		setButtonsEnabled(true);
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	/**
	 * Gives listener classes in another package access to the private applyCurrentPath.
	 */
	public static void applyCurrentPathStatic(
			ExternalHibernateMappingFileImportPage ex) {
		ex.applyCurrentPath();
	}

	public static void setFlag(ExternalHibernateMappingFileImportPage ex,
			boolean flag) {
		ex.flag = flag;
	}

	public static boolean getFlag(ExternalHibernateMappingFileImportPage ex) {
		return ex.flag;
	}
}
