/*
 * Draws and edits a library entry shown as a list item inside a compartment of the projects
 * diagram, with a jar icon and, when the diagram option is on, the library's weight in
 * parentheses. The parser is found once per part from a hint built from the view type and the
 * resolved element. When the parser prints nothing, the text captured from the figure at creation
 * is shown instead. Direct edits go through a lazily created text editor and are applied by a
 * runnable executed exclusively on the editing domain. Notifications from parsed semantic elements
 * and from the primary view pass through handleNotificationEvent, which refreshes only the
 * affected aspect.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.EditModelFigureFactory;
import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.diagram.support.LibraryCellEditValidator;
import com.obvelin.uml.diagram.support.LibraryDirectEditRunnable;
import com.obvelin.uml.diagram.support.LibraryParserHintAdapter;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.diagram.edit.policies.LibraryItemSemanticEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextNonResizableEditPolicy;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextSelectionEditPolicy;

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
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.diagram.ui.tools.TextDirectEditManager;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ISemanticParser;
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

/**
 * Text-aware compartment item for a Library element; it has no children and uses list-item
 * component behaviour together with a non-resizable text drag policy.
 */
public class LibraryEditPart extends CompartmentEditPart implements
		ITextAwareEditPart {

	/**
	 * Visual id for library views in the projects visual ID registry.
	 */
	public final static int VISUAL_ID = 2001;

	/**
	 * Created on first use by getDirectEditManager and reused afterwards; setDirectEditManager can
	 * replace it.
	 */
	private DirectEditManager directEditManager = null;

	/**
	 * Cached parser; while the parser service finds none it stays null and is looked up again on
	 * every call.
	 */
	private IParser parser = null;

	/**
	 * Elements a semantic parser reported at the last addSemanticListeners call;
	 * removeSemanticListeners derives its listener keys from its size.
	 */
	private List semanticElements = null;

	/**
	 * Text the figure held when it was created or replaced; computeLabelText shows it when the
	 * parser prints nothing.
	 */
	private String figureText;

	public LibraryEditPart(View view) {
		super(view);
	}

	/**
	 * No drag tracker is returned for a right-button (button 3) selection.
	 */
	public org.eclipse.gef.DragTracker getDragTracker(
			org.eclipse.gef.Request request) {
		if (request instanceof SelectionRequest) {
			SelectionRequest req = (SelectionRequest)request;
			if(req.getLastButtonPressed()==3)
				return null;
		}
		// Any other request, or a selection made with another button, gets a tracker that selects
		// and drags the item.
		return new DragEditPartsTrackerEx(this);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installs semantic item handling, the non-resizable text drag policy, list-item component
		// behaviour and in-place editing.
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new LibraryItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new ProjectsTextNonResizableEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new ListItemComponentEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
	}

	public String getFigureText(IFigure f) {
		// The figure is either a WrapLabel or a plain draw2d Label, the default from
		// createLabelFigure; any other figure type fails the cast.
		if (f instanceof WrapLabel)
			return ((WrapLabel) f).getText();

		return ((Label) f).getText();
	}

	protected void setFigureText(IFigure f, String text) {
		if (f instanceof WrapLabel)
			((WrapLabel) f).setText(text);
		else
			((Label) f).setText(text);
	}

	protected Image getFigureIcon(IFigure f) {
		if (f instanceof WrapLabel)
			return ((WrapLabel) f).getIcon();

		return ((Label) f).getIcon();
	}

	protected void setFigureIcon(IFigure f, Image icon) {
		if (f instanceof WrapLabel)
			((WrapLabel) f).setIcon(icon);
		else
			((Label) f).setIcon(icon);
	}

	public void replaceFigure(IFigure newFigure) {
		// Order matters: the old figure is unregistered before the swap, and the new one is
		// registered before refreshVisuals applies text, font and styles to it.
		unregisterVisuals();
		setFigure(newFigure);
		figureText = getFigureText(newFigure);
		registerVisuals();
		refreshVisuals();
	}

	protected List getModelChildren() {
		// A list item has no child views, so no child edit parts are created.
		return Collections.EMPTY_LIST;
	}
	
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;	
	}

	public EObject resolveElement() {
		EObject element = resolveSemanticElement();
		// Falls back to the notation view when there is no semantic element, so the parser calls
		// are given the view itself.
		return element != null ? element : (View) getModel();
	}

	protected Image getDefaultIcon() {
		// Looks up the jar image by its key in the shared image registry of the Java tools UI.
		return JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.jar_obj.gif");
	}

	public String computeLabelText() {
		String labelText = null;
		// The parser's print string comes first; with no parser, or when it prints null or "", the
		// creation-time figure text is used.
		if (getParser() != null) {
			labelText = getParser().getPrintString(
					new EObjectAdapter(resolveElement()),
					getParserOptions().intValue());
		}
		if (labelText == null || labelText.length() == 0) {
			labelText = figureText;
		}
		// append the library path in parentheses when it is to be shown
		if(DiagramOptionsHelper.showsWeightsOfLibrary(this)) {
			// The resolved element is cast to Library here; a library printed as "core" with
			// weight 3 becomes "core(3)".
			Library library = (Library)this.resolveElement();
			labelText += "("+library.getWeight()+")";
		}
		return labelText;
	}

	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		EditPolicy policy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		// Selection feedback is refreshed for the new text only when the drag policy is the
		// projects text selection policy.
		if (policy instanceof ProjectsTextSelectionEditPolicy)
			((ProjectsTextSelectionEditPolicy) policy).refreshFeedback();
	}

	public String getEditText() {
		if (getParser() == null) {
			// With no parser there is nothing to edit, so the editor starts with an empty string
			// rather than null.
			return "";//$NON-NLS-1$
		}
		return getParser().getEditString(new EObjectAdapter(resolveElement()),
				getParserOptions().intValue());
	}

	public boolean hasEditText() {
		// True whenever getEditText is non-null, which includes the empty string returned when no
		// parser is found.
		if (getEditText() != null) {
			return true;
		}
		return false;
	}

	public ICellEditorValidator getEditTextValidator() {
		// A new validator bound to this part is created on each call.
		return new LibraryCellEditValidator(this);
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
				new EObjectAdapter(resolveElement()));
	}

	public ParserOptions getParserOptions() {
		// No parser options are set; their int value is passed to every parser call in this class.
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		if (parser == null) {
			// The view type serves as the parser hint and is wrapped, together with the resolved
			// element, in the hint adapter.
			String parserHint = ((View) getModel()).getType();
			LibraryParserHintAdapter hintAdapter = new LibraryParserHintAdapter(
					this, resolveElement(), parserHint);
			parser = ParserService.getInstance().getParser(hintAdapter);
		}
		return parser;
	}

	protected DirectEditManager getDirectEditManager() {
		if (directEditManager == null) {
			// Built with the text cell editor class chosen for this part and the locator supplied
			// by the edit part factory.
			setDirectEditManager(new TextDirectEditManager(this,
					TextDirectEditManager.getTextCellEditorClass(this),
					ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return directEditManager;
	}

	protected void setDirectEditManager(DirectEditManager directEditManager) {
		this.directEditManager = directEditManager;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	public void showDirectEditorAt(Point p) {
		// Exact class comparison: if the manager is a subclass of TextDirectEditManager, this call
		// does nothing.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class)
			((TextDirectEditManager) getDirectEditManager())
					.show(p.getSWTPoint());
	}

	private void showDirectEditorWithChar(char key) {
		// Opens the editor seeded with the typed character when the manager supports it; otherwise
		// it opens plainly and the character is not passed on.
		if (getDirectEditManager() instanceof TextDirectEditManager)
			((TextDirectEditManager) getDirectEditManager()).show(key);
		else
			showDirectEditor();
	}

	protected void performDirectEditRequest(final Request request) {
		final Request theRequest = request;
		try {
			// Applies the edit while holding exclusive access to the editing domain; if the wait
			// is interrupted, the stack trace is printed and the request is dropped.
			getEditingDomain().runExclusive(
					new LibraryDirectEditRunnable(this, theRequest));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		// Text and icon are set first, then font, color, underline and strike-through are
		// reapplied to the same figure.
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();		
	}
	
	protected void refreshLabel() {
		setFigureText(getFigure(), computeLabelText());
		// The jar icon is set again on every refresh.
		setFigureIcon(getFigure(), getDefaultIcon());
		EditPolicy policy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (policy instanceof ProjectsTextSelectionEditPolicy)
			((ProjectsTextSelectionEditPolicy) policy).refreshFeedback();
	}

	protected void refreshUnderline() {
		// Reads the font style of the primary view; with no font style, or a figure that is not a
		// WrapLabel, the figure is left unchanged.
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel)
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
	}

	protected void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel)
			((WrapLabel) getFigure()).setTextStrikeThrough(style
					.isStrikeThrough());
	}

	protected void refreshFont() {
		// The font comes from the plugin preferences' name font, not from the view's font style.
		EditModelFigureFactory preferences = UMLPreferences.getInstance();
		Font font = preferences.getNameFont();
		getFigure().setFont(font);
	}

	protected void setFontColor(Color color) {
		// Applies whatever color it is given, so a font color notification shows the color from
		// the view's style.
		getFigure().setForegroundColor(color);
	}

	protected void refreshFontColor() {
		// Each visual refresh resets the color to the theme's library color, replacing any color
		// set from a notification.
		setFontColor(ThemeColors.LIBRARY_COLOR);		
	}

	protected void addSemanticListeners() {
		// With a semantic parser, one filter is added per parsed element under the keys
		// SemanticModel0, SemanticModel1 and so on; three elements give three keys.
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser())
					.getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, (EObject) semanticElements.get(i));//$NON-NLS-1$
			}
		} else {
			super.addSemanticListeners();
		}
	}

	protected void removeSemanticListeners() {
		// Removes filters by the same index-based keys; when no list was recorded, the inherited
		// semantic listener is removed instead.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i);//$NON-NLS-1$
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					// Screen readers get the figure's current text as the accessible name.
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getFontStyleOwnerView() {
		return getPrimaryView();
	}

	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// Also listens to the primary view under the key PrimaryView, so its font style changes
		// reach handleNotificationEvent.
		addListenerFilter("PrimaryView", this, getFontStyleOwnerView()); //$NON-NLS-1$
	}

	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		// Drops the PrimaryView filter under the same key it was added with.
		removeListenerFilter("PrimaryView"); //$NON-NLS-1$
	}

	protected void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			Integer c = (Integer) event.getNewValue();
			// The style's new color value is resolved through the diagram color registry and
			// applied directly.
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
				|| NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Italic().equals(
						feature)) {
			// Height, name, bold and italic changes all reapply the same preference font, so the
			// style's own values never reach the figure.
			refreshFont();
		} else {
			// Any other event refreshes the text when the parser says the event affects it.
			if (getParser() != null
					&& getParser().isAffectingEvent(event,
							getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				// When the set of parsed elements changes, the listeners are dropped and rebuilt
				// from the new list only if a semantic element still resolves, and then the text
				// is refreshed.
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
		// The inherited handling runs after the specific refresh, for every event.
		super.handleNotificationEvent(event);
	}

	protected IFigure createFigure() {
		IFigure label = createLabelFigure();
		// Captures the new figure's initial text, which later serves as the fallback label.
		figureText = getFigureText(label);
		return label;
	}

	protected IFigure createLabelFigure() {
		// A plain draw2d label, so the underline and strike-through refreshes, which need a
		// WrapLabel, leave it unchanged.
		return new Label();
	}

	public static void showDirectEditorWithKey(
			LibraryEditPart libraryEditPart, char character) {
		// Static entry point for opening the editor with a typed character, since
		// showDirectEditorWithChar is private.
		libraryEditPart.showDirectEditorWithChar(character);
	}
}
