package com.obvelin.uml.common.explorer;

/**
 * The view options a model manager reads when it lists the children of a node.
 */
public interface IModelContentSelector {

	boolean isShowProfiles();

	boolean isFlatPackages();
}
