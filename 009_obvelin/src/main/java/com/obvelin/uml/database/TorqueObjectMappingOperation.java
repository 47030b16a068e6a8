/*
 * Creates the type on the mapping wizard page and then, when the page's model location maps to a
 * workspace file holding a schema whose database type has an installed template, generates Torque
 * options. It writes a Torque properties file for that schema's connection into the source root
 * and runs an options generator configured from the page. An unsupported type shows a message and
 * returns early, and a generator failure is logged and returns. The source root is refreshed after
 * generation whether it throws or not.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.torque.DatabaseTorqueProperties;
import com.obvelin.database.ui.wizard.TorqueObjectMappingWizard;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class TorqueObjectMappingOperation extends WorkspaceModifyOperation {
	final TorqueObjectMappingWizard wizard;

	private final boolean[] result;

	public TorqueObjectMappingOperation(
					TorqueObjectMappingWizard wizard, boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	public void execute(IProgressMonitor monitor) throws CoreException,
					InterruptedException {
		try {
			// Created before the schema lookup, so the type exists even when later steps stop.
			TorqueObjectMappingWizard.getPage(wizard).createType(monitor);
			// The page's model field holds the schema file's location.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(TorqueObjectMappingWizard.getPage(
				wizard).getModelName()));
			IResource resource = TorqueObjectMappingWizard.getPage(wizard).getPackageFragmentRoot()
				.getCorrespondingResource();
			// A location outside the workspace gives a null file, and a missing source root or
			// schema skips all generation.
			if (resource != null && file != null) {
				DatabaseSchema defaultSchema = SchemaFiles.findSchema(file);
				if (defaultSchema != null) {
					// This check asks whether a template is installed for the database type, and
					// its message differs from the one in the creation operation.
					if (!TorqueOptionsGenerator
						.isTemplateInstalled(defaultSchema
						.getConnectionInfo().getDatabaseType())) {
						ResourceLocator
							.showMessage(
											Messages4
												.getString(1275),
											Messages4
												.getString(1277));

						DatabasePlugin
							.log(
											Messages4
												.getString(1278)
												+ " "
												+ defaultSchema
													.getConnectionInfo()
													.getDatabaseType());
						return;
					}
					try {
						IFile _file = ((IContainer) TorqueObjectMappingWizard.getPage(wizard)
							.getPackageFragmentRoot()
							.getCorrespondingResource())
							.getFile(new Path(
															CollectionUtil.TORQUE_PROPERTIES_FILE_NAME));
						// The properties content is built from the schema's connection info and
						// held in memory, so no stream needs closing; an existing file is
						// overwritten and its history kept.
						DatabaseTorqueProperties databaseTorqueProperties = new DatabaseTorqueProperties(
							defaultSchema.getConnectionInfo());
						ByteArrayInputStream inStream = new ByteArrayInputStream(
							databaseTorqueProperties.getRaw());
						// create is used when the file is absent, since setContents needs an
						// existing file.
						if (!_file.exists()) {
							_file.create(inStream, true, monitor);
						} else {
							_file.setContents(inStream, true, true, monitor);
						}
					} catch (Throwable e) {
						DatabasePlugin
							.log(
											Messages4
												.getString(1451),
											e);
					}

					// Generator output goes under the source root's file-system location, in the
					// created package named by the page.
					TorqueOptionsGenerator torqueOptionsGenerator = new TorqueOptionsGenerator(
						defaultSchema, resource.getLocation()
							.toOSString(), TorqueObjectMappingWizard.getPage(wizard)
										.getCreatedPackage()
										.getElementName());
					// copy the generation options chosen on the wizard page
					torqueOptionsGenerator
						.setAddGetByNameMethod(TorqueObjectMappingWizard.getPage(wizard).isGetByNameEnabled());
					torqueOptionsGenerator
						.setAddIntakeRetrievable(TorqueObjectMappingWizard.getPage(wizard).isIntakeRetrievable());
					torqueOptionsGenerator
						.setAddSaveMethod(TorqueObjectMappingWizard.getPage(wizard).isSaveMethodEnabled());
					torqueOptionsGenerator
						.setAddTimeStamp(TorqueObjectMappingWizard.getPage(wizard).isTimeStampEnabled());
					torqueOptionsGenerator
						.setBaseSuffix(TorqueObjectMappingWizard.getPage(wizard).getBaseClassName());
					torqueOptionsGenerator
						.setComplexObjectModel(TorqueObjectMappingWizard.getPage(wizard).isComplexModel());
					torqueOptionsGenerator
						.setUseManagers(TorqueObjectMappingWizard.getPage(wizard).isUseManagers());
					torqueOptionsGenerator
						.setObjectIsCaching(TorqueObjectMappingWizard.getPage(wizard).isObjectCaching());
					torqueOptionsGenerator
						.setSilentDbFetch(TorqueObjectMappingWizard.getPage(wizard).isSilentDbFetch());
					torqueOptionsGenerator
						.setCorrectGetters(TorqueObjectMappingWizard.getPage(wizard).isCorrectGetters());
					// Subpackage names, suffixes and the remaining text options are passed exactly
					// as the page returns them.
					torqueOptionsGenerator
						.setSubpackagePeer(TorqueObjectMappingWizard.getPage(wizard).getPeerPackage());
					torqueOptionsGenerator
						.setSubpackageObject(TorqueObjectMappingWizard.getPage(wizard).getObjectPackage());
					torqueOptionsGenerator
						.setSubpackageMap(TorqueObjectMappingWizard.getPage(wizard).getMapPackage());
					torqueOptionsGenerator
						.setSubpackageManager(TorqueObjectMappingWizard.getPage(wizard).getManagerPackage());
					torqueOptionsGenerator
						.setSubpackageBean(TorqueObjectMappingWizard.getPage(wizard).getBeanPackage());
					torqueOptionsGenerator
						.setSubpackageBase(TorqueObjectMappingWizard.getPage(wizard).getBasePackage());
					torqueOptionsGenerator
						.setSubpackageBaseBean(TorqueObjectMappingWizard.getPage(wizard).getBaseBeanPackage());
					torqueOptionsGenerator
						.setGenerateBeans(TorqueObjectMappingWizard.getPage(wizard).isGenerateBeans());
					torqueOptionsGenerator
						.setSaveException(TorqueObjectMappingWizard.getPage(wizard).getSaveName());
					torqueOptionsGenerator
						.setRetrievableInterface(TorqueObjectMappingWizard.getPage(wizard).getIntakeOption());
					torqueOptionsGenerator
						.setBeanSuffix(TorqueObjectMappingWizard.getPage(wizard).getBeanSuffix());
					// A generator error is logged and returns; the finally refresh still runs
					// first, so any partial output shows in the workspace.
					try {
						torqueOptionsGenerator.generate();
					} catch (DatabaseException e) {
						DatabasePlugin
							.log(
											Messages4
												.getString(1452),
											e);
						return;
					} finally {
						TorqueObjectMappingWizard.getPage(wizard).getPackageFragmentRoot()
							.getResource().refreshLocal(IResource.DEPTH_INFINITE,
												monitor);
					}
				}
			}
			// Also reached when the properties write only logged a failure. The unsupported-type
			// and failed-generation paths return false.
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
