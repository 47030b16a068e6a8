package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Handles column resizing for the table dialog.  This is useful to preserving the column ratio during a control resize.
 */
class PropertyColumnResizer extends ControlAdapter{

	final PropertyTableDialog owner;
	private Rectangle lastBounds = new Rectangle(0, 0, 0, 0);
	private final Table table;

	/**
	 * Creates a new PropertyColumnResizer object.
	 */
	PropertyColumnResizer(PropertyTableDialog owner, Table table) {
		this.owner = owner;
		this.table = table;
	}

	/**
	 * Handles the control resize
	 * @see org.eclipse.swt.events.ControlAdapter#controlResized(org.eclipse.swt.events.ControlEvent)
	 * @param e ControlEvent
	 */
	public void controlResized(ControlEvent e){
		Rectangle currentBounds = table.getBounds();
		if(!currentBounds.equals(lastBounds)){
			TableColumn [] columns = table.getColumns();
			int newWidth1 = -1;
			int newWidth2 = -1;
			// only rescale once an earlier width is known
			if(lastBounds.width != 0){
				// Maintain the same ratio of available space
				newWidth1 = (int) (((float) columns[0].getWidth() / (float) lastBounds.width) * ((float) currentBounds.width)) - 1;
				newWidth2 = currentBounds.width - newWidth1;
			}
			lastBounds.x = currentBounds.x;
			lastBounds.y = currentBounds.y;
			lastBounds.width = currentBounds.width;
			lastBounds.height = currentBounds.height;
			// Widths that are not positive are not applied.
			if(newWidth1 > 0 && newWidth2 > 0){
				columns[0].setWidth(newWidth1);
				columns[1].setWidth(newWidth2);
			}
		}
	}
}
