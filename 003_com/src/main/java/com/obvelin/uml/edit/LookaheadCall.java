package com.obvelin.uml.edit;

/**
 * A record of one lookahead the parser made: the token it started at, how far it looked and the
 * generation it reached, kept to replay the lookahead when an error is reported.
 */
final class LookaheadCall {

	int generation;

	Token token;

	int arg;

	LookaheadCall next;
}
