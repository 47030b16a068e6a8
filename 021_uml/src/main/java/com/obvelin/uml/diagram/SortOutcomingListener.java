/*
 * Selection listener for the flattened tree view's sort options: when the outgoing button is
 * selected, it stores the outgoing sort mode key on the view and applies the view's outgoing
 * sorter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.diagram.FlattenedTreeView.SortOptions;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public final class SortOutcomingListener extends SelectionAdapter
{
    public final SortOptions owner;

    public SortOutcomingListener(SortOptions select)
    {
        owner = select;
    }

    public void widgetSelected(SelectionEvent e)
    {
        // Acts only while the button is selected; an event from the button being cleared changes
        // nothing.
        if (SortOptions.getOutgoingButton(owner).getSelection())
        {
            SortOptions.getView(owner).setSortMode("sort.outcoming");
            FlattenedTreeView.applySorter(SortOptions.getView(owner),
                    FlattenedTreeView.getOutgoingSorter(SortOptions.getView(owner)));
        }
    }
}
