/*
 * Feeds the model's items to the viewer and keeps the table in step with the model. When the input
 * changes, it moves its listener from the old list to the new one, and it mirrors each add, remove
 * or change into the viewer. Changes made outside setModel also mark the panel dirty and send an
 * empty event to the change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Event;

class TableContentProvider2 implements AttributeModelListener, IStructuredContentProvider
{
	final AttributeTablePanel	panel;

	TableContentProvider2(AttributeTablePanel attributetablepanel)
	{
		panel = attributetablepanel;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		if (oldInput != null)
		{
			((TagOptionList) oldInput).removeListener(this);
		}
		if (newInput != null)
		{
			((TagOptionList) newInput).addListener(this);
		}
	}

	public void dispose()
	{
		if (panel.model != null)
		{
			panel.model.removeListener(this);
		}
	}

	public Object[] getElements(Object parent)
	{
		// Reads the panel's model and ignores the parent argument.
		return panel.model.getItems().toArray();
	}

	public void attributeAdded(TagOptions attribute)
	{
		panel.viewer.add(attribute);
		if (!panel.updating)
		{
			panel.dirty = true;
			if (panel.changeListener != null)
			{
				panel.changeListener.handleEvent(new Event());
			}
		}
	}

	public void attributeRemoved(TagOptions attribute)
	{
		panel.viewer.remove(attribute);
		if (!panel.updating)
		{
			panel.dirty = true;
			if (panel.changeListener != null)
			{
				panel.changeListener.handleEvent(new Event());
			}
		}
	}

	public void attributeChanged(TagOptions attribute)
	{
		// A null property list makes the viewer refresh every column of the row.
		panel.viewer.update(attribute, null);
		if (!panel.updating)
		{
			panel.dirty = true;
			if (panel.changeListener != null)
			{
				panel.changeListener.handleEvent(new Event());
			}
		}
	}
}
