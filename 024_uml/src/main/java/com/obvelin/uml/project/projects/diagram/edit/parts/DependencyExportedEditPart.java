/*
 * Edit part for the text label that sits at the middle of a dependency connection and shows the
 * figure's initial text only when DependencyStyles reports the resolved element as reciprocal, and
 * an empty string otherwise. createFigure records the figure's starting text in labelText, and
 * refreshLabelText later writes either that text or "" back into the figure. Editing goes through
 * a parser found lazily via ParserService with a DependencyExportedParserHint, and through a
 * lazily built TextDirectEditManager. Requests are applied by a DependencyExportedDirectEdit run
 * exclusively on the editing domain. Font and color come from the preferences and palette rather
 * than from the notation style.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.DependencyStyles;
import com.obvelin.uml.diagram.support.ColorPalette;
import com.obvelin.uml.diagram.support.DependencyExportedDirectEdit;
import com.obvelin.uml.diagram.support.DependencyExportedParserHint;
import com.obvelin.uml.diagram.support.DependencyExportedValidator;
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

/**
 * Has no child edit parts, so getModelChildren and getChildBySemanticHint return nothing.
 */
public class DependencyExportedEditPart extends LabelEditPart implements
		ITextAwareEditPart {

	public static final int VISUAL_ID = 4004;

	// Offset the label returns to when its position is reset.
	static {
		// Registered once when the class loads, keyed by the visual ID's string form, so every
		// instance shares the offset (10, 20).
		registerSnapBackPosition(ProjectsVisualIDRegistry.visualIdToString(VISUAL_ID),
				new Point(10, 20));
	}

	public DependencyExportedEditPart(View view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
	}

	/**
	 * Anchors the label to the connection's midpoint rather than to either end.
	 */
	public int getKeyPoint() {
		return ConnectionLocator.MIDDLE;
	}

	/**
	 * Any figure that is not a WrapLabel is cast to Label, so a figure of another type fails with
	 * a ClassCastException here and in the three accessors below.
	 */
	public String getFigureText(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		} else {
			return ((Label) figure).getText();
		}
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
		} else {
			return ((Label) figure).getIcon();
		}
	}

	protected void setFigureIcon(IFigure figure, Image image) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(image);
		} else {
			((Label) figure).setIcon(image);
		}
	}

	/**
	 * Visuals are unregistered before the swap and registered again after it, so the viewer's
	 * figure map never points at the old figure. labelText is re-read from the new figure, so its
	 * current text becomes the text shown for reciprocal elements.
	 */
	public void replaceFigure(IFigure newFigure) {
		unregisterVisuals();
		setFigure(newFigure);
		labelText = getFigureText(newFigure);
		registerVisuals();
		refreshVisuals();
	}

	protected List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	/**
	 * Falls back to the notation View when no semantic element resolves, so the reciprocity check
	 * and the parser calls always receive an object.
	 */
	public EObject getResolvedElement() {
		EObject element = resolveSemanticElement();
		return element != null ? element : (View) getModel();
	}

	protected Image getDefaultIcon() {
		return null;
	}

	/**
	 * Example: for a reciprocal dependency this returns labelText, "<exported>" for a default
	 * figure. In every other case it returns "", which hides the label.
	 */
	public String getDisplayText() {
		String displayText = "";
		if (DependencyStyles.isReciprocal(getResolvedElement())) {
			displayText = labelText;
		}
		return displayText;
	}

	/**
	 * Only the figure's text changes; labelText is untouched, so the next refreshLabelText again
	 * shows getDisplayText.
	 */
	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		EditPolicy primaryDragPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);

		if (primaryDragPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) primaryDragPolicy)
					.refreshFeedback();
		}
	}

	public String getEditText() {
		if (getParser() == null) {
			return "";//$NON-NLS-1$
		}
		return getParser().getEditString(
				new EObjectAdapter(getResolvedElement()),
				getParserOptions().intValue());
	}

	/**
	 * getEditText returns "" when there is no parser, so this is false only when a parser's
	 * getEditString returns null.
	 */
	public boolean hasEditText() {
		if (getEditText() != null)
			return true;
		return false;
	}

	public ICellEditorValidator getEditTextValidator() {
		return new DependencyExportedValidator(this);
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(
				new EObjectAdapter(getResolvedElement()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	/**
	 * The parser is cached after the first successful lookup. While ParserService returns null,
	 * the lookup is repeated on every call.
	 */
	public IParser getParser() {
		if (parser == null) {
			String hint = ((View) getModel()).getType();
			DependencyExportedParserHint parserHint = new DependencyExportedParserHint(
					this, getResolvedElement(), hint);
			parser = ParserService.getInstance().getParser(parserHint);
		}
		return parser;
	}

	/**
	 * Built on first use; the cell editor class is chosen by TextDirectEditManager and positioned
	 * by ProjectsEditPartFactory.
	 */
	protected DirectEditManager getDirectEditManager() {
		if (directEditManager == null) {
			setDirectEditManager(new TextDirectEditManager(
					this,
					TextDirectEditManager.getTextCellEditorClass(this),
					ProjectsEditPartFactory.createCellEditorLocator(this)));
		}
		return directEditManager;
	}

	protected void setDirectEditManager(DirectEditManager directEditManager) {
		this.directEditManager = directEditManager;
	}

	public void showDirectEdit() {
		getDirectEditManager().show();
	}

	/**
	 * Compares the exact class, so a subclass of TextDirectEditManager does not open here, unlike
	 * in showDirectEditWithKey.
	 */
	public void showDirectEditAt(Point location) {
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager()).show(location
					.getSWTPoint());
		}
	}

	private void showDirectEditWithKey(char key) {
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(key);
		} else {
			showDirectEdit();
		}
	}

	/**
	 * The edit runs under the domain's exclusive access. If the thread is interrupted, the stack
	 * trace is printed and the request is not applied.
	 */
	protected void performDirectEditRequest(final Request request) {
		try {
			getEditingDomain().runExclusive(
					new DependencyExportedDirectEdit(this, request));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Text is set before font and color so the styles apply to the final string. Underline and
	 * strike-through are applied only to WrapLabel figures.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshLabelText();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	protected void refreshLabelText() {
		setFigureText(getFigure(), getDisplayText());
		setFigureIcon(getFigure(), getDefaultIcon());
		EditPolicy primaryDragPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);

		if (primaryDragPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) primaryDragPolicy)
					.refreshFeedback();
		}
	}

	protected void refreshUnderline() {
		// The font style may be absent from the view, in which case the figure keeps its current
		// underline setting.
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

	// The font comes from the preferences, not from the notation style.
	protected void refreshFont() {
		Font font = UMLPreferences.getDefault().getNameFont();
		getFigure().setFont(font);
	}

	// The requested color is ignored in favour of the palette color.
	protected void setFontColor(Color color) {
		getFigure().setForegroundColor(ColorPalette.getLabelColor());
	}

	/**
	 * Listener keys are "SemanticModel" plus the index, for example "SemanticModel0" and
	 * "SemanticModel1" for two parsed elements. removeSemanticListeners removes the same keys,
	 * using the size of the stored list.
	 */
	protected void addSemanticListeners() {
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser())
					.getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this,//$NON-NLS-1$
						(EObject) semanticElements.get(i));
			}
		} else {
			super.addSemanticListeners();
		}
	}

	protected void removeSemanticListeners() {
		// A null list means the superclass's listeners were installed instead, so removal is
		// delegated to it.
		if (semanticElements != null) {
			for (int i = 0; i < semanticElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i);//$NON-NLS-1$
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	protected AccessibleEditPart getAccessibleEditPart() {
		// Created once; it reports the figure's current text, which is empty while the label is
		// hidden.
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getFigureText(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getFontStyleOwnerView() {
		return getPrimaryView();
	}

	/**
	 * Font color changes reach setFontColor, which applies the palette color, and font name, size,
	 * bold or italic changes only re-apply the preference font. Every notification is still passed
	 * to the superclass at the end.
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
				refreshLabelText();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				if (modelParser
						.areSemanticElementsAffected(null, notification)) {
					// Listeners are rebuilt because the set of parsed elements may have changed.
					// They are re-added only while a semantic element still resolves.
					removeSemanticListeners();
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabelText();
				}
			}
		}
		super.handleNotificationEvent(notification);
	}

	protected IFigure createFigure() {
		// The new figure's initial text, "<exported>" by default, becomes labelText before any
		// refresh can replace it with "".
		IFigure figure = createExportedFigure();
		labelText = getFigureText(figure);
		return figure;
	}

	protected IFigure createExportedFigure() {
		return new DependencyExportedFigure();
	}

	private DirectEditManager directEditManager;

	private IParser parser;

	private List semanticElements;

	private String labelText;

	/**
	 * Static entry point to the private showDirectEditWithKey, which opens the editor primed with
	 * the typed character when the manager is a TextDirectEditManager.
	 */
	public static void forwardDirectEditKey(DependencyExportedEditPart part,
			char ch) {
		part.showDirectEditWithKey(ch);
	}

	/**
	 * Label showing the "exported" stereotype of a dependency.
	 */
	public class DependencyExportedFigure extends WrapLabel {

		public DependencyExportedFigure() {
			super();
			// This starting text is what createFigure copies into labelText.
			this.setText("<exported>");
			initialize();
		}

		private void initialize() {
		}

		/**
		 * False by default, so children are laid out in the parent's coordinate system unless
		 * setLocalCoordinates is called.
		 */
		private boolean localCoordinates = false;

		protected boolean useLocalCoordinates() {
			return localCoordinates;
		}

		protected void setLocalCoordinates(boolean useLocalCoordinates) {
			localCoordinates = useLocalCoordinates;
		}
	}
}
