package com.obvelin.uml.usecase;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.ConnectionLocator;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

/**
 * @generated
 */
public class ExtendLabelEditPart extends LabelEditPart implements
		ITextAwareEditPart {

	/**
	 * @generated
	 */
	public final static int VISUAL_ID = 4007;

	/**
	 * @generated
	 */
	private DirectEditManager manager;

	/**
	 * @generated
	 */
	private IParser parser;

	/**
	 * @generated
	 */
	private List parserElements;

	/**
	 * @generated
	 */
	private String defaultText;

	/**
	 * @generated
	 */
	public ExtendLabelEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	static {
		registerSnapBackPosition(
				UMLUseCaseVisualIDRegistry.toVisualIDString(VISUAL_ID),
				new Point(0, 40));
	}

	/**
	 * @generated
	 */
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("DirectEditPolicy",
				new LabelDirectEditPolicy());
	}

	/**
	 * @generated
	 */
	public int getKeyPoint() {
		return ConnectionLocator.MIDDLE;
	}

	/**
	 * @generated
	 */
	public String getFigureText(IFigure target){
		if (target instanceof WrapLabel) {
			return ((WrapLabel) target).getText();
		} else {
			return ((Label) target).getText();
		}
	}
	
	/**
	 * @generated
	 */
	public void setFigureText(IFigure target, String text){
		if (target instanceof WrapLabel) {
			((WrapLabel) target).setText(text);
		} else {
			((Label) target).setText(text);
		}
	}

	
	/**
	 * @generated
	 */
	public Image getFigureIcon(IFigure target){
		if (target instanceof WrapLabel) {
			return ((WrapLabel) target).getIcon();
		} else {
			return ((Label) target).getIcon();
		}
	}
	
	/**
	 * @generated
	 */
	public void setFigureIcon(IFigure target, Image icon){
		if (target instanceof WrapLabel) {
			((WrapLabel) target).setIcon(icon);
		} else {
			((Label) target).setIcon(icon);
		}
	}

	/**
	 * @generated
	 */
	public void changeFigure(IFigure newFigure){
		unregisterVisuals();
		setFigure(newFigure);
		defaultText = getFigureText(newFigure);
		registerVisuals();
		refreshVisuals();
	}

	/**
	 * @generated
	 */
	public List getModelChildren() {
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
	public EObject resolveDisplayElement() {
		EObject element = resolveSemanticElement();
		return element != null ? element : (View) getModel();
	}

	/**
	 * @generated
	 */
	public Image getEditIcon() {
		return null;
	}

	/**
	 * @generated
	 */
	public String getLabelText() {
		String text = null;
		if (getParser() != null) {
			text = getParser().getPrintString(
					new EObjectAdapter(resolveDisplayElement()),
					getParserOptions().intValue());
		}
		if (text == null || text.length() == 0) {
			text = defaultText;
		}
		return text;
	}
	
	/**
	 * @generated
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		EditPolicy editPolicy = getEditPolicy("PrimaryDrag Policy");
		if (editPolicy instanceof LabelSelectionEditPolicy) {
			((LabelSelectionEditPolicy) editPolicy).updateFeedback();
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
				new EObjectAdapter(resolveDisplayElement()),
				getParserOptions().intValue());
	}

	/**
	 * @generated
	 */
	public boolean isEditable() {
		return false;
	}

	/**
	 * @generated
	 */
	public ICellEditorValidator getEditTextValidator() {
		return new ExtendLabelTextValidator(this);
	}

	/**
	 * @generated
	 */
	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
				new EObjectAdapter(resolveDisplayElement()));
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
			IAdaptable parserHintAdapter = new ParserHintAdapter(resolveDisplayElement(), ((View) getModel()).getType()) {
				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						return UseCaseElementTypes.EXTEND;
					}
					return super.getAdapter(adapter);
				}
			};
			parser = ParserService.getInstance().getParser(parserHintAdapter);
		}
		return parser;
	}

	/**
	 * @generated
	 */
	public DirectEditManager getDirectEditManager() {
		if (manager == null) {
			setDirectEditManager(new TextDirectEditManager(this, TextDirectEditManager
					.getTextCellEditorClass(this),
					DiagramEditPartFactory.createCellEditorLocator(this)));
		}
		return manager;
	}

	/**
	 * @generated
	 */
	public void setDirectEditManager(DirectEditManager directEditManager) {
		this.manager = directEditManager;
	}

	/**
	 * @generated
	 */
	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	/**
	 * @generated
	 */
	public void showDirectEditorAt(Point p) {
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager()).show(p.getSWTPoint());
		}
	}

	/**
	 * @generated
	 */
	private void showDirectEditorWithChar(char character) {
		if(getDirectEditManager() instanceof TextDirectEditManager){
			((TextDirectEditManager) getDirectEditManager()).show(character);
		} else {
			showDirectEditor();
		}
	}

	/**
	 * @generated
	 */
	public void performDirectEditRequest(final Request editRequest) {
		try {
			getEditingDomain().runExclusive(new Runnable() {
				public void run() {
					if (!isActive() || !isEditable()) {
						return;
					}
					if (editRequest.getExtendedData().get(
							"directedit_extendeddata_initial_char") instanceof Character) {
						Character initialChar = (Character) editRequest.getExtendedData()
								.get(
										"directedit_extendeddata_initial_char");
						forwardDirectEditChar(ExtendLabelEditPart.this,
								initialChar.charValue());
					} else if (editRequest instanceof DirectEditRequest && getEditText().equals(getLabelText())) {
						DirectEditRequest req = (DirectEditRequest) editRequest;						
						showDirectEditorAt(req.getLocation());
					} else {
						showDirectEditor();
					}
				}
			});
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @generated
	 */
	public void refreshVisuals() {
		super.refreshVisuals();
		refreshLabelContent();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	/**
	 * @generated
	 */
	public void refreshLabelContent() {		
		setFigureText(getFigure(), getLabelText());
		setFigureIcon(getFigure(), getEditIcon());
		EditPolicy editPolicy = getEditPolicy("PrimaryDrag Policy");
		if (editPolicy instanceof LabelSelectionEditPolicy) {
			((LabelSelectionEditPolicy) editPolicy).updateFeedback();
		}
	}

	/**
	 * @generated
	 */
	public void refreshUnderline() {
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	/**
	 * @generated
	 */
	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());
		}
	}

	/**
	 * @generated
	 */
	public void refreshFont() {
		FontStyle style = (FontStyle) getFontStyleOwnerView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			FontData fontData = new FontData(style.getFontName(), style
					.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL)
					| (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			setFont(fontData);
		}
	}

	/**
	 * @generated
	 */
	public void setFontColor(Color color) {
		getFigure().setForegroundColor(color);
	}

	/**
	 * @generated
	 */
	public void addSemanticListeners() {
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			parserElements = ((ISemanticParser) getParser()).getSemanticElementsBeingParsed(element);
			for (int i = 0; i < parserElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, (EObject) parserElements.get(i)); //$NON-NLS-1$ 
			}
		} else {
			super.addSemanticListeners();
		}
	}

	/**
	 * @generated
	 */
	public void removeSemanticListeners() {
		if (parserElements != null) {
			for (int i = 0; i < parserElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
			}
		} else {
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
	 * @generated
	 */
	private View getFontStyleOwnerView() {
		return getPrimaryView();
	}

	/**
	 * @generated
	 */
	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			Integer c = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(c));
		} else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(feature)) {
			refreshUnderline();
		} else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough().equals(
				feature)) {
			refreshStrikeThrough();
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_FontName().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Italic().equals(feature)) {
			refreshFont();
		} else {
			if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue())) {
				refreshLabelContent();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabelContent();
				}
			}
		}
		super.handleNotificationEvent(event);
	}

	/**
	 * @generated
	 */
	public IFigure createFigure() {
		IFigure figure = createLabelFigure();
		defaultText = getFigureText(figure);
		return figure;
	}

	/**
	 * @generated
	 */
	public IFigure createLabelFigure() {
		WrapLabel label = new WrapLabel() {
			{
				setText("«extend»");
			}
		};
		return label;
	}

	/**
	 * @generated
	 */
	public static void forwardDirectEditChar(ExtendLabelEditPart hostEditPart, char initialChar) {
		hostEditPart.showDirectEditorWithChar(initialChar);
	}

}
