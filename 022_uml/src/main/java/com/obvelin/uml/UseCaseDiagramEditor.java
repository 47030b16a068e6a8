/*
 * Builds the use case diagram editor: a horizontal SWT tool bar whose items are each paired with a
 * GEF tool, plus the factory for the diagram's edit parts. createToolBar reads the image, text and
 * flat tool bar settings from UMLPreferences. It always adds the selection and zoom tools, and
 * adds the creation tools only when the editor is editable. Each ToolItem and its tool are wrapped
 * in a ToolEntry, kept in the order the items appear, and handed to the edit domain in one call at
 * the end.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.EditModelCreator4;
import com.obvelin.uml.diagram.EditModelCreator6;
import com.obvelin.uml.diagram.EditPartFactoryRegistry;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ExtendsEditModelCreator;
import com.obvelin.uml.diagram.GeneralizationLink;
import com.obvelin.uml.diagram.IncludesEditModelCreator;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.SubjectNode;
import com.obvelin.uml.diagram.UseCaseGeneralizationEditModelCreator;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.dialogs.DiagramSelectionTool;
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

public class UseCaseDiagramEditor extends AbstractUmlEditor {

	/**
	 * The default constructor.
	 */
	public UseCaseDiagramEditor() {
		// The editor descriptor is looked up in EditorRegistry by the two keys given here and
		// passed to AbstractUmlEditor before any tool bar is built.
		super(EditorRegistry.findEditor("uml2-1.0", "c"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ToolBar createToolBar(Composite parent) {
		// Each ToolEntry is appended right after its ToolItem is created, so the entries follow
		// the bar's left-to-right item order; separators get no entry.
		Vector<ToolEntry> entries = new Vector<ToolEntry>();
		// isToolBarImageShown also returns true when the text setting is off, so every item gets
		// at least an image or a label: with image off and text off, hasImage is still true.
		boolean hasImage = UMLPreferences.isToolBarImageShown();
		boolean hasText = UMLPreferences.isToolBarTextShown();
		boolean isFlat = UMLPreferences.isToolBarFlat();
		// FLAT is OR-ed into the HORIZONTAL bit only when the flat setting is on; an SWT widget's
		// style is fixed once it is constructed, so the style must be complete before the ToolBar
		// is created.
		int style = SWT.HORIZONTAL;
		if (isFlat) {
			style |= SWT.FLAT;
		}
		ToolBar toolbar = new ToolBar(parent, style);
		new ToolItem(toolbar, SWT.SEPARATOR);

		ToolItem selectItem = new ToolItem(toolbar, SWT.RADIO);
		if (hasImage) {
			selectItem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		}
		if (hasText) {
			selectItem.setText(Messages.getMessage(3));
		}
		// The tool tip and hot image are set whatever hasImage and hasText say, so an item without
		// a label can still be identified on hover.
		selectItem.setToolTipText(Messages.getMessage(4));
		selectItem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
		DiagramSelectionTool selectTool = new DiagramSelectionTool();
		entries.addElement(new ToolEntry(selectItem, selectTool));

		ToolItem zoomItem = new ToolItem(toolbar, SWT.RADIO);
		if (hasImage) {
			zoomItem.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		}
		if (hasText) {
			zoomItem.setText(Messages.getMessage(776));
		}
		zoomItem.setToolTipText(Messages.getMessage(777));
		zoomItem.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		// ZoomTool is the only tool here that is given this editor.
		ZoomTool ztool = new ZoomTool(this);
		entries.addElement(new ToolEntry(zoomItem, ztool));

		// When the editor is not editable, the bar ends here with just the selection and zoom
		// tools; everything below adds creation tools.
		if (isEditable()) {

			new ToolItem(toolbar, SWT.SEPARATOR);
			ToolItem item0 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item0.setImage(DiagramImages.getImage(DiagramImages.actorIcon));
			}
			if (hasText) {
				item0.setText(Messages.getMessage(591));
			}
			item0.setToolTipText(Messages.getMessage(592));
			item0.setHotImage(DiagramImages.getImage(DiagramImages.actorIconOn));
			// GEF's SimpleFactory instantiates the given class for each creation request, so every
			// use of this tool yields a fresh EditModelCreator6 object.
			CreationTool clt0 = new CreationTool(new SimpleFactory(EditModelCreator6.class));
			entries.addElement(new ToolEntry(item0, clt0));

			ToolItem item1 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item1.setImage(DiagramImages.getImage(DiagramImages.usecaseIcon));
			}
			if (hasText) {
				item1.setText(Messages.getMessage(589));
			}
			item1.setToolTipText(Messages.getMessage(590));
			item1.setHotImage(DiagramImages.getImage(DiagramImages.usecaseIconOn));
			CreationTool clt1 = new CreationTool(new SimpleFactory(EditModelCreator4.class));
			entries.addElement(new ToolEntry(item1, clt1));

			ToolItem item2 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item2.setImage(DiagramImages.getImage(DiagramImages.systemIcon));
			}
			if (hasText) {
				item2.setText(Messages.getMessage(601));
			}
			item2.setToolTipText(Messages.getMessage(602));
			item2.setHotImage(DiagramImages.getImage(DiagramImages.systemIconOn));
			CreationTool clt10 = new CreationTool(new SimpleFactory(SubjectNode.class));
			entries.addElement(new ToolEntry(item2, clt10));

			ToolItem item3 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item3.setImage(DiagramImages.getImage(DiagramImages.inheritanceIconAlt));
			}
			if (hasText) {
				item3.setText(Messages.getMessage(593));
			}
			item3.setToolTipText(Messages.getMessage(594));
			item3.setHotImage(DiagramImages.getImage(DiagramImages.inheritanceIconAltOn));
			// newItems is reused for each factory below; reassigning it later does not change the
			// factory already held by a tool built from it.
			SimpleFactory newItems = new SimpleFactory(UseCaseGeneralizationEditModelCreator.class);
			// The five factories in this block that are wrapped in
			// AutoUnloadConnectionCreationTool come next to one another; the tools before and
			// after them use the plain GEF CreationTool.
			AutoUnloadConnectionCreationTool clt2 = new AutoUnloadConnectionCreationTool(newItems);
			entries.addElement(new ToolEntry(item3, clt2));

			ToolItem item9 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item9.setImage(DiagramImages.getImage(DiagramImages.dependencyIconAlt));
			}
			if (hasText) {
				item9.setText(Messages.getMessage(595));
			}
			item9.setToolTipText(Messages.getMessage(596));
			item9.setHotImage(DiagramImages.getImage(DiagramImages.dependencyIconAltOn));
			newItems = new SimpleFactory(IncludesEditModelCreator.class);
			AutoUnloadConnectionCreationTool clt9 = new AutoUnloadConnectionCreationTool(newItems);
			entries.addElement(new ToolEntry(item9, clt9));

			ToolItem item10 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item10.setImage(DiagramImages.getImage(DiagramImages.dependencyIconAlt2));
			}
			if (hasText) {
				item10.setText(Messages.getMessage(597));
			}
			item10.setToolTipText(Messages.getMessage(598));
			item10.setHotImage(DiagramImages.getImage(DiagramImages.dependencyIconAlt2On));
			newItems = new SimpleFactory(ExtendsEditModelCreator.class);
			AutoUnloadConnectionCreationTool clt10i = new AutoUnloadConnectionCreationTool(newItems);
			entries.addElement(new ToolEntry(item10, clt10i));

			ToolItem item4 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item4.setImage(DiagramImages.getImage(DiagramImages.communicationIcon));
			}
			if (hasText) {
				item4.setText(Messages.getMessage(599));
			}
			item4.setToolTipText(Messages.getMessage(600));
			item4.setHotImage(DiagramImages.getImage(DiagramImages.communicationIconOn));
			newItems = new SimpleFactory(GeneralizationLink.class);
			AutoUnloadConnectionCreationTool clt3 = new AutoUnloadConnectionCreationTool(newItems);
			entries.addElement(new ToolEntry(item4, clt3));

			ToolItem item5 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item5.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
			}
			if (hasText) {
				item5.setText(Messages.getMessage(17));
			}
			item5.setToolTipText(Messages.getMessage(18));
			item5.setHotImage(DiagramImages.getImage(DiagramImages.indicationIconOn));
			newItems = new SimpleFactory(IndicationModelCreator.class);
			AutoUnloadConnectionCreationTool clt5 = new AutoUnloadConnectionCreationTool(newItems);
			entries.addElement(new ToolEntry(item5, clt5));

			ToolItem item11 = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				item11.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
			}
			if (hasText) {
				item11.setText(Messages.getMessage(19));
			}
			item11.setToolTipText(Messages.getMessage(20));
			item11.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));
			// The tools from here to the end go back to a plain CreationTool, like the actor, use
			// case and subject tools.
			CreationTool clt100 = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
			entries.addElement(new ToolEntry(item11, clt100));

			ToolItem itemver = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				itemver.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
			}
			if (hasText) {
				itemver.setText(Messages.getMessage(293));
			}
			itemver.setToolTipText(Messages.getMessage(294));
			itemver.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
			CreationTool cltver = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
			entries.addElement(new ToolEntry(itemver, cltver));

			ToolItem itemge = new ToolItem(toolbar, SWT.RADIO);
			if (hasImage) {
				itemge.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
			}
			if (hasText) {
				itemge.setText(Messages.getMessage(1041));
			}
			itemge.setToolTipText(Messages.getMessage(1042));
			itemge.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
			CreationTool cltge = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));
			entries.addElement(new ToolEntry(itemge, cltge));

		}

		((ToolPaletteManager) getEditDomain()).loadEntries(entries);
		// By now the entries have gone to the edit domain, which is cast to ToolPaletteManager and
		// so must be one; the bar is returned with all its items in place.
		return toolbar;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EditPartFactory createEditPartFactory() {
		// A new EditPartFactoryRegistry is created on each call rather than cached.
		return new EditPartFactoryRegistry();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDiagramName() {
		// The name is looked up through Messages on each call, not stored.
		return Messages.getMessage(575);
	}

}
