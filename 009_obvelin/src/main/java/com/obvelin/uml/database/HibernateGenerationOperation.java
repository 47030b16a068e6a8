/*
 * Generates Hibernate entity classes and mapping files from a database schema chosen on the
 * wizard's Hibernate page, inside a workspace modify operation. execute first calls createType,
 * then resolves the schema text as a workspace path to a file and looks up the schema that file
 * holds. The two generators run only when a package fragment root is set, the file resolves and a
 * schema is found. They run entity classes first and mapping files second, each with the page's
 * package text and selection flags.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.DatabaseGenerationHibernateDelegateWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class HibernateGenerationOperation extends WorkspaceModifyOperation {

	final DatabaseGenerationHibernateDelegateWizard wizard;
	private final boolean[] result;

	public HibernateGenerationOperation(DatabaseGenerationHibernateDelegateWizard wizard, boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	@Override
	public void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
		try {
			DatabaseGenerationHibernateDelegateWizard.getHibernatePage(wizard).createType(monitor);
			IFile schemaFile = ResourceLocator
					.workspaceFile(new Path(DatabaseGenerationHibernateDelegateWizard
							.getHibernatePage(wizard).getSchemaText())); 
			if (DatabaseGenerationHibernateDelegateWizard.getHibernatePage(wizard).getPackageFragmentRoot() != null
					&& schemaFile != null) {
				DatabaseSchema schema = SchemaFiles.findSchema(schemaFile);
				if (schema != null) {
					boolean supported = EntityClassGenerator
					.isSupportedDatabase(schema.getDatabase().getDatabaseType());
					// An unsupported database type is shown to the user and logged with the type,
					// but generation still continues with the same schema.
					if (!supported) {
						ResourceLocator
										.showMessage(
												Messages4.getString(1275), 
												Messages4.getString(1278)); 
						DatabasePlugin.log(Messages4.getString(1278) + " " + schema.getDatabase().getDatabaseType()); 
					}
					EntityClassGenerator eclassgen = new EntityClassGenerator(schema,
							DatabaseGenerationHibernateDelegateWizard.getHibernatePage(wizard)
									.getPackageFragmentRoot(), DatabaseGenerationHibernateDelegateWizard
									.getHibernatePage(wizard).getPackageText(),
							DatabaseGenerationHibernateDelegateWizard.getHibernatePage(wizard).isConfigSelected());
					// A DatabaseException from one generator is logged and does not stop the next,
					// so mapping files are still attempted after entity class generation fails.
					try {
						eclassgen.generate(monitor);
					} catch (DatabaseException e) {
						DatabasePlugin
								.log(Messages4.getString(1445), e); 
					}
					MappingFileGenerator mappingFileGenerator = new MappingFileGenerator(
							schema,
							DatabaseGenerationHibernateDelegateWizard.getHibernatePage(wizard)
									.getPackageFragmentRoot(),
							DatabaseGenerationHibernateDelegateWizard.getHibernatePage(wizard).getPackageText(),
							DatabaseGenerationHibernateDelegateWizard
									.getHibernatePage(wizard).isConfigSelected(),
							DatabaseGenerationHibernateDelegateWizard
									.getHibernatePage(wizard).isMappingSelected());
					try {
						mappingFileGenerator.generate(monitor);
					} catch (DatabaseException e) {
						DatabasePlugin
								.log(Messages4.getString(1445), e); 
					}
				}
			}

			// Everuthing went ok
			result[0] = true;
		} finally {
			// Runs after the result flag was set or an exception was thrown; the flag is set to
			// true even when no file, root or schema was found, since those cases only skip the
			// generators.
			monitor.done();
		}
	}
}
