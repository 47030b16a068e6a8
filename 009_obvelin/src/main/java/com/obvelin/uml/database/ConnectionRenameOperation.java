/*
 * Copies the values entered on a connection's property pages into the connection and writes the
 * result to disk as one workspace operation. The named page supplies name, definition,
 * credentials, host, driver and URL, and the classpath page supplies the entries. The connection
 * is then relocated and its schemas saved. For a connection under an EclipseDatabase, the old file
 * is also removed and its directory renamed. Each step reports one of nine progress units, and any
 * failure returns early. Only a run that reaches the end sets booleans[0] to true, so the caller
 * reads that element to learn whether every step finished.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.property.page.DatabaseConnectionDelegatePropertyPage;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ConnectionRenameOperation extends WorkspaceModifyOperation {

	/**
	 * Source of the connection being edited and of the pages whose entered values are copied into
	 * it; every step reaches them through the static accessors of
	 * DatabaseConnectionDelegatePropertyPage.
	 */
	final DatabaseConnectionDelegatePropertyPage page;

	/**
	 * Result slot shared with the caller: only element 0 is written, and only at the very end, so
	 * it keeps whatever the caller put there on any early return.
	 */
	private final boolean booleans[];

	/**
	 * The array must have at least one element, since a successful run writes to index 0.
	 */
	public ConnectionRenameOperation(DatabaseConnectionDelegatePropertyPage propertyPage,boolean aflag[]) {
		page = propertyPage;
		booleans = aflag;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			// Nine units are declared, matching the nine worked(1) calls on the full path; an
			// early return skips the rest, and the finally block still calls done.
			monitor.beginTask(Messages2.getString(1379), 9);
			// The name check runs only when the connection has a non-empty previous name that
			// differs from the name now entered, so a first save with no previous name skips it.
			if ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousName() != null) && (DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousName().length() != 0) && (DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousName().compareTo(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getConnectionName()) != 0)) {
				boolean flag = false;
				// The flag stays false when the entered name equals the current name, so, for
				// example, previous A, current B and entered B ends in the message below with no
				// change made.
				if (DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getConnectionName().compareTo(DatabaseConnectionDelegatePropertyPage.getConnection(page).getName()) != 0) {
					if ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent() instanceof EclipseDatabase)) {
						// Under an EclipseDatabase the plain name is checked against the parent's
						// location; otherwise the parent is cast to a workspace container and the
						// qualified name is checked in it.
						flag = CollectionUtil.isNameUnused(((EclipseDatabase) DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent()).getLocation(), DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getConnectionName());
					} else {
						flag = ResourceLocator.isNameUnused((IContainer) DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent(), DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getQualifiedName());
					}
				}
				// A taken name shows a message with the qualified name and stops before any field
				// of the connection is changed.
				if (!flag) {
					ResourceLocator.showMessage(Messages2.getString(40), (new StringBuilder(String.valueOf(Messages2.getString(303)))).append("->").append(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getQualifiedName()).toString());
					return;
				}
			}
			monitor.worked(1);
			// From here on the connection object holds the entered values, even if a later step
			// aborts.
			DatabaseConnectionDelegatePropertyPage.getConnection(page).setName(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getConnectionName());
			DatabaseConnectionDelegatePropertyPage.getConnection(page).setDefinitionName(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getDefinitionText());
			DatabaseConnectionDelegatePropertyPage.getConnection(page).setUsername(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getHost());
			DatabaseConnectionDelegatePropertyPage.getConnection(page).setPassword(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getPassword());
			DatabaseConnectionDelegatePropertyPage.getConnection(page).setHost(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getHost());
			DatabaseConnectionDelegatePropertyPage.getConnection(page).setClasspathEntries(DatabaseConnectionDelegatePropertyPage.getClasspathPage(page).getEntries());
			// Only values that differ from the database type's defaults are stored
			if (!DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getFieldValue().equals(DatabaseDefinition.getDefaultDriverClass(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getDefinitionText()))) {
				DatabaseConnectionDelegatePropertyPage.getConnection(page).setDriver(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getFieldValue());
			} else {
				DatabaseConnectionDelegatePropertyPage.getConnection(page).setDriver(null);
			}
			// The URL follows the same rule as the driver: a value equal to the definition's
			// default URL is stored as null.
			if (!DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getUrl().equals(DatabaseDefinition.getDefaultUrl(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getDefinitionText()))) {
				DatabaseConnectionDelegatePropertyPage.getConnection(page).setUrl(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getUrl());
			} else {
				DatabaseConnectionDelegatePropertyPage.getConnection(page).setUrl(null);
			}
			// Under an EclipseDatabase the new location is the parent's location, then the
			// connection's new name as a directory, then the qualified name as the last segment.
			if ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent() instanceof EclipseDatabase)) {
				DatabaseConnectionDelegatePropertyPage.getConnection(page).setLocation(((EclipseDatabase) DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent()).getLocation().append(DatabaseConnectionDelegatePropertyPage.getConnection(page).getName()).append(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getQualifiedName()));
			} else {
				// Otherwise only the last segment is replaced, so a/b/old becomes a/b followed by
				// the qualified name.
				DatabaseConnectionDelegatePropertyPage.getConnection(page).setLocation(DatabaseConnectionDelegatePropertyPage.getConnection(page).getLocation().removeLastSegments(1).append(DatabaseConnectionDelegatePropertyPage.getNamedPage(page).getQualifiedName()));
			}
			monitor.worked(1);
			// This pass writes each schema where it currently is, before anything is moved; the
			// log line shows the file-system location under an EclipseDatabase and the resource
			// otherwise.
			List list = DatabaseConnectionDelegatePropertyPage.getConnection(page).getChildren();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					// Non-schema children and schemas kept in jars are neither logged nor written.
					if (!(list.get(i) instanceof DatabaseSchema) || ((DatabaseSchema) list.get(i)).hasJarResources()) {
						continue;
					}
					if ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent() instanceof EclipseDatabase)) {
						if (DatabaseConnectionDelegatePropertyPage.isInfoEnabled(page)) {
							DatabasePlugin.info((new StringBuilder(String.valueOf(Messages2.getString(1380)))).append(" ").append(((DatabaseSchema) list.get(i)).getLocation().toOSString()).toString());
						}
					} else if (DatabaseConnectionDelegatePropertyPage.isInfoEnabled(page)) {
						DatabasePlugin.info((new StringBuilder(String.valueOf(Messages2.getString(1380)))).append(" ").append(((DatabaseSchema) list.get(i)).getResource()).toString());
					}
					// A schema that cannot be written aborts, leaving the new settings only in
					// memory.
					if (!((DatabaseSchema) list.get(i)).save()) {
						return;
					}
				}
			}
			monitor.worked(1);
			// Files are moved only for a connection under an EclipseDatabase whose previous name
			// is set and differs from the name applied above.
			if ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousName() != null) && (DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousName().length() != 0) && (DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousName().compareTo(DatabaseConnectionDelegatePropertyPage.getConnection(page).getName()) != 0) && ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent() instanceof EclipseDatabase))) {
				// The old connection file is removed first; a failed delete is only logged and the
				// directory move still goes ahead.
				if (DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousLocation().toFile().exists()) {
					if (DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousLocation().toFile().delete()) {
						if (DatabaseConnectionDelegatePropertyPage.isInfoEnabled(page)) {
							DatabasePlugin.info((new StringBuilder(String.valueOf(Messages2.getString(1381)))).append(" ").append(DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousLocation().toOSString()).toString());
						}
					} else {
						DatabasePlugin.log((new StringBuilder(String.valueOf(Messages2.getString(1382)))).append(" ").append(DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousLocation().toOSString()).toString());
					}
				}
				try {
					// The directories holding the old and new connection files are derived by
					// dropping the last segment, and the old directory is renamed to the new one
					// as a whole.
					File file = new File(DatabaseConnectionDelegatePropertyPage.getConnection(page).getPreviousLocation().removeLastSegments(1).toOSString());
					File file1 = new File(DatabaseConnectionDelegatePropertyPage.getConnection(page).getLocation().removeLastSegments(1).toOSString());
					// renameTo reports failure by returning false rather than throwing, so that
					// case is logged with the target directory and ends the operation here.
					if (!file.renameTo(file1)) {
						DatabasePlugin.log((new StringBuilder(String.valueOf(Messages2.getString(1383)))).append(" ").append(DatabaseConnectionDelegatePropertyPage.getConnection(page).getLocation().removeLastSegments(1).toOSString()).toString());
						return;
					}
					if (DatabaseConnectionDelegatePropertyPage.isInfoEnabled(page)) {
						DatabasePlugin.info((new StringBuilder(String.valueOf(Messages2.getString(1384)))).append(" ").append(DatabaseConnectionDelegatePropertyPage.getConnection(page).getLocation().removeLastSegments(1).toOSString()).toString());
					}
				} catch (Throwable throwable) {
					DatabasePlugin.log(Messages2.getString(1385), throwable);
					return;
				}
			}
			monitor.worked(1);
			// The children are fetched again, and each schema is pointed into the connection's new
			// directory under its own file name, along with its DTD when that is local; outside an
			// EclipseDatabase the locations are left as they are.
			List list1 = DatabaseConnectionDelegatePropertyPage.getConnection(page).getChildren();
			if (list1 != null) {
				for (int j = 0; j < list1.size(); j++) {
					if (list1.get(j) instanceof DatabaseSchema) {
						DatabaseSchema schema = (DatabaseSchema) list1.get(j);
						DatabaseDTD dtd = schema.getDtd();
						if ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent() instanceof EclipseDatabase)) {
							schema.setLocation(DatabaseConnectionDelegatePropertyPage.getConnection(page).getLocation().removeLastSegments(1).append(((DatabaseSchema) list1.get(j)).getFileName()));
							if (dtd.isLocal()) {
								dtd.setLocation(DatabaseConnectionDelegatePropertyPage.getConnection(page).getLocation().removeLastSegments(1).append(((DatabaseSchema) list1.get(j)).getDtd().getFileName()));
							}
						}
					}
				}
			}
			monitor.worked(1);
			try {
				// Any failure writing the connection file is logged and aborts, before the schemas are saved.
				SqlConnectionVerifier.createConnectionFile(DatabaseConnectionDelegatePropertyPage.getConnection(page), monitor);
			} catch (Throwable throwable1) {
				return;
			}
			monitor.worked(1);
			// Each schema is written to the location set above; the first failure is logged with
			// its message and stops the remaining writes.
			if (list1 != null) {
				for (int k = 0; k < list1.size(); k++) {
					if (list1.get(k) instanceof DatabaseSchema) {
						try {
							SchemaFiles.writeSchema((DatabaseSchema) list1.get(k), monitor);
						} catch (Throwable throwable2) {
							DatabasePlugin.log(String.valueOf(throwable2.getMessage()), throwable2);
							return;
						}
					}
				}
			}
			monitor.worked(1);
			// Default settings are applied only to connections under an EclipseDatabase.
			if ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent() instanceof EclipseDatabase)) {
				DefaultSettings.applyTo(DatabaseConnectionDelegatePropertyPage.getConnection(page));
			}
			monitor.worked(1);
			// The current locations become the previous ones, so a later rename starts from where
			// the files now are.
			if (list1 != null) {
				for (int l = 0; l < list1.size(); l++) {
					if (list1.get(l) instanceof DatabaseSchema) {
						DatabaseSchema schema = (DatabaseSchema) list1.get(l);
						DatabaseDTD dtd = schema.getDtd();
						if ((DatabaseConnectionDelegatePropertyPage.getConnection(page).getParent() instanceof EclipseDatabase)) {
							schema.setPreviousLocation(schema.getLocation());
							dtd.setPreviousLocation(dtd.getLocation());
						}
					}
				}
			}
			// The connection's own previous location is updated the same way before it is marked
			// saved.
			DatabaseConnectionDelegatePropertyPage.getConnection(page).setPreviousLocation(DatabaseConnectionDelegatePropertyPage.getConnection(page).getLocation());
			DatabaseConnectionDelegatePropertyPage.getConnection(page).markSaved();
			monitor.worked(1);
			// Reached only when no earlier step returned.
			booleans[0] = true;
			return;
		} finally {
			monitor.done();
		}
	}
}
