/*
 * Drives a GMF text label that shows and edits one diagram element through a parser. No figure is
 * created here: replaceFigure installs a WrapLabel and caches its text, and refreshVisuals then
 * pushes parser text, icon, font, colour, underline and strike-through onto that label. getParser
 * builds the parser from the view's type and caches it once found, and the label text, edit text,
 * completion processor and EditTextValidator all use it with ParserOptions.NONE. Direct editing
 * runs under the editing domain's exclusive access and picks how to open the editor from the
 * request. Listeners on the primary view and on the parser's semantic elements feed
 * handleNotificationEvent, which refreshes only the affected aspect.
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart.AccessibleGraphicalEditPart;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.handles.NonResizableHandleKit;
import org.eclipse.gef.requests.DirectEditRequest;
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

public class TextLabelEditPart2 extends CompartmentEditPart implements ITextAwareEditPart {

    public static final int VISUAL_ID = 5009;

    /**
     * Manager for direct editing of the label.
     */
    private DirectEditManager directEditManager;

    /**
     * The parser which determines the format of the text and the parsing of
     * text based input back into the semantic element
     */
    private IParser parser;

    /**
     * List of semanticElements which correspond to the text
     */
    private List semanticElements;

    /**
     * This text is used if the parser does not return text.
     */
    private String cachedLabelText;

    /**
     * Creates an edit part for the label.
     */
    public TextLabelEditPart2(View view) {
        super(view);
    }

    /*
     * Installs the direct edit, primary drag and visual effect edit policies.
     */
    public void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
        // Using PRIMARY_DRAG_ROLE to realize the label has to be moved by
        // parent figure
        installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new NonResizableEditPolicy() {

            public List createSelectionHandles() {
                List list = new ArrayList();
                NonResizableHandleKit.addMoveHandle((GraphicalEditPart) getHost(), list);
                return list;
            }

            public Command getCommand(Request request) {
                return null;
            }

            public boolean understandsRequest(Request request) {
                return false;
            }
        });
        installEditPolicy("VisualEffect.Class", new ClassifierItalicEditPolicy());
    }

    /**
     * @param figure
     * @return String
     */
    public String getFigureText(IFigure figure) {
        // Precondition: the figure is a WrapLabel or a draw2d Label; any other figure, or null,
        // throws. The same holds for the three figure accessors below.
        if (figure instanceof WrapLabel) {
            return ((WrapLabel) figure).getText();
        }
        return ((Label) figure).getText();
    }

    /**
     * @param figure
     * @param text
     * 
     */
    public void setFigureText(IFigure figure, String text) {
        if (figure instanceof WrapLabel) {
            ((WrapLabel) figure).setText(text);
        } else {
            ((Label) figure).setText(text);
        }
    }

    /**
     * @param figure
     * @return Image
     */
    public Image getFigureIcon(IFigure figure) {
        if (figure instanceof WrapLabel) {
            return ((WrapLabel) figure).getIcon();
        }
        return ((Label) figure).getIcon();
    }

    /**
     * @param figure
     * @param image
     * 
     */
    public void setFigureIcon(IFigure figure, Image image) {
        if (figure instanceof WrapLabel) {
            ((WrapLabel) figure).setIcon(image);
        } else {
            ((Label) figure).setIcon(image);
        }
    }

    /**
     * Replaces the figure with the given label and caches its text.
     */
    public void replaceFigure(WrapLabel compartmentFigure) {
        // The old visuals are unregistered before the swap so the viewer drops its mapping for the
        // previous figure, and the new figure is registered only after setFigure. The text is
        // cached before refreshVisuals, so if the parser yields null or empty text, refreshLabel
        // writes the label's own original text back.
        unregisterVisuals();
        setFigure(compartmentFigure);
        cachedLabelText = getFigureText(compartmentFigure);
        registerVisuals();
        refreshVisuals();
    }

    /**
     * Creates no figure; the label is supplied through replaceFigure.
     */
    public IFigure createFigure() {
        // Until replaceFigure runs, getFigure yields null, so the figure accessors and refresh
        // methods need replaceFigure called first.
        return null;
    }

    /**
     * returns an empty List
     */
    public List getModelChildren() {
        return Collections.EMPTY_LIST;
    }

    public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
        return null;
    }

    /*
     * returns the semantic element, or the notation view if there is none
     */
    public EObject getElementForParsing() {
        EObject element = resolveSemanticElement();
        return element != null ? element : (View) getModel();
    }

    /**
     * @return Image
     */
    public Image getLabelIcon() {
        EObject capsule = getElementForParsing();
        if (capsule == null) {
            return null;
        }
        // The icon is chosen by the element's EClass, so a label with no semantic element is
        // looked up by the View's class.
        return ClassDiagramElementTypes.getImage(capsule.eClass());

    }

    /**
     * @return String text of the label
     */
    public String getLabelText() {
        String text = null;
        if (getParser() != null) {
            // An empty or null print string, or a missing parser, falls back to cachedLabelText.
            // The result can still be null when nothing was cached.
            text = getParser().getPrintString(new EObjectAdapter(getElementForParsing()), getParserOptions().intValue());
        }
        if (text == null || text.length() == 0) {
            text = cachedLabelText;
        }
        return text;

    }

    /**
     * Sets the text of the label.
     */
    public void setLabelText(String text) {
        setFigureText(getFigure(), text);
        // Feedback is refreshed only when the drag role holds a PrimaryDragEditPolicy; otherwise
        // only the figure text changes.
        Object pdEditPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
        if (pdEditPolicy instanceof PrimaryDragEditPolicy) {
            ((PrimaryDragEditPolicy) pdEditPolicy).refreshFeedback();
        }
    }

    /**
     * @return String
     */
    public String getEditText() {
        // Unlike getLabelText, there is no fallback to the cached text: without a parser the
        // editor starts empty.
        if (getParser() == null) {
            return ""; //$NON-NLS-1$
        }
        return getParser().getEditString(new EObjectAdapter(getElementForParsing()), getParserOptions().intValue());
    }

    /**
     * @return true if you are able to set the label text, otherwise false
     */
    public boolean isParserAvailable() {
        // Calling getParser here may build and cache the parser as a side effect.
        if (getParser() != null) {
            return true;
        }
        return false;
    }

    /**
     * @return ICellEditorValidator
     */
    public ICellEditorValidator getEditTextValidator() {
        // A new validator on each call, bound to this part, so it reads the current parser and
        // element when it validates.
        return new EditTextValidator(this);
    }

    /**
     * @return IContentAssistProcessor
     */
    public IContentAssistProcessor getCompletionProcessor() {
        if (getParser() == null) {
            return null;
        }
        return getParser().getCompletionProcessor(new EObjectAdapter(getElementForParsing()));
    }

    /**
     * @return ParserOptions
     */
    public ParserOptions getParserOptions() {
        // Its intValue is passed to every print, edit and affecting-event query, so changing it
        // here changes all of them together.
        return ParserOptions.NONE;
    }

    /**
     * Opens the direct editor, starting with the typed initial character or
     * at the request location when one is given.
     */
    public void performDirectEditRequest(Request request) {
        // Copied to a final local so the anonymous Runnable can read it.
        final Request editRequest = request;
        try {
            getEditingDomain().runExclusive(new Runnable() {

                public void run() {

                    // An inactive part or a missing parser opens no editor.
                    if (!isActive() || !isParserAvailable()) {
                        return;
                    }

                    // A typed initial character takes precedence: the editor opens seeded with it,
                    // whatever the request type or location.
                    if (editRequest.getExtendedData().get("directedit_extendeddata_initial_char") instanceof Character) {
                        Character initialChar = (Character) editRequest.getExtendedData().get("directedit_extendeddata_initial_char");
                        showDirectEditorWithChar(initialChar.charValue());
                    } else if (editRequest instanceof DirectEditRequest && getEditText().equals(getLabelText())) {
                        DirectEditRequest directRequest = (DirectEditRequest) editRequest;
                        showDirectEditorAt(directRequest.getLocation());
                    } else {
                        showDirectEditor();

                    }
                }
            });
        } catch (InterruptedException e) {
            // An interruption is only printed to stderr, and no editor opens.
            e.printStackTrace();
        }
    }

    /**
     * @return IParser
     */
    public IParser getParser() {

        // Built once and cached. If the service finds no parser, the field stays null and the
        // lookup is retried on the next call.
        if (parser == null) {
            String parserHint = ((View) getModel()).getType();
            parser = ParserService.getInstance().getParser(new ParserHintAdapter(getElementForParsing(), parserHint) {

                public Object getAdapter(Class adapter) {
                    // IElementType requests are always answered with ASSOCIATION_CLASS_2007,
                    // whatever the actual element is; other adapter types fall through to
                    // ParserHintAdapter.
                    if (IElementType.class.equals(adapter)) {
                        return ClassDiagramElementTypes.ASSOCIATION_CLASS_2007;
                    }
                    return super.getAdapter(adapter);
                }
            });

        }
        return parser;
    }

    /**
     * @return DirectEditManager
     */
    public DirectEditManager getDirectEditManager() {
        if (directEditManager == null) {
            // Created lazily with the cell editor class that TextDirectEditManager picks for this
            // part. A manager set earlier through setDirectEditManager is kept.
            setDirectEditManager(new TextDirectEditManager(this, TextDirectEditManager.getTextCellEditorClass(this), DirectEditLocator.createLocator(this)));
        }
        return directEditManager;
    }

    /**
     * @param manager
     */
    public void setDirectEditManager(DirectEditManager manager) {
        directEditManager = manager;
    }

    /**
     */
    public void showDirectEditor() {
        getDirectEditManager().show();
    }

    /**
     * @param location
     */
    public void showDirectEditorAt(Point location) {
        // Exact class match: a manager that subclasses TextDirectEditManager, or any other type,
        // makes this call do nothing. showDirectEditorWithChar instead uses instanceof and falls
        // back to a plain show.
        if (getDirectEditManager().getClass() == TextDirectEditManager.class) {
            ((TextDirectEditManager) getDirectEditManager()).show(location.getSWTPoint());
        }
    }

    /**
     * @param t
     */
    private void showDirectEditorWithChar(char t) {
        if (getDirectEditManager() instanceof TextDirectEditManager) {
            ((TextDirectEditManager) getDirectEditManager()).show(t);
        } else {
            showDirectEditor();
        }
    }

    /**
     */
    public void refreshVisuals() {
        // The superclass runs first, then text and icon, then font, colour, underline and
        // strike-through.
        super.refreshVisuals();
        refreshLabel();
        refreshFont();
        refreshFontColor();
        refreshUnderline();
        refreshStrikeThrough();
    }

    /**
     */
    public void refreshLabel() {
        setFigureText(getFigure(), getLabelText());
        setFigureIcon(getFigure(), getLabelIcon());
        Object pdEditPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
        if (pdEditPolicy instanceof PrimaryDragEditPolicy) {
            ((PrimaryDragEditPolicy) pdEditPolicy).refreshFeedback();
        }

    }

    /**
     * This method will refresh the label's underline style.
     */
    public void refreshUnderline() {
        // Underline needs both a FontStyle on the primary view and a WrapLabel figure; a plain
        // Label keeps its current rendering.
        FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
        if (style != null && getFigure() instanceof WrapLabel) {
            ((WrapLabel) getFigure()).setTextUnderline(style.isUnderline());
        }
    }

    /**
     * This method will refresh the label's strike through style.
     */
    public void refreshStrikeThrough() {
        FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
        if (style != null && getFigure() instanceof WrapLabel) {
            ((WrapLabel) getFigure()).setTextStrikeThrough(style.isStrikeThrough());
        }
    }

    /**
     */
    public void refreshFont() {
        FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
        if (style != null) {
            // SWT.NORMAL is 0, so the flags combine cleanly: bold and italic give BOLD|ITALIC,
            // bold alone gives BOLD, and neither gives NORMAL.
            FontData fontData = new FontData(style.getFontName(), style.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL) | (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
            setFont(fontData);
        }
    }

    /**
     * @param color
     * 
     */
    public void setFontColor(Color color) {
        getFigure().setForegroundColor(color);
    }

    /**
     * @return the primary view, which owns the font style
     */
    public View getNotationView() {
        return getPrimaryView();
    }

    /**
     */
    public void addSemanticListeners() {
        // With a semantic parser, one filter is added for each element the parser reads, keyed by
        // index: three elements give SemanticModel0 to SemanticModel2. The list is kept so that
        // removeSemanticListeners can rebuild the same keys.
        if (getParser() instanceof ISemanticParser) {
            EObject element = resolveSemanticElement();
            semanticElements = ((ISemanticParser) getParser()).getSemanticElementsBeingParsed(element);
            for (int i = 0; i < semanticElements.size(); i++) {
                addListenerFilter("SemanticModel" + i, this, (EObject) semanticElements.get(i)); //$NON-NLS-1$
            }
        } else {
            super.addSemanticListeners();
        }
    }

    /**
     */
    public void removeSemanticListeners() {
        // A non-null list means the semantic-parser path added the filters, so the same indexed
        // keys are removed instead of the default listeners.
        if (semanticElements != null) {
            for (int i = 0; i < semanticElements.size(); i++) {
                removeListenerFilter("SemanticModel" + i); //$NON-NLS-1$
            }
        } else {
            super.removeSemanticListeners();
        }
    }

    /**
     * @return AccessibleEditPart
     */
    public AccessibleEditPart getAccessibleEditPart() {
        // Created once. The accessible name is read from the figure's current text on each query,
        // so it follows label changes.
        if (accessibleEP == null) {
            accessibleEP = new AccessibleGraphicalEditPart() {

                /**
                 * @param e
                 */
                public void getName(AccessibleEvent e) {
                    e.result = getFigureText(getFigure());
                }
            };
        }
        return accessibleEP;
    }

    /**
     * 
     */
    public void addNotationalListeners() {
        super.addNotationalListeners();
        // Uses the "PrimaryView" key, which removeNotationalListeners drops again.
        addListenerFilter("PrimaryView", this, getPrimaryView()); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart#removeNotationalListeners()
     */
    public void removeNotationalListeners() {
        super.removeNotationalListeners();
        removeListenerFilter("PrimaryView"); //$NON-NLS-1$
    }

    /**
     * @param notification
     */
    public void handleNotificationEvent(Notification notification) {
        Object feature = notification.getFeature();
        // The branches are exclusive: each font attribute triggers only its own refresh, and any
        // other change is offered to the parser.
        if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
            // The new value is the colour as an Integer, which the registry turns into an SWT
            // Color.
            Integer c = (Integer) notification.getNewValue();
            setFontColor(DiagramColorRegistry.getInstance().getColor(c));
        } else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(feature)) {
            refreshUnderline();
        } else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough().equals(feature)) {
            refreshStrikeThrough();
        } else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_FontName().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Italic().equals(feature)) {
            refreshFont();
        } else {
            if (getParser() != null && getParser().isAffectingEvent(notification, getParserOptions().intValue())) {
                refreshLabel();
            }
            if (getParser() instanceof ISemanticParser) {
                ISemanticParser modelParser = (ISemanticParser) getParser();
                // When the set of parsed elements may have changed, the listeners are rebuilt and
                // re-added only if the semantic element still resolves. The label is refreshed in
                // either case.
                if (modelParser.areSemanticElementsAffected(null, notification)) {
                    removeSemanticListeners();
                    if (resolveSemanticElement() != null) {
                        addSemanticListeners();
                    }
                    refreshLabel();
                }
            }
        }
        // Every notification, whichever branch handled it, also goes to the superclass.
        super.handleNotificationEvent(notification);
    }
}
