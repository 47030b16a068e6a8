/*
 * Selection listener for the flattened tree view's sort options: when the incoming button is
 * selected, it stores the incoming sort mode key on the view and applies the view's incoming
 * sorter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.diagram.FlattenedTreeView.SortOptions;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public final class SortIncomingListener extends SelectionAdapter
{
    public final SortOptions owner;

    public SortIncomingListener(SortOptions select)
    {
        owner = select;
    }

    public void widgetSelected(SelectionEvent e)
    {
        // Acts only while the button is selected; an event from the button being cleared does
        // nothing.
        if (SortOptions.getIncomingButton(owner).getSelection())
        {
            SortOptions.getView(owner).setSortMode("sort.incoming");
            FlattenedTreeView.applySorter(SortOptions.getView(owner), FlattenedTreeView.getIncomingSorter(SortOptions.getView(owner)));
        }
    }
}
