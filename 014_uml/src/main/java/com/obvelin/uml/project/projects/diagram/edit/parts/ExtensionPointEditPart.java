/*
 * Shows an Extension element as a WrapLabel on the diagram and lets the user edit it in place
 * through a parser looked up from ParserService. getPrintText asks the parser for the display text
 * and falls back to ReferenceKeys.extensionKey when the parser is missing or returns null or
 * empty. Font-style notifications go to single refresh methods. Any other notification refreshes
 * the label when the parser says it is affected, and for an ISemanticParser it also rebuilds the
 * semantic listeners. Direct-edit requests run inside a runExclusive call on the editing domain,
 * and the parser and the direct edit manager are created on first use and then kept in fields.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ColorConstants2;
import com.obvelin.uml.diagram.ExtensionLabels;
import com.obvelin.uml.diagram.ValidEditStringRunnable;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextSelectionEditPolicy;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;
import com.obvelin.uml.ui.ReferenceKeys;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.LabelEditPart;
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
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class ExtensionPointEditPart extends LabelEditPart implements ITextAwareEditPart {

	/**
	 * Converted to the registry's string form in the static block below, so the snap-back offset
	 * (0, 40) is registered once, when the class loads.
	 */
	public static final int visualId = 4005;

	static {
		registerSnapBackPosition(ProjectsVisualIDRegistry.visualIdToString(visualId), new Point(0, 40));
	}

	/**
	 * Built by getDirectEditManager on first use unless setDirectEditManager has already supplied
	 * one.
	 */
	private DirectEditManager directEditManager;

	/**
	 * Stays null until ParserService returns a parser, so getParser repeats the lookup on every
	 * call while no parser is found.
	 */
	private IParser parser;

	/**
	 * Elements reported by the semantic parser; index i becomes the listener key
	 * "SemanticModel"+i, and removeSemanticListeners walks the same list to remove the same keys.
	 */
	private List semanticElements;

	private String labelText;

	public ExtensionPointEditPart(View view) {
		super(view);
	}

	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// LabelDirectEditPolicy is the policy that handles direct-edit requests for this label,
		// installed under the "DirectEditPolicy" role.
		installEditPolicy("DirectEditPolicy", new LabelDirectEditPolicy()); //$NON-NLS-1$
	}

	@Override
	public int getKeyPoint() {
		return 4;
	}

	/**
	 * The figure must be a WrapLabel or a Label; any other figure type makes the cast in the else
	 * branch throw ClassCastException, and the three sibling accessors share this rule.
	 */
	public String getFigureText(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		} else {
			return ((Label) figure).getText();
		}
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
		} else {
			return ((Label) figure).getIcon();
		}
	}

	public void setFigureIcon(IFigure figure, Image image) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(image);
		} else {
			((Label) figure).setIcon(image);
		}
	}

	/**
	 * The old visuals are unregistered before the swap and the new ones registered after it, so
	 * the viewer's figure map holds only the current figure; refreshVisuals then reapplies text,
	 * font and styles to it.
	 */
	public void replaceFigure(IFigure figure) {
		unregisterVisuals();
		setFigure(figure);
		labelText = getFigureText(figure);
		registerVisuals();
		refreshVisuals();
	}

	/**
	 * The label has no model children, so child lookups by semantic hint also find nothing.
	 */
	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	public EObject getModelElement() {
		EObject m = resolveSemanticElement();
		// Falls back to the notation View when no semantic element resolves, so the parser
		// adapters below still get an object.
		return (m != null) ? m : (View) getModel();
	}

	public Image getDefaultIcon() {
		return null;
	}

	/**
	 * Example: a parser that returns "" for an Extension leads to the extensionKey text; with no
	 * parser and an element that is not an Extension, the result stays null.
	 */
	public String getPrintText() {
		String result = null;
		EObject element = getModelElement();
		if (getParser() != null) {
			result = getParser().getPrintString(new EObjectAdapter(element), getParserOptions().intValue());
		}
		if (result == null || result.length() == 0) {
			if (element != null && (element instanceof Extension)) {
				result = ReferenceKeys.extensionKey((Extension) element);
			}
		}
		return result;
	}

	/**
	 * Selection feedback is refreshed so its handles follow the new text bounds.
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		EditPolicy primary = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (primary instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) primary).refreshFeedback();
		}
	}

	public String getEditText() {
		// With no parser the edit text is "", which is non-null, so hasEditText still returns true
		// in that case.
		if (getParser() == null) {
			return "";//$NON-NLS-1$
		}
		return getParser().getEditString(new EObjectAdapter(getModelElement()), getParserOptions().intValue());
	}

	public boolean hasEditText() {
		if (getEditText() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The returned string is the error message shown by the cell editor; null means the value is
	 * accepted.
	 */
	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {

			public String isValid(final Object value) {
				if (value instanceof String) {
					final EObject element = getModelElement();
					final IParser parser = getParser();
					try {
						// Validation runs as an exclusive read on the editing domain; only an
						// EDITABLE status code accepts the value, any other code returns its
						// message.
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain().runExclusive(new ValidEditStringRunnable(this, parser, element, value));
						return valid.getCode() == IParserEditStatus.EDITABLE ? null : valid.getMessage();
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				// Non-String values, and an interrupted runExclusive, both fall through to null
				// and are treated as valid.
				return null;
			}
		};
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(new EObjectAdapter(getModelElement()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		if (parser == null) {
			// The view type serves as the parser hint, and the adapter reports extensionType as
			// the element type, so ParserService selects the parser registered for extensions.
			String parserHint = ((View) getModel()).getType();
			ParserHintAdapter phadapt = new ParserHintAdapter(getModelElement(), parserHint) {

				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						return ProjectsElementTypes.extensionType;
					}
					return super.getAdapter(adapter);
				}
			};
			parser = ParserService.getInstance().getParser(phadapt);
		}
		return parser;
	}

	public DirectEditManager getDirectEditManager() {
		if (directEditManager == null) {
			// The cell editor class comes from TextDirectEditManager itself and its placement from
			// ProjectsEditPartFactory's locator.
			setDirectEditManager(new TextDirectEditManager(this, TextDirectEditManager.getTextCellEditorClass(this), ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager director) {
		directEditManager = director;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	public void showDirectEditorAt(Point location) {
		// Exact class match: a subclass of TextDirectEditManager or any other manager opens
		// nothing here.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager()).show(location.getSWTPoint());
		}
	}

	private void showDirectEditorWithChar(char initialCharacter) {
		// A manager that cannot take a first character is shown without one.
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(initialCharacter);
		} else {
			showDirectEditor();
		}
	}

	public void performDirectEditRequest(Request request) {
		final Request b = request;
		try {
			getEditingDomain().runExclusive(new Runnable() {

				public void run() {
					// An inactive part, or one whose getEditText returns null, ignores the
					// request.
					if (isActive() && hasEditText()) {
						// A typed key that starts the edit arrives under this extended-data key
						// and becomes the editor's first character.
						if (b.getExtendedData().get("directedit_extendeddata_initial_char") instanceof Character) { //$NON-NLS-1$
							Character initialChar = (Character) b.getExtendedData().get("directedit_extendeddata_initial_char"); //$NON-NLS-1$
							showDirectEditorWithCharOn(ExtensionPointEditPart.this, initialChar.charValue());
						} else {
							// The click location is used only when the edit string equals the
							// printed string; otherwise the editor opens at its default position.
							if ((b instanceof DirectEditRequest) && getEditText().equals(getPrintText())) {
								DirectEditRequest req = (DirectEditRequest) b;
								showDirectEditorAt(req.getLocation());
							} else {
								showDirectEditor();
							}
						}
					}
				}
			});
		} catch (InterruptedException e) {
			// On interruption the editor is not opened and the stack trace is printed.
			e.printStackTrace();
		}

	}

	@Override
	public void refresh() {
		super.refresh();
		refreshLabel();
	}

	@Override
	public void refreshVisuals() {
		// Label text is set before the font and style refreshes, so those apply to the current
		// text.
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabel() {
		setFigureText(getFigure(), getPrintText());
		// getDefaultIcon returns null, so the label shows no icon.
		setFigureIcon(getFigure(), getDefaultIcon());
		EditPolicy primary = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (primary instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) primary).refreshFeedback();
		}
	}

	public void refreshUnderline() {
		// A view without a FontStyle, or a figure that is not a WrapLabel, leaves the underline
		// unchanged.
		FontStyle style = (FontStyle) getViewModel().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getViewModel().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());
		}
	}

	public void refreshFont() {
		// The font comes from UMLPreferences and not from the view's FontStyle, so changes to font
		// height, name, bold or italic all reapply this same font.
		Font font = UMLPreferences.getDefault().getLabelFont();
		getFigure().setFont(font);
	}

	// The requested color is ignored; the label always uses the configured foreground.
	public void setFontColor(Color color) {
		Color fontColor = ColorConstants2.getLabelForeground();
		getFigure().setForegroundColor(fontColor);
	}

	@Override
	public void addSemanticListeners() {
		// For a semantic parser, listeners go on each element it parses instead of only the
		// resolved semantic element.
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
		// semanticElements is never reset to null in this class, so once it has been set the
		// superclass removal is no longer called.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	public AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			// Screen readers get the figure's current text as the accessible name.
			accessibleEP = new AbstractGraphicalEditPart.AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getViewModel() {
		return (View) getPrimaryView();
	}

	@Override
	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			// The new value is read as an Integer color code; setFontColor then ignores the
			// resulting Color.
			Integer c = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(c));
		} else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(feature)) {
			refreshUnderline();
		} else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough().equals(feature)) {
			refreshStrikeThrough();
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_FontName().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Italic().equals(feature)) {
			refreshFont();
		} else {
			if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				// Listeners are removed before re-adding so keys from the old element list do not
				// linger, and they are re-added only while a semantic element still resolves.
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
		// The superclass sees every notification after the branches above, including the
		// font-style ones.
		super.handleNotificationEvent(event);
	}

	/**
	 * Create a Figure with Label
	 */
	public IFigure createFigure() {
		IFigure figure = createWrapLabel();
		// labelText records the new WrapLabel's initial text at creation, as replaceFigure does
		// for a replacement figure.
		labelText = getFigureText(figure);
		return figure;
	}

	/**
	 * @return a {@link WrapLabel}
	 */
	public IFigure createWrapLabel() {
		return new WrapLabel();
	}

	// Lets the direct-edit runnable open the editor with a typed first character.
	public static void showDirectEditorWithCharOn(ExtensionPointEditPart part, char initialCharacter) {
		// Used by the Runnable in performDirectEditRequest, which passes the outer instance
		// explicitly.
		part.showDirectEditorWithChar(initialCharacter);
	}
}
