package com.obvelin.uml.dialogs;

/**
 * Shared ids, folder names, separators and extension markup names. Every id is built on
 * ROOT_PACKAGE_PREFIX, so MODEL_DIR_ID reads "com.obvelin.uml.architect.ModelDir".
 */
public interface ArchitectConstants {
	public static final String ROOT_PACKAGE = "com.obvelin.uml.architect"; //$NON-NLS-1$
	public static final String ROOT_PACKAGE_PREFIX = ROOT_PACKAGE + "."; //$NON-NLS-1$
	public static final String DEFAULT_PRIMITIVE_ID = ROOT_PACKAGE_PREFIX + "DefaultPrimitive"; //$NON-NLS-1$
	public static final String JAVA_PROJECT_ID = ROOT_PACKAGE_PREFIX + "JavaProject"; //$NON-NLS-1$

	public static final String MODEL_DIR_ID = ROOT_PACKAGE_PREFIX + "ModelDir"; //$NON-NLS-1$
	public static final String MODEL_DIR_NAME = "model"; //$NON-NLS-1$

	public static final String LIBRARY_DIR_ID = ROOT_PACKAGE_PREFIX + "LibraryDir"; //$NON-NLS-1$
	public static final String LIBRARIES_DIR_NAME = "libraries"; //$NON-NLS-1$

	public static final String PROFILE_DIR_ID = ROOT_PACKAGE_PREFIX + "ProfileDir"; //$NON-NLS-1$
	public static final String PROFILES_DIR_NAME = "profiles"; //$NON-NLS-1$

	public static final String TEMPLATE_DIR_ID = ROOT_PACKAGE_PREFIX + "TemplateDir"; //$NON-NLS-1$
	public static final String TEMPLATES_DIR_NAME = "templates"; //$NON-NLS-1$

	public static final String LIST_SEPARATOR = ","; //$NON-NLS-1$
	public static final String ENTRY_SEPARATOR = ";"; //$NON-NLS-1$

	/**
	 * Names compared with equals against extension declarations by ExtensionCategory, so they must
	 * match the markup exactly, including case.
	 */
	public static final String TYPE_ATTRIBUTE = "type"; //$NON-NLS-1$
	public static final String LIBRARY_ELEMENT = "library"; //$NON-NLS-1$
	public static final String PROFILE_ELEMENT = "profile"; //$NON-NLS-1$
	public static final String NAME_ATTRIBUTE = "name"; //$NON-NLS-1$
	public static final String VERSION_ATTRIBUTE = "version"; //$NON-NLS-1$
	public static final String PROVIDER_ATTRIBUTE = "provider"; //$NON-NLS-1$
	public static final String ICON_ATTRIBUTE = "icon"; //$NON-NLS-1$
	public static final String ID_ATTRIBUTE = "id"; //$NON-NLS-1$
	public static final String CATEGORY_ATTRIBUTE = "category"; //$NON-NLS-1$
	public static final String URL_ATTRIBUTE = "url"; //$NON-NLS-1$
	public static final String EXPORTED_ATTRIBUTE = "exported";
}
