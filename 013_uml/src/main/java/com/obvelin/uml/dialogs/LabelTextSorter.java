/*
 * Orders viewer elements by the text the viewer's label provider gives them, compared
 * case-sensitively with String.compareTo. A null text counts as empty and sorts first.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.model.WorkbenchViewerSorter;

public class LabelTextSorter extends WorkbenchViewerSorter {

    public int compare(Viewer viewer, Object left, Object right) {
        // The viewer must be a ContentViewer whose label provider is an ILabelProvider.
        ILabelProvider labelProvider = (ILabelProvider)((ContentViewer)viewer).getLabelProvider();
        String leftNode = labelProvider.getText(left);
        String rightNode = labelProvider.getText(right);
        if(leftNode == null)leftNode = "";
        if(rightNode == null)rightNode="";
        return leftNode.compareTo(rightNode);
    }
}
