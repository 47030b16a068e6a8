/*
 * Handles selection in an EClassEditorComposite's details table. A single selection only refreshes
 * the button states. A default selection (double-click or Enter) opens an inline text editor over
 * the value cell of the selected row, unless no row is selected or the composite is read-only.
 * Each keystroke in that editor writes the value back under the row's key through putDetail.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class DetailCellEditorListener extends SelectionAdapter {
		public final EClassEditorComposite owner;
		private final TableEditor cellEditor;

		public DetailCellEditorListener(EClassEditorComposite owner,
				TableEditor cellEditor) {
			this.owner = owner;
			this.cellEditor = cellEditor;
		}

		public void widgetSelected(SelectionEvent e) {
			owner.updateButtonStates();
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			int selectedIndex = owner.detailsTable.getSelectionIndex();
			if (selectedIndex == -1) {
				return;
			}

			if (owner.isReadOnly() == true) {
				return;
			}

			final TableItem item = owner.detailsTable.getItem(selectedIndex);

			// Only one inline editor is kept, so the previous one is disposed first.
			Control oldEditor = cellEditor.getEditor();
			if (oldEditor != null)
				oldEditor.dispose();

			final Text text = new Text(owner.detailsTable, SWT.NONE);
			// The key is read once here because each keystroke calls putDetail, which removes and
			// recreates every table row, so this item cannot be read again afterwards.
			final String key = item.getText(0);
			TextFieldUtils.setTextIfChanged(text, item.getText(1));

			text.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					getOwner(DetailCellEditorListener.this).putDetail(key, text.getText());
				}
			});

			text.addFocusListener(new HideOnFocusLostListener(this, text));

			// Edits the value column of the selected row in place.
			cellEditor.horizontalAlignment = SWT.LEFT;
			cellEditor.grabHorizontal = true;
			cellEditor.minimumWidth = 50;
			cellEditor.setEditor(text, item, 1);
			text.setFocus();
		}

		public static EClassEditorComposite getOwner(DetailCellEditorListener listener) {
			return listener.owner;
		}
	}
