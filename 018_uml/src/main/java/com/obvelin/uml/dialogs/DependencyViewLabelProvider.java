/*
 * Supplies the text, icons and foreground color for the dependency table's three columns, based on
 * each item's level. Column 0 shows the source or the finer sub-source. Column 1 shows the
 * dependency nature, which for a top item is the set of distinct natures among its children.
 * Column 2 shows a child count for a top item, the target for a nature item, or a source line for
 * an offset item. When a filter is given, only children it accepts contribute natures to a top
 * item's summary.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.dependency.IAccessPoint;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ModelImageProvider;
import com.obvelin.uml.std.external.DependencyView;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.corext.util.Strings;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class DependencyViewLabelProvider extends ColumnLabelProvider implements ITableLabelProvider, IColorProvider {

	private ModelImageProvider imageProvider = EditorRegistry
			.findEditor("uml2-1.0", "a").getIconProvider();
	/**
	 * A space followed by a message from the bundle; appended to a top item's child count.
	 */
	private static final String countSuffix = ' ' + MessageBundle
			.getString(1382);

	/**
	 * A message from the bundle followed by a space; placed before an access point's line number.
	 */
	private static final String linePrefix = MessageBundle
			.getString(1383) + ' ';
	/**
	 * Null when the no-argument constructor is used, and then every child counts toward the nature
	 * summary.
	 */
	private ViewerFilter filter;

	public DependencyViewLabelProvider(ViewerFilter filter) {
		this.filter = filter;
	}

	public DependencyViewLabelProvider() {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		DependencyView.Item item = (DependencyView.Item) element;
		// Column 0 shows the sub-source's icon when an access point has narrowed the item,
		// otherwise the source type's icon.
		if (columnIndex == 0 && item.source != null) {
			return imageProvider.getImage(item.subSource == null ? item.source
					: item.subSource);
		} else if (columnIndex == 2) {
			// Column 2 shows the target's icon for nature items and a compilation-unit icon for
			// offset items that carry an access point; other cases get no image.
			if (item.getType() == DependencyView.Item.NATURE_LEVEL_CONTAINER) {
				return imageProvider.getImage(item.target);
			} else if (item.getType() == DependencyView.Item.OFFSET_LEVEL_CONTAINER
					&& item.getAccessPoint() != null) {

				return JavaPlugin.getImageDescriptorRegistry().get(
						JavaPluginImages.DESC_OBJS_CUNIT);
			}
		}

		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		DependencyView.Item item = (DependencyView.Item) element;
		if (columnIndex == 0) {
			if (item.getType() == DependencyView.Item.TOP_LEVEL_CONTAINER)
				return item.sourceFullName;
			else
				return item.subSource == null ? item.source.getElementName()
						: getElementLabel(item.subSource);
		} else if (columnIndex == 1) {
			// dependency item
			if (item.isTopLevel()) {
				// Builds the set of distinct, non-empty natures among the children that pass the
				// filter. Each child is tested with the top item as its parent.
				DependencyView.Item[] children = item.getChildren();
				Set natures = new HashSet(children.length);
				for (int i = 0; i < children.length; i++) {
					DependencyView.Item child = children[i];
					String nature = child.getNature();
					if( nature == null || "".equals(nature)){
						continue;
					}
					if (filter != null
							&& !filter.select(null, item, child)) {
						continue;
					}
					

					natures.add(nature);
				}
				String[] strings = new String[natures.size()];
				natures.toArray(strings);
				// HashSet order is unspecified, so the joined natures may appear in any order,
				// e.g. "use, call".
				return Strings.concatenate(strings, ", ");
			} else
				return item.getNature();
		} else if (columnIndex == 2) {
			// A top item with 3 children shows "3" followed by countSuffix.
			if (item.getType() == DependencyView.Item.TOP_LEVEL_CONTAINER)
				return item.size() + countSuffix;
			else if (item.getType() == DependencyView.Item.NATURE_LEVEL_CONTAINER)
				return item.targetFullName;
			else {
				IAccessPoint accessPoint = item.getAccessPoint();
				// Offset items without an access point fall through and show nothing.
				if (accessPoint != null)
					return linePrefix + accessPoint.getLine();
			}
		}

		return null;
	}

	/**
	 * Methods get "()" appended so they read differently from fields or types with the same name.
	 */
	private String getElementLabel(IJavaElement element) {
		int elementType = element.getElementType();
		if (elementType == IJavaElement.METHOD) {
			return element.getElementName() + "()"; //$NON-NLS-1$
		}

		return element.getElementName();
	}

	public Color getBackground(Object element) {
		return null;
	}

	public Color getForeground(Object element) {
		DependencyView.Item item = (DependencyView.Item) element;

		// Null when no color was given, leaving the viewer's default foreground.
		return item.color;
	}
}
