/*
 * Single-letter character codes for the four directions: down, up, left and right.
 */
package com.obvelin.uml.core;

public interface Directions {

	char DIR_DOWN ='d';
	char DIR_UP ='u';
	char DIR_LEFT ='l';
	char DIR_RIGHT ='r';
}
