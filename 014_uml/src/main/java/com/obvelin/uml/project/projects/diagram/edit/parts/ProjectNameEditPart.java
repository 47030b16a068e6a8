/*
 * Shows a project's name as a read-only label inside a diagram element and routes selection,
 * dragging and direct-edit requests to the surrounding parts. The label text comes from a parser
 * that is looked up once through the parser service. If that parser prints nothing, the text
 * captured when the figure was installed is shown instead. Model notifications on the view's font
 * style restyle the label directly. Other notifications are checked against the parser, which may
 * refresh the text and re-register listeners on the parsed elements. Direct editing runs inside an
 * exclusive access on the editing domain and proceeds only while the part is active and reports
 * itself editable.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.diagram.ValidateNameEditStringRunnable;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectsTextSelectionEditPolicy;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import java.util.ArrayList;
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
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.handles.NonResizableHandleKit;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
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
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ISemanticParser;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter;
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

/**
 * The figure is never built here. It must be supplied through replaceFigure before any text, icon
 * or style refresh, because those methods cast and use getFigure() directly.
 */
public class ProjectNameEditPart extends CompartmentEditPart implements
		ITextAwareEditPart {

	public static final int VISUAL_ID = 4001;

	/**
	 * Created lazily by getDirectEditManager unless the setter supplies a different manager first.
	 */
	private DirectEditManager directEditManager;

	/**
	 * Cached after the first lookup. A null result is not cached, so the service is asked again on
	 * each later call.
	 */
	private IParser parser;

	/**
	 * Filled only when the parser is semantic. Its size decides which "SemanticModel" filters are
	 * removed later, and once set it stays non-null.
	 */
	private List semanticElements;

	/**
	 * Null until replaceFigure runs. It is the fallback whenever the parser is missing or prints
	 * an empty string.
	 */
	private String defaultText;

	public ProjectNameEditPart(View view) {
		super(view);
	}

	/**
	 * Requests aimed at the label are answered by the parent, so clicks and drops act on the
	 * containing element. A detached label returns null.
	 */
	public EditPart getTargetEditPart(Request request) {
		EditPart parent = getParent();
		if (parent != null) {
			return parent.getTargetEditPart(request);
		}
		return null;
	}

	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
		// Selection still draws a move-handle frame. However, no command is ever produced and no
		// request is understood, so the label cannot be dragged apart from its owner.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new NonResizableEditPolicy() {
					@Override
					public List createSelectionHandles() {
						ArrayList list = new ArrayList();
						NonResizableHandleKit.addMoveHandle(
								(GraphicalEditPart) getHost(), list);
						return list;
					}

					@Override
					public Command getCommand(Request request) {
						return null;
					}

					@Override
					public boolean understandsRequest(Request request) {
						return false;
					}
				});
	}

	/**
	 * Any figure that is neither a WrapLabel nor a Label fails the cast with a ClassCastException.
	 * The same holds for the other three figure accessors.
	 */
	public String getFigureText(IFigure figure) {
		if (figure instanceof WrapLabel) {
			return ((WrapLabel) figure).getText();
		}
		return ((Label) figure).getText();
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
		}
		return ((Label) figure).getIcon();
	}

	public void setFigureIcon(IFigure figure, Image image) {
		if (figure instanceof WrapLabel) {
			((WrapLabel) figure).setIcon(image);
		} else {
			((Label) figure).setIcon(image);
		}
	}

	/**
	 * The old figure is unregistered before the swap and the new one registered after it, so the
	 * viewer's visual map points at the installed label. The default text is read before
	 * refreshVisuals overwrites the label with the display text.
	 */
	public void replaceFigure(WrapLabel label) {
		unregisterVisuals();
		setFigure(label);
		defaultText = getFigureText((IFigure) label);
		registerVisuals();
		refreshVisuals();
	}

	public List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	/**
	 * Falls back to the notation view when no semantic element resolves. Parser and icon lookups
	 * therefore always receive an object.
	 */
	public EObject getSemanticOrView() {
		EObject object = resolveSemanticElement();
		return object != null ? object : (View) getModel();
	}

	public Image getElementIcon() {
		ImageDescriptor descriptor = ProjectsDiagramEditorPlugin.getInstance()
				.getItemImageDescriptor(getSemanticOrView());
		// Without an image for the element, the standard missing-image picture is shown rather
		// than no icon.
		if (descriptor == null) {
			descriptor = ImageDescriptor.getMissingImageDescriptor();
		}
		return Images.getImage(descriptor);
	}

	/**
	 * For example, with no parser, or a parser printing "", the result is the text the label
	 * carried when replaceFigure installed it.
	 */
	public String getDisplayText() {
		String s = null;
		if (getParser() != null) {
			s = getParser().getPrintString(new EObjectAdapter(getSemanticOrView()),
					getParserOptions().intValue());
		}
		if (s == null || s.length() == 0) {
			s = defaultText;
		}
		return s;
	}

	public void setLabelText(String text) {
		setFigureText(getFigure(), text);
		// Selection feedback is refreshed so its outline follows the new text size.
		EditPolicy editPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (editPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) editPolicy).refreshFeedback();
		}
	}

	public String getEditText() {
		if (getParser() == null) {
			return ""; //$NON-NLS-1$
		}
		return getParser().getEditString(
				new EObjectAdapter(getSemanticOrView()),
				getParserOptions().intValue());
	}

	public boolean isEditable() {
		return false;
	}

	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {

			public String isValid(final Object value) {
				if (value instanceof String) {
					// The element and parser are captured before entering the exclusive run, so
					// validation uses them as they were when it started.
					final EObject element = getSemanticOrView();
					final IParser parser = getParser();
					try {
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain()
								.runExclusive(
										new ValidateNameEditStringRunnable(this,
												parser, element, value));
						// An EDITABLE status code means valid and yields null, which is no error. An
						// interrupted run and a non-String value are also accepted.
						return valid.getCode() == IParserEditStatus.EDITABLE ? null
								: valid.getMessage();
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				return null;
			}
		};
	}

	public IContentAssistProcessor getCompletionProcessor() {
		if (getParser() == null) {
			return null;
		}
		// The parser sees the same semantic-or-view object as the print and edit strings.
		return getParser().getCompletionProcessor(
				new EObjectAdapter(getSemanticOrView()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	/**
	 * The parser hint is the view's type string. The adapter also answers IElementType with the
	 * project type, so providers can choose a parser for project elements. All other adapter
	 * requests go to the default hint adapter.
	 */
	public IParser getParser() {
		if (parser == null) {
			String parserHint = ((View) getModel()).getType();
			ParserHintAdapter hintAdapter = new ParserHintAdapter(
					getSemanticOrView(), parserHint) {

				public Object getAdapter(Class adapter) {
					if (IElementType.class.equals(adapter)) {
						return ProjectsElementTypes.projectType;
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
			// The cell editor class is chosen for this part, and the editor's placement comes from
			// the diagram's edit part factory.
			setDirectEditManager(new TextDirectEditManager(this,
					TextDirectEditManager
							.getTextCellEditorClass(this),
					ProjectsEditPartFactory
							.createCellEditorLocator(this)));
		}
		return directEditManager;
	}

	public void setDirectEditManager(DirectEditManager directEditManager) {
		this.directEditManager = directEditManager;
	}

	public void showDirectEditor() {
		getDirectEditManager().show();
	}

	public void showDirectEditorAt(Point point) {
		// Only a manager whose class is exactly TextDirectEditManager is opened at the point. A
		// subclass or any other manager leaves this call without effect.
		if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
			((TextDirectEditManager) getDirectEditManager())
					.show(point.getSWTPoint());
		}
	}

	private void showDirectEditorWithChar(char initialChar) {
		// An instanceof check is used here, so subclasses also open seeded with the typed
		// character. Other managers open empty.
		if (getDirectEditManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getDirectEditManager()).show(initialChar);
		} else {
			showDirectEditor();
		}
	}

	/**
	 * Cases are tried in order. First, a Character stored under the initial-char key is forwarded,
	 * so typing 'a' on the label opens the editor already holding 'a'. Next, a DirectEditRequest
	 * whose edit text equals its display text opens at the request's location. Otherwise the
	 * editor opens normally.
	 */
	public void performDirectEditRequest(final Request req) {
		try {
			getEditingDomain().runExclusive(new Runnable() {
				@Override
				public void run() {
					if (!isActive() || !isEditable())
						return;
					if (req.getExtendedData().get(
							"directedit_extendeddata_initial_char") instanceof Character) {
						Character ch = (Character) req.getExtendedData().get(
								"directedit_extendeddata_initial_char");
						forwardDirectEditChar(ProjectNameEditPart.this,
								ch.charValue());
					} else if (req instanceof DirectEditRequest
							&& getEditText().equals(getDisplayText())) {
						DirectEditRequest removeDr = (DirectEditRequest) req;
						showDirectEditorAt(removeDr.getLocation());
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
	 * Text and icon are set before the font and styles, so underline and strike-through apply to
	 * the current label.
	 */
	public void refreshVisuals() {
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	public void refreshLabel() {
		setFigureText(getFigure(), getDisplayText());
		setFigureIcon(getFigure(), getElementIcon());
		EditPolicy editPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		if (editPolicy instanceof ProjectsTextSelectionEditPolicy) {
			((ProjectsTextSelectionEditPolicy) editPolicy).refreshFeedback();
		}
	}

	/**
	 * Underline is applied only when the view carries a FontStyle and the figure is a WrapLabel.
	 * Plain labels keep their current look.
	 */
	public void refreshUnderline() {
		FontStyle style = (FontStyle) getView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
		}
	}

	public void refreshStrikeThrough() {
		FontStyle style = (FontStyle) getView().getStyle(
				NotationPackage.eINSTANCE.getFontStyle());
		if (style != null && getFigure() instanceof WrapLabel) {
			((WrapLabel) getFigure()).setTextStrikeThrough(style
					.isStrikeThrough());
		}
	}

	/**
	 * The font comes from the global diagram preference and not from the view's FontStyle.
	 * Font-style notifications therefore reapply the same preference font.
	 */
	public void refreshFont() {
		Font f = UMLPreferences.getInstance().getDiagramFont();
		getFigure().setFont(f);
	}

	public void setFontColor(Color f) {
		getFigure().setForegroundColor(f);
	}

	/**
	 * One filter is registered per parsed element, named SemanticModel0, SemanticModel1 and so on.
	 */
	public void addSemanticListeners() {
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			semanticElements = ((ISemanticParser) getParser())
					.getSemanticElementsBeingParsed(element);
			for (int i = 0; i < semanticElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, (EObject) semanticElements.get(i)); //$NON-NLS-1$
			}
		} else {
			super.addSemanticListeners();
		}
	}

	/**
	 * If three elements were registered, this removes SemanticModel0 to SemanticModel2. Without a
	 * semantic list, removal falls back to the inherited listeners.
	 */
	public void removeSemanticListeners() {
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
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					// Screen readers receive the label's current text as the part's name.
					e.result = getFigureText((IFigure) getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getView() {
		return (View) getPrimaryView();
	}

	public void addNotationalListeners() {
		super.addNotationalListeners();
		// Listening on the primary view lets its font-style changes reach handleNotificationEvent.
		addListenerFilter("PrimaryView", this, getPrimaryView()); //$NON-NLS-1$
	}

	public void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView"); //$NON-NLS-1$
	}

	/**
	 * Font-style features are matched first and only restyle the figure. The new font colour
	 * arrives as an integer and is turned into a Color through the diagram colour registry. Every
	 * event, whichever branch runs, is still passed to the inherited handler at the end.
	 */
	public void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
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
			refreshFont();
		} else {
			if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue())) {
				refreshLabel();
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				if (modelParser
						.areSemanticElementsAffected(null /* elements unknown */, event)) {
					removeSemanticListeners();
					// Listeners are re-added only while a semantic element resolves. Otherwise the
					// old list stays and the label is still refreshed.
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel();
				}
			}
		}
		super.handleNotificationEvent(event);
	}

	public void refreshFontColor() {
		// Each full visual refresh resets the colour to the theme text colour, replacing any
		// colour applied from a font-colour notification.
		setFontColor(ThemeColors.TEXT_COLOR);
	}

	public IFigure createFigure() {
		// no figure is created here; one is set through replaceFigure
		return null;
	}

	/**
	 * A static entry point for other parts to reach the private character-seeded editor of a given
	 * label.
	 */
	public static void forwardDirectEditChar(ProjectNameEditPart parent, char ch) {
		parent.showDirectEditorWithChar(ch);
	}
}
