/*
 * Applies a schema's property page edits and rename in seven monitored stages. These are a name
 * clash check, copying the page fields onto the schema and deriving its new file path, deleting
 * the old saved file when the name changed, writing the schema, writing the connection file for
 * its database, refreshing that database when EclipseDatabase holds it, and recording the new
 * saved state. The caller's one-element boolean array gets true in element 0 only when all seven
 * stages pass. Early returns leave it untouched, and monitor.done runs on every path.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.property.page.DatabaseSchemaDelegatePropertyPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SchemaRenameOperation extends WorkspaceModifyOperation {

	final DatabaseSchemaDelegatePropertyPage page;
	private final boolean[] result;// result[0] is set once the rename has completed

	public SchemaRenameOperation(
			DatabaseSchemaDelegatePropertyPage schemaPage,
			final boolean[] results) {
				this.page = schemaPage;
				this.result = results;
	}

	public void execute(final IProgressMonitor monitor) {
		try {
			// Seven units of work, matched by the seven worked calls below.
			monitor.beginTask(Messages4.getString(1391), 7);
			// The clash check runs only when a non-empty previous name exists and differs from the
			// name on the page.
			if ((DatabaseSchemaDelegatePropertyPage.schemaOf(page).getPreviousName() != null)
					&& (DatabaseSchemaDelegatePropertyPage.schemaOf(page)
							.getPreviousName().length() != 0)
					&& (DatabaseSchemaDelegatePropertyPage.schemaOf(page).getPreviousName()
							.compareTo(DatabaseSchemaDelegatePropertyPage
									.schemaPageOf(page).getQualifiedName()) != 0)) {
				// The test below matches the enclosing one, so inside this block one of the two
				// lookups always assigns this flag.
				boolean unused=false;
				// Under EclipseDatabase the name is checked against the schema's folder path;
				// elsewhere it is checked against the schema's parent as a workspace container.
				if (DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).getQualifiedName()
						.compareTo(DatabaseSchemaDelegatePropertyPage.schemaOf(page).getPreviousName()) != 0)
					if (DatabaseSchemaDelegatePropertyPage.schemaOf(page).getParent() instanceof EclipseDatabase)
						unused = CollectionUtil
								.isNameUnused(
										DatabaseSchemaDelegatePropertyPage
												.schemaOf(page).getFilePath()
												.removeLastSegments(1),
										DatabaseSchemaDelegatePropertyPage
												.schemaPageOf(page).getQualifiedName());
					else
						unused = ResourceLocator
								.isNameUnused(
										(IContainer) DatabaseSchemaDelegatePropertyPage
												.schemaOf(page).getParent(),
										DatabaseSchemaDelegatePropertyPage
												.schemaPageOf(page).getQualifiedName());
				// A taken name shows the clash message and stops before the schema is touched.
				if (unused == false) {
					ResourceLocator.showMessage(Messages4.getString(220),
							new StringBuilder(String.valueOf(Messages4.getString(303)))
									.append("->").append(
											DatabaseSchemaDelegatePropertyPage
													.schemaPageOf(page).getQualifiedName()).toString());
					return;
				}
			}
			monitor.worked(1);
			// From here the page fields are copied onto the schema in memory, and later failures
			// do not restore the earlier values.
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setName(
					DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).getQualifiedName());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setDescription(
					DatabaseSchemaDelegatePropertyPage.descriptionPageOf(page).getDescription());
			// The connection is set to the schema's own database, not read from a page.
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setConnection(DatabaseSchemaDelegatePropertyPage.schemaOf(page).getDatabase());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setGroupToggle(DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).isGroupToggleSelected());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setTableOption(DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).isTableOptionSelected());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setProcOption(DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).isProcOptionSelected());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setViewOption(DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).isViewOptionSelected());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setSubOptionTwo(DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).isSubOptionTwoSelected());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setSubOptionOne(DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).isSubOptionOneSelected());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setDefaultOption(DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).isDefaultSelected());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setMappingSchemaName(DatabaseSchemaDelegatePropertyPage.mappingPageOf(page).getSchemaName());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setNameText(DatabaseSchemaDelegatePropertyPage.mappingPageOf(page).getNameText());
			// The type is stored first because the size test below reads it back from the schema.
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setSchemaType(DatabaseSchemaDelegatePropertyPage.torquePageOf(page).getSchemaType());
			// Size, scale and length are copied only for a sized Torque type, as the schema wizard
			// does; other types keep the schema's own values.
			if (DatabaseSchemaDelegatePropertyPage.schemaOf(page).getSchemaType().equals(DatabaseSchema.TYPE_WITH_SIZE)) {
				DatabaseSchemaDelegatePropertyPage.schemaOf(page).setSize(DatabaseSchemaDelegatePropertyPage.torquePageOf(page).getSize());
				DatabaseSchemaDelegatePropertyPage.schemaOf(page).setScale(DatabaseSchemaDelegatePropertyPage.torquePageOf(page).getScale());
				DatabaseSchemaDelegatePropertyPage.schemaOf(page).setLength(DatabaseSchemaDelegatePropertyPage.torquePageOf(page).getLength());
			}
			// Target, prefix, suffix and table creation are copied for every type.
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setTarget(DatabaseSchemaDelegatePropertyPage.torquePageOf(page).getTarget());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setPrefix(DatabaseSchemaDelegatePropertyPage.torquePageOf(page).getPrefix());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setSuffix(DatabaseSchemaDelegatePropertyPage.torquePageOf(page).getSuffix());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).setCreateTables(DatabaseSchemaDelegatePropertyPage.torquePageOf(page).isCreateTables());
			// Under EclipseDatabase the file goes beside the database file, otherwise beside the
			// schema's current file; e.g. database /w/db/m with name s gives /w/db/s.
			if (DatabaseSchemaDelegatePropertyPage.schemaOf(page).getParent() instanceof EclipseDatabase)
				DatabaseSchemaDelegatePropertyPage.schemaOf(page).setFilePath(DatabaseSchemaDelegatePropertyPage.schemaOf(
						page).getDatabase().getFilePath().removeLastSegments(1).append(
								DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).getQualifiedName()));
			else
				DatabaseSchemaDelegatePropertyPage.schemaOf(page).setFilePath(DatabaseSchemaDelegatePropertyPage.schemaOf(
						page).getFilePath().removeLastSegments(1).append(
								DatabaseSchemaDelegatePropertyPage.schemaPageOf(page).getQualifiedName()));
			monitor.worked(1);
			// The name was just set from the page, so this is true when the name changed. In that
			// case, for a schema under EclipseDatabase whose saved file exists, that old file is
			// deleted.
			if ((DatabaseSchemaDelegatePropertyPage.schemaOf(page).getPreviousName() != null)
					&& (DatabaseSchemaDelegatePropertyPage.schemaOf(page)
							.getPreviousName().length() != 0)
					&& (DatabaseSchemaDelegatePropertyPage.schemaOf(
							page).getPreviousName().compareTo(
							DatabaseSchemaDelegatePropertyPage.schemaOf(page).getName()) != 0))
				if ((DatabaseSchemaDelegatePropertyPage.schemaOf(page).getParent() instanceof EclipseDatabase)
						&& DatabaseSchemaDelegatePropertyPage.schemaOf(
								page).getSavedPath().toFile().exists())
					if (DatabaseSchemaDelegatePropertyPage.schemaOf(
							page).getSavedPath().toFile().delete()) {
						// A successful delete is reported only when the page's info flag is on; a
						// failed delete is logged and the run goes on.
						if (DatabaseSchemaDelegatePropertyPage.infoEnabledOf(page))
							DatabasePlugin.info(new StringBuilder(String
									.valueOf(Messages4.getString(1392)))
									.append(" ").append(
											DatabaseSchemaDelegatePropertyPage.schemaOf(page)
													.getSavedPath().toOSString())
									.toString());
					} else
						DatabasePlugin.log(new StringBuilder(String.valueOf(
								Messages4.getString(1393))).append(" ").append(DatabaseSchemaDelegatePropertyPage.schemaOf(
								page).getSavedPath().toOSString()).toString());
			monitor.worked(1);
			try {
				// A write failure is logged with its message and ends the run, and by then the old
				// saved file is already deleted if the step above ran.
				SchemaFiles.writeSchema(DatabaseSchemaDelegatePropertyPage.schemaOf(page),
						monitor);
			} catch (Throwable t) {
				DatabasePlugin.log(String.valueOf(t.getMessage()), t);
				return;
			}
			monitor.worked(1);
			try {
				// Writes the connection file for the schema's database; a failure returns without
				// being logged here.
				SqlConnectionVerifier.createConnectionFile(
						DatabaseSchemaDelegatePropertyPage.schemaOf(page).getDatabase(),
						monitor);
			} catch (Throwable t) {
				return;
			}
			monitor.worked(1);
			// Only a database held by EclipseDatabase is refreshed; the tick below counts in
			// either case.
			if (DatabaseSchemaDelegatePropertyPage.schemaOf(page).getDatabase()
					.getParent() instanceof EclipseDatabase)
				CollectionUtil.refresh(DatabaseSchemaDelegatePropertyPage.schemaOf(page)
						.getDatabase());
			monitor.worked(1);
			// The saved state changes last, so after a failed run the next clash check and
			// old-file delete still use the earlier name and saved path.
			DatabaseSchemaDelegatePropertyPage.schemaOf(page).markClean();
			DatabaseSchemaDelegatePropertyPage.schemaOf(page)
					.setPreviousName(
							DatabaseSchemaDelegatePropertyPage.schemaOf(
									page).getFileName());
			DatabaseSchemaDelegatePropertyPage.schemaOf(page)
					.setSavedPath(
							DatabaseSchemaDelegatePropertyPage.schemaOf(
									page).getFilePath());
			monitor.worked(1);
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
		
}
