/*
 * Builds the toolbar and edit-part factory for an activity-diagram editor. Each button is an SWT
 * radio tool item paired with a GEF tool, and the pairs are handed to the edit domain in toolbar
 * order. Three preferences decide whether items show images, show text and use the flat style.
 * Selection and zoom are always offered. Node creation tools (a CreationTool over a SimpleFactory)
 * and connection tools (AutoUnloadConnectionCreationTool) are added only when isEditable() returns
 * true, and the diagram's display name comes from Messages.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.EditModelCreator;
import com.obvelin.uml.diagram.DefaultModelProvider;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.TransitionCreationFactory;
import com.obvelin.uml.diagram.EditModelCreator2;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.dialogs.DiagramSelectionTool;
import com.obvelin.uml.diagram.EditModelCreator3;
import com.obvelin.uml.diagram.DefaultEditModelFactory2;
import com.obvelin.uml.diagram.StateModelProvider;
import com.obvelin.uml.diagram.SignalSendingModel;
import com.obvelin.uml.diagram.StateActivityFactory;
import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.EditModelFactoryProvider;
import com.obvelin.uml.diagram.StateTransitionTool;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.ClassModelCreator;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.ObjectFlowModelTransformer;
import com.obvelin.uml.diagram.GraphicalEditModelFactory2;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.dialogs.ToolEntry;
import com.obvelin.uml.dialogs.ToolPaletteManager;

import java.util.Vector;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Fills the AbstractUmlEditor hooks for activity diagrams: createToolBar builds the palette,
 * createEditPartFactory supplies edit parts and getDiagramName gives the title.
 */
public class ActivityDiagramEditor extends AbstractUmlEditor {

  /**
   * Looks up the editor descriptor once, at construction, using the two keys as they stand, and
   * hands it to the superclass.
   */
  public ActivityDiagramEditor() {
    super(EditorRegistry.findEditor("uml2-1.0", "f"));
  }

