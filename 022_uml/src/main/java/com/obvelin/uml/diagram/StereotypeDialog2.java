/*
 * Dialog that lets the user pick or type a value in a combo filled with the given items, shown on
 * its own tab ahead of the inherited tabs. The value flows in through setText4, is copied into the
 * combo when the tab is built, and is copied back from the combo in okPressed, after which getText
 * returns it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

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

public class StereotypeDialog2 extends WireRouterDialog implements StereotypeKeywords {
	private String title, message;
	private String[] items;
	private String text;
	private Combo combo;

	public StereotypeDialog2(Shell shell, String title, String message, String[] items, IProject project) {
		super(shell);
		this.title = title;
		this.message = message;
		this.items = items;
	}
	
	public void okPressed() {
		// The combo is read before super.okPressed closes the dialog and disposes its widgets.
		updateTextFromCombo();
		super.okPressed();
	}	
	
	private void updateTextFromCombo() {
		text=combo.getText();
	}
	
	public String getText() {
		return text;
	}

	public void setText4(String text) {
		// Null becomes an empty string so the combo receives a non-null value.
		if (text==null) {
			text="";
		}
		this.text = text;
	}

	public void updateComboFromText() {
		combo.setText(text);
	}
	
	public Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		setTitle(title); 
		setMessage(message);
		getShell().setText(Messages.getMessage(869)); 
		return dialogArea;
	}
	
	public void createTabs(TabFolder tabFolder) {
		// This tab is built first so it precedes the inherited tabs in the folder.
		createRouterTab(tabFolder);
		super.createTabs(tabFolder);
	}
	
	private void createRouterTab(TabFolder tabFolder) {
		final Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(Messages.getMessage(54));
		tabItem.setControl(composite);
		tabItem.setImage(DiagramImages.getImage(DiagramImages.dependencyIcon));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		Label infoLabel = new Label(composite, SWT.NONE);
		infoLabel.setText(Messages.getMessage(653)); 
		infoLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo = new Combo(composite, SWT.NONE);
		combo.setItems(items);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(data);
		// A locked dialog shows the value but the combo cannot be edited.
		combo.setEnabled(!isLocked());
		// Must follow the combo's creation; text set through setText4 before the dialog opens
		// appears here.
		updateComboFromText();
	}
}
