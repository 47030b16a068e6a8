/*
 * Every change to the tree, whether from buttons, renaming, removing, moving, dropping, pasting or
 * importing, ends in changed, which refreshes the viewer, selects the affected element, rebuilds
 * the descriptions by checking all configurations again, reports the first problem and resets the
 * buttons. The configurations list is both the tree input and the value of getConfigurations, so
 * callers share it with the viewer. setProject must be called before adding elements, importing,
 * exporting or testing, since those read the project; without setErrorHandler problems are found
 * and recorded but not reported.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Editor of a project's merged-package configurations: a tree of the configurations, their meta
 * packages and the package names each meta package merges, with a button bar, in-place renaming,
 * a context menu, the clipboard and drag and drop. The problems found in the configurations are
 * kept per element in descriptions and reported through the error handler.
 */
public class MetaPackageConfigurationControl extends Composite {

	TreeViewer treeViewer;

	/**
	 * A single text editor serves the one tree column; the same instance is used whether a
	 * configuration, meta package or element is renamed.
	 */
	CellEditor cellEditor;

	/** Set only while a rename is started, so a click on a label does not start one. */
	boolean editable;

	PackageContextMenu menuBuilder = new PackageContextMenu(this);

	/** Problem text per configuration, meta package or element. */
	final Map descriptions = new HashMap();

	/**
	 * The new-configuration and import buttons are never disabled; updateButtons sets the other
	 * buttons from the selection.
	 */
	Button newConfigurationButton;

	Button addPackageButton;

	Button addElementButton;

	Button removeButton;

	Button moveUpButton;

	Button moveDownButton;

	Button importButton;

	Button exportButton;

	/**
	 * Live list used as the tree input and returned as is by getConfigurations; changes made to it
	 * directly are not checked or shown until something here calls changed.
	 */
	private final List configurations = new ArrayList();

	/**
	 * Project whose packages are offered and checked, and which selectProject leaves out of its
	 * list; it stays null until setProject.
	 */
	private IProject project;

	/**
	 * When this is null, showDescription drops every message, but descriptions are still filled.
	 */
	private ErrorHandler errorHandler;

	public MetaPackageConfigurationControl(Composite parent, int style) {
		super(parent, style);
		// Two columns: the tree on the left, the button bar on the right.
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		treeViewer = new TreeViewer(this, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		Tree tree = treeViewer.getTree();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 250;
		gd.widthHint = 300;
		tree.setLayoutData(gd);
		treeViewer.setContentProvider(new MetaPackageContentProvider(this));
		treeViewer.setLabelProvider(new MetaPackageLabelProvider(this));
		// The validator rejects null, empty and whitespace-only names, choosing the message by the
		// kind of the selected element, which is the one being edited.
		cellEditor = new TextCellEditor(tree);
		cellEditor.setValidator(new ICellEditorValidator() {
			public String isValid(Object value) {
				if (value == null || ((String) value).trim().length() == 0) {
					return emptyNameMessage(getSelectedElement());
				}
				return null;
			}
		});
		// The one column property ties the cell editor to column 0, the index editElement passes.
		treeViewer.setColumnProperties(new String[] { "_configuration" }); //$NON-NLS-1$
		treeViewer.setCellEditors(new CellEditor[] { cellEditor });
		treeViewer.setCellModifier(new CellModifier(this));
		treeViewer.addSelectionChangedListener(new SelectionChangeListener2(this));
		treeViewer.addDoubleClickListener(new DoubleClickListener(this));
		new TreeDragDropSupport(this, treeViewer).install();

		MenuManager menu = new MenuManager();
		// Because all items are removed each time the menu is shown, MenuListener rebuilds it for
		// the current selection.
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(new MenuListener(this));
		tree.setMenu(menu.createContextMenu(tree));

		Composite buttons = new Composite(this, SWT.NONE);
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginWidth = 0;
		buttonLayout.marginHeight = 0;
		buttons.setLayout(buttonLayout);
		ToolbarSelectionListener listener = new ToolbarSelectionListener(this);
		newConfigurationButton = createButton(buttons, ClassDiagramMessages.ConfigurationComposite_B_CONFIGURATION, listener);
		addPackageButton = createButton(buttons, ClassDiagramMessages.ConfigurationComposite_B_META_PACKAGE, listener);
		addElementButton = createButton(buttons, ClassDiagramMessages.ConfigurationComposite_B_NEW_PACKAGE, listener);
		removeButton = createButton(buttons, ClassDiagramMessages.ConfigurationComposite_B_REMOVE, listener);
		moveUpButton = createButton(buttons, ClassDiagramMessages.ConfigurationComposite_B_MOVE_UP, listener);
		moveDownButton = createButton(buttons, ClassDiagramMessages.ConfigurationComposite_B_MOVE_DOWN, listener);
		importButton = createButton(buttons, ClassDiagramMessages.ConfigurationComposite_B_LOAD, listener);
		// The export button gets no text, only the shared forward image.
		exportButton = createButton(buttons, null, listener);
		exportButton.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_TOOL_FORWARD));

