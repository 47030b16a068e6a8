package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ColorConstants2;
import com.obvelin.uml.diagram.DependencyStyles;
import com.obvelin.uml.diagram.ValidateEditStringRunnable3;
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
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;

/**
 * @generated
 */
public class DependencyExportedEditPart extends LabelEditPart
		implements ITextAwareEditPart {

	/**
	 * @generated
	 */
	public final static int VISUAL_ID = 4004;

	/**
	 * @generated
	 */
	private DirectEditManager editManager;

	/**
	 * @generated
	 */
	private IParser parser;

	/**
	 * @generated
	 */
	private List semanticElements;

	/**
	 * @generated
	 */
	private String cachedText;

	/**
	 * @generated
	 */
	static {
		registerSnapBackPosition(
			ProjectsVisualIDRegistry.visualIdToString(VISUAL_ID),
			new Point(10, 20));
	}

	/**
	 * @generated
	 */
	public DependencyExportedEditPart(View view) {
		super(view);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
			new LabelDirectEditPolicy());
	}

	/**
	 * @generated NOT
	 */
	@Override
	public int getKeyPoint() {
		return 4;
	}

	/**
	 * @generated NOT
	 */
	public String getFigureText(IFigure figure) {
		String text = ""; //$NON-NLS-1$
		if (figure instanceof WrapLabel) {
			text = ((WrapLabel) figure).getText();
		}
		else {
			text = ((Label) figure).getText();
		}
		return text;
	}

	/**
	 * @generated NOT
	 */
	public void setFigureText(IFigure figure, String text) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setText(text);
		}
		else {
			((Label) figure).setText(text);
		}
	}

	public Image getFigureIcon(IFigure figure)
	{
		return figure instanceof WrapLabel ? ((WrapLabel) figure).getIcon() : ((Label) figure).getIcon();
	}

	public void setFigureIcon(IFigure figure, Image icon)
	{
		if (figure instanceof WrapLabel)
			((WrapLabel) figure).setIcon(icon);
		else
			((Label) figure).setIcon(icon);
	}

	/**
	 * @generated NOT
	 */
	public void replaceFigure(IFigure fig) {
		unregisterVisuals();
		setFigure(fig);
		cachedText = getFigureText(fig);
		registerVisuals();
		refreshVisuals();
	}
		
	/**
	 * @generated NOT
	 */
	public IFigure createFigure() {
		IFigure label = createExportedLabel();
		cachedText = getFigureText(label);
		return label;
	}

	/**
	 * @generated NOT
	 */
	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated NOT
	 */
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}
	
	/**
	 * @generated NOT
	 */
	public EObject getResolvedModel() {
		EObject resolved = resolveSemanticElement();
		return resolved != null ? resolved : (View) getModel();
	}
	
	/**
	 * @generated NOT
	 */
	public Image getLabelIcon() {
		return null;
	}

	/**
	 * @generated NOT
	 */
	public String getDisplayText() {
		Object modifier = null;
		return DependencyStyles.isReciprocal(getResolvedModel()) ? cachedText : "";//$NON-NLS-1$
	}

	/**
	 * @generated NOT
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);

		Object pdEditPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (pdEditPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) pdEditPolicy).refreshFeedback();
		}
	}

	/**
	 * @generated
	 */
	public String getEditText() {
		if (getParser() == null) {
			return ""; //$NON-NLS-1$
		}
		return getParser().getEditString(
			new EObjectAdapter(getResolvedModel()), getParserOptions()
				.intValue());
	}

	/**
	 * @generated NOT
	 */
	public boolean hasEditText() {
		return getEditText() != null ? true : false;
	}

	/**
	 * @generated
	 */
	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {

			public String isValid(final Object value) {
				if (value instanceof String) {
					final EObject element = getResolvedModel();
					final IParser parser = getParser();
					try {
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain()
								.runExclusive(new ValidateEditStringRunnable3(
										this, parser, element, value));
						return valid.getCode() == IParserEditStatus.EDITABLE ? null
								: valid.getMessage();
					}
					catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				return null;
			}
		};
	}

	/**
	 * @generated NOT
	 */
	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
			new EObjectAdapter(getResolvedModel()));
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
			final ParserHintAdapter parserAdapter = new ParserHintAdapter(
					getResolvedModel(), parserHint) {

				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						return ProjectsElementTypes.dependencyType;
					}
					return super.getAdapter(adapter);
				}
			};
			parser = ParserService.getInstance().getParser(
					parserAdapter);
		}
		return parser;
	}

	/**
	 * @generated
	 */
	public DirectEditManager getManager() {
		if (editManager == null) {
			setManager(new TextDirectEditManager(this,
					TextDirectEditManager.getTextCellEditorClass(this),
					ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return editManager;
	}

	/**
	 * @generated
	 */
	public void setManager(DirectEditManager manager) {
		this.editManager = manager;
	}

	/**
	 * @generated
	 */
	public void showManager() {
		getManager().show();
	}

	/**
	 * @generated
	 */
	public void showManager(Point at) {
		if (getManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getManager()).show(at.getSWTPoint());
		}
	}

	/**
	 * @generated
	 */
	private void showManager(char initialChar) {
		if (getManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getManager()).show(initialChar);
		}
		else {
			showManager();
		}
	}

	/**
	 * Opens the direct edit manager for the given request inside a
	 * read-exclusive transaction.
	 * 
	 * @param request
	 *            the request
	 * @generated
	 */
	public void performDirectEditRequest(final Request request) {
		final Request requestRef = request;
		try {
			getEditingDomain().runExclusive(new Runnable() {

				public void run() {
					if (!isActive() || !hasEditText()) {
						return;
					}
					if (requestRef.getExtendedData().get(
							"directedit_extendeddata_initial_char") instanceof Character) {
						Character initial = (Character) requestRef
								.getExtendedData()
								.get(
									"directedit_extendeddata_initial_char");
						dispatchDirectEdit(DependencyExportedEditPart.this,
							initial.charValue());
					}
					else if (requestRef instanceof DirectEditRequest
							&& getEditText().equals(getDisplayText())) {
						DirectEditRequest req = (DirectEditRequest) requestRef;
						showManager(req.getLocation());
					}
					else {
						showManager();
					}
				}
			});

		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @generated
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();

		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	/**
	 * @generated NOT
	 */
	public void refreshLabel() {
		setFigureText(getFigure(), getDisplayText());
		setFigureIcon(getFigure(), getLabelIcon());

		Object pdEditPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (pdEditPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) pdEditPolicy).refreshFeedback();
		}
	}

	/**
	 * @generated
	 */
	public void refreshUnderline() {
		View targetEditPart = getStyledView();
		FontStyle style = (FontStyle) targetEditPart
				.getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	/**
	 * @generated
	 */
	public void refreshStrikeThrough() {
		View targetEditPart = getStyledView();
		FontStyle style = (FontStyle) targetEditPart
				.getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure())
					.setTextStrikeThrough(style.isStrikeThrough());
		}
	}

	/**
	 * @generated
	 */
	public void refreshFont() {
		Font f = UMLPreferences.getInstance().getDiagramFont();
		getFigure().setFont(f);
	}

	/**
	 * @generated NOT
	 */
	public void setFontColor(Color color) {
		getFigure().setForegroundColor(
				ColorConstants2.getLabelForeground());
	}

	/**
	 * @generated
	 */
	@Override
	public void addSemanticListeners() {
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser())
					.getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, //$NON-NLS-1$
					(EObject) semanticElements.get(i));
			}
		}
		else {
			super.addSemanticListeners();
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void removeSemanticListeners() {
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}
		}
		else {
			super.removeSemanticListeners();
		}
	}

	/**
	 * @generated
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

	/**
	 * @generated NOT
	 */
	private View getStyledView() {
		return (View) getPrimaryView();
	}

	/**
	 * @generated
	 */
	@Override
	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			Integer c = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(c));
		}
		else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(
			feature)) {
			refreshUnderline();
		}
		else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough()
				.equals(feature)) {
			refreshStrikeThrough();
		}
		else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(
			feature)
				|| NotationPackage.eINSTANCE.getFontStyle_FontName().equals(
					feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Italic().equals(
					feature)) {
			refreshFont();
		}
		else {
			if (getParser() != null
					&& getParser().isAffectingEvent(event,
						getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}

		}

		super.handleNotificationEvent(event);
	}

	/**
	 * @generated NOT
	 */
	public IFigure createExportedLabel() {
		WrapLabel l = new WrapLabel() {

			/**
			 * @generated
			 */
			private void init() {

			}
			
			/**
			 * @generated NOT
			 */
			{
				setText("<exported>");
				init();
			}
			
			private boolean localCoordinates = false;
			
			public boolean useLocalCoordinates() {
				return localCoordinates;
			}
			
			public void setUseLocalCoordinates(boolean localCoordinates) {
				this.localCoordinates = localCoordinates;
			}
		};

		return l;
	}

	/**
	 * Dispatch direct edit request.
	 * 
	 * @generated NOT
	 */
	public static void dispatchDirectEdit(DependencyExportedEditPart self,
			char initialChar) {
		self.showManager(initialChar);
	}
	
}