  @Override
  public ToolBar createToolBar(Composite parent) {
    // Collects item/tool pairs in toolbar order. At the end they go to the edit domain, which must
    // be a ToolPaletteManager or the cast throws ClassCastException.
    Vector entries = new Vector();
    // The three preferences are read once per call, so a change only shows in toolbars built
    // afterwards.
    boolean showImage = UMLPreferences.isToolBarImageShown();
    boolean showText = UMLPreferences.isToolBarTextShown();
    boolean flat = UMLPreferences.isToolBarFlat();

    // Worked case: with flat on, the style is SWT.HORIZONTAL | SWT.FLAT; with flat off, it is
    // plain SWT.HORIZONTAL.
    int style = SWT.HORIZONTAL;
    if (flat) {
      style |= SWT.FLAT;
    }

    ToolBar toolbar = new ToolBar(parent, style);

    // SWT toggles RADIO tool items only against adjacent radio items, so separators mark where one
    // such run begins and ends.
    ToolItem separator1 = new ToolItem(toolbar, SWT.SEPARATOR);

    // Every button follows one pattern. The image is set only when showImage is true, the text
    // only when showText is true, and the tooltip and hot image always. If both flags are false,
    // the item has no normal image or text.
    ToolItem selectionItem = new ToolItem(toolbar, SWT.RADIO);
    if (showImage) {
      selectionItem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
    }
    if (showText) {
      // Label and tooltip use consecutive message codes (here 3 and 4), and each creation item
      // below follows the same pairing.
      selectionItem.setText(Messages.getMessage(3));
    }
    selectionItem.setToolTipText(Messages.getMessage(4));
    // setHotImage runs even when showImage is false, so a text-only item still carries a hot
    // image.
    selectionItem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
    // A fresh tool instance is created on every toolbar build, so tools are not shared between
    // toolbars.
    DiagramSelectionTool selectionTool = new DiagramSelectionTool();

    // The order of addElement calls is the order in which loadEntries receives item/tool pairs,
    // and it matches the order of items in the toolbar.
    entries.addElement(new ToolEntry(selectionItem, selectionTool));
    ToolItem zoomItem = new ToolItem(toolbar, SWT.RADIO);
    if (showImage) {
      zoomItem.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
    }
    if (showText) {
      zoomItem.setText(Messages.getMessage(776));
    }
    zoomItem.setToolTipText(Messages.getMessage(777));
    zoomItem.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
    // ZoomTool receives this editor, unlike the other tools, which need no reference to it.
    ZoomTool zoomTool = new ZoomTool(this);

    entries.addElement(new ToolEntry(zoomItem, zoomTool));

     // creation tools are only offered when the diagram can be edited
     if (isEditable()) {

   // This second separator exists only in editable mode, and it splits selection and zoom from the
   // creation buttons.
   ToolItem separator2 = new ToolItem(toolbar, SWT.SEPARATOR);

   ToolItem activityItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     activityItem.setImage(DiagramImages.getImage(DiagramImages.activityIcon));
   }
   if (showText) {
     activityItem.setText(Messages.getMessage(741));
   }
   activityItem.setToolTipText(Messages.getMessage(742));
   activityItem.setHotImage(DiagramImages.getImage(DiagramImages.activityIconOn));
   // GEF's SimpleFactory builds a new instance of the given class on each creation request. That
   // class therefore needs a public no-argument constructor, or creation fails at run time.
   CreationTool activityTool = new CreationTool(new SimpleFactory(EditModelCreator.class));

   entries.addElement(new ToolEntry(activityItem, activityTool));
   ToolItem decisionItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     decisionItem.setImage(DiagramImages.getImage(DiagramImages.decisionIcon));
   }
   if (showText) {
     decisionItem.setText(Messages.getMessage(743));
   }
   decisionItem.setToolTipText(Messages.getMessage(744));
   decisionItem.setHotImage(DiagramImages.getImage(DiagramImages.decisionIconOn));
   // Buttons and model classes are paired here and nowhere else, so swapping a class in a
   // SimpleFactory changes what that button creates.
   CreationTool decisionTool = new CreationTool(new SimpleFactory(EditModelCreator3.class));

   entries.addElement(new ToolEntry(decisionItem, decisionTool));

