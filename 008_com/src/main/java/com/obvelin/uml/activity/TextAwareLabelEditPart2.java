package com.obvelin.uml.activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.handles.NonResizableHandleKit;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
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

/**
 * Label edit part whose text comes from a parser chosen for the view type, falling back to the
 * text the figure had when setLabelFigure was called. It has no model children.
 */
public class TextAwareLabelEditPart2 extends CompartmentEditPart implements ITextAwareEditPart {

	public static final int VISUAL_ID = 5025;

	private DirectEditManager editManager;
	private IParser parser;
	private List semanticElements;
	private String defaultText;

	public TextAwareLabelEditPart2(View view) {
		super(view);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.gef.editpart.GraphicalEditPart#createDefaultEditPolicies()
	 */
	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
		// Shows only a move handle, but returns no command and understands no request, so the
		// label can be selected without being moved or resized through this policy.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new NonResizableEditPolicy() {
			public List createSelectionHandles() {
				List handles = new ArrayList();

				NonResizableHandleKit.addMoveHandle((GraphicalEditPart) getHost(), handles);

				return handles;
			}

			public Command getCommand(Request request) {
				return null;
			}

			public boolean understandsRequest(Request request) {
				return false;
			}
		});
	}

	/**
	 * Get the text from the figure. Not necessarily the parsed label text.
	 * 
	 * @param figure
	 * @return String
	 */
	public String getFigureText(IFigure figure) {
		// Any figure that is not a WrapLabel is cast to a draw2d Label; other figure types throw
		// ClassCastException. The same applies to the three accessors below.
		String text;
		if (figure instanceof WrapLabel)
			text = ((WrapLabel) figure).getText();
		else
			// assume a label of some kind
			text = ((org.eclipse.draw2d.Label) figure).getText();
		return text;
	}

	/**
	 * Set the figure text.
	 * 
	 * @param figure
	 * @param text
	 */
	public void setFigureText(IFigure figure, String text) {
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setText(text);
		else
			// assume a label of some kind
			((org.eclipse.draw2d.Label) figure).setText(text);
	}

	/**
	 * Get the figure icon.
	 * 
	 * @param figure
	 * @return Image
	 */
	public Image getFigureIcon(IFigure figure) {
		Image icon;
		if (figure instanceof WrapLabel)
			icon = ((WrapLabel) figure).getIcon();
		else
			// assume a label of some kind
			icon = ((org.eclipse.draw2d.Label) figure).getIcon();
		return icon;
	}

	/**
	 * Set the figure icon.
	 * 
	 * @param figure
	 * @param icon
	 */
	public void setFigureIcon(IFigure figure, Image icon) {
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setIcon(icon);
		else
			// assume a label of some kind
			((org.eclipse.draw2d.Label) figure).setIcon(icon);
	}

	/**
	 * Replaces the label figure, keeps its text as default text and refreshes.
	 * 
	 * @param label
	 */
	public void setLabelFigure(WrapLabel label) {
		// Visuals are unregistered before the figure swap and registered after it, so the viewer's
		// visual map points at the new figure rather than the old one.
		unregisterVisuals();
		setFigure(label);
		// This text becomes the fallback for getParsedText. Until this method runs, defaultText is
		// null.
		this.defaultText = getFigureText((IFigure) label);
		registerVisuals();
		refreshVisuals();
	}

	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	public EObject getResolvedElement() {
		EObject resolved = resolveSemanticElement();
		// Falls back to the notation view when no semantic element resolves, so the parser
		// receives the view instead of null.
		return resolved != null ? resolved : (View) getModel();
	}

	public IFigure createFigure() {
		return null;
	}

	public Image getDefaultIcon() {
		return null;
	}

	/**
	 * Returns the text printed by the parser, or the default text.
	 */
	public String getParsedText() {
		// Empty parser output counts as missing: a print string of "" shows defaultText instead.
		String parsedText = null;
		// Parse the text with the result based on the resolved element
		if (getParser() != null)
			parsedText = getParser().getPrintString(new EObjectAdapter(getResolvedElement()), getParserOptions().intValue());
		// If there is no parser available, simply use the default text.
		if (parsedText == null || parsedText.length() == 0)
			parsedText = defaultText;
		return parsedText;
	}

	/**
	 * Sets the label text
	 * 
	 * @param text
	 *            the new text
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		EditPolicy primaryPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		// Only the figure changes here; the model is left as it is. The refresh keeps the
		// selection feedback in step with the new text.
		if (primaryPolicy instanceof LabelRefreshPolicy)
			((LabelRefreshPolicy) primaryPolicy).refreshFeedback();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart#getEditText()
	 */
	public String getEditText() {
		if (getParser() == null)
			return "";//$NON-NLS-1$
		return getParser().getEditString(new EObjectAdapter(getResolvedElement()), getParserOptions().intValue());
	}

	public boolean hasParser() {
		if (getParser() != null)
			return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart#getEditTextValidator()
	 */
	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {
			public String isValid(final Object value) {
				if (value instanceof String) {
					final EObject element = getResolvedElement();
					final IParser parser = getParser();
					try {
						// The parser check runs under the editing domain's exclusive access.
						// Status EDITABLE maps to null, which a cell editor validator treats as
						// valid; any other code returns its message as the error. Non-String
						// values and interrupted runs return null and so count as valid.
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain().runExclusive(new ParserEditStatusRunnable(this, parser, element, value));
						return valid.getCode() == IParserEditStatus.EDITABLE ? null : valid.getMessage();
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				return null;
			}

		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart#getCompletionProcessor()
	 */
	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null)
			return null;
		return getParser().getCompletionProcessor(new EObjectAdapter(getResolvedElement()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart#getParserOptions()
	 */
	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	/**
	 * Returns the IParser to be used by the edit part.
	 * 
	 * @return the IParser to be used.
	 */
	public IParser getParser() {
		// The parser is looked up once and cached, so a later change of the view type does not
		// select another one. The adapter answers LABEL_ELEMENT_TYPE for IElementType, so the
		// parser service matches on that type together with the view type as hint.
		if (parser == null) {
			String parserHint = ((View) getModel()).getType();
			ParserHintAdapter hintAdapter = new ParserHintAdapter(getResolvedElement(), parserHint) {
				@Override
				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						return ActivityElementTypes.LABEL_ELEMENT_TYPE;
					}
					return super.getAdapter(adapter);
				}
			};
			parser = ParserService.getInstance().getParser(hintAdapter);
		}
		return parser;
	}

	/**
	 * Returns the direct edit manager, creating a text one on first use.
	 */
	public DirectEditManager getDirectEditManager() {
		// Created on first use; calling setDirectEditManager earlier replaces this default.
		if (editManager == null)
			setDirectEditManager(new TextDirectEditManager(this, TextDirectEditManager.getTextCellEditorClass(this), CellEditorLocatorFactory.getTextCellEditorLocator(this)));
		return editManager;

	}

	public void setDirectEditManager(DirectEditManager editManager) {
		this.editManager = editManager;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	/**
	 * Shows the direct editor at the given location when a text manager is used.
	 */
	public void showDirectEditAt(Point mouseLoc) {
		// Requires an exact class match, so a subclass of TextDirectEditManager is not shown at
		// all here. showDirectEditWithChar uses instanceof instead.
		if (getDirectEditManager().getClass().equals(TextDirectEditManager.class))
			((TextDirectEditManager) getDirectEditManager()).show(mouseLoc.getSWTPoint());
	}

	/*
	 * private visual helper method
	 */
	private void showDirectEditWithChar(char initialChar) {
		// Only text managers can take an initial character; other managers open the plain editor.
		if (getDirectEditManager() instanceof TextDirectEditManager)
			((TextDirectEditManager) getDirectEditManager()).show(initialChar);
		else
			showDirectEditor();
	}

	public void performDirectEditRequest(final Request pending) {
		try {
			// Handled under exclusive access because it reads edit and parsed text from the model.
			// Inactive parts and parts without a parser ignore the request.
			getEditingDomain().runExclusive(new Runnable() {
				public void run() {
					// ignore the request if the part is inactive
					if (!isActive())
						return;
					// ignore the request if there is no parser
					if (!hasParser())
						return;

					if (pending.getExtendedData().get("directedit_extendeddata_initial_char") instanceof Character) { //$NON-NLS-1$
						Character initialChar = (Character) pending.getExtendedData().get("directedit_extendeddata_initial_char"); //$NON-NLS-1$
						showDirectEdit(TextAwareLabelEditPart2.this, initialChar.charValue());
					} else if (pending instanceof DirectEditRequest && getEditText().equals(getParsedText())) {
						DirectEditRequest directEditReq = (DirectEditRequest) pending;
						showDirectEditAt(directEditReq.getLocation());
					} else
						showDirectEditor();
				}
			});
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Refreshes the label text, font and text decorations.
	 **/
	@Override
	public void refreshVisuals() {
		// The label text is set before the font and decorations are applied to the figure.
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	/**
	 * Refreshes the label text and icon.
	 */
	public void refreshLabel() {
		setFigureText(getFigure(), getParsedText());
		setFigureIcon(getFigure(), getDefaultIcon());
		EditPolicy primaryPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (primaryPolicy instanceof LabelRefreshPolicy)
			((LabelRefreshPolicy) primaryPolicy).refreshFeedback();
	}

	/**
	 * Method to refresh the underline property
	 */
	public void refreshUnderline() {
		// Refresh text underline
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		// Underline and strike-through apply only to a WrapLabel. A missing FontStyle leaves the
		// figure as it is.
		if (style != null && getFigure() instanceof WrapLabel)
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());

	}

	/**
	 * Method to refresh the strike through property
	 */
	public void refreshStrikeThrough() {
		// Refresh text strike
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel)
			((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());

	}

	/**
	 * Method refreshFont.
	 */
	public void refreshFont() {
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			// The style flags are ORed together, so bold and italic gives SWT.BOLD | SWT.ITALIC.
			// SWT.NORMAL is 0 and adds nothing.
			FontData fontData = new FontData(style.getFontName(), style.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL) | (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			setFont(fontData);
		}
	}

	/**
	 * @param color
	 */
	public void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	/**
	 * Adds listeners for the semantic objects being parsed for the label.
	 */
	@Override
	public void addSemanticListeners() {
		// With a semantic parser, one listener is added per parsed element under the keys
		// "SemanticModel0", "SemanticModel1", and so on; three elements give keys 0 to 2.
		// removeSemanticListeners must rebuild the same keys.
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser()).getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, (EObject) semanticElements.get(i)); //$NON-NLS-1$
			}
		} else {
			super.addSemanticListeners();
		}
	}

	/**
	 * @see org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart#removeSemanticListeners()
	 */
	@Override
	public void removeSemanticListeners() {
		// Removes keys by the recorded list size. The field is only ever assigned, never cleared,
		// so once a list has been recorded the base semantic listeners are not removed here.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++)
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
		} else {
			super.removeSemanticListeners();
		}
	}

	/**
	 * Returns an accessible edit part that names itself by the figure text.
	 */
	public AccessibleEditPart getAccessibleEditPart() {
		// Created once and cached in accessibleEP. The name is read from the figure at event time,
		// so it follows text changes.
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText((IFigure) getFigure());
				}

			};
		}
		return accessibleEP;
	}

	/**
	 * Returns the view holding the font style of the label.
	 * 
	 * @return the primary view
	 */
	private View getFontStyleOwnerView() {
		return getPrimaryView();
	}

	/**
	 * Adds listener to the view for all notational feature changes that affect
	 * labels.
	 */
	@Override
	public void addNotationalListeners() {
		super.addNotationalListeners();
		// The font style is read from the primary view, so changes to it must reach this part too.
		// The key must match the one removed in removeNotationalListeners.
		addListenerFilter("PrimaryView", this, getPrimaryView()); //$NON-NLS-1$
	}

	/**
	 * Removes view listeners
	 */
	@Override
	public void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView"); //$NON-NLS-1$
	}

	/**
	 * Handle updating the label if a FontStyle affecting event or a parser
	 * affecting event was posted.
	 */
	@Override
	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		// The font colour notification carries an Integer that DiagramColorRegistry turns into a
		// Color. Font features are applied directly; every other event goes to the parser checks.
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			Integer c = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(c));
		} else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(feature)) {
			refreshUnderline();
		} else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough().equals(feature)) {
			refreshStrikeThrough();
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_FontName().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Italic().equals(feature)) {
			refreshFont();
		} else {
			if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				// When the set of parsed elements changes, listeners are rebuilt: all removed,
				// re-added only if the semantic element still resolves, and the label is refreshed
				// either way.
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
		// The superclass sees every notification, after the label updates above.
		super.handleNotificationEvent(event);
	}

	/**
	 * Enables and shows the Direct Edit Editor.
	 * 
	 * @param editPart
	 * @param initialChar
	 */
	public static void showDirectEdit(TextAwareLabelEditPart2 editPart, char initialChar) {
		// Static entry point to the private helper, used from the runnable in
		// performDirectEditRequest.
		editPart.showDirectEditWithChar(initialChar);
	}

}
