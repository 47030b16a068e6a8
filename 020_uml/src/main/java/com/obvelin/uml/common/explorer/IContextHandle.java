package com.obvelin.uml.common.explorer;

import com.obvelin.uml.common.bridges.IBridge;

import org.eclipse.core.resources.IProject;

/**
 * The context a model manager or a model mapper works in: the project it serves and the bridge to
 * the hosting plug-in (logging, system and schema services).
 */
public interface IContextHandle {

	IProject getProject();

	IBridge getBridge();
}
