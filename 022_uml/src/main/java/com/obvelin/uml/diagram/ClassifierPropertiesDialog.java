/*
 * A resizable title-area dialog that edits how one classifier is laid out and displayed. The
 * constructor takes the edit model's current layout, copies the items of its secondary, tertiary
 * and quaternary parts into check sets, and splits the classifier's features into three element
 * arrays, each held with the matching comparator chain. createDialogArea builds two tabs. Each tab
 * has a checkbox table and an available/selected pair of lists, all driven by one ElementSelector.
 * applyChanges, run by the default proceed button or by OK, rebuilds a ServiceHolder from the
 * checked rows and the ordered selected lists, writes the option checkboxes into the preference,
 * and stores the holder with setStyle. It therefore needs the dialog area to exist first. The
 * parent shell's title is swapped in the constructor and restored in close.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.emf.model.EMFModelHelper;
import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Has a list of attributes or operations and give the user the ability to
 * select, unselect, and order the elements.
 */
public class ClassifierPropertiesDialog extends TitleAreaDialog {

	/**
	 * Candidate chain elements offered in each tab's available list. Each tab leaves out any
	 * candidate whose getValue equals that of an element already in its selected chain. The array
	 * is static, so the same instances are shown by every dialog.
	 */
	public static BaseComparator []defaultTypes = new BaseComparator []{
		new GraphicalModelComparator()
	};

	/**
	 * Comes from the edit model's controller and is shared by both checkbox tables.
	 */
	public ElementLabelProvider labelProvider;

	/**
	 * Items of the layout's secondary part, used only when the class table's ElementSelector is
	 * built, to decide which rows start checked. Later check changes are read from the viewer, not
	 * from this set.
	 */
	public HashSet checkedClasses = new HashSet();

	/**
	 * Items of the layout's tertiary part, used the same way to set the initial checks of the
	 * interface table.
	 */
	public HashSet checkedInterfaces = new HashSet();

	/**
	 * Filled from the layout's quaternary part in the constructor.
	 */
	public HashSet checkedExtras = new HashSet();

	/**
	 * Pairs the first feature list from the split with the secondary comparator chain. The class
	 * tab's ElementSelector works on this holder. The argument passed to this constructor is not
	 * read by it.
	 */
	public ElementHolder classHolder = new ElementHolder(null);

	/**
	 * Pairs the second feature list with the tertiary comparator chain, for the interface tab.
	 */
	public ElementHolder interfaceHolder = new ElementHolder(null);

	/**
	 * Pairs the third feature list with the quaternary comparator chain.
	 */
	public ElementHolder extraHolder = new ElementHolder(null);

	/**
	 * Together with the next three buttons, this one is created only in createOptionsPanel, on the
	 * interface tab. applyChanges reads their selection.
	 */
	public Button showAttributesButton;

	public Button showOperationsButton;

	public Button showAssociationsButton;

	public Button showNestedButton;

	/**
	 * Source of the classifier, its current layout, the preference and the project, and the target
	 * that applyChanges writes to.
	 */
	public ClassifierEditModel editModel;

	/**
	 * Assigned in createClassTab. applyChanges reads its checked rows and result chain, so it
	 * fails if the dialog area was never created.
	 */
	public ElementSelector classPanel;

	public ElementSelector interfacePanel;

	/**
	 * The four show flags hold the preference values read in the constructor. createOptionsPanel
	 * uses them only to set each button's initial selection.
	 */
	public boolean showAttributes;

	public boolean showOperations;

	public boolean showAssociations;

	public boolean showNested;

	/**
	 * The parent shell's title before the constructor replaces it. close writes it back.
	 */
	private String parentShellText;

	public ClassifierPropertiesDialog(Shell parentShell,
			ClassifierEditModel _editModel) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// The old title is saved before it is overwritten, so that close can put it back whichever
		// button ends the dialog.
		parentShellText = parentShell.getText();
		parentShell.setText(Messages.getMessage(95));

		this.editModel = _editModel;

		labelProvider  = editModel.getController().getLabelProvider();
		
		// The cast assumes the edit model's source object is an EMF classifier, and throws a
		// ClassCastException otherwise.
		EClassifier classifier = (EClassifier) _editModel.getSourceObject();

		// The current layout. Its secondary, tertiary and quaternary parts each provide both the
		// initially checked items and a comparator chain.
		ServiceHolder layout = _editModel.getStyle2();
		
