package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.support.ProjectResources;
import com.obvelin.uml.diagram.support.ProjectVersionCellEditValidator;
import com.obvelin.uml.diagram.support.ProjectVersionDirectEditRunnable;
import com.obvelin.uml.diagram.support.ProjectVersionNonResizablePolicy;
import com.obvelin.uml.diagram.support.ProjectVersionParserHintAdapter;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextSelectionEditPolicy;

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
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * @generated
 */
public class ProjectVersionEditPart extends CompartmentEditPart implements
		ITextAwareEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 4002;

	/**
	 * @generated not
	 */
	private DirectEditManager directEditManager;

	/**
	 * @generated
	 */
	private IParser parser;

	/**
	 * @generated not
	 */
	private List semanticElements;
	/**
	 * @generated
	 */
	// remplace le text affiche quand on
	// efface le label de la classBox
	private String defaultText;

	/**
	 * @generated not
	 */
	public ProjectVersionEditPart(View view) {
		super(view);
	}
	/**
	 * Transfers to its parent.
	 * 
	 * @generated not
	 */
	public EditPart getTargetEditPart(Request request) {
		EditPart editPart = getParent();
		if (editPart != null) {
			return editPart.getTargetEditPart(request);
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new ProjectVersionNonResizablePolicy(this));
	}

	/**
	 * @generated
	 */
	public String getFigureText(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		} else {
			return ((Label) figure).getText();
		}
	}

	/**
	 * @generated
	 */
	protected void setFigureText(IFigure figure, String text) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setText(text);
		} else {
			((Label) figure).setText(text);
		}
	}

	/**
	 * @generated
	 */
	protected Image getFigureIcon(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getIcon();
		} else {
			return ((Label) figure).getIcon();
		}
	}

	/**
	 * @generated
	 */
	protected void setFigureIcon(IFigure figure, Image image) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(image);
		} else {
			((Label) figure).setIcon(image);
		}
	}

	/**
	 * @generated
	 */
	public void replaceFigure(WrapLabel wrapLabel) {
		this.unregisterVisuals();
		setFigure(wrapLabel);
		defaultText = getFigureText(wrapLabel);
		this.registerVisuals();

		this.refreshVisuals();
	}

	/**
	 * @generated
	 */
	protected IFigure createFigure() {
		return null;
	}

	/**
	 * @generated
	 */
	protected List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	/**
	 * @generated
	 */
	public EObject getResolvedElement() {
		EObject element = resolveSemanticElement();
		return element != null ? element : (View) getModel();
	}

	/**
	 * Returns the version icon when the element is a project with a version.
	 */
	protected Image getLabelIcon() {
		EObject eObject = getResolvedElement();
		if (eObject instanceof Project && ((Project) eObject).getVersion() != null) {
			return DiagramImages.getImage(DiagramImages.projectVersion);
		}
		return null;
	}

	/**
	 * @Generated
	 */
	public String getDisplayName() {

		String name = null;
		EObject object = getResolvedElement();
		// resolve the version
		String v = ProjectResources.getProjectVersion(object);

		if (v == null || v.length() == 0) {
			v = defaultText;
		}
		return v;
	}

	/**
	 * Sets the text on the label but does not modify the underlying model.
	 * 
	 * @param s
	 *            the new text string
	 * @generated
	 */
	public void setLabelText(String s) {
		setFigureText(getFigure(), s);
		EditPolicy editPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (editPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) editPolicy).refreshFeedback();
		}
	}

	/**
	 * @generated
	 */
	public String getEditText() {
		if (getParser() == null) {
			return ""; //$NON-NLS-1$
		}
		return getParser()
				.getEditString(new EObjectAdapter(getResolvedElement()),
						getParserOptions().intValue());
	}

	/**
	 * @generated
	 */
	public boolean isDirectEditEnabled() {
		return false;
	}

	/**
	 * @generated
	 */
	public ICellEditorValidator getEditTextValidator() {
		return new ProjectVersionCellEditValidator(this);
	}

	/**
	 * @generated
	 */
	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
				new EObjectAdapter(getResolvedElement()));
	}

	/**
	 * @generated
	 */
	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	/**
	 * @generated
	 */
	public IParser getParser() {
		if (parser == null) {
			String parserHint = ((View) getModel()).getType();
			ProjectVersionParserHintAdapter parserHintAdapter = new ProjectVersionParserHintAdapter(
					this, getResolvedElement(), parserHint);
			parser = ParserService.getInstance().getParser(parserHintAdapter);
		}
		return parser;
	}

	/**
	 * @generated
	 */
	protected DirectEditManager getDirectEditManager() {
		if (directEditManager == null) {
			setDirectEditManager(new TextDirectEditManager(this,
					TextDirectEditManager.getTextCellEditorClass(this),
					ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return directEditManager;
	}

	/**
	 * @ generated NOT
	 */
	protected void setDirectEditManager(DirectEditManager eManager) {
		directEditManager = eManager;
	}

	/**
	 * @generated
	 */
	public void showDirectEdit() {
		getDirectEditManager().show();
	}

	/**
	 * @generated
	 */
	public void showDirectEditAt(Point location) {
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			TextDirectEditManager directEditManager = (TextDirectEditManager) getDirectEditManager();
			directEditManager.show(location.getSWTPoint());
		}
	}

	/**
	 * Used to send mouse keyboard input to diagram editor for unified diagram'
	 * editor Typing
	 * 
	 * @param ch
	 *            - key character pressed
	 * @generated
	 */
	private void showDirectEditWithChar(char ch) {
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(ch);
		} else {
			showDirectEdit();
		}
	}

	/**
	 * @ generated NOT
	 */
	protected void performDirectEditRequest(Request request) {
		Request directEditRequest = request;
		try {
			this.getEditingDomain().runExclusive(
					new ProjectVersionDirectEditRunnable(this,
							directEditRequest));
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * @generated NOT
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();

		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	/**
	 * @generated
	 */
	protected void refreshLabel() {
		setFigureText(getFigure(), getDisplayName());
		setFigureIcon(getFigure(), getLabelIcon());
		EditPolicy editPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (editPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) editPolicy).refreshFeedback();
		}
	}

	/**
	 * @generated
	 */
	protected void refreshUnderline() {
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	/**
	 * @generated
	 */
	protected void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style
					.isStrikeThrough());
		}
	}
	/**
	 * @generated not
	 */
	protected void refreshFont() {
		Font font = UMLPreferences.getInstance().getNameFont();
		this.getFigure().setFont(font);
	}

	protected void refreshFontColor() {
		setFontColor(ThemeColors.LABEL_FONT_COLOR);
	}

	/**
	 * @ generated NOT
	 */
	protected void addSemanticListeners() {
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

	/**
	 * @ generated NOT
	 */
	protected void removeSemanticListeners() {
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i);
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	/**
	 * @ generated NOT
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	/**
	 * @ generated NOT
	 */
	private View getFontStyleOwnerView() {
		return this.getPrimaryView();
	}

	/**
	 * @ generated NOT
	 */
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		addListenerFilter("PrimaryView", this, getPrimaryView()); //$NON-NLS-1$
	}

	/**
	 * @ generated NOT
	 */
	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView"); //$NON-NLS-1$
	}
	/**
	 * @generated NOT
	 */
	protected void handleNotificationEvent(Notification notification) {
		Object feature = notification.getFeature();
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
				if (modelParser.areSemanticElementsAffected(null, notification)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
		super.handleNotificationEvent(notification);
	}

	/**
	 * @generated
	 * @noreference This method is not intended to be referenced by clients.
	 */
	public static void forwardDirectEditChar(ProjectVersionEditPart diagramEditPart,
			char ch) {
		diagramEditPart.showDirectEditWithChar(ch);
	}

}
