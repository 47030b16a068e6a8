/*
 * Creates the type chosen on the wizard page and then, when the page's package name resolves to a
 * workspace file holding a schema whose database type has a package definition, generates Torque
 * sources from that schema. It copies a template file into the source root, then runs a schema
 * template and a schema generator into the created package, in that order. An unsupported type
 * shows a message, logs and returns without setting the result. Each generator is followed by a
 * refresh of the source root.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.NewTorqueOJBCreationDelegateWizard;

import java.io.FileInputStream;
import java.io.IOException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewTorqueOJBCreationOperation extends WorkspaceModifyOperation {
	final NewTorqueOJBCreationDelegateWizard wizard;

	private final boolean[] result;

	public NewTorqueOJBCreationOperation(
					NewTorqueOJBCreationDelegateWizard wizard, boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	public void execute(IProgressMonitor monitor) throws CoreException,
					InterruptedException {
		try {
			// The type is created first, before any schema lookup, so it exists even when later
			// steps stop.
			NewTorqueOJBCreationDelegateWizard.getPage(wizard).createType(monitor);
			IFile file = ResourceLocator
				.workspaceFile(new Path(NewTorqueOJBCreationDelegateWizard.getPage(wizard)
					.getPackageName()));
			IResource resource = NewTorqueOJBCreationDelegateWizard.getPage(wizard)
				.getPackageFragmentRoot().getCorrespondingResource();
			if (resource != null && file != null) {
				DatabaseSchema defaultSchema = SchemaFiles.findSchema(file);
				if (defaultSchema != null) {
					if (!TorqueSchemaTemplate.hasPackageDefinition(defaultSchema
						.getConnectionInfo().getDatabaseType())) {
						ResourceLocator
							.showMessage(
											Messages4
												.getString(1275),
											Messages4
												.getString(1276));

						DatabasePlugin
							.log(
											Messages4
												.getString(1278)
												+ " "
												+ defaultSchema.getConnectionInfo()
													.getDatabaseType());
						return;
					}
					FileInputStream inStream = null;
					try {
						// The template copy creates the file or overwrites it; any error here is
						// only logged, and generation continues.
						IFile _file = ((IContainer) NewTorqueOJBCreationDelegateWizard
							.getPage(wizard).getPackageFragmentRoot()
							.getCorrespondingResource())
							.getFile(new Path(
															CollectionUtil.TEMPLATE_FILE_NAME));
						inStream = new FileInputStream(
							CollectionUtil.getTemplatePath()
												.toOSString());
						if (!_file.exists()) {
							_file.create(inStream, true, monitor);
						} else {
							_file.setContents(inStream, true, true, monitor);
						}
						inStream.close();
					} catch (Throwable e) {
						DatabasePlugin
							.log(
											Messages4
												.getString(1447),
											e);
					} finally {
						// Closing again here covers exits that skip the close above; errors from
						// this close are ignored.
						if (inStream != null) {
							try {
								inStream.close();
							} catch (IOException e) {
							}
						}
					}
					monitor.worked(1);

					TorqueSchemaTemplate schemaTemplate = new TorqueSchemaTemplate(
						defaultSchema, resource.getLocation()
							.toOSString(), NewTorqueOJBCreationDelegateWizard
										.getPage(wizard).getCreatedPackageFragment()
										.getElementName());
					try {
						schemaTemplate.generate();
					} catch (DatabaseException e) {
						DatabasePlugin
							.log(
											Messages4
												.getString(1448),
											e);
						return;
					} finally {
						// Refreshing in finally lets the workspace pick up generated files even
						// when generation throws, before the return takes effect.
						NewTorqueOJBCreationDelegateWizard.getPage(wizard).getPackageFragmentRoot()
							.getResource().refreshLocal(IResource.DEPTH_INFINITE,
												monitor);
					}
					monitor.worked(1);

					// Uses the same schema, source folder location and package name as the
					// template step.
					TorqueSchemaGenerator schemaGenerator = new TorqueSchemaGenerator(
						defaultSchema, resource.getLocation()
							.toOSString(), NewTorqueOJBCreationDelegateWizard
										.getPage(wizard).getCreatedPackageFragment()
										.getElementName());
					try {
						schemaGenerator.generate();
					} catch (DatabaseException e) {
						DatabasePlugin
							.log(
											Messages4
												.getString(1449),
											e);
						return;
					} finally {
						NewTorqueOJBCreationDelegateWizard.getPage(wizard).getPackageFragmentRoot()
							.getResource().refreshLocal(IResource.DEPTH_INFINITE,
												monitor);
					}
					monitor.worked(1);
				}
			}
			// A failed generation step returns before this.
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
