/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.view.factories.NoteViewFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a note: a shape whose text is kept in a description style.
 */
public class NoteViewFactory extends AbstractShapeViewFactory {

	protected List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createShapeStyle());
		return styles;
	}
}
