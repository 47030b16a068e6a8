package com.obvelin.database.external.uml;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.database.DatabaseDiagramTreeView;
import com.obvelin.uml.database.DatabaseEditPartFactory;
import com.obvelin.uml.database.DatabaseEditorContribution;
import com.obvelin.uml.database.DiagramContextMenuProvider;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.dialogs.ToolEntry;
import com.obvelin.uml.dialogs.ToolPaletteManager;
import com.obvelin.uml.obf.DiagramImages;

import java.util.Vector;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Graphical editor of a database diagram file ("dbdiagram"): the tables of the connection's
 * schema as parts, in the database diagram context ("db", "j").
 */
public class DatabaseDiagramEditor extends AbstractUmlEditor {

	private DatabaseDiagramTreeView outlinePage;

	public DatabaseDiagramEditor() {
		super(getDatabaseContext());
		ResourceLocator.checkLicense();
	}

	/**
	 * The context is registered on first use, as when a diagram is first saved.
	 */
	private static EditContext getDatabaseContext() {
		if (EditorRegistry.findEditor("db", "j") == null) { //$NON-NLS-1$ //$NON-NLS-2$
			EditorRegistry.registerEditor(new DatabaseEditorContribution());
		}
		return EditorRegistry.findEditor("db", "j"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Selection and zoom; tables and keys are added from the diagram's palette.
	 */
	public ToolBar createToolBar(Composite parent) {
		Vector vector = new Vector();
		boolean showImages = UMLPreferences.isToolbarImageShown();
		boolean showText = UMLPreferences.isToolbarTextShown();
		int style = SWT.HORIZONTAL;
		if (UMLPreferences.isToolbarFlat()) {
			style |= SWT.FLAT;
		}
		ToolBar tlBar = new ToolBar(parent, style);
		new ToolItem(tlBar, SWT.SEPARATOR);
		ToolItem pointerItem = new ToolItem(tlBar, SWT.RADIO);
		if (showImages) {
			pointerItem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		}
		if (showText) {
			pointerItem.setText(Messages.getString(3));
		}
		pointerItem.setToolTipText(Messages.getString(4));
		pointerItem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
		vector.addElement(new ToolEntry(pointerItem, new CustomSelectionTool()));
		ToolItem zoomItem = new ToolItem(tlBar, SWT.RADIO);
		if (showImages) {
			zoomItem.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		}
		if (showText) {
			zoomItem.setText(Messages.getString(776));
		}
		zoomItem.setToolTipText(Messages.getString(777));
		zoomItem.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		vector.addElement(new ToolEntry(zoomItem, new ZoomTool(this)));
		((ToolPaletteManager) getEditDomain()).loadEntries(vector);
		return tlBar;
	}

	/**
	 * The database menu: the base entries plus minimize, show/hide and maximize of the selected
	 * tables, keys and indexes.
	 */
	public ContextMenuProvider createContextMenuProvider(EditPartViewer viewer) {
		return new DiagramContextMenuProvider(viewer, getActionRegistry());
	}

	public EditPartFactory createEditPartFactory() {
		return new DatabaseEditPartFactory();
	}

	/**
	 * The outline: the diagram's tables as a tree, or an overview of the diagram.
	 */
	public Object adaptTo(Class c) {
		if (c == IContentOutlinePage.class) {
			if (outlinePage == null) {
				outlinePage = new DatabaseDiagramTreeView(this, new TreeViewer());
			}
			return outlinePage;
		}
		return super.adaptTo(c);
	}

	public String getDiagramName() {
		return Messages4.getString(1005);
	}
}
