/*
 * Lets the user choose, order and enable custom validation rules for a project. createContents
 * builds a checkbox list backed by a list of rule names, loads that list from a CustomRuleRegistry
 * for the page's project, and adds buttons to add, remove, reorder, check all and uncheck all. The
 * move methods act on the first entry of checkedElements, a cached copy of the viewer's checked
 * items. Because of that, the button enabled states decide which moves can run. Rule order and
 * checked state are written back to the registry on OK and again after each added rule.
 */
package com.obvelin.uml.edit;

import com.obvelin.uml.explorer.CustomRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;
import org.obvelin.uml.diagram.clazz.message.Messages;

/**
 * Property page for Custom Rule selection
 * 
 */
public class ValidationPropertyPage extends PropertyPage {

	public static final String DEFAULT_TEXT = null;

	private static final int PREFERRED_HEIGHT = 250;

	private static final int PREFERRED_WIDTH = 300;

	private static final int MARGIN = 5;

	/**
	 * These constants serve as column spans in the three-column grid: 3 for the label, 2 for the
	 * rule table and 1 for the button column.
	 */
	private static final int FIRST_INDEX = 1;

	private static final int THIRD_INDEX = 3;

	private static final int SPACING = 2;

	private static final int NO_INDEX = 0;

	private static final int VERTICAL_INDENT = 20;

	private static final int BUTTON_WIDTH = 100;

	private CheckboxTableViewer ruleViewer;

	/**
	 * Holds rule names in display order and is itself the viewer's input. Any change to it appears
	 * in the table only after ruleViewer.refresh.
	 */
	private final List rules = new ArrayList();

	private Button upButton;

	private Button downButton;

	private Button topButton;

	private Button bottomButton;

	private Button selectAllButton;

	private Button deselectAllButton;

	/**
	 * Snapshot of the viewer's checked items. The move methods read its first element, so it must
	 * be re-read whenever the checks change.
	 */
	private Object[] checkedElements;

	/**
	 * Created in createContents. Until then it is null and saveRules writes nothing.
	 */
	private CustomRuleRegistry ruleStore;

