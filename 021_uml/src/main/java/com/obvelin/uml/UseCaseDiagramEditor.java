/*
 * Builds the horizontal SWT toolbar for a diagram editor and registers its tools with the edit
 * domain. Each radio ToolItem is paired with a GEF tool in a ToolEntry, and the whole list is
 * handed to the PaletteEditDomain. Three preferences decide whether buttons show images or text
 * and whether the bar is flat. Selection and zoom are always added, while the creation and
 * connection tools are added only when isEditable() returns true. The editor also supplies an
 * EditPartFactoryRegistry as its edit part factory and takes its display name from Messages.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.EditPartFactoryRegistry;
import com.obvelin.uml.diagram.ImageRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.diagram.adp;
import com.obvelin.uml.diagram.asw;
import com.obvelin.uml.diagram.azt;
import com.obvelin.uml.diagram.cgd;
import com.obvelin.uml.diagram.dck;
import com.obvelin.uml.diagram.dt;
import com.obvelin.uml.diagram.eza;
import com.obvelin.uml.diagram.fuf;
import com.obvelin.uml.diagram.fvm;
import com.obvelin.uml.diagram.fye;
import com.obvelin.uml.diagram.uj;

import java.util.Vector;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Editor for UseCase Diagram.
 *
 */
public class UseCaseDiagramEditor extends AbstractUmlEditor {

    /**
     * Passes the superclass the descriptor that EditorRegistry finds under these two keys; what
     * happens when no entry matches depends on EditorRegistry.
     */
    public UseCaseDiagramEditor() {
        super(EditorRegistry.findEditor("uml2-1.0", "c"));
    }

