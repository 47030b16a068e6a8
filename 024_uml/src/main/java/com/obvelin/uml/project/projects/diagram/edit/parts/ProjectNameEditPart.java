/*
 * Shows a project's name inside the parent node without owning a figure: createFigure returns null
 * and the parent ProjectEditPart passes in its existing WrapLabel through updateFigure, which also
 * records that label's current text as the fallback. Label text comes from a parser looked up
 * lazily from the ParserService for the view type and resolved element, falling back to the
 * recorded text when there is no parser or it prints nothing. Notifications on font style features
 * refresh only the matching visual aspect; any other event reprints the label when the parser
 * reports it as affecting, and re-registers semantic listeners when the parsed elements change.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.EditModelFigureFactory;
import com.obvelin.uml.diagram.support.ProjectNameCellEditValidator;
import com.obvelin.uml.diagram.support.ProjectNameDirectEditRunnable;
import com.obvelin.uml.diagram.support.ProjectNameNonResizablePolicy;
import com.obvelin.uml.diagram.support.ProjectNameParserHintAdapter;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextSelectionEditPolicy;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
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
import org.eclipse.gmf.runtime.emf.ui.services.parser.ISemanticParser;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class ProjectNameEditPart extends CompartmentEditPart implements
		ITextAwareEditPart {
	public static final int VISUAL_ID = 4001;

	private DirectEditManager directEditManager;

	private IParser parser;

	private List semanticElements;

	private String defaultText;

	public ProjectNameEditPart(View view) {
		super(view);
	}

	/**
	 * Forwards target edit part lookups to the parent edit part
	 */
	public EditPart getTargetEditPart(Request request) {
		// Requests aimed at the label, such as drops or creations, are handled by the project
		// node; a detached label yields null.
		EditPart parent = getParent();
		if (parent != null) {
			return parent.getTargetEditPart(request);
		} else {
			return null;
		}
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new ProjectNameNonResizablePolicy(this));
	}

	public String getFigureText(IFigure figure) {
		// The figure must be a WrapLabel or a Label; any other figure makes the cast throw
		// ClassCastException, and the same holds for the three helpers below.
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		}
		return ((Label) figure).getText();
	}

	protected void setFigureText(IFigure figure, String text) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setText(text);
		} else {
			((Label) figure).setText(text);
		}
	}

	protected Image getFigureIcon(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getIcon();
		}
		return ((Label) figure).getIcon();
	}

	protected void setFigureIcon(IFigure figure, Image icon) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(icon);
		} else {
			((Label) figure).setIcon(icon);
		}
	}

	public void updateFigure(WrapLabel newFigure) {
		// Unregistering first keeps the viewer's figure-to-part map from keeping the old figure;
		// registerVisuals then maps the new label to this part before the visuals are refreshed
		// onto it.
		unregisterVisuals();
		setFigure(newFigure);
		// With the parent's ProjectFigure this captures "<...>".
		defaultText = getFigureText(newFigure);
		registerVisuals();
		refreshVisuals();
	}

	protected List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	public EObject resolveElement() {
		EObject element = resolveSemanticElement();
		// Falls back to the notation view when no semantic element resolves, so parser and icon
		// lookups never get null here.
		return (element != null) ? element : (View) getModel();
	}

	protected Image getLabelIcon() {
		ImageDescriptor imageDescriptor = ProjectsDiagramEditorPlugin.getInstance()
				.getItemImageDescriptor(resolveElement());
		// The missing-image descriptor keeps DiagramImages from receiving null.
		if (imageDescriptor == null)
			imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
		return DiagramImages.getImage(imageDescriptor);
	}

	public String getLabelText() {
		String text = null;
		if (getParser() != null) {
			text = getParser().getPrintString(
					new EObjectAdapter(resolveElement()),
					getParserOptions().intValue());
		}
		// For example, with no parser, or a parser printing "", the label shows defaultText such
		// as "<...>".
		if (text == null || text.length() == 0) {
			text = defaultText;
		}
		return text;
	}

	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		// Feedback is refreshed only when the policy installed in the primary drag role is a
		// ProjectsTextSelectionEditPolicy.
		EditPolicy editPolicy = getEditPolicy("PrimaryDrag Policy");
		if (editPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) editPolicy).refreshFeedback();
		}

	}

	public String getEditText() {
		// Without a parser the edit text is the empty string.
		if (getParser() == null) {
			return "";
		}
		return getParser().getEditString(
				new EObjectAdapter(resolveElement()),
				getParserOptions().intValue());
	}

	public boolean isDirectEditable() {
		return false;
	}

	public ICellEditorValidator getEditTextValidator() {
		return new ProjectNameCellEditValidator(this);
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
				new EObjectAdapter(resolveElement()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		// Cached after the first successful lookup; if the ParserService returns null the field
		// stays null and the lookup is repeated on every call.
		if (parser == null) {
			String selector = ((View) getModel()).getType();
			ProjectNameParserHintAdapter parserHintAdapter = new ProjectNameParserHintAdapter(
					this, resolveElement(), selector);
			IParser tmpParser = ParserService.getInstance().getParser(
					parserHintAdapter);
			parser = tmpParser;
		}
		return parser;
	}

	protected DirectEditManager getDirectEditManager() {
		// Created on first use with the text cell editor class for this part and a locator from
		// ProjectsEditPartFactory.
		if (directEditManager == null) {
			setDirectEditManager(new TextDirectEditManager(this,
					TextDirectEditManager.getTextCellEditorClass(this),
					ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return directEditManager;
	}

	protected void setDirectEditManager(DirectEditManager manager) {
		this.directEditManager = manager;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	public void showDirectEditorAt(Point point) {
		// An exact class match, so a subclass of TextDirectEditManager does nothing here, whereas
		// showDirectEditorWithChar accepts subclasses through instanceof.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager())
					.show(point.getSWTPoint());
		}
	}

	private void showDirectEditorWithChar(char c) {
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(c);
		} else {
			showDirectEditor();
		}
	}

	protected void performDirectEditRequest(Request request) {
		final Request theRequest = request;
		try {
			// The request is handled inside the editing domain's exclusive read; if interrupted,
			// the stack trace is printed and the request is dropped.
			getEditingDomain().runExclusive(
					new ProjectNameDirectEditRunnable(this, theRequest));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	protected void refreshVisuals() {
		// Text and icon first, then font, colour and text decorations, each read afresh from their
		// sources.
		super.refreshVisuals();
		refreshLabelText();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	protected void refreshLabelText() {
		setFigureText(getFigure(), getLabelText());
		setFigureIcon(getFigure(), getLabelIcon());
		EditPolicy editPolicy = getEditPolicy("PrimaryDrag Policy");
		if (editPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) editPolicy).refreshFeedback();
		}
	}

	protected void refreshUnderline() {

		// Without a FontStyle on the primary view, or with a non-WrapLabel figure, the underline
		// is left as it was.
		FontStyle style = (FontStyle) getView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	protected void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style
					.isStrikeThrough());
		}
	}

	protected void refreshFont() {
		// The font comes from UMLPreferences rather than the view's FontStyle, so font style
		// notifications simply reapply the preference font.
		EditModelFigureFactory preferences = UMLPreferences.getInstance();
		Font diagramFont = preferences.getNameFont();
		getFigure().setFont(diagramFont);
	}

	protected void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	protected void addSemanticListeners() {
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			// Each parsed element gets its own filter keyed "SemanticModel" plus its index;
			// removeSemanticListeners removes the same keys by walking this list.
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

	protected void removeSemanticListeners() {
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i);
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			// Created once; screen readers get the label's current text as its name.
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getView() {
		return getPrimaryView();
	}

	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// Listening on the primary view is what delivers its FontStyle changes to
		// handleNotificationEvent.
		addListenerFilter("PrimaryView", this, getPrimaryView());
	}

	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView");
	}

	protected void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			// The notation stores the colour as an integer, which the DiagramColorRegistry turns
			// into an SWT colour.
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
			// Any of height, name, bold or italic changes leads to the same full font reset.
			refreshFont();
		} else {
			if (getParser() != null
					&& getParser().isAffectingEvent(event,
							getParserOptions().intValue())) {
				refreshLabelText();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				// Old filters are dropped first, new ones are added only if the semantic element
				// still resolves, and the text is reprinted either way.
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabelText();
				}
			}
		}
		// The inherited handling runs after every branch above.
		super.handleNotificationEvent(event);
	}

	protected void refreshFontColor() {
		// The refresh path always uses the fixed theme text colour.
		setFontColor(ThemeColors.TEXT_COLOR);
	}

	protected IFigure createFigure() {
		// No figure of its own; updateFigure installs the parent's label.
		return null;
	}

	public static void showEditorWithChar(ProjectNameEditPart editPart, char c) {
		// Lets callers outside the class reach the private char-seeded editor start.
		editPart.showDirectEditorWithChar(c);
	}
}
