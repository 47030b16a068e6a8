/*
 * Shows a label whose text comes from a parser found through the ParserService and lets the user
 * edit that text in place with a TextDirectEditManager. No figure is built by createFigure, so a
 * WrapLabel has to be handed in through replaceFigure before refreshVisuals or refreshLabel read
 * getFigure. The parser and the direct edit manager are created on first use and then cached.
 * Notifications from the primary view restyle the figure: font, color, underline and
 * strike-through changes are each handled directly. Other notifications refresh the text when the
 * parser says they matter, and re-register the semantic listeners when a semantic parser reports
 * that its parsed elements changed.
 */
package com.obvelin.uml.activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.handles.NonResizableHandleKit;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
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
 * Visual for a Label whose text is provided by a parser and can be edited
 * directly.
 * 
 */
public class TextLabelEditPart extends CompartmentEditPart implements ITextAwareEditPart {

	public static final int LABEL_VISUAL_ID = 5024;

	public TextLabelEditPart(View view) {
		super(view);
	}

	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
		// The label can be selected and shows a move handle, but this policy understands no
		// request and yields no command, so dragging the label does nothing.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new NonResizableEditPolicy() {

			public List createSelectionHandles() {
				ArrayList list = new ArrayList();
				NonResizableHandleKit.addMoveHandle((GraphicalEditPart) getHost(), list);
				return list;
			}

			public Command getCommand(Request request) {
				return null;
			}

