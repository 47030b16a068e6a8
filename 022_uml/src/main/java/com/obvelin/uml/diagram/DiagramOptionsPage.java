/*
 * Provides an abstract wizard page for choosing which of eight relationship keys to include,
 * through a checklist, plus base, custom, exclusive, general and detail options. The keys map to
 * localized labels in a shared static map, and the checklist shows those labels in archetype
 * colours. Checkbox listeners keep the options consistent: base and exclusive exclude each other,
 * and either one disables general and detail. General and detail can never both be off. After each
 * option change, checkLicense may clear and disable every option, and the wizard's buttons are
 * refreshed. Subclasses decide through canEnableDetails whether general and detail may be
 * re-enabled, and can add widgets through createExtraControls.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.license.LicenseManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public abstract class DiagramOptionsPage extends JavaWizardPage {
	private Button selectAllButton;
	private Button deselectAllButton;
	private Button baseOption;
	private Button customOption;
	public CheckboxTableViewer elementViewer;
	private Button exclusiveOption;
	public Button generalOption;
	public Button detailOption;

	/**
	 * Static and shared by every page instance. The keys are the checklist elements and the values
	 * are their display labels. It is also passed as viewer input, which the content provider
	 * ignores.
	 */
	private static final Map optionKeys = new HashMap();
	static {
		optionKeys.put("Obvelin::Import", Messages.getMessage(1479)); //$NON-NLS-1$
		optionKeys.put("Obvelin::Access", Messages.getMessage(1480)); //$NON-NLS-1$
		optionKeys.put("Standard::Derive", Messages.getMessage(1445)); //$NON-NLS-1$
		optionKeys.put("Obvelin::Implement", Messages.getMessage(1448)); //$NON-NLS-1$
		optionKeys.put("Standard::Send", Messages.getMessage(1446)); //$NON-NLS-1$
		optionKeys.put("Standard::Call", Messages.getMessage(1447)); //$NON-NLS-1$
		optionKeys.put("Standard::Create", Messages.getMessage(1444)); //$NON-NLS-1$
		optionKeys.put("Standard::Instantiate", Messages.getMessage(1450)); //$NON-NLS-1$
	}

	public DiagramOptionsPage() {
		super("DiagramOptionsWizardPage"); //$NON-NLS-1$
		setDescription(Messages.getMessage(1449));
	}

	/**
	 * Widgets are built in grid order on a five-column layout: the checklist, the general and
	 * detail options, the subclass extras, then the option group. Most children span all five
	 * columns.
	 */
	public void createControl(Composite parent) {
		Composite compo = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 5;
		layout.marginLeft = 3;
		layout.marginRight = 3;
		compo.setLayout(layout);
		compo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createTableSection(compo);
		createDetailOptions(compo);
		createExtraControls(compo);
		Group optionGroup = new Group(compo, SWT.NONE);
		optionGroup.setText(Messages.getMessage(1604));
		optionGroup.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 5;
		optionGroup.setLayoutData(gd);
		createOptionGroupButtons(optionGroup);
		createExclusiveOption(optionGroup);
		setControl(compo);
	}

	/**
	 * Empty by default. Anything a subclass adds here lands between the detail options and the
	 * option group.
	 */
	public void createExtraControls(Composite compo) {

	}

	private void createExclusiveOption(Composite optionGroup) {
		exclusiveOption = new Button(optionGroup, SWT.CHECK);
		exclusiveOption.setText(Messages.getMessage(1601));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 5;
		exclusiveOption.setLayoutData(gd);
		// Turning exclusive on clears base and disables general and detail. When both base and
		// exclusive are off, general and detail are re-enabled if canEnableDetails allows. A
		// checked custom option is then cleared and the table re-enabled, because the custom
		// listener forces base on.
		exclusiveOption.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {
				if (getExclusiveButton(DiagramOptionsPage.this).getSelection()
						&& getBaseButton(DiagramOptionsPage.this)
								.getSelection()) {
					getBaseButton(DiagramOptionsPage.this).setSelection(false);
				}

				if (getExclusiveButton(DiagramOptionsPage.this).getSelection()) {
					disableDetailOptions();
				}

				if (!getExclusiveButton(DiagramOptionsPage.this)
						.getSelection()
						&& !getBaseButton(DiagramOptionsPage.this)
								.getSelection()) {
					enableDetailOptions();
				}

				checkLicense();

				if (getCustomButton(DiagramOptionsPage.this).getSelection()) {
					getCustomButton(DiagramOptionsPage.this)
							.setSelection(false);
					elementViewer.getTable().setEnabled(true);
				}

				getWizard().getContainer().updateButtons();
			}

		});
	}

	public Composite createTableSection(Composite optionsComposite) {
		Label title = new Label(optionsComposite, SWT.None);
		title.setText(Messages.getMessage(1452));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		title.setLayoutData(data);
		elementViewer = CheckboxTableViewer.newCheckList(optionsComposite,
				SWT.BORDER);
		elementViewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				// Returns the same eight keys whatever the input, and their order here is the
				// table order. A key missing from optionKeys would display as " null".
				return new String[] { "Standard::Derive",
						"Obvelin::Implement", "Standard::Instantiate",
						"Standard::Create", "Standard::Call",
						"Standard::Send", "Obvelin::Access",
						"Obvelin::Import" };
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}

		});
		elementViewer.setLabelProvider(new ColorLabelProvider());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 5;
		elementViewer.getTable().setLayoutData(gridData);
		elementViewer.setInput(optionKeys);
		// Everything starts checked, so computeStatus reports no error until the user unchecks
		// every entry.
		elementViewer.setAllChecked(true);
		elementViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateStatus();
			}

		});
		elementViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				updateStatus();
			}

		});

		selectAllButton = new Button(optionsComposite, SWT.NONE);
		selectAllButton.setText(Messages.getMessage(1443));
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				elementViewer.setAllChecked(true);
				updateStatus();
			}
		});

		deselectAllButton = new Button(optionsComposite, SWT.NONE);
		deselectAllButton.setText(Messages.getMessage(1442));
		deselectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				elementViewer.setAllChecked(false);
				updateStatus();
			}
		});
		return optionsComposite;
	}

	private void createOptionGroupButtons(Composite optionGroup) {
		this.baseOption = new Button(optionGroup, SWT.CHECK);
		baseOption.setText(Messages.getMessage(1451));
		GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
		data1.horizontalSpan = 5;
		baseOption.setLayoutData(data1);
		baseOption.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {
				updateBase(DiagramOptionsPage.this);
			}

		});

		Label space = new Label(optionGroup, SWT.None);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		// A blank label fills the first column, so custom, which spans the other four columns,
		// sits indented under base.
		space.setText("             ");

		this.customOption = new Button(optionGroup, SWT.CHECK);
		customOption.setText(Messages.getMessage(1602));
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.horizontalSpan = 4;
		customOption.setLayoutData(data3);
		customOption.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {
				// Checking custom disables the checklist and forces base on. Unchecking it
				// re-enables the checklist but leaves base selected. updateBase then applies the
				// base rules.
				elementViewer.getTable().setEnabled(
						!getCustomButton(DiagramOptionsPage.this).getSelection());
				getBaseButton(DiagramOptionsPage.this).setSelection(true);
				updateBase(DiagramOptionsPage.this);
			}

		});
	}

	private void createDetailOptions(Composite optionGroup) {
		this.generalOption = new Button(optionGroup, SWT.CHECK);
		generalOption.setText(Messages.getMessage(1666));
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan = 5;
		generalOption.setLayoutData(gd1);
		generalOption.addListener(SWT.Selection, new Listener() {
			
			public void handleEvent(Event event) {
				updateGeneral(DiagramOptionsPage.this);
			}

		});

		this.detailOption = new Button(optionGroup, SWT.CHECK);
		detailOption.setText(Messages.getMessage(1667));
		// Detail starts selected and general does not, which satisfies the rule that at least one
		// of the two is on.
		detailOption.setSelection(true);
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 5;
		detailOption.setLayoutData(gd2);
		detailOption.addListener(SWT.Selection, new Listener() {
			
			public void handleEvent(Event event) {
				updateDetail(DiagramOptionsPage.this);
			}

		});

		Label space = new Label(optionGroup, SWT.None);
		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		gd3.horizontalSpan = 5;
		space.setLayoutData(gd3);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Re-evaluated each time the page is shown. Custom is usable only when
		// ProjectConfigRegistry returns configurations for the page's Java project.
		customOption.setEnabled(ProjectConfigRegistry
				.getProjectConfigs(getJavaProject()) != null);
	}

	public void checkLicense() {
		// Runs only when at least one of base, exclusive, general or detail is selected. If the
		// licence feature check then fails, all options are cleared and disabled.
		if (anyOptionSelected()
				&& !LicenseManager.isFeatureEnable(
						DiagramKind.instance, 26,
						true)) {
			disableOptions();
		}
	}

	public boolean anyOptionSelected() {
		if (baseOption.getSelection() || exclusiveOption.getSelection()
				|| generalOption.getSelection()
				|| detailOption.getSelection()) {
			return true;
		}
		return false;
	}

	/**
	 * No method here re-enables base or exclusive. Custom can be re-enabled by setVisible, and
	 * general and detail by enableDetailOptions.
	 */
	public void disableOptions() {
		exclusiveOption.setSelection(false);
		exclusiveOption.setEnabled(false);
		baseOption.setSelection(false);
		baseOption.setEnabled(false);
		customOption.setEnabled(false);
		disableDetailOptions();
	}

	public void disableDetailOptions() {
		generalOption.setEnabled(false);
		detailOption.setEnabled(false);
	}

	public abstract boolean canEnableDetails();

	public void enableDetailOptions() {
		// Lets a subclass keep general and detail disabled even after base and exclusive are both
		// cleared.
		if (!canEnableDetails()) {
			return;
		}
		generalOption.setEnabled(true);
		detailOption.setEnabled(true);
	}

	public IStatus computeStatus() {
		// An empty checklist is an error. null means there is nothing to report.
		if (elementViewer.getCheckedElements().length == 0) {
			return new Status(IStatus.ERROR, "not_used", 0, Messages.getMessage(1453), null); //$NON-NLS-1$
		}
		return null;
	}

	public boolean canFlipToNextPage() {
		// && binds before ||, so Next is allowed only when base or exclusive is on and at least
		// one entry is checked. Example: base on with no entries checked returns false.
		if (!isBaseSelected() && !isExclusiveSelected()
				|| elementViewer.getCheckedElements().length == 0) {
			return false;
		}
		return true;
	}

	public boolean isExclusiveSelected() {
		return exclusiveOption.getSelection();
	}

	public boolean isBaseSelected() {
		return baseOption.getSelection();
	}

	public boolean isCustomSelected() {
		// A checked but disabled custom option does not count as selected.
		if (customOption.isEnabled()) {
			if (customOption.getSelection()) {
				return true;
			}
		}
		return false;
	}

	public boolean isGeneralSelected() {
		return generalOption.getSelection();
	}

	public boolean isDetailSelected() {
		return detailOption.getSelection();
	}

	public List getCheckedElements() {
		return Arrays.asList(elementViewer.getCheckedElements());
	}

	public boolean isPageComplete() {
		// Is the reverse of canFlipToNextPage on the options: the page is complete only with
		// entries checked and neither base nor exclusive on. With base or exclusive on, completion
		// depends on a later page.
		if (getCheckedElements().isEmpty() || isBaseSelected()
				|| isExclusiveSelected()) {
			return false;
		}
		return true;
	}

	/**
	 * Mirrors the exclusive listener with the roles swapped, but does not touch custom.
	 */
	private void onBaseChanged() {
		if (baseOption.getSelection() && exclusiveOption.getSelection()) {
			exclusiveOption.setSelection(false);
		}

		if (baseOption.getSelection()) {
			disableDetailOptions();
		}

		if (!baseOption.getSelection() && !exclusiveOption.getSelection()) {
			enableDetailOptions();
		}

		checkLicense();

		getWizard().getContainer().updateButtons();
	}

	private void onGeneralChanged() {
		// Unchecking general rechecks detail. Example: with general on and detail off, unchecking
		// general turns detail back on.
		if (!generalOption.getSelection()) {
			detailOption.setSelection(true);
		}

		checkLicense();

		getWizard().getContainer().updateButtons();
	}

	private void onDetailChanged() {
		// Unchecking detail rechecks general, so the two are never both off.
		if (!detailOption.getSelection()) {
			generalOption.setSelection(true);
		}

		checkLicense();

		getWizard().getContainer().updateButtons();
	}

	public static Map getOptionKeys() {
		return optionKeys;
	}

	public static Button getExclusiveButton(DiagramOptionsPage page) {
		return page.exclusiveOption;
	}

	public static Button getBaseButton(DiagramOptionsPage page) {
		return page.baseOption;
	}

	public static Button getCustomButton(DiagramOptionsPage page) {
		return page.customOption;
	}

	/**
	 * Routes the listeners to the private handlers, which also re-run checkLicense and refresh the
	 * wizard buttons.
	 */
	public static void updateBase(DiagramOptionsPage page) {
		page.onBaseChanged();
	}

	public static void updateGeneral(DiagramOptionsPage page) {
		page.onGeneralChanged();
	}

	public static void updateDetail(DiagramOptionsPage page) {
		page.onDetailChanged();
	}

	/**
	 * The label is a leading space plus the localized label for the key. The foreground colour
	 * comes from ArchetypeColorUtil for that single key, and a null background keeps the table
	 * default.
	 */
	private static final class ColorLabelProvider extends BaseTableLabelProvider implements
			ITableColorProvider {
		public String getColumnText(Object element, int columnIndex) {
			return " " + getOptionKeys().get(element);
		}

		public Color getBackground(Object element, int columnIndex) {
			return null;
		}

		public Color getForeground(Object element, int columnIndex) {
			return ArchetypeColorUtil.getArchetypeColor(Collections
					.singletonList(element));
		}
	}
}
