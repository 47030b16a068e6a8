/*
 * Edits how one classifier's edit model lists its features, with a Classes tab and an Attributes
 * tab. The constructor takes a snapshot of the current layout's items, the four option flags and
 * every candidate feature before any widget exists. It also retitles the parent shell, and close
 * puts the old title back. Each tab pairs a checkbox table with a source list and a target list of
 * element kinds, and one DualListController per tab drives them. saveSelections runs on OK and on
 * the extra button 10. It reads the checked rows, each controller's result and the option
 * checkboxes, writes the flags to the preference and replaces the edit model's layout with a newly
 * built ClassifierLayout.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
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
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ClassifierPropertiesDialog extends TitleAreaDialog {

	/**
	 * Kinds offered in each tab's source list. createListsSection adds an entry only when no model
	 * element has the same name, so this single entry appears at most once per list.
	 */
	public static ElementKind[] defaultEntries = new ElementKind[] { new SecondElementKind() };

	protected ClassifierLabelProvider labelProvider;
	/**
	 * Filled in the constructor from the layout's current items, so duplicates collapse.
	 * initialClasses and initialAttributes are passed to the matching tab controller together with
	 * its content.
	 */
	protected HashSet initialClasses = new HashSet();
	protected HashSet initialAttributes = new HashSet();
	protected HashSet initialOperations = new HashSet();
	/**
	 * elements holds the candidate features collected by splitClassFeaturesToVector, and model
	 * holds the ordering of the matching layout list. Both are set in the constructor.
	 */
	protected SelectionState classesContent = new SelectionState();
	protected SelectionState attributesContent = new SelectionState();
	protected SelectionState operationsContent = new SelectionState();
	/**
	 * These four buttons are created only in createAttributesOptionsGroup. saveSelections reads
	 * them, so it depends on the dialog area having been built.
	 */
	protected Button firstOptionButton;
	protected Button secondOptionButton;
	protected Button thirdOptionButton;
	protected Button fourthOptionButton;
	protected ClassifierEditModel editModel;
	protected DualListController classesTabController;
	protected DualListController attributesTabController;
	/**
	 * Read from the classifier preference in the constructor. They are used only to preset the
	 * four checkboxes.
	 */
	protected boolean firstOptionInitial;
	protected boolean secondOptionInitial;
	protected boolean thirdOptionInitial;
	protected boolean fourthOptionInitial;
	/**
	 * The parent shell's title as it was before the constructor replaced it. close writes it back.
	 */
	private String parentShellText;

	public ClassifierPropertiesDialog(Shell parentShell,
			ClassifierEditModel editModel) {
		super(parentShell);
		// Adds SWT.RESIZE to the inherited style flags so the user can resize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// This sets the text of the parent shell, not of this dialog, until the dialog closes.
		parentShellText = parentShell.getText();
		parentShell.setText(Messages.getString(95));
		this.editModel = editModel;
		this.labelProvider = this.editModel.getEditorContext().getLabelProvider();
		EClassifier classifier = (EClassifier) editModel.getModelElement();
		ClassifierLayout cList = editModel.getClassifierLayout();
		ClassFeatureList classList = cList.getClassFeatures();
		AttributeFeatureList attList = cList.getAttributeFeatures();
		OperationFeatureList opList = cList.getOperationFeatures();

		for (Iterator it = classList.getItems().iterator(); it.hasNext();) {
			initialClasses.add(it.next());
		}

		for (Iterator it = attList.getItems().iterator(); it.hasNext();) {
			initialAttributes.add(it.next());
		}

		for (Iterator it = opList.getItems().iterator(); it.hasNext();) {
			initialOperations.add(it.next());
		}

		// This may create a preference and store it on the edit model, so simply opening the
		// dialog can leave a preference attached even if it is cancelled.
		ClassDiagramClassifierPreference preference = getClassifierPreference();

		firstOptionInitial = preference.isFirstOption();
		secondOptionInitial = preference.isSecondOption();
		thirdOptionInitial = preference.isThirdOption();
		fourthOptionInitial = preference.isFourthOption();

		Vector classifierVector = new Vector();
		Vector attributesVector = new Vector();
		Vector operationsVector = new Vector();

		// The helper receives three empty vectors, and the results are read back from them as
		// arrays. The operations vector is filled the same way as the other two.
		DiagramResourceHelper.splitClassFeaturesToVector(this.editModel
				.getModelRoot(), classifier, classifierVector,
				attributesVector, operationsVector);

		classesContent.elements = classifierVector.toArray();
		classesContent.model = classList.getOrdering();

		attributesContent.elements = attributesVector.toArray();
		attributesContent.model = attList.getOrdering();

		operationsContent.elements = operationsVector.toArray();
		operationsContent.model = opList.getOrdering();
	}

	/**
	 * Returns the edit model's preference. When there is none, it builds one from the editor
	 * context's factory. If the diagram edit model exists, it copies the diagram preference into
	 * the new one, first creating that diagram preference and applying defaults if it is missing.
	 * It then stores the result on the edit model, so later calls, including the one in
	 * saveSelections, get the same object. With a null diagram the new preference is stored
	 * without any copy.
	 */
	private ClassDiagramClassifierPreference getClassifierPreference() {
		ClassDiagramClassifierPreference preference = editModel.getPreference();

		if (preference == null) {
			preference = editModel.getEditorContext().getPreferenceFactory()
					.createClassifierPreference();

			ClassDiagramEditModel diagramEditPart = (ClassDiagramEditModel) 
					editModel.getDiagram();

			if (diagramEditPart != null) {
				ClassDiagramPreference diagramPreference = diagramEditPart
						.getDiagramPreference();

				if (diagramPreference == null) {
					diagramPreference = editModel.getEditorContext().getPreferenceFactory()
							.createDiagramPreference();
					// The diagram preference is attached to the diagram before applyDefaults runs.
					// Because it is the same object, the defaults are in place when copyFrom reads
					// it.
					diagramEditPart.setDiagramPreference(diagramPreference);
					diagramPreference.applyDefaults();
				}
				preference.copyFrom(diagramPreference, editModel);
			}
			editModel.setPreference(preference);
		}
		return preference;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// The last argument makes button 10 the default button. Pressing Enter therefore saves
		// without closing the dialog, and OK is not the default.
		createButton(parent, 10, Messages.getString(96),
				true);
		createButton(parent, OK, IDialogConstants.OK_LABEL, false);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
	}

	protected void buttonPressed(int buttonId) {
		// Button 10 only saves and leaves the dialog open. Any other id goes to the JFace
		// dispatcher, which routes OK to okPressed and CANCEL to cancelPressed.
		if (10 == buttonId) {
			saveSelections();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	protected void okPressed() {
		// The selections are saved before the dialog closes, while its widgets are still alive.
		// Cancel skips this step but does not undo an earlier save made with button 10.
		saveSelections();
		super.okPressed();
	}

	public boolean close() {
		Shell parentShell = getParentShell();
		// The parent shell may already be disposed by the time the dialog closes, so its text is
		// restored only when it is still alive.
		if (parentShell != null && !parentShell.isDisposed()) {
			parentShell.setText(parentShellText);
		}
		return super.close();
	}

	protected void saveSelections() {
		// Reads the widgets directly, so it works only after createDialogArea has built both tabs.
		// The button handlers guarantee this.
		Object[] elements = classesTabController.getCheckViewer()
				.getCheckedElements();
		ElementKind classesSortingCategory = classesTabController.getResult();
		Vector classes = new Vector();

		for (int i = 0; i < elements.length; i++) {
			classes.add(elements[i]);
		}

		elements = attributesTabController.getCheckViewer()
				.getCheckedElements();
		ElementKind attributesSortingCategory = attributesTabController
				.getResult();
		Vector attributes = new Vector();

		for (int i = 0; i < elements.length; i++) {
			attributes.add(elements[i]);
		}

		// The inheritance list starts empty and reuses the classes tab's sorting category, because
		// there is no separate control for it.
		InheritanceFeatureList inheritanceList = new InheritanceFeatureList(
				Collections.EMPTY_LIST, classesSortingCategory);
		ClassFeatureList classList = new ClassFeatureList(classes,
				classesSortingCategory);
		AttributeFeatureList attributeList = new AttributeFeatureList(
				attributes, attributesSortingCategory);
		ClassDiagramClassifierPreference preference = getClassifierPreference();

		preference.setFirstOption(firstOptionButton.getSelection());
		preference.setSecondOption(secondOptionButton.getSelection());
		preference.setThirdOption(thirdOptionButton.getSelection());
		preference.setFourthOption(fourthOptionButton.getSelection());

		// The operation and reference lists are newly constructed rather than the ones read in the
		// constructor. The layout set below therefore does not reuse the previous operation list.
		OperationFeatureList operationList = new OperationFeatureList();
		ReferenceFeatureList referenceList = new ReferenceFeatureList();
		ClassifierLayout classifierList = new ClassifierLayout(
				inheritanceList, classList, attributeList, operationList,
				referenceList);

		editModel.setClassifierLayout(classifierList);
	}

	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);

		// Tabs appear in build order, Classes first and then Attributes. Each tab assigns its own
		// controller field, which saveSelections later needs.
		TabFolder folder = new TabFolder(dialogArea, 0);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		createClassesTab(folder);
		createAttributesTab(folder);

		setTitle(Messages.getString(97));
		setMessage(Messages.getString(98));
		getShell().setText(Messages.getString(901));

		return dialogArea;
	}

	private void createClassesTab(TabFolder folder) {
		Composite composite = new Composite(folder, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// SWT.CHECK gives every row a checkbox. The CheckboxTableViewer built on this table
		// reports those checks through getCheckedElements.
		Table table = new Table(composite, SWT.FULL_SELECTION
				| SWT.BORDER | SWT.MULTI | SWT.CHECK);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));

		TableLayout tableLayout = new TableLayout();

		// A single column with weight 100 and a minimum width of 100 pixels, so the one column
		// takes all the table width.
		ColumnLayoutData[] columnLayoutData = new ColumnLayoutData[] { new ColumnWeightData(
				100, 100) };

		tableLayout.addColumnData(columnLayoutData[0]);

		table.setLayout(tableLayout);

		TableColumn firstColumn = new TableColumn(table, SWT.NONE);

		CheckboxTableViewer checkviewer = new CheckboxTableViewer(table);
		checkviewer.setLabelProvider(labelProvider);
		checkviewer.setSorter(new LabelTextSorter());

		// One controller per tab serves as this viewer's content provider, check-state listener
		// and control listener, and it receives the column afterwards. The initial set and content
		// given here are the constructor's snapshot.
		classesTabController = new DualListController(this, checkviewer,
				initialClasses, classesContent);
		checkviewer.setContentProvider(classesTabController);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		checkviewer.getTable().setLayoutData(gridData);
		checkviewer.addCheckStateListener(classesTabController);

		TabItem firstTabItem = new TabItem(folder, 0);
		firstTabItem.setText(Messages.getString(99));
		firstTabItem.setControl(composite);
		firstTabItem.setImage(Images
				.getImage(JavaElementIcons.compareFieldImage));

		// Registered only on the folder, and only from this tab. The attributes tab adds no
		// dispose listener of its own.
		folder.addDisposeListener(new TabDisposeListener(this));

		table.addControlListener(classesTabController);
		classesTabController.setColumn(firstColumn);
		createClassesOptionsGroup(composite, classesTabController);
	}

	/**
	 * The group holds one check button whose reference is stored in the controller's selection
	 * model. The list section follows, and refresh comes last, after both viewers and both arrow
	 * buttons have been handed to the controller.
	 */
	protected void createClassesOptionsGroup(Composite composite,
			DualListController controller) {
		Composite checkBoxComposite = new Composite(composite, 0);
		checkBoxComposite.setLayoutData(new GridData(
				GridData.FILL_VERTICAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		checkBoxComposite.setLayout(layout);

		Group group = new Group(checkBoxComposite, 0);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.getString(104));

		// Three columns, although only one button is placed in the group.
		GridLayout groupLayout = new GridLayout(3, false);
		groupLayout.marginHeight = 5;
		groupLayout.marginWidth = 5;
		group.setLayout(groupLayout);

		Button b = new Button(group, SWT.CHECK);
		b.setText(Messages.getString(106));
		b.addSelectionListener(controller);
		controller.selectionModel.button = b;

		createListsSection(checkBoxComposite, controller);
		controller.refresh();
	}

	/**
	 * Builds a three-column group: the source list of unused default kinds on the left, the add
	 * and remove buttons in the middle and the target list of the controller's model elements on
	 * the right.
	 */
	private void createListsSection(Composite composite,
			DualListController controller) {
		ElementKind[] modelElements = controller.getModelElements();

		final Group group = new Group(composite, 0);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setText(Messages.getString(105));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		group.setLayout(layout);

		Composite leftListComposite = new Composite(group, 0);
		leftListComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout leftLayout = new GridLayout();
		leftLayout.numColumns = 1;
		leftListComposite.setLayout(leftLayout);
		Label l = new Label(leftListComposite, 0);
		l.setText(Messages.getString(108));
		ListViewer sourceViewer = new ListViewer(leftListComposite);
		sourceViewer.getList().setLayoutData(
				new GridData(GridData.FILL_BOTH));

		sourceViewer
				.setLabelProvider(new FeatureLabelProvider());

		ItemNameComparator comparator = new ItemNameComparator(this);
		// binarySearch below is valid only on an array sorted by the same comparator, which is why
		// the sort comes first. For example, with model names [a, c], a default kind named b gives
		// -2 and is offered, while one named c gives 1 and is skipped.
		Arrays.sort(modelElements, comparator);

		// Offer only the default entries not already used
		for (int i = 0; i < ClassifierPropertiesDialog.defaultEntries.length; ++i) {
			ElementKind kind = ClassifierPropertiesDialog.defaultEntries[i];
			int pos = Arrays.binarySearch(modelElements, kind, comparator);
			if (pos < 0) {
				sourceViewer.add(kind);
			}
		}

		sourceViewer.addSelectionChangedListener(controller);
		controller.setSourceViewer(sourceViewer);

		Composite buttonComposite = new Composite(group, 0);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonLayout.marginHeight = 20;
		buttonComposite.setLayout(buttonLayout);

		// Both arrow buttons start disabled. The controller receives them and listens to their
		// selections and to both viewers' selection changes.
		Button addButton = new Button(buttonComposite, 524288);
		addButton.setImage(Images.getImage(PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_REDO)));
		addButton.addDisposeListener(new RedoButtonDisposeListener(this));
		controller.setAddButton(addButton);
		addButton.setEnabled(false);
		addButton.addSelectionListener(controller);

		Button removeButton = new Button(buttonComposite, 524288);
		removeButton.setImage(Images.getImage(PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_UNDO)));
		removeButton.addDisposeListener(new UndoButtonDisposeListener(this));
		controller.setRemoveButton(removeButton);
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(controller);

		Composite rightListComposite = new Composite(group, 0);
		rightListComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout rightLayout = new GridLayout();
		rightLayout.numColumns = 1;
		rightListComposite.setLayout(rightLayout);
		Label l2 = new Label(rightListComposite, 0);
		l2.setText(Messages.getString(109));
		ListViewer targetViewer = new ListViewer(rightListComposite);
		targetViewer.getList().setLayoutData(
				new GridData(GridData.FILL_BOTH));

		targetViewer.setLabelProvider(new FeatureLabelProvider());

		// The target list starts with the model elements in the name order produced by the sort
		// above.
		for (int i = 0; i < modelElements.length; i++) {
			targetViewer.add(modelElements[i]);
		}

		targetViewer.addSelectionChangedListener(controller);
		controller.setTargetViewer(targetViewer);
	}

	/**
	 * Mirrors createClassesTab, but the column weight has no minimum width and no dispose listener
	 * is added to the folder.
	 */
	private void createAttributesTab(TabFolder folder) {
		Composite composite = new Composite(folder, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		Table table = new Table(composite, SWT.FULL_SELECTION
				| SWT.BORDER | SWT.MULTI | SWT.CHECK);
		table.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		TableLayout tableLayout = new TableLayout();

		ColumnLayoutData[] columnLayoutData = new ColumnLayoutData[] { new ColumnWeightData(
				100) };

		tableLayout.addColumnData(columnLayoutData[0]);

		table.setLayout(tableLayout);

		TableColumn firstColumn = new TableColumn(table, SWT.NONE);

		CheckboxTableViewer checkviewer = new CheckboxTableViewer(table);
		checkviewer.setLabelProvider(labelProvider);
		checkviewer.setSorter(new LabelTextSorter());

		attributesTabController = new DualListController(this, checkviewer,
				initialAttributes, attributesContent);
		checkviewer.setContentProvider(attributesTabController);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// getTable returns the same table created above, so this GridData replaces the
		// FILL_HORIZONTAL data set there.
		checkviewer.getTable().setLayoutData(gridData);
		checkviewer.addCheckStateListener(attributesTabController);

		TabItem firstTabItem = new TabItem(folder, 0);
		firstTabItem.setText(Messages.getString(114));
		firstTabItem.setControl(composite);
		firstTabItem.setImage(Images
				.getImage(JavaElementIcons.compareMethodImage));

		table.addControlListener(attributesTabController);
		attributesTabController.setColumn(firstColumn);
		createAttributesOptionsGroup(composite, attributesTabController);
	}

	/**
	 * Builds the same single-check group as the classes tab, then the four option checkboxes that
	 * saveSelections reads, and finally the list section. refresh again runs last.
	 */
	protected void createAttributesOptionsGroup(Composite composite,
			DualListController controller) {
		Composite checkBoxComposite = new Composite(composite, 0);
		checkBoxComposite.setLayoutData(new GridData(
				GridData.FILL_VERTICAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		checkBoxComposite.setLayout(layout);

		Group group = new Group(checkBoxComposite, 0);
		group.setText(Messages.getString(104));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 3;
		groupLayout.marginHeight = 5;
		groupLayout.marginWidth = 5;
		group.setLayout(groupLayout);

		Button b = new Button(group, SWT.CHECK);
		b.setText(Messages.getString(106));
		b.addSelectionListener(controller);
		controller.selectionModel.button = b;

		Composite secondCheckBoxComposite = new Composite(checkBoxComposite,
				0);
		GridLayout secondCheckBoxCompositeLayout = new GridLayout();
		secondCheckBoxCompositeLayout.numColumns = 1;
		secondCheckBoxCompositeLayout.marginHeight = 5;
		secondCheckBoxCompositeLayout.marginWidth = 5;
		secondCheckBoxComposite.setLayout(secondCheckBoxCompositeLayout);

		firstOptionButton = new Button(secondCheckBoxComposite, SWT.CHECK);
		firstOptionButton.setText(Messages.getString(111));

		// A checkbox starts unchecked, so it is selected only when the stored flag is true.
		if (firstOptionInitial) {
			firstOptionButton.setSelection(true);
		}

		secondOptionButton = new Button(secondCheckBoxComposite, SWT.CHECK);
		secondOptionButton.setText(Messages.getString(112));

		if (secondOptionInitial) {
			secondOptionButton.setSelection(true);
		}

		thirdOptionButton = new Button(secondCheckBoxComposite, SWT.CHECK);
		thirdOptionButton.setText(Messages.getString(312));

		if (thirdOptionInitial) {
			thirdOptionButton.setSelection(true);
		}

		fourthOptionButton = new Button(secondCheckBoxComposite, SWT.CHECK);
		fourthOptionButton.setText(Messages.getString(113));
		if (fourthOptionInitial) {
			fourthOptionButton.setSelection(true);
		}
		createListsSection(checkBoxComposite, controller);
		controller.refresh();
	}
}
