/*
 * Defines integer flag constants: single bits from 0x0001 to 0x0400, ORed combinations of those
 * bits, and plain integers. Several names share a value, for example FLAG_32_ALT with FLAG_32 and
 * FLAG_8_ALT with FLAG_8.
 */
package com.obvelin.uml.depanalysis;

public interface FlagConstants {

	int FLAG_1 = 0x0001;
	 int FLAG_2 = 0x0002;
	 int FLAG_4 = 0x0004;
	 int FLAG_8 = 0x0008;
	 int FLAG_16 = 0x0010;
	 int FLAG_32 = 0x0020;
	 int FLAG_32_ALT = 0x0020;
	 int FLAG_64 = 0x0040;
	 int FLAG_128 = 0x0080;
	 int FLAG_256 = 0x0100;
	 int FLAG_512 = 0x0200;
	 int FLAG_1024 = 0x0400;
	 int FLAG_7 = (FLAG_1|FLAG_2|FLAG_4);
	 int FLAG_9 = (FLAG_1|FLAG_8);
	 int FLAG_10 = (FLAG_2|FLAG_8);
	 int FLAG_11 = (FLAG_1|FLAG_2|FLAG_8);
	 
	 int FLAG_8_ALT = 0x0008;

	 int FLAG_3 = (FLAG_1|FLAG_2);

	 int FLAG_4_ALT = 4;
	 int FLAG_5 = FLAG_1|FLAG_4;

	 int FLAG_6 = FLAG_2|FLAG_4;
	 
	 int FLAG_12 = FLAG_4|FLAG_8;
	
	 /**
	  * These are plain numbers, not ORed bits, yet each equals its combined namesake, for example
	  * FLAG_5_ALT and FLAG_5 are both 5.
	  */
	 int FLAG_1_ALT = 1;
	 int FLAG_4_ALT2 = 4;
	 int FLAG_5_ALT = 5;
	 int FLAG_6_ALT = 6;
	 int FLAG_7_ALT = 7;
	 int FLAG_8_ALT2 = 8;
	 int FLAG_9_ALT = 9;
	 int FLAG_10_ALT = 10;
	 int FLAG_11_ALT = 11;
}