		treeViewer.setInput(configurations);
		// With nothing selected yet, every selection-dependent button starts disabled.
		updateButtons();
	}

	private Button createButton(Composite parent, String text, ToolbarSelectionListener listener) {
		Button button = new Button(parent, SWT.PUSH);
		if (text != null) {
			button.setText(text);
		}
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(listener);
		return button;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setErrorHandler(ErrorHandler handler) {
		this.errorHandler = handler;
	}

	/**
	 * Copies the given members into the own list, so later changes to the passed collection are
	 * not seen; changed(null) then checks and reports without selecting anything.
	 */
	public void setConfigurations(Collection configs) {
		configurations.clear();
		configurations.addAll(configs);
		changed(null);
	}

	public List getConfigurations() {
		return configurations;
	}

	Collection getConfigurationChildren(MetaPackageConfiguration configuration) {
		return configuration.getElements();
	}

	Collection getPackageChildren(MetaPackage metaPackage) {
		return metaPackage.getElements();
	}

	/** The first selected element, or null. */
	Object getSelectedElement() {
		IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
		// The tree is single-selection, so the first element is the only one.
		return selection.isEmpty() ? null : selection.getFirstElement();
	}

	// ------------------------------------------------------------------ creation

	void addConfiguration() {
		MetaPackageConfiguration configuration = OptionsFactory.eINSTANCE.createMetaPackageConfiguration();
		// A new configuration starts with an empty name, so changed flags it at once until the
		// in-place editor opened next gives it a name.
		configuration.setPackageName(""); //$NON-NLS-1$
		configurations.add(configuration);
		changed(configuration);
		editElement(configuration);
	}

	void addPackage(MetaPackageConfiguration configuration) {
		MetaPackage metaPackage = OptionsFactory.eINSTANCE.createMetaPackage();
		// Same as for configurations: the empty name is flagged until the rename started below is
		// completed.
		metaPackage.setPackageName(""); //$NON-NLS-1$
		configuration.getElements().add(metaPackage);
		changed(metaPackage);
		editElement(metaPackage);
	}

	/**
	 * Adds the packages picked among the project's packages that no meta package of the
	 * configuration merges yet.
	 */
	void addElement(MetaPackage metaPackage) {
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), new MetaPackageLabelProvider(this));
		dialog.setTitle(ClassDiagramMessages.ConfigurationComposite_B_NEW_PACKAGE);
		dialog.setMultipleSelection(true);
		// The chosen results are later cast to String, so the available packages are package
		// names.
		dialog.setElements(ProjectPackages.getAvailablePackages(metaPackage, project).toArray());
		if (dialog.open() != Window.OK) {
			return;
		}
		Object[] names = dialog.getResult();
		MetaPackageElement last = null;
		for (int i = 0; i < names.length; i++) {
			last = OptionsFactory.eINSTANCE.createMetaPackageElement();
			last.setPattern((String) names[i]);
			metaPackage.getElements().add(last);
		}
		// last stays null when the dialog returns no selection; the meta package is then selected
		// instead. Picking "a" and "b" adds two elements in that order and selects "b".
		changed(last != null ? (Object) last : metaPackage);
	}

	void addMetaPackage(MetaPackageConfiguration configuration) {
		addPackage(configuration);
	}

	void newPackage(MetaPackage metaPackage) {
		addElement(metaPackage);
	}

	void configure() {
		addConfiguration();
	}

	// ------------------------------------------------------------------ renaming

	void rename(Object element) {
		editElement(element);
	}

	void editElement(Object element) {
		// The finally block clears the flag even if editing throws, so a later click on a label
		// cannot start a rename.
		editable = true;
		try {
			treeViewer.editElement(element, 0);
		} finally {
			editable = false;
		}
	}

	/**
	 * Renaming to a name another configuration already has is accepted here; changed then flags
	 * the later one with the name-exists message.
	 */
	void renameConfiguration(String name, MetaPackageConfiguration configuration) {
		configuration.setPackageName(name);
		changed(configuration);
	}

	void renamePackage(String name, MetaPackage metaPackage) {
		metaPackage.setPackageName(name);
		changed(metaPackage);
	}

	void renameElement(String name, MetaPackageElement element) {
		element.setPattern(name);
		changed(element);
	}

	// ------------------------------------------------------------------ removing and moving

	void removeElement(Object element) {
		// Configurations sit in the plain list rather than an EMF container, so they are removed
		// from it directly; other elements are detached from their container through EcoreUtil.
		if (element instanceof MetaPackageConfiguration) {
			configurations.remove(element);
		} else if (element instanceof EObject) {
			EcoreUtil.remove((EObject) element);
		}
		changed(null);
	}

	void remove(Object element) {
		removeElement(element);
	}

	/** The list holding the element: the configurations, or its container's elements. */
	private List siblings(Object element) {
		// Precondition: the element is a configuration or is contained in a configuration or a
		// meta package.
		if (element instanceof MetaPackageConfiguration) {
			return configurations;
		}
		EObject container = ((EObject) element).eContainer();
		if (container instanceof MetaPackageConfiguration) {
			return ((MetaPackageConfiguration) container).getElements();
		}
		return ((MetaPackage) container).getElements();
	}

	int getIndex(Object element) {
		// Null gives -1, as does a configuration not in the list, which makes canMove false for
		// both.
		return element == null ? -1 : siblings(element).indexOf(element);
	}

	boolean canMove(Object element, int offset) {
		int index = getIndex(element);
		// With three siblings, index 0 and offset -1 gives -1, and index 2 and offset 1 gives 3,
		// which is not below the size; both are refused.
		return index != -1 && index + offset >= 0 && index + offset < siblings(element).size();
	}

	boolean canMoveUp(Object element) {
		return canMove(element, -1);
	}

	boolean canMoveDown(Object element) {
		return canMove(element, 1);
	}

	void reorder(Object element, int offset) {
		if (!canMove(element, offset)) {
			return;
		}
		List list = siblings(element);
		// The target index is taken before the list changes; EList.move shifts the object within
		// its own list.
		int index = list.indexOf(element) + offset;
		if (list instanceof EList) {
			((EList) list).move(index, element);
		} else {
			// For [A, B, C] moving A down, index becomes 1; removing A gives [B, C], and inserting
			// at 1 gives [B, A, C].
			list.remove(element);
			list.add(index, element);
		}
		changed(element);
	}

	void moveUp(Object element) {
		reorder(element, -1);
	}

	void moveDown(Object element) {
		reorder(element, 1);
	}

	// ------------------------------------------------------------------ clipboard and drag and drop

	/** A configuration goes to the list; a meta package into a configuration; an element into a meta package. */
	private boolean accepts(Object target, Object source) {
		// A configuration is accepted whatever the target, since it always goes to the top-level
		// list.
		return source instanceof MetaPackageConfiguration
				|| (source instanceof MetaPackage && target instanceof MetaPackageConfiguration)
				|| (source instanceof MetaPackageElement && target instanceof MetaPackage);
	}

	boolean canDropInto(Object target, Object source) {
		// Configurations are never dropped, and an item already inside the target is refused, so
		// dragging an element onto its own meta package does nothing.
		return !(source instanceof MetaPackageConfiguration) && accepts(target, source)
				&& ((EObject) source).eContainer() != target;
	}

	void dropInto(Object target, Object source, boolean move) {
		// A move reuses the source, and adding it to another containment list takes it out of its
		// old container; otherwise an EMF copy is added.
		Object added = move ? source : EcoreUtil.copy((EObject) source);
		if (added instanceof MetaPackageConfiguration) {
			// Removing first makes a moved configuration end up last instead of appearing twice; a
			// copy is not in the list, so it is simply appended.
			configurations.remove(added);
			configurations.add(added);
		} else if (target instanceof MetaPackageConfiguration) {
			((MetaPackageConfiguration) target).getElements().add(added);
		} else {
			((MetaPackage) target).getElements().add(added);
		}
		changed(added);
	}

	boolean canPaste(Object target, Object contents) {
		// Unlike dropping, pasting accepts configurations and targets that already contain the
		// item.
		return contents != null && accepts(target, contents);
	}

	void paste(Object target, Object contents, boolean cut) {
		// A cut moves the clipboard object itself; a copy pastes a fresh EMF copy each time.
		dropInto(target, contents, cut);
	}

	// ------------------------------------------------------------------ import, export and test

	/** Adds the configurations of another project's merged packages. */
	void importConfigurations() {
		IProject other = selectProject(ClassDiagramMessages.ConfigurationComposite_B_LOAD);
		if (other == null) {
			return;
		}
		// Imported configurations are appended without any merge, so a name already present is
		// flagged as existing by changed.
		for (Iterator it = MergedPackages.readMergedPackages(other).iterator(); it.hasNext();) {
			configurations.add(it.next());
		}
		changed(null);
	}

	void load() {
		importConfigurations();
	}

	/** Appends the configuration to another project's merged packages. */
	void exportConfiguration(MetaPackageConfiguration configuration) {
		IProject other = selectProject(ClassDiagramMessages.ConfigurationComposite_MESSAGE_DIALOG_TITLE);
		if (other != null) {
			// The third argument tells writeConfiguration whether the other project already has a
			// .mergedPackages file.
			MergedPackages.writeConfiguration(other, configuration, other.getFile(".mergedPackages").exists()); //$NON-NLS-1$
		}
	}

	private IProject selectProject(String title) {
		List projects = new ArrayList();
		IProject[] all = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < all.length; i++) {
			// Only open projects other than the current one are offered.
			if (all[i].isOpen() && !all[i].equals(project)) {
				projects.add(all[i]);
			}
		}
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), new WorkbenchLabelProvider());
		dialog.setTitle(title);
		dialog.setElements(projects.toArray());
		if (dialog.open() != Window.OK) {
			return null;
		}
		// Cancel gives null; otherwise the first chosen project is returned.
		return (IProject) dialog.getFirstResult();
	}

	/** Checks the configuration against the project's packages and shows the outcome. */
	void test(MetaPackageConfiguration configuration) {
		ConfigurationChecker checker = new ConfigurationChecker(project, configuration);
		String title = ClassDiagramMessages.ConfigurationComposite_TEST_CONFIG;
		// Duplicates are checked first, so a configuration with both duplicates and sparse
		// packages only shows the test dialog.
		if (!checker.hasNoDuplicates()) {
			// The test dialog shows the resolved configuration and the duplicates the check recorded.
			new ConfigurationTestDialog(checker).open();
		} else if (!checker.hasNoSparsePackages()) {
			MessageDialog.openWarning(getShell(), title, ClassDiagramMessages.ConfigurationComposite_TEST_CAN_BE_USE
					+ ConfigurationConstants.NEWLINE + checker.getSparseMessage());
		} else {
			MessageDialog.openInformation(getShell(), title, ClassDiagramMessages.ConfigurationComposite_TEST_OK);
		}
	}

	// ------------------------------------------------------------------ state and messages

	void updateButtons() {
		Object selected = getSelectedElement();
		// With no selection every instanceof test is false and canMoveUp(null) is false, leaving
		// these buttons disabled.
		addPackageButton.setEnabled(selected instanceof MetaPackageConfiguration || selected instanceof MetaPackage);
		addElementButton.setEnabled(selected instanceof MetaPackage || selected instanceof MetaPackageElement);
		removeButton.setEnabled(selected != null);
		moveUpButton.setEnabled(canMoveUp(selected));
		moveDownButton.setEnabled(canMoveDown(selected));
		exportButton.setEnabled(selected instanceof MetaPackageConfiguration);
	}

	void reportError(Object element, String message) {
		// The element argument is not used; only the message is reported, always as an error.
		showDescription(message, IMessageProvider.ERROR);
	}

	void showDescription(String message, int type) {
		if (errorHandler != null) {
			errorHandler.handle(message, type);
		}
	}

	/**
	 * Anything other than a configuration or meta package, null included, gets the package-name
	 * message.
	 */
	private String emptyNameMessage(Object element) {
		if (element instanceof MetaPackageConfiguration) {
			return ClassDiagramMessages.ConfigurationComposite_ERRMSG_CONFIG_NAME_IS_NULL;
		} else if (element instanceof MetaPackage) {
			return ClassDiagramMessages.ConfigurationComposite_ERRMSG_META_PACKAGE_NAME_IS_NULL;
		}
		return ClassDiagramMessages.ConfigurationComposite_ERRMSG_PACKAGE_NAME_IS_NULL;
	}

	private static boolean isEmpty(String name) {
		return name == null || name.length() == 0;
	}

	/** Refreshes the tree, selects the element, checks the configurations again and reports the first problem. */
	private void changed(Object select) {
		// Refreshing first makes a new element have a tree item before it is selected and
		// revealed.
		treeViewer.refresh();
		if (select != null) {
			treeViewer.setSelection(new StructuredSelection(select), true);
		}
		// Descriptions are rebuilt from scratch on every change, so a problem that was fixed loses
		// its entry.
		descriptions.clear();
		String first = null;
		// Configuration names seen so far; the first holder of a name passes, and each later one
		// with the same name is flagged.
		Set names = new HashSet();
		for (Iterator it = configurations.iterator(); it.hasNext();) {
			MetaPackageConfiguration configuration = (MetaPackageConfiguration) it.next();
			String name = configuration.getPackageName();
			// The else-if chain keeps at most one message per configuration, while its meta
			// packages and elements are still checked.
			if (isEmpty(name)) {
				first = describe(configuration, ClassDiagramMessages.ConfigurationComposite_ERRMSG_CONFIG_NAME_IS_NULL, first);
			} else if (!names.add(name)) {
				first = describe(configuration, ClassDiagramMessages.ConfigurationComposite_ERRMSG_NAME_EXIST, first);
			} else if (configuration.getElements().isEmpty()) {
				first = describe(configuration, ClassDiagramMessages.ConfigurationComposite_ERRMSG_META_PACKAGES_EMPTY, first);
			}
			for (Iterator mp = configuration.getElements().iterator(); mp.hasNext();) {
				MetaPackage metaPackage = (MetaPackage) mp.next();
				if (isEmpty(metaPackage.getPackageName())) {
					first = describe(metaPackage, ClassDiagramMessages.ConfigurationComposite_ERRMSG_META_PACKAGE_NAME_IS_NULL, first);
				} else if (metaPackage.getElements().isEmpty()) {
					first = describe(metaPackage, ClassDiagramMessages.ConfigurationComposite_ERRMSG_PACKAGES_EMPTY, first);
				}
				for (Iterator e = metaPackage.getElements().iterator(); e.hasNext();) {
					MetaPackageElement element = (MetaPackageElement) e.next();
					String pattern = element.getPattern();
					if (isEmpty(pattern)) {
						first = describe(element, ClassDiagramMessages.ConfigurationComposite_ERRMSG_PACKAGE_NAME_IS_NULL, first);
					} else {
						// A trailing ".*" is stripped before checking, so "com.foo.*" is validated
						// as "com.foo".
						String packageName = pattern.endsWith(".*") ? pattern.substring(0, pattern.length() - 2) : pattern; //$NON-NLS-1$
						// Only ERROR severity is flagged; a name the check only warns about is
						// accepted.
						if (JavaConventions.validatePackageName(packageName).getSeverity() == IStatus.ERROR) {
							first = describe(element, ClassDiagramMessages.ConfigurationComposite_ERRMSG_PACKAGE_NAME_INVALIDATED, first);
						}
					}
				}
			}
		}
		// With no problem, first is null and the null message goes out as NONE.
		showDescription(first, first == null ? IMessageProvider.NONE : IMessageProvider.ERROR);
		updateButtons();
	}

	/**
	 * Records the message for the element and keeps the earliest message found in traversal order:
	 * configurations first, then each one's meta packages and elements.
	 */
	private String describe(Object element, String message, String first) {
		descriptions.put(element, message);
		return first == null ? message : first;
	}
}
