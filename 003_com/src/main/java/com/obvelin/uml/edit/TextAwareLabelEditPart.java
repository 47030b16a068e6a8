/*
 * Shows and edits an element's text through a parser looked up from the parser service, with the
 * element type fixed to ENUMERATION_LITERAL_3016. Label text is the parser's print string, falling
 * back to the text the figure held when it was created. Direct editing goes through a lazily built
 * TextDirectEditManager and is started inside an exclusive read on the editing domain.
 * Notifications for font style features go to the matching refresh, and other events go to the
 * parser, which may refresh the label or re-register listeners on the elements a semantic parser
 * reads.
 */
package com.obvelin.uml.edit;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.diagram.ui.tools.TextDirectEditManager;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ISemanticParser;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

public class TextAwareLabelEditPart extends CompartmentEditPart implements ITextAwareEditPart {

	public static final int VISUAL_ID = 3016;

	/**
	 * Built on first use by getDirectEditManager unless one was set through setDirectEditManager.
	 */
	private DirectEditManager directEditManager;

	/**
	 * Filled by getParser; a null answer from the service is not kept, so the lookup repeats on
	 * each call until a parser is found.
	 */
	private IParser parser;

	/**
	 * Elements a semantic parser reads, saved by addSemanticListeners. Their indices form the
	 * listener keys "SemanticModel0", "SemanticModel1" and so on, which removeSemanticListeners
	 * rebuilds over the same list.
	 */
	private List semanticElements;

	/**
	 * Figure text captured in createFigure and replaceFigure, used by getLabelText when the parser
	 * gives null or an empty string.
	 */
	private String defaultText;

	public TextAwareLabelEditPart(View view) {
		super(view);
	}

