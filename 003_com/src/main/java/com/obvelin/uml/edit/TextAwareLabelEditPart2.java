/*
 * Drives a diagram label that shows and edits a model element's text through a GMF parser. The
 * parser is looked up once from the view's type hint. It then supplies the display text, the edit
 * text, completion and the elements to listen to. When it yields nothing, the text the figure held
 * at creation or replacement is shown instead. Font style notifications refresh only the attribute
 * that changed, while other events refresh the label when the parser reports them as relevant.
 * Direct editing runs under exclusive access to the editing domain and opens a text cell editor
 * whose manager is created lazily.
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

/**
 * Label part with no child parts; its figure is a WrapLabel by default, but the figure helpers
 * below also accept a plain draw2d Label.
 */
public class TextAwareLabelEditPart2 extends CompartmentEditPart
		implements ITextAwareEditPart {

	public static final int VISUAL_ID = 3009;

	/**
	 * Created on the first call to getDirectEditManager, unless one was injected through
	 * setDirectEditManager before that.
	 */
	private DirectEditManager directEditManager;

	/**
	 * Resolved on the first getParser call and reused afterwards; while the parser service finds
	 * none it stays null, and the lookup is repeated on every call.
	 */
	private IParser parser;

	/**
	 * Elements the semantic parser reported when listeners were added; its size decides how many
	 * SemanticModel filters removeSemanticListeners takes off, so both methods must build the keys
	 * the same way.
	 */
	private List semanticElements;

	/**
	 * Fallback text read from the figure when it is created or replaced, shown whenever the parser
	 * is missing or prints nothing.
	 */
	private String cachedText;

	public TextAwareLabelEditPart2(View view) {
		super(view);
	}

	/**
	 * A selection request made with mouse button 3 gets no tracker, so that press starts no drag;
	 * every other request, including non-selection ones, gets a drag tracker for this part.
	 */
	public DragTracker getDragTracker(Request request) {
		if (request instanceof SelectionRequest) {
			SelectionRequest sreq = (SelectionRequest) request;
			if (sreq.getLastButtonPressed() == 3) {
				return null;
			}
		}
		return new DragEditPartsTrackerEx(this);
	}

	/**
	 * Installs four policies under string keys; setLabelText and refreshLabel look up the
	 * "PrimaryDrag Policy" key again to refresh feedback, so renaming it here makes them skip that
	 * refresh.
	 */
	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy",
				new SemanticEditPolicy());
		installEditPolicy("PrimaryDrag Policy",
				new PrimaryDragEditPolicy());
		installEditPolicy("ComponentEditPolicy",
				new ListItemComponentEditPolicy());
		installEditPolicy("DirectEditPolicy",
				new LabelDirectEditPolicy());
	}

	/**
	 * Any figure that is not a WrapLabel is cast to Label, so another figure type fails with a
	 * ClassCastException; the same rule holds for the three helpers below.
	 */
	public String getFigureText(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		} else {
			return ((Label) figure).getText();
		}
	}

	public void setFigureText(IFigure figure, String text) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setText(text);
		} else {
			((Label) figure).setText(text);
		}
	}

	public Image getFigureIcon(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getIcon();
		} else {
			return ((Label) figure).getIcon();
		}
	}

	public void setFigureIcon(IFigure figure, Image icon) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(icon);
		} else {
			((Label) figure).setIcon(icon);
		}
	}

	/**
	 * The new figure's text is captured as the fallback before refreshVisuals runs, so a parser
	 * that prints nothing leaves the text the new figure came with.
	 */
	public void replaceFigure(IFigure newFigure) {
		// unregister OLD figure first
		unregisterVisuals();
		// set new figure
		setFigure(newFigure);
		// register NEW figure then
		cachedText = getFigureText(newFigure);
		registerVisuals();
		refreshVisuals();
	}

	/**
	 * An empty list means GEF creates no child edit parts under this label.
	 */
	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String hint) {
		return null;
	}

	/**
	 * Returns the editpart's semantic element, or its notation view if it has
	 * no semantic element.
	 */
	public EObject getResolvedElement() {
		EObject element = resolveSemanticElement();
		return element != null ? element : (View) getModel();
	}

	/**
	 * No icon is supplied, so refreshLabel sets the figure's icon to null on every refresh.
	 */
	public Image getLabelIcon() {
		return null;
	}

	/**
	 * Asks the parser for the print string of the resolved element using the options from
	 * getParserOptions. A null or zero-length result falls back to cachedText, so a parser that
	 * prints "" leaves the text the figure was created with.
	 */
	public String getDisplayText() {
		String displayText = null;

		if (getParser() != null) {
			displayText = getParser().getPrintString(
					new EObjectAdapter(getResolvedElement()),
					getParserOptions().intValue());
		}

		// if the parser returned no text, use the cached text instead
		if (displayText == null || displayText.length() == 0) {
			displayText = cachedText;
		}

		return displayText;
	}

	/**
	 * Writes the text into the figure only, without changing the model, then redraws the selection
	 * feedback for the new text.
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		EditPolicy edpol = getEditPolicy("PrimaryDrag Policy");
		if (edpol instanceof PrimaryDragEditPolicy) {
			((PrimaryDragEditPolicy) edpol).refreshFeedback();
		}
	}

	/**
	 * With a parser, the edit string may differ from the display text, and
	 * performDirectEditRequest compares the two.
	 */
	public String getEditText() {
		if (getParser() == null) {
			return "";//$NON-NLS-1$
		}
		return getParser().getEditString(
				new EObjectAdapter(getResolvedElement()),
				getParserOptions().intValue());
	}

	public boolean hasParser() {
		if (getParser() != null)
			return true;
		return false;
	}

	/**
	 * Builds a fresh validator bound to this part on each call, so each check reads the part's
	 * current parser and element.
	 */
	public ICellEditorValidator getEditTextValidator() {
		return new TextEditValidationHost(this);
	}

	/**
	 * Content assist is offered only when a parser exists; null gives the cell editor no
	 * completion.
	 */
	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
				new EObjectAdapter(getResolvedElement()));
	}

	/**
	 * Every parser call in this class passes this value as an int, so overriding it changes
	 * printing, editing and event filtering together.
	 */
	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	/**
	 * The adapter carries the resolved element and the view's type string as the hint, and it
	 * answers IElementType requests with PRIMITIVE_TYPE_3009, so the parser service chooses a
	 * parser for that element type and hint.
	 */
	public IParser getParser() {
		if (parser == null) {
			String hint = ((View) getModel()).getType();
			ParserHintAdapter adapter = new ParserHintAdapter(
					getResolvedElement(), hint) {

				@Override
				public Object getAdapter(@SuppressWarnings("rawtypes") Class adapterType) {
					if (IElementType.class.equals(adapterType)) {
						return ClassDiagramElementTypes.PRIMITIVE_TYPE_3009;
					}
					return super.getAdapter(adapterType);
				}

			};
			parser = ParserService.getInstance().getParser(adapter);
		}
		return parser;
	}

	/**
	 * Builds a TextDirectEditManager with the cell editor class and the locator chosen for this
	 * part.
	 */
	public DirectEditManager getDirectEditManager() {
		if (directEditManager == null) {
			setDirectEditManager(new TextDirectEditManager(this,
					TextDirectEditManager.getTextCellEditorClass(this),
					DirectEditLocator.getTextCellEditorLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager directEditManager) {
		this.directEditManager = directEditManager;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	/**
	 * Acts only when the manager's class is exactly TextDirectEditManager; a subclass or any other
	 * manager makes this a no-op, unlike showDirectEditorWithChar, which accepts subclasses.
	 */
	public void showDirectEditorAt(Point aLocationOnScreen) {
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager())
					.show(aLocationOnScreen.getSWTPoint());
		}
	}

	/**
	 * A TextDirectEditManager opens with the typed key already in the editor; any other manager
	 * opens normally and the key is dropped.
	 */
	private void showDirectEditorWithChar(char typedKey) {

		if (getDirectEditManager() instanceof TextDirectEditManager)
			((TextDirectEditManager) getDirectEditManager()).show(typedKey);
		else
			showDirectEditor();
	}

	/**
	 * Chooses one of three ways to open the editor while holding exclusive access to the editing
	 * domain, and does nothing if the part is inactive or has no parser.
	 */
	public void performDirectEditRequest(@SuppressWarnings("rawtypes") Request editRequest) {

		try {
			getEditingDomain().runExclusive(new Runnable() {
				public void run() {
					if (!isActive() || !hasParser()) {
						return;
					}
					// A typed character stored in the request's extended data takes precedence, so
					// the editor opens seeded with that key.
					if (editRequest.getExtendedData().get(
							"directedit_extendeddata_initial_char") instanceof Character) {
						Character initialChar = (Character) editRequest
								.getExtendedData()
								.get("directedit_extendeddata_initial_char");
						startDirectEditWithChar(TextAwareLabelEditPart2.this,
								initialChar.charValue());
					} else if ((editRequest instanceof DirectEditRequest)
							&& getEditText().equals(getDisplayText())) {
						// The editor opens at the click location only when the edit text equals
						// the display text; when they differ, it opens through showDirectEditor
						// instead.
						DirectEditRequest req = (DirectEditRequest) editRequest;
						showDirectEditorAt(req.getLocation());
					} else
						showDirectEditor();
				}
			});
		} catch (InterruptedException e) {
			// If the wait for exclusive access is interrupted, the stack trace is printed and no
			// editor opens.
			e.printStackTrace();
		}
	}

	/**
	 * Static entry point that reaches the private showDirectEditorWithChar on the given part.
	 */
	public static void startDirectEditWithChar(
			TextAwareLabelEditPart2 textEditPart, char initialChar) {
		textEditPart.showDirectEditorWithChar(initialChar);
	}

	/**
	 * Text and icon are refreshed before the font style steps, and each style step reads the
	 * primary view's FontStyle again.
	 */
	public void refreshVisuals() {
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabel() {
		setFigureText(getFigure(), getDisplayText());
		setFigureIcon(getFigure(), getLabelIcon());
		EditPolicy edpol = getEditPolicy("PrimaryDrag Policy");
		if (edpol instanceof PrimaryDragEditPolicy) {
			((PrimaryDragEditPolicy) edpol).refreshFeedback();
		}
	}

	/**
	 * Underline, like strike-through below, is applied only when the view has a FontStyle and the
	 * figure is a WrapLabel; a plain Label keeps its look.
	 */
	public void refreshUnderline() {
		FontStyle style = (FontStyle) getPrimaryNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getPrimaryNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style
					.isStrikeThrough());
		}
	}

	/**
	 * Builds the SWT style bits from the flags: bold plus italic gives SWT.BOLD | SWT.ITALIC, and
	 * neither gives SWT.NORMAL. Without a FontStyle the current font is left unchanged.
	 */
	public void refreshFont() {
		FontStyle style = (FontStyle) getPrimaryNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			FontData fontData = new FontData(style.getFontName(),
					style.getFontHeight(), (style.isBold() ? SWT.BOLD
							: SWT.NORMAL)
							| (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			setFont(fontData);
		}
	}

	public void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	/**
	 * A semantic parser names the elements its text depends on, and each one gets its own listener
	 * filter keyed SemanticModel0, SemanticModel1 and so on; any other parser uses the superclass
	 * listeners.
	 */
	public void addSemanticListeners() {
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser())
					.getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, //$NON-NLS-1$
						(EObject) semanticElements.get(i));
			}
		} else {
			super.addSemanticListeners();
		}
	}

	/**
	 * Removes as many keyed filters as the stored list holds; if no list was ever stored, it falls
	 * back to the superclass removal.
	 */
	public void removeSemanticListeners() {
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	/**
	 * Created once; the accessible name is whatever text the figure currently shows.
	 */
	public AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getPrimaryNotationView() {
		return (View) getPrimaryView();
	}

	/**
	 * Also listens to the primary view, whose FontStyle the refresh methods read; the matching
	 * removal uses the same "PrimaryView" key.
	 */
	public void addNotationalListeners() {
		super.addNotationalListeners();
		addListenerFilter("PrimaryView", this, getPrimaryView()); //$NON-NLS-1$
	}

	public void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView"); //$NON-NLS-1$
	}

	/**
	 * Font style features are checked first, one per branch: colour, underline, strike-through, or
	 * any of height, name, bold and italic, which all rebuild the font. Every other event goes to
	 * the parser checks.
	 */
	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {

			// The new value is the colour as an Integer, which the registry turns into an SWT
			// Color.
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
			refreshFont();
		}

		else {
			// Refreshes the label only when the parser reports that the event changes its text
			// under the current options.
			if (this.getParser() != null
					&& this.getParser().isAffectingEvent(event,
							this.getParserOptions().intValue())) {
				this.refreshLabel();
			}
			if (this.getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) this
						.getParser();
				// When the set of parsed elements changes, the listeners are rebuilt to follow
				// them; they are re-added only while the semantic element still resolves, and the
				// label is refreshed either way.
				if (modelParser.areSemanticElementsAffected(null, event)) {
					this.removeSemanticListeners();
					if (this.resolveSemanticElement() != null)
						this.addSemanticListeners();
					this.refreshLabel();
				}
			}
		}
		// Every event is also passed to the superclass, whichever branch handled it.
		super.handleNotificationEvent(event);
	}

	/**
	 * Creates the label figure and caches its initial text.
	 */
	public IFigure createFigure() {
		IFigure figure = createWrapLabel();
		cachedText = getFigureText(figure);
		return figure;
	}

	/**
	 * Factory used by createFigure; an override must return a WrapLabel or a Label, since the
	 * figure helpers cast to those types.
	 */
	public IFigure createWrapLabel() {
		return new WrapLabel();
	}

}
