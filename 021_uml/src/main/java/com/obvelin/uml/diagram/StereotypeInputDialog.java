/*
 * A dialog that lets the user pick or type a stereotype value in a combo, placed on its own tab
 * ahead of the router tabs from the superclass. Building the tab copies the current value into the
 * combo, so setValue should run before the dialog area is created, because a null value would
 * reach Combo.setText, which rejects null. On OK the combo text is read back into value, which
 * getValue returns after the dialog closes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class StereotypeInputDialog extends RouterTypeDialog implements StereotypeKeywords{

	public StereotypeInputDialog(Shell parent, String dialogTitle, String message, String[] choices,IProject project){
		super(parent);
		this.title=dialogTitle;
		this.message=message;
		this.choices=choices;
	}
	/**
	 * The combo text is captured before delegating to the superclass, while the widget still
	 * exists.
	 */
	@Override
	public void okPressed() {
		// Save value
		saveValue();
		super.okPressed();
	}
	
	private void saveValue() {
		this.value = valueCombo.getText();
	}
	
	public String getValue(){
		return value;
	}
	/**
	 * Null becomes an empty string so that updateCombo never passes null to the combo.
	 */
	public void setValue(String value){
		if(value==null)value="";
		this.value=value;
	}
	public void updateCombo(){
		valueCombo.setText(value);
	}
	private String value;
	
	private Combo valueCombo;
	private String[] choices;
	private String title;
	private String message;
	
	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite rootComposite =  (Composite) super.createDialogArea(parent);
		setTitle(title);
		setMessage(message);
		getShell().setText(Messages.getMessage(869));
		return rootComposite;
	}
	
	/**
	 * The stereotype tab is built first, so it appears before the tabs the superclass adds.
	 */
	public void addRouterTab(TabFolder parent) {
		buildRouterTab(parent);
		super.addRouterTab(parent);
	}
	
	private void buildRouterTab(TabFolder parent) {
		Composite tabcomposite = new Composite ( parent,SWT.NONE);
		tabcomposite.setLayoutData(new GridData(GridData.FILL_BOTH ) );
		TabItem item = new TabItem( parent, SWT.NONE);
		item.setText( Messages.getMessage(54));
		item.setControl( tabcomposite );
		item.setImage(ImageRegistry.getImage(ImageRegistry.ICON_STEREOTYPE));
		
		GridLayout customLayout = new GridLayout();
		customLayout.numColumns = 2;
		customLayout.marginHeight = 5;
		customLayout.marginWidth = 5;
		tabcomposite.setLayout(customLayout);
 
		Label valueLabel=new Label(tabcomposite,SWT.NONE);
		valueLabel.setText(Messages.getMessage(653));
		valueLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				
		this.valueCombo = new Combo(tabcomposite,SWT.NONE);
		valueCombo.setItems(choices);

		final GridData data = new GridData(GridData.FILL_HORIZONTAL);
		valueCombo.setLayoutData(data);
		// A disabled dialog still shows the current value but blocks editing.
		valueCombo.setEnabled(!isDisabled());
		updateCombo();
	}
}
