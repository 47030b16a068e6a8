/*
 * Labels exchange tools in viewers by each tool's name and icon, through one shared INSTANCE.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IExchangeTool;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Shows an exchange tool by its name and icon.
 */
public class ToolLabelProvider extends LabelProvider {

	public static final ToolLabelProvider INSTANCE = new ToolLabelProvider();

	public String getText(Object element) {
		// An element that is not an IExchangeTool throws ClassCastException.
		return ((IExchangeTool) element).getName();
	}

	public Image getImage(Object element) {
		return ((IExchangeTool) element).getIcon();
	}
}
