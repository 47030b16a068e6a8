/*
 * Shows a text label inside a diagram compartment and lets the user edit it in place. The label's
 * text comes from a parser found through the GMF parser service, which is keyed by the view's type
 * and adapted to a fixed element type. When there is no parser, or the parser prints an empty
 * string, the text read from the last replaced figure is shown instead. Edits go through a
 * direct-edit manager created on first use, and an EditTextValidator built on this part checks the
 * input. Font style notifications restyle the figure. Other notifications that the parser reports
 * as relevant redraw the text, and for semantic parsers they also rebuild the listeners on the
 * parsed elements.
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
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.handles.NonResizableHandleKit;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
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

public class TextAwareLabelEditPart extends CompartmentEditPart implements ITextAwareEditPart {

	public static final int VISUAL_ID = 5015;

	/**
	 * Created on first use by getDirectEditManager, unless a manager was set earlier through
	 * setDirectEditManager.
	 */
	private DirectEditManager directEditManager = null;

	/**
	 * Looked up once by getParser and then reused; if the lookup returns null, it is tried again
	 * on the next call.
	 */
	private IParser parser = null;

	/**
	 * Elements the semantic parser reports as parsed. Each one is registered under the filter name
	 * "SemanticModel" plus its index, and removeSemanticListeners uses the list's size to remove
	 * the same names. It stays null when the parser is not semantic, so removal goes to the
	 * superclass.
	 */
	private List semanticElements;

	/**
	 * Fallback for getDisplayText, taken from the last figure passed to replaceFigure; it is null
	 * until then.
	 */
	private String cachedText;

	public TextAwareLabelEditPart(View view) {
		super(view);
	}

	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();// copy edit policies from super class for compartment view
		// replace a parent's direct edit policy with a new one 
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
		// and a primary drag policy that only shows a move handle

		installEditPolicy("PrimaryDrag Policy", new NonResizableEditPolicy() {

			// Returns no command for any request, so this policy adds nothing to a drag.
			public Command getCommand(Request request) {
				return null;
			}

			public boolean understandsRequest(Request request) {
				return false;
			}

			// Adds only a move handle, with no resize handles, around the host label.
			public List createSelectionHandles() {
				ArrayList list = new ArrayList();
				NonResizableHandleKit.addMoveHandle((GraphicalEditPart) getHost(), list);
				return list;
			} // end of method createSelectionHandles()

		});
	}

	/**
	 * Reads the text of a WrapLabel or draw2d Label figure.
	 */
	public String getLabelText(IFigure figure) {
		// Precondition: the figure is a WrapLabel or a draw2d Label; any other figure type throws
		// ClassCastException at the cast below.
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		}

		return ((Label) figure).getText();
	}

	/**
	 * Sets the text of a WrapLabel or draw2d Label figure.
	 */
	public void setFigureText(IFigure figure, String s) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setText(s);
		} else {
			((Label) figure).setText(s);
		}
	}

	/**
	 * Reads the icon of a WrapLabel or draw2d Label figure.
	 */
	public Image getFigureIcon(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getIcon();
		}

		return ((Label) figure).getIcon();
	}

	/**
	 * Sets the icon of a WrapLabel or draw2d Label figure.
	 */
	public void setFigureIcon(IFigure figure, Image image) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(image);
		} else {
			((Label) figure).setIcon(image);
		}
	}

	/**
	 * Replaces the figure and keeps its current text as fallback display text.
	 */
	public void replaceFigure(WrapLabel newFigure) {
		// The old figure leaves the viewer's visual map before the swap and the new one joins
		// after it, so a lookup by figure finds this part.
		unregisterVisuals();
		setFigure(newFigure);
		// Read before refreshVisuals runs, so getDisplayText can already fall back to this text.
		cachedText = getLabelText(newFigure);
		registerVisuals();
		refreshVisuals();
	}

	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	public EObject getSemanticOrViewElement() {
		EObject eObject = resolveSemanticElement();
		// Falls back to the notation view when no semantic element resolves, so the parser and the
		// validator get the view instead of null.
		return eObject != null ? eObject : (View) getModel();
	}

	public Image getDefaultIcon() {
		return null;
	}

	public String getDisplayText() {
		String displayText = null;
		if (getParser() != null) {
			displayText = getParser().getPrintString(new EObjectAdapter(getSemanticOrViewElement()), getParserOptions().intValue());
		}
		// Example: with no parser, or with a parser that prints "", the label shows cachedText,
		// which is null until replaceFigure has run.
		if (displayText == null || displayText.length() == 0) {
			displayText = (String) cachedText;
		}
		return displayText;
	}

	/**
	 * Changes only the figure and leaves the model as it is.
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		EditPolicy primary = (EditPolicy) getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		// A LabelRefreshPolicy installed in the primary drag role, if there is one, refreshes its
		// feedback after the text changes.
		if (primary instanceof LabelRefreshPolicy) {
			((LabelRefreshPolicy) primary).refresh();
		}

	}

	public String getEditText() {
		// With no parser the editor would start empty, but isEditable is then false, so
		// performDirectEditRequest never opens it.
		if (getParser() == null) {
			return ""; //$NON-NLS-1$
		}
		return getParser().getEditString(new EObjectAdapter(getSemanticOrViewElement()), getParserOptions().intValue());
	}

	public boolean isEditable() {
		return getParser() != null;
	}

	public ICellEditorValidator getEditTextValidator() {
		// Makes a new validator on each call; it parses with this part's current parser and
		// element.
		return new EditTextValidator(this);
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(new EObjectAdapter(getSemanticOrViewElement()));
	}

	public ParserOptions getParserOptions() {
		// Print, edit, completion and event checks all use this no-options value.
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		if (parser == null) {
			// The view type serves as the parser hint. The anonymous adapter answers IElementType
			// queries with PARSER_ELEMENT_TYPE and passes every other query to ParserHintAdapter.
			String hint = ((View) getModel()).getType();
			ParserHintAdapter hintAdapter = new ParserHintAdapter(getSemanticOrViewElement(), hint) {
				@Override
				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						return ActivityElementTypes.PARSER_ELEMENT_TYPE;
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
			// Uses the cell editor class that TextDirectEditManager picks for this part, and a
			// locator from CellEditorLocatorFactory that places the editor.
			setDirectEditManager(new TextDirectEditManager(this, TextDirectEditManager.getTextCellEditorClass(this), CellEditorLocatorFactory.createLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager manager) {
		directEditManager = manager;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	public void showDirectEditorAt(Point location) {
		// Requires an exact class match, so for a subclass of TextDirectEditManager nothing is
		// shown.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager()).show(location.getSWTPoint());
		}
	}

	private void showDirectEditorWithChar(char initialChar) {
		// Unlike showDirectEditorAt, this accepts subclasses. Any other manager opens without the
		// typed character.
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(initialChar);
		} else {
			showDirectEditor();
		}
	}

	public void performDirectEditRequest(final Request editRequest) {
		try {
			// Runs with exclusive access to the editing domain so that parser calls see a stable
			// model. If the wait is interrupted, the stack trace is printed and no editor opens.
			getEditingDomain().runExclusive(new Runnable() {

				public void run() {
					// Requests on an inactive part, or on a label without a parser, are ignored.
					if (isActive() && isEditable()) {
						// A typed key arrives as a Character under this extended-data key, and the
						// editor opens with that key as its first input.
						if ((editRequest.getExtendedData().get("directedit_extendeddata_initial_char") instanceof Character)) {
							Character initialChar = (Character) editRequest.getExtendedData().get("directedit_extendeddata_initial_char");
							startDirectEditWithChar(TextAwareLabelEditPart.this, initialChar.charValue());
						} else if (editRequest instanceof DirectEditRequest && getEditText().equals(getDisplayText())) {
							DirectEditRequest req = (DirectEditRequest) editRequest;
							showDirectEditorAt(req.getLocation());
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
		super.refreshVisuals();
		// The text and icon are set first, then the FontStyle settings are applied to the figure.
		updateLabelFigure();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void updateLabelFigure() {
		setFigureText(getFigure(), getDisplayText());
		// getDefaultIcon returns null, so this clears any icon.
		setFigureIcon(getFigure(), getDefaultIcon());

		EditPolicy primary = (EditPolicy) getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (primary instanceof LabelRefreshPolicy) {
			((LabelRefreshPolicy) primary).refresh();
		}
	}

	public void refreshUnderline() {
		FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		// Underline applies only to a WrapLabel; a plain Label, or a view without a FontStyle, is
		// left unchanged.
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		// Same rule as refreshUnderline: only a WrapLabel with a FontStyle is affected.
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());
		}
	}

	public void refreshFont() {
		FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			// Example: a 9-point bold, non-italic style gives SWT.BOLD | SWT.NORMAL, which equals
			// SWT.BOLD because SWT.NORMAL is 0.
			FontData fontData = new FontData(style.getFontName(), style.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL) | (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			setFont(fontData);
		}
	}

	public void setFontColor(Color color) {
		// Sets only the figure's foreground; the view is not changed.
		getFigure().setForegroundColor(color);
	}

	@Override
	public void addSemanticListeners() {
		// A semantic parser gets one listener filter for each element it reads, so a change to any
		// of them reaches handleNotificationEvent. Other parsers use the superclass's listeners.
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
		// A non-null list means the semantic branch of addSemanticListeners ran, so the same
		// indexed names are removed.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	public AccessibleEditPart getAccessibleEditPart() {
		// Created once and kept in the inherited accessibleEP field.
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					// Screen readers are given the label's current figure text as its name.
					e.result = getLabelText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getNotationView() {
		return getPrimaryView();
	}

	@Override
	public void addNotationalListeners() {
		super.addNotationalListeners();
		// Listening to the primary view is what lets its FontStyle changes reach
		// handleNotificationEvent.
		addListenerFilter("PrimaryView", this, getPrimaryView()); //$NON-NLS-1$
	}

	@Override
	public void removeNotationalListeners() {
		super.removeNotationalListeners();
		// Removes the "PrimaryView" filter added in addNotationalListeners.
		removeListenerFilter("PrimaryView"); //$NON-NLS-1$
	}

	@Override
	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			// The font color arrives as an Integer and DiagramColorRegistry turns it into a Color.
			Integer c = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(c));
		} else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(feature)) {
			refreshUnderline();
		} else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough().equals(feature)) {
			refreshStrikeThrough();
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_FontName().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Italic().equals(feature)) {
			refreshFont();
		} else {
			// For any other event, the parser decides whether the printed text is affected.
			if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue())) {
				updateLabelFigure();
			}
			if (getParser() instanceof ISemanticParser && ((ISemanticParser) getParser()).areSemanticElementsAffected(null, event)) {
				// re-init the adapters incase the element got unresolved or 
				// a different element
				removeSemanticListeners();
				// Listeners come back only if a semantic element still resolves, and the text is
				// redrawn either way.
				if (resolveSemanticElement() != null) {
					addSemanticListeners();
				}
				updateLabelFigure();
			}
		}
		// The superclass still gets every event after the branches above have run.
		super.handleNotificationEvent(event);
	}

	public IFigure createFigure() {
		return null;
	}

	/**
	 * Opens the direct editor of the given label with an initial character.
	 */
	public static void startDirectEditWithChar(TextAwareLabelEditPart child, char trigger) {
		// Static entry point to the private showDirectEditorWithChar, used from the runnable in
		// performDirectEditRequest.
		child.showDirectEditorWithChar(trigger);
	}

}
