/*
 * Shows a name through a WrapLabel that is part of the enclosing node's figure. The part creates
 * no figure of its own and writes text only into the label that setLabel supplies. The text comes
 * from a parser looked up once, with the element type forced to SYSTEM_2.
 */
package com.obvelin.uml.usecase;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The name label inside a model inside a model (2003). It has no figure of its own: the node hands it its label through setLabel.
 */
public class ChildFigureEditPart extends CompartmentEditPart {

	public final static int VISUAL_ID = 4005;

	private IParser parser;

	public ChildFigureEditPart(View view) {
		super(view);
	}

	public void setLabel(WrapLabel figure) {
		// Visuals are unregistered under the old figure and registered under the new one, so the
		// viewer's mapping from figure to part follows the swap. The refresh then writes the
		// current text into the label handed in.
		unregisterVisuals();
		setFigure(figure);
		registerVisuals();
		refreshVisuals();
	}

	public IParser getParser() {
		if (parser == null) {
			EObject element = resolveSemanticElement();
			// The hint answers SYSTEM_2 for IElementType, so the parser is chosen for that element
			// type whatever the semantic element is.
			IAdaptable parserHintAdapter = new ParserHintAdapter(element != null ? element : (View) getModel(), ((View) getModel()).getType()) {
				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						return UseCaseElementTypes.SYSTEM_2;
					}
					return super.getAdapter(adapter);
				}
			};
			parser = ParserService.getInstance().getParser(parserHintAdapter);
		}
		return parser;
	}

	public String getLabelText() {
		EObject element = resolveSemanticElement();
		if (getParser() == null || element == null) {
			return ""; //$NON-NLS-1$
		}
		return getParser().getPrintString(new EObjectAdapter(element), ParserOptions.NONE.intValue());
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		((WrapLabel) getFigure()).setText(getLabelText());
	}

	protected void handleNotificationEvent(Notification event) {
		// Only events the parser marks as affecting the label reset its text.
		if (getParser() != null && getParser().isAffectingEvent(event, ParserOptions.NONE.intValue())) {
			((WrapLabel) getFigure()).setText(getLabelText());
		}
		super.handleNotificationEvent(event);
	}

	protected IFigure createFigure() {
		return null;
	}
}
