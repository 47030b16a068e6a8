/*
 * An ordered list of server descriptors that rejects adding a server whose name or id is already
 * taken, with lookup by index or by id.
 */
package com.obvelin.uml.editing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServerList {

	private List servers;

	public ServerList() {
		super();
		servers = new ArrayList();
	}

	/**
	 * The array is copied as given, so addServer's duplicate name and id checks do not apply to
	 * it.
	 */
	public ServerList(ServerDescriptor[] descs) {
		this();
		for (int i = 0; i < descs.length; i++) {
			servers.add(descs[i]);
		}
	}

	public boolean addServer(ServerDescriptor server)
			throws DuplicateDocletException {
		// Each existing entry is checked for a matching name first and then a matching id. Either
		// match throws DuplicateDocletException, and otherwise the result of the list add is
		// returned.
		for (Iterator iter = servers.iterator(); iter.hasNext();) {
			ServerDescriptor serverDescriptor = (ServerDescriptor) iter.next();
			if (serverDescriptor.getName().equals(server.getName())) {
				throw new DuplicateDocletException(
						"Duplicate server name: " + server.getName()); //$NON-NLS-1$ 
			}
			if (serverDescriptor.getId().equals(server.getId())) {
				throw new DuplicateDocletException(
						"Duplicate server id: " + server.getId()); //$NON-NLS-1$ 
			}
		}
		return servers.add(server);
	}

	public ServerDescriptor getServer(int index) {
		return (ServerDescriptor) servers.get(index);
	}

	public int size() {
		return servers.size();
	}

	public ServerDescriptor[] toArray() {
		return (ServerDescriptor[]) servers
				.toArray(new ServerDescriptor[servers.size()]);
	}

	public void clear() {
		servers.clear();
	}

	public ServerDescriptor findServerById(String serverId) {
		// A null id is rejected with IllegalArgumentException. Otherwise the first descriptor with
		// that id is returned, or null if none matches.
		if (serverId == null)
			throw new IllegalArgumentException();

		for (Iterator iterator = servers.iterator(); iterator.hasNext();) {
			ServerDescriptor descriptor = (ServerDescriptor) iterator.next();
			if (serverId.equals(descriptor.getId())) {
				return descriptor;
			}
		}
		return null;
	}

}
