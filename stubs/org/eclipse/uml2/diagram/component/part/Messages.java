/*
 * Stand-in for org.eclipse.uml2.diagram.component.part.Messages of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.component.part;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the diagram, read from the bundle org.eclipse.uml2.diagram.component.part.messages; where the bundle
 * has none, NLS puts its own placeholder.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.uml2.diagram.component.part.messages"; //$NON-NLS-1$

	public static String NavigatorGroupName_Class_2004_outgoinglinks;

	public static String NavigatorGroupName_Class_3004_outgoinglinks;

	public static String NavigatorGroupName_Component_2001_outgoinglinks;

	public static String NavigatorGroupName_Component_3001_outgoinglinks;

	public static String NavigatorGroupName_InterfaceRealization_4001_source;

	public static String NavigatorGroupName_InterfaceRealization_4001_target;

	public static String NavigatorGroupName_Interface_2003_incominglinks;

	public static String NavigatorGroupName_Interface_3005_incominglinks;

	public static String NavigatorGroupName_Package_1000_links;

	public static String NavigatorGroupName_PortProvided_4006_source;

	public static String NavigatorGroupName_PortProvided_4006_target;

	public static String NavigatorGroupName_PortRequired_4004_source;

	public static String NavigatorGroupName_PortRequired_4004_target;

	public static String NavigatorGroupName_Port_3002_outgoinglinks;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
