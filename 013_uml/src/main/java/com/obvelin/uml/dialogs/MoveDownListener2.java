/*
 * Moves the selected parameter row one place down by swapping the texts of both columns with the
 * row below, then selects the moved row and re-checks the parameter signature. Nothing moves when
 * no row or the last row is selected.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

class MoveDownListener2 extends SelectionAdapter {


	final ClassDiagramEditModel2 dialog;

	MoveDownListener2(ClassDiagramEditModel2 dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		int index = this.dialog.parameterTable.getSelectionIndex();
		// -1 means nothing is selected, and the last index has no row below it. With rows a, b, c
		// and b selected, index 1 passes, the rows become a, c, b, and index 2 is selected.
		if (index != -1 && index < this.dialog.parameterTable.getItemCount() - 1) {

			TableItem item = this.dialog.parameterTable.getItem(index + 1);
			String type = item.getText(0);
			String name = item.getText(1);
			TableItem thisItem = this.dialog.parameterTable.getItem(index);
			item.setText(0, thisItem.getText(0));
			item.setText(1, thisItem.getText(1));
			thisItem.setText(0, type);
			thisItem.setText(1, name);
			this.dialog.parameterTable.setSelection(index + 1);
			this.dialog.editModel.addModifier(index);
		}

		this.dialog.parameterTable.setRedraw(true);
		this.dialog.parameterTable.redraw();
		// Revalidation runs even when nothing moved.
		this.dialog.validateParameters();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
