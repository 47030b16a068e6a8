/*
 * Displays and edits a text label attached to a dependency connection in a GMF diagram. The shown
 * text comes from DependencyStyles.getDependencyKey on the semantic element, falling back to the
 * text the figure held when it was created or replaced. Direct editing goes through a lazily
 * created TextDirectEditManager, and EditTextValidator checks the typed value, using a parser that
 * is looked up lazily from ParserService. Font-style notifications update the figure directly,
 * while other notifications refresh the label and may rebuild the semantic listeners. The font
 * comes from UMLPreferences and the colour from DependencyStyles for the parent edit part.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.DependencyStyles;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextSelectionEditPolicy;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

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
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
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

public class DependencyVersionRequirementEditPart extends LabelEditPart implements ITextAwareEditPart {

	public static final int VISUAL_ID = 4003;

	private DirectEditManager directEditManager;

	private IParser parser;

	/**
	 * Filled by addSemanticListeners only when the parser is an ISemanticParser; once non-null,
	 * removeSemanticListeners removes the indexed filters instead of calling super.
	 */
	private List semanticElements;

	/**
	 * Initial text of the current figure, captured in createFigure and replaceFigure; shown
	 * whenever the dependency key is null, empty or "0.0.0".
	 */
	private String fallbackText;

	static {
		// Runs once when the class loads and registers a snap-back offset of (0, 10) for this
		// label's visual id.
		registerSnapBackPosition(ProjectsVisualIDRegistry.visualIdToString(4003), new Point(0, 10));
	}

	public DependencyVersionRequirementEditPart(View view) {
		super(view);
	}

	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("DirectEditPolicy", new LabelDirectEditPolicy());
	}

	@Override
	public int getKeyPoint() {
		return 4;
	}

	/**
	 * WrapLabel is checked first; any other figure is cast to Label, so a figure of neither type
	 * throws ClassCastException.
	 */
	public String getFigureText(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		}

		return ((Label) figure).getText();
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
		}

		return ((Label) figure).getIcon();
	}

	public void setFigureIcon(IFigure figure, Image icon) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(icon);
		} else {
			((Label) figure).setIcon(icon);
		}
	}

	/**
	 * Visuals are unregistered before the swap and registered again after it, so the viewer maps
	 * the new figure to this part; fallbackText is recaptured before refreshVisuals so the
	 * fallback matches the new figure.
	 */
	public void replaceFigure(IFigure newFigure) {
		unregisterVisuals();

		setFigure(newFigure);
		fallbackText = getFigureText(newFigure);

		registerVisuals();
		refreshVisuals();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	/**
	 * When the semantic element cannot be resolved, the notation View is returned instead, so
	 * callers still get an EObject to adapt.
	 */
	public EObject getSemanticElement() {
		EObject element = resolveSemanticElement();
		return element != null ? element : (View) getModel();
	}

	public Image getDefaultIcon() {
		return null;
	}

	/**
	 * The parser is only a gate here: with no parser the key is never read and fallbackText is
	 * returned. For example, a key of "" also yields fallbackText.
	 */
	public String getDisplayText() {
		String text = null;
		if (getParser() != null)
			text = DependencyStyles.getDependencyKey(getSemanticElement());
		// an empty or unset version shows the figure's initial text instead
		if (text == null || text.length() == 0 || text.equals("0.0.0"))
			text = fallbackText;
		return text;
	}

	/**
	 * After the text changes, the feedback of the ProjectsTextSelectionEditPolicy under
	 * "PrimaryDrag Policy" is refreshed so it follows the new text.
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		org.eclipse.gef.EditPolicy primaryShape = getEditPolicy("PrimaryDrag Policy");
		if (primaryShape instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) primaryShape).refreshFeedback();
		}
	}

	/**
	 * With no parser this yields "", which still counts as edit text in hasEditText; otherwise the
	 * parser builds the string from the semantic element using ParserOptions.NONE.
	 */
	public String getEditText() {
		if (getParser() == null) {
			return ""; //$NON-NLS-1$
		}
		return getParser().getEditString(new EObjectAdapter(getSemanticElement()), getParserOptions().intValue());
	}

	public boolean hasEditText() {
		if (getEditText() != null)
			return true;
		return false;
	}

	public ICellEditorValidator getEditTextValidator() {
		return new EditTextValidator(this);
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(new EObjectAdapter(getSemanticElement()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	/**
	 * The hint adapter answers IElementType queries with dependencyType and delegates other keys,
	 * so ParserService chooses the parser for that element type and the view's type hint. A null
	 * result is not cached, so the lookup repeats on the next call.
	 */
	public IParser getParser() {
		if (parser == null) {
			final String type = ((View) getModel()).getType();
			ParserHintAdapter hintAdapter = new ParserHintAdapter(getSemanticElement(), type) {

				@SuppressWarnings({"unchecked", "rawtypes"})
				public Object getAdapter(Class key) {
					if (IElementType.class.equals(key)) {					
						return ProjectsElementTypes.dependencyType;						
					}
					return super.getAdapter(key);
				}
			};
			parser = ParserService.getInstance().getParser(hintAdapter);
		}
		return parser;
	}

	/**
	 * Created on first use, with the text cell editor class and the locator supplied by
	 * ProjectsEditPartFactory.
	 */
	public DirectEditManager getDirectEditManager() {
		if (directEditManager == null) {
			setDirectEditManager(new TextDirectEditManager(this, TextDirectEditManager.getTextCellEditorClass(this),
					ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager directEditManager) {
		this.directEditManager = directEditManager;
	}

	public void activateDirectEdit() {
		getDirectEditManager().show();
	}

	public void showDirectEditAt(Point mouseLocation) {
		// Compares the exact class, so for a subclass of TextDirectEditManager nothing is shown.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager()).show(mouseLocation.getSWTPoint());
		}
	}

	/**
	 * Activate direct edit with a given initial character.
	 */
	private void showDirectEditWithChar(final char character) {
		// Uses instanceof, so subclasses take the typed character; any other manager is opened
		// without it.
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(character);
		} else {
			activateDirectEdit();
		}
	}

	public static void forwardDirectEditChar(DependencyVersionRequirementEditPart editPart, final char character) {		
		editPart.showDirectEditWithChar(character);
	}

	/**
	 * Runs inside runExclusive so model reads happen under the editing domain's lock. An initial
	 * character in the extended data takes precedence; next, a DirectEditRequest opens at its
	 * mouse location, but only when the edit text equals the displayed text; otherwise the editor
	 * opens plainly. Nothing happens when the part is inactive, and an interruption drops the
	 * request after printing its trace.
	 */
	public void performDirectEditRequest(Request request) {
		final Request original = request;
		try {
			getEditingDomain().runExclusive(new Runnable() {
				public void run() {
					if (isActive() && hasEditText()) {
						if (original.getExtendedData().get("directedit_extendeddata_initial_char") instanceof Character) {
							Character initialChar = (Character) original.getExtendedData().get(
									"directedit_extendeddata_initial_char");
							forwardDirectEditChar(DependencyVersionRequirementEditPart.this, initialChar.charValue());
						} else if (original instanceof DirectEditRequest
								&& getEditText().equals(getDisplayText())) {
							DirectEditRequest directEditRequest = (DirectEditRequest) original;
							showDirectEditAt(directEditRequest.getLocation());
							
						} else {
							activateDirectEdit();
						}
					}
				}
			});
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The label text is refreshed first, followed by the font and then the style flags.
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabel() {
		setFigureText(getFigure(), getDisplayText());
		// getDefaultIcon returns null, so this clears any icon on the figure.
		setFigureIcon(getFigure(), getDefaultIcon());
		EditPolicy secPrimaryShape = this.getEditPolicy("PrimaryDrag Policy");

		if (secPrimaryShape instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) secPrimaryShape).refreshFeedback();
		}
	}

	public void refreshUnderline() {
		FontStyle style = (FontStyle) getOwnView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		// Applied only when the view carries a FontStyle and the figure is a WrapLabel; a plain
		// Label keeps its state.
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getOwnView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());
		}
	}

	public void refreshFont() {
		
		// Taken from the preferences for every label, whatever font fields the view's FontStyle
		// holds.
		Font font = UMLPreferences.getDefault().getDiagramFont();			
		getFigure().setFont(font);
	}

	public void setFontColor(Color color) {
		// The colour comes from DependencyStyles for the parent, which must be a
		// DependencyEditPart or the cast fails.
		getFigure().setForegroundColor(DependencyStyles.getDependencyColor((DependencyEditPart) getParent()));
	}

	@Override
	public void addSemanticListeners() {
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser()).getSemanticElementsBeingParsed(element);
			// One filter per parsed element, keyed "SemanticModel" plus its index;
			// removeSemanticListeners relies on the same keys and count.
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter(
						"SemanticModel" + i, this, (EObject) semanticElements.get(i)); //$NON-NLS-1$
			}
		} else {
			super.addSemanticListeners();
		}
	}

	@Override
	public void removeSemanticListeners() {
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	@Override
	public AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					// The accessible name is the figure's current text, including the fallback
					// text.
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getOwnView() {
		return getPrimaryView();		
	}

	@Override
	public void handleNotificationEvent(Notification notification) {
		Object feature = notification.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			// The new value is an Integer colour that DiagramColorRegistry turns into an SWT
			// Color.
			Integer c = (Integer) notification.getNewValue();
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
			// Any other feature refreshes the label only when the parser reports that the event
			// affects it.
			if (getParser() != null && getParser().isAffectingEvent(notification, getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				// When the parsed elements change, the listeners are rebuilt but re-added only if
				// the semantic element still resolves; the label is then refreshed either way.
				if (modelParser.areSemanticElementsAffected(null, notification)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
	
		// Called for every notification after the handling above.
		super.handleNotificationEvent(notification);
	}

	public IFigure createFigure() {
		IFigure label = createWrapLabel();
		// The new WrapLabel's initial text is stored as the fallback before the figure is
		// returned.
		fallbackText = getFigureText(label);
		return label;
	}

	public IFigure createWrapLabel() {
		return new WrapLabel();
	}
	
}
