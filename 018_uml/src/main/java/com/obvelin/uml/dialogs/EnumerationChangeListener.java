/*
 * Mirrors enumeration literal changes into the enumeration tab's table viewer, refreshing an
 * updated declaration, adding a new one and removing a deleted one.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.EnumerationTabItem;

import org.eclipse.jdt.core.dom.EnumConstantDeclaration;

public class EnumerationChangeListener implements EnumLiteralListener {
	final EnumerationTabItem tabItem;
	public EnumerationChangeListener(EnumerationTabItem m) {
		tabItem = m;
	}

	public void updateLiteral(EnumConstantDeclaration element)
	{
		// A null property list makes the JFace viewer refresh the whole element rather than
		// selected properties.
		tabItem.tableViewer.update(element, null);
	}
	
	public void addLiteral(EnumConstantDeclaration element)
	{
		tabItem.tableViewer.add(element);
	}
	
	public void removeLiteral(EnumConstantDeclaration element)
	{
		tabItem.tableViewer.remove(element);
	}	
}
