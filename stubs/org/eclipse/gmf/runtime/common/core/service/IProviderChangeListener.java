/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.service;

/**
 * Told when a provider changes what it provides.
 */
public interface IProviderChangeListener {
}
