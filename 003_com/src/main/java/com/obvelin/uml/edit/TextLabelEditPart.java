/*
 * Edit part for one text label of a diagram element. It builds a WrapLabel figure, fills its text
 * and icon through a lazily found parser, and keeps the figure in step with notation font styles
 * and model changes. The parser is the hub: display text, edit text, completion, validation
 * through ParserEditValidator and semantic listener setup all go through it, and labelText is the
 * fallback when it yields nothing. Direct editing runs inside an exclusive read of the editing
 * domain and opens a TextDirectEditManager at a position, seeded with a typed character, or
 * plainly. Notifications dispatch by feature to the matching refresh step before passing on to the
 * superclass.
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

public class TextLabelEditPart extends CompartmentEditPart implements
		ITextAwareEditPart {

	/**
	 * Matches the numeric suffix of ClassDiagramElementTypes.PROPERTY_3028, the element type
	 * getParser reports to the parser service.
	 */
	public static final int VISUAL_ID = 3028;

	/**
	 * Created on first use by getDirectEditManager; setDirectEditManager can replace it.
	 */
	private DirectEditManager directEditManager;

	/**
	 * A non-null result is cached by getParser; a null result leads to a fresh lookup on the next
	 * call.
	 */
	private IParser parser;

	/**
	 * Elements an ISemanticParser reported in addSemanticListeners; their indexes form the
	 * listener keys that removeSemanticListeners takes down.
	 */
	private List semanticElements;

	/**
	 * Text the figure held when it was created or replaced; getDisplayText shows it when the
	 * parser gives null or an empty string.
	 */
	private String labelText;

	public TextLabelEditPart(View v) {
		super(v);
	}

	public DragTracker getDragTracker(Request prop) {
		// A selection request made with mouse button 3 gets no drag tracker; every other request
		// gets a DragEditPartsTrackerEx.
		if ((prop instanceof SelectionRequest)
				&& (((SelectionRequest) prop).getLastButtonPressed() == 3)) {
			return null;
		}
		return new DragEditPartsTrackerEx(this);
	}

	@Override
	public void createDefaultEditPolicies() {
	    // The superclass policies go in first, so the roles installed below replace any it
	    // registered under the same names.
	    super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new UmlEditHelper());
		// setLabelText and refreshLabel look this policy up by the exact key "PrimaryDrag Policy",
		// so renaming the key here stops their feedback refresh.
		installEditPolicy("PrimaryDrag Policy", new PrimaryDragEditPolicy());
		installEditPolicy("ComponentEditPolicy", new ListItemComponentEditPolicy());
		installEditPolicy("DirectEditPolicy",
				new LabelDirectEditPolicy());
	}

	/**
	 * Returns the label figure's text based on the type of label
	 */
	public String getFigureText(IFigure figure) {
		// Figures must be a WrapLabel or a Label; any other figure fails the cast in these four
		// accessors.
		if (figure instanceof WrapLabel)
			return ((WrapLabel) figure).getText();
		return ((Label) figure).getText();
	}

	/**
	 * Sets label figure's text based on the type of label
	 */
	public void setFigureText(IFigure figure, String text) {
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setText(text);
		else {
			((Label) figure).setText(text);
		}
	}

	/**
	 * Returns the label figure's icon based on the type of label
	 */
	public Image getFigureIcon(IFigure figure) {
		if (figure instanceof WrapLabel)
			return ((WrapLabel) figure).getIcon();
		return ((Label) figure).getIcon();
	}

	/**
	 * Sets label figure's icon based on the type of label
	 */
	public void setFigureIcon(IFigure figure, Image image) {
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setIcon(image);
		else {
			((Label) figure).setIcon(image);
		}
	}

	public void replaceFigure(IFigure newFigure) {
		// The old figure is unregistered before the swap and the new one registered after it, so
		// the viewer's visual registry maps only the current figure to this part.
		unregisterVisuals();
		setFigure(newFigure);
		// labelText is read from the new figure before refreshVisuals overwrites its text with
		// getDisplayText.
		labelText = getFigureText(newFigure);
		registerVisuals();
		refreshVisuals();
	}

	@Override
	public List getModelChildren() {
		// A label has no child edit parts.
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	public EObject getResolvedElement() {
		EObject element = resolveSemanticElement();
		// When no semantic element resolves, the notation View itself is used, so parser, icon and
		// completion calls still get an element.
		return element != null ? element : (View) this.getModel();
	}

	public Image getElementIcon() {
		EObject element = getResolvedElement();
		if (element == null) {
			return null;
		}
		return ClassDiagramElementTypes.getImage(element);
	}

	public String getDisplayText() {
		String displayText = null;

		if (this.getParser() != null) {
			displayText = this.getParser().getPrintString(
					new EObjectAdapter(this.getResolvedElement()),
					this.getParserOptions().intValue());
		}
		// Example: a parser print string of null or "" shows labelText; with no parser at all
		// labelText is shown too.
		if (displayText == null || displayText.length() == 0) {
			displayText = labelText;
		}
		return displayText;
	}

	public void setLabelText(String text) {
		setFigureText(getFigure(), text);


		EditPolicy editPolicy = this
				.getEditPolicy("PrimaryDrag Policy");

		// Only a PrimaryDragEditPolicy has its feedback refreshed; another policy under that key
		// is left alone.
		if (editPolicy instanceof PrimaryDragEditPolicy) {
			PrimaryDragEditPolicy dragFigureRefreshPolicy = (PrimaryDragEditPolicy) editPolicy;
			dragFigureRefreshPolicy.refreshFeedback();
		}

	}

	public String getEditText() {
		// Without a parser the editor starts from an empty string.
		if (this.getParser() == null) {
			return "";
		} else {
			return this.getParser().getEditString(
					new EObjectAdapter(this.getResolvedElement()),
					this.getParserOptions().intValue());
		}
	}

	public boolean hasParser() {
		if (this.getParser() != null) {
			return true;
		} else {
			return false;
		}
	}

	public ICellEditorValidator getEditTextValidator() {
		// A new validator bound to this part is made on each call.
		return new ParserEditValidator(this);
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		} else {
			return getParser().getCompletionProcessor(
					new EObjectAdapter(this.getResolvedElement()));
		}
	}

	public ParserOptions getParserOptions() {
		// Options are always NONE; every parser call in this class passes its int value.
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		if (parser == null) {
			// The view's type string is the parser hint; together with the element type override
			// below it selects the parser from ParserService.
			String parserHint = ((View) this.getModel()).getType();
			final EObject element = getResolvedElement();

			ParserHintAdapter parserAdapter = new ParserHintAdapter(element,
					parserHint) {
				public Object getAdapter(Class adapter) {
					// Only an IElementType request is answered differently, with PROPERTY_3028;
					// all other adapter requests go to ParserHintAdapter.
					if (IElementType.class.equals(adapter)) {
						return ClassDiagramElementTypes.PROPERTY_3028;
					}
					return super.getAdapter(adapter);
				}
			};
			parser = ParserService.getInstance().getParser(parserAdapter);
		}
		return parser;
	}

	public DirectEditManager getDirectEditManager() {
		if (null == directEditManager) {
			// Built lazily with the text cell editor class chosen for this part and a locator from
			// CellEditorLocatorFactory.
			setDirectEditManager(new TextDirectEditManager(
					this,
					TextDirectEditManager
							.getTextCellEditorClass(this),
					CellEditorLocatorFactory.getTextCellEditorLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager director) {
		directEditManager = director;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	/**
	 * For any other manager class, subclasses included, nothing is opened.
	 */
	public void showDirectEditAt(Point location) {
		// only a plain TextDirectEditManager can be opened at a location
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager())
					.show(location.getSWTPoint());
		}
	}

	private void showDirectEditWithChar(char characterToShow) {
		// Uses instanceof, unlike showDirectEditAt, so subclasses also receive the character;
		// other managers open without it.
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager())
					.show(characterToShow);
		} else {
			showDirectEditor();
		}
	}

	public void performDirectEditRequest(final Request request) {
		try {
			// The checks and the editor opening run under runExclusive on the editing domain; an
			// interrupt only prints the stack trace and no editor opens.
			getEditingDomain().runExclusive(new Runnable() {
				public void run() {
					// Inactive parts and parts without a parser ignore the request.
					if (isActive() && hasParser()) {
						// A Character under the initial-char key takes precedence: the editor
						// opens seeded with it, whatever the request type.
						if (request.getExtendedData().get(
								"directedit_extendeddata_initial_char") instanceof Character) {
							// is directEdit by character request?
							Character initialChar = (Character) request
									.getExtendedData()
									.get(
											"directedit_extendeddata_initial_char");
							forwardDirectEditChar(TextLabelEditPart.this,
									initialChar.charValue());
						}
						else if (request instanceof DirectEditRequest
								&& getEditText().equals(getDisplayText())) {
							// Reached only for a DirectEditRequest whose edit string equals the
							// display string; if they differ, e.g. edit "x : int" and display "x",
							// the plain editor opens instead.
							DirectEditRequest editRequest = (DirectEditRequest) request;
							showDirectEditAt(editRequest.getLocation());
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

	@Override
	public void refreshVisuals() {
		// Superclass refresh first, then text and icon, font, color, underline and strike-through
		// from the notation styles.
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabel() {
		setFigureText(getFigure(), getDisplayText());

		setFigureIcon(getFigure(), getElementIcon());

		EditPolicy editPolicy = this
				.getEditPolicy("PrimaryDrag Policy");

		if (editPolicy instanceof PrimaryDragEditPolicy) {
			PrimaryDragEditPolicy dragFigureRefreshPolicy = (PrimaryDragEditPolicy) editPolicy;
			dragFigureRefreshPolicy.refreshFeedback();
		}
	}

	public void refreshUnderline() {
		// Underline and strike-through apply only to WrapLabel figures, and only when the view
		// carries a FontStyle.
		FontStyle style = (FontStyle) getNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel)
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel)
			((WrapLabel) getFigure()).setTextStrikeThrough(style
					.isStrikeThrough());
	}

	public void refreshFont() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			// Example: bold and italic both set give SWT.BOLD | SWT.ITALIC; neither set gives
			// SWT.NORMAL, which is 0. Without a FontStyle the font is left unchanged.
			FontData fontData = new FontData(style.getFontName(), style
					.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL)
					| (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			setFont(fontData);
		}
	}

	public void setFontColor(Color color) {
		// Only the figure's foreground changes; handleNotificationEvent calls this when the font
		// color feature changes.
		getFigure().setForegroundColor(color);
	}

	@Override
	public void addSemanticListeners() {
		// With an ISemanticParser, one listener filter is added per parsed element under keys
		// SemanticModel0, SemanticModel1 and so on; otherwise the superclass adds its default
		// semantic listeners.
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser())
					.getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this,
						(EObject) semanticElements.get(i));
			}
		} else {
			super.addSemanticListeners();
		}
	}

	@Override
	public void removeSemanticListeners() {
		// Keys are rebuilt from the list stored by the last addSemanticListeners, so the same
		// count is removed; with no stored list the superclass listeners are removed.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i);
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	public AccessibleEditPart getAccessibleEditPart() {
		// Created once; its accessible name is the figure's current text at query time.
		if (accessibleEP == null) {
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
		// The filter on the primary view is keyed "PrimaryView", and removeNotationalListeners
		// takes it down by the same key.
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
			// The new font color arrives as an Integer and is turned into an SWT Color through
			// DiagramColorRegistry.
			Integer c = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(c));
		} else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(
				feature)) {
			refreshUnderline();
		} else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough()
				.equals(feature)) {
			refreshStrikeThrough();
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(
				feature)
				|| NotationPackage.eINSTANCE.getFontStyle_FontName().equals(
						feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Bold()
						.equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Italic().equals(
						feature)) {
			// A change to height, name, bold or italic rebuilds the whole font.
			refreshFont();
		} else {
			// For any other feature, the label is refreshed when the parser reports the event as
			// affecting it.
			if (getParser() != null
					&& getParser().isAffectingEvent(event,
							getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				// When the parsed elements may have changed, the listeners are rebuilt, re-added
				// only while the semantic element still resolves, and the label is refreshed.
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}

		}
		// Every event, whichever branch ran, is passed on to the superclass.
		super.handleNotificationEvent(event);
	}

	/**
	 * Override in concrete instances to provide a different figure for the label
	 */
	public IFigure createFigure() {
		IFigure label = createWrapLabel();
		// labelText takes the new WrapLabel's initial text, the fallback for getDisplayText.
		labelText = getFigureText(label);
		return label;
	}

	public IFigure createWrapLabel() {
		return new WrapLabel();
	}

	public static void forwardDirectEditChar(TextLabelEditPart editPart,
			char initialChar) {
		// Static entry point that lets callers open the editor seeded with a character through the
		// private showDirectEditWithChar.
		editPart.showDirectEditWithChar(initialChar);
	}
}
