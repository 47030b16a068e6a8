/*
 * Draws and edits the version-requirement text label attached to a dependency connection. The
 * shown text comes from DependencyStyles for the resolved semantic element, or for the notation
 * view when none resolves, and falls back to the figure's initial text. A parser looked up lazily
 * through ParserService gates that lookup and also supplies the edit string, completion and change
 * detection. Direct editing goes through a lazily built TextDirectEditManager, and the committed
 * request runs inside the editing domain's exclusive access. Notifications are split: font-style
 * features each refresh one visual aspect, and the parser judges whether any other change affects
 * the text.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.DependencyStyles;
import com.obvelin.uml.diagram.support.VersionRequirementDirectEdit;
import com.obvelin.uml.diagram.support.VersionRequirementParserHint;
import com.obvelin.uml.diagram.support.VersionRequirementValidator;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextSelectionEditPolicy;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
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
import org.eclipse.gmf.runtime.emf.ui.services.parser.ISemanticParser;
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

	/**
	 * Created on first use by getManager and kept afterwards; setManager can replace it.
	 */
	private DirectEditManager manager;

	/**
	 * Cached by getParser after a successful lookup; nothing in this class clears it.
	 */
	private IParser parser;

	/**
	 * Elements read by the semantic parser; index i gives the listener key "SemanticModel" + i, so
	 * removeSemanticListeners must see the same list that addSemanticListeners registered.
	 */
	private List parserElements;

	/**
	 * The figure's text right after it was created or set, used by computeLabelText as the
	 * fallback.
	 */
	private String defaultText;

	static {
		// Registers the position, (0, 10) from the key point, that the label snaps back to for
		// this visual ID.
		registerSnapBackPosition(ProjectsVisualIDRegistry.visualIdToString(VISUAL_ID),
				new Point(0, 10));
	}

	public DependencyVersionRequirementEditPart(View view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Supplies the command for direct-edit requests on this label.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
	}

	public int getKeyPoint() {
		// The label is placed relative to the middle of its dependency connection.
		return ConnectionLocator.MIDDLE;
	}

	public String getLabelTextHelper(IFigure figure) {
		// A figure that is neither a WrapLabel nor a Label fails the cast; the same holds for the
		// three helpers below.
		if (figure instanceof WrapLabel)
			return ((WrapLabel) figure).getText();
		else
			return ((Label) figure).getText();
	}

	protected void setLabelTextHelper(IFigure figure, String text) {
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setText(text);
		else
			((Label) figure).setText(text);
	}

	protected Image getLabelIconHelper(IFigure figure) {
		if (figure instanceof WrapLabel)
			return ((WrapLabel) figure).getIcon();
		else
			return ((Label) figure).getIcon();
	}

	protected void setLabelIconHelper(IFigure figure, Image icon) {
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setIcon(icon);
		else
			((Label) figure).setIcon(icon);
	}

	public void setLabel(IFigure figure) {
		// Visuals are unregistered before the figure is swapped and registered again after, so the
		// registry does not keep the old figure; defaultText is re-read so the fallback matches
		// the new figure.
		unregisterVisuals();
		setFigure(figure);
		defaultText = getLabelTextHelper(figure);
		registerVisuals();
		refreshVisuals();
	}

	protected List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	public EObject getSemanticOrViewElement() {
		EObject eobj = resolveSemanticElement();
		// When no semantic element resolves the notation view is returned instead, so parser calls
		// below still get an element.
		return eobj != null ? eobj : (View) getModel();
	}

	protected Image getDefaultIcon() {
		return null;
	}

	public String computeLabelText() {
		String text = null;
		// The parser only gates the lookup; the text itself comes from DependencyStyles, so
		// without a parser the label always shows defaultText.
		if (getParser() != null) {
			EObject semanticOrViewElement = getSemanticOrViewElement();
			text = DependencyStyles.getDependencyKey(semanticOrViewElement);
		}
		// an empty or unset version falls back to the figure's initial text
		if (text == null || text.length() == 0 || text.equals("0.0.0"))
			text = defaultText;
		// Example: a key of "1.2.0" is returned as is, while "0.0.0" or a null key returns
		// defaultText.
		return text;
	}

	public void setLabelText(String text) {
		setLabelTextHelper(getFigure(), text);
		Object pdEditPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		// Refreshing the selection feedback lets the handles follow the new text size.
		if (pdEditPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) pdEditPolicy).refreshFeedback();
		}
	}

	public String getEditText() {
		// Without a parser the edit string is empty rather than null, so isEditable still reports
		// true.
		if (getParser() == null) {
			return "";//$NON-NLS-1$
		}
		return getParser().getEditString(
				new EObjectAdapter(getSemanticOrViewElement()),
				getParserOptions().intValue());
	}

	public boolean isEditable() {
		// True for any non-null edit string, including the empty one returned when there is no
		// parser.
		if (getEditText() != null) {
			return true;
		} else {
			return false;
		}
	}

	public ICellEditorValidator getEditTextValidator() {
		// A new validator bound to this part is built on each call.
		return new VersionRequirementValidator(this);
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
				new EObjectAdapter(getSemanticOrViewElement()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		// The view type is the parser hint; a null result leaves the field unset, so the lookup is
		// retried on the next call.
		if (parser == null) {
			String hint = ((View) getModel()).getType();
			VersionRequirementParserHint futureParserHint = new VersionRequirementParserHint(
					this, getSemanticOrViewElement(), hint);
			parser = ParserService.getInstance().getParser(futureParserHint);
		}
		return parser;
	}

	protected DirectEditManager getManager() {
		if (manager == null) {
			// The cell editor class comes from TextDirectEditManager and the locator from
			// ProjectsEditPartFactory, both for this part.
			setManager(new TextDirectEditManager(this,
					TextDirectEditManager.getTextCellEditorClass(this),
					ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return manager;
	}

	protected void setManager(DirectEditManager manager) {
		this.manager = manager;
	}

	public void showDirectEditor() {
		getManager().show();
	}

	public void showDirectEditorAt(Point point) {
		// Compares the exact class, so with a subclass of TextDirectEditManager this call does
		// nothing.
		if (getManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getManager()).show(point.getSWTPoint());
		}
	}

	private void showDirectEditorWithChar(char c) {
		// Unlike showDirectEditorAt this uses instanceof, so subclasses also get the typed
		// character; any other manager opens without it.
		if (getManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getManager()).show(c);
		} else {
			showDirectEditor();
		}
	}

	/**
	 * Gives other classes a way to open the editor with a first character, since
	 * showDirectEditorWithChar is private.
	 */
	public static void forwardDirectEdit(DependencyVersionRequirementEditPart editPart, char c) {
		editPart.showDirectEditorWithChar(c);
	}

	protected void performDirectEditRequest(Request request) {
		final Request theRequest = request;
		try {
			// The edit runs under the editing domain's exclusive access; if the wait is
			// interrupted the trace is printed and the edit is not applied.
			getEditingDomain().runExclusive(
					new VersionRequirementDirectEdit(this, theRequest));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	protected void refreshVisuals() {
		// Text is set first, then font, color, underline and strike-through, each applied to the
		// current figure.
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	protected void refreshLabel() {
		// Recomputes the text from the model instead of taking it as an argument, and clears the
		// icon since getDefaultIcon returns null.
		setLabelTextHelper(getFigure(), computeLabelText());
		setLabelIconHelper(getFigure(), getDefaultIcon());
		Object pdEditPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (pdEditPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) pdEditPolicy).refreshFeedback();
		}
	}

	protected void refreshUnderline() {
		// Only a WrapLabel can show underline; a plain Label or a view without a FontStyle leaves
		// the figure unchanged.
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	protected void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style
					.isStrikeThrough());
		}
	}

	protected void refreshFont() {
		// The font comes from UMLPreferences, not from the view's FontStyle, so font notifications
		// re-apply the preference font.
		Font font = UMLPreferences.getInstance().getNameFont();
		getFigure().setFont(font);
	}

	protected void setFontColor(Color color) {
		// the label always takes the color of its dependency
		DependencyEditPart dependencyEditPart = (DependencyEditPart) getParent();
		getFigure().setForegroundColor(
				DependencyStyles.getDependencyColor(dependencyEditPart));
	}

	protected void addSemanticListeners() {
		// One listener goes on each element the semantic parser reads, under keys SemanticModel0,
		// SemanticModel1 and so on; other parsers use the inherited listener.
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			parserElements = ((ISemanticParser) getParser())
					.getSemanticElementsBeingParsed(element);
			for (int i = 0; i < parserElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, (EObject) parserElements.get(i)); //$NON-NLS-1$
			}
		} else {
			super.addSemanticListeners();
		}
	}

	protected void removeSemanticListeners() {
		// Removes the same numbered keys; if the parser path never filled parserElements, the
		// inherited removal runs instead.
		if (parserElements != null) {
			for (int i = 0; i < parserElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					// Accessibility tools get the label's current text as its name.
					e.result = getLabelTextHelper(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getFontStyleOwnerView() {
		return getPrimaryView();
	}

	protected void handleNotificationEvent(Notification notification) {
		Object feature = notification.getFeature();
		// Font-style features refresh only their own aspect; every other notification goes to the
		// parser to judge.
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			Integer c = (Integer) notification.getNewValue();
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
			refreshFont();
		} else {
			if (getParser() != null
					&& getParser().isAffectingEvent(notification,
							getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				// Listeners are removed before being re-added so keys are not registered twice,
				// and re-added only while a semantic element still resolves.
				if (modelParser.areSemanticElementsAffected(null, notification)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
		// The inherited handling runs for every notification, after this part's own updates.
		super.handleNotificationEvent(notification);
	}

	protected IFigure createFigure() {
		IFigure label = createLabFigure();
		// The new label's initial text becomes the fallback for computeLabelText.
		defaultText = getLabelTextHelper(label);
		return label;
	}

	protected IFigure createLabFigure() {
		return new WrapLabel();
	}
}
