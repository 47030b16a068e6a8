package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This listener is used to treat the event of the map class chooser button.
 */
public class MapClassChooserListener extends SelectionAdapter {
	final AssociationEndTabItem tabItem;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public MapClassChooserListener(AssociationEndTabItem tabItem) {
		this.tabItem = tabItem;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		IType type = tabItem.chooseTypeCollection(AssociationEndTabItem.COLLECTION_MAP_CLASS);
		// A null type leaves both the text and the builder untouched.
		if (type != null) {
			StringBuffer buffer = new StringBuffer(type
					.getFullyQualifiedName());
			// One "[]" is added per dimension. For example, java.util.HashMap with dimension 2 is
			// shown as java.util.HashMap[][].
			int size = tabItem.getComboDimension();
			for (int i = 0; i < size; i++) {
				buffer.append("[]");
			}
			WidgetUtil.setText(tabItem.mapClassText, buffer
					.toString());
			// The builder gets the qualified name without the brackets shown in the text.
			tabItem.associationEndBuilder.setTypeName(
					UMLJavaBridge.getQualifiedElementName((IJavaElement) type));
		}
	}
}
