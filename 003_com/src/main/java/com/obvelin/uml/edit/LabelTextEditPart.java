/*
 * Shows a text label on a diagram and lets the user edit it in place. The label text comes from a
 * parser. The parser is found lazily through the parser service, using the view's type and the
 * resolved element. If there is no parser, or the parser prints nothing, the label falls back to
 * the text cached when the figure was created or replaced. Font-style changes on the notation view
 * update the font, colour, underline and strike-through, while other events refresh the label and
 * re-register listeners on the elements the parser reads. Direct editing runs under the editing
 * domain's exclusive access and opens a lazily built text edit manager, optionally seeded with a
 * typed character or placed at the click location.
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

/**
 * Edit part for a directly editable text label.
 */
public class LabelTextEditPart extends CompartmentEditPart implements
		ITextAwareEditPart {

	/** visual id of this label **/
	public static final int VISUAL_ID = 3008;

	/** lazily created manager for direct editing **/
	private DirectEditManager directEditManager;

	/** lazily resolved parser for the label text **/
	private IParser parser;

	/** cache of semantic elements being listened to **/
	private List semanticElements;

	/** label text cache used to restore label **/
	private String labelText;

	public LabelTextEditPart(View view) {
		super(view);
	}

	/**
	 * @see org.eclipse.gef.GraphicalEditPart#getDragTracker(org.eclipse.gef.Request)
	 */
	public DragTracker getDragTracker(Request request) {
		// A selection request made with mouse button 3 gets no drag tracker at all; every other
		// request is given the extended drag tracker for this part.
		if (request instanceof SelectionRequest
				&& (((SelectionRequest) request).getLastButtonPressed() == 3))
			return null;
		return new DragEditPartsTrackerEx(this);
	}

	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new SemanticEditPolicy());//$NON-NLS-N$
		// setLabelText and refreshLabel look this key up again to refresh feedback, so renaming it
		// here must be matched there.
		installEditPolicy("PrimaryDrag Policy", new PrimaryDragEditPolicy());//$NON-NLS-N$
		installEditPolicy("ComponentEditPolicy",new ListItemComponentEditPolicy());//$NON-NLS-N$
		installEditPolicy("DirectEditPolicy",new LabelDirectEditPolicy());//$NON-NLS-N$
	}

	/**
	 * Gets the associated text label for this edit part.
	 * 
	 * @return the associated label.
	 */
	public String getFigureText(IFigure figure) {
		// Any figure that is not a WrapLabel is cast to a draw2d Label, so a figure of another
		// type throws ClassCastException; the same holds for the three accessors below.
		if (figure instanceof WrapLabel)
			return ((WrapLabel) figure).getText();
		return ((Label) figure).getText();
	}

	/**
	 * Sets the text in the label figure associated with this edit part.
	 * 
	 * @param text
	 *            the text value for the label.
	 */
	public void setFigureText(IFigure figure, String text) {
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setText(text);
		else
			((Label) figure).setText(text);
	}

	/**
	 * Gets the icon visible to the left of the text displayed by this edit part
	 * 
	 * @param figure
	 */
	public Image getFigureIcon(IFigure figure) {
		if (figure instanceof WrapLabel)
			return ((WrapLabel) figure).getIcon();
		return ((Label) figure).getIcon();
	}

	/**
	 * Sets the icon visible to the left of the text displayed by this edit part
	 * 
	 * @param icon
	 * @param figure
	 */
	public void setFigureIcon(IFigure figure, Image icon) {
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setIcon(icon);
		else
			((Label) figure).setIcon(icon);
	}

	/**
	 * Replaces the label figure and refreshes its visuals.
	 */
	public void replaceFigure(IFigure newFigure) {
		// Visuals are unregistered before the swap and registered again after it, so registration
		// is made for the new figure. The new figure's text becomes the fallback used by
		// getPrintText, and refreshVisuals then rewrites the text, icon and styles.
		unregisterVisuals();
		setFigure(newFigure);
		labelText = getFigureText(newFigure);
		registerVisuals();
		refreshVisuals();
	}

	/**
	 * Label edit parts do not have visible children
	 */
	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Label edit parts do not have any shape type visual children
	 */
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	/**
	 * get the EModelElement for semantic validation purposes
	 * 
	 * @return the resolved semantic element or it's View if
	 *         <code>resolveSemanticElement()</code> returns
	 *         <code>null</code>
	 */
	public EObject getResolvedElement() {
		// Falls back to the notation view, so the parser and validation calls below receive the
		// view instead of null when no semantic element resolves.
		EObject result = resolveSemanticElement();
		return (result == null) ? (View) getModel() : result;
	}

	/**
	 * Return Object representing the label icon
	 */
	public Image getLabelIcon() {
		return null;
	}

	/**
	 * Return String representing the label text
	 * used when regenerating label from the semantic element
	 * 
	 */
	public String getPrintText(){
		// If no parser is found, or the parser prints null or an empty string, the cached
		// labelText is returned instead. For example, a parser printing "" leaves the label
		// showing the text captured in createFigure or replaceFigure rather than blanking it.
		String resolvedValue = null;
		if(getParser() != null)
			resolvedValue = getParser().getPrintString(new EObjectAdapter(getResolvedElement()),
																		getParserOptions().intValue());
		return ((resolvedValue == null) || resolvedValue.length() == 0) ? labelText : resolvedValue;		

	}

	/**
	 * set the label text of the it's figure
	 */
	public void setLabelText(String text) {
		// Changes only the figure, not the model or labelText, then refreshes the primary drag
		// policy's feedback if that policy is installed.
		setFigureText(getFigure(), text);
		EditPolicy pol = getEditPolicy("PrimaryDrag Policy");
		if (pol instanceof PrimaryDragEditPolicy)
			((PrimaryDragEditPolicy) pol).refreshFeedback();
	}

	public String getEditText() {
		// Without a parser the editor starts from an empty string rather than from the shown label
		// text.
		if (getParser() == null)
			return "";
		return getParser().getEditString(new EObjectAdapter(getResolvedElement()),
																		getParserOptions().intValue());
	}

	public boolean hasParser() {
		if (getParser() != null)
			return true;
		return false;
	}
	
	public ICellEditorValidator getEditTextValidator() {
		// A new validator is built on each call; it resolves the element and parser when it
		// validates, not when it is created.
		return new ICellEditorValidator() {
			public String isValid(final Object value) {
				if (value instanceof String) {
					final EObject element = getResolvedElement();
					final IParser parser = getParser();
					try {
						// Validation runs exclusively in the editing domain. An EDITABLE code means
						// valid, reported as null. Non-String values and an interrupt also return
						// null.
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain().runExclusive(new ParserValidationTask(this, parser, element, value));
						return valid.getCode() == IParserEditStatus.EDITABLE ? null : valid.getMessage();
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				return null;
			}
		};
	}
	
	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null)
			return null;
		return getParser().getCompletionProcessor(new EObjectAdapter(getResolvedElement()));
	}
	
	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}


	public IParser getParser() {
		// Only a non-null parser is cached, so the lookup repeats on every call while the service
		// finds none.
		if (parser == null) {
			String parserHint = ((View) getModel()).getType();
			ParserHintAdapter parserElement = new ParserHintAdapter(
				getResolvedElement(), parserHint) {
				@Override
				public Object getAdapter(Class key) {
					// The anonymous adapter answers IElementType queries with the fixed element
					// type constant and defers every other key to ParserHintAdapter.
					if (IElementType.class.equals(key)) {
						return ClassDiagramElementTypes.DATA_TYPE_3008; 
					}
					return super.getAdapter(key);
				}
			};
			parser = ParserService.getInstance().getParser(parserElement);
		}
		return parser;
	}

	/**
	 * @return the manager
	 */
	public DirectEditManager getDirectEditManager() {
		// Built on first use with the cell editor class chosen for this part and a locator from
		// DirectEditLocator. A manager set earlier through setDirectEditManager is used instead.
		if (directEditManager == null)
			setDirectEditManager(new TextDirectEditManager(
					this,
					TextDirectEditManager
							.getTextCellEditorClass(this),
					DirectEditLocator
							.createLocator(this)));
		return directEditManager;
	}

	/**
	 * @param manager
	 *            the manager to set
	 */
	public void setDirectEditManager(DirectEditManager manager) {
		this.directEditManager = manager;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	public void showDirectEditAt(Point location) {
		// This is an exact class comparison, so a subclass of TextDirectEditManager, or any other
		// manager, opens nothing here.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class)
		((TextDirectEditManager) getDirectEditManager()).show(location.getSWTPoint());
	}

	
	private void showDirectEditWithChar(char initialChar) {
		// Unlike showDirectEditAt, a subclass of TextDirectEditManager qualifies here; any other
		// manager opens without the initial character.
		if (getDirectEditManager() instanceof TextDirectEditManager )
			((TextDirectEditManager) getDirectEditManager()).show(initialChar);
		else
			showDirectEditor();
	}
	
	public void performDirectEditRequest(final Request editRequest) {
		try {
			// The decision runs under the editing domain's exclusive access because it reads the
			// model through the parser. An interrupt while waiting skips opening the editor and
			// only prints the stack trace.
			getEditingDomain().runExclusive(new Runnable() {

				public void run() {
					if (isActive() && hasParser()) {
						// A Character stored under the initial-char key wins and opens the editor
						// seeded with it. Otherwise a DirectEditRequest opens at its location only
						// when the edit text equals the displayed text, for example "x" and "x".
						// Any other case opens the editor at its default place, and inactive parts
						// or parts without a parser do nothing.
						if (editRequest.getExtendedData().get("directedit_extendeddata_initial_char") instanceof Character){
							Character initialChar = (Character)editRequest.getExtendedData().get("directedit_extendeddata_initial_char");
							startDirectEditWithChar(LabelTextEditPart.this, initialChar.charValue());
						}
						else if (editRequest instanceof DirectEditRequest
								&& getEditText().equals(getPrintText())) {
							DirectEditRequest req = (DirectEditRequest) editRequest;
							showDirectEditAt(req.getLocation());
						} else
							showDirectEditor();
					}
				}
			});
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
	 */
	@Override
	public void refreshVisuals() {
		// Text and icon are set first, then the font, colour, underline and strike-through are
		// taken from the notation style.
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabel() {
		// Because getLabelIcon returns null here, any icon on the figure is cleared.
		setFigureText(getFigure(), getPrintText());
		setFigureIcon(getFigure(), getLabelIcon());
		EditPolicy pol = getEditPolicy("PrimaryDrag Policy");
		if (pol instanceof PrimaryDragEditPolicy)
			((PrimaryDragEditPolicy) pol).refreshFeedback();
	}

	public void refreshUnderline(){
		FontStyle style = (FontStyle)getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		// Underline and strike-through apply only to WrapLabel figures and only when the view has
		// a FontStyle; a plain Label keeps its look.
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel)getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
			NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());
		}
	}

	public void refreshFont() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
			NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			// For example, bold and italic give SWT.BOLD | SWT.ITALIC, and neither gives
			// SWT.NORMAL. Without a FontStyle the current font is left unchanged.
			FontData fontData = new FontData(style.getFontName(), style.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL)
											| (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			setFont(fontData);
		}
	}

	/**
	 * @param color
	 *            the foreground color of the label
	 */
	public void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	@Override
	public void addSemanticListeners() {
		// Listens to each element the semantic parser reads, under the key "SemanticModel" plus
		// its index, for example SemanticModel0 and SemanticModel1 for two elements.
		// removeSemanticListeners rebuilds the same keys from the same list.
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

	@Override
	public void removeSemanticListeners() {
		// semanticElements is not reset to null here, so once a semantic parser has filled it,
		// removal takes this branch and the superclass removal is not called.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	/**
	 * @see org.eclipse.gef.GraphicalEditPart#getAccessibleEditPart()
	 */
	public AccessibleEditPart getAccessibleEditPart() {
		// Created once and reused; the accessible name is read from the figure's current text each
		// time it is asked for.
		if (accessibleEP == null)
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText(getFigure());
				}
			};
		return accessibleEP;
	}

	public View getNotationView() {
		return (View) getPrimaryView();
	}

	@Override
	public void addNotationalListeners() {
		super.addNotationalListeners();		
		// The fixed key lets removeNotationalListeners drop this listener after the superclass
		// cleanup.
		addListenerFilter("PrimaryView", this, getPrimaryView()); //$NON-NLS-1$	
	}
	
	@Override
	public void removeNotationalListeners() {
		super.removeNotationalListeners();	
		removeListenerFilter("PrimaryView"); //$NON-NLS-1$
	}
	
	@Override
	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		// Font-style features are matched first, and a colour value is an integer turned into a
		// Color through the registry. Only events outside these features reach the parser checks.
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			Integer color = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(color));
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
			if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue()))
				refreshLabel();
			// When the parsed elements may have changed, the listeners are dropped and rebuilt
			// from a fresh list. The rebuild is skipped if the semantic element no longer
			// resolves, and the label is refreshed even if the previous check already did so.
			if (getParser() instanceof ISemanticParser && ((ISemanticParser)getParser()).areSemanticElementsAffected(null, event)) {
				removeSemanticListeners();
				if (resolveSemanticElement() != null)
					addSemanticListeners();
				refreshLabel();
			}
		}
		// Every event, handled above or not, is also passed to the superclass.
		super.handleNotificationEvent(event);
	}
	
	public IFigure createFigure() {
		// labelText is taken from the new figure before it is returned, so the fallback in
		// getPrintText exists before any refresh.
		IFigure label = createLabelFigure();
		labelText = getFigureText(label);
		return label;
	}

	public IFigure createLabelFigure() {
		return new WrapLabel();
	}

	
	/**
	 * Static entry point for the private showDirectEditWithChar; performDirectEditRequest calls it
	 * with this part.
	 */
	public static void startDirectEditWithChar(LabelTextEditPart editPart, char initialChar) {
		editPart.showDirectEditWithChar(initialChar);
	}
	
}
