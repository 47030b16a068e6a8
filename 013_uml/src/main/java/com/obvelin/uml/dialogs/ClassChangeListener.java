/*
 * Listener for the class field of PropertySelectionPage: its browse button lets the user pick a
 * type and reloads the page's attribute mappings, and any field change revalidates the page.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

class ClassChangeListener implements IDialogFieldListener, IStringButtonAdapter
{
	 final PropertySelectionPage page;

	ClassChangeListener(PropertySelectionPage page)
	{
		this.page=page;
	}

	public void changeControlPressed(DialogField field)
	{
	   IType type=page.editMapping();
	   // A cancelled type dialog gives null and leaves the page unchanged; selectedType must be
	   // set before loadMappings, which reads it.
	   if(type!=null)
	   {
		   page.selectedType=type;
		   String text=type.getFullyQualifiedName();
		   page.classField.setText(text);
		   page.mappingList.removeAllElements();
		   page.loadMappings();
	   }
	}

	public void dialogFieldChanged(DialogField field)
	{
	   page.applyChanges();
	}
}
