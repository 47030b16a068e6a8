/*
 * Extends the shared diagram menu contributor with database-specific entries and listens for model
 * changes. buildMenu adds the inherited entries first, then a database submenu and the export,
 * print, refresh, add-at-cursor, schema-confirm and edit entries, each placed relative to a named
 * group. The action classes call back into executeAtPoint, executeCommand and reset on this part.
 * executeAtPoint is the shared route for adding content at a location: the cursor action, the
 * location dialog and the empty-diagram case in notifyChanged all use it. setTarget reacts only to
 * a package-name property change and synchronizes the project under a progress dialog.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramMenuContributor;
import com.obvelin.uml.diagram.DiagramOptionAction;
import com.obvelin.uml.diagram.ModelChangeListener;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchImages;

/**
 * Diagram part for a database diagram: builds its context menu, adds tables at a point, and
 * synchronizes the project's model when the package name changes.
 */
public class DatabaseDiagramPart extends DiagramMenuContributor implements ModelChangeListener
{
    public DatabaseDiagramPart()
    {
    }

    /**
     * The options submenu gets two DiagramOptionAction entries, built with indexes 0 and 1. The
     * contributeMenu entries follow, and the import entry is added last.
     */
    private void addDatabaseMenu(IMenuManager manager)
    {
        MenuManager databaseMenu = new MenuManager(Messages3.getString(833));
        // JFace insertAfter throws IllegalArgumentException when no item with this id is present,
        // so group-preferences must already be in the manager.
        manager.insertAfter("group-preferences", databaseMenu);
        MenuManager optionsMenu = new MenuManager(Messages3.getString(1626));
        databaseMenu.add(optionsMenu);
        optionsMenu.add(new DiagramOptionAction(this, 0));
        optionsMenu.add(new DiagramOptionAction(this, 1));
        contributeMenu(databaseMenu);
        databaseMenu.add(new ImportSchemaAction(this, Messages3.getString(1585)));
    }

    @Override
    public void buildMenu(IMenuManager manager)
    {
        super.buildMenu(manager);
        addDatabaseMenu(manager);
        // Both calls insert directly after group-file, so the print action, inserted second, ends
        // up above the export menu.
        manager.insertAfter("group-file", createExportMenu(manager));
        manager.insertAfter("group-file", createPrintAction());
        Action action = createRefreshAction();
        if(action != null)
        	manager.insertAfter("group-tools", action);
        // Each insertBefore puts its action just above group.open, so the order becomes
        // add-at-cursor, then schema-confirm, then the open group.
        manager.insertBefore("group.open", new AddAtCursorAction(this, Messages2.getString(285), WorkbenchImages.getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")));
        // No schema icon ships with the plug-in.
        manager.insertBefore("group.open", new ConfirmSchemaAction(this, Messages2.getString(428), null));
        EditDialogAction editAction = new EditDialogAction(this, Messages2.getString(543) , null);
        // The separator is inserted first, so it sits above the edit entry, and both sit above
        // group.properties.
        manager.insertBefore("group.properties", new Separator());
        manager.insertBefore("group.properties", editAction);
    }

    /**
     * Opens a LocationDialog for a point. A return code of 0 (Window.OK) adds content at the
     * chosen location; any other code does nothing.
     */
    public void onOpenGroup()
    {
        DiagramEditModel editmodel = (DiagramEditModel)getEditPartModel();
        Shell shell = UMLPlugin.getShell();
        LocationDialog locationDialog = new LocationDialog(shell, editmodel, getEditPartViewer());
        int i = locationDialog.open();
        if(i == 0)
        	executeAtPoint(locationDialog.getLocation());
    }

    /**
     * Requires the edit part model to be a DatabaseDiagramEditModel. The factory builds a command
     * for the given x and y; a null result is skipped without error.
     */
    protected void executeAtPoint(Point point)
    {
        AggregateCommandFactory factory = new AggregateCommandFactory((DatabaseDiagramEditModel)getEditPart().getModel());
        Command command = factory.createCommand(getEditPart(), point.x, point.y);
        if(command != null)
        	executeCommand(command);
    }
    
    /**
     * Takes any object. Values that are not a PropertyChangeEvent, and events for any other
     * property, return at once; only Model.package.name triggers the project synchronization.
     */
    public void setTarget(Object event) {
		if (!(event instanceof PropertyChangeEvent))
			return;
		PropertyChangeEvent evt = (PropertyChangeEvent) event;
		if (!"Model.package.name".equals(evt.getPropertyName())) {
			return;
		}
		DiagramEditModel model = (DiagramEditModel) getEditPartModel();
		Shell shell = UMLPlugin.getShell();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
		IProgressMonitor monitor = null;
		try {
			// The dialog is opened before its monitor is fetched, so progress goes to a visible
			// dialog. The finally block closes it on success, on CoreException and on a rethrown
			// runtime exception alike.
			dialog.open();
			monitor = dialog.getProgressMonitor();
			ProjectModelFacade.synchronize(model.getProject(), monitor);
		} catch (RuntimeException e) {
			throw e;
		} catch (CoreException e) {
			PluginLog.logException(e);
			return;
		} finally {
			dialog.close();
		}
	}
    
    /**
     * Runs on model changes. In the empty-diagram branch, content is added at (0, 0) before the
     * diagram operation runs.
     */
    public void notifyChanged()
    {
    	DatabaseDiagramEditModel model = (DatabaseDiagramEditModel)getEditPart().getModel();
        // Only a diagram that is both uninitialized (isGridVisible reads its initialized flag) and
        // empty gets a table at the origin and a layout.
        if(!model.isGridVisible() && model.getChildren().size() == 0)
        {
        	executeAtPoint(new Point(0, 0));
        	runDiagramOperation();
        }
    }

    /**
     * Only resets the part; it makes no change to the model.
     */
    public void notifyRemoved()
    {
    	DatabaseDiagramEditModel model = (DatabaseDiagramEditModel)getEditPart().getModel();
        reset();
    }
}
