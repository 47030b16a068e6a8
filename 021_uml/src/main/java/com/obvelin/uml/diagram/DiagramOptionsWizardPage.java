/*
 * Wizard page where the user checks which dependency stereotypes to show and chooses the derive,
 * implement or extra options. The checklist rows come from TypeContentProvider, and their labels
 * come from the static typeLabels map keyed by the same strings. Derive and implement exclude each
 * other, and the box clicked last wins. Extra forces derive on and locks the type list. Having
 * derive or implement on runs a license check that can clear and disable all three options, and
 * the wizard buttons are then recomputed from canFlipToNextPage and isPageComplete.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.obf.DiagramKind;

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
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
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

public class DiagramOptionsWizardPage extends AbstractProjectWizardPage {

	private Button selectAllButton;
	private Button deselectAllButton;
	private Button deriveButton;
	private Button extraButton;
	public CheckboxTableViewer typeViewer;
	private Button implementButton;
	/**
	 * Maps each stereotype key to its display label. The map is shared by all pages and serves
	 * both as the viewer input and as the label source. Its keys must match the ones
	 * TypeContentProvider returns.
	 */
	private static final Map typeLabels = new HashMap();
	
	static {
		typeLabels.put("Obvelin::Import", Messages.getMessage(1479)); //$NON-NLS-1$
		typeLabels.put("Obvelin::Access", Messages.getMessage(1480)); //$NON-NLS-1$
		typeLabels.put("Standard::Derive", Messages.getMessage(1445)); //$NON-NLS-1$
		typeLabels.put("Obvelin::Implement", Messages.getMessage(1448)); //$NON-NLS-1$
		typeLabels.put("Standard::Send", Messages.getMessage(1446)); //$NON-NLS-1$
		typeLabels.put("Standard::Call", Messages.getMessage(1447)); //$NON-NLS-1$
		typeLabels.put("Standard::Create", Messages.getMessage(1444)); //$NON-NLS-1$
		typeLabels.put("Standard::Instantiate", Messages.getMessage(1450)); //$NON-NLS-1$
	}

	public DiagramOptionsWizardPage() {
		super("DiagramOptionsWizardPage"); //$NON-NLS-1$
		setDescription(Messages.getMessage(1449));
	}

	public void createControl(Composite parent){
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Uses five columns: full-width rows span 5, and the extra option sits under a spacer in
		// column 1 with a span of 4.
		layout.numColumns = 5;
		layout.marginLeft = 3;
		layout.marginRight = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createTypeSelection(composite);
		addOptions(composite);
		
		Group derivedOptionsGroup = new Group(composite, SWT.NONE);
		derivedOptionsGroup.setText(Messages.getMessage(1604));
		// The group reuses the same GridLayout settings, so its rows also span five columns.
		derivedOptionsGroup.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		derivedOptionsGroup.setLayoutData(data);		
		
		createDerivedOptions(derivedOptionsGroup);
		createOptionButtons(derivedOptionsGroup);
		
		setControl(composite);
	}

	public void addOptions(Composite parent) {
	}

	private void createOptionButtons(Composite parent) {
		implementButton = new Button(parent, SWT.CHECK);
		implementButton.setText(Messages.getMessage(1601));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		implementButton.setLayoutData(data);
		implementButton.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				// Checking implement clears derive if derive was also on. Any click on implement
				// also clears a checked extra box and re-enables the type list.
				if (implementButton.getSelection() && deriveButton.getSelection()){
					deriveButton.setSelection(false);
				}
				// The license check runs after the exclusion step so it sees the final selection.
				enforceLicense();
				if (extraButton.getSelection()){
					extraButton.setSelection(false);
					typeViewer.getTable().setEnabled(true);
				}
				// Makes the wizard re-query canFlipToNextPage and isPageComplete.
				getWizard().getContainer().updateButtons();
			}});
	}
	public Composite createTypeSelection(Composite composite){
		Label title = new Label(composite, SWT.NONE);
		title.setText(Messages.getMessage(1452));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		title.setLayoutData(data);
		typeViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
		typeViewer.setContentProvider(new TypeContentProvider());
		typeViewer.setLabelProvider(new TypeLabelProvider());
		GridData data2 = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
		data2.horizontalSpan = 5;
		typeViewer.getTable().setLayoutData(data2);
		// The map is set as the input, but TypeContentProvider ignores it and returns its own
		// fixed key list. All rows start checked.
		typeViewer.setInput(typeLabels);
		typeViewer.setAllChecked(true);
		typeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				updatePageStatus();
			}});
		typeViewer.addCheckStateListener(new ICheckStateListener(){
			public void checkStateChanged(CheckStateChangedEvent event) {
				updatePageStatus();
			}});
		selectAllButton = new Button(composite, SWT.NONE);
		selectAllButton.setText(Messages.getMessage(1443));
		selectAllButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				typeViewer.setAllChecked(true);
				updatePageStatus();
			}});
		deselectAllButton= new Button(composite, SWT.NONE);
		deselectAllButton.setText(Messages.getMessage(1442));
		deselectAllButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				typeViewer.setAllChecked(false);
				updatePageStatus();
			}});
		return composite;
	}

	private void createDerivedOptions(Composite parent) {
		deriveButton = new Button(parent, SWT.CHECK);
		deriveButton.setText(Messages.getMessage(1451));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		deriveButton.setLayoutData(data);
		// Derive clicks go through refreshSelection, where derive wins if implement is also
		// checked.
		deriveButton.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				refreshFromWizard(DiagramOptionsWizardPage.this);
			}});
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData());
		// This blank label fills column 1, so the extra option appears indented under derive.
		label.setText("             "); //$NON-NLS-1$
		extraButton = new Button(parent, SWT.CHECK);
		extraButton.setText(Messages.getMessage(1602));
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 4;
		extraButton.setLayoutData(data2);
		extraButton.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				// The type list is disabled while extra is checked. Any click on extra turns
				// derive on, and refreshSelection then clears implement.
				typeViewer.getTable().setEnabled(!extraButton.getSelection());
				deriveButton.setSelection(true);
				refreshFromWizard(DiagramOptionsWizardPage.this);
			}});
	}
	
	public void setVisible(boolean visible){
		super.setVisible(visible);
		// Extra is enabled only when ProjectListCache has an entry for the selected Java project.
		// This is re-evaluated each time the page is shown.
		extraButton.setEnabled(ProjectListCache.lookup(getSelectedJavaProject()) != null);
	}
	public void enforceLicense(){
		// The license is checked only while derive or implement is on. If the LicenseManager check
		// fails, all three options are cleared and disabled.
		if (hasSelection()){
			if(!LicenseManager.isFeatureEnable(DiagramKind.instance, 26, true)){
				disableOptions();
			}
		}
	}
	
	public boolean hasSelection(){
		if (deriveButton.getSelection() || implementButton.getSelection()){
			return true;
		}
		return false;
	}
	public void disableOptions(){
		implementButton.setSelection(false);
		implementButton.setEnabled(false);
		deriveButton.setSelection(false);
		deriveButton.setEnabled(false);
		extraButton.setEnabled(false);
	}
	public IStatus computeStatus() {
		// An empty check list is the only error state. Null means there is nothing to report.
		if (typeViewer.getCheckedElements().length==0){
			return new Status(IStatus.ERROR, "not_used", 0, Messages.getMessage(1453), null); //$NON-NLS-1$
		}
		return null;
	}
	public boolean canFlipToNextPage(){
		// Next is offered only when derive or implement is on and at least one type is checked.
		if ((isDeriveSelected() || isImplementSelected()) && typeViewer.getCheckedElements().length > 0) {
			return true;
		}
		return false;

	}
	public boolean isImplementSelected(){
		return implementButton.getSelection();
	}
	public boolean isDeriveSelected(){
		return deriveButton.getSelection();
	}
	public boolean isExtraEnabled(){
		// A box that is checked but disabled counts as off, for example after disableOptions.
		if (extraButton.isEnabled() && extraButton.getSelection()){
			return true;
		}
		return false;
	}
	public List getCheckedTypes(){
		// Returns a fixed-size list view over the checked elements.
		return Arrays.asList(typeViewer.getCheckedElements());
	}
	
	/**
	 * Each label is the map's value with a leading space, coloured like a dependency of that type. A
	 * missing key shows as " null".
	 */
	private static final class TypeLabelProvider extends ColumnLabelBase implements ITableColorProvider{
		public String getColumnText(Object element, int index) {
			return new StringBuffer(" ").append(getTypeNames().get(element)).toString(); //$NON-NLS-1$
		}

		public Color getBackground(Object element, int columnIndex) {
			return null;
		}
		
		public Color getForeground(Object element, int columnIndex) {
			return StereotypeColors.getRelationshipColor(Collections.singletonList(element));
		}
	}
	public static Map getTypeNames(){
		// Callers get the shared static map itself, not a copy.
		return typeLabels;
	}
	public boolean isPageComplete() {
		// The page is complete, allowing Finish, only when at least one type is checked and
		// neither derive nor implement is on. With either option on, the user continues with Next,
		// which canFlipToNextPage allows once a type is checked.
		if (getCheckedTypes().isEmpty() || isDeriveSelected() || isImplementSelected()){
			return false;
		} else {
			return true;
		}
	}
	private void refreshSelection(){
		// Derive wins when both boxes are checked, the mirror image of the implement listener.
		if (deriveButton.getSelection() && implementButton.getSelection()){
			implementButton.setSelection(false);
		}
		enforceLicense();
		getWizard().getContainer().updateButtons();
	}
	

	/**
	 * These static accessors expose a given page's checkboxes. getAccessButton returns the extra
	 * checkbox.
	 */
	public static Button getImplementButton(DiagramOptionsWizardPage wizardPage) {
		return wizardPage.implementButton;
	}

	public static Button getDeriveButton(DiagramOptionsWizardPage wizardPage) {
		return wizardPage.deriveButton;
	}

	public static Button getAccessButton(DiagramOptionsWizardPage wizardPage) {
		return wizardPage.extraButton;
	}

	/**
	 * Entry point for the derive and extra listeners, running the exclusion step, the license
	 * check and the button update.
	 */
	public static void refreshFromWizard(DiagramOptionsWizardPage derivedDiagramPage) {
		derivedDiagramPage.refreshSelection();
	}
}
