/*
 * Shows a use case's name in a wrap label handed over through setLabel, and lets the user edit it
 * in place. The printed text and the edit text both come from one parser, looked up once by the
 * USE_CASE element type and then kept. A direct edit request opens a text cell editor on this
 * part, and the LabelDirectEditPolicy it installs turns the entered text into a model change.
 * Model notifications that the parser says affect the text reset the label.
 */
package com.obvelin.uml.usecase;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.tools.TextDirectEditManager;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * The name label inside a use case (1002). It has no figure of its own: the node hands it its label through setLabel.
 * The name is edited in place.
 */
public class UseCaseNameEditPart extends CompartmentEditPart implements ITextAwareEditPart {

	public final static int VISUAL_ID = 4002;

	private IParser parser;

	public UseCaseNameEditPart(View view) {
		super(view);
	}

	/**
	 * Must be called before refreshVisuals or an affecting notification, since both set text on
	 * getFigure() and createFigure returns null.
	 */
	public void setLabel(WrapLabel figure) {
		// Unregistering before the swap and registering after keeps the visual registry on the
		// figure in use.
		unregisterVisuals();
		setFigure(figure);
		registerVisuals();
		refreshVisuals();
	}

	public IParser getParser() {
		if (parser == null) {
			EObject element = resolveSemanticElement();
			// The hint adapter wraps the semantic element, or the view when there is none, with
			// the view's type as the hint.
			IAdaptable parserHintAdapter = new ParserHintAdapter(element != null ? element : (View) getModel(), ((View) getModel()).getType()) {
				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						// The element type answered here decides which parser the service returns;
						// other adapter requests go to ParserHintAdapter.
						return UseCaseElementTypes.USE_CASE;
					}
					return super.getAdapter(adapter);
				}
			};
			// A null parser is not cached, so each call tries the lookup again.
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
		// Only events the parser reports as changing the printed text reset the label; all events
		// still go on to the superclass.
		if (getParser() != null && getParser().isAffectingEvent(event, ParserOptions.NONE.intValue())) {
			((WrapLabel) getFigure()).setText(getLabelText());
		}
		super.handleNotificationEvent(event);
	}

	protected IFigure createFigure() {
		return null;
	}

	/**
	 * The name is edited in place through the parser of the label.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// This policy is what turns the text entered in the cell editor into a command on the
		// element.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
	}

	public void performDirectEditRequest(Request request) {
		// The cell editor locator from DiagramEditPartFactory places the editor over this label.
		new TextDirectEditManager(this, TextDirectEditManager.getTextCellEditorClass(this),
				DiagramEditPartFactory.createCellEditorLocator(this)).show();
	}

	public String getEditText() {
		EObject element = resolveSemanticElement();
		if (getParser() == null || element == null) {
			return ""; //$NON-NLS-1$
		}
		// getEditString may differ from the printed text; both use the same options, NONE.
		return getParser().getEditString(new EObjectAdapter(element), getParserOptions().intValue());
	}

	/**
	 * Only the figure changes here; the element's name is left as it is.
	 */
	public void setLabelText(String text) {
		((WrapLabel) getFigure()).setText(text);
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	public ICellEditorValidator getEditTextValidator() {
		// Returns no validator, so any entered text is accepted as far as this part is concerned.
		return null;
	}

	public IContentAssistProcessor getCompletionProcessor() {
		// Returns no completion processor, so editing offers no content assist.
		return null;
	}
}
