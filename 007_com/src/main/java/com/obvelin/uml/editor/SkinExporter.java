/*
 * Writes the current appearance preferences for a palette's element types to a skin file. It
 * builds one skin element per element group, holding one skin object per element type that carries
 * four style objects read from the preference store. These definitions are saved into a new EMF
 * resource at the chosen path. The static entry point first shows the export dialog and writes
 * only when the user confirms.
 */
package com.obvelin.uml.editor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.jface.preference.IPreferenceStore;

import com.obvelin.uml.explorer.Identifiable;
import com.obvelin.uml.explorer.ModelElement;
import com.obvelin.uml.explorer.SkinFactory;

public class SkinExporter {

	private static final String SKIN_EXTENSION = ".skin"; //$NON-NLS-1$

	private IPreferenceStore preferenceStore;

	private ElementTypeInfo elementTypeProvider;

	/**
	 * The fields are assigned before the null check, but a null type provider still aborts
	 * construction with NullPointerException; the preference store is not checked.
	 */
	public SkinExporter(IPreferenceStore preferenceStore,
			ElementTypeInfo elementTypeProvider) {
		super();
		this.preferenceStore = preferenceStore;
		this.elementTypeProvider = elementTypeProvider;
		if (elementTypeProvider == null) {
			throw new NullPointerException("ElementTypeProvider is null");
		}
	}

	/**
	 * The diagram name falls back to "default" unless the provider is a palette provider. For
	 * diagram "Class" and group "Nodes", the skin element's name is "Nodes" and its description
	 * "Class_Nodes".
	 */
	private List createDefinitions() {
		List result = new ArrayList();
		String diagramName = "default"; //$NON-NLS-1$
		if (elementTypeProvider instanceof AbstractPaletteProvider){
			diagramName = ((AbstractPaletteProvider)elementTypeProvider).getDiagramName();
		}
		for (Iterator it = elementTypeProvider.getGroups().iterator(); it
				.hasNext();) {
			ElementGroup elementGroup = (ElementGroup) it.next();
			String groupName = elementGroup.getName();
			// create a definition for this type group
			ModelElement definition = SkinFactory.eINSTANCE.createSkinElement();
			definition.setName(groupName);
			definition.setDescription(diagramName + "_" + groupName);

			for (Iterator itr = elementGroup.getElements().iterator(); itr
					.hasNext();) {
				ElementTypeEntry entry = (ElementTypeEntry) itr.next();
				// get default style from preferenceStore
				Identifiable look = SkinFactory.eINSTANCE.createSkinObject();
				// The type key names the skin object and is also the preference key the styles are
				// loaded under.
				String targetType = entry.getTypeKey();
				look.setName(targetType);
				FillStyle fillStyle = AppearancePreferences.loadFillStyle(
						preferenceStore, targetType);
				FontStyle fontStyle = AppearancePreferences.loadFontStyle(
						preferenceStore, targetType);
				LineStyle lineStyle = AppearancePreferences.loadLineStyle(
						preferenceStore, targetType);
				RoutingStyle routingStyle = AppearancePreferences
						.loadRoutingStyle(preferenceStore, targetType);
				// add element look to definition
				look.getChildren().add(fillStyle);
				look.getChildren().add(fontStyle);
				look.getChildren().add(lineStyle);
				look.getChildren().add(routingStyle);
				definition.getChildren().add(look);
			}

			result.add(definition);
		}
		return result;
	}

	/**
	 * Uses a fresh resource set each call, so the file format comes from whatever factory is
	 * registered for the path. An IOException is printed and gives false; other runtime exceptions
	 * propagate.
	 */
	public boolean export(String fileName) {
		try {
			List definitions = createDefinitions();
			ResourceSet resourceSet = new ResourceSetImpl();
			Resource resource = resourceSet.createResource(URI
					.createFileURI(fileName));
			resource.getContents().addAll(definitions);
			resource.save(Collections.EMPTY_MAP);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The exporter is built before the dialog opens, so a null provider fails before any UI is
	 * shown. Cancelling returns false without writing.
	 */
	public static boolean showExportDialog(IPreferenceStore store,
			ElementTypeInfo elementTypeProvider) {
		SkinExporter exporter = new SkinExporter(store, elementTypeProvider);
		String diagramName = "default"; //$NON-NLS-1$
		if (elementTypeProvider instanceof AbstractPaletteProvider){
			diagramName = ((AbstractPaletteProvider)elementTypeProvider).getDiagramName();
		}
		SkinExportDialog dialog = new SkinExportDialog(diagramName);
		if (dialog.open() == dialog.OK) {
			return exporter.export(dialog.getFilePath());
		}
		return false;
	}
}
