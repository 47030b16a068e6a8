package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class DiagramLabelProvider extends LabelProvider implements
		IPropertyChangeListener {

	private String sortMode;

	/**
	 * The event's property name becomes the sort mode, and its values are ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		sortMode = evt.getProperty();
	}

	@Override
	public String getText(Object element) {
		if (element instanceof GraphicalEditModel) {
			StringBuffer sb = new StringBuffer();
			GraphicalEditModel wireEnd = (GraphicalEditModel) element;
			sb.append(wireEnd.getLabel());
			// In "sort.incoming" mode the in-wire count is appended, and in "sort.outcoming" mode
			// the out-wire count. For example, "A (3)". Any other mode shows the bare label.
			if ("sort.incoming".equals(sortMode)) { //$NON-NLS-1$
				sb.append(" (") //$NON-NLS-1$
						.append(wireEnd.getInWires().size()).append(")"); //$NON-NLS-1$
			} else if ("sort.outcoming".equals(sortMode)) { //$NON-NLS-1$
				sb.append(" (") //$NON-NLS-1$
						.append(wireEnd.getOutWires().size()).append(")"); //$NON-NLS-1$
			}
			return sb.toString();
		}
		return super.getText(element);
	}

	@Override
	public Image getImage(Object object) {
		// Images always come from the rule registry of the "uml2-1.0" editor, whatever the
		// element. A rule that is not an Image yields null.
		EditContext context = EditorRegistry.findEditor("uml2-1.0", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		RuleRegistry registry = (RuleRegistry) context.getIconProvider();
		Object rule = registry.findImage(object);
		if (rule instanceof Image) {
			return (Image) rule;
		}
		return null;
	}

}