   ToolItem initialStateItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     initialStateItem.setImage(DiagramImages.getImage(DiagramImages.initialStateIcon));
   }
   if (showText) {
     initialStateItem.setText(Messages.getMessage(688));
   }
   initialStateItem.setToolTipText(Messages.getMessage(689));
   initialStateItem.setHotImage(DiagramImages.getImage(DiagramImages.initialStateIconOn));
   // The initial state uses the same CreationTool/SimpleFactory pattern as the other node buttons,
   // with DefaultEditModelFactory2 as the model class.
   CreationTool initialStateTool = new CreationTool(new SimpleFactory(DefaultEditModelFactory2.class));

   entries.addElement(new ToolEntry(initialStateItem, initialStateTool));

   ToolItem finalItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     finalItem.setImage(DiagramImages.getImage(DiagramImages.finalStateIcon));
   }
   if (showText) {
     finalItem.setText(Messages.getMessage(690));
   }
   finalItem.setToolTipText(Messages.getMessage(691));
   finalItem.setHotImage(DiagramImages.getImage(DiagramImages.finalStateIconOn));
   CreationTool finalStateTool = new CreationTool(new SimpleFactory(EditModelCreator2.class));

   entries.addElement(new ToolEntry(finalItem, finalStateTool));

   ToolItem stateItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     stateItem.setImage(DiagramImages.getImage(DiagramImages.stateIcon));
   }
   if (showText) {
     stateItem.setText(Messages.getMessage(692));
   }
   stateItem.setToolTipText(Messages.getMessage(693));
   stateItem.setHotImage(DiagramImages.getImage(DiagramImages.stateIconOn));
   CreationTool stateTool = new CreationTool(new SimpleFactory(StateModelProvider.class));

   entries.addElement(new ToolEntry(stateItem, stateTool));

   ToolItem historyItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     historyItem.setImage(DiagramImages.getImage(DiagramImages.historyIcon));
   }
   if (showText) {
     historyItem.setText(Messages.getMessage(694));
   }
   historyItem.setToolTipText(Messages.getMessage(695));
   historyItem.setHotImage(DiagramImages.getImage(DiagramImages.historyIconOn));
   CreationTool historyTool = new CreationTool(new SimpleFactory(StateTransitionTool.class));

   entries.addElement(new ToolEntry(historyItem, historyTool));

   ToolItem joinItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     joinItem.setImage(DiagramImages.getImage(DiagramImages.joinIcon));
   }
   if (showText) {
     joinItem.setText(Messages.getMessage(696));
   }
   joinItem.setToolTipText(Messages.getMessage(697));
   joinItem.setHotImage(DiagramImages.getImage(DiagramImages.joinIconOn));
   CreationTool joinTool = new CreationTool(new SimpleFactory(StateActivityFactory.class));

   entries.addElement(new ToolEntry(joinItem, joinTool));

   ToolItem transitionItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     transitionItem.setImage(DiagramImages.getImage(DiagramImages.transitionIcon));
   }
   if (showText) {
     transitionItem.setText(Messages.getMessage(698));
   }
   transitionItem.setToolTipText(Messages.getMessage(699));
   transitionItem.setHotImage(DiagramImages.getImage(DiagramImages.transitionIconOn));
   SimpleFactory transitionFactory = new SimpleFactory(TransitionCreationFactory.class);
   // Transitions are connections, so they use AutoUnloadConnectionCreationTool over the same kind
   // of SimpleFactory. The object-flow and indication buttons follow the same pattern.
   AutoUnloadConnectionCreationTool transitionTool = new AutoUnloadConnectionCreationTool(transitionFactory);

   entries.addElement(new ToolEntry(transitionItem, transitionTool));

   ToolItem instanceItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     instanceItem.setImage(DiagramImages.getImage(DiagramImages.instanceIcon));
   }
   if (showText) {
     instanceItem.setText(Messages.getMessage(745));
   }
   instanceItem.setToolTipText(Messages.getMessage(746));
   instanceItem.setHotImage(DiagramImages.getImage(DiagramImages.instanceIconOn));
   CreationTool instanceTool = new CreationTool(new SimpleFactory(ClassModelCreator.class));

   entries.addElement(new ToolEntry(instanceItem, instanceTool));

   ToolItem objectFlowItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     objectFlowItem.setImage(DiagramImages.getImage(DiagramImages.objectFlowIcon));
   }
   if (showText) {
     objectFlowItem.setText(Messages.getMessage(747));
   }
   objectFlowItem.setToolTipText(Messages.getMessage(748));
   objectFlowItem.setHotImage(DiagramImages.getImage(DiagramImages.objectFlowIconOn));
   SimpleFactory objectFlowFactory = new SimpleFactory(ObjectFlowModelTransformer.class);
   // Object flows are the second connection tool, following the transition's pattern with
   // ObjectFlowModelTransformer as the model class.
   AutoUnloadConnectionCreationTool objectFlowTool = new AutoUnloadConnectionCreationTool(objectFlowFactory);

   entries.addElement(new ToolEntry(objectFlowItem, objectFlowTool));

   ToolItem signalReceiptItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     signalReceiptItem.setImage(DiagramImages.getImage(DiagramImages.signalReceiptIcon));
   }
   if (showText) {
     signalReceiptItem.setText(Messages.getMessage(749));
   }
   signalReceiptItem.setToolTipText(Messages.getMessage(750));
   signalReceiptItem.setHotImage(DiagramImages.getImage(DiagramImages.signalReceiptIconOn));
   CreationTool signalReceiptTool = new CreationTool(new SimpleFactory(GraphicalEditModelFactory2.class));

   entries.addElement(new ToolEntry(signalReceiptItem, signalReceiptTool));

   ToolItem signalSendingItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     signalSendingItem.setImage(DiagramImages.getImage(DiagramImages.signalSendingIcon));
   }
   if (showText) {
     signalSendingItem.setText(Messages.getMessage(751));
   }
   signalSendingItem.setToolTipText(Messages.getMessage(752));
   signalSendingItem.setHotImage(DiagramImages.getImage(DiagramImages.signalSendingIconOn));
   CreationTool signalSendingTool = new CreationTool(new SimpleFactory(SignalSendingModel.class));

   entries.addElement(new ToolEntry(signalSendingItem, signalSendingTool));

   ToolItem systemItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     // This button uses the systemIconAlt images, not a plain system icon.
     systemItem.setImage(DiagramImages.getImage(DiagramImages.systemIconAlt));
   }
   if (showText) {
     systemItem.setText(Messages.getMessage(753));
   }
   systemItem.setToolTipText(Messages.getMessage(754));
   systemItem.setHotImage(DiagramImages.getImage(DiagramImages.systemIconAltOn));
   CreationTool systemTool = new CreationTool(new SimpleFactory(DefaultModelProvider.class));

   entries.addElement(new ToolEntry(systemItem, systemTool));

   ToolItem indicationItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     indicationItem.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
   }
   if (showText) {
     indicationItem.setText(Messages.getMessage(17));
   }
   indicationItem.setToolTipText(Messages.getMessage(18));
   indicationItem.setHotImage(DiagramImages.getImage(DiagramImages.indicationIconOn));
   SimpleFactory indicationFactory = new SimpleFactory(IndicationModelCreator.class);
   // Indications are the third connection tool, built the same way as transitions and object
   // flows.
   AutoUnloadConnectionCreationTool indicationTool = new AutoUnloadConnectionCreationTool(indicationFactory);

   entries.addElement(new ToolEntry(indicationItem, indicationTool));

   ToolItem noteItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     noteItem.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
   }
   if (showText) {
     noteItem.setText(Messages.getMessage(19));
   }
   noteItem.setToolTipText(Messages.getMessage(20));
   noteItem.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));
   CreationTool noteTool = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));

   entries.addElement(new ToolEntry(noteItem, noteTool));

   ToolItem linkItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     // Link and label buttons use a separate off icon as the normal image and an on icon as the
     // hot image.
     linkItem.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
   }
   if (showText) {
     linkItem.setText(Messages.getMessage(293));
   }
   linkItem.setToolTipText(Messages.getMessage(294));
   linkItem.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
   CreationTool linkTool = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));

   entries.addElement(new ToolEntry(linkItem, linkTool));

   ToolItem labelOffItem = new ToolItem(toolbar, SWT.RADIO);
   if (showImage) {
     labelOffItem.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
   }
   if (showText) {
     labelOffItem.setText(Messages.getMessage(1041));
   }
   labelOffItem.setToolTipText(Messages.getMessage(1042));
   labelOffItem.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
   CreationTool labelTool = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));

   // Added last, so the label tool is the final entry in editable mode.
   entries.addElement(new ToolEntry(labelOffItem, labelTool));
     }

    ((ToolPaletteManager) getEditDomain()).loadEntries(entries);

    // The toolbar is returned to the caller, which places it in the parent's layout.
    return toolbar;

  }

  @Override
  public EditPartFactory createEditPartFactory() {
    // A new EditModelFactoryProvider is returned on every call rather than a cached one.
    return new EditModelFactoryProvider();
  }

  /**
   * The diagram name is looked up through Messages rather than held as a constant.
   */
  @Override
  public String getDiagramName() {
     // The name is fetched again on each call, using message code 760.
     return Messages.getMessage(760);
   }

}