			public boolean understandsRequest(Request request) {
				return false;
			}
		});
	}

	// the figure is supplied later through replaceFigure
	public IFigure createFigure() {
		// Until replaceFigure runs, getFigure returns null, so methods that touch the figure, such
		// as refreshLabel, must not be called before then.
		return null;
	}

	/**
	 * Any figure that is not a WrapLabel is cast to Label, so another figure type fails with a
	 * ClassCastException; the three other figure helpers follow the same rule.
	 */
	public String getFigureText(IFigure ff) {
		if (ff instanceof WrapLabel)
			return ((WrapLabel) ff).getText();
		return ((Label) ff).getText();
	}

	public void setFigureText(IFigure f, String t) {
		if (f instanceof WrapLabel) {
			((WrapLabel) f).setText(t);
		} else
			((Label) f).setText(t);
	}

	public Image getFigureIcon(IFigure f) {
		if (f instanceof WrapLabel)
			return ((WrapLabel) f).getIcon();
		return ((Label) f).getIcon();
	}

	public void setFigureIcon(IFigure f, Image i) {
		if (f instanceof WrapLabel)
			((WrapLabel) f).setIcon(i);
		else
			((Label) f).setIcon(i);
	}

	/**
	 * Replaces the current figure with the given WrapLabel and refreshes it.
	 * 
	 * @param f
	 *            a WrapLabel figure
	 */
	public void replaceFigure(WrapLabel f) {
		// The old figure is unregistered before the swap and the new one registered after, so the
		// viewer's visual registry maps only the current figure to this part.
		unregisterVisuals();
		setFigure(f);
		// The figure's initial text is kept as the fallback that getLabelString returns when the
		// parser prints nothing.
		labelText = getFigureText(f);
		registerVisuals();
		// This overwrites the figure text with the parser's string and applies the view's font
		// style.
		refreshVisuals();
	}

	// labels have no model children
	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	// labels have no semantic children
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	/**
	 * Falls back to the notation view when no semantic element resolves, so the parser and
	 * EObjectAdapter are never given null.
	 */
	public EObject getResolvedElement() {
		EObject result = resolveSemanticElement();
		return result != null ? result : (View) getModel();
	}

	// ---------------------------------------------------------------------------
	// Label Behavior
	// ---------------------------------------------------------------------------

	public Image getLabelIcon() {
		return null;
	}

	private List semanticElements;

	private String labelText;

	public String getLabelString() {
		String s = null;
		if (getParser() != null) {
			s = getParser().getPrintString(new EObjectAdapter(getResolvedElement()),
					getParserOptions().intValue());
		}
		// For example, with no parser or a parser that prints "", the label keeps the text the
		// WrapLabel had when replaceFigure was called.
		return (s == null || s.length() == 0) ? labelText : s;
	}

	public void setLabelText(String s) {
		setFigureText(getFigure(), s);
		EditPolicy ep = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (ep instanceof LabelRefreshPolicy)
			((LabelRefreshPolicy) ep).refresh();
	}

	public String getEditText() {
		if (getParser() == null) {
			// Without a parser the editor opens on an empty string.
			return "";//$NON-NLS-1$
		}
		return getParser().getEditString(new EObjectAdapter(getResolvedElement()),
				getParserOptions().intValue());
	}

	public boolean hasParser() {
		return getParser() != null;
	}

	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {

			// Values that are not Strings are accepted, since a validator returning null means
			// valid.
			public String isValid(final Object value) {
				if (value instanceof String) {
					EObject element = getResolvedElement();
					final IParser parser = getParser();
					try {
						// The parser check runs inside runExclusive so it reads the model under
						// the editing domain's exclusive access.
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain()
								.runExclusive(new EditStatusRunnable(this, parser, element, value));
						// Only the EDITABLE code passes; any other status blocks the edit and
						// shows the parser's message.
						return valid.getCode() == ParserEditStatus.EDITABLE ? null : valid
								.getMessage();
					} catch (InterruptedException e) {
						// After an interrupted read the method falls through to null, so the value
						// is accepted.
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
		return getParser().getCompletionProcessor(new EObjectAdapter(getResolvedElement()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	/** parser, loaded lazily */
	private IParser parser;

	/**
	 * The result is cached only when non-null; if the service finds no parser, the lookup is
	 * repeated on every call.
	 */
	public IParser getParser() {
		if (parser == null) {
			// We need a special element type for the UML Label...
			String parserHint = ((View) getModel()).getType();
			// The hint is the view's type string, and the adapter answers IElementType queries
			// with the label element type so the service can choose a label parser; any other
			// adapter query goes to ParserHintAdapter.
			ParserHintAdapter hintAdapter = new ParserHintAdapter(getResolvedElement(), parserHint) {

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

	// ---------------------------------------------------------------------------
	// Direct Editing Behavior
	// ---------------------------------------------------------------------------

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	/** direct edit manager */
	private DirectEditManager directEditManager;

	public DirectEditManager getDirectEditManager() {
		if (directEditManager == null) {
			// Created on first use with a text cell editor sized and placed by the factory
			// locator; setDirectEditManager can swap in another manager.
			setDirectEditManager(new TextDirectEditManager(this, TextDirectEditManager
					.getTextCellEditorClass(this), CellEditorLocatorFactory
					.createLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager manager) {
		directEditManager = manager;
	}

	public void showDirectEditAt(Point location) {
		// This is an exact class check, so a subclass of TextDirectEditManager is not shown here
		// at all, unlike showDirectEditWithChar, which accepts subclasses and otherwise falls back
		// to showDirectEditor.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager()).show(location.getSWTPoint());
		}
	}

	private void showDirectEditWithChar(char key) {
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(key);
		} else {
			showDirectEditor();
		}
	}

	/**
	 * Shows the direct edit tool for the given request. An initial character
	 * in the request's extended data starts the editor with that character; a
	 * DirectEditRequest whose edit text equals the label text opens the editor
	 * at the request's location; otherwise the editor is shown as usual.
	 * 
	 * @param editRequest
	 *            the direct edit request
	 */
	public void performDirectEditRequest(Request editRequest) {

		final Request request = editRequest;
		try {
			// Everything runs under runExclusive so getEditText and getLabelString read a stable
			// model, and nothing opens unless the part is active and has a parser.
			getEditingDomain().runExclusive(new Runnable() {

				public void run() {
					if (isActive() && hasParser()) {
						// The typed-character case is checked first; only when no initial
						// character is present does the click location matter.
						if (request.getExtendedData().get(RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR) instanceof Character) {
							Character keyChar = (Character) request.getExtendedData().get(
									RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR);
							dispatchDirectEdit(TextLabelEditPart.this, keyChar.charValue());
						} else if (request instanceof DirectEditRequest
								&& getEditText().equals(getLabelString())) {
							DirectEditRequest directEditRequest = (DirectEditRequest) request;
							showDirectEditAt(directEditRequest.getLocation());
						} else {
							showDirectEditor();
						}
					}
				}
			});
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the direct edit tool of the given label, starting with the given
	 * character.
	 * 
	 * @param label the label to edit
	 * @param key the initial character
	 */
	public static void dispatchDirectEdit(final TextLabelEditPart label, final char key) {
		label.showDirectEditWithChar(key);
	}

	// ---------------------------------------------------------------------------
	// Refresh Visuals
	// ---------------------------------------------------------------------------

	public void refreshVisuals() {
		// The figure's text and icon are set first, then the font, font color, underline and
		// strike-through taken from the view's style.
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabel() {
		setFigureText(getFigure(), getLabelString());
		setFigureIcon(getFigure(), getLabelIcon());

		EditPolicy ep = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (ep instanceof LabelRefreshPolicy)
			((LabelRefreshPolicy) ep).refresh();
	}

	public void refreshUnderline() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		// Underline and strike-through apply only to a WrapLabel and only when the view has a
		// FontStyle; otherwise the figure is left unchanged.
		if (style != null && getFigure() instanceof WrapLabel)
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel)
			((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());
	}

	public void refreshFont() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			// The style bits are combined with OR: bold and italic gives SWT.BOLD | SWT.ITALIC,
			// and neither gives SWT.NORMAL.
			FontData fontData = new FontData(style.getFontName(), style.getFontHeight(),
					(style.isBold() ? SWT.BOLD : SWT.NORMAL) | (style.isItalic() ? SWT.ITALIC : 0));
			setFont(fontData);
		}
	}

	public void setFontColor(Color c) {
		getFigure().setForegroundColor(c);
	}

	// ---------------------------------------------------------------------------
	// Semantic Event Handling
	// ---------------------------------------------------------------------------

	public void addSemanticListeners() {

		// Each element the semantic parser reads gets its own filter key, "SemanticModel0",
		// "SemanticModel1" and so on, so a change to any of them reaches handleNotificationEvent.
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			// The list is kept so that removeSemanticListeners can remove exactly the same keys.
			semanticElements = ((ISemanticParser) getParser()).getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter(
						"SemanticModel" + i, this, (EObject) semanticElements.get(i)); //$NON-NLS-1$
			}
		} else {
			super.addSemanticListeners();
		}

	}

	public void removeSemanticListeners() {
		// With a non-semantic parser the list stays null and the super class owns both adding and
		// removing the listeners.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}

		} else {
			super.removeSemanticListeners();
		}
	}

	// ---------------------------------------------------------------------------
	// Edit Adapter Behavior
	// ---------------------------------------------------------------------------

	public AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AbstractGraphicalEditPart.AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					// The accessible name is whatever text the figure currently shows.
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	// ---------------------------------------------------------------------------
	// Notational Event Handling
	// ---------------------------------------------------------------------------

	private View getNotationView() {
		return getPrimaryView();
	}

	public void addNotationalListeners() {
		super.addNotationalListeners();
		// Listening on the primary view is what delivers the font-style changes handled in
		// handleNotificationEvent.
		addListenerFilter("PrimaryView", this, getPrimaryView()); //$NON-NLS-1$
	}

	public void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView"); //$NON-NLS-1$
	}

	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			// The new color value arrives as an Integer and is turned into an SWT Color by the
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
			// Any other notification changes the text only when the parser reports that it affects
			// the printed string.
			if (getParser() != null
					&& getParser().isAffectingEvent(event, getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {

				ISemanticParser modelParser = (ISemanticParser) getParser();
				// When the set of parsed elements changes, the old filters are dropped and new
				// ones added only if the semantic element still resolves, so the text is refreshed
				// even for an element that no longer resolves.
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
		// The super class always gets the event too, after the label's own handling.
		super.handleNotificationEvent(event);
	}
}
