package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.uml2.uml.Property;

/**
 * This listener is used to treat the Qualifier event.
 */
public class QualifierSelectionListener extends SelectionAdapter {
	final AssociationEndTabItem tabItem;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public QualifierSelectionListener(AssociationEndTabItem tabItem) {
		this.tabItem = tabItem;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		// The chooser is opened on the project that owns the source type.
		PropertyChooserDialog dialog = new PropertyChooserDialog(UMLPlugin.getShell(),
				tabItem.sourceType.getJavaProject().getProject(),
				tabItem.sourceType);
		// The builder's current key is handed over before the dialog is created and opened.
		dialog.setQualifier(tabItem.associationEndBuilder
				.getQualifierKey());
		dialog.create();
		// Only OK makes the chosen property the key and refills the qualifier field. Any other result
		// changes nothing.
		if (dialog.open() == IDialogConstants.OK_ID) {
			Property property = dialog.getSelectedProperty();
			tabItem.associationEndBuilder.setKeyProperty(property);
			tabItem.fillQualifier();
		}
	}
}
