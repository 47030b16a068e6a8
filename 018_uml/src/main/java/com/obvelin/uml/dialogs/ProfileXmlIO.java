package com.obvelin.uml.dialogs;

import com.obvelin.uml.editing.ServerDescriptor;
import com.obvelin.uml.editing.ServerList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the plug-in's XML definition files. The servers file:
 * 
 * <pre>
 * &lt;servers&gt;
 *   &lt;server name="..." id="..."&gt;
 *     &lt;start workingDirectory="..." mainType="..." vmArguments="..." arguments="..." classpath="..."/&gt;
 *     &lt;stop .../&gt;
 *     &lt;property name="..." id="..." type="..." label="..." value="..."/&gt;
 *     &lt;deployment kind="ear|jar|war" directory="..."/&gt;
 *   &lt;/server&gt;
 * &lt;/servers&gt;
 * </pre>
 */
public class ProfileXmlIO {

	/**
	 * Reads the servers file at the plug-in path. A missing start or stop element gives empty
	 * settings; a missing attribute is the empty string.
	 */
	public static ServerList readServerList(String pluginPath) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(PathUtil.resolvePath(pluginPath))).getDocumentElement();
		ServerList servers = new ServerList();
		NodeList nodes = root.getElementsByTagName("server"); //$NON-NLS-1$
		for (int i = 0; i < nodes.getLength(); i++) {
			Element server = (Element) nodes.item(i);
			List properties = new ArrayList();
			NodeList propertyNodes = server.getElementsByTagName("property"); //$NON-NLS-1$
			for (int j = 0; j < propertyNodes.getLength(); j++) {
				Element property = (Element) propertyNodes.item(j);
				properties.add(new AttributeDefinition(property.getAttribute("name"), property.getAttribute("id"), //$NON-NLS-1$ //$NON-NLS-2$
						property.getAttribute("type"), property.getAttribute("label"), property.getAttribute("value"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			List ear = new ArrayList();
			List jar = new ArrayList();
			List war = new ArrayList();
			NodeList deployments = server.getElementsByTagName("deployment"); //$NON-NLS-1$
			for (int j = 0; j < deployments.getLength(); j++) {
				Element deployment = (Element) deployments.item(j);
				String kind = deployment.getAttribute("kind"); //$NON-NLS-1$
				List directories = "ear".equals(kind) ? ear : "jar".equals(kind) ? jar : war; //$NON-NLS-1$ //$NON-NLS-2$
				directories.add(deployment.getAttribute("directory")); //$NON-NLS-1$
			}
			servers.addServer(new ServerDescriptor(server.getAttribute("name"), server.getAttribute("id"), //$NON-NLS-1$ //$NON-NLS-2$
					readSettings(server, "start"), readSettings(server, "stop"), properties, ear, jar, war)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return servers;
	}

	private static LaunchSettings readSettings(Element server, String tag) {
		NodeList nodes = server.getElementsByTagName(tag);
		Element settings = nodes.getLength() > 0 ? (Element) nodes.item(0) : server.getOwnerDocument().createElement(tag);
		return new LaunchSettings(settings.getAttribute("workingDirectory"), settings.getAttribute("mainType"), //$NON-NLS-1$ //$NON-NLS-2$
				settings.getAttribute("vmArguments"), settings.getAttribute("arguments"), //$NON-NLS-1$ //$NON-NLS-2$
				settings.getAttribute("classpath")); //$NON-NLS-1$
	}
}
