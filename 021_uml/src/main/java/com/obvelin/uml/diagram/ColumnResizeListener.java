/*
 * Keeps the columns of an EClassEditorComposite's details table equal in width. Each resize of the
 * table schedules a pass that divides the table's inner width by the number of columns.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableColumn;

public final class ColumnResizeListener extends ControlAdapter {
		public final EClassEditorComposite owner;

		public ColumnResizeListener(EClassEditorComposite owner) {
			this.owner = owner;
		}

		public void controlResized(ControlEvent e) {
			// Splits the table width evenly between its columns.
			Display.getDefault().asyncExec(new Runnable() {
				// Runs later on the UI thread through asyncExec rather than inside the resize
				// event.
				public void run() {
					// The border is subtracted on both sides, so a 302-pixel table with 1-pixel
					// borders has 300 usable pixels.
					int availableWidth = getOwner(ColumnResizeListener.this).detailsTable.getSize().x - 2
							* getOwner(ColumnResizeListener.this).detailsTable
									.getBorderWidth();
					TableColumn[] columns = getOwner(ColumnResizeListener.this).detailsTable
							.getColumns();
					// Integer division drops the remainder, so 301 usable pixels over two columns
					// give 150 each.
					int columnWidth = availableWidth / columns.length;
					for (int i = 0; i < columns.length; i++) {
						columns[i].setWidth(columnWidth);
					}
				}
			});
		}

		public static EClassEditorComposite getOwner(ColumnResizeListener listener) {
			return listener.owner;
		}
	}
