/*
 * A combo dialog field that adds a push button in a third grid column; pressing the button reports
 * to the IStringButtonAdapter given at construction. The button is created lazily on first layout.
 * Its enabled state is always the field's own enabled state ANDed with a separate browse flag, and
 * that combination is re-applied whenever either side changes.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.internal.ui.util.SWTUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Combo dialog field with a browse button.
 */
public class BrowseComboDialogField extends ComboDialogField {

	/**
	 * Receives changeControlPressed with this field each time the browse button is selected.
	 */
	private IStringButtonAdapter adapter;
	private Button browseButton;
	/**
	 * Read only when the button is created, so setBrowseText has no visible effect after
	 * getBrowseButton has run.
	 */
	private String browseText;
	
	/**
	 * Kept apart from the field's enablement so that creating the button and updateEnableState can
	 * both combine it with isEnabled().
	 */
	private boolean browseEnabled;

	public BrowseComboDialogField(int style, IStringButtonAdapter adapter) {
		super(style);
		this.adapter = adapter;

		browseText= "!Browse...!";
		browseEnabled = true;
	}

	public void setBrowseText(String text) {
		this.browseText= text;
	}

	// ------ adapter communication
	
	public void browsePressed() {
		adapter.changeControlPressed(this);
	}
	
	// ------- layout helpers
	
	/* 
	 * @see DialogField#doFillIntoGrid
	 */
	@Override
	public Control[] doFillIntoGrid(Composite parent, int nColumns) {
		// The label takes one column, the button one, and the combo the rest; for example, with
		// nColumns 5 the combo spans 3.
		assertEnoughColumns(nColumns);
		
		Label label= getLabelControl(parent);
		label.setLayoutData(gridDataForLabel(1));
		Combo combo= getComboControl(parent);
		combo.setLayoutData(gridDataForCombo(nColumns - 2));
		Button button= getBrowseButton(parent);
		button.setLayoutData(createButtonGridData(button, 1));
		
		return new Control[] { label, combo, button };
	}

	/* 
	 * @see DialogField#getNumberOfControls
	 */
	public int getNumberOfControls() {
		// Must stay in step with the three controls that doFillIntoGrid returns.
		return 3;
	}	

	public static GridData createButtonGridData(Button button, int span) {
		GridData gd= new GridData();

		// The button fills its cell but does not take extra width; its width comes from SWTUtil's
		// hint for that button.
		gd.horizontalAlignment= GridData.FILL;
		gd.grabExcessHorizontalSpace= false;		
		gd.horizontalSpan= span;
		gd.widthHint= SWTUtil.getButtonWidthHint(button);
		return gd;
	}

	public Button getBrowseButton(Composite parent) {
		// The button is created only once; later calls return the same button and ignore parent.
		if (browseButton == null) {
			assertCompositeNotNull(parent);
			
			browseButton= new Button(parent, SWT.PUSH);
			browseButton.setText(browseText);
			browseButton.setEnabled(isEnabled() && browseEnabled);
			// Both normal and default selection go to browsePressed.
			browseButton.addSelectionListener(new SelectionListener(){
					public void widgetDefaultSelected(SelectionEvent e) {
						browsePressed();
					}
					public void widgetSelected(SelectionEvent e) {
						browsePressed();
					}
				}
			);
		}
		return browseButton;
	}
	
	public void setBrowseEnabled(boolean state) {
		// The flag is stored even when no button exists yet, so a button created later starts in
		// the right state.
		if (isOkToUse(browseButton)) {
			browseButton.setEnabled(isEnabled() && state);
		}
		browseEnabled= state;
	}

	@Override
	public void updateEnableState() {
		super.updateEnableState();
		// Re-applies the browse flag, so disabling the whole field also disables the button.
		if (isOkToUse(browseButton)) {
			browseButton.setEnabled(isEnabled() && browseEnabled);
		}
	}
	
}