		ElementSelection secondary = layout.getSecondary();
		ElementCollectionCommand tertiary = layout.getTertiary();
		CollectionCommand quaternary = layout.getQuaternary();

		// copy the lists for checking...
		for (Iterator iterator = secondary.getItems().iterator(); iterator.hasNext();) {
			// Copying the items into hash sets lets the ElementSelector constructor test each
			// feature with contains.
			checkedClasses.add(iterator.next());
		}
		for (Iterator iterator = tertiary.getItems().iterator(); iterator.hasNext();) {
			checkedInterfaces.add(iterator.next());
		}
		for (Iterator iterator = quaternary.getItems().iterator(); iterator
				.hasNext();) {
			checkedExtras.add(iterator.next());
		}

		// start preferences
		ClassDiagramClassifierPreference pref = getPreference();
		// The preference getters pair with the setters in applyChanges. showOperations reads
		// isShowStereotypes and is written back with setShowStereotypes, showAssociations goes
		// with ShowNames, and showNested goes with ShowOperations.
		showAttributes = pref.isShowAttributes();
		showOperations = pref.isShowStereotypes();
		showAssociations = pref.isShowNames();
		showNested = pref.isShowOperations();

		// split the classifier's features into 3 lists
		Vector featuresSource = new Vector();
		Vector featuresTarget = new Vector();
		Vector featuresNone = new Vector();
		// The helper fills the three empty vectors passed to it, and they become the element
		// arrays of the three holders below.
		EMFModelHelper.splitClassFeaturesToVector(_editModel.getProject(), classifier,
				featuresSource, featuresTarget, featuresNone);

		// init the holders

		classHolder.elements = featuresSource.toArray();
		// A holder's source is the chain that getSourceElements returns. It seeds the tab's
		// selected list.
		classHolder.source = secondary.getComparator();

		interfaceHolder.elements = featuresTarget.toArray();
		interfaceHolder.source = tertiary.getComparator();

