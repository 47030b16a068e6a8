/*
 * Gives each column of the panel's table an equal share of the table's inner width, which is its
 * width minus the border on both sides.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.TableColumn;

class ColumnResizeTask implements Runnable {
    final TableResizeListener listener;

    ColumnResizeTask(TableResizeListener listener) {
        this.listener = listener;
    }

    public void run() {
        int width = listener.owner.table.getSize().x - 2 * listener.owner.table.getBorderWidth();
        TableColumn[] columns = listener.owner.table.getColumns();
        // Integer division: an inner width of 301 pixels with two columns gives each column 150,
        // leaving one pixel unused.
        int columnWidth = width / columns.length;
        for (int i = 0; i < columns.length; ++i) {
            columns[i].setWidth(columnWidth);
        }
    }
}
