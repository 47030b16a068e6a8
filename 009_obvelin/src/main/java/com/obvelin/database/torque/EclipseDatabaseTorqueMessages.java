package com.obvelin.database.torque;

import org.eclipse.osgi.util.NLS;

/**
 * Texts and default generator options of the Torque object mapping, read from the messages bundle
 * of this package. The bundle holds only the torque_default_* options, taken from the Torque
 * generator's own org/apache/torque/default.properties; the captions have no entry, so each shows
 * the NLS placeholder of its missing key.
 */
public class EclipseDatabaseTorqueMessages extends NLS {
	private static final String BUNDLE_NAME = "com.obvelin.database.torque.messages"; //$NON-NLS-1$

	public static String torque_default_addGetByNameMethod;
	public static String torque_default_addIntakeRetrievable;
	public static String torque_default_addSaveMethod;
	public static String torque_default_addTimeStamp;
	public static String torque_default_baseSuffix;
	public static String torque_default_beanSuffix;
	public static String torque_default_complexObjectModel;
	public static String torque_default_correctGetters;
	public static String torque_default_generateBeans;
	public static String torque_default_objectIsCaching;
	public static String torque_default_silentDbFetch;
	public static String torque_default_useManagers;
	public static String torque_default_subpackage_base;
	public static String torque_default_subpackage_base_bean;
	public static String torque_default_subpackage_bean;
	public static String torque_default_subpackage_manager;
	public static String torque_default_subpackage_map;
	public static String torque_default_subpackage_object;
	public static String torque_default_subpackage_peer;

	public static String torque_silentDbFetch;
	public static String torque_subpackage_base;
	public static String torque_subpackage_base_bean;
	public static String torque_subpackage_bean;
	public static String torque_subpackage_manager;
	public static String torque_subpackage_map;
	public static String torque_subpackage_object;
	public static String torque_subpackage_peer;
	public static String torque_targetClassesDetails;

	static {
		NLS.initializeMessages(BUNDLE_NAME, EclipseDatabaseTorqueMessages.class);
	}

	private EclipseDatabaseTorqueMessages() {
	}
}