		extraHolder.elements = featuresNone.toArray();
		extraHolder.source = quaternary.getComparator();
	}

	/**
	 * Find the class diagram preference from the edit model of this dialog.
	 *
	 * @return the class diagram classifier preference
	 */
	private ClassDiagramClassifierPreference getPreference() {

		// Returns the edit model's preference. If there is none, it creates one, fills it from the
		// owning diagram's preference, and attaches it to the edit model. Both the constructor and
		// applyChanges call this.
		ClassDiagramClassifierPreference cpref = editModel.getPreference();
		
		// A missing preference is built from the factory's default classifier preference instead
		// of being left null.
		if (cpref == null) {
			// found no classifier preference associated with this class,
			// then: create the classifier preference using default value

			cpref = editModel.getController().getEditModelFactory().getClassifierPreference();

			// get the mother diagram of this classifier
			ClassDiagramEditModel mother = (ClassDiagramEditModel) editModel
					.getOwner();
			// With no owner, the new preference keeps the factory defaults and is still attached
			// at the end.
			if (mother != null) {
				ClassDiagramPreference preference = mother.getPreference();
				// The diagram's preference is created on demand too: a factory default is set on
				// the diagram and then reset to defaults before the classifier preference is
				// derived from it.
				if (preference == null) {
					// no diagram preference yet: create a default one
					preference = editModel.getController().getEditModelFactory()
							.getClassDiagramPreference();
					mother.setPreference(preference);
					preference.resetDefaults();
				}

				cpref.applyPreference(preference, editModel);
			}

			// The new preference is stored on the edit model so that the edit model carries it
			// from now on.
			editModel.setPreference(cpref);
		}

		return cpref;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 */
	public void createButtonsForButtonBar(Composite parent) {

		// The proceed button is created as the default button, so pressing Enter applies the
		// changes without closing. OK applies and closes, and Cancel closes without applying.
		createButton(parent, IDialogConstants.PROCEED_ID,
				Messages.getMessage(96),
				true);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);

	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	public void buttonPressed(int buttonId) {
		// Proceed is handled here because the base dialog only knows OK and Cancel. Every other id
		// goes to the base handling, which ends in okPressed or cancelPressed.
		if (IDialogConstants.PROCEED_ID == buttonId) {
			applyChanges();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * <p>
	 * Pressing Ok button.
	 * </p>
	 * .
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {

		// The changes are applied before the base method closes the dialog and disposes the
		// widgets that applyChanges reads.
		applyChanges();

		super.okPressed();
	}

	public boolean close() {
		// Every way of closing passes through here. The guard skips the restore when there is no
		// parent shell or it is already disposed.
		Shell parentShell = getParentShell();
		if (parentShell != null && !parentShell.isDisposed()) {
			parentShell.setText(parentShellText);
		}
		return super.close();
	}

	/**
	 * <p>
	 * Sets the new layout and the display options in the edit model.
	 * </p>
	 * .
	 */
	public void applyChanges() {

		// apply the class panel states
		Object[] class_checked = classPanel.getCheckboxViewer()
				.getCheckedElements();
		// The chain is built from the selected list of the class tab, in the order it is shown. It
		// is null when that list is empty.
		BaseComparator classResultElement = classPanel
				.getResultElement();

		// Only the rows checked in the table at this moment are kept, not the initial
		// checkedClasses set.
		Vector classSecondary = new Vector();
		for (int i = 0; i < class_checked.length; i++) {
			classSecondary.add(class_checked[i]);
		}

		// apply the interface panel states
		Object[] interface_checked = interfacePanel.getCheckboxViewer()
				.getCheckedElements();
		BaseComparator interfaceResultElement = interfacePanel
				.getResultElement();

		Vector interfaceSecondary = new Vector();
		for (int i = 0; i < interface_checked.length; i++) {
			interfaceSecondary.add(interface_checked[i]);
		}

		// pack everything in the compartment elements:

		ToggleState secondaryToggle = new ToggleState(Collections.EMPTY_LIST,
				classResultElement);
		// The class tab's checked rows and chain go into two parts: the toggle gets an empty list
		// with the chain, and the selection gets the checked rows with the same chain.
		ElementSelection secondarySelect = new ElementSelection(
				classSecondary, classResultElement);
		ElementCollectionCommand tertiary = new ElementCollectionCommand(
				interfaceSecondary, interfaceResultElement);

		// acquire the prefs and apply them
		ClassDiagramClassifierPreference pref = getPreference();
		// The preference is changed in place, so it applies even though the layout object below is
		// new.
		pref.setShowAttributes(showAttributesButton.getSelection());
		pref.setShowStereotypes(showOperationsButton.getSelection());
		pref.setShowNames(showAssociationsButton.getSelection());
		pref.setShowOperations(showNestedButton.getSelection());

		CollectionCommand quaternary = new CollectionCommand();
		DiagramEditPartFactory singleton = new DiagramEditPartFactory();
		// A fresh holder replaces the whole style. The quaternary part is a new CollectionCommand,
		// and extraHolder and checkedExtras are not carried into it.
		ServiceHolder layout = new ServiceHolder(secondaryToggle,
				secondarySelect, tertiary, quaternary, singleton);

		editModel.setStyle(layout);
	}

	/**
	 * Create the dialog contents.
	 * 
	 * @param parent
	 *            the parent container.
	 * @return the dialog area.
	 */
	public Control createDialogArea(Composite parent) {
		// The base dialog area is a composite with a grid layout, so the tab folder is given
		// fill-both grid data.
		Composite container = (Composite) super.createDialogArea(parent);

		TabFolder tabFolder = new TabFolder(container, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The class tab is built before the interface tab. Each call assigns classPanel or
		// interfacePanel, and the interface tab also creates the option buttons that applyChanges
		// reads.
		createClassTab(tabFolder);
		createInterfaceTab(tabFolder);

		setTitle(Messages.getMessage(97));
		setMessage(Messages.getMessage(98));

		getShell().setText(
				Messages.getMessage(901));

		return container;
	}

	/**
	 * <p>
	 * Create the class tab contents.
	 * </p>
	 * .
	 *
	 * @param tabFolder
	 */
	private void createClassTab(TabFolder tabFolder) {

		// Two columns: the checkbox table on the left, and the check-all group with the element
		// panel on the right.
		Composite clientPanel = new Composite(tabFolder, SWT.NONE);

		clientPanel.setLayout(new GridLayout(2, false));

		// SWT.CHECK gives each row a checkbox. The CheckboxTableViewer wrapped around this table
		// reads and writes those checkboxes.
		final Table sourceTable = new Table(clientPanel, SWT.CHECK | SWT.MULTI
				| SWT.BORDER | SWT.FULL_SELECTION);
		sourceTable.setLayoutData(new GridData(GridData.FILL_BOTH));

		TableLayout tableLayout = new TableLayout();
		// A single column with weight 100 and a minimum width of 100 pixels, so it takes the whole
		// table width.
		tableLayout.addColumnData(new ColumnWeightData(100, 100));

		sourceTable.setLayout(tableLayout);

		TableColumn column = new TableColumn(sourceTable, SWT.NONE);

		final CheckboxTableViewer classViewer = new CheckboxTableViewer(
				sourceTable);
		classViewer.setLabelProvider(labelProvider);

		// The sorter orders the rows shown. The holder array keeps its own order, and
		// getCheckedElements follows the table order.
		classViewer.setSorter(new ClassifierSorter());

		// The selector is built before it becomes the content provider. Its constructor adds every
		// holder element to the viewer and sets each row's check from checkedClasses.
		classPanel = new ElementSelector(classViewer, checkedClasses,
				classHolder);

		classViewer.setContentProvider(classPanel);

		// set the viewer's layout
		GridData gd = new GridData(GridData.FILL_BOTH);
		classViewer.getTable().setLayoutData(gd);

		// add the check state listener so we can perform actions based on
		// checking.
		classViewer.addCheckStateListener(classPanel);

		final TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(Messages.getMessage(99));
		item.setControl(clientPanel);
		// The tab image is taken from the diagram image registry through a constant of
		// JavaElementIcons.
		item.setImage(DiagramImages.getImage(JavaElementIcons.compareFieldIcon));

		tabFolder.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
			}

		});

		// Resizing the table calls controlResized, which stretches the single column. The column
		// is handed over right after, and setColumn has to run before the first resize event
		// reaches it.
		sourceTable.addControlListener(classPanel);
		classPanel.setColumn(column);

		// let's create a panel for the class panel

		createClassPanel(clientPanel, classPanel);

	}

	/**
	 * <p>
	 * Puting visuals into the designated parent panel, of this class.
	 * </p>
	 * .
	 *
	 * @param parent
	 */
	public void createClassPanel(Composite parent,
			final ElementSelector elePanel) {

		// Fills the right-hand column of the class tab: a group with the tri-state check-all box,
		// then the element panel. It finishes by syncing the check-all box with the table.
		Composite checkallContainer = new Composite(parent, SWT.NONE);
		checkallContainer.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		checkallContainer.setLayout(gridLayout);

		Group checkallGroup = new Group(checkallContainer, SWT.NONE);
		checkallGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		checkallGroup
				.setText(Messages
						.getMessage(104));
		// Set numColumns to 3 for the buttons
		GridLayout gl = new GridLayout(3, false);
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		checkallGroup.setLayout(gl);

		Button checkAllButton = new Button(checkallGroup, SWT.CHECK);
		checkAllButton
				.setText(Messages
						.getMessage(106));
		// The selector tells this button apart from the add and remove buttons by comparing the
		// event widget with holder.checkButton.
		checkAllButton.addSelectionListener(elePanel);
		elePanel.getElementHolder().checkButton = checkAllButton;

		createElementPanel(checkallContainer, elePanel);

		// The selector's constructor set the row checks but not the check-all box, because the box
		// did not exist yet. This call brings it in line.
		elePanel.refresh();

	}

	/**
	 * <p>
	 * private help to create the element panel only.
	 * </p>
	 * .
	 *
	 * @param parent
	 * @param elePanel
	 */
	private void createElementPanel(Composite parent,
			final ElementSelector elePanel) {

		// Builds a group with three columns: available candidates, add/remove buttons, and the
		// selected chain. The lists are registered with the selector, which moves elements between
		// them.
		BaseComparator []selected = elePanel
				.getSourceElements();

		Group elementGroup = new Group(parent, SWT.NONE);
		elementGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		elementGroup.setText(Messages
				.getMessage(105));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		elementGroup.setLayout(layout);

		Composite availableContainer = new Composite(elementGroup, SWT.NONE);
		availableContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		layout = new GridLayout();
		layout.numColumns = 1;
		availableContainer.setLayout(layout);

        Label availableLabel = new Label(availableContainer, SWT.NONE);
		availableLabel.setText(Messages
				.getMessage(108));

		ListViewer availableViewer = new ListViewer(availableContainer);
		availableViewer.getList().setLayoutData(
				new GridData(GridData.FILL_BOTH));

		// ----------------------------------------------------------------------------------------

		availableViewer.setLabelProvider(new ImageLabelProvider());
		// Orders chain elements by getValue. Both the sort and the binary search use this
		// comparator, so two elements count as equal when their values match.
		Comparator comparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				BaseComparator first = (BaseComparator) o1;
				BaseComparator second = (BaseComparator) o2;
				return first.getValue().compareTo(second.getValue());
			}
		};

		// A sorted copy is searched, so the selected list below is shown in chain order.
		BaseComparator []sorted = selected.clone();
		// Arrays.binarySearch only works on an array sorted by the same comparator. A clone is
		// sorted so that selected keeps its chain order for display below.
		Arrays.sort(sorted, comparator);

		for (int i = 0; i < ClassifierPropertiesDialog.defaultTypes.length; i++) {
			BaseComparator defaultType = defaultTypes[i]; // added to show up.

			// A negative result means no selected element has this default type's value, so the
			// type is offered as available. With the one default type in the array, it appears in
			// the available list only when it is not already in the chain.
			if (Arrays.binarySearch(sorted, defaultType, comparator) < 0) {
				availableViewer.add(defaultType);
			}

		}

		// ----------------------------------------------------------------------------------------

		// add the selection listener so we can perform actions based on
		// selection.
		availableViewer.addSelectionChangedListener(elePanel);

		// The selector needs both lists and both buttons before any selection event or button
		// press reaches it.
		elePanel.setAvailableViewer(availableViewer);

		// create the center buttons container
		Composite buttonContainer = new Composite(elementGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 20;
		buttonContainer.setLayout(layout);

		// create the center add button
		Button addButton = new Button(buttonContainer, SWT.NO_FOCUS);
		addButton.setImage(DiagramImages.getImageFromDescriptor(PlatformUI
				.getWorkbench().getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_REDO)));
		addButton.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
			}
		});
		elePanel.setAddButton(addButton);

		// Both arrow buttons start disabled. updateButtons enables each one only while its source
		// list has a selection.
		addButton.setEnabled(false);
		// add the listener
		addButton.addSelectionListener(elePanel);

		// create the center remove button
		Button removeButton = new Button(buttonContainer, SWT.NO_FOCUS);
		removeButton.setImage(DiagramImages.getImageFromDescriptor(PlatformUI
				.getWorkbench().getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_UNDO)));
		removeButton.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
			}
		});
		elePanel.setRemoveButton(removeButton);

		removeButton.setEnabled(false);
		removeButton.addSelectionListener(elePanel);

		// create right panel for selected table
		Composite selectedContainer = new Composite(elementGroup, SWT.NONE);
		selectedContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		layout = new GridLayout();
		layout.numColumns = 1;
		selectedContainer.setLayout(layout);

		Label selectedLabel = new Label(selectedContainer, SWT.NONE);
		selectedLabel
				.setText(Messages
						.getMessage(109));

		ListViewer selectedViewer = new ListViewer(selectedContainer);
		selectedViewer.getList().setLayoutData(
				new GridData(GridData.FILL_BOTH));

		// create the label provider for this table
		selectedViewer.setLabelProvider(new ImageLabelProvider());

		// set the data
		for (int i = 0; i < selected.length; i++) {
			// Added in chain order with no sorter. This order, together with any later moves,
			// which append to the end, becomes the order of the result chain.
			selectedViewer.add(selected[i]);
		}

		// add the selection listener so we can perform actions based on
		// selection.
		selectedViewer.addSelectionChangedListener(elePanel);

		elePanel.setSelectedViewer(selectedViewer);

	}

	/**
	 * <p>
	 * Auxiliary class for checking/unchecking all attributes associated with
	 * the classifier listed on the table viewer.
	 * </p>
	 * .
	 */
	protected class ElementSelector implements IStructuredContentProvider,
			ICheckStateListener, SelectionListener,
			ISelectionChangedListener, ControlListener {

		/**
		 * Handles one tab. It supplies the table's rows, keeps the check-all box in step with the
		 * row checks, moves chain elements between the available and selected lists, and widens
		 * the table's column on resize. The setters and the holder's checkButton must be filled in
		 * before the matching events arrive.
		 */
		private CheckboxTableViewer viewer;

		private ElementHolder holder;

		private Button addButton;

		private Button removeButton;

		private ListViewer availableViewer;

		private ListViewer selectedViewer;

		private TableColumn column;

		/**
		 * Set until the first resize, which records the column's starting width in w.
		 */
		private boolean firstResize = true;

		/**
		 * The column width seen at the first resize. The column is only widened while the table is
		 * wider than this.
		 */
		private int w;

		public ElementSelector(CheckboxTableViewer viewer,
				HashSet checked, ElementHolder holder) {

			// post the table viewer
			this.viewer = viewer;

			// post the holder
			this.holder = holder;

			// Each holder element is added, and its check is set by membership in the given set.
			// Elements not in the set are unchecked explicitly.
			for (int i = 0; i < this.holder.elements.length; i++) {
				Object element = this.holder.elements[i];
				this.viewer.add(element);
				if (checked.contains(element)) {
					this.viewer.setChecked(element, true);
				} else {
					this.viewer.setChecked(element, false);
				}
			}
		}

		public void refresh() {
			updateCheckState();
		}


		/**
		 * <p>
		 * The attributes is an instance of a vector. This is the method for
		 * viewer initialization.
		 * </p>
		 * .
		 * 
		 * @param inputElement
		 * @return
		 */
		public Object[] getElements(Object inputElement) {

			// Always the holder's whole array, whatever the input.
			return holder.elements;
		}


		/**
		 * @return the chain of the holder's source, or an empty array
		 */
		public BaseComparator[] getSourceElements() {
			// If there is no holder or no source chain, an empty array is returned, so the
			// selected list starts empty and every default type is offered.
			if (this.holder != null && this.holder.source != null) {
				return this.holder.source.getChain();
			}
			return new BaseComparator []{};
		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
		 *      java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {
			//
		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
			//
		}

		/**
		 * <p>
		 * Allow you to check the elements, as well as getting events from the
		 * check box.
		 * </p>
		 * .
		 * 
		 * @param event
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
			updateCheckState();
		}

		/**
		 * (non-JavaDoc)
		 * 
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {

			// Buttons are matched by widget identity, not by event data. A click from any other
			// widget falls through and does nothing.
			Object source = e.data;

			if (e.widget == this.holder.checkButton) {

				boolean selection = holder.checkButton.getSelection();

				// Checking the box checks every row and unchecking it clears every row. A partly
				// checked state is never produced by a click.
				ElementSelector.this.setAllChecked(selection);

				return;
			}

			if (e.widget == this.addButton) {

				this.moveToSelected();
				return;
			}

			if (e.widget == this.removeButton) {
				this.moveToAvailable();
				return;
			}

		}

		/**
		 * @param state
		 */
		private void setAllChecked(boolean state) {

			// Loops over the holder's array. The table is built from the same elements, so every
			// row is covered.
			for (int i = 0; i < this.holder.elements.length; i++) {
				Object element = this.holder.elements[i];
				this.viewer.setChecked(element, state);
			}

			this.updateCheckState();
		}

		private void updateCheckState() {

			// Works out a tri-state display from the rows: all checked gives a checked box in
			// black, some checked gives a checked box in gray, and none checked (or an empty
			// table) gives an unchecked box in black.
			boolean gotChecked = false;
			boolean gotUnchecked = false;

			TableItem[] item = viewer.getTable().getItems();

			for (int i = 0; i < item.length; i++) {
				Object element = item[i].getData();

				if (viewer.getChecked(element)) {
					gotChecked = true;
				} else
					gotUnchecked = true;
			}

			// Black is set first so that a gray left from an earlier partial state is cleared when
			// every row becomes checked.
			this.holder.checkButton.setForeground(ColorConstants.black);

			if (gotChecked) {
				this.holder.checkButton.setSelection(true);

				if (gotUnchecked) {
					this.holder.checkButton.setForeground(ColorConstants.gray);
				}

			} else {
				this.holder.checkButton.setSelection(false);
			}
		}

		/**
		 * (non-JavaDoc)
		 * 
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {

			Object source = e.data;

		}

		/**
		 * @param _addButton
		 *            the addButton to set
		 */
		public void setAddButton(Button _addButton) {
			this.addButton = _addButton;
		}

		/**
		 * @param _removeButton
		 *            the removeButton to set
		 */
		public void setRemoveButton(Button _removeButton) {
			this.removeButton = _removeButton;
		}

		/**
		 * (non-JavaDoc)
		 * 
		 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
		 */
		public void selectionChanged(SelectionChangedEvent event) {
			// Either list changing selection re-evaluates both arrow buttons.
			updateButtons();
		}

		/**
		 * Moves the selected available elements to the selected list.
		 */
		private void moveToSelected() {

			// The cast assumes the ListViewer's selection is a StructuredSelection. Several
			// selected elements are moved in their selection order.
			Object[] toBeMoved = ((StructuredSelection) this.availableViewer
					.getSelection()).toArray();

			for (int i = 0; i < toBeMoved.length; i++) {
				Object element = toBeMoved[i];
				this.availableViewer.remove(element);
				// Moved elements are appended to the end of the selected list, which makes them
				// the last links of the chain.
				this.selectedViewer.add(element);
			}

			// The moved items leave the available list, so its selection is usually empty
			// afterwards and the add button turns off again.
			updateButtons();
		}

		/**
		 * Moves the selected elements back to the available list.
		 */
		private void moveToAvailable() {

			Object[] toBeMoved = ((StructuredSelection) this.selectedViewer
					.getSelection()).toArray();

			for (int i = 0; i < toBeMoved.length; i++) {
				Object element = toBeMoved[i];
				this.selectedViewer.remove(element);
				this.availableViewer.add(element);
			}

			updateButtons();
		}

		private void updateButtons() {
			// Each button is enabled exactly when its source list has something selected.
			if (availableViewer.getSelection().isEmpty()) {
				addButton.setEnabled(false);
			} else {
				addButton.setEnabled(true);
			}

			if (selectedViewer.getSelection().isEmpty()) {
				removeButton.setEnabled(false);
			} else {
				removeButton.setEnabled(true);
			}
		}

		/**
		 * @param viewer
		 */
		public void setAvailableViewer(ListViewer viewer) {
			this.availableViewer = viewer;
		}

		/**
		 * @param viewer
		 */
		public void setSelectedViewer(ListViewer viewer) {
			this.selectedViewer = viewer;
		}

		/**
		 * <p>
		 * Getter property to return the viewer.
		 * </p>
		 * .
		 * 
		 * @return
		 */
		public CheckboxTableViewer getCheckboxViewer() {
			return this.viewer;
		}


		/**
		 * @return
		 */
		public ListViewer getSelectedViewer() {
			return this.selectedViewer;
		}

		/**
		 * <p>
		 * Getting the result element for layout.
		 * </p>
		 * .
		 * 
		 * @return
		 */
		public BaseComparator getResultElement() {

			BaseComparator next, previous;

			// Builds the chain from the selected list in display order. An empty list gives null,
			// one item gives an element built by ChainSerializer from that item's value, and
			// several items are linked by setNext, head first.
			int secondaryItemCount = selectedViewer.getList().getItemCount();

			previous = null;
			if (secondaryItemCount == 1) {
				String name = ((BaseComparator) selectedViewer
						.getElementAt(0)).getValue();
				// With a single item, the item itself is not returned. ChainSerializer builds the
				// result from the item's value string instead.
				previous = ChainSerializer.fromTypeName(name);
			} else if (secondaryItemCount > 0) {
				previous = (BaseComparator) selectedViewer
						.getElementAt(0);

				// Elements whose isEnabled is true are cloned before linking, so setNext changes
				// the copy. Other elements are linked as the same instances that the list holds.
				if (previous.isEnabled()) {
					previous = (BaseComparator) previous.clone();
				}

				// create a head for return.
				BaseComparator head = previous;
				for (int i = 1; i < secondaryItemCount; i++) {

					next = (BaseComparator) selectedViewer
							.getElementAt(i);

					if (next.isEnabled()) {
						next = (BaseComparator) next.clone();
					}
					// For the list A, B, C the loop sets A.next to B and B.next to C, leaving
					// previous at C.
					previous.setNext(next);

					// put next to previous
					previous = next;
				}

				// make sure nullify afterwards.
				previous.setNext(null);

				// return the chain
				previous = head;
			}

			return previous;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.ControlListener#controlMoved(org.eclipse.swt.events.ControlEvent)
		 */
		public void controlMoved(ControlEvent e) {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.ControlListener#controlResized(org.eclipse.swt.events.ControlEvent)
		 */
		public void controlResized(ControlEvent e) {

			// A fixed 5 pixel margin is left between the column and the table edge.
			final int w2 = 5;

			if (firstResize) {
				// The width recorded at the first resize is the threshold for all later resizes.
				w = column.getWidth();
				firstResize = false;
			}
			Point size = column.getParent().getSize();
			// For example, if the first width recorded is 100 and the table grows to 400, the
			// column becomes 395. If the table is 100 or narrower, the column is left as it is.
			if (size.x > w) {
				column.setWidth(size.x - w2);
			}
		}

		/**
		 * @param column
		 */
		public void setColumn(TableColumn column) {
			this.column = column;
		}



		/**
		 * @return
		 */
		public ElementHolder getElementHolder() {
			return this.holder;
		}

	}

	/**
	 * <p>
	 * Create the interface tab contents.
	 * </p>
	 * .
	 */
	private void createInterfaceTab(final TabFolder tabFolder) {

		// The same two-column layout as the class tab, but the table only fills horizontally and
		// the column has weight 100 with no minimum width.
		final Composite clientPanel = new Composite(tabFolder, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		clientPanel.setLayout(gridLayout);

		final Table sourceTable = new Table(clientPanel, SWT.CHECK | SWT.MULTI
				| SWT.BORDER | SWT.FULL_SELECTION);
		sourceTable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(100));

		sourceTable.setLayout(tableLayout);

		TableColumn column = new TableColumn(sourceTable, SWT.NONE);

		final CheckboxTableViewer interfaceViewer = new CheckboxTableViewer(
				sourceTable);
		interfaceViewer.setLabelProvider(labelProvider);
		interfaceViewer.setSorter(new ClassifierSorter());

		// Seeds the interface table from interfaceHolder and checkedInterfaces, the same way the
		// class tab is seeded.
		interfacePanel = new ElementSelector(interfaceViewer,
				checkedInterfaces, interfaceHolder);

		interfaceViewer.setContentProvider(interfacePanel);

		// set the viewer's layout
		GridData gd = new GridData(GridData.FILL_BOTH);
		interfaceViewer.getTable().setLayoutData(gd);

		// add the check state listener so we can perform actions based on
		// checking.
		interfaceViewer.addCheckStateListener(interfacePanel);

		final TabItem interfaceItem = new TabItem(tabFolder, SWT.NONE);
		interfaceItem
				.setText(Messages
						.getMessage(114));
		interfaceItem.setControl(clientPanel);

		interfaceItem
				.setImage(DiagramImages.getImage(JavaElementIcons.compareMethodIcon));

		// As on the class tab, the column is handed to the selector just after the resize listener
		// is attached and before the first resize event arrives.
		sourceTable.addControlListener(interfacePanel);

		interfacePanel.setColumn(column);

		// create the right panel

		createOptionsPanel(clientPanel, interfacePanel);

	}

	/**
	 * <p>
	 * Puting visuals into the designated parent panel, of this class.
	 * </p>
	 * .
	 * 
	 * @param parent
	 * @param elePanel
	 */
	public void createOptionsPanel(Composite parent,
			final ElementSelector elePanel) {

		// Like createClassPanel, with the four display-option checkboxes between the check-all
		// group and the element panel.
		Composite checkallContainer = new Composite(parent, SWT.NONE);
		checkallContainer.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		checkallContainer.setLayout(gridLayout);

		Group checkallGroup = new Group(checkallContainer, SWT.NONE);
		checkallGroup.setText(Messages
				.getMessage(104));
		checkallGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Set numColumns to 3 for the buttons
		GridLayout gl = new GridLayout(3, false);
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		checkallGroup.setLayout(gl);

		Button checkAllButton = new Button(checkallGroup, SWT.CHECK);
		checkAllButton
				.setText(Messages
						.getMessage(106));
		checkAllButton.addSelectionListener(elePanel);
		// As on the class tab, the box must be stored in the holder before refresh runs at the end
		// of this method.
		elePanel.getElementHolder().checkButton = checkAllButton;

		// ---------------------------------------------------------------------------------------

		Composite optionsContainer = new Composite(checkallContainer, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		optionsContainer.setLayout(gridLayout);

		showAttributesButton = new Button(optionsContainer, SWT.CHECK);
		showAttributesButton
				.setText(Messages
						.getMessage(111));
		// Each option box starts from the preference value read in the constructor. applyChanges
		// reads the box back, not the field.
		if (showAttributes) {
			showAttributesButton.setSelection(true);
		}

		showOperationsButton = new Button(optionsContainer, SWT.CHECK);
		showOperationsButton
				.setText(Messages
						.getMessage(112));
		if (showOperations) {
			showOperationsButton.setSelection(true);
		}

		showAssociationsButton = new Button(optionsContainer, SWT.CHECK);
		showAssociationsButton
				.setText(Messages
						.getMessage(312));
		if (showAssociations) {
			showAssociationsButton.setSelection(true);
		}

		showNestedButton = new Button(optionsContainer, SWT.CHECK);
		showNestedButton
				.setText(Messages
						.getMessage(113));
		if (showNested) {
			showNestedButton.setSelection(true);
		}

		// ---------------------------------------------------------------------------------------

		createElementPanel(checkallContainer, elePanel);

		// Syncs the check-all box with the interface table's initial row checks.
		elePanel.refresh();
	}

}
