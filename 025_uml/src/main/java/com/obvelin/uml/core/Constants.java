/*
 * Integer constants: single-bit values from 0x1 to 0x400 usable as bit masks, a three-bit mask,
 * and two groups of small kind codes. Several names share a value, such as FLAG_32 and FLAG_32_ALT
 * at 0x20.
 */
package com.obvelin.uml.core;

public interface Constants {

	int FLAG_1 = 0x1;
	int FLAG_2 = 0x2;
	int FLAG_4 = 0x4;
	int FLAG_8 = 0x8;
	int FLAG_16 = 0x10;
	int FLAG_32 = 0x20;
	int FLAG_32_ALT = 0x20;
	int FLAG_64 = 0x40;
	int FLAG_128 = 0x80;
	int FLAG_256 = 0x100;
	int FLAG_512 = 0x200;
	int FLAG_1024 = 0x400;

	int MASK_7 = 0x7;

	int KIND_9 = 9;
	int KIND_10 = 10;
	int KIND_11 = 11;
	int KIND_8 = 8;
	int KIND_3 = 3;
	int KIND_4 = 4;
	int KIND_5 = 5;
	int KIND_6 = 6;
	int KIND_12 = 12;

	int KIND_1 = 0x1;
	int KIND_4_ALT = 0x4;
	int KIND_5_ALT = 0x5;
	int KIND_6_ALT = 0x6;
	int KIND_7 = 0x7;
	int KIND_8_ALT = 0x8;
	int KIND_9_ALT = 0x9;
	int KIND_10_ALT = 0xA;
	int KIND_11_ALT = 0xB;
}
