/*
 * Supplies table labels for a viewer tied to a TableNamePanel: cell text is the row object's
 * toString, a space and the column index. It gives no images, ignores listeners, disposes nothing,
 * and no property affects labels.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class IndexedLabelProvider2
implements ITableLabelProvider {
    final TableNamePanel owner;

    IndexedLabelProvider2(TableNamePanel tableTabTableNamePanel) {
        this.owner = tableTabTableNamePanel;
    }

    public Image getColumnImage(Object object, int columnIndex) {
        return null;
    }

    public String getColumnText(Object object, int columnIndex) {
        // The String on the left makes this concatenation, not addition: a row printing as A in
        // column 2 shows "A 2".
        return String.valueOf(object.toString()) + ' ' + columnIndex;
    }

    public void addListener(ILabelProviderListener iLabelProviderListener) {
    }

    public void dispose() {
    }

    public boolean isLabelProperty(Object object, String string) {
        return false;
    }

    public void removeListener(ILabelProviderListener iLabelProviderListener) {
    }
}
