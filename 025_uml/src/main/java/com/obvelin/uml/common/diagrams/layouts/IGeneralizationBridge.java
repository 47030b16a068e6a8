/*
 * Wire bridge that can also update one source's generalization links to several targets under a
 * parent.
 */
package com.obvelin.uml.common.diagrams.layouts;

import com.obvelin.uml.common.bridges.IWireBridge;

import java.util.Collection;

public interface IGeneralizationBridge extends IWireBridge {

	public void updateGeneralization(Object source, Collection targets,
			Object parent);
}