	@Override
	public Control createContents(Composite parent) {
		// create main parent
		final Composite parentComposite = new Composite(parent, SWT.NONE);
		// create main composite layout
		final GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = MARGIN;
		layout.marginWidth = MARGIN;
		parentComposite.setLayout(layout);

		// create label...
		final Label label = new Label(parentComposite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = THIRD_INDEX;
		label.setLayoutData(data);
		label.setText(Messages.ValidationPropertyPage_VALIDATION_TEXT);

		// create rule table composite...
		final Composite tableComposite = new Composite(parentComposite,
				SWT.NONE);
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = SPACING;
		final GridLayout layout1 = new GridLayout();
		layout1.marginHeight = NO_INDEX;
		layout1.marginWidth = NO_INDEX;
		layout1.horizontalSpacing = MARGIN;
		tableComposite.setLayoutData(data);
		tableComposite.setLayout(layout1);
		// ... with table viewer
		ruleViewer = CheckboxTableViewer.newCheckList(tableComposite, SWT.BORDER|SWT.CHECK);
		data = new GridData(GridData.FILL_BOTH);
		data.heightHint = PREFERRED_HEIGHT;
		data.widthHint = PREFERRED_WIDTH;
		ruleViewer.getTable().setLayoutData(data);
		// set viewer providers
		ruleViewer.setLabelProvider(new LabelProvider() {

			@Override
			public String getText(Object element) {
				return element.toString();
			}
		});
		ruleViewer.setContentProvider(new IStructuredContentProvider() {

			public Object[] getElements(Object inputElement) {
				// Only a Collection input yields rows. Any other input, null included, shows an
				// empty table.
				if (inputElement instanceof Collection) {
					return ((Collection)inputElement).toArray();
				}
				return new Object[0];
			}

			public void dispose() {
				// Do nothing
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
				// Do nothing
			}

		});

		// The registry must exist before loadRules, which reads from it and also sets the viewer's
		// input and checked items.
		ruleStore = new CustomRuleRegistry(getProject());
		loadRules();

		// Button states follow selection events too, but updateButtonStates works from the checked
		// items, not from the selection.
		ruleViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				updateButtonStates();
			}
		});
		// Checking every rule here replaces the checked set that loadRules applied from the
		// registry's active flags.
		ruleViewer.setAllChecked(true);

		// create button composite...
		final Composite buttonComposite = new Composite(parentComposite,
				SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		data.horizontalSpan = FIRST_INDEX;
		buttonComposite.setLayoutData(data);
		final GridLayout layout2 = new GridLayout();
		layout2.marginHeight = NO_INDEX;
		layout2.marginWidth = NO_INDEX;
		layout2.horizontalSpacing = MARGIN;
		buttonComposite.setLayout(layout2);
		// ... with buttons
		Button addButton = new Button(buttonComposite, SWT.NONE);
		data = new GridData();
		data.widthHint = BUTTON_WIDTH;
		addButton.setLayoutData(data);
		addButton.setText(Messages.ValidationPropertyPage_NEW_BUTTON);
		addButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				addCurrentType();
			}
		});

		Button removeButton = new Button(buttonComposite, SWT.NONE);
		data = new GridData();
		data.widthHint = BUTTON_WIDTH;
		removeButton.setLayoutData(data);
		removeButton.setLayoutData(data);
		removeButton.setText(Messages.ValidationPropertyPage_REMOVE_BUTTON);
		removeButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				removeChecked();
			}
		});
		
		upButton = new Button(buttonComposite, SWT.NONE);
		data = new GridData();
		data.widthHint = BUTTON_WIDTH;
		data.verticalIndent = VERTICAL_INDENT;
		upButton.setLayoutData(data);
		upButton.setLayoutData(data);
		upButton
				.setText(Messages.ValidationPropertyPage_UP_BUTTON);
		// Filling the cache here gives the move handlers data even before any check or selection
		// change has happened.
		checkedElements = ruleViewer.getCheckedElements();
		upButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				moveUp();
			}
		});

		downButton = new Button(buttonComposite, SWT.NONE);
		data = new GridData();
		data.widthHint = BUTTON_WIDTH;
		downButton.setLayoutData(data);
		downButton.setLayoutData(data);
		downButton.setText(Messages.ValidationPropertyPage_DOWN_BUTTON);
		downButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				moveDown();
			}
		});

		topButton = new Button(buttonComposite, SWT.NONE);
		data = new GridData();
		data.widthHint = BUTTON_WIDTH;
		topButton.setLayoutData(data);
		topButton.setLayoutData(data);
		topButton.setText(Messages.ValidationPropertyPage_TOP_BUTTON);
		topButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				moveToTop();
			}
		});

		bottomButton = new Button(buttonComposite, SWT.NONE);
		data = new GridData();
		data.widthHint = BUTTON_WIDTH;
		bottomButton.setLayoutData(data);
		bottomButton.setLayoutData(data);
		bottomButton
				.setText(Messages.ValidationPropertyPage_BUTTOM_BUTTON);
		bottomButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				moveToBottom();
			}
		});

		selectAllButton = new Button(buttonComposite, SWT.NONE);
		data = new GridData();
		data.widthHint = BUTTON_WIDTH;
		data.verticalIndent = VERTICAL_INDENT;
		selectAllButton.setLayoutData(data);
		selectAllButton.setLayoutData(data);
		selectAllButton
				.setText(Messages.ValidationPropertyPage_SELECT_ALL);
		selectAllButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Instead of calling updateButtonStates, this handler sets the states directly:
				// all four move buttons and select all are turned off, deselect all is turned on,
				// and then the cache is re-read.
				ruleViewer.setAllChecked(true);
				bottomButton.setEnabled(false);
				downButton.setEnabled(false);
				topButton.setEnabled(false);
				upButton.setEnabled(false);
				selectAllButton.setEnabled(false);
				deselectAllButton.setEnabled(true);
				checkedElements = ruleViewer.getCheckedElements();
				ruleViewer.refresh(true);
			}
		});
		// Select all starts disabled because every rule was checked above.
		selectAllButton.setEnabled(false);

		deselectAllButton = new Button(buttonComposite, SWT.NONE);
		data = new GridData();
		data.widthHint = BUTTON_WIDTH;
		deselectAllButton.setLayoutData(data);
		deselectAllButton.setLayoutData(data);
		deselectAllButton
				.setText(Messages.ValidationPropertyPage_DESELECT_ALL);
		deselectAllButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The cache is re-read and the move buttons disabled, since no rule is checked.
				ruleViewer.setAllChecked(false);
				updateButtonStates();
				deselectAllButton.setEnabled(false);
				selectAllButton.setEnabled(true);
			}
		});

		// Starting from the all-checked list, this call leaves every move button disabled. With
		// two or more rules, too many are checked; a single rule is both first and last.
		updateButtonStates();
		return parentComposite;
	}

	/**
	 * Moves the first cached checked rule to the end. It relies on the cache holding at least one
	 * entry, and updateButtonStates enables the bottom button only when exactly one rule is
	 * checked and that rule is not last.
	 */
	private void moveToBottom() {

		List checkedList = new ArrayList();
		checkedList = Arrays.asList(checkedElements);
		final String ruleName = (Arrays.asList(checkedElements)).get(0)
				.toString();
		final int currentIndex = rules.indexOf(ruleName);
		// A second copy is appended, then the original is removed by its old index, which is still
		// valid because the copy went in after it. Example: [a,b,c] with b checked becomes
		// [a,b,c,b], then [a,c,b].
		rules.add(rules.size(), ruleName);
		rules.remove(currentIndex);
		bottomButton.setEnabled(false);
		downButton.setEnabled(false);
		topButton.setEnabled(true);
		upButton.setEnabled(true);
		ruleViewer.refresh(true);
	}

	/**
	 * Re-reads the checked items into the cache and sets the buttons from them. A move is offered
	 * only when exactly one rule is checked and it is not already at that end. Select all is
	 * offered only while some rule is still unchecked.
	 */
	private void updateButtonStates() {

		checkedElements = ruleViewer.getCheckedElements();
		if (checkedElements.length != 0) {
			deselectAllButton.setEnabled(true);
			List checkedList = new ArrayList();
			checkedList = Arrays.asList(checkedElements);
			final String ruleName = (Arrays.asList(checkedElements)).get(0)
					.toString();
			final int currentIndex = rules.indexOf(ruleName);
			// Example: rules [a,b,c] with only a checked gives index 0. Up and top are turned off,
			// while down and bottom stay on because index 0 is not size - 1 = 2.
			if (currentIndex != 0 && checkedElements.length < 2) {
				upButton.setEnabled(true);
				topButton.setEnabled(true);
			} else {
				upButton.setEnabled(false);
				topButton.setEnabled(false);
			}
			if (currentIndex != rules.size() - 1 && checkedElements.length < 2) {
				downButton.setEnabled(true);
				bottomButton.setEnabled(true);
			} else {
				downButton.setEnabled(false);
				bottomButton.setEnabled(false);
			}
			// checkedList holds the same items as checkedElements, so this compares the checked
			// count with the total number of rules.
			if (checkedList.size() == rules.size()) {
				selectAllButton.setEnabled(false);
			} else {
				selectAllButton.setEnabled(true);
			}
			ruleViewer.refresh(true);
		} else {
			// With nothing checked, select all keeps whatever state it already had; the
			// deselect-all handler turns it on itself.
			deselectAllButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			topButton.setEnabled(false);
			bottomButton.setEnabled(false);
		}
	}

	/**
	 * Fills the list from the registry's stored rules in their stored order and checks those
	 * marked active. When the registry returns none, the default constraint names are used and
	 * none of them are checked.
	 */
	private void loadRules() {

		final Collection proxies = ruleStore.loadCustomRules();
		List checkedRules = new ArrayList();
		if (!proxies.isEmpty()) {
			for (final Iterator iter = proxies.iterator(); iter
					.hasNext();) {
				CustomRule proxy = (CustomRule) iter.next();
				final String name = proxy.getName();
				if (proxy.isActive()) {
					checkedRules.add(name);
				}
				rules.add(name);
			}
		} else {
			rules.addAll(ConstraintRuleNames.getDefaultConstraintNames());
		}

		ruleViewer.setInput(rules);
		ruleViewer.setCheckedElements(checkedRules.toArray());

	}

	/**
	 * gets the current property page's project
	 * 
	 * @return the current property page's project
	 */
	@SuppressWarnings("deprecation")
	public IProject getProject() {
		// IAdaptable returns null when no adapter exists, so this is null if the page's element
		// does not adapt to a project.
		return (IProject) getElement().getAdapter(IProject.class);
	}

	/**
	 * Passes through the selector's type for the project. A null result leads addCurrentType to
	 * add nothing.
	 */
	private IType getCurrentType() {

		final IType constraintType = ConstraintTypeSelector
				.selectConstraintType(getProject());
		if (constraintType == null) {
			return null;
		}
		return constraintType;
	}

	@Override
	public boolean performOk() {
		// Saving before the inherited call stores rule order and checked state each time the page
		// is confirmed with OK.
		saveRules();
		return super.performOk();
	}

	private void saveRules() {
		// The null check keeps a confirm that arrives before the page contents exist from touching
		// a registry that was never created.
		if (ruleStore != null) {
			ruleStore.saveCustomRules(rules, getCheckedRules());
		}
	}

	/**
	 * This also refreshes the shared cache. Every checked item is cast to String, so every rule
	 * entry must be a String.
	 */
	private List getCheckedRules() {
		final List checked = new ArrayList();
		checkedElements = ruleViewer.getCheckedElements();
		for (int i = 0; i < checkedElements.length; i++) {
			checked.add((String) checkedElements[i]);
		}
		return checked;
	}

	/**
	 * Moves the first cached checked rule to the front. Inserting at 0 shifts the original one
	 * place right, hence the removal at currentIndex + 1. Example: [a,b,c] with c checked becomes
	 * [c,a,b,c], then [c,a,b].
	 */
	private void moveToTop() {

		List checkedList = new ArrayList();
		checkedList = Arrays.asList(checkedElements);
		final String ruleName = (Arrays.asList(checkedElements)).get(0)
				.toString();
		final int currentIndex = rules.indexOf(ruleName);
		rules.add(0, ruleName);
		rules.remove(currentIndex + 1);
		topButton.setEnabled(false);
		upButton.setEnabled(false);
		downButton.setEnabled(true);
		bottomButton.setEnabled(true);
		ruleViewer.refresh(true);
		rules.indexOf(ruleName);
	}

	/**
	 * Moves the first cached checked rule one place down. A copy goes two slots ahead, then the
	 * original, whose index has not shifted, is removed. Example: [a,b,c] with a checked: add(2)
	 * gives [a,b,a,c], remove(0) gives [b,a,c]. The rule must not be last, or the insert index
	 * exceeds the size and add throws.
	 */
	private void moveDown() {

		List checkedList = new ArrayList();
		checkedList = Arrays.asList(checkedElements);
		final String ruleName = (Arrays.asList(checkedElements)).get(0)
				.toString();
		final int currentIndex = rules.indexOf(ruleName);
		rules.add(currentIndex + 2, ruleName);
		rules.remove(currentIndex);
		ruleViewer.refresh(true);
		// Reaching the end turns down and bottom off. Any other new position turns up and top on,
		// since the rule has left the first slot.
		if (rules.indexOf(ruleName) == rules.size() - 1) {
			downButton.setEnabled(false);
			bottomButton.setEnabled(false);
		} else {
			upButton.setEnabled(true);
			topButton.setEnabled(true);
		}
	}

	/**
	 * Moves the first cached checked rule one place up. A copy is inserted just before it,
	 * shifting the original to currentIndex + 1, where it is removed. Example: [a,b,c] with c
	 * checked: add(1) gives [a,c,b,c], remove(3) gives [a,c,b]. The rule must not be first, or the
	 * index -1 makes add throw.
	 */
	private void moveUp() {

		List checkedList = new ArrayList();
		checkedList = Arrays.asList(checkedElements);
		final String ruleName = (Arrays.asList(checkedElements)).get(0)
				.toString();
		final int currentIndex = rules.indexOf(ruleName);
		rules.add(currentIndex - 1, ruleName);
		rules.remove(currentIndex + 1);
		ruleViewer.refresh(true);
		if (rules.indexOf(ruleName) == 0) {
			upButton.setEnabled(false);
			topButton.setEnabled(false);
		} else {
			downButton.setEnabled(true);
			bottomButton.setEnabled(true);
		}
	}

	/**
	 * removeAll drops every occurrence of each checked name. The table is refreshed before the
	 * button states are recomputed from its remaining checks.
	 */
	private void removeChecked() {

		checkedElements = ruleViewer.getCheckedElements();
		rules.removeAll(Arrays.asList(checkedElements));
		ruleViewer.refresh(true);
		updateButtonStates();
	}

	/**
	 * Appends the chosen type's fully qualified name as a new, unchecked rule. It saves straight
	 * away instead of waiting for OK.
	 */
	private void addCurrentType() {
		final IType type = getCurrentType();
		if (type != null) {
			rules.add(type.getFullyQualifiedName());
			ruleViewer.refresh(true);
			updateButtonStates();
			saveRules();
		}
	}

}