    /**
     * Creates the toolbar widgets and the ToolEntry list together, adding each button's entry
     * right after the button. Separators get no entry, so entry positions differ from toolbar item
     * indices: a read-only editor has 3 items and 2 entries, and an editable one has 15 items and
     * 13 entries.
     */
    public ToolBar createToolBar(Composite composite) {
        Vector<ToolEntry> toolEntries = new Vector<ToolEntry>();
        // The preferences are read once per call, so changing them later does not alter a toolbar
        // that already exists.
        boolean showImages = UMLPreferences.isShowToolBarImages();
        boolean showText = UMLPreferences.isShowToolBarText();
        boolean flatToolBar = UMLPreferences.isFlatToolBar();
        // A toolbar is always horizontal; SWT.FLAT is OR-ed in only when the flat preference is
        // on.
        int flags = SWT.HORIZONTAL;
        if (flatToolBar) {
            flags |= SWT.FLAT;
        }
        ToolBar toolBar = new ToolBar(composite, flags);
        // This leading separator is a plain widget and never gets a ToolEntry.
        new ToolItem(toolBar, SWT.SEPARATOR);
        ToolItem selectionButton = new ToolItem(toolBar, SWT.RADIO);
        if (showImages) {
            selectionButton.setImage(ImageRegistry.getImage(ImageRegistry.SELECTION));
        }
        if (showText) {
            selectionButton.setText(Messages.getString(3));
        }
        // The tooltip and hot image are set whatever the preferences say, so a button with both
        // images and text turned off can still be told apart by its tooltip.
        selectionButton.setToolTipText(Messages.getString(4));
        selectionButton.setHotImage(ImageRegistry.getImage(ImageRegistry.SELECTION_HOT));
        // Selection is the first entry added, ahead of zoom, and both are present whether or not
        // the diagram is editable.
        CustomSelectionTool selectionTool = new CustomSelectionTool();
        toolEntries.addElement(new ToolEntry(selectionButton, selectionTool));
        ToolItem zoomButton = new ToolItem(toolBar, SWT.RADIO);
        if (showImages) {
            zoomButton.setImage(ImageRegistry.getImage(ImageRegistry.ZOOM));
        }
        if (showText) {
            zoomButton.setText(Messages.getString(776));
        }
        zoomButton.setToolTipText(Messages.getString(777));
        zoomButton.setHotImage(ImageRegistry.getImage(ImageRegistry.ZOOM_HOT));
        // ZoomTool is given this editor rather than a factory, unlike the tools added below.
        ZoomTool zoomTool = new ZoomTool(this);
        toolEntries.addElement(new ToolEntry(zoomButton, zoomTool));
        // Every tool that changes the diagram is inside this block, so a read-only editor offers
        // only selection and zoom.
        if (isEditable()) {
            // This separator sets the editing tools apart from selection and zoom and, like the
            // first one, has no entry.
            new ToolItem(toolBar, SWT.SEPARATOR);
            ToolItem modelButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                modelButton.setImage(ImageRegistry.getImage(ImageRegistry.MODEL));
            }
            if (showText) {
                modelButton.setText(Messages.getString(591));
            }
            modelButton.setToolTipText(Messages.getString(592));
            modelButton.setHotImage(ImageRegistry.getImage(ImageRegistry.MODEL_HOT));
            // GEF's SimpleFactory makes a new instance of this class through its no-argument
            // constructor each time the tool asks for a new object.
            Class<eza> eClass = eza.class;
            // A CreationTool places one new instance per creation request.
            CreationTool modelTool = new CreationTool(new SimpleFactory(eClass));
            toolEntries.addElement(new ToolEntry(modelButton, modelTool));
            ToolItem packageButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                packageButton.setImage(ImageRegistry.getImage(ImageRegistry.PACKAGE));
            }
            if (showText) {
                packageButton.setText(Messages.getString(589));
            }
            packageButton.setToolTipText(Messages.getString(590));
            packageButton.setHotImage(ImageRegistry.getImage(ImageRegistry.PACKAGE_HOT));
            Class<dck> dClass = dck.class;
            // Same pattern as the previous button, with the factory bound to dck.
            CreationTool packageTool = new CreationTool(new SimpleFactory(dClass));
            toolEntries.addElement(new ToolEntry(packageButton, packageTool));
            ToolItem actorButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                actorButton.setImage(ImageRegistry.getImage(ImageRegistry.ACTOR));
            }
            if (showText) {
                actorButton.setText(Messages.getString(601));
            }
            actorButton.setToolTipText(Messages.getString(602));
            actorButton.setHotImage(ImageRegistry.getImage(ImageRegistry.ACTOR_HOT));
            Class<azt> aClass = azt.class;
            // Same pattern again, with the factory bound to azt.
            CreationTool actorTool = new CreationTool(new SimpleFactory(aClass));
            toolEntries.addElement(new ToolEntry(actorButton, actorTool));
            ToolItem usecaseButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                usecaseButton.setImage(ImageRegistry.getImage(ImageRegistry.USECASE));
            }
            if (showText) {
                usecaseButton.setText(Messages.getString(593));
            }
            usecaseButton.setToolTipText(Messages.getString(594));
            usecaseButton.setHotImage(ImageRegistry.getImage(ImageRegistry.USECASE_HOT));
            Class<uj> c = uj.class;
            SimpleFactory factory = new SimpleFactory(c);
            // Unlike the buttons above, this button gets a CreateConnectionTool, which is built
            // from a SimpleFactory in the same way.
            CreateConnectionTool gen1Tool = new CreateConnectionTool(factory);
            toolEntries.addElement(new ToolEntry(usecaseButton, gen1Tool));
            ToolItem commentButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                commentButton.setImage(ImageRegistry.getImage(ImageRegistry.COMMENT));
            }
            if (showText) {
                commentButton.setText(Messages.getString(595));
            }
            commentButton.setToolTipText(Messages.getString(596));
            commentButton.setHotImage(ImageRegistry.getImage(ImageRegistry.COMMENT_HOT));
            Class<fuf> commentClass = fuf.class;
            SimpleFactory factory2 = new SimpleFactory(commentClass);
            // The CreateConnectionTool pattern continues here, with a factory bound to fuf.
            CreateConnectionTool commentTool = new CreateConnectionTool(factory2);
            toolEntries.addElement(new ToolEntry(commentButton, commentTool));
            ToolItem extensionPointButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                extensionPointButton.setImage(ImageRegistry.getImage(ImageRegistry.EXTENSION_POINT));
            }
            if (showText) {
                extensionPointButton.setText(Messages.getString(597));
            }
            extensionPointButton.setToolTipText(Messages.getString(598));
            extensionPointButton.setHotImage(ImageRegistry.getImage(ImageRegistry.EXTENSION_POINT_HOT));
            Class<fye> extensionPointClass = fye.class;
            SimpleFactory factory3 = new SimpleFactory(extensionPointClass);
            // Another CreateConnectionTool, this one with a factory bound to fye.
            CreateConnectionTool extensionPointTool = new CreateConnectionTool(factory3);
            toolEntries.addElement(new ToolEntry(extensionPointButton, extensionPointTool));
            ToolItem associationButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                associationButton.setImage(ImageRegistry.getImage(ImageRegistry.ASSOCIATION));
            }
            if (showText) {
                associationButton.setText(Messages.getString(599));
            }
            associationButton.setToolTipText(Messages.getString(600));
            associationButton.setHotImage(ImageRegistry.getImage(ImageRegistry.ASSOCIATION_HOT));
            Class<dt> associationClass = dt.class;
            SimpleFactory factory4 = new SimpleFactory(associationClass);
            // A CreateConnectionTool with a factory bound to dt.
            CreateConnectionTool gen2Tool = new CreateConnectionTool(factory4);
            toolEntries.addElement(new ToolEntry(associationButton, gen2Tool));
            ToolItem gen3Button = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                gen3Button.setImage(ImageRegistry.getImage(ImageRegistry.GENERALIZATION));
            }
            if (showText) {
                gen3Button.setText(Messages.getString(17));
            }
            gen3Button.setToolTipText(Messages.getString(18));
            gen3Button.setHotImage(ImageRegistry.getImage(ImageRegistry.GENERALIZATION_HOT));
            Class<adp> c2 = adp.class;
            SimpleFactory factory5 = new SimpleFactory(c2);
            // The last CreateConnectionTool in the bar, with a factory bound to adp.
            CreateConnectionTool gen3Tool = new CreateConnectionTool(factory5);
            toolEntries.addElement(new ToolEntry(gen3Button, gen3Tool));
            ToolItem notepadButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                notepadButton.setImage(ImageRegistry.getImage(ImageRegistry.NOTE));
            }
            if (showText) {
                notepadButton.setText(Messages.getString(19));
            }
            notepadButton.setToolTipText(Messages.getString(20));
            notepadButton.setHotImage(ImageRegistry.getImage(ImageRegistry.NOTE_HOT));
            Class<cgd> notepadClass = cgd.class;
            // From here on the buttons go back to plain CreationTools, starting with a factory
            // bound to cgd.
            CreationTool noteTool = new CreationTool(new SimpleFactory(notepadClass));
            toolEntries.addElement(new ToolEntry(notepadButton, noteTool));
            ToolItem resLinkButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                resLinkButton.setImage(ImageRegistry.getImage(ImageRegistry.RESOURCE_LINK));
            }
            if (showText) {
                resLinkButton.setText(Messages.getString(293));
            }
            resLinkButton.setToolTipText(Messages.getString(294));
            resLinkButton.setHotImage(ImageRegistry.getImage(ImageRegistry.RESOURCE_LINK_HOT));
            Class<asw> resLinkClass = asw.class;
            // A CreationTool with a factory bound to asw.
            CreationTool resLinkTool = new CreationTool(new SimpleFactory(resLinkClass));
            toolEntries.addElement(new ToolEntry(resLinkButton, resLinkTool));

            ToolItem labelButton = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                labelButton.setImage(ImageRegistry.getImage(ImageRegistry.LABEL));
            }
            if (showText) {
                labelButton.setText(Messages.getString(1041));
            }
            labelButton.setToolTipText(Messages.getString(1042));
            labelButton.setHotImage(ImageRegistry.getImage(ImageRegistry.LABEL_HOT));
            Class<fvm> labelClass = fvm.class;
            // A CreationTool with a factory bound to fvm; this is the last entry, so it ends the
            // list.
            CreationTool labelTool = new CreationTool(new SimpleFactory(labelClass));
            toolEntries.addElement(new ToolEntry(labelButton, labelTool));
        }
        ((PaletteEditDomain) getEditDomain()).setToolEntries(toolEntries);
        // The caller gets the toolbar widget, while the tool bindings live in the edit domain.
        return toolBar;
    }

    /**
     * A new EditPartFactoryRegistry is returned on each call; no instance is cached here.
     */
    public EditPartFactory createEditPartFactory() {
        return new EditPartFactoryRegistry();
    }

    /**
     * The name comes from the message table, so it follows the active message bundle.
     */
    public String getEditorName() {
        return Messages.getString(575);
    }

}
