/*
 * Controls one text label for a Library in a projects diagram. Its text comes from a GMF parser,
 * looked up once from the view type and the library element type, and may be followed by the
 * library's weight; refreshLabelText also sets the JDT jar icon. Model notifications reach
 * handleNotificationEvent, which sends font-style changes to the matching refresh and
 * parser-relevant changes to refreshLabelText. Direct editing goes through
 * performDirectEditRequest, which runs under the editing domain's exclusive access and then opens
 * a lazily created manager at the click point, with a typed first character, or plainly. Font and
 * colour come from preferences and theme rather than the notation style.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.diagram.ValidEditStringRunnable2;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.diagram.edit.policies.LibraryItemSemanticEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextNonResizableEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextSelectionEditPolicy;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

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
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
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
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class LibraryEditPart extends CompartmentEditPart implements
		ITextAwareEditPart {


	public static final int visualId = 2001;

	/**
	 * Created on the first call to getDirectEditManager and reused after that;
	 * setDirectEditManager can replace it.
	 */
	private DirectEditManager directEditManager;

	/**
	 * Cached by getParser; because the cache test is for null, a null lookup result is looked up
	 * again on the next call.
	 */
	private IParser parser;

	/**
	 * Elements reported by the semantic parser in addSemanticListeners; each index i becomes the
	 * listener key "SemanticModel" + i, so removeSemanticListeners must walk this same list. It
	 * stays null when the parser is not semantic, and removeSemanticListeners then defers to the
	 * superclass.
	 */
	private List semanticElements;

	/**
	 * Text the label figure had when it was created or replaced; getDisplayText falls back to it
	 * when the parser prints nothing.
	 */
	private String labelText;

	public LibraryEditPart(View view) {
		super(view);
	}

	/**
	 * No drag tracker is returned for right-button selections.
	 */
	public DragTracker getDragTracker(Request request) {
		// A null tracker means GEF starts no drag for this request; every other request gets a GMF
		// tracker bound to this part.
		if (request instanceof SelectionRequest
				&& ((SelectionRequest) request).getLastButtonPressed() == 3)
			return null;
		else
			return new DragEditPartsTrackerEx(this);
	}

	public void createDefaultEditPolicies() {
		// Superclass defaults go in first, so any of the roles below with the same key replaces
		// the inherited policy.
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new LibraryItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new ProjectsTextNonResizableEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new ListItemComponentEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
	}

	/**
	 * Handles both label kinds because replaceFigure may install a WrapLabel while
	 * createLabelFigure makes a plain Label; any other figure type fails the Label cast.
	 */
	public String getFigureText(IFigure f) {
		if (f instanceof WrapLabel) {
			return ((WrapLabel) f).getText();
		}
		return ((Label) f).getText();
	}

	public void setFigureText(IFigure f, String text) {
		if (f instanceof WrapLabel) {
			((WrapLabel) f).setText(text);

		} else {
			((Label) f).setText(text);
		}

	}

	public Image getFigureIcon(IFigure f) {
		if (f instanceof WrapLabel) {
			return ((WrapLabel) f).getIcon();
		}
		return ((Label) f).getIcon();
	}

	public void setFigureIcon(IFigure f, Image i) {
		if (f instanceof WrapLabel) {
			((WrapLabel) f).setIcon(i);

		} else {
			((Label) f).setIcon(i);
		}
	}

	/**
	 * Adopts a figure built by a parent figure. Visuals are unregistered before and registered
	 * after so the viewer's figure map points at the new figure, labelText is reset to the new
	 * figure's text as the fallback, and refreshVisuals then pushes display text, font and colours
	 * onto it.
	 */
	public void replaceFigure(IFigure f) {
		unregisterVisuals();
		setFigure(f);
		labelText = getFigureText(f);
		registerVisuals();
		refreshVisuals();
	}

	/**
	 * A label has no child views, so no child edit parts are made and no child is found by
	 * semantic hint.
	 */
	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	/**
	 * Prefers the resolved semantic element and falls back to the notation View when none
	 * resolves.
	 */
	public EObject getSemanticOrViewElement() {
		EObject primary = resolveSemanticElement();
		return primary != null ? primary : (View) getModel();
	}

	public Image getJavaIcon() {
		return JavaUI.getSharedImages().getImage(
				"org.eclipse.jdt.ui.jar_obj.gif");
	}

	/**
	 * Returns the printed label text, falling back to the figure's initial
	 * text; the library weight is appended in parentheses when enabled.
	 */
	public String getDisplayText() {
		// Example: the parser prints "core"; with weights shown and a weight of 3 the result is
		// "core(3)", with no separating space.
		String s = null;
		if (getParser() != null) {
			s = getParser().getPrintString(
					new EObjectAdapter(getSemanticOrViewElement()),
					getParserOptions().intValue());
		}
		// Both a null and an empty print string fall back to labelText.
		if (s == null || s.length() == 0) {
			s = labelText;
		}
		// The weight is appended after the fallback, so it shows even when the parser printed
		// nothing.
		if (DiagramOptionsHelper.showsWeightsOfLibrary(this)) {
			Library library = (Library) getSemanticOrViewElement();
			s += "(" + library.getWeight() + ")";
		}
		return s;
	}

	/**
	 * Sets the figure text directly without going through the parser, then redraws any selection
	 * feedback for the new text.
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		EditPolicy editPolicy = this
				.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (editPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) editPolicy).refreshFeedback();
		}
	}

	/**
	 * Returns the empty string, not null, when there is no parser.
	 */
	public String getEditText() {
		if (getParser() == null) {
			return "";
		}
		return getParser().getEditString(
				new EObjectAdapter(getSemanticOrViewElement()),
				getParserOptions().intValue());
	}

	/**
	 * Because getEditText returns "" rather than null when there is no parser, this is true unless
	 * the parser's getEditString itself returns null.
	 */
	public boolean hasEditText() {
		if (getEditText() != null) {
			return true;
		}
		return false;
	}

	/**
	 * The validator runs the parser's edit-string check inside runExclusive so the model is read
	 * under the editing domain's lock. A status code of EDITABLE maps to null, which JFace treats
	 * as valid; any other code becomes the message the cell editor shows.
	 */
	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {

			public String isValid(final Object value) {
				if (value instanceof String) {
					final EObject element = getSemanticOrViewElement();
					final IParser parser = getParser();
					try {
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain()
								.runExclusive(
										new ValidEditStringRunnable2(this,
												parser, element, value));
						return valid.getCode() == ParserEditStatus.EDITABLE ? null
								: valid.getMessage();
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}

					return null;
				}
				// values that aren't strings are not validated
				return null;
			}
		};
	}

	

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
				new EObjectAdapter(getSemanticOrViewElement()));
	}

	/**
	 * The same NONE flags are passed to getPrintString, getEditString and isAffectingEvent, so
	 * printing, editing and event filtering use matching options.
	 */
	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		if (parser == null) {
			// The view's type string is the parser hint, and the adapter answers IElementType with
			// libraryType, so the parser provider can choose by element type as well as by hint.
			String parserHint = ((View) getModel()).getType();
			ParserHintAdapter hintAdapter = new ParserHintAdapter(
					getSemanticOrViewElement(), parserHint) {
				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						return ProjectsElementTypes.libraryType;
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
			// The cell editor class comes from TextDirectEditManager and its locator from
			// ProjectsEditPartFactory, both built for this part.
			setDirectEditManager(new TextDirectEditManager(this,
					TextDirectEditManager.getTextCellEditorClass(this),
					ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager director) {
		directEditManager = director;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	public void showDirectEditAt(Point p) {
		// Compares the exact class, so a manager of any other class, subclasses included, opens no
		// editor here; showDirectEditWithChar instead tests instanceof and falls back to
		// showDirectEditor.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class)
			((TextDirectEditManager) getDirectEditManager()).show(p
					.getSWTPoint());
	}

	private void showDirectEditWithChar(char ch) {
		// A typed character opens the text editor already holding that character; other managers
		// just open normally.
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(ch);
		} else {
			showDirectEditor();
		}
	}

	public void performDirectEditRequest(Request request) {
		final Request requestCopy = request;
		try {
			// The choice of how to open the editor runs under exclusive access, so getEditText and
			// getDisplayText read the model under the editing domain's lock.
			getEditingDomain().runExclusive(new Runnable() {
				public void run() {
					// Inactive parts and parts without edit text ignore the request.
					if (isActive() && hasEditText()) {

						// A first character typed to start editing takes precedence over the
						// request type.
						if (requestCopy.getExtendedData().get(
								RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR) instanceof Character) {
							Character ch = (Character) requestCopy
									.getExtendedData()
									.get(
											RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR);
							forwardDirectEditChar(
									LibraryEditPart.this, ch
											.charValue());
						} else if (requestCopy instanceof DirectEditRequest) {
							// When the edit text equals the display text the editor opens at the
							// request location; when they differ, as with "core" shown as
							// "core(3)", it opens without a position.
							if (getEditText().equals(getDisplayText()))
								showDirectEditAt(((DirectEditRequest) requestCopy)
										.getLocation());
							else
								showDirectEditor();
						} else {
							showDirectEditor();
						}
					}
				}
			});
		} catch (InterruptedException e) {
			// An interrupted run prints the trace and opens no editor.
			e.printStackTrace();
		}
	}

	/**
	 * Font and colour come from UML preferences and ThemeColors, not from the notation
	 * style. Underline and strike-through do come from the FontStyle.
	 */
	public void refreshVisuals() {
		super.refreshVisuals();
		refreshLabelText();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabelText() {

		setFigureText(getFigure(), getDisplayText());
		// The icon is reset on every text refresh, so an icon set elsewhere is overwritten by the
		// JDT jar image.
		setFigureIcon(getFigure(), getJavaIcon());
		EditPolicy editPolicy = this
				.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (editPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) editPolicy).refreshFeedback();
		}
	}

	public void refreshUnderline() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		// A missing FontStyle or a plain Label leaves the figure unchanged, since only WrapLabel
		// offers underline here.
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getNotationView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style
					.isStrikeThrough());
		}
	}

	/**
	 * Uses the font from the UML preferences instead of the notation style.
	 */
	public void refreshFont() {
		Font f = UMLPreferences.getDefault().getDiagramFont();
		getFigure().setFont(f);
	}

	public void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	public void refreshFontColor() {
		this.setFontColor(ThemeColors.LIBRARY_COLOR);
	}

	public void addSemanticListeners() {
		// With a semantic parser, listeners go on every element it reports as parsed rather than
		// only on the resolved element; otherwise the superclass registration applies.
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

	public void removeSemanticListeners() {
		// semanticElements is not cleared here, so once set, later removals take this branch.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i);
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	public AccessibleEditPart getAccessibleEditPart() {
		// Created once; the accessible name reads the figure's current text on each request, so it
		// follows refreshes without being rebuilt.
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getNotationView() {
		return (View) getPrimaryView();
	}

	public void addNotationalListeners() {
		super.addNotationalListeners();
		// Also listens on the primary view, whose FontStyle feeds refreshUnderline and
		// refreshStrikeThrough, so style changes reach handleNotificationEvent.
		addListenerFilter("PrimaryView", this, getPrimaryView());
	}

	public void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView");
	}

	public void handleNotificationEvent(Notification event) {

		Object feature = event.getFeature();
		// A font colour from the notation style is applied here, but the next refreshVisuals
		// replaces it with the theme library colour.
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			// The new value is an integer colour that DiagramColorRegistry converts to an SWT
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
			// Any of these font-style changes reapplies the preference font, so a new height,
			// name, bold or italic setting in the notation does not show.
			refreshFont();
		} else {
			// Other events refresh the text only when the parser reports they affect its output,
			// using the same options as printing.
			if (getParser() != null
					&& getParser().isAffectingEvent(event,
							getParserOptions().intValue())) {
				refreshLabelText();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				// When the parsed elements change, listeners are rebuilt: removed first so stale
				// keys are gone, added again only if the semantic element still resolves, and the
				// text then refreshed.
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabelText();
				}
			}
		}
		// The superclass still receives every event, including those handled above.
		super.handleNotificationEvent(event);
	}

	public IFigure createFigure() {
		IFigure label = createLabelFigure();
		// Records the new label's text as the fallback for getDisplayText.
		labelText = getFigureText(label);
		return label;
	}

	public IFigure createLabelFigure() {
		return new Label();
	}

	/**
	 * Static entry point used by performDirectEditRequest to reach the private
	 * showDirectEditWithChar.
	 */
	public static void forwardDirectEditChar(
			LibraryEditPart directEditPart, char ch) {
		directEditPart.showDirectEditWithChar(ch);
	}

}
