/*
 * Gives the UML diagram plug-in one static place to get its graphical resources: icon descriptors
 * resolved under its "/icons/full/" bundle folder, shared and decorated images, colours, fonts and
 * cursors, plus a few host lookups (user name, host name, network addresses). The static block
 * fills baseUrl and bundleEntryUrl before the descriptor fields are built, because each field
 * initialiser goes through createImageDescriptor and buildIconUrl, which read baseUrl. Descriptors
 * become images through EMF's ExtendedImageRegistry, and decorated variants are made with JDT's
 * JavaElementImageDescriptor and kept in imageCache until disposeAll. The font, cursor and image
 * registries are created on first use against Display.getDefault().
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.CursorCache;
import com.obvelin.uml.diagram.FontCache;
import com.obvelin.uml.diagram.PlatformUtil;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.JavaElementImageDescriptor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.text.source.ISharedTextColors;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.internal.editors.text.EditorsPlugin;

public class DiagramImages {
	private static final String packagePrefix = "com.uml.jdt.";
	/**
	 * Computed once during class initialisation; the prefix has 12 characters, so this holds 12.
	 */
	private static final int packagePrefixLength = packagePrefix.length();
	
	/**
	 * Root URL that buildIconUrl resolves every folder/name pair against. If
	 * UMLPlugin.getBundleEntry gives null here, buildIconUrl throws MalformedURLException and
	 * every descriptor built through createImageDescriptor falls back to the missing-image
	 * descriptor.
	 */
	private static URL baseUrl = null;
	/**
	 * Same folder path looked up in the JDT UI plug-in's bundle instead of this plug-in's; only
	 * createBundleImageDescriptor reads it. If the entry is absent, resolving a relative path
	 * against null has no protocol, so the URL constructor throws and the missing-image descriptor
	 * is used.
	 */
	private static URL bundleEntryUrl = null;
	
	static {
		// The trailing slash matters for relative resolution: with it, "obj16/class.gif" resolves
		// to ".../icons/full/obj16/class.gif"; without it the last segment "full" would be
		// replaced, giving ".../icons/obj16/class.gif".
		String pathSuffix = "/icons/full/"; //$NON-NLS-1$
		baseUrl = UMLPlugin.getBundleEntry(pathSuffix);
		bundleEntryUrl = JavaPlugin.getDefault().getBundle().getEntry(pathSuffix);
	}
	
	/**
	 * Lazily created by getImageRegistry; it is separate from the ExtendedImageRegistry that
	 * getImage and getImageFromDescriptor use, so images put here are not the ones those methods
	 * return.
	 */
	private static ImageRegistry imageRegistry = null;
	/**
	 * Created on first call to getFontRegistry, which getFont and disposeAll both go through.
	 */
	private static FontCache fontRegistry = null;
	/**
	 * Created on first call to getCursorRegistry; getCursor stores the zoom cursor here after
	 * building it.
	 */
	private static CursorCache cursorRegistry = null;
	/**
	 * Folder names are the first path segment appended to baseUrl by buildIconUrl. The two nested
	 * ones, such as "obj16/emf", contain a slash, so their files resolve to
	 * icons/full/obj16/emf/<name>. The "d", "c" and "e" folders are picked by prefix in
	 * applyActionImages.
	 */
	private static final String folderObj16 = "obj16";
	private static final String folderOvr16 = "ovr16";
	private static final String folderWizban = "wizban";
	private static final String folderClcl16 = "clcl16";
	private static final String folderDlcl16 = "dlcl16";
	private static final String folderEtool16 = "etool16";
	private static final String folderCtool16 = "ctool16";
	private static final String folderFigure = "figure";
	private static final String folderCview16 = "cview16";
	private static final String folderUcd = "ucd";
	private static final String folderObj16Emf = "obj16/emf";
	private static final String folderObj16Profile = "obj16/profile";
	
	/**
	 * Creating a URL descriptor reads no file, so a wrong file name here goes unnoticed until an
	 * image is first made from the descriptor. Most icons below come in pairs, a plain file and an
	 * "_on" file with the same stem.
	 */
	public static final ImageDescriptor emfEClass = createImageDescriptor(folderObj16Emf, "CreateEPackage_eClassifiers_EClass.gif");
	public static final ImageDescriptor emfEClassOn = createImageDescriptor(folderObj16Emf, "CreateEPackage_eClassifiers_EClass_on.gif");
	public static final ImageDescriptor emfEPackage = createImageDescriptor(folderObj16Emf, "CreateEPackage_eSubpackages_EPackage.gif");
	public static final ImageDescriptor emfEPackageOn = createImageDescriptor(folderObj16Emf, "CreateEPackage_eSubpackages_EPackage_on.gif");
	public static final ImageDescriptor emfEEnum = createImageDescriptor(folderObj16Emf, "CreateEPackage_eClassifiers_EEnum.gif");
	public static final ImageDescriptor emfEEnumOn = createImageDescriptor(folderObj16Emf, "CreateEPackage_eClassifiers_EEnum_on.gif");
	public static final ImageDescriptor emfGenModel = createImageDescriptor(folderObj16Emf, "GenModel.gif");
	public static final ImageDescriptor emfEDataType = createImageDescriptor(folderObj16Emf, "CreateEPackage_eClassifiers_EDataType.gif");
	public static final ImageDescriptor emfEDataTypeOn = createImageDescriptor(folderObj16Emf, "CreateEPackage_eClassifiers_EDataType_on.gif");
	public static final ImageDescriptor emfEAttribute = createImageDescriptor(folderObj16Emf, "CreateEClass_eAttribute_EAttribute.gif");
	public static final ImageDescriptor emfEAttributeOn = createImageDescriptor(folderObj16Emf, "CreateEClass_eAttribute_EAttribute_on.gif");
	public static final ImageDescriptor emfEOperation = createImageDescriptor(folderObj16Emf, "CreateEClass_eOperations_EOperation.gif");
	public static final ImageDescriptor emfEOperationOn = createImageDescriptor(folderObj16Emf, "CreateEClass_eOperations_EOperation_on.gif");
	public static final ImageDescriptor emfEEnumLiteralOn = createImageDescriptor(folderObj16Emf, "CreateEEnum_eLiterals_EEnumLiteral_on.gif");
		

	/**
	 * Wizard banner images, all resolved from the wizban folder.
	 */
	public static final ImageDescriptor classDiagramWizard = createImageDescriptor(folderWizban, "class_diagram_wiz.gif"); //$NON-NLS-1$
	public static final ImageDescriptor sequenceDiagramWizard = createImageDescriptor(folderWizban, "sequence_diagram_wiz.gif"); //$NON-NLS-1$	
	public static final ImageDescriptor usecaseDiagramWizard = createImageDescriptor(folderWizban, "usecase_diagram_wiz.gif"); //$NON-NLS-1$	
	public static final ImageDescriptor robustnessDiagramWizard = createImageDescriptor(folderWizban, "robustness_diagram_wiz.gif"); //$NON-NLS-1$	
	public static final ImageDescriptor collaborationDiagramWizard = createImageDescriptor(folderWizban, "collaboration_diagram_wiz.gif"); //$NON-NLS-1$
	public static final ImageDescriptor objectDiagramWizard = createImageDescriptor(folderWizban, "object_diagram_wiz.gif"); //$NON-NLS-1$	
	public static final ImageDescriptor statechartDiagramWizard = createImageDescriptor(folderWizban, "statechart_diagram_wiz.gif"); //$NON-NLS-1$
	public static final ImageDescriptor activityDiagramWizard = createImageDescriptor(folderWizban, "activity_diagram_wiz.gif"); //$NON-NLS-1$	
	public static final ImageDescriptor componentDiagramWizard = createImageDescriptor(folderWizban, "component_diagram_wiz.gif"); //$NON-NLS-1$	
	public static final ImageDescriptor deploymentDiagramWizard = createImageDescriptor(folderWizban, "deployment_diagram_wiz.gif"); //$NON-NLS-1$

	/**
	 * Icons in the obj16 folder; the same file may be listed under several field names, and each
	 * createImageDescriptor call builds its own descriptor object.
	 */
	public static final ImageDescriptor activityDiagramOn = createImageDescriptor(folderObj16, "activityDiagram_on.gif");
	public static final ImageDescriptor pluginMfObject = createImageDescriptor(folderObj16, "plugin_mf_obj.gif");
	public static final ImageDescriptor packageDiagramOn = createImageDescriptor(folderObj16, "packageDiagram_on.gif");
	public static final ImageDescriptor inheritanceDiagramOn = createImageDescriptor(folderObj16, "inheritanceDiagram_on.gif");
	public static final ImageDescriptor dependenceDiagramOn = createImageDescriptor(folderObj16, "dependenceDiagram_on.gif");
	public static final ImageDescriptor associationDiagramOn = createImageDescriptor(folderObj16, "associationDiagram_on.gif");
	public static final ImageDescriptor classDiagramOn = createImageDescriptor(folderObj16, "classDiagram_on.gif");
	public static final ImageDescriptor collaborationDiagramOn = createImageDescriptor(folderObj16, "collaborationDiagram_on.gif");
	public static final ImageDescriptor componentDiagramOn = createImageDescriptor(folderObj16, "componentDiagram_on.gif");
	public static final ImageDescriptor deploymentDiagramOn = createImageDescriptor(folderObj16, "deploymentDiagram_on.gif");
	public static final ImageDescriptor objectDiagramOn = createImageDescriptor(folderObj16, "objectDiagram_on.gif");
	public static final ImageDescriptor sequenceDiagramOn = createImageDescriptor(folderObj16, "sequenceDiagram_on.gif");
	public static final ImageDescriptor statechartDiagramOn = createImageDescriptor(folderObj16, "statechartDiagram_on.gif");
	public static final ImageDescriptor usecaseDiagramOn = createImageDescriptor(folderObj16, "usecaseDiagram_on.gif");
	public static final ImageDescriptor robustnessDiagramOn = createImageDescriptor(folderObj16, "robustnessDiagram_on.gif");
	/**
	 * Several general icons follow, used outside the diagram palettes, for sorting, filtering,
	 * projects and plug-ins.
	 */
	public static final ImageDescriptor informationIcon = createImageDescriptor(folderObj16, "information.gif");
	public static final ImageDescriptor profileDiagramOn = createImageDescriptor(folderObj16, "profileDiagram_on.gif");
	public static final ImageDescriptor profileDiagram = createImageDescriptor(folderObj16, "profileDiagram.gif");
	
	public static final ImageDescriptor sortAscending = createImageDescriptor(folderObj16, "sort_asc.gif");
	public static final ImageDescriptor sortDescending = createImageDescriptor(folderObj16, "sort_des.gif");
	public static final ImageDescriptor filterIcon = createImageDescriptor(folderObj16, "filter.gif");

	public static final ImageDescriptor projectObject = createImageDescriptor(folderObj16, "prj_obj.gif");
	public static final ImageDescriptor pluginsIcon = createImageDescriptor(folderObj16, "plugins.gif");
	public static final ImageDescriptor projectVersion = createImageDescriptor(folderObj16, "project_version.gif");
	
	/**
	 * classDiagramIconOn points at the same file as classDiagramOn above, but is a separate
	 * descriptor object.
	 */
	public static final ImageDescriptor classDiagramIcon = createImageDescriptor(folderObj16, "classDiagram.gif");
	public static final ImageDescriptor classDiagramIconOn = createImageDescriptor(folderObj16, "classDiagram_on.gif");
	public static final ImageDescriptor classIcon = createImageDescriptor(folderObj16, "class.gif");
	public static final ImageDescriptor classIconOn = createImageDescriptor(folderObj16, "class_on.gif");
	public static final ImageDescriptor interfaceIcon = createImageDescriptor(folderObj16, "interface.gif");
	public static final ImageDescriptor interfaceIconOn = createImageDescriptor(folderObj16, "interface_on.gif");
	public static final ImageDescriptor packageIcon = createImageDescriptor(folderObj16, "package.gif");
	public static final ImageDescriptor packageIconOn = createImageDescriptor(folderObj16, "package_on.gif");
	public static final ImageDescriptor inheritanceIcon = createImageDescriptor(folderObj16, "inheritance.gif");
	public static final ImageDescriptor inheritanceIconOn = createImageDescriptor(folderObj16, "inheritance_on.gif");
	public static final ImageDescriptor aggregationIcon = createImageDescriptor(folderObj16, "aggregation.gif");
	public static final ImageDescriptor aggregationIconOn = createImageDescriptor(folderObj16, "aggregation_on.gif");
	public static final ImageDescriptor compositionIcon = createImageDescriptor(folderObj16, "composition.gif");
	public static final ImageDescriptor compositionIconOn = createImageDescriptor(folderObj16, "composition_on.gif");
	public static final ImageDescriptor dependencyIcon = createImageDescriptor(folderObj16, "dependency.gif");
	public static final ImageDescriptor dependencyIconOn = createImageDescriptor(folderObj16, "dependency_on.gif");
	public static final ImageDescriptor indicationIcon = createImageDescriptor(folderObj16, "indication.gif");
	public static final ImageDescriptor indicationIconOn = createImageDescriptor(folderObj16, "indication_on.gif");
	public static final ImageDescriptor associationIcon = createImageDescriptor(folderObj16, "association.gif");//$NON-NLS-1$
	public static final ImageDescriptor associationIconOn = createImageDescriptor(folderObj16, "association_on.gif");//$NON-NLS-1$
	public static final ImageDescriptor noteIcon = createImageDescriptor(folderObj16, "note.gif");
	public static final ImageDescriptor noteIconOn = createImageDescriptor(folderObj16, "note_on.gif");
	public static final ImageDescriptor interfaceProviderIcon = createImageDescriptor(folderObj16, "interface_provider.gif");
	public static final ImageDescriptor interfaceProviderIconOn = createImageDescriptor(folderObj16, "interface_provider_on.gif");
	public static final ImageDescriptor requiredInterfaceIcon = createImageDescriptor(folderObj16, "required_interface.gif");
	public static final ImageDescriptor requiredInterfaceIconOn = createImageDescriptor(folderObj16, "required_interface_on.gif");
	public static final ImageDescriptor interfaceConnectionIcon = createImageDescriptor(folderObj16, "interface_connection.gif");
	public static final ImageDescriptor interfaceConnectionIconOn = createImageDescriptor(folderObj16, "interface_connection_on.gif");
	public static final ImageDescriptor minSizeIcon = createImageDescriptor(folderObj16, "min_size.gif");
	public static final ImageDescriptor maxSizeIcon = createImageDescriptor(folderObj16, "max_size.gif");
	public static final ImageDescriptor routerIcon = createImageDescriptor(folderObj16, "router.gif");
	public static final ImageDescriptor zoomIcon = createImageDescriptor(folderObj16, "zoom.gif");
	public static final ImageDescriptor zoomIconOn = createImageDescriptor(folderObj16, "zoom_on.gif");
	public static final ImageDescriptor zoomPlusIcon = createImageDescriptor(folderObj16, "zoomplus.gif");
	public static final ImageDescriptor zoomPlusIconOn = createImageDescriptor(folderObj16, "zoomplus_on.gif");
	public static final ImageDescriptor zoomMinusIcon = createImageDescriptor(folderObj16, "zoomminus.gif");
	public static final ImageDescriptor zoomMinusIconOn = createImageDescriptor(folderObj16, "zoomminus_on.gif");
	public static final ImageDescriptor cursorZoomIcon = createImageDescriptor(folderObj16, "cursor_zoom.gif");
	public static final ImageDescriptor cursorZoomMaskIcon = createImageDescriptor(folderObj16, "cursor_zoom_mask.gif");
	public static final ImageDescriptor selectionIcon = createImageDescriptor(folderObj16, "selection.gif"); //$NON-NLS-1$
	public static final ImageDescriptor selectionIconOn = createImageDescriptor(folderObj16, "selection_on.gif"); //$NON-NLS-1$	
	public static final ImageDescriptor backupIcon = createImageDescriptor(folderObj16, "backup.gif"); //$NON-NLS-1$
	public static final ImageDescriptor backupIconOn = createImageDescriptor(folderObj16, "backup_on.gif"); //$NON-NLS-1$
	public static final ImageDescriptor restoreIcon = createImageDescriptor(folderObj16, "restore.gif"); //$NON-NLS-1$
	/**
	 * Link and label toggles are named by state (on/off) rather than by the plain/"_on" pairing
	 * used elsewhere.
	 */
	public static final ImageDescriptor linkOnIcon = createImageDescriptor(folderObj16, "link_on.gif");
	public static final ImageDescriptor linkOffIcon = createImageDescriptor(folderObj16, "link_off.gif");
	public static final ImageDescriptor labelOnIcon = createImageDescriptor(folderObj16, "label_on.gif");
	public static final ImageDescriptor labelOffIcon = createImageDescriptor(folderObj16, "label_off.gif");
	public static final ImageDescriptor restoreIconOn = createImageDescriptor(folderObj16, "restore_on.gif"); //$NON-NLS-1$
	/**
	 * The welcome image is a PNG in the ucd folder, not obj16.
	 */
	public static final ImageDescriptor welcomeImage = createImageDescriptor(folderUcd, "welcome.png");//$NON-NLS-1$
	/**
	 * Java member icons by visibility; each visibility has its own file rather than a decorated
	 * base image.
	 */
	public static final ImageDescriptor constructorIcon = createImageDescriptor(folderObj16, "constructor_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor methodPublicIcon = createImageDescriptor(folderObj16, "methpub_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor methodProtectedIcon = createImageDescriptor(folderObj16, "methpro_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor methodPrivateIcon = createImageDescriptor(folderObj16, "methpri_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor methodDefaultIcon = createImageDescriptor(folderObj16, "methdef_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor packageObjIcon = createImageDescriptor(folderObj16, "package_obj.gif");//$NON-NLS-1$	
	public static final ImageDescriptor classObjIcon = createImageDescriptor(folderObj16, "class_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor classProtectedIcon = createImageDescriptor(folderObj16, "class_protected_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor propertiesIcon = createImageDescriptor(folderObj16, "properties.gif");//$NON-NLS-1$	
	public static final ImageDescriptor synchroneIcon = createImageDescriptor(folderObj16, "synchrone.gif");//$NON-NLS-1$
	public static final ImageDescriptor refreshIcon = createImageDescriptor(folderObj16, "refresh.gif");//$NON-NLS-1$
	public static final ImageDescriptor classPrivateIcon = createImageDescriptor(folderObj16, "class_private_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor classDefaultIcon = createImageDescriptor(folderObj16, "class_default_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor innerClassPublicIcon = createImageDescriptor(folderObj16, "innerclass_public_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor innerClassProtectedIcon = createImageDescriptor(folderObj16, "innerclass_protected_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor innerClassPrivateIcon = createImageDescriptor(folderObj16, "innerclass_private_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor innerClassDefaultIcon = createImageDescriptor(folderObj16, "innerclass_default_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor innerInterfacePublicIcon = createImageDescriptor(folderObj16, "innerinterface_public_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor innerInterfaceProtectedIcon = createImageDescriptor(folderObj16, "innerinterface_protected_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor innerInterfacePrivateIcon = createImageDescriptor(folderObj16, "innerinterface_private_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor innerInterfaceDefaultIcon = createImageDescriptor(folderObj16, "innerinterface_default_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor interfacePublicIcon = createImageDescriptor(folderObj16, "interface_public_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor interfaceProtectedIcon = createImageDescriptor(folderObj16, "interface_protected_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor interfacePrivateIcon = createImageDescriptor(folderObj16, "interface_private_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor interfaceDefaultIcon = createImageDescriptor(folderObj16, "interface_default_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor fieldPublicIcon = createImageDescriptor(folderObj16, "field_public_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor fieldProtectedIcon = createImageDescriptor(folderObj16, "field_protected_obj.gif");//$NON-NLS-1$	
	public static final ImageDescriptor fieldPrivateIcon = createImageDescriptor(folderObj16, "field_private_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor fieldDefaultIcon = createImageDescriptor(folderObj16, "field_default_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor propertyPublicIcon = createImageDescriptor(folderObj16, "property_public.gif");//$NON-NLS-1$
	public static final ImageDescriptor propertyProtectedIcon = createImageDescriptor(folderObj16, "property_protected.gif");//$NON-NLS-1$
	public static final ImageDescriptor propertyPrivateIcon = createImageDescriptor(folderObj16, "property_private.gif");//$NON-NLS-1$
	public static final ImageDescriptor propertyDefaultIcon = createImageDescriptor(folderObj16, "property_default.gif");//$NON-NLS-1$
	public static final ImageDescriptor jcuIcon = createImageDescriptor(folderObj16, "jcu_obj.gif");//$NON-NLS-1$
	public static final ImageDescriptor autodetectedIcon = createImageDescriptor(folderObj16, "autodetected.gif");//$NON-NLS-1$
	/**
	 * One of the few obj16 icons stored as PNG; the extension must match the file exactly, since
	 * it is part of the resolved URL.
	 */
	public static final ImageDescriptor autodetectedDependencyIcon = createImageDescriptor(folderObj16, "autodetected_dependency.png");//$NON-NLS-1$
	public static final ImageDescriptor popupBarIcon = createImageDescriptor(folderObj16, "popupbar.gif");//$NON-NLS-1$
	public static final ImageDescriptor popupBarPlusIcon = createImageDescriptor(folderObj16, "popupbar_plus.gif");//$NON-NLS-1$
	public static final ImageDescriptor errorIcon = createImageDescriptor(folderObj16, "error.gif");
	
	/**
	 * The only descriptor resolved against bundleEntryUrl, so its etool16 folder is looked up in
	 * the JDT UI bundle, not in this plug-in.
	 */
	public static final ImageDescriptor newEnumTool = createBundleImageDescriptor(folderEtool16, "newenum_wiz.gif");
	/**
	 * These reuse descriptor objects from JavaPluginImages instead of building new ones;
	 * newPackageTool and newPackageToolAlt hold the very same object.
	 */
	public static final ImageDescriptor newClassTool = JavaPluginImages.DESC_TOOL_NEWCLASS;
	public static final ImageDescriptor newInterfaceTool = JavaPluginImages.DESC_TOOL_NEWINTERFACE;
	public static final ImageDescriptor newPackageTool =JavaPluginImages.DESC_TOOL_NEWPACKAGE;
	public static final ImageDescriptor newPackageToolAlt =JavaPluginImages.DESC_TOOL_NEWPACKAGE;
	/**
	 * Wizard banners for the Java and EMF "new element" wizards, again from wizban in this
	 * plug-in's icons.
	 */
	public static final ImageDescriptor newInterfaceWizard = createImageDescriptor(folderWizban,"newint_wiz.gif");
	public static final ImageDescriptor newPackageWizard = createImageDescriptor(folderWizban,"newpack_wiz.gif");
	public static final ImageDescriptor newEPackageWizard = createImageDescriptor(folderWizban,"newEPack_wiz.gif");
	public static final ImageDescriptor newEClassWizard = createImageDescriptor(folderWizban,"newEClass_wiz.gif");	
	public static final ImageDescriptor newEEnumWizard = createImageDescriptor(folderWizban,"newEEnum_wiz.gif");
	public static final ImageDescriptor newEDataTypeWizard = createImageDescriptor(folderWizban,"newEDataType_wiz.gif");
	
	/**
	 * Profile icons live in the nested obj16/profile folder; profileClassIcon's "class.gif" is a
	 * different file from obj16/class.gif used by classIcon.
	 */
	public static final ImageDescriptor profileStereotypeIcon = createImageDescriptor(folderObj16Profile,"stereotype.gif");
	public static final ImageDescriptor profileClassIcon = createImageDescriptor(folderObj16Profile,"class.gif");
	public static final ImageDescriptor profileExtensionIcon = createImageDescriptor(folderObj16Profile,"extension.gif");
	public static final ImageDescriptor profileElementIcon = createImageDescriptor(folderObj16Profile,"element.gif");
	
	
	public static final ImageDescriptor profileEnumerationIcon = createImageDescriptor(folderObj16Profile,"enumeration.gif");
	public static final ImageDescriptor profileEnumerationLiteralIcon = createImageDescriptor(folderObj16Profile,"enumeration_literal.gif");
	/**
	 * Alias fields hold the same descriptor instance as the field they name, so both give the same
	 * shared image from getImageFromDescriptor.
	 */
	public static final ImageDescriptor profileEnumerationLiteralAlias = profileEnumerationLiteralIcon;
	public static final ImageDescriptor profileEnumerationAlias = profileEnumerationIcon;
	
	public static final ImageDescriptor profileStereotypeAlias = profileStereotypeIcon;
	public static final ImageDescriptor profileClassAlias = profileClassIcon;
	public static final ImageDescriptor profileExtensionAlias = profileExtensionIcon;
	public static final ImageDescriptor profileElementAlias = profileElementIcon;
	
	public static final ImageDescriptor actorIcon = createImageDescriptor(folderObj16, "actor.gif");
	public static final ImageDescriptor actorIconOn = createImageDescriptor(folderObj16, "actor_on.gif");
	public static final ImageDescriptor usecaseIcon = createImageDescriptor(folderObj16, "usecase.gif");
	public static final ImageDescriptor usecaseIconOn = createImageDescriptor(folderObj16, "usecase_on.gif");
	public static final ImageDescriptor systemIcon = createImageDescriptor(folderObj16, "system.gif");
	public static final ImageDescriptor systemIconOn = createImageDescriptor(folderObj16, "system_on.gif");
	/**
	 * The Alt fields here rebuild descriptors for files already used above (inheritance,
	 * dependency), giving distinct descriptor objects for the same URLs.
	 */
	public static final ImageDescriptor inheritanceIconAlt = createImageDescriptor(folderObj16, "inheritance.gif");
	public static final ImageDescriptor inheritanceIconAltOn = createImageDescriptor(folderObj16, "inheritance_on.gif");
	public static final ImageDescriptor dependencyIconAlt = createImageDescriptor(folderObj16, "dependency.gif");
	public static final ImageDescriptor dependencyIconAltOn = createImageDescriptor(folderObj16, "dependency_on.gif");
	public static final ImageDescriptor dependencyIconAlt2 = createImageDescriptor(folderObj16, "dependency.gif");
	public static final ImageDescriptor dependencyIconAlt2On = createImageDescriptor(folderObj16, "dependency_on.gif");
	public static final ImageDescriptor communicationIcon = createImageDescriptor(folderObj16, "communication.gif");
	public static final ImageDescriptor communicationIconOn = createImageDescriptor(folderObj16, "communication_on.gif");
	
	/**
	 * Note the crossing: the first alias is the "_on" actor descriptor and the second is the plain
	 * one.
	 */
	public static final ImageDescriptor actorIconAlias = actorIconOn;
	public static final ImageDescriptor actorIconAlias2 = actorIcon;
	
	public static final ImageDescriptor entityIcon = createImageDescriptor(folderObj16, "entity.gif");
	public static final ImageDescriptor entityIconOn = createImageDescriptor(folderObj16, "entity_on.gif");
	public static final ImageDescriptor boundaryIcon = createImageDescriptor(folderObj16, "boundary.gif");
	public static final ImageDescriptor boundaryIconOn = createImageDescriptor(folderObj16, "boundary_on.gif");
	public static final ImageDescriptor controlIcon = createImageDescriptor(folderObj16, "control.gif");
	public static final ImageDescriptor controlIconOn = createImageDescriptor(folderObj16, "control_on.gif");
	
	public static final ImageDescriptor initialStateIcon = createImageDescriptor(folderObj16, "initialState.gif");
	public static final ImageDescriptor initialStateIconOn = createImageDescriptor(folderObj16, "initialState_on.gif");
	public static final ImageDescriptor finalStateIcon = createImageDescriptor(folderObj16, "finalState.gif");
	public static final ImageDescriptor finalStateIconOn = createImageDescriptor(folderObj16, "finalState_on.gif");
	public static final ImageDescriptor stateIcon = createImageDescriptor(folderObj16, "state.gif");
	public static final ImageDescriptor stateIconOn = createImageDescriptor(folderObj16, "state_on.gif");
	public static final ImageDescriptor historyIcon = createImageDescriptor(folderObj16, "history.gif");
	public static final ImageDescriptor historyIconOn = createImageDescriptor(folderObj16, "history_on.gif");
	public static final ImageDescriptor joinIcon = createImageDescriptor(folderObj16, "join.gif");
	public static final ImageDescriptor joinIconOn = createImageDescriptor(folderObj16, "join_on.gif");
	public static final ImageDescriptor transitionIcon = createImageDescriptor(folderObj16, "transition.gif");
	public static final ImageDescriptor transitionIconOn = createImageDescriptor(folderObj16, "transition_on.gif");
	public static final ImageDescriptor activityIcon = createImageDescriptor(folderObj16, "activity.gif");
	public static final ImageDescriptor activityIconOn = createImageDescriptor(folderObj16, "activity_on.gif");
	public static final ImageDescriptor decisionIcon = createImageDescriptor(folderObj16, "decision.gif");
	public static final ImageDescriptor decisionIconOn = createImageDescriptor(folderObj16, "decision_on.gif");
	public static final ImageDescriptor instanceIcon = createImageDescriptor(folderObj16, "instance.gif");
	public static final ImageDescriptor instanceIconOn = createImageDescriptor(folderObj16, "instance_on.gif");
	public static final ImageDescriptor objectFlowIcon = createImageDescriptor(folderObj16, "object_flow.gif");
	public static final ImageDescriptor objectFlowIconOn = createImageDescriptor(folderObj16, "object_flow_on.gif");
	public static final ImageDescriptor signalReceiptIcon = createImageDescriptor(folderObj16, "signal_receipt.gif");
	public static final ImageDescriptor signalReceiptIconOn = createImageDescriptor(folderObj16, "signal_receipt_on.gif");
	public static final ImageDescriptor signalSendingIcon = createImageDescriptor(folderObj16, "signal_sending.gif");
	public static final ImageDescriptor signalSendingIconOn = createImageDescriptor(folderObj16, "signal_sending_on.gif");
	/**
	 * Another separate descriptor for system.gif, alongside systemIcon and the later
	 * systemIconAlt2.
	 */
	public static final ImageDescriptor systemIconAlt = createImageDescriptor(folderObj16, "system.gif");
	public static final ImageDescriptor systemIconAltOn = createImageDescriptor(folderObj16, "system_on.gif");
	
	public static final ImageDescriptor componentIcon = createImageDescriptor(folderObj16, "component.gif");
	public static final ImageDescriptor componentIconOn = createImageDescriptor(folderObj16, "component_on.gif");
	public static final ImageDescriptor componentInterfaceIcon = createImageDescriptor(folderObj16, "component_interface.gif");
	public static final ImageDescriptor componentInterfaceIconOn = createImageDescriptor(folderObj16, "component_interface_on.gif");
	/**
	 * A third copy of the system icons and a third inheritance pair, each a new descriptor built
	 * from the same files.
	 */
	public static final ImageDescriptor systemIconAlt2 = createImageDescriptor(folderObj16, "system.gif");
	public static final ImageDescriptor systemIconAlt2On = createImageDescriptor(folderObj16, "system_on.gif");
	public static final ImageDescriptor inheritanceIconAlt2 = createImageDescriptor(folderObj16, "inheritance.gif");
	public static final ImageDescriptor inheritanceIconAlt2On = createImageDescriptor(folderObj16, "inheritance_on.gif");
	public static final ImageDescriptor componentImplementationIcon = createImageDescriptor(folderObj16, "component_implementation.gif");
	public static final ImageDescriptor componentImplementationIconOn = createImageDescriptor(folderObj16, "component_implementation_on.gif");
	/**
	 * Fourth descriptor pair over dependency.gif and dependency_on.gif.
	 */
	public static final ImageDescriptor dependencyIconAlt3 = createImageDescriptor(folderObj16, "dependency.gif");
	public static final ImageDescriptor dependencyIconAlt3On = createImageDescriptor(folderObj16, "dependency_on.gif");
	
	/**
	 * Unlike most fields, these are not final, so any code can replace the descriptor that later
	 * lookups see.
	 */
	public static ImageDescriptor nodeIcon = createImageDescriptor(folderObj16, "node.gif");
	public static ImageDescriptor nodeIconOn = createImageDescriptor(folderObj16, "node_on.gif");
	

	/**
	 * Also non-final; aggregationIconAlt uses the same file as aggregationIcon but is its own
	 * object.
	 */
	public static ImageDescriptor aggregationIconAlt = createImageDescriptor(folderObj16, "aggregation.gif");
	public static ImageDescriptor aggregationIconAltOn = createImageDescriptor(folderObj16, "aggregation_on.gif");
	public static ImageDescriptor extensionIcon = createImageDescriptor(folderObj16, "extension.gif");
	public static ImageDescriptor extensionIconOn = createImageDescriptor(folderObj16, "extension_on.gif");
	
	/**
	 * The two file names differ only in letter case, so they form two different URLs and may
	 * resolve to different files.
	 */
	public static final ImageDescriptor newPrimitiveTypeIcon = createImageDescriptor(folderObj16, "newprimitivetype.gif");
	public static final ImageDescriptor newPrimitiveTypeIconAlt = createImageDescriptor(folderObj16, "newPrimitivetype.gif");
	public static final ImageDescriptor javadocIcon = createImageDescriptor(folderObj16, "javadoc.gif");
	public static final ImageDescriptor codeIcon = createImageDescriptor(folderObj16, "code.gif");
	public static final ImageDescriptor packageExplorerIcon = createImageDescriptor(folderObj16, "packageExplorer.gif");
	
	public static final ImageDescriptor rules1Icon = createImageDescriptor(folderObj16, "rules1.gif");
	/**
	 * Logo images in two sizes, taken from the ucd folder like the welcome image.
	 */
	public static final ImageDescriptor logoIcon16 = createImageDescriptor(folderUcd, "obvelin16.gif");
	public static final ImageDescriptor logoIcon32 = createImageDescriptor(folderUcd, "obvelin32.gif");
	/**
	 * Taken from the figure folder, so it is a different file from obj16/actor.gif behind
	 * actorIcon.
	 */
	public static final ImageDescriptor figureActorIcon = createImageDescriptor(folderFigure, "actor.gif");
	
	public static final ImageDescriptor treeIcon = createImageDescriptor(folderObj16, "tree.gif");
	public static final ImageDescriptor listIcon = createImageDescriptor(folderObj16, "list.gif");
	/**
	 * Tree and outline view toggles; the cycle icons and the direction icons below are PNG files.
	 */
	public static final ImageDescriptor outlineIcon = createImageDescriptor(folderObj16, "outline.gif"); //$NON-NLS-1$
	public static final ImageDescriptor overviewIcon = createImageDescriptor(folderObj16, "overview.gif"); //$NON-NLS-1$
	public static final ImageDescriptor cycleOutlineIcon = createImageDescriptor(folderObj16, "cycle_outline.png");//$NON-NLS-1$
	public static final ImageDescriptor cycleGroupIcon = createImageDescriptor(folderObj16, "cycle_group.png"); //$NON-NLS-1$
	/**
	 * Direction sets come in groups of four, east, west, south and north, one PNG per direction,
	 * for association, inheritance, dependency, arrows, messages and indications.
	 */
	public static final ImageDescriptor associationEastIcon = createImageDescriptor(folderObj16, "association_east.png"); //$NON-NLS-1$
	public static final ImageDescriptor associationWestIcon = createImageDescriptor(folderObj16, "association_west.png"); //$NON-NLS-1$
	public static final ImageDescriptor associationSouthIcon = createImageDescriptor(folderObj16, "association_south.png"); //$NON-NLS-1$
	public static final ImageDescriptor associationNorthIcon = createImageDescriptor(folderObj16, "association_north.png"); //$NON-NLS-1$
	public static final ImageDescriptor arrangeIcon = createImageDescriptor(folderObj16, "arrange.gif"); //$NON-NLS-1$
	
	public static final ImageDescriptor inheritanceEastIcon = createImageDescriptor(folderObj16, "inheritance_east.png"); //$NON-NLS-1$
	public static final ImageDescriptor inheritanceWestIcon = createImageDescriptor(folderObj16, "inheritance_west.png"); //$NON-NLS-1$
	public static final ImageDescriptor inheritanceSouthIcon = createImageDescriptor(folderObj16, "inheritance_south.png"); //$NON-NLS-1$
	public static final ImageDescriptor inheritanceNorthIcon = createImageDescriptor(folderObj16, "inheritance_north.png"); //$NON-NLS-1$
	
	public static final ImageDescriptor dependencyEastIcon = createImageDescriptor(folderObj16, "dependency_east.png"); //$NON-NLS-1$
	public static final ImageDescriptor dependencyWestIcon = createImageDescriptor(folderObj16, "dependency_west.png"); //$NON-NLS-1$
	public static final ImageDescriptor dependencySouthIcon = createImageDescriptor(folderObj16, "dependency_south.png"); //$NON-NLS-1$
	public static final ImageDescriptor dependencyNorthIcon = createImageDescriptor(folderObj16, "dependency_north.png"); //$NON-NLS-1$
	
	public static final ImageDescriptor simpleArrowEastIcon = createImageDescriptor(folderObj16, "simple_arrow_east.png"); //$NON-NLS-1$
	public static final ImageDescriptor simpleArrowWestIcon = createImageDescriptor(folderObj16, "simple_arrow_west.png"); //$NON-NLS-1$
	public static final ImageDescriptor simpleArrowSouthIcon = createImageDescriptor(folderObj16, "simple_arrow_south.png"); //$NON-NLS-1$
	public static final ImageDescriptor simpleArrowNorthIcon = createImageDescriptor(folderObj16, "simple_arrow_north.png"); //$NON-NLS-1$
	public static final ImageDescriptor simpleReverseArrowEastIcon = createImageDescriptor(folderObj16, "simple_reverse_arrow_east.png"); //$NON-NLS-1$
	public static final ImageDescriptor simpleReverseArrowWestIcon = createImageDescriptor(folderObj16, "simple_reverse_arrow_west.png"); //$NON-NLS-1$
	public static final ImageDescriptor simpleReverseArrowSouthIcon = createImageDescriptor(folderObj16, "simple_reverse_arrow_south.png"); //$NON-NLS-1$
	public static final ImageDescriptor simpleReverseArrowNorthIcon = createImageDescriptor(folderObj16, "simple_reverse_arrow_north.png"); //$NON-NLS-1$
	
	/**
	 * Icons for inserting a class, enum or interface, also stored as PNG.
	 */
	public static final ImageDescriptor insertClassIcon = createImageDescriptor(folderObj16, "insert_class.png"); //$NON-NLS-1$
	public static final ImageDescriptor insertEnumIcon = createImageDescriptor(folderObj16, "insert_enum.png"); //$NON-NLS-1$
	public static final ImageDescriptor insertInterfaceIcon = createImageDescriptor(folderObj16, "insert_interface.png"); //$NON-NLS-1$
	
	/**
	 * Sequence-diagram palette icons; only the lost-message one also has a plain variant here.
	 */
	public static final ImageDescriptor objectOnIcon = createImageDescriptor(folderObj16, "object_on.gif"); //$NON-NLS-1$		
	public static final ImageDescriptor messageOnIcon = createImageDescriptor(folderObj16, "message_on.gif"); //$NON-NLS-1$
	public static final ImageDescriptor selfMessageOnIcon = createImageDescriptor(folderObj16, "self_message_on.gif"); //$NON-NLS-1$
	public static final ImageDescriptor frameOnIcon = createImageDescriptor(folderObj16, "frame_on.gif"); //$NON-NLS-1$
	public static final ImageDescriptor lostMessageIcon = createImageDescriptor(folderObj16, "lost_message.gif"); //$NON-NLS-1$
	public static final ImageDescriptor lostMessageOnIcon = createImageDescriptor(folderObj16, "lost_message_on.gif"); //$NON-NLS-1$
	public static final ImageDescriptor messageEastIcon = createImageDescriptor(folderObj16, "message_east.png"); //$NON-NLS-1$	
	public static final ImageDescriptor messageWestIcon = createImageDescriptor(folderObj16, "message_west.png"); //$NON-NLS-1$
	public static final ImageDescriptor messageSouthIcon = createImageDescriptor(folderObj16, "message_south.png"); //$NON-NLS-1$
	public static final ImageDescriptor messageNorthIcon = createImageDescriptor(folderObj16, "message_north.png"); //$NON-NLS-1$
	
	public static final ImageDescriptor indicationEastIcon = createImageDescriptor(folderObj16, "indication_east.png"); //$NON-NLS-1$
	public static final ImageDescriptor indicationWestIcon = createImageDescriptor(folderObj16, "indication_west.png"); //$NON-NLS-1$
	public static final ImageDescriptor indicationSouthIcon = createImageDescriptor(folderObj16, "indication_south.png"); //$NON-NLS-1$
	public static final ImageDescriptor indicationNorthIcon = createImageDescriptor(folderObj16, "indication_north.png"); //$NON-NLS-1$

	/**
	 * getCursor builds a cursor on demand for this key only, from cursorZoomIcon and
	 * cursorZoomMaskIcon; every other key must already be in the cursor cache.
	 */
	public static final String cursorZoomKey = "cursor.zoom";
	
	/**
	 * Tree and list commands such as collapse, expand, hide and move, all from obj16.
	 */
	public static final ImageDescriptor collapseAllIcon = createImageDescriptor(folderObj16, "collapseall.gif");
	public static final ImageDescriptor expandAllIcon = createImageDescriptor(folderObj16, "expandall.gif");
	public static final ImageDescriptor projectDiagramIcon = createImageDescriptor(folderObj16, "projectDiagram.gif");
	public static final ImageDescriptor hideIcon = createImageDescriptor(folderObj16, "hide.gif");
	public static final ImageDescriptor modeIcon = createImageDescriptor(folderObj16, "mode.gif");
	public static final ImageDescriptor metaConfigIcon = createImageDescriptor(folderObj16, "meta_config.gif");
	public static final ImageDescriptor metaPackageIcon = createImageDescriptor(folderObj16, "meta_package.gif");
	public static final ImageDescriptor moveDownIcon = createImageDescriptor(folderObj16, "move_down.gif");
	public static final ImageDescriptor moveUpIcon = createImageDescriptor(folderObj16, "move_up.gif");
	
	
	/**
	 * Reads the JVM's "user.name" system property; the result is null if that property is not set.
	 */
	public static String getUserName(){
		return System.getProperty("user.name");
	}
	/**
	 * Returns the name of the local host, or "localhost" if it cannot be resolved.
	 * @return String
	 */
	public static String getHostName2(){
		// getLocalHost may fail with UnknownHostException when the host name cannot be resolved;
		// the trace is printed and control falls through to the fixed fallback.
		try {
			InetAddress localhost = InetAddress.getLocalHost();
			return localhost.getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return "localhost";
	}
	
	
	/**
	 * Builds one InetAddressInfo per address of every network interface, with the address text and
	 * its host name, loopback and IPv6 addresses included. Calling getHostName on these addresses
	 * may perform a reverse lookup, so the call can take time.
	 */
	public static com.obvelin.uml.common.utils.InetAddressInfo[] getNetworkAddresses(){
		 ArrayList addresses = new ArrayList();
		 try {
	     Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
	     while (interfaces.hasMoreElements()) {
	         Enumeration inetAddresses = ((NetworkInterface)interfaces.nextElement()).getInetAddresses();
	         while (inetAddresses.hasMoreElements()) {
	             InetAddress address = (InetAddress)inetAddresses.nextElement();
	             com.obvelin.uml.common.utils.InetAddressInfo addressInfo = new com.obvelin.uml.common.utils.InetAddressInfo(address.getHostAddress(),address.getHostName());
	             addresses.add(addressInfo);
	         }
	     }
		 } catch (SocketException e) {
	     e.printStackTrace();
		 }
		 // The array is sized to the list, so toArray fills it in place; with no addresses the
		 // result is a zero-length array, not null.
		 com.obvelin.uml.common.utils.InetAddressInfo[] result = new com.obvelin.uml.common.utils.InetAddressInfo[addresses.size()];
		 addresses.toArray(result);
		 return result;
	}
	
	/**
	 * Callers pass one of the descriptors above; the image is the shared one of
	 * getImageFromDescriptor.
	 */
	public static Image getImage(ImageDescriptor key) {
		return getImageFromDescriptor(key);
	}
	/**
	 * With prefix "tool16", applyActionImages reads dtool16, ctool16 and etool16, e.g.
	 * "etool16/zoom.gif" for the enabled image.
	 */
	public static void setToolImages(IAction action, String name) {
		applyActionImages(action, "tool16", name);
	}
	/**
	 * With prefix "lcl16" the folders become dlcl16, clcl16 and elcl16.
	 */
	public static void setLclImages(IAction action, String name) {
		applyActionImages(action, "lcl16", name);
	}

	/**
	 * Display.getDefault() creates a default display if none exists yet, so the first call fixes
	 * which display owns this registry.
	 */
	public static ImageRegistry getImageRegistry() {
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry(Display.getDefault());
		return imageRegistry;
	}
	
	/**
	 * filePath is resolved relative to the workspace root; findMember gives null when no such
	 * resource exists, and getResourceImage then returns null.
	 */
	public static Image getWorkspaceImage(String filePath){
		IResource findMember = ResourcesPlugin.getWorkspace().getRoot()
		.findMember(filePath);
		return getResourceImage(findMember);
	}
	
	/**
	 * Built during class initialisation, after all descriptor fields, and shared by every
	 * getResourceImage call. Images it returns come from the label provider, not from imageCache,
	 * so disposeAll does not touch them.
	 */
	private static ILabelProvider labelProvider = WorkbenchLabelProvider
			.getDecoratingWorkbenchLabelProvider();

	/**
	 * A null resource gives null rather than a default image, so callers must handle a missing
	 * icon.
	 */
	public static Image getResourceImage(IResource resource) {
		return resource != null ? labelProvider.getImage(resource) : null;
	}	
	/**
	 * Asks the running workbench's editor registry, so a workbench must already exist when this is
	 * called.
	 */
	public static ImageDescriptor getEditorImageDescriptor(String editorID) {
		return PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(editorID);
	}

	/**
	 * Sets three images on the action from sibling folders: "d"+prefix for disabled, "c"+prefix
	 * for hover, "e"+prefix for enabled. If the disabled or hover URL cannot be built, the
	 * exception is swallowed and that image is left as it was on the action.
	 */
	private static void applyActionImages(IAction action, String prefix, String name) {
		try {

			ImageDescriptor id = ImageDescriptor.createFromURL(buildIconUrl("d" + prefix, name));
			if (id != null)
				action.setDisabledImageDescriptor(id);
		} catch (MalformedURLException e) {
		}
		try {

			ImageDescriptor id = ImageDescriptor.createFromURL(buildIconUrl("c" + prefix, name));
			if (id != null)
				action.setHoverImageDescriptor(id);
		} catch (MalformedURLException e) {
		}
		// The enabled image is always set, since createImageDescriptor returns the missing-image
		// descriptor instead of throwing when the URL fails.
		action.setImageDescriptor(createImageDescriptor("e" + prefix, name));
	}
	/**
	 * Used by nearly every field initialiser above; the catch also covers the case where baseUrl
	 * is null, because buildIconUrl throws MalformedURLException then.
	 */
	private static ImageDescriptor createImageDescriptor(String prefix, String name) {
		try {
			return ImageDescriptor.createFromURL(buildIconUrl(prefix, name));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	/**
	 * Same path building as buildIconUrl, but against bundleEntryUrl and without a null check; a
	 * null base makes the relative URL protocol-less, which throws and yields the missing-image
	 * descriptor.
	 */
	private static ImageDescriptor createBundleImageDescriptor(String prefix, String name) {
		try {
			StringBuffer path = new StringBuffer(prefix);
			path.append('/').append(name);
			URL url = new URL(bundleEntryUrl, path.toString());
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	/**
	 * Expects an absolute URL string: "icons/x.gif" has no protocol, so new URL throws and the
	 * missing-image descriptor is returned instead.
	 */
	public static ImageDescriptor createImageDescriptorFromUrl(String url) {
		try {
			return ImageDescriptor.createFromURL(new URL(url));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	/**
	 * Joins prefix and name with one slash and resolves the result against baseUrl; for ("obj16",
	 * "class.gif") the relative part is "obj16/class.gif". A null baseUrl is reported as
	 * MalformedURLException so every caller handles it in its existing catch.
	 */
	private static URL buildIconUrl(String prefix, String name) throws MalformedURLException {
		if (baseUrl == null)
			throw new MalformedURLException();
	
		StringBuffer buffer = new StringBuffer(prefix);
		buffer.append('/');
		buffer.append(name);
	
		return new URL(baseUrl, buffer.toString());
	}

	/**
	 * Uses EMF's process-wide ExtendedImageRegistry singleton, which keeps the image per
	 * descriptor; these images are not in imageCache and disposeAll leaves them alone.
	 */
	public static Image getImageFromDescriptor(ImageDescriptor desc) {
		ExtendedImageRegistry imageRegistry2 = ExtendedImageRegistry.getInstance();
		return imageRegistry2.getImage(desc);
	}

	/**
	 * Returns the cached cursor for the key; only when it is missing, the key is cursorZoomKey and
	 * PlatformUtil.isSupportedPlatform() holds, a zoom cursor is built and cached. In all other
	 * missing cases the result is null.
	 */
	public static Cursor getCursor(String key) {
		Cursor cursor = getCursorRegistry().getCursor(key);
		if(cursor == null && key.equals(cursorZoomKey) && PlatformUtil.isSupportedPlatform()){
			// Image data is read from both icon files only on this first build; the mask file
			// gives the cursor its transparent area.
			ImageData cursorZoom = cursorZoomIcon.getImageData();
			ImageData cursorZoomMask = cursorZoomMaskIcon.getImageData();
			// A null device makes SWT use the current display; the hotspot 0,0 is the top-left
			// pixel of the cursor image.
			cursor = new Cursor(null, cursorZoom, cursorZoomMask, 0, 0);
			// Cached so later calls for the same key return this cursor instead of building
			// another one.
			getCursorRegistry().putCursor(key, cursor);
		}
		return cursor; 
	}
	
	/**
	 * Maps the key string from getDecoratedImage to the Image it created; the images are owned
	 * here and released only by disposeAll.
	 */
	private static HashMap imageCache = new HashMap();
	/**
	 * Decorated images are cached by the string of the descriptor's hash code, a colon and the
	 * decorations value. A hash of 4711 with decorations 8 gives key "4711:8".
	 */
	public static Image getDecoratedImage(ImageDescriptor baseImage, int decorations) {
		String key=new StringBuilder().append(baseImage.hashCode()).append(':').append(decorations).toString();
		Image result=(Image)imageCache.get(key);
		if (result==null) {
			// The base image is fetched from the shared registry only to read its size, so the
			// decorated result has the same width and height as the plain icon, e.g. 16 by 16 for
			// an obj16 icon.
			Image shared=getImageFromDescriptor(baseImage);
			Rectangle bounds = shared.getBounds();
			JavaElementImageDescriptor imgDesc= new JavaElementImageDescriptor(baseImage, decorations, new Point(bounds.width, bounds.height));
			// createImage makes a new image each time, so without this cache every call would
			// create another image that someone would have to dispose.
			result=imgDesc.createImage();
			imageCache.put(key, result);
		}
		return result;
	}

	/**
	 * Colours come from the editors plug-in's shared text colours, which keep one Color per RGB;
	 * callers get the shared object and should not dispose it.
	 */
	public static Color getColor(RGB rgb) {
		ISharedTextColors sharedTextColors = EditorsPlugin.getDefault().getSharedTextColors();
		return sharedTextColors.getColor(rgb);
	}
	/**
	 * RGB throws IllegalArgumentException for a component outside 0 to 255, so (256, 0, 0) fails
	 * before any lookup.
	 */
	public static Color getColor(int r, int g, int b) {
	    return  getColor(new RGB(r, g, b));
	}
	
	
	/**
	 * Both getFont overloads delegate to the same lazily created FontCache, so fonts from either
	 * form live in one cache.
	 */
	public static Font getFont(FontInfo fontInfo) {
		return  getFontRegistry().getFont(fontInfo);
	}
	public static Font getFont(String fontName, int fontSize, int style) {
		return  getFontRegistry().getFont(fontName, fontSize, style);
	}
	
	/**
	 * Like the other registries, it is created against Display.getDefault() on the first call.
	 */
	public static FontCache getFontRegistry() {
		if (fontRegistry == null)
			fontRegistry = new FontCache(Display.getDefault());
		return fontRegistry;
	}
	
	public static CursorCache getCursorRegistry() {
		if (cursorRegistry == null)
			cursorRegistry = new CursorCache(Display.getDefault());
		return cursorRegistry;
	}
	
	/**
	 * Disposes every cached decorated image, then clears the map so later getDecoratedImage calls
	 * build fresh images instead of returning disposed ones. It also clears the font cache, going
	 * through getFontRegistry, which first creates an empty one if none exists. The cursor cache
	 * and the images from ExtendedImageRegistry or labelProvider are left as they are.
	 */
	public static void disposeAll(){
		for (Iterator iterator = imageCache.values().iterator(); iterator.hasNext();) {
			Image image = (Image) iterator.next();
			image.dispose();
		}
		imageCache.clear();
		getFontRegistry().clear();
	}
}