	public DragTracker getDragTracker(Request request) {
		if (request instanceof SelectionRequest) {
			SelectionRequest sRequest = (SelectionRequest) request;
			// A selection request whose last pressed button is 3 gets no drag tracker, so that
			// press starts no drag; every other request gets a DragEditPartsTrackerEx.
			if (sRequest.getLastButtonPressed() == 3) {
				return null;
			}
		}
		return new DragEditPartsTrackerEx(this);
	}

	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new UmlRelationshipEditPolicy3());
		installEditPolicy("PrimaryDrag Policy", new PrimaryDragEditPolicy());
		installEditPolicy("ComponentEditPolicy", new ListItemComponentEditPolicy());
		installEditPolicy("DirectEditPolicy", new LabelDirectEditPolicy());
	}

	public String getFigureText(IFigure figure) {
		// A figure that is not a WrapLabel is cast to Label here and in the three accessors below,
		// so figures must be one of these two types.
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		}
		return ((Label) figure).getText();
	}

	public void setFigureText(IFigure figure, String s) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setText(s);
		} else {
			((Label) figure).setText(s);
		}
	}

	public Image getFigureIcon(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getIcon();
		}
		return ((Label) figure).getIcon();
	}

	public void setFigureIcon(IFigure figure, Image s) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(s);
		} else {
			((Label) figure).setIcon(s);
		}
	}

	public void replaceFigure(IFigure figure) {
		// Visuals are unregistered before the swap and registered after it so the viewer's figure
		// map points at the new figure. The default text is re-read from the new figure, and the
		// refresh reapplies text, icon and fonts to it.
		unregisterVisuals();
		setFigure(figure);
		defaultText = getFigureText(figure);
		registerVisuals();
		refreshVisuals();
	}

	public List getModelChildren() {
		// A label has no child edit parts.
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	public EObject getElementOrView() {
		EObject semanticElement = resolveSemanticElement();
		// Falls back to the notation view when no semantic element resolves, so parser and icon
		// lookups still get an object.
		return semanticElement != null ? semanticElement : (View) getModel();
	}

	public Image getElementIcon() {
		EObject element = getElementOrView();
		if (element == null) {
			return null;
		}
		return ClassDiagramElementTypes.getImage(element);
	}

	public String getLabelText() {
		String text = null;
		if (getParser() != null) {
			// Example: with no parser, or a parser that prints "", the label shows the default
			// text captured from the figure.
			text = getParser().getPrintString(new EObjectAdapter(getElementOrView()), getParserOptions().intValue());
		}
		if (text == null || text.length() == 0) {
			text = defaultText;
		}
		return text;
	}

	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		// The primary drag policy's feedback is refreshed after the text changes so it is redrawn
		// for the new label.
		EditPolicy policy = getEditPolicy("PrimaryDrag Policy");
		if (policy instanceof PrimaryDragEditPolicy) {
			((PrimaryDragEditPolicy) policy).refreshFeedback();
		}
	}

	public String getEditText() {
		if (getParser() == null) {
			// Without a parser, editing starts from an empty string.
			return ""; //$NON-NLS-1$
		}
		return getParser().getEditString(new EObjectAdapter(getElementOrView()), getParserOptions().intValue());
	}

	public boolean hasParser() {
		if (getParser() != null) {
			return true;
		}
		return false;
	}

	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {
			public String isValid(final Object value) {
				if (value instanceof String) {
					final EObject element = getElementOrView();
					final IParser parser = getParser();
					try {
						// Validation runs as an exclusive read on the editing domain. A status
						// code of EDITABLE yields null, meaning valid; any other code yields the
						// status message as the error. A non-String value or an interruption also
						// ends in null, so the value passes.
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain().runExclusive(
								new EditStringValidationRunnable(this, parser, element, value));
						return valid.getCode() == IParserEditStatus.EDITABLE ? null : valid.getMessage();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return null;
			}
		};
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(new EObjectAdapter(getElementOrView()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		if (parser == null) {
			// The view's type is the hint the parser service receives.
			String hintType = ((View) getModel()).getType();
			ParserHintAdapter hintAdapter = new ParserHintAdapter(getElementOrView(), hintType) {
				@Override
				public Object getAdapter(Class adapter) {
					// Requests for IElementType are answered with the fixed
					// ENUMERATION_LITERAL_3016 type, and all others go to the base hint adapter,
					// so the lookup sees both the hint and the type.
					if (IElementType.class.equals(adapter)) {
						return ClassDiagramElementTypes.ENUMERATION_LITERAL_3016;
					}
					return super.getAdapter(adapter);
				}
			};
			parser = ParserService.getInstance().getParser(hintAdapter);
		}
		return parser;
	}

	public DirectEditManager getDirectEditManager() {
		if (directEditManager == null) {
			// Created with the text cell editor class chosen for this part and a locator from
			// DirectEditLocator.
			setDirectEditManager(new TextDirectEditManager(this, TextDirectEditManager
					.getTextCellEditorClass(this), DirectEditLocator.createLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager d) {
		directEditManager = d;
	}

	public void showDirectEdit() {
		getDirectEditManager().show();
	}

	public void showDirectEditAt(Point location) {
		// Uses an exact class comparison, so a subclass of TextDirectEditManager opens nothing
		// here. showDirectEditWithChar, by contrast, uses instanceof and falls back to
		// showDirectEdit.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager()).show(location.getSWTPoint());
		}
	}

	private void showDirectEditWithChar(char c) {
		// Any TextDirectEditManager, subclasses included, opens seeded with the typed character;
		// other managers open without it.
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(c);
		} else {
			showDirectEdit();
		}
	}

	public void performDirectEditRequest(final Request editRequest) {
		try {
			// Handled inside an exclusive read of the editing domain; nothing opens when the part
			// is inactive or has no parser.
			getEditingDomain().runExclusive(new Runnable() {
				public void run() {
					if (isActive() && hasParser()) {
						// Cases are checked in order. A Character under the initial-char key opens
						// the editor seeded with it. Otherwise, a DirectEditRequest whose edit
						// text equals the shown label opens at the request's location. Example:
						// edit text "x" and label "x" opens at the click point; edit text "x" and
						// label "y" falls through to showDirectEdit.
						if (editRequest.getExtendedData().get(
								"directedit_extendeddata_initial_char") instanceof Character) { //$NON-NLS-1$
							Character initialChar = (Character) editRequest.getExtendedData().get(
									"directedit_extendeddata_initial_char"); //$NON-NLS-1$
							showDirectEditWithChar(initialChar.charValue());
						} else if (editRequest instanceof DirectEditRequest
								&& getEditText().equals(getLabelText())) {
							DirectEditRequest directRequest = (DirectEditRequest) editRequest;
							showDirectEditAt(directRequest.getLocation());
						} else {
							showDirectEdit();
						}
					}
				}
			});
		} catch (InterruptedException e) {
			// On interruption the stack trace is printed and no editor opens.
			e.printStackTrace();
		}
	}

	@Override
	public void refreshVisuals() {
		// The label and icon are set before the font, colour, underline and strike-through are
		// refreshed from the view's FontStyle.
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabel() {
		setFigureText(getFigure(), getLabelText());
		setFigureIcon(getFigure(), getElementIcon());
		EditPolicy policy = getEditPolicy("PrimaryDrag Policy");
		if (policy instanceof PrimaryDragEditPolicy) {
			((PrimaryDragEditPolicy) policy).refreshFeedback();
		}
	}

	public void refreshUnderline() {
		// Without a FontStyle on the view nothing changes. Underline here, and strike-through
		// below, are applied only to WrapLabel figures.
		FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			if (getFigure() instanceof WrapLabel) {
				((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
			}
		}
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			if (getFigure() instanceof WrapLabel) {
				((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());
			}
		}
	}

	@Override
	public void refreshFont() {
		FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			// Bold and italic flags are ORed. Example: bold and italic gives SWT.BOLD |
			// SWT.ITALIC, while neither gives SWT.NORMAL.
			FontData fontData = new FontData(style.getFontName(), style.getFontHeight(), (style.isBold() ? SWT.BOLD
					: SWT.NORMAL)
					| (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			setFont(fontData);
		}
	}

	public void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	@Override
	public void addSemanticListeners() {
		// With a semantic parser, each element it reads is listened to under an indexed key;
		// otherwise the base listeners are added.
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser()).getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, (EObject) semanticElements.get(i));
			}
		} else {
			super.addSemanticListeners();
		}
	}

	@Override
	public void removeSemanticListeners() {
		// Keys are rebuilt from the saved list, so the ones added above are removed; base removal
		// runs only while semanticElements is null.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i);
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	public AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			// The accessible name is the figure's current text, built once and then reused.
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	public View getNotationView() {
		return getPrimaryView();
	}

	@Override
	public void addNotationalListeners() {
		super.addNotationalListeners();
		// The primary view is also listened to under the key "PrimaryView", which
		// removeNotationalListeners removes by the same key.
		addListenerFilter("PrimaryView", this, getPrimaryView());
	}

	@Override
	public void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView");
	}

	@Override
	public void handleNotificationEvent(Notification event) {

		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			// The new value is read as an Integer colour code and turned into a Color through
			// DiagramColorRegistry.
			Integer c = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(c));
		} else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(feature)) {
			refreshUnderline();
		} else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough().equals(feature)) {
			refreshStrikeThrough();
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_FontName().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Italic().equals(feature)) {
			refreshFont();
		} else {
			// For any other feature, the label is refreshed if the parser reports the event as
			// affecting. If a semantic parser reports its elements changed, listeners are dropped,
			// re-added only when the semantic element still resolves, and then the label is
			// refreshed.
			if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
		// The base handling runs after every branch above.
		super.handleNotificationEvent(event);
	}

	public IFigure createFigure() {
		IFigure result = createNewFigure();
		// The new figure's initial text becomes the fallback used by getLabelText.
		defaultText = getFigureText(result);
		return result;
	}

	public IFigure createNewFigure() {
		return new WrapLabel();
	}
}
