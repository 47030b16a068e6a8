/*
 * Contract for navigator views driven by the actions here: tree viewer, frame list, filter names,
 * linking flag, sort mode and a whole-view refresh.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.views.framelist.FrameList;

/**
 * ModelNavigator is an interface that is extended by providers of tree
 * viewers.
 */

public interface ModelNavigator extends IViewPart {

    public ModelResourceFilter getFilterSettings();

    public void setFilters(String[] filterNames);

    public TreeViewer getTreeViewer();

    public FrameList getFrameList();

    public boolean isLinkingEnabled();

    public void setLinkingEnabled(boolean newLinkingEnabled);

    /**
     * SortAction treats a null result as no sorter yet and then creates one.
     */
    public ModelViewerSorter getSortMode();

    public void setSortMode(ModelViewerSorter sortMode);

    public void refreshView();

}
