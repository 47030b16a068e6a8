package com.obvelin.uml.diagram;

/**
 * Declares nothing of its own; all behaviour comes from ShowClassifierDialogAction, the classifier
 * menu that opens the class or interface dialog. The policy factory hands it out as its command
 * policy.
 */
public class AnchorPolicy extends ShowClassifierDialogAction implements CommandPolicy {
}
