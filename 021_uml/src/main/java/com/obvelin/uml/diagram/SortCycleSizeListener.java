/*
 * Selection listener for the flattened tree view's sort options: when the cycle-size button is
 * selected, it stores the cycle-size sort mode key on the view and applies the view's cycle-size
 * sorter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.diagram.FlattenedTreeView.SortOptions;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public final class SortCycleSizeListener extends SelectionAdapter
{
    public final SortOptions owner;

    public SortCycleSizeListener(SortOptions select)
    {
        owner = select;
    }

    public void widgetSelected(SelectionEvent e)
    {
        // Acts only while the button is selected; an event from the button being cleared does
        // nothing.
        if (SortOptions.getCycleSizeButton(owner).getSelection())
        {
            SortOptions.getView(owner).setSortMode("sort.cyle.size");
            FlattenedTreeView.applySorter(SortOptions.getView(owner), FlattenedTreeView.getCycleSizeSorter(SortOptions.getView(owner)));
        }
    }
}
