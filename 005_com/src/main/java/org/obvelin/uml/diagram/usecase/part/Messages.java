/*
 * Holds the use case diagram's texts as public static String fields that NLS fills from a
 * properties bundle when the class is loaded. Callers read the fields directly, and the class is
 * never instantiated.
 */
package org.obvelin.uml.diagram.usecase.part;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the use case diagram, read from the bundle
 * org.obvelin.uml.diagram.usecase.part.messages; where the bundle has none, NLS puts its own
 * placeholder.
 */
public class Messages extends NLS {

	/**
	 * Base name NLS loads the properties from; locale-specific variants are looked up before the
	 * base file.
	 */
	private static final String BUNDLE_NAME = "org.obvelin.uml.diagram.usecase.part.messages"; //$NON-NLS-1$

	/**
	 * Each field's name is its key in the bundle, so renaming a field means renaming the same key
	 * in every properties file.
	 */
	public static String ActorCreationTool_desc;

	public static String ActorCreationTool_title;

	public static String AssociationCreationTool_desc;

	public static String AssociationCreationTool_title;

	public static String ConnectionsGroup_title;

	public static String ConstraintEvaluationError;

	public static String ExtendCreationTool_desc;

	public static String ExtendCreationTool_title;

	public static String GeneralizationCreationTool_desc;

	public static String GeneralizationCreationTool_title;

	public static String IncludeCreationTool_desc;

	public static String IncludeCreationTool_title;

	public static String NodesGroup_title;

	public static String SystemCreationTool_desc;

	public static String SystemCreationTool_title;

	public static String UseCaseCreationTool_desc;

	public static String UseCaseCreationTool_title;

	/**
	 * Navigator group labels; the number in each name is part of the key and must match the bundle
	 * entry exactly.
	 */
	public static String UseCaseNavigatorGroup1001IncomingLinks;

	public static String UseCaseNavigatorGroup1001OutgoingLinks;

	public static String UseCaseNavigatorGroup1002IncomingLinks;

	public static String UseCaseNavigatorGroup1002OutgoingLinks;

	public static String UseCaseNavigatorGroup2001IncomingLinks;

	public static String UseCaseNavigatorGroup2001OutgoingLinks;

	public static String UseCaseNavigatorGroup2002IncomingLinks;

	public static String UseCaseNavigatorGroup2002OutgoingLinks;

	public static String UseCaseNavigatorGroup3001Source;

	public static String UseCaseNavigatorGroup3001Target;

	public static String UseCaseNavigatorGroup3002Source;

	public static String UseCaseNavigatorGroup3002Target;

	public static String UseCaseNavigatorGroup3003Source;

	public static String UseCaseNavigatorGroup3003Target;

	public static String UseCaseNavigatorGroup3004Source;

	public static String UseCaseNavigatorGroup3004Target;

	public static String UseCaseNavigatorGroup79Links;

	static {
		// Runs once on class load, assigning each public static String field the bundle value
		// whose key equals the field's name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so that no instances are made; all texts are static.
	 */
	private Messages() {
	}
}
