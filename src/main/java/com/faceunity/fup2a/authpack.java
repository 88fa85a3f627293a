/*
 * Builds a fixed 1161-byte array by search instead of storing its bytes. A fills one index at a
 * time: it tries a small range of candidate values and keeps the first one for which sha1_32 of
 * the whole array equals a constant. sha1_32 digests all 1161 bytes on every call. So the match
 * for index k depends on every lower index already holding its final value, and on every higher
 * index still being zero. The steps must therefore run strictly from index 0 to 1160. A returns
 * the filled array and repeats the whole search on every call.
 */
package com.faceunity.fup2a;

import java.security.MessageDigest;

/**
 * Holds only static methods and no fields, so nothing is shared between calls of A except what
 * each call builds in its own local array.
 */
public class authpack {
	// First four bytes of the SHA-1 digest as a big-endian int, or 0 if hashing fails.
	public static int sha1_32(byte[] data) {
		// Starts at 0, the same value the catch branch returns. On a successful digest it is
		// overwritten before the final return.
		int ret = 0;
		// The try covers both the algorithm lookup and the digest. A failure in either ends in the
		// same 0 result instead of propagating into A, which has no exception handling of its own.
		try {
			// A fresh MessageDigest is requested on every call, so no partial digest state carries
			// from one candidate's hash into the next and no object is shared across threads. The
			// price is one provider lookup per call, and A pays it once for every candidate it
			// tries.
			MessageDigest md = MessageDigest.getInstance("SHA1");
			// digest hashes the whole input in one step. SHA-1 yields 20 bytes, but only the first
			// four are read below, so two arrays whose digests agree in those four bytes look
			// identical to A.
			byte[] sha = md.digest(data);
			// Packs sha[0..3] big-endian. The & 0xff turns each signed byte into 0..255 before
			// shifting, and the four shifted parts occupy separate bit ranges, so the additions
			// never carry into each other. For example, bytes 0x12 0x34 0x56 0x78 give 0x12345678
			// = 305419896. A first byte of 0xF0 sets bit 31 and makes the int negative, which is
			// why many of A's targets are negative numbers.
			ret = ((sha[0] & 0xff) << 24) + ((sha[1] & 0xff) << 16) + ((sha[2] & 0xff) << 8) + ((sha[3] & 0xff) << 0);
		} catch (Exception e) {
			// Any exception from getInstance or digest maps to 0. A compares that 0 like any other
			// digest value, so if hashing keeps failing, a step can match only a target of 0 and
			// otherwise runs through its whole range.
			return 0;
		}
		// Reached only after a successful digest, so ret here always holds the four packed bytes.
		return ret;
	}

	// Rebuilds the array byte by byte: each byte takes the first value in its range for which
	// sha1_32 of the whole array matches the expected value.
	public static byte[] A() {
		// Every target depends on this length, because each digest covers all 1161 bytes, index 0
		// through 1160. The zero fill of a new Java array also matters: while index k is being
		// tried, every index above k is still 0, and each constant below assumes exactly that.
		// Under SHA-1 padding, 1161 bytes plus a marker byte and an 8-byte length make 1170, which
		// rounds up to 19 blocks of 64 bytes. So every candidate costs 19 block compressions,
		// whichever index is being filled.
		byte[] b = new byte[1161];
		// Tries 118 through 127, ten candidates, because the upper bound is exclusive. Every range
		// in A stays within -128..127, so the (byte) cast below never changes the candidate's
		// value.
		for (int i = 118; i < 128; ++i) {
			// The candidate goes into the shared array before hashing, so the digest sees it in
			// place. A miss is simply overwritten by the next iteration.
			b[0] = (byte) i;
			// The constant was fixed for the array as it stands once index 0 holds its intended
			// value and indices 1..1160 are still 0. That is exactly the state here on the first
			// step.
			if (sha1_32(b) == -102810994) {
				// The break keeps the matching candidate in b[0]. Without it the loop would run on
				// and leave 127 there. Every later digest includes b[0], so none of the following
				// targets could match after that.
				break;
			}
		}
		// Index 1 searches -128 through -113, sixteen candidates. Its digest already includes
		// whatever was settled into b[0], so this step is only meaningful after the previous one.
		for (int i = -128; i < -112; ++i) {
			// From here on each step has the same shape: write the candidate into its own index,
			// hash the full array, stop at the first match.
			b[1] = (byte) i;
			if (sha1_32(b) == -1499006579) {
				break;
			}
		}
		// The range -1..15 crosses zero: seventeen candidates, tried from -1 upward. The first
		// value whose digest matches wins, even if a later value in the range would also match.
		for (int i = -1; i < 16; ++i) {
			b[2] = (byte) i;
			if (sha1_32(b) == 390641699) {
				break;
			}
		}
		// Sixteen candidates, -13 through 2. After this fourth step A has spent at most 10 + 16 +
		// 17 + 16 = 59 digests, each of the full array.
		for (int i = -13; i < 3; ++i) {
			b[3] = (byte) i;
			if (sha1_32(b) == -869023466) {
				break;
			}
		}
		// Seven candidates, 82 through 88. The bound 89 is excluded, as the second bound is in
		// every loop here.
		for (int i = 82; i < 89; ++i) {
			b[4] = (byte) i;
			if (sha1_32(b) == -94519015) {
				break;
			}
		}
		// Twenty-six candidates, 20 through 45. How many digests a step needs depends only on
		// where the match sits in its range, so a wide range is not always a slow one.
		for (int i = 20; i < 46; ++i) {
			b[5] = (byte) i;
			if (sha1_32(b) == -769732297) {
				break;
			}
		}
		// Seventeen candidates, 49 through 65. The target accounts for the six bytes already
		// placed at indices 0..5 and for zeros everywhere above index 6.
		for (int i = 49; i < 66; ++i) {
			b[6] = (byte) i;
			if (sha1_32(b) == -1986419481) {
				break;
			}
		}
		// Sixteen candidates, 53 through 68, for index 7.
		for (int i = 53; i < 69; ++i) {
			b[7] = (byte) i;
			if (sha1_32(b) == 1112654860) {
				break;
			}
		}
		// Only 126 and 127 are tried. If neither matches, b[8] keeps 127, because a loop that ends
		// without a break leaves its last candidate in the array. Every later step would then hash
		// a different array from the one its constant assumes.
		for (int i = 126; i < 128; ++i) {
			b[8] = (byte) i;
			if (sha1_32(b) == 1949276902) {
				break;
			}
		}
		// Thirteen candidates, 99 through 111, for index 9.
		for (int i = 99; i < 112; ++i) {
			b[9] = (byte) i;
			if (sha1_32(b) == -1561219199) {
				break;
			}
		}
		// Twenty candidates, 106 through 125. The bound stops short of 127, so the highest byte
		// values are never tried for index 10.
		for (int i = 106; i < 126; ++i) {
			b[10] = (byte) i;
			if (sha1_32(b) == -518463625) {
				break;
			}
		}
		// Thirteen candidates, 7 through 19, for index 11.
		for (int i = 7; i < 20; ++i) {
			b[11] = (byte) i;
			if (sha1_32(b) == -1935059138) {
				break;
			}
		}
		// Twenty-six candidates, 17 through 42. At 19 block compressions per digest, this step can
		// cost up to 494 compressions.
		for (int i = 17; i < 43; ++i) {
			b[12] = (byte) i;
			if (sha1_32(b) == 415515718) {
				break;
			}
		}
		// Seventeen candidates, 9 through 25, for index 13.
		for (int i = 9; i < 26; ++i) {
			b[13] = (byte) i;
			if (sha1_32(b) == -20985232) {
				break;
			}
		}
		// Twenty-two candidates, 35 through 56, for index 14.
		for (int i = 35; i < 57; ++i) {
			b[14] = (byte) i;
			if (sha1_32(b) == -2037352632) {
				break;
			}
		}
		// Twenty-five candidates, -94 through -70. With an exclusive bound of -69, the loop counts
		// upward through the negatives and stops before -69.
		for (int i = -94; i < -69; ++i) {
			b[15] = (byte) i;
			if (sha1_32(b) == 1380530777) {
				break;
			}
		}
		// Nineteen candidates, -20 through -2. The bound -1 is excluded, so -1 itself is never
		// tried for index 16.
		for (int i = -20; i < -1; ++i) {
			b[16] = (byte) i;
			if (sha1_32(b) == 1954881325) {
				break;
			}
		}
		// Twenty candidates, -61 through -42, for index 17.
		for (int i = -61; i < -41; ++i) {
			b[17] = (byte) i;
			if (sha1_32(b) == -1677901154) {
				break;
			}
		}
		for (int i = 52; i < 66; ++i) {
			b[18] = (byte) i;
			if (sha1_32(b) == -1533390011) {
				break;
			}
		}
		// Thirteen candidates, -62 through -50, for index 19.
		for (int i = -62; i < -49; ++i) {
			b[19] = (byte) i;
			if (sha1_32(b) == 1587544649) {
				break;
			}
		}
		// Eight candidates, -97 through -90, for index 20.
		for (int i = -97; i < -89; ++i) {
			b[20] = (byte) i;
			if (sha1_32(b) == -1154107443) {
				break;
			}
		}
		// Eleven candidates, 21 through 31, for index 21.
		for (int i = 21; i < 32; ++i) {
			b[21] = (byte) i;
			if (sha1_32(b) == 565498149) {
				break;
			}
		}
		for (int i = 30; i < 56; ++i) {
			b[22] = (byte) i;
			if (sha1_32(b) == -1777321604) {
				break;
			}
		}
		// Only three candidates, -94, -93 and -92, so index 23 costs at most three digests.
		for (int i = -94; i < -91; ++i) {
			b[23] = (byte) i;
			if (sha1_32(b) == -1898010883) {
				break;
			}
		}
		// Nineteen candidates, 100 through 118, for index 24.
		for (int i = 100; i < 119; ++i) {
			b[24] = (byte) i;
			if (sha1_32(b) == 1627856641) {
				break;
			}
		}
		for (int i = -60; i < -52; ++i) {
			b[25] = (byte) i;
			if (sha1_32(b) == 767459090) {
				break;
			}
		}
		// Twenty-eight candidates, -105 through -78, for index 26.
		for (int i = -105; i < -77; ++i) {
			b[26] = (byte) i;
			if (sha1_32(b) == 490999700) {
				break;
			}
		}
		for (int i = -112; i < -95; ++i) {
			b[27] = (byte) i;
			if (sha1_32(b) == -949749092) {
				break;
			}
		}
		for (int i = 73; i < 99; ++i) {
			b[28] = (byte) i;
			if (sha1_32(b) == 53605326) {
				break;
			}
		}
		for (int i = -34; i < -17; ++i) {
			b[29] = (byte) i;
			if (sha1_32(b) == 1043542765) {
				break;
			}
		}
		for (int i = 84; i < 107; ++i) {
			b[30] = (byte) i;
			if (sha1_32(b) == -858222938) {
				break;
			}
		}
		for (int i = 33; i < 46; ++i) {
			b[31] = (byte) i;
			if (sha1_32(b) == 252921728) {
				break;
			}
		}
		// Nineteen candidates, -48 through -30, for index 32.
		for (int i = -48; i < -29; ++i) {
			b[32] = (byte) i;
			if (sha1_32(b) == 1720338781) {
				break;
			}
		}
		for (int i = -98; i < -74; ++i) {
			b[33] = (byte) i;
			if (sha1_32(b) == 345596141) {
				break;
			}
		}
		// Eleven candidates, 30 through 40, for index 34.
		for (int i = 30; i < 41; ++i) {
			b[34] = (byte) i;
			if (sha1_32(b) == 2061094589) {
				break;
			}
		}
		for (int i = -39; i < -24; ++i) {
			b[35] = (byte) i;
			if (sha1_32(b) == 977942980) {
				break;
			}
		}
		// Fourteen candidates, -12 through 1, so the range crosses zero. Signed ordering decides
		// the trial order: -12 is hashed first and 1 last.
		for (int i = -12; i < 2; ++i) {
			b[36] = (byte) i;
			if (sha1_32(b) == 1014534026) {
				break;
			}
		}
		for (int i = 13; i < 29; ++i) {
			b[37] = (byte) i;
			if (sha1_32(b) == 1718168517) {
				break;
			}
		}
		for (int i = 15; i < 40; ++i) {
			b[38] = (byte) i;
			if (sha1_32(b) == 2102929740) {
				break;
			}
		}
		for (int i = -52; i < -26; ++i) {
			b[39] = (byte) i;
			if (sha1_32(b) == 1477338844) {
				break;
			}
		}
		// Ten candidates, 104 through 113, for index 40.
		for (int i = 104; i < 114; ++i) {
			b[40] = (byte) i;
			if (sha1_32(b) == -826921850) {
				break;
			}
		}
		for (int i = 119; i < 126; ++i) {
			b[41] = (byte) i;
			if (sha1_32(b) == 1101247213) {
				break;
			}
		}
		// Starts at -128, the lowest value a byte can hold, and runs to -116, thirteen candidates.
		for (int i = -128; i < -115; ++i) {
			b[42] = (byte) i;
			if (sha1_32(b) == -2096204497) {
				break;
			}
		}
		for (int i = 103; i < 121; ++i) {
			b[43] = (byte) i;
			if (sha1_32(b) == -757951642) {
				break;
			}
		}
		for (int i = 65; i < 86; ++i) {
			b[44] = (byte) i;
			if (sha1_32(b) == 959274153) {
				break;
			}
		}
		// Nineteen candidates, 109 through 127. The exclusive bound 128 still lets 127, the
		// highest byte value, be tried, and the cast keeps it as 127.
		for (int i = 109; i < 128; ++i) {
			b[45] = (byte) i;
			if (sha1_32(b) == -1114435173) {
				break;
			}
		}
		for (int i = -49; i < -29; ++i) {
			b[46] = (byte) i;
			if (sha1_32(b) == 868083563) {
				break;
			}
		}
		for (int i = -115; i < -98; ++i) {
			b[47] = (byte) i;
			if (sha1_32(b) == 1158709783) {
				break;
			}
		}
		// Twenty candidates, -78 through -59, for index 48.
		for (int i = -78; i < -58; ++i) {
			b[48] = (byte) i;
			if (sha1_32(b) == 4188000) {
				break;
			}
		}
		for (int i = -47; i < -26; ++i) {
			b[49] = (byte) i;
			if (sha1_32(b) == 1903991293) {
				break;
			}
		}
		for (int i = -105; i < -94; ++i) {
			b[50] = (byte) i;
			if (sha1_32(b) == 1230990824) {
				break;
			}
		}
		for (int i = 8; i < 25; ++i) {
			b[51] = (byte) i;
			if (sha1_32(b) == 293427933) {
				break;
			}
		}
		for (int i = -67; i < -51; ++i) {
			b[52] = (byte) i;
			if (sha1_32(b) == -1368739120) {
				break;
			}
		}
		// Twenty-one candidates, 107 through 127, reaching the top of the byte range for index 53.
		for (int i = 107; i < 128; ++i) {
			b[53] = (byte) i;
			if (sha1_32(b) == 1024452726) {
				break;
			}
		}
		for (int i = 76; i < 95; ++i) {
			b[54] = (byte) i;
			if (sha1_32(b) == 1354880885) {
				break;
			}
		}
		// Seven candidates, 44 through 50, for index 55.
		for (int i = 44; i < 51; ++i) {
			b[55] = (byte) i;
			if (sha1_32(b) == 376241973) {
				break;
			}
		}
		// Twenty-one candidates, -20 through 0. The target for index 56 assumes indices 57..1160
		// are still 0.
		for (int i = -20; i < 1; ++i) {
			b[56] = (byte) i;
			if (sha1_32(b) == 1719958484) {
				break;
			}
		}
		for (int i = -59; i < -34; ++i) {
			b[57] = (byte) i;
			if (sha1_32(b) == 2125408180) {
				break;
			}
		}
		for (int i = 82; i < 103; ++i) {
			b[58] = (byte) i;
			if (sha1_32(b) == -2083013548) {
				break;
			}
		}
		for (int i = 114; i < 128; ++i) {
			b[59] = (byte) i;
			if (sha1_32(b) == 189523022) {
				break;
			}
		}
		for (int i = -112; i < -95; ++i) {
			b[60] = (byte) i;
			if (sha1_32(b) == -1320573057) {
				break;
			}
		}
		// Thirteen candidates, 115 through 127, for index 61.
		for (int i = 115; i < 128; ++i) {
			b[61] = (byte) i;
			if (sha1_32(b) == 68371258) {
				break;
			}
		}
		for (int i = 96; i < 115; ++i) {
			b[62] = (byte) i;
			if (sha1_32(b) == 759426030) {
				break;
			}
		}
		for (int i = -119; i < -96; ++i) {
			b[63] = (byte) i;
			if (sha1_32(b) == 568874887) {
				break;
			}
		}
		// Only two candidates, -92 and -91. If the first matches, the second is never written and
		// the array holds -92 at index 64.
		for (int i = -92; i < -90; ++i) {
			b[64] = (byte) i;
			if (sha1_32(b) == 453463348) {
				break;
			}
		}
		for (int i = 5; i < 28; ++i) {
			b[65] = (byte) i;
			if (sha1_32(b) == 203823692) {
				break;
			}
		}
		for (int i = 59; i < 82; ++i) {
			b[66] = (byte) i;
			if (sha1_32(b) == 1463464154) {
				break;
			}
		}
		for (int i = -122; i < -105; ++i) {
			b[67] = (byte) i;
			if (sha1_32(b) == 208211494) {
				break;
			}
		}
		// Two candidates, 125 and 126. The bound 127 is excluded, so 127 is not tried for index
		// 68.
		for (int i = 125; i < 127; ++i) {
			b[68] = (byte) i;
			if (sha1_32(b) == 443445212) {
				break;
			}
		}
		// Five candidates, 57 through 61, for index 69.
		for (int i = 57; i < 62; ++i) {
			b[69] = (byte) i;
			if (sha1_32(b) == 1048543993) {
				break;
			}
		}
		for (int i = -84; i < -69; ++i) {
			b[70] = (byte) i;
			if (sha1_32(b) == 162949364) {
				break;
			}
		}
		for (int i = -46; i < -24; ++i) {
			b[71] = (byte) i;
			if (sha1_32(b) == -526712147) {
				break;
			}
		}
		for (int i = 115; i < 128; ++i) {
			b[72] = (byte) i;
			if (sha1_32(b) == 156527451) {
				break;
			}
		}
		for (int i = -61; i < -34; ++i) {
			b[73] = (byte) i;
			if (sha1_32(b) == 1360448664) {
				break;
			}
		}
		for (int i = 101; i < 116; ++i) {
			b[74] = (byte) i;
			if (sha1_32(b) == 1477572252) {
				break;
			}
		}
		// Fourteen candidates, -1 through 12, for index 75.
		for (int i = -1; i < 13; ++i) {
			b[75] = (byte) i;
			if (sha1_32(b) == -249509193) {
				break;
			}
		}
		// Four candidates, 22 through 25, for index 76.
		for (int i = 22; i < 26; ++i) {
			b[76] = (byte) i;
			if (sha1_32(b) == 892162563) {
				break;
			}
		}
		for (int i = 53; i < 66; ++i) {
			b[77] = (byte) i;
			if (sha1_32(b) == -1573793414) {
				break;
			}
		}
		for (int i = -117; i < -107; ++i) {
			b[78] = (byte) i;
			if (sha1_32(b) == -1281420224) {
				break;
			}
		}
		for (int i = 45; i < 52; ++i) {
			b[79] = (byte) i;
			if (sha1_32(b) == -114328915) {
				break;
			}
		}
		for (int i = 84; i < 100; ++i) {
			b[80] = (byte) i;
			if (sha1_32(b) == 2128861036) {
				break;
			}
		}
		for (int i = -59; i < -36; ++i) {
			b[81] = (byte) i;
			if (sha1_32(b) == 771486998) {
				break;
			}
		}
		for (int i = -37; i < -23; ++i) {
			b[82] = (byte) i;
			if (sha1_32(b) == -101306995) {
				break;
			}
		}
		for (int i = 15; i < 27; ++i) {
			b[83] = (byte) i;
			if (sha1_32(b) == -320046219) {
				break;
			}
		}
		for (int i = -128; i < -110; ++i) {
			b[84] = (byte) i;
			if (sha1_32(b) == 378272037) {
				break;
			}
		}
		for (int i = -104; i < -84; ++i) {
			b[85] = (byte) i;
			if (sha1_32(b) == 1514929786) {
				break;
			}
		}
		for (int i = -117; i < -106; ++i) {
			b[86] = (byte) i;
			if (sha1_32(b) == 2078135798) {
				break;
			}
		}
		for (int i = -122; i < -100; ++i) {
			b[87] = (byte) i;
			if (sha1_32(b) == -1372396362) {
				break;
			}
		}
		for (int i = -61; i < -45; ++i) {
			b[88] = (byte) i;
			if (sha1_32(b) == -1721231364) {
				break;
			}
		}
		for (int i = 74; i < 79; ++i) {
			b[89] = (byte) i;
			if (sha1_32(b) == 1262324724) {
				break;
			}
		}
		for (int i = 88; i < 106; ++i) {
			b[90] = (byte) i;
			if (sha1_32(b) == -1018404342) {
				break;
			}
		}
		for (int i = -121; i < -101; ++i) {
			b[91] = (byte) i;
			if (sha1_32(b) == -287776369) {
				break;
			}
		}
		// Thirty candidates, 9 through 38, one of the widest ranges in A. At 19 block compressions
		// per digest, this step alone may need up to 570 compressions before it finds its match or
		// runs out.
		for (int i = 9; i < 39; ++i) {
			b[92] = (byte) i;
			if (sha1_32(b) == -1957112472) {
				break;
			}
		}
		for (int i = 104; i < 114; ++i) {
			b[93] = (byte) i;
			if (sha1_32(b) == 254581131) {
				break;
			}
		}
		for (int i = -121; i < -113; ++i) {
			b[94] = (byte) i;
			if (sha1_32(b) == -739857356) {
				break;
			}
		}
		for (int i = -32; i < -22; ++i) {
			b[95] = (byte) i;
			if (sha1_32(b) == -846048219) {
				break;
			}
		}
		for (int i = -37; i < -26; ++i) {
			b[96] = (byte) i;
			if (sha1_32(b) == -179295285) {
				break;
			}
		}
		// Four candidates, -17 through -14, for index 97.
		for (int i = -17; i < -13; ++i) {
			b[97] = (byte) i;
			if (sha1_32(b) == 1196284994) {
				break;
			}
		}
		for (int i = -17; i < -1; ++i) {
			b[98] = (byte) i;
			if (sha1_32(b) == 2109844775) {
				break;
			}
		}
		for (int i = 39; i < 51; ++i) {
			b[99] = (byte) i;
			if (sha1_32(b) == -619525777) {
				break;
			}
		}
		for (int i = -34; i < -9; ++i) {
			b[100] = (byte) i;
			if (sha1_32(b) == -1528041727) {
				break;
			}
		}
		for (int i = 11; i < 35; ++i) {
			b[101] = (byte) i;
			if (sha1_32(b) == -1717034741) {
				break;
			}
		}
		for (int i = -45; i < -32; ++i) {
			b[102] = (byte) i;
			if (sha1_32(b) == 689964579) {
				break;
			}
		}
		for (int i = -27; i < -7; ++i) {
			b[103] = (byte) i;
			if (sha1_32(b) == -652664951) {
				break;
			}
		}
		for (int i = 9; i < 26; ++i) {
			b[104] = (byte) i;
			if (sha1_32(b) == 788143295) {
				break;
			}
		}
		for (int i = 84; i < 105; ++i) {
			b[105] = (byte) i;
			if (sha1_32(b) == 959516275) {
				break;
			}
		}
		for (int i = -87; i < -81; ++i) {
			b[106] = (byte) i;
			if (sha1_32(b) == 1598690404) {
				break;
			}
		}
		for (int i = 76; i < 88; ++i) {
			b[107] = (byte) i;
			if (sha1_32(b) == -477759886) {
				break;
			}
		}
		for (int i = 80; i < 91; ++i) {
			b[108] = (byte) i;
			if (sha1_32(b) == 373726207) {
				break;
			}
		}
		for (int i = -64; i < -55; ++i) {
			b[109] = (byte) i;
			if (sha1_32(b) == 28689507) {
				break;
			}
		}
		// The range -23..-22 holds a single value. b[110] is set to -23 on the only iteration. The
		// comparison still runs, but the byte is the same whether it matches or not.
		for (int i = -23; i < -22; ++i) {
			b[110] = (byte) i;
			if (sha1_32(b) == 9050958) {
				break;
			}
		}
		for (int i = 37; i < 43; ++i) {
			b[111] = (byte) i;
			if (sha1_32(b) == -1871952132) {
				break;
			}
		}
		for (int i = -115; i < -101; ++i) {
			b[112] = (byte) i;
			if (sha1_32(b) == -718884304) {
				break;
			}
		}
		for (int i = -118; i < -93; ++i) {
			b[113] = (byte) i;
			if (sha1_32(b) == -644065262) {
				break;
			}
		}
		for (int i = -112; i < -92; ++i) {
			b[114] = (byte) i;
			if (sha1_32(b) == 1619501901) {
				break;
			}
		}
		for (int i = -84; i < -73; ++i) {
			b[115] = (byte) i;
			if (sha1_32(b) == 160065561) {
				break;
			}
		}
		for (int i = -127; i < -109; ++i) {
			b[116] = (byte) i;
			if (sha1_32(b) == -1554937589) {
				break;
			}
		}
		for (int i = 37; i < 66; ++i) {
			b[117] = (byte) i;
			if (sha1_32(b) == 984008333) {
				break;
			}
		}
		for (int i = 103; i < 116; ++i) {
			b[118] = (byte) i;
			if (sha1_32(b) == 1330405640) {
				break;
			}
		}
		for (int i = 34; i < 44; ++i) {
			b[119] = (byte) i;
			if (sha1_32(b) == 717373104) {
				break;
			}
		}
		for (int i = 5; i < 18; ++i) {
			b[120] = (byte) i;
			if (sha1_32(b) == 1353041481) {
				break;
			}
		}
		for (int i = 16; i < 29; ++i) {
			b[121] = (byte) i;
			if (sha1_32(b) == -167451670) {
				break;
			}
		}
		// Twenty candidates, starting exactly at 0 and running to 19, for index 122.
		for (int i = 0; i < 20; ++i) {
			b[122] = (byte) i;
			if (sha1_32(b) == 1305427515) {
				break;
			}
		}
		for (int i = -42; i < -25; ++i) {
			b[123] = (byte) i;
			if (sha1_32(b) == -409050506) {
				break;
			}
		}
		// Twenty-five candidates, -128 through -104, for index 124.
		for (int i = -128; i < -103; ++i) {
			b[124] = (byte) i;
			if (sha1_32(b) == 775825352) {
				break;
			}
		}
		for (int i = 119; i < 128; ++i) {
			b[125] = (byte) i;
			if (sha1_32(b) == -544901352) {
				break;
			}
		}
		// Thirty candidates, 23 through 52. Like every step, it relies on indices 0..125 already
		// holding the values chosen above.
		for (int i = 23; i < 53; ++i) {
			b[126] = (byte) i;
			if (sha1_32(b) == -1448102326) {
				break;
			}
		}
		for (int i = 113; i < 128; ++i) {
			b[127] = (byte) i;
			if (sha1_32(b) == 1680052399) {
				break;
			}
		}
		for (int i = 21; i < 50; ++i) {
			b[128] = (byte) i;
			if (sha1_32(b) == 529332334) {
				break;
			}
		}
		for (int i = -126; i < -114; ++i) {
			b[129] = (byte) i;
			if (sha1_32(b) == 831925361) {
				break;
			}
		}
		for (int i = 113; i < 121; ++i) {
			b[130] = (byte) i;
			if (sha1_32(b) == -853953821) {
				break;
			}
		}
		for (int i = -47; i < -35; ++i) {
			b[131] = (byte) i;
			if (sha1_32(b) == -1029374130) {
				break;
			}
		}
		for (int i = -76; i < -57; ++i) {
			b[132] = (byte) i;
			if (sha1_32(b) == 1131541561) {
				break;
			}
		}
		for (int i = 50; i < 71; ++i) {
			b[133] = (byte) i;
			if (sha1_32(b) == -1566893477) {
				break;
			}
		}
		for (int i = -95; i < -88; ++i) {
			b[134] = (byte) i;
			if (sha1_32(b) == -809243826) {
				break;
			}
		}
		for (int i = -114; i < -99; ++i) {
			b[135] = (byte) i;
			if (sha1_32(b) == 836436528) {
				break;
			}
		}
		for (int i = -59; i < -41; ++i) {
			b[136] = (byte) i;
			if (sha1_32(b) == -1904858551) {
				break;
			}
		}
		for (int i = 31; i < 44; ++i) {
			b[137] = (byte) i;
			if (sha1_32(b) == -472327633) {
				break;
			}
		}
		for (int i = -26; i < -6; ++i) {
			b[138] = (byte) i;
			if (sha1_32(b) == 2133955280) {
				break;
			}
		}
		for (int i = 28; i < 49; ++i) {
			b[139] = (byte) i;
			if (sha1_32(b) == -2145895106) {
				break;
			}
		}
		for (int i = 79; i < 91; ++i) {
			b[140] = (byte) i;
			if (sha1_32(b) == -1296145001) {
				break;
			}
		}
		for (int i = 62; i < 84; ++i) {
			b[141] = (byte) i;
			if (sha1_32(b) == -2072289486) {
				break;
			}
		}
		// Four candidates, -117 through -114, for index 142.
		for (int i = -117; i < -113; ++i) {
			b[142] = (byte) i;
			if (sha1_32(b) == 342896325) {
				break;
			}
		}
		for (int i = -69; i < -49; ++i) {
			b[143] = (byte) i;
			if (sha1_32(b) == 1396074749) {
				break;
			}
		}
		for (int i = 51; i < 59; ++i) {
			b[144] = (byte) i;
			if (sha1_32(b) == -284694536) {
				break;
			}
		}
		for (int i = 109; i < 125; ++i) {
			b[145] = (byte) i;
			if (sha1_32(b) == -1819675567) {
				break;
			}
		}
		for (int i = -67; i < -39; ++i) {
			b[146] = (byte) i;
			if (sha1_32(b) == 598232243) {
				break;
			}
		}
		for (int i = -12; i < 8; ++i) {
			b[147] = (byte) i;
			if (sha1_32(b) == 770016942) {
				break;
			}
		}
		for (int i = -41; i < -36; ++i) {
			b[148] = (byte) i;
			if (sha1_32(b) == -836776219) {
				break;
			}
		}
		for (int i = 88; i < 116; ++i) {
			b[149] = (byte) i;
			if (sha1_32(b) == 708698408) {
				break;
			}
		}
		for (int i = -36; i < -18; ++i) {
			b[150] = (byte) i;
			if (sha1_32(b) == 1705685010) {
				break;
			}
		}
		for (int i = -107; i < -90; ++i) {
			b[151] = (byte) i;
			if (sha1_32(b) == 322080230) {
				break;
			}
		}
		for (int i = 62; i < 78; ++i) {
			b[152] = (byte) i;
			if (sha1_32(b) == 1006974243) {
				break;
			}
		}
		for (int i = -65; i < -52; ++i) {
			b[153] = (byte) i;
			if (sha1_32(b) == 777380194) {
				break;
			}
		}
		for (int i = 93; i < 112; ++i) {
			b[154] = (byte) i;
			if (sha1_32(b) == 83403493) {
				break;
			}
		}
		for (int i = -119; i < -106; ++i) {
			b[155] = (byte) i;
			if (sha1_32(b) == -832914780) {
				break;
			}
		}
		for (int i = -103; i < -91; ++i) {
			b[156] = (byte) i;
			if (sha1_32(b) == -1996575729) {
				break;
			}
		}
		for (int i = 17; i < 26; ++i) {
			b[157] = (byte) i;
			if (sha1_32(b) == 884598644) {
				break;
			}
		}
		// Six candidates, -128 through -123, at the bottom of the byte range, for index 158.
		for (int i = -128; i < -122; ++i) {
			b[158] = (byte) i;
			if (sha1_32(b) == 1738242901) {
				break;
			}
		}
		for (int i = 68; i < 85; ++i) {
			b[159] = (byte) i;
			if (sha1_32(b) == -1382962508) {
				break;
			}
		}
		for (int i = -53; i < -37; ++i) {
			b[160] = (byte) i;
			if (sha1_32(b) == 1859891456) {
				break;
			}
		}
		for (int i = 89; i < 97; ++i) {
			b[161] = (byte) i;
			if (sha1_32(b) == -1168580855) {
				break;
			}
		}
		for (int i = 23; i < 37; ++i) {
			b[162] = (byte) i;
			if (sha1_32(b) == 1927983405) {
				break;
			}
		}
		for (int i = -23; i < 0; ++i) {
			b[163] = (byte) i;
			if (sha1_32(b) == 1656049889) {
				break;
			}
		}
		// Five candidates, 123 through 127, at the top of the byte range, for index 164.
		for (int i = 123; i < 128; ++i) {
			b[164] = (byte) i;
			if (sha1_32(b) == -734109521) {
				break;
			}
		}
		for (int i = -128; i < -118; ++i) {
			b[165] = (byte) i;
			if (sha1_32(b) == -1336785568) {
				break;
			}
		}
		for (int i = 58; i < 72; ++i) {
			b[166] = (byte) i;
			if (sha1_32(b) == 1674870357) {
				break;
			}
		}
		for (int i = -29; i < -20; ++i) {
			b[167] = (byte) i;
			if (sha1_32(b) == -1186138412) {
				break;
			}
		}
		for (int i = -127; i < -113; ++i) {
			b[168] = (byte) i;
			if (sha1_32(b) == 879925042) {
				break;
			}
		}
		for (int i = 108; i < 128; ++i) {
			b[169] = (byte) i;
			if (sha1_32(b) == 730558816) {
				break;
			}
		}
		for (int i = 98; i < 118; ++i) {
			b[170] = (byte) i;
			if (sha1_32(b) == -2119882066) {
				break;
			}
		}
		for (int i = 50; i < 58; ++i) {
			b[171] = (byte) i;
			if (sha1_32(b) == 2117555266) {
				break;
			}
		}
		for (int i = -29; i < -20; ++i) {
			b[172] = (byte) i;
			if (sha1_32(b) == -111508087) {
				break;
			}
		}
		for (int i = 121; i < 128; ++i) {
			b[173] = (byte) i;
			if (sha1_32(b) == 1759679311) {
				break;
			}
		}
		for (int i = 34; i < 55; ++i) {
			b[174] = (byte) i;
			if (sha1_32(b) == -876761614) {
				break;
			}
		}
		for (int i = -36; i < -20; ++i) {
			b[175] = (byte) i;
			if (sha1_32(b) == -880792175) {
				break;
			}
		}
		for (int i = -88; i < -75; ++i) {
			b[176] = (byte) i;
			if (sha1_32(b) == -108225038) {
				break;
			}
		}
		for (int i = -22; i < 1; ++i) {
			b[177] = (byte) i;
			if (sha1_32(b) == 925323685) {
				break;
			}
		}
		for (int i = 9; i < 21; ++i) {
			b[178] = (byte) i;
			if (sha1_32(b) == 1303776532) {
				break;
			}
		}
		// Eight candidates, 14 through 21, for index 179.
		for (int i = 14; i < 22; ++i) {
			b[179] = (byte) i;
			if (sha1_32(b) == -2083642644) {
				break;
			}
		}
		for (int i = -96; i < -81; ++i) {
			b[180] = (byte) i;
			if (sha1_32(b) == 507415624) {
				break;
			}
		}
		for (int i = -104; i < -84; ++i) {
			b[181] = (byte) i;
			if (sha1_32(b) == 647048181) {
				break;
			}
		}
		for (int i = 115; i < 128; ++i) {
			b[182] = (byte) i;
			if (sha1_32(b) == 1396261657) {
				break;
			}
		}
		for (int i = 24; i < 48; ++i) {
			b[183] = (byte) i;
			if (sha1_32(b) == -1458539931) {
				break;
			}
		}
		for (int i = -63; i < -38; ++i) {
			b[184] = (byte) i;
			if (sha1_32(b) == 2084031021) {
				break;
			}
		}
		for (int i = 74; i < 104; ++i) {
			b[185] = (byte) i;
			if (sha1_32(b) == 1420423550) {
				break;
			}
		}
		for (int i = 1; i < 17; ++i) {
			b[186] = (byte) i;
			if (sha1_32(b) == -391166580) {
				break;
			}
		}
		for (int i = -9; i < 11; ++i) {
			b[187] = (byte) i;
			if (sha1_32(b) == 705775799) {
				break;
			}
		}
		for (int i = 71; i < 94; ++i) {
			b[188] = (byte) i;
			if (sha1_32(b) == -1219002636) {
				break;
			}
		}
		for (int i = 12; i < 21; ++i) {
			b[189] = (byte) i;
			if (sha1_32(b) == 1059563750) {
				break;
			}
		}
		for (int i = -27; i < -10; ++i) {
			b[190] = (byte) i;
			if (sha1_32(b) == -1646533796) {
				break;
			}
		}
		for (int i = 27; i < 39; ++i) {
			b[191] = (byte) i;
			if (sha1_32(b) == -72338575) {
				break;
			}
		}
		for (int i = -79; i < -67; ++i) {
			b[192] = (byte) i;
			if (sha1_32(b) == -1632908400) {
				break;
			}
		}
		for (int i = -41; i < -28; ++i) {
			b[193] = (byte) i;
			if (sha1_32(b) == 1783917556) {
				break;
			}
		}
		for (int i = -77; i < -49; ++i) {
			b[194] = (byte) i;
			if (sha1_32(b) == -884429735) {
				break;
			}
		}
		// Five candidates, -100 through -96, for index 195.
		for (int i = -100; i < -95; ++i) {
			b[195] = (byte) i;
			if (sha1_32(b) == -430289607) {
				break;
			}
		}
		for (int i = -51; i < -36; ++i) {
			b[196] = (byte) i;
			if (sha1_32(b) == -39055001) {
				break;
			}
		}
		for (int i = 67; i < 81; ++i) {
			b[197] = (byte) i;
			if (sha1_32(b) == -941752905) {
				break;
			}
		}
		for (int i = 20; i < 31; ++i) {
			b[198] = (byte) i;
			if (sha1_32(b) == 418336633) {
				break;
			}
		}
		for (int i = -11; i < -6; ++i) {
			b[199] = (byte) i;
			if (sha1_32(b) == 1266611678) {
				break;
			}
		}
		for (int i = 84; i < 94; ++i) {
			b[200] = (byte) i;
			if (sha1_32(b) == 291619048) {
				break;
			}
		}
		for (int i = -67; i < -42; ++i) {
			b[201] = (byte) i;
			if (sha1_32(b) == -1300036571) {
				break;
			}
		}
		for (int i = -18; i < 7; ++i) {
			b[202] = (byte) i;
			if (sha1_32(b) == -776897656) {
				break;
			}
		}
		for (int i = 71; i < 91; ++i) {
			b[203] = (byte) i;
			if (sha1_32(b) == 1395790843) {
				break;
			}
		}
		// Twelve candidates, 116 through 127, for index 204.
		for (int i = 116; i < 128; ++i) {
			b[204] = (byte) i;
			if (sha1_32(b) == -441279298) {
				break;
			}
		}
		for (int i = -87; i < -82; ++i) {
			b[205] = (byte) i;
			if (sha1_32(b) == 1789986828) {
				break;
			}
		}
		for (int i = 14; i < 35; ++i) {
			b[206] = (byte) i;
			if (sha1_32(b) == 852427247) {
				break;
			}
		}
		for (int i = -80; i < -74; ++i) {
			b[207] = (byte) i;
			if (sha1_32(b) == -446993155) {
				break;
			}
		}
		for (int i = 17; i < 27; ++i) {
			b[208] = (byte) i;
			if (sha1_32(b) == 1465352296) {
				break;
			}
		}
		for (int i = -31; i < -15; ++i) {
			b[209] = (byte) i;
			if (sha1_32(b) == 1255776909) {
				break;
			}
		}
		// Two candidates, 13 and 14, for index 210.
		for (int i = 13; i < 15; ++i) {
			b[210] = (byte) i;
			if (sha1_32(b) == 414441362) {
				break;
			}
		}
		for (int i = 52; i < 76; ++i) {
			b[211] = (byte) i;
			if (sha1_32(b) == 1784635296) {
				break;
			}
		}
		for (int i = -104; i < -94; ++i) {
			b[212] = (byte) i;
			if (sha1_32(b) == 1934381677) {
				break;
			}
		}
		for (int i = 15; i < 42; ++i) {
			b[213] = (byte) i;
			if (sha1_32(b) == -1664568165) {
				break;
			}
		}
		for (int i = -97; i < -82; ++i) {
			b[214] = (byte) i;
			if (sha1_32(b) == -75283142) {
				break;
			}
		}
		for (int i = -52; i < -41; ++i) {
			b[215] = (byte) i;
			if (sha1_32(b) == 1880328629) {
				break;
			}
		}
		for (int i = 91; i < 105; ++i) {
			b[216] = (byte) i;
			if (sha1_32(b) == 1153539681) {
				break;
			}
		}
		for (int i = 4; i < 24; ++i) {
			b[217] = (byte) i;
			if (sha1_32(b) == -2073470037) {
				break;
			}
		}
		for (int i = 4; i < 26; ++i) {
			b[218] = (byte) i;
			if (sha1_32(b) == 587267178) {
				break;
			}
		}
		for (int i = -30; i < -14; ++i) {
			b[219] = (byte) i;
			if (sha1_32(b) == 1126354815) {
				break;
			}
		}
		for (int i = -2; i < 17; ++i) {
			b[220] = (byte) i;
			if (sha1_32(b) == 507169973) {
				break;
			}
		}
		for (int i = 47; i < 70; ++i) {
			b[221] = (byte) i;
			if (sha1_32(b) == -973320026) {
				break;
			}
		}
		for (int i = 3; i < 13; ++i) {
			b[222] = (byte) i;
			if (sha1_32(b) == -1335311880) {
				break;
			}
		}
		for (int i = 58; i < 67; ++i) {
			b[223] = (byte) i;
			if (sha1_32(b) == -1115467570) {
				break;
			}
		}
		for (int i = 36; i < 51; ++i) {
			b[224] = (byte) i;
			if (sha1_32(b) == 418637365) {
				break;
			}
		}
		// The range -58..-57 holds only -58, so b[225] gets that value after a single digest,
		// match or not.
		for (int i = -58; i < -57; ++i) {
			b[225] = (byte) i;
			if (sha1_32(b) == 1214797117) {
				break;
			}
		}
		for (int i = 18; i < 33; ++i) {
			b[226] = (byte) i;
			if (sha1_32(b) == 105357220) {
				break;
			}
		}
		for (int i = 119; i < 128; ++i) {
			b[227] = (byte) i;
			if (sha1_32(b) == 940465545) {
				break;
			}
		}
		for (int i = 101; i < 119; ++i) {
			b[228] = (byte) i;
			if (sha1_32(b) == -1133861048) {
				break;
			}
		}
		for (int i = -62; i < -43; ++i) {
			b[229] = (byte) i;
			if (sha1_32(b) == 2035825517) {
				break;
			}
		}
		for (int i = -115; i < -88; ++i) {
			b[230] = (byte) i;
			if (sha1_32(b) == 1724110188) {
				break;
			}
		}
		for (int i = -15; i < 4; ++i) {
			b[231] = (byte) i;
			if (sha1_32(b) == 1798379966) {
				break;
			}
		}
		for (int i = 119; i < 128; ++i) {
			b[232] = (byte) i;
			if (sha1_32(b) == 1778896426) {
				break;
			}
		}
		for (int i = -98; i < -85; ++i) {
			b[233] = (byte) i;
			if (sha1_32(b) == 1653186649) {
				break;
			}
		}
		for (int i = -100; i < -80; ++i) {
			b[234] = (byte) i;
			if (sha1_32(b) == 1224532949) {
				break;
			}
		}
		for (int i = -102; i < -83; ++i) {
			b[235] = (byte) i;
			if (sha1_32(b) == 1788160706) {
				break;
			}
		}
		for (int i = 11; i < 19; ++i) {
			b[236] = (byte) i;
			if (sha1_32(b) == -148736113) {
				break;
			}
		}
		for (int i = 28; i < 50; ++i) {
			b[237] = (byte) i;
			if (sha1_32(b) == -1743612263) {
				break;
			}
		}
		for (int i = 51; i < 68; ++i) {
			b[238] = (byte) i;
			if (sha1_32(b) == -425070826) {
				break;
			}
		}
		for (int i = -123; i < -101; ++i) {
			b[239] = (byte) i;
			if (sha1_32(b) == 2071036674) {
				break;
			}
		}
		for (int i = 50; i < 72; ++i) {
			b[240] = (byte) i;
			if (sha1_32(b) == 1299884779) {
				break;
			}
		}
		for (int i = -122; i < -103; ++i) {
			b[241] = (byte) i;
			if (sha1_32(b) == -726857640) {
				break;
			}
		}
		for (int i = -49; i < -25; ++i) {
			b[242] = (byte) i;
			if (sha1_32(b) == 6396902) {
				break;
			}
		}
		// Four candidates, -66 through -63, for index 243.
		for (int i = -66; i < -62; ++i) {
			b[243] = (byte) i;
			if (sha1_32(b) == -1869518789) {
				break;
			}
		}
		for (int i = -124; i < -106; ++i) {
			b[244] = (byte) i;
			if (sha1_32(b) == 145639981) {
				break;
			}
		}
		for (int i = -125; i < -106; ++i) {
			b[245] = (byte) i;
			if (sha1_32(b) == 347395575) {
				break;
			}
		}
		// Fourteen candidates, 110 through 123, for index 246.
		for (int i = 110; i < 124; ++i) {
			b[246] = (byte) i;
			if (sha1_32(b) == -789103644) {
				break;
			}
		}
		for (int i = -42; i < -18; ++i) {
			b[247] = (byte) i;
			if (sha1_32(b) == 1448976224) {
				break;
			}
		}
		for (int i = 99; i < 125; ++i) {
			b[248] = (byte) i;
			if (sha1_32(b) == 2052785328) {
				break;
			}
		}
		for (int i = 31; i < 48; ++i) {
			b[249] = (byte) i;
			if (sha1_32(b) == 1946949168) {
				break;
			}
		}
		for (int i = 110; i < 128; ++i) {
			b[250] = (byte) i;
			if (sha1_32(b) == 448716592) {
				break;
			}
		}
		for (int i = 106; i < 121; ++i) {
			b[251] = (byte) i;
			if (sha1_32(b) == -1309742965) {
				break;
			}
		}
		for (int i = 17; i < 45; ++i) {
			b[252] = (byte) i;
			if (sha1_32(b) == -1822469778) {
				break;
			}
		}
		for (int i = 47; i < 68; ++i) {
			b[253] = (byte) i;
			if (sha1_32(b) == -905030929) {
				break;
			}
		}
		for (int i = -90; i < -76; ++i) {
			b[254] = (byte) i;
			if (sha1_32(b) == 585928640) {
				break;
			}
		}
		for (int i = -23; i < 0; ++i) {
			b[255] = (byte) i;
			if (sha1_32(b) == 441478576) {
				break;
			}
		}
		for (int i = 92; i < 101; ++i) {
			b[256] = (byte) i;
			if (sha1_32(b) == 1077058175) {
				break;
			}
		}
		for (int i = -124; i < -103; ++i) {
			b[257] = (byte) i;
			if (sha1_32(b) == -2108904179) {
				break;
			}
		}
		for (int i = 97; i < 113; ++i) {
			b[258] = (byte) i;
			if (sha1_32(b) == -377740235) {
				break;
			}
		}
		for (int i = -37; i < -14; ++i) {
			b[259] = (byte) i;
			if (sha1_32(b) == 1321573352) {
				break;
			}
		}
		for (int i = -23; i < -6; ++i) {
			b[260] = (byte) i;
			if (sha1_32(b) == -355099759) {
				break;
			}
		}
		for (int i = -20; i < -13; ++i) {
			b[261] = (byte) i;
			if (sha1_32(b) == -900119542) {
				break;
			}
		}
		for (int i = -124; i < -102; ++i) {
			b[262] = (byte) i;
			if (sha1_32(b) == 1080992330) {
				break;
			}
		}
		for (int i = 88; i < 111; ++i) {
			b[263] = (byte) i;
			if (sha1_32(b) == 1397289609) {
				break;
			}
		}
		for (int i = -13; i < 11; ++i) {
			b[264] = (byte) i;
			if (sha1_32(b) == -1365465142) {
				break;
			}
		}
		// Three candidates, 65, 66 and 67, for index 265.
		for (int i = 65; i < 68; ++i) {
			b[265] = (byte) i;
			if (sha1_32(b) == -1067968996) {
				break;
			}
		}
		for (int i = 72; i < 97; ++i) {
			b[266] = (byte) i;
			if (sha1_32(b) == -1558656298) {
				break;
			}
		}
		for (int i = -58; i < -49; ++i) {
			b[267] = (byte) i;
			if (sha1_32(b) == -1941265816) {
				break;
			}
		}
		for (int i = -61; i < -48; ++i) {
			b[268] = (byte) i;
			if (sha1_32(b) == 261779335) {
				break;
			}
		}
		for (int i = -47; i < -22; ++i) {
			b[269] = (byte) i;
			if (sha1_32(b) == -777478000) {
				break;
			}
		}
		for (int i = -15; i < 0; ++i) {
			b[270] = (byte) i;
			if (sha1_32(b) == 1584330993) {
				break;
			}
		}
		for (int i = 17; i < 29; ++i) {
			b[271] = (byte) i;
			if (sha1_32(b) == -403627036) {
				break;
			}
		}
		for (int i = -26; i < -11; ++i) {
			b[272] = (byte) i;
			if (sha1_32(b) == 1439844719) {
				break;
			}
		}
		for (int i = 62; i < 79; ++i) {
			b[273] = (byte) i;
			if (sha1_32(b) == -720174449) {
				break;
			}
		}
		for (int i = -11; i < 2; ++i) {
			b[274] = (byte) i;
			if (sha1_32(b) == 1359675587) {
				break;
			}
		}
		for (int i = -100; i < -86; ++i) {
			b[275] = (byte) i;
			if (sha1_32(b) == 813016351) {
				break;
			}
		}
		for (int i = 95; i < 113; ++i) {
			b[276] = (byte) i;
			if (sha1_32(b) == 174420421) {
				break;
			}
		}
		for (int i = -22; i < -3; ++i) {
			b[277] = (byte) i;
			if (sha1_32(b) == -894067305) {
				break;
			}
		}
		for (int i = 80; i < 99; ++i) {
			b[278] = (byte) i;
			if (sha1_32(b) == -1144444356) {
				break;
			}
		}
		for (int i = 37; i < 46; ++i) {
			b[279] = (byte) i;
			if (sha1_32(b) == 311455789) {
				break;
			}
		}
		for (int i = 107; i < 128; ++i) {
			b[280] = (byte) i;
			if (sha1_32(b) == 1088560075) {
				break;
			}
		}
		for (int i = 88; i < 101; ++i) {
			b[281] = (byte) i;
			if (sha1_32(b) == -1442475231) {
				break;
			}
		}
		for (int i = -1; i < 21; ++i) {
			b[282] = (byte) i;
			if (sha1_32(b) == -1480278360) {
				break;
			}
		}
		for (int i = -65; i < -50; ++i) {
			b[283] = (byte) i;
			if (sha1_32(b) == -1934405314) {
				break;
			}
		}
		for (int i = 46; i < 66; ++i) {
			b[284] = (byte) i;
			if (sha1_32(b) == 884374543) {
				break;
			}
		}
		for (int i = 18; i < 25; ++i) {
			b[285] = (byte) i;
			if (sha1_32(b) == -930373035) {
				break;
			}
		}
		for (int i = 12; i < 26; ++i) {
			b[286] = (byte) i;
			if (sha1_32(b) == -269034755) {
				break;
			}
		}
		for (int i = 117; i < 128; ++i) {
			b[287] = (byte) i;
			if (sha1_32(b) == -1763954357) {
				break;
			}
		}
		for (int i = -80; i < -64; ++i) {
			b[288] = (byte) i;
			if (sha1_32(b) == -113699899) {
				break;
			}
		}
		for (int i = -25; i < -2; ++i) {
			b[289] = (byte) i;
			if (sha1_32(b) == -1985875448) {
				break;
			}
		}
		for (int i = 7; i < 14; ++i) {
			b[290] = (byte) i;
			if (sha1_32(b) == 1202360474) {
				break;
			}
		}
		for (int i = 60; i < 79; ++i) {
			b[291] = (byte) i;
			if (sha1_32(b) == -2013365179) {
				break;
			}
		}
		for (int i = 80; i < 95; ++i) {
			b[292] = (byte) i;
			if (sha1_32(b) == -1701306922) {
				break;
			}
		}
		for (int i = -53; i < -38; ++i) {
			b[293] = (byte) i;
			if (sha1_32(b) == -1084000808) {
				break;
			}
		}
		for (int i = -100; i < -84; ++i) {
			b[294] = (byte) i;
			if (sha1_32(b) == 1413955737) {
				break;
			}
		}
		for (int i = 5; i < 24; ++i) {
			b[295] = (byte) i;
			if (sha1_32(b) == -920716019) {
				break;
			}
		}
		for (int i = 108; i < 128; ++i) {
			b[296] = (byte) i;
			if (sha1_32(b) == 1101816373) {
				break;
			}
		}
		// Three candidates, 14 through 16, for index 297.
		for (int i = 14; i < 17; ++i) {
			b[297] = (byte) i;
			if (sha1_32(b) == -1197129127) {
				break;
			}
		}
		for (int i = -4; i < 15; ++i) {
			b[298] = (byte) i;
			if (sha1_32(b) == -1106072448) {
				break;
			}
		}
		for (int i = 94; i < 105; ++i) {
			b[299] = (byte) i;
			if (sha1_32(b) == -2130407741) {
				break;
			}
		}
		// Three candidates, 50 through 52, for index 300.
		for (int i = 50; i < 53; ++i) {
			b[300] = (byte) i;
			if (sha1_32(b) == -1136825107) {
				break;
			}
		}
		// Thirty-one candidates, 45 through 75. Even so, the loop stops at the first digest that
		// equals its constant.
		for (int i = 45; i < 76; ++i) {
			b[301] = (byte) i;
			if (sha1_32(b) == 917293950) {
				break;
			}
		}
		for (int i = -85; i < -65; ++i) {
			b[302] = (byte) i;
			if (sha1_32(b) == -1543766115) {
				break;
			}
		}
		for (int i = -101; i < -92; ++i) {
			b[303] = (byte) i;
			if (sha1_32(b) == 74271525) {
				break;
			}
		}
		for (int i = 108; i < 123; ++i) {
			b[304] = (byte) i;
			if (sha1_32(b) == -1222644606) {
				break;
			}
		}
		for (int i = 70; i < 79; ++i) {
			b[305] = (byte) i;
			if (sha1_32(b) == -52124144) {
				break;
			}
		}
		for (int i = -45; i < -24; ++i) {
			b[306] = (byte) i;
			if (sha1_32(b) == -988681013) {
				break;
			}
		}
		for (int i = -33; i < -11; ++i) {
			b[307] = (byte) i;
			if (sha1_32(b) == -979523204) {
				break;
			}
		}
		for (int i = 71; i < 83; ++i) {
			b[308] = (byte) i;
			if (sha1_32(b) == -770369297) {
				break;
			}
		}
		for (int i = -74; i < -49; ++i) {
			b[309] = (byte) i;
			if (sha1_32(b) == 297598144) {
				break;
			}
		}
		for (int i = -62; i < -47; ++i) {
			b[310] = (byte) i;
			if (sha1_32(b) == -783075823) {
				break;
			}
		}
		for (int i = 101; i < 115; ++i) {
			b[311] = (byte) i;
			if (sha1_32(b) == 1963194517) {
				break;
			}
		}
		for (int i = 30; i < 43; ++i) {
			b[312] = (byte) i;
			if (sha1_32(b) == 1870374380) {
				break;
			}
		}
		for (int i = 102; i < 113; ++i) {
			b[313] = (byte) i;
			if (sha1_32(b) == 774928699) {
				break;
			}
		}
		for (int i = 105; i < 122; ++i) {
			b[314] = (byte) i;
			if (sha1_32(b) == -165203959) {
				break;
			}
		}
		for (int i = 75; i < 92; ++i) {
			b[315] = (byte) i;
			if (sha1_32(b) == 1078132922) {
				break;
			}
		}
		for (int i = 105; i < 123; ++i) {
			b[316] = (byte) i;
			if (sha1_32(b) == -465105254) {
				break;
			}
		}
		for (int i = -113; i < -93; ++i) {
			b[317] = (byte) i;
			if (sha1_32(b) == 948502685) {
				break;
			}
		}
		for (int i = 94; i < 111; ++i) {
			b[318] = (byte) i;
			if (sha1_32(b) == 1113420904) {
				break;
			}
		}
		for (int i = -30; i < -11; ++i) {
			b[319] = (byte) i;
			if (sha1_32(b) == 1686941424) {
				break;
			}
		}
		for (int i = 93; i < 112; ++i) {
			b[320] = (byte) i;
			if (sha1_32(b) == 2024934584) {
				break;
			}
		}
		for (int i = -99; i < -80; ++i) {
			b[321] = (byte) i;
			if (sha1_32(b) == -2030072173) {
				break;
			}
		}
		for (int i = 51; i < 65; ++i) {
			b[322] = (byte) i;
			if (sha1_32(b) == -1127546998) {
				break;
			}
		}
		for (int i = -90; i < -70; ++i) {
			b[323] = (byte) i;
			if (sha1_32(b) == -1477934564) {
				break;
			}
		}
		for (int i = -54; i < -38; ++i) {
			b[324] = (byte) i;
			if (sha1_32(b) == 1392090155) {
				break;
			}
		}
		for (int i = -114; i < -85; ++i) {
			b[325] = (byte) i;
			if (sha1_32(b) == -1375675867) {
				break;
			}
		}
		for (int i = -100; i < -85; ++i) {
			b[326] = (byte) i;
			if (sha1_32(b) == 1173540240) {
				break;
			}
		}
		for (int i = 61; i < 77; ++i) {
			b[327] = (byte) i;
			if (sha1_32(b) == -1833395420) {
				break;
			}
		}
		for (int i = 47; i < 59; ++i) {
			b[328] = (byte) i;
			if (sha1_32(b) == -2110098594) {
				break;
			}
		}
		for (int i = 1; i < 20; ++i) {
			b[329] = (byte) i;
			if (sha1_32(b) == -1135838515) {
				break;
			}
		}
		// Seventeen candidates, -128 through -112, for index 330.
		for (int i = -128; i < -111; ++i) {
			b[330] = (byte) i;
			if (sha1_32(b) == 1399484858) {
				break;
			}
		}
		for (int i = -75; i < -59; ++i) {
			b[331] = (byte) i;
			if (sha1_32(b) == -1740417213) {
				break;
			}
		}
		for (int i = 11; i < 23; ++i) {
			b[332] = (byte) i;
			if (sha1_32(b) == -1427381786) {
				break;
			}
		}
		for (int i = 3; i < 23; ++i) {
			b[333] = (byte) i;
			if (sha1_32(b) == 713917627) {
				break;
			}
		}
		for (int i = -4; i < 12; ++i) {
			b[334] = (byte) i;
			if (sha1_32(b) == 1977885434) {
				break;
			}
		}
		for (int i = -125; i < -96; ++i) {
			b[335] = (byte) i;
			if (sha1_32(b) == 852536145) {
				break;
			}
		}
		for (int i = 9; i < 32; ++i) {
			b[336] = (byte) i;
			if (sha1_32(b) == 1817564442) {
				break;
			}
		}
		for (int i = -63; i < -52; ++i) {
			b[337] = (byte) i;
			if (sha1_32(b) == -1228406909) {
				break;
			}
		}
		for (int i = 58; i < 73; ++i) {
			b[338] = (byte) i;
			if (sha1_32(b) == -929690728) {
				break;
			}
		}
		for (int i = -102; i < -88; ++i) {
			b[339] = (byte) i;
			if (sha1_32(b) == 726604357) {
				break;
			}
		}
		for (int i = -30; i < -14; ++i) {
			b[340] = (byte) i;
			if (sha1_32(b) == -19016643) {
				break;
			}
		}
		for (int i = -16; i < 2; ++i) {
			b[341] = (byte) i;
			if (sha1_32(b) == -1544865088) {
				break;
			}
		}
		for (int i = 68; i < 94; ++i) {
			b[342] = (byte) i;
			if (sha1_32(b) == -1191316142) {
				break;
			}
		}
		for (int i = -79; i < -54; ++i) {
			b[343] = (byte) i;
			if (sha1_32(b) == -778166841) {
				break;
			}
		}
		for (int i = 69; i < 76; ++i) {
			b[344] = (byte) i;
			if (sha1_32(b) == 398161799) {
				break;
			}
		}
		for (int i = 28; i < 49; ++i) {
			b[345] = (byte) i;
			if (sha1_32(b) == -56607206) {
				break;
			}
		}
		for (int i = -103; i < -90; ++i) {
			b[346] = (byte) i;
			if (sha1_32(b) == -1178994083) {
				break;
			}
		}
		for (int i = -26; i < -4; ++i) {
			b[347] = (byte) i;
			if (sha1_32(b) == -205686882) {
				break;
			}
		}
		for (int i = -98; i < -78; ++i) {
			b[348] = (byte) i;
			if (sha1_32(b) == -88306385) {
				break;
			}
		}
		for (int i = 31; i < 42; ++i) {
			b[349] = (byte) i;
			if (sha1_32(b) == 1310110668) {
				break;
			}
		}
		for (int i = -128; i < -110; ++i) {
			b[350] = (byte) i;
			if (sha1_32(b) == -1352091121) {
				break;
			}
		}
		// Thirty candidates, 93 through 122, for index 351.
		for (int i = 93; i < 123; ++i) {
			b[351] = (byte) i;
			if (sha1_32(b) == 1822145779) {
				break;
			}
		}
		for (int i = 116; i < 128; ++i) {
			b[352] = (byte) i;
			if (sha1_32(b) == 883083573) {
				break;
			}
		}
		for (int i = -43; i < -27; ++i) {
			b[353] = (byte) i;
			if (sha1_32(b) == -1488811863) {
				break;
			}
		}
		// Four candidates, 101 through 104, for index 354.
		for (int i = 101; i < 105; ++i) {
			b[354] = (byte) i;
			if (sha1_32(b) == -696438704) {
				break;
			}
		}
		for (int i = -58; i < -45; ++i) {
			b[355] = (byte) i;
			if (sha1_32(b) == -804933033) {
				break;
			}
		}
		for (int i = 1; i < 16; ++i) {
			b[356] = (byte) i;
			if (sha1_32(b) == -57994045) {
				break;
			}
		}
		for (int i = 110; i < 119; ++i) {
			b[357] = (byte) i;
			if (sha1_32(b) == -1876150494) {
				break;
			}
		}
		for (int i = 35; i < 41; ++i) {
			b[358] = (byte) i;
			if (sha1_32(b) == -2100157384) {
				break;
			}
		}
		for (int i = 68; i < 76; ++i) {
			b[359] = (byte) i;
			if (sha1_32(b) == -294225700) {
				break;
			}
		}
		for (int i = -128; i < -107; ++i) {
			b[360] = (byte) i;
			if (sha1_32(b) == -1316504878) {
				break;
			}
		}
		for (int i = -97; i < -73; ++i) {
			b[361] = (byte) i;
			if (sha1_32(b) == -1799878) {
				break;
			}
		}
		for (int i = 82; i < 98; ++i) {
			b[362] = (byte) i;
			if (sha1_32(b) == 326996448) {
				break;
			}
		}
		for (int i = -82; i < -66; ++i) {
			b[363] = (byte) i;
			if (sha1_32(b) == -1421335949) {
				break;
			}
		}
		for (int i = -10; i < 16; ++i) {
			b[364] = (byte) i;
			if (sha1_32(b) == -1421335949) {
				break;
			}
		}
		for (int i = 109; i < 118; ++i) {
			b[365] = (byte) i;
			if (sha1_32(b) == 811300848) {
				break;
			}
		}
		for (int i = -40; i < -11; ++i) {
			b[366] = (byte) i;
			if (sha1_32(b) == 1340348391) {
				break;
			}
		}
		for (int i = -119; i < -102; ++i) {
			b[367] = (byte) i;
			if (sha1_32(b) == 404102534) {
				break;
			}
		}
		for (int i = 80; i < 95; ++i) {
			b[368] = (byte) i;
			if (sha1_32(b) == 1126046542) {
				break;
			}
		}
		for (int i = -19; i < -2; ++i) {
			b[369] = (byte) i;
			if (sha1_32(b) == -871125158) {
				break;
			}
		}
		for (int i = -25; i < -13; ++i) {
			b[370] = (byte) i;
			if (sha1_32(b) == -293910120) {
				break;
			}
		}
		for (int i = -69; i < -45; ++i) {
			b[371] = (byte) i;
			if (sha1_32(b) == -1940955987) {
				break;
			}
		}
		for (int i = -25; i < -5; ++i) {
			b[372] = (byte) i;
			if (sha1_32(b) == 1336528486) {
				break;
			}
		}
		for (int i = -3; i < 12; ++i) {
			b[373] = (byte) i;
			if (sha1_32(b) == -1076291802) {
				break;
			}
		}
		for (int i = -84; i < -58; ++i) {
			b[374] = (byte) i;
			if (sha1_32(b) == -1134790687) {
				break;
			}
		}
		for (int i = -44; i < -26; ++i) {
			b[375] = (byte) i;
			if (sha1_32(b) == -76484840) {
				break;
			}
		}
		for (int i = 89; i < 100; ++i) {
			b[376] = (byte) i;
			if (sha1_32(b) == -135641568) {
				break;
			}
		}
		for (int i = 2; i < 25; ++i) {
			b[377] = (byte) i;
			if (sha1_32(b) == 1867442371) {
				break;
			}
		}
		for (int i = -94; i < -76; ++i) {
			b[378] = (byte) i;
			if (sha1_32(b) == 1591079125) {
				break;
			}
		}
		for (int i = 46; i < 70; ++i) {
			b[379] = (byte) i;
			if (sha1_32(b) == 1113745026) {
				break;
			}
		}
		for (int i = -39; i < -18; ++i) {
			b[380] = (byte) i;
			if (sha1_32(b) == -91889923) {
				break;
			}
		}
		for (int i = -102; i < -91; ++i) {
			b[381] = (byte) i;
			if (sha1_32(b) == 1298623299) {
				break;
			}
		}
		for (int i = 40; i < 60; ++i) {
			b[382] = (byte) i;
			if (sha1_32(b) == 2121146812) {
				break;
			}
		}
		for (int i = 78; i < 94; ++i) {
			b[383] = (byte) i;
			if (sha1_32(b) == -1689167424) {
				break;
			}
		}
		for (int i = -128; i < -110; ++i) {
			b[384] = (byte) i;
			if (sha1_32(b) == 551848866) {
				break;
			}
		}
		for (int i = 110; i < 120; ++i) {
			b[385] = (byte) i;
			if (sha1_32(b) == -1387610487) {
				break;
			}
		}
		for (int i = 56; i < 61; ++i) {
			b[386] = (byte) i;
			if (sha1_32(b) == -2138328566) {
				break;
			}
		}
		for (int i = -101; i < -73; ++i) {
			b[387] = (byte) i;
			if (sha1_32(b) == -1937206823) {
				break;
			}
		}
		for (int i = -26; i < -5; ++i) {
			b[388] = (byte) i;
			if (sha1_32(b) == -1529655840) {
				break;
			}
		}
		// Seven candidates, -128 through -122, for index 389.
		for (int i = -128; i < -121; ++i) {
			b[389] = (byte) i;
			if (sha1_32(b) == 1997420322) {
				break;
			}
		}
		for (int i = -126; i < -98; ++i) {
			b[390] = (byte) i;
			if (sha1_32(b) == 447357845) {
				break;
			}
		}
		for (int i = -54; i < -36; ++i) {
			b[391] = (byte) i;
			if (sha1_32(b) == -181825656) {
				break;
			}
		}
		for (int i = 34; i < 45; ++i) {
			b[392] = (byte) i;
			if (sha1_32(b) == 131600640) {
				break;
			}
		}
		for (int i = 4; i < 11; ++i) {
			b[393] = (byte) i;
			if (sha1_32(b) == -1851269809) {
				break;
			}
		}
		// Three candidates, 101 through 103, for index 394.
		for (int i = 101; i < 104; ++i) {
			b[394] = (byte) i;
			if (sha1_32(b) == -1935939712) {
				break;
			}
		}
		for (int i = 1; i < 18; ++i) {
			b[395] = (byte) i;
			if (sha1_32(b) == 692602723) {
				break;
			}
		}
		for (int i = -112; i < -89; ++i) {
			b[396] = (byte) i;
			if (sha1_32(b) == -7033564) {
				break;
			}
		}
		// Thirty candidates, 33 through 62, for index 397.
		for (int i = 33; i < 63; ++i) {
			b[397] = (byte) i;
			if (sha1_32(b) == -691971071) {
				break;
			}
		}
		for (int i = -96; i < -81; ++i) {
			b[398] = (byte) i;
			if (sha1_32(b) == -2011607519) {
				break;
			}
		}
		for (int i = -122; i < -113; ++i) {
			b[399] = (byte) i;
			if (sha1_32(b) == 1116389877) {
				break;
			}
		}
		for (int i = -53; i < -42; ++i) {
			b[400] = (byte) i;
			if (sha1_32(b) == 316060087) {
				break;
			}
		}
		for (int i = 107; i < 122; ++i) {
			b[401] = (byte) i;
			if (sha1_32(b) == 454453988) {
				break;
			}
		}
		for (int i = 55; i < 75; ++i) {
			b[402] = (byte) i;
			if (sha1_32(b) == -1979839168) {
				break;
			}
		}
		for (int i = -69; i < -55; ++i) {
			b[403] = (byte) i;
			if (sha1_32(b) == -581767606) {
				break;
			}
		}
		for (int i = 103; i < 114; ++i) {
			b[404] = (byte) i;
			if (sha1_32(b) == -2014273911) {
				break;
			}
		}
		for (int i = 46; i < 61; ++i) {
			b[405] = (byte) i;
			if (sha1_32(b) == 1892642225) {
				break;
			}
		}
		for (int i = -76; i < -61; ++i) {
			b[406] = (byte) i;
			if (sha1_32(b) == 182287535) {
				break;
			}
		}
		for (int i = 41; i < 61; ++i) {
			b[407] = (byte) i;
			if (sha1_32(b) == -1261428760) {
				break;
			}
		}
		for (int i = 66; i < 83; ++i) {
			b[408] = (byte) i;
			if (sha1_32(b) == -547405130) {
				break;
			}
		}
		for (int i = -48; i < -32; ++i) {
			b[409] = (byte) i;
			if (sha1_32(b) == 62143366) {
				break;
			}
		}
		for (int i = 28; i < 48; ++i) {
			b[410] = (byte) i;
			if (sha1_32(b) == -835458274) {
				break;
			}
		}
		for (int i = 95; i < 102; ++i) {
			b[411] = (byte) i;
			if (sha1_32(b) == 607342695) {
				break;
			}
		}
		for (int i = 96; i < 119; ++i) {
			b[412] = (byte) i;
			if (sha1_32(b) == -494550221) {
				break;
			}
		}
		// Sixteen candidates, 60 through 75, for index 413.
		for (int i = 60; i < 76; ++i) {
			b[413] = (byte) i;
			if (sha1_32(b) == -1395872564) {
				break;
			}
		}
		for (int i = -91; i < -71; ++i) {
			b[414] = (byte) i;
			if (sha1_32(b) == -1000651705) {
				break;
			}
		}
		for (int i = -112; i < -99; ++i) {
			b[415] = (byte) i;
			if (sha1_32(b) == -1679497281) {
				break;
			}
		}
		for (int i = -33; i < -14; ++i) {
			b[416] = (byte) i;
			if (sha1_32(b) == 1947417718) {
				break;
			}
		}
		// Three candidates, 99 through 101, for index 417.
		for (int i = 99; i < 102; ++i) {
			b[417] = (byte) i;
			if (sha1_32(b) == 1724598487) {
				break;
			}
		}
		for (int i = 71; i < 89; ++i) {
			b[418] = (byte) i;
			if (sha1_32(b) == -1057995405) {
				break;
			}
		}
		for (int i = 70; i < 81; ++i) {
			b[419] = (byte) i;
			if (sha1_32(b) == -1376042590) {
				break;
			}
		}
		for (int i = 13; i < 19; ++i) {
			b[420] = (byte) i;
			if (sha1_32(b) == -841240982) {
				break;
			}
		}
		for (int i = 102; i < 114; ++i) {
			b[421] = (byte) i;
			if (sha1_32(b) == -759722486) {
				break;
			}
		}
		for (int i = -55; i < -39; ++i) {
			b[422] = (byte) i;
			if (sha1_32(b) == 31149615) {
				break;
			}
		}
		for (int i = 71; i < 93; ++i) {
			b[423] = (byte) i;
			if (sha1_32(b) == 1235291087) {
				break;
			}
		}
		for (int i = -20; i < -14; ++i) {
			b[424] = (byte) i;
			if (sha1_32(b) == -1855176463) {
				break;
			}
		}
		for (int i = 63; i < 79; ++i) {
			b[425] = (byte) i;
			if (sha1_32(b) == -212140113) {
				break;
			}
		}
		for (int i = -104; i < -92; ++i) {
			b[426] = (byte) i;
			if (sha1_32(b) == -1604224908) {
				break;
			}
		}
		for (int i = -78; i < -71; ++i) {
			b[427] = (byte) i;
			if (sha1_32(b) == 1616080808) {
				break;
			}
		}
		for (int i = 94; i < 104; ++i) {
			b[428] = (byte) i;
			if (sha1_32(b) == -2056403616) {
				break;
			}
		}
		// Three candidates, 96 through 98, for index 429.
		for (int i = 96; i < 99; ++i) {
			b[429] = (byte) i;
			if (sha1_32(b) == -285855436) {
				break;
			}
		}
		for (int i = 30; i < 51; ++i) {
			b[430] = (byte) i;
			if (sha1_32(b) == 386531488) {
				break;
			}
		}
		for (int i = -128; i < -121; ++i) {
			b[431] = (byte) i;
			if (sha1_32(b) == 177589958) {
				break;
			}
		}
		for (int i = 12; i < 21; ++i) {
			b[432] = (byte) i;
			if (sha1_32(b) == 512444529) {
				break;
			}
		}
		for (int i = 90; i < 94; ++i) {
			b[433] = (byte) i;
			if (sha1_32(b) == -513664976) {
				break;
			}
		}
		for (int i = 26; i < 41; ++i) {
			b[434] = (byte) i;
			if (sha1_32(b) == -420465677) {
				break;
			}
		}
		for (int i = -67; i < -61; ++i) {
			b[435] = (byte) i;
			if (sha1_32(b) == 428263803) {
				break;
			}
		}
		for (int i = 94; i < 98; ++i) {
			b[436] = (byte) i;
			if (sha1_32(b) == -1854043446) {
				break;
			}
		}
		for (int i = -73; i < -45; ++i) {
			b[437] = (byte) i;
			if (sha1_32(b) == -789303624) {
				break;
			}
		}
		for (int i = 114; i < 128; ++i) {
			b[438] = (byte) i;
			if (sha1_32(b) == 451761030) {
				break;
			}
		}
		for (int i = 44; i < 68; ++i) {
			b[439] = (byte) i;
			if (sha1_32(b) == -1427271492) {
				break;
			}
		}
		for (int i = -32; i < -15; ++i) {
			b[440] = (byte) i;
			if (sha1_32(b) == -523466470) {
				break;
			}
		}
		for (int i = 20; i < 28; ++i) {
			b[441] = (byte) i;
			if (sha1_32(b) == 622367729) {
				break;
			}
		}
		for (int i = -68; i < -46; ++i) {
			b[442] = (byte) i;
			if (sha1_32(b) == -1764554403) {
				break;
			}
		}
		for (int i = 70; i < 87; ++i) {
			b[443] = (byte) i;
			if (sha1_32(b) == 1904428524) {
				break;
			}
		}
		for (int i = 114; i < 128; ++i) {
			b[444] = (byte) i;
			if (sha1_32(b) == -1077589462) {
				break;
			}
		}
		for (int i = 38; i < 55; ++i) {
			b[445] = (byte) i;
			if (sha1_32(b) == 1246550224) {
				break;
			}
		}
		for (int i = -103; i < -77; ++i) {
			b[446] = (byte) i;
			if (sha1_32(b) == -1631306143) {
				break;
			}
		}
		for (int i = -70; i < -52; ++i) {
			b[447] = (byte) i;
			if (sha1_32(b) == 207140337) {
				break;
			}
		}
		for (int i = -84; i < -58; ++i) {
			b[448] = (byte) i;
			if (sha1_32(b) == 308470621) {
				break;
			}
		}
		for (int i = -54; i < -36; ++i) {
			b[449] = (byte) i;
			if (sha1_32(b) == -1212437268) {
				break;
			}
		}
		for (int i = -126; i < -109; ++i) {
			b[450] = (byte) i;
			if (sha1_32(b) == 924962029) {
				break;
			}
		}
		for (int i = 109; i < 127; ++i) {
			b[451] = (byte) i;
			if (sha1_32(b) == -427008754) {
				break;
			}
		}
		// Twenty candidates, 93 through 112, for index 452.
		for (int i = 93; i < 113; ++i) {
			b[452] = (byte) i;
			if (sha1_32(b) == -72636048) {
				break;
			}
		}
		for (int i = 86; i < 103; ++i) {
			b[453] = (byte) i;
			if (sha1_32(b) == 1965973850) {
				break;
			}
		}
		for (int i = -60; i < -47; ++i) {
			b[454] = (byte) i;
			if (sha1_32(b) == -722193329) {
				break;
			}
		}
		for (int i = 32; i < 52; ++i) {
			b[455] = (byte) i;
			if (sha1_32(b) == -88847566) {
				break;
			}
		}
		for (int i = 71; i < 82; ++i) {
			b[456] = (byte) i;
			if (sha1_32(b) == 1595998784) {
				break;
			}
		}
		for (int i = -68; i < -41; ++i) {
			b[457] = (byte) i;
			if (sha1_32(b) == 1036598010) {
				break;
			}
		}
		for (int i = -128; i < -117; ++i) {
			b[458] = (byte) i;
			if (sha1_32(b) == -525907147) {
				break;
			}
		}
		for (int i = -95; i < -83; ++i) {
			b[459] = (byte) i;
			if (sha1_32(b) == 919569543) {
				break;
			}
		}
		for (int i = -110; i < -99; ++i) {
			b[460] = (byte) i;
			if (sha1_32(b) == 1510042711) {
				break;
			}
		}
		for (int i = 23; i < 44; ++i) {
			b[461] = (byte) i;
			if (sha1_32(b) == -103623205) {
				break;
			}
		}
		for (int i = 83; i < 101; ++i) {
			b[462] = (byte) i;
			if (sha1_32(b) == 798581879) {
				break;
			}
		}
		for (int i = 6; i < 23; ++i) {
			b[463] = (byte) i;
			if (sha1_32(b) == -1291759469) {
				break;
			}
		}
		for (int i = 64; i < 77; ++i) {
			b[464] = (byte) i;
			if (sha1_32(b) == -736696180) {
				break;
			}
		}
		for (int i = -86; i < -60; ++i) {
			b[465] = (byte) i;
			if (sha1_32(b) == -2127373367) {
				break;
			}
		}
		for (int i = -96; i < -76; ++i) {
			b[466] = (byte) i;
			if (sha1_32(b) == -1288627487) {
				break;
			}
		}
		// Four candidates, 124 through 127, for index 467.
		for (int i = 124; i < 128; ++i) {
			b[467] = (byte) i;
			if (sha1_32(b) == -465080454) {
				break;
			}
		}
		for (int i = -87; i < -71; ++i) {
			b[468] = (byte) i;
			if (sha1_32(b) == 1287680305) {
				break;
			}
		}
		for (int i = 77; i < 97; ++i) {
			b[469] = (byte) i;
			if (sha1_32(b) == 1123579259) {
				break;
			}
		}
		for (int i = -24; i < -13; ++i) {
			b[470] = (byte) i;
			if (sha1_32(b) == 863132043) {
				break;
			}
		}
		for (int i = 83; i < 100; ++i) {
			b[471] = (byte) i;
			if (sha1_32(b) == -808344921) {
				break;
			}
		}
		for (int i = 13; i < 23; ++i) {
			b[472] = (byte) i;
			if (sha1_32(b) == 1285612322) {
				break;
			}
		}
		for (int i = 23; i < 35; ++i) {
			b[473] = (byte) i;
			if (sha1_32(b) == -286673977) {
				break;
			}
		}
		for (int i = 80; i < 105; ++i) {
			b[474] = (byte) i;
			if (sha1_32(b) == 466341969) {
				break;
			}
		}
		for (int i = -19; i < -1; ++i) {
			b[475] = (byte) i;
			if (sha1_32(b) == 801664039) {
				break;
			}
		}
		// Two candidates, 88 and 89, for index 476.
		for (int i = 88; i < 90; ++i) {
			b[476] = (byte) i;
			if (sha1_32(b) == 1660234373) {
				break;
			}
		}
		for (int i = -37; i < -15; ++i) {
			b[477] = (byte) i;
			if (sha1_32(b) == 269881932) {
				break;
			}
		}
		for (int i = -70; i < -55; ++i) {
			b[478] = (byte) i;
			if (sha1_32(b) == -1910342320) {
				break;
			}
		}
		for (int i = 12; i < 24; ++i) {
			b[479] = (byte) i;
			if (sha1_32(b) == -1679581398) {
				break;
			}
		}
		for (int i = 92; i < 110; ++i) {
			b[480] = (byte) i;
			if (sha1_32(b) == -805728382) {
				break;
			}
		}
		for (int i = -3; i < 25; ++i) {
			b[481] = (byte) i;
			if (sha1_32(b) == 113061044) {
				break;
			}
		}
		for (int i = 109; i < 124; ++i) {
			b[482] = (byte) i;
			if (sha1_32(b) == -1937741740) {
				break;
			}
		}
		for (int i = 31; i < 57; ++i) {
			b[483] = (byte) i;
			if (sha1_32(b) == -985968210) {
				break;
			}
		}
		for (int i = -128; i < -113; ++i) {
			b[484] = (byte) i;
			if (sha1_32(b) == 1790964895) {
				break;
			}
		}
		for (int i = 65; i < 90; ++i) {
			b[485] = (byte) i;
			if (sha1_32(b) == 1037452575) {
				break;
			}
		}
		for (int i = -72; i < -53; ++i) {
			b[486] = (byte) i;
			if (sha1_32(b) == -919203529) {
				break;
			}
		}
		for (int i = 10; i < 28; ++i) {
			b[487] = (byte) i;
			if (sha1_32(b) == -1584352745) {
				break;
			}
		}
		for (int i = -76; i < -53; ++i) {
			b[488] = (byte) i;
			if (sha1_32(b) == 738436891) {
				break;
			}
		}
		for (int i = -28; i < -11; ++i) {
			b[489] = (byte) i;
			if (sha1_32(b) == 2001455072) {
				break;
			}
		}
		for (int i = -119; i < -100; ++i) {
			b[490] = (byte) i;
			if (sha1_32(b) == 1106539416) {
				break;
			}
		}
		for (int i = -71; i < -60; ++i) {
			b[491] = (byte) i;
			if (sha1_32(b) == 1863859551) {
				break;
			}
		}
		for (int i = -12; i < -4; ++i) {
			b[492] = (byte) i;
			if (sha1_32(b) == 1700190755) {
				break;
			}
		}
		for (int i = -36; i < -9; ++i) {
			b[493] = (byte) i;
			if (sha1_32(b) == -1587503059) {
				break;
			}
		}
		for (int i = -40; i < -23; ++i) {
			b[494] = (byte) i;
			if (sha1_32(b) == -1970407614) {
				break;
			}
		}
		for (int i = -68; i < -47; ++i) {
			b[495] = (byte) i;
			if (sha1_32(b) == 703690959) {
				break;
			}
		}
		// Thirty candidates, 32 through 61, for index 496.
		for (int i = 32; i < 62; ++i) {
			b[496] = (byte) i;
			if (sha1_32(b) == -424861228) {
				break;
			}
		}
		for (int i = -82; i < -71; ++i) {
			b[497] = (byte) i;
			if (sha1_32(b) == -1820424418) {
				break;
			}
		}
		for (int i = -107; i < -86; ++i) {
			b[498] = (byte) i;
			if (sha1_32(b) == -380348191) {
				break;
			}
		}
		for (int i = 45; i < 64; ++i) {
			b[499] = (byte) i;
			if (sha1_32(b) == 1663437977) {
				break;
			}
		}
		for (int i = 78; i < 84; ++i) {
			b[500] = (byte) i;
			if (sha1_32(b) == -1635732184) {
				break;
			}
		}
		// The range holds only 15, so b[501] is 15 after one digest, whatever the comparison says.
		for (int i = 15; i < 16; ++i) {
			b[501] = (byte) i;
			if (sha1_32(b) == 1817318803) {
				break;
			}
		}
		for (int i = -59; i < -36; ++i) {
			b[502] = (byte) i;
			if (sha1_32(b) == 185422316) {
				break;
			}
		}
		for (int i = 111; i < 122; ++i) {
			b[503] = (byte) i;
			if (sha1_32(b) == -1038919347) {
				break;
			}
		}
		for (int i = 27; i < 50; ++i) {
			b[504] = (byte) i;
			if (sha1_32(b) == 1245389189) {
				break;
			}
		}
		for (int i = -56; i < -41; ++i) {
			b[505] = (byte) i;
			if (sha1_32(b) == -1618487812) {
				break;
			}
		}
		for (int i = 11; i < 17; ++i) {
			b[506] = (byte) i;
			if (sha1_32(b) == 2128625152) {
				break;
			}
		}
		for (int i = -4; i < 17; ++i) {
			b[507] = (byte) i;
			if (sha1_32(b) == 823511931) {
				break;
			}
		}
		for (int i = -128; i < -122; ++i) {
			b[508] = (byte) i;
			if (sha1_32(b) == -398008413) {
				break;
			}
		}
		for (int i = -85; i < -66; ++i) {
			b[509] = (byte) i;
			if (sha1_32(b) == -1498473430) {
				break;
			}
		}
		for (int i = 80; i < 99; ++i) {
			b[510] = (byte) i;
			if (sha1_32(b) == -1126257256) {
				break;
			}
		}
		for (int i = -83; i < -59; ++i) {
			b[511] = (byte) i;
			if (sha1_32(b) == -17397951) {
				break;
			}
		}
		for (int i = -60; i < -32; ++i) {
			b[512] = (byte) i;
			if (sha1_32(b) == 1294577174) {
				break;
			}
		}
		for (int i = -76; i < -48; ++i) {
			b[513] = (byte) i;
			if (sha1_32(b) == 1872961728) {
				break;
			}
		}
		for (int i = -9; i < 1; ++i) {
			b[514] = (byte) i;
			if (sha1_32(b) == -1214744815) {
				break;
			}
		}
		for (int i = 65; i < 77; ++i) {
			b[515] = (byte) i;
			if (sha1_32(b) == -1806360048) {
				break;
			}
		}
		for (int i = 33; i < 51; ++i) {
			b[516] = (byte) i;
			if (sha1_32(b) == 2091097547) {
				break;
			}
		}
		for (int i = -75; i < -62; ++i) {
			b[517] = (byte) i;
			if (sha1_32(b) == 1905647886) {
				break;
			}
		}
		for (int i = 61; i < 79; ++i) {
			b[518] = (byte) i;
			if (sha1_32(b) == -1515072962) {
				break;
			}
		}
		for (int i = -19; i < 0; ++i) {
			b[519] = (byte) i;
			if (sha1_32(b) == -23645794) {
				break;
			}
		}
		for (int i = -39; i < -22; ++i) {
			b[520] = (byte) i;
			if (sha1_32(b) == -1154759389) {
				break;
			}
		}
		for (int i = -102; i < -97; ++i) {
			b[521] = (byte) i;
			if (sha1_32(b) == -90594225) {
				break;
			}
		}
		for (int i = 14; i < 29; ++i) {
			b[522] = (byte) i;
			if (sha1_32(b) == -207368493) {
				break;
			}
		}
		for (int i = -39; i < -29; ++i) {
			b[523] = (byte) i;
			if (sha1_32(b) == -1842057619) {
				break;
			}
		}
		for (int i = 79; i < 89; ++i) {
			b[524] = (byte) i;
			if (sha1_32(b) == -1424288506) {
				break;
			}
		}
		for (int i = -45; i < -28; ++i) {
			b[525] = (byte) i;
			if (sha1_32(b) == -1382453248) {
				break;
			}
		}
		for (int i = 81; i < 90; ++i) {
			b[526] = (byte) i;
			if (sha1_32(b) == -1580389466) {
				break;
			}
		}
		for (int i = -20; i < -4; ++i) {
			b[527] = (byte) i;
			if (sha1_32(b) == 444414348) {
				break;
			}
		}
		for (int i = 78; i < 103; ++i) {
			b[528] = (byte) i;
			if (sha1_32(b) == 1516392830) {
				break;
			}
		}
		for (int i = 47; i < 57; ++i) {
			b[529] = (byte) i;
			if (sha1_32(b) == -1275584247) {
				break;
			}
		}
		for (int i = 59; i < 78; ++i) {
			b[530] = (byte) i;
			if (sha1_32(b) == -1620823455) {
				break;
			}
		}
		for (int i = 6; i < 25; ++i) {
			b[531] = (byte) i;
			if (sha1_32(b) == 577649317) {
				break;
			}
		}
		for (int i = 110; i < 123; ++i) {
			b[532] = (byte) i;
			if (sha1_32(b) == 1777249800) {
				break;
			}
		}
		for (int i = -45; i < -31; ++i) {
			b[533] = (byte) i;
			if (sha1_32(b) == 602986128) {
				break;
			}
		}
		for (int i = -34; i < -19; ++i) {
			b[534] = (byte) i;
			if (sha1_32(b) == 1809390207) {
				break;
			}
		}
		for (int i = 111; i < 128; ++i) {
			b[535] = (byte) i;
			if (sha1_32(b) == -1734710552) {
				break;
			}
		}
		for (int i = 14; i < 32; ++i) {
			b[536] = (byte) i;
			if (sha1_32(b) == 228889994) {
				break;
			}
		}
		// Seventeen candidates, 99 through 115, for index 537.
		for (int i = 99; i < 116; ++i) {
			b[537] = (byte) i;
			if (sha1_32(b) == 852788333) {
				break;
			}
		}
		for (int i = 1; i < 17; ++i) {
			b[538] = (byte) i;
			if (sha1_32(b) == 566503091) {
				break;
			}
		}
		for (int i = 72; i < 85; ++i) {
			b[539] = (byte) i;
			if (sha1_32(b) == 265217685) {
				break;
			}
		}
		for (int i = -33; i < -10; ++i) {
			b[540] = (byte) i;
			if (sha1_32(b) == 1287329294) {
				break;
			}
		}
		for (int i = -66; i < -40; ++i) {
			b[541] = (byte) i;
			if (sha1_32(b) == 2083479579) {
				break;
			}
		}
		for (int i = -65; i < -41; ++i) {
			b[542] = (byte) i;
			if (sha1_32(b) == -1669714358) {
				break;
			}
		}
		for (int i = 11; i < 33; ++i) {
			b[543] = (byte) i;
			if (sha1_32(b) == -729313331) {
				break;
			}
		}
		for (int i = 49; i < 72; ++i) {
			b[544] = (byte) i;
			if (sha1_32(b) == 1699905489) {
				break;
			}
		}
		for (int i = 4; i < 25; ++i) {
			b[545] = (byte) i;
			if (sha1_32(b) == -1666851656) {
				break;
			}
		}
		for (int i = -13; i < 6; ++i) {
			b[546] = (byte) i;
			if (sha1_32(b) == -1666851656) {
				break;
			}
		}
		for (int i = 95; i < 100; ++i) {
			b[547] = (byte) i;
			if (sha1_32(b) == 541739524) {
				break;
			}
		}
		for (int i = 23; i < 49; ++i) {
			b[548] = (byte) i;
			if (sha1_32(b) == -123188092) {
				break;
			}
		}
		for (int i = -30; i < -23; ++i) {
			b[549] = (byte) i;
			if (sha1_32(b) == 1695610481) {
				break;
			}
		}
		for (int i = -106; i < -90; ++i) {
			b[550] = (byte) i;
			if (sha1_32(b) == -2049108348) {
				break;
			}
		}
		for (int i = -47; i < -38; ++i) {
			b[551] = (byte) i;
			if (sha1_32(b) == -2026856458) {
				break;
			}
		}
		for (int i = -54; i < -35; ++i) {
			b[552] = (byte) i;
			if (sha1_32(b) == 1322760712) {
				break;
			}
		}
		for (int i = -99; i < -86; ++i) {
			b[553] = (byte) i;
			if (sha1_32(b) == 1125771774) {
				break;
			}
		}
		for (int i = -20; i < -4; ++i) {
			b[554] = (byte) i;
			if (sha1_32(b) == -368815923) {
				break;
			}
		}
		for (int i = -45; i < -23; ++i) {
			b[555] = (byte) i;
			if (sha1_32(b) == 75369215) {
				break;
			}
		}
		for (int i = 42; i < 57; ++i) {
			b[556] = (byte) i;
			if (sha1_32(b) == 1239673864) {
				break;
			}
		}
		for (int i = -19; i < -11; ++i) {
			b[557] = (byte) i;
			if (sha1_32(b) == 664273882) {
				break;
			}
		}
		for (int i = -17; i < 6; ++i) {
			b[558] = (byte) i;
			if (sha1_32(b) == 944225569) {
				break;
			}
		}
		for (int i = 98; i < 109; ++i) {
			b[559] = (byte) i;
			if (sha1_32(b) == -1868935271) {
				break;
			}
		}
		for (int i = 68; i < 78; ++i) {
			b[560] = (byte) i;
			if (sha1_32(b) == -1404785892) {
				break;
			}
		}
		for (int i = -39; i < -30; ++i) {
			b[561] = (byte) i;
			if (sha1_32(b) == 406697298) {
				break;
			}
		}
		for (int i = -128; i < -121; ++i) {
			b[562] = (byte) i;
			if (sha1_32(b) == -1830828711) {
				break;
			}
		}
		for (int i = 102; i < 122; ++i) {
			b[563] = (byte) i;
			if (sha1_32(b) == 1259829102) {
				break;
			}
		}
		for (int i = -128; i < -104; ++i) {
			b[564] = (byte) i;
			if (sha1_32(b) == 407879658) {
				break;
			}
		}
		for (int i = 99; i < 127; ++i) {
			b[565] = (byte) i;
			if (sha1_32(b) == -123245221) {
				break;
			}
		}
		for (int i = -112; i < -97; ++i) {
			b[566] = (byte) i;
			if (sha1_32(b) == 505492438) {
				break;
			}
		}
		for (int i = 17; i < 33; ++i) {
			b[567] = (byte) i;
			if (sha1_32(b) == 1656507482) {
				break;
			}
		}
		for (int i = 43; i < 50; ++i) {
			b[568] = (byte) i;
			if (sha1_32(b) == 1627061897) {
				break;
			}
		}
		for (int i = 28; i < 37; ++i) {
			b[569] = (byte) i;
			if (sha1_32(b) == -1657598983) {
				break;
			}
		}
		for (int i = -76; i < -66; ++i) {
			b[570] = (byte) i;
			if (sha1_32(b) == -58757478) {
				break;
			}
		}
		// Two candidates, -123 and -122, for index 571.
		for (int i = -123; i < -121; ++i) {
			b[571] = (byte) i;
			if (sha1_32(b) == -76618255) {
				break;
			}
		}
		for (int i = 60; i < 74; ++i) {
			b[572] = (byte) i;
			if (sha1_32(b) == -1492237478) {
				break;
			}
		}
		for (int i = 62; i < 77; ++i) {
			b[573] = (byte) i;
			if (sha1_32(b) == 936862918) {
				break;
			}
		}
		for (int i = -39; i < -19; ++i) {
			b[574] = (byte) i;
			if (sha1_32(b) == 2025539625) {
				break;
			}
		}
		for (int i = 83; i < 103; ++i) {
			b[575] = (byte) i;
			if (sha1_32(b) == 263467170) {
				break;
			}
		}
		for (int i = -57; i < -44; ++i) {
			b[576] = (byte) i;
			if (sha1_32(b) == 1248984264) {
				break;
			}
		}
		for (int i = -96; i < -80; ++i) {
			b[577] = (byte) i;
			if (sha1_32(b) == -1829639672) {
				break;
			}
		}
		for (int i = 13; i < 41; ++i) {
			b[578] = (byte) i;
			if (sha1_32(b) == 1245645872) {
				break;
			}
		}
		// Nine candidates, 101 through 109, for index 579.
		for (int i = 101; i < 110; ++i) {
			b[579] = (byte) i;
			if (sha1_32(b) == -1030916616) {
				break;
			}
		}
		for (int i = 87; i < 113; ++i) {
			b[580] = (byte) i;
			if (sha1_32(b) == 1658549381) {
				break;
			}
		}
		for (int i = -120; i < -112; ++i) {
			b[581] = (byte) i;
			if (sha1_32(b) == 1170494818) {
				break;
			}
		}
		for (int i = 42; i < 62; ++i) {
			b[582] = (byte) i;
			if (sha1_32(b) == 1361222918) {
				break;
			}
		}
		for (int i = -35; i < -19; ++i) {
			b[583] = (byte) i;
			if (sha1_32(b) == -1861233611) {
				break;
			}
		}
		for (int i = -97; i < -71; ++i) {
			b[584] = (byte) i;
			if (sha1_32(b) == 1092059077) {
				break;
			}
		}
		for (int i = -127; i < -102; ++i) {
			b[585] = (byte) i;
			if (sha1_32(b) == -728245954) {
				break;
			}
		}
		for (int i = 70; i < 89; ++i) {
			b[586] = (byte) i;
			if (sha1_32(b) == 1421518121) {
				break;
			}
		}
		for (int i = -53; i < -36; ++i) {
			b[587] = (byte) i;
			if (sha1_32(b) == 725841152) {
				break;
			}
		}
		for (int i = 29; i < 47; ++i) {
			b[588] = (byte) i;
			if (sha1_32(b) == 1569042566) {
				break;
			}
		}
		for (int i = -30; i < -22; ++i) {
			b[589] = (byte) i;
			if (sha1_32(b) == 110376295) {
				break;
			}
		}
		for (int i = -105; i < -96; ++i) {
			b[590] = (byte) i;
			if (sha1_32(b) == 347730122) {
				break;
			}
		}
		for (int i = 69; i < 86; ++i) {
			b[591] = (byte) i;
			if (sha1_32(b) == -1913590104) {
				break;
			}
		}
		for (int i = 13; i < 35; ++i) {
			b[592] = (byte) i;
			if (sha1_32(b) == 789836466) {
				break;
			}
		}
		for (int i = -128; i < -108; ++i) {
			b[593] = (byte) i;
			if (sha1_32(b) == -1674598316) {
				break;
			}
		}
		for (int i = -41; i < -22; ++i) {
			b[594] = (byte) i;
			if (sha1_32(b) == -1090300648) {
				break;
			}
		}
		// Seven candidates, -6 through 0, for index 595.
		for (int i = -6; i < 1; ++i) {
			b[595] = (byte) i;
			if (sha1_32(b) == 307366264) {
				break;
			}
		}
		for (int i = -65; i < -39; ++i) {
			b[596] = (byte) i;
			if (sha1_32(b) == -157656468) {
				break;
			}
		}
		for (int i = 53; i < 66; ++i) {
			b[597] = (byte) i;
			if (sha1_32(b) == 858604070) {
				break;
			}
		}
		for (int i = 10; i < 36; ++i) {
			b[598] = (byte) i;
			if (sha1_32(b) == -628038799) {
				break;
			}
		}
		for (int i = -47; i < -31; ++i) {
			b[599] = (byte) i;
			if (sha1_32(b) == -1164643781) {
				break;
			}
		}
		for (int i = 62; i < 72; ++i) {
			b[600] = (byte) i;
			if (sha1_32(b) == -1835001921) {
				break;
			}
		}
		for (int i = -123; i < -104; ++i) {
			b[601] = (byte) i;
			if (sha1_32(b) == -1126228813) {
				break;
			}
		}
		for (int i = -70; i < -58; ++i) {
			b[602] = (byte) i;
			if (sha1_32(b) == -1738115976) {
				break;
			}
		}
		for (int i = 53; i < 66; ++i) {
			b[603] = (byte) i;
			if (sha1_32(b) == -768085433) {
				break;
			}
		}
		for (int i = -51; i < -36; ++i) {
			b[604] = (byte) i;
			if (sha1_32(b) == -1905362141) {
				break;
			}
		}
		for (int i = 9; i < 28; ++i) {
			b[605] = (byte) i;
			if (sha1_32(b) == 2047269908) {
				break;
			}
		}
		for (int i = -87; i < -66; ++i) {
			b[606] = (byte) i;
			if (sha1_32(b) == -274909000) {
				break;
			}
		}
		for (int i = -41; i < -26; ++i) {
			b[607] = (byte) i;
			if (sha1_32(b) == 359425703) {
				break;
			}
		}
		for (int i = -81; i < -70; ++i) {
			b[608] = (byte) i;
			if (sha1_32(b) == -1443146692) {
				break;
			}
		}
		for (int i = -57; i < -43; ++i) {
			b[609] = (byte) i;
			if (sha1_32(b) == 372181836) {
				break;
			}
		}
		for (int i = 103; i < 122; ++i) {
			b[610] = (byte) i;
			if (sha1_32(b) == -994765632) {
				break;
			}
		}
		for (int i = -87; i < -71; ++i) {
			b[611] = (byte) i;
			if (sha1_32(b) == -27376004) {
				break;
			}
		}
		for (int i = 110; i < 128; ++i) {
			b[612] = (byte) i;
			if (sha1_32(b) == -1116873625) {
				break;
			}
		}
		for (int i = -6; i < 0; ++i) {
			b[613] = (byte) i;
			if (sha1_32(b) == 495625338) {
				break;
			}
		}
		for (int i = 93; i < 100; ++i) {
			b[614] = (byte) i;
			if (sha1_32(b) == 1097597265) {
				break;
			}
		}
		for (int i = 87; i < 97; ++i) {
			b[615] = (byte) i;
			if (sha1_32(b) == 1838762658) {
				break;
			}
		}
		for (int i = -100; i < -89; ++i) {
			b[616] = (byte) i;
			if (sha1_32(b) == 1289398801) {
				break;
			}
		}
		for (int i = -110; i < -84; ++i) {
			b[617] = (byte) i;
			if (sha1_32(b) == 576605763) {
				break;
			}
		}
		for (int i = 17; i < 40; ++i) {
			b[618] = (byte) i;
			if (sha1_32(b) == -2015919017) {
				break;
			}
		}
		for (int i = -32; i < -18; ++i) {
			b[619] = (byte) i;
			if (sha1_32(b) == 496993436) {
				break;
			}
		}
		// Sixteen candidates, -71 through -56, for index 620.
		for (int i = -71; i < -55; ++i) {
			b[620] = (byte) i;
			if (sha1_32(b) == 1180715835) {
				break;
			}
		}
		for (int i = -25; i < -7; ++i) {
			b[621] = (byte) i;
			if (sha1_32(b) == 717250193) {
				break;
			}
		}
		for (int i = 87; i < 103; ++i) {
			b[622] = (byte) i;
			if (sha1_32(b) == -1010099585) {
				break;
			}
		}
		for (int i = 10; i < 37; ++i) {
			b[623] = (byte) i;
			if (sha1_32(b) == 1661102857) {
				break;
			}
		}
		for (int i = 53; i < 75; ++i) {
			b[624] = (byte) i;
			if (sha1_32(b) == -1510907266) {
				break;
			}
		}
		for (int i = 62; i < 78; ++i) {
			b[625] = (byte) i;
			if (sha1_32(b) == -575248346) {
				break;
			}
		}
		for (int i = 69; i < 92; ++i) {
			b[626] = (byte) i;
			if (sha1_32(b) == -1767125150) {
				break;
			}
		}
		for (int i = -2; i < 13; ++i) {
			b[627] = (byte) i;
			if (sha1_32(b) == 1325239738) {
				break;
			}
		}
		for (int i = -12; i < 0; ++i) {
			b[628] = (byte) i;
			if (sha1_32(b) == 814595871) {
				break;
			}
		}
		for (int i = -68; i < -59; ++i) {
			b[629] = (byte) i;
			if (sha1_32(b) == -610026312) {
				break;
			}
		}
		for (int i = -98; i < -81; ++i) {
			b[630] = (byte) i;
			if (sha1_32(b) == -274456629) {
				break;
			}
		}
		// Two candidates, -123 and -122, for index 631.
		for (int i = -123; i < -121; ++i) {
			b[631] = (byte) i;
			if (sha1_32(b) == 26911201) {
				break;
			}
		}
		for (int i = 52; i < 72; ++i) {
			b[632] = (byte) i;
			if (sha1_32(b) == -1091000059) {
				break;
			}
		}
		for (int i = -43; i < -36; ++i) {
			b[633] = (byte) i;
			if (sha1_32(b) == -14928423) {
				break;
			}
		}
		for (int i = -105; i < -88; ++i) {
			b[634] = (byte) i;
			if (sha1_32(b) == -1565657563) {
				break;
			}
		}
		for (int i = 43; i < 64; ++i) {
			b[635] = (byte) i;
			if (sha1_32(b) == 62356643) {
				break;
			}
		}
		for (int i = -38; i < -29; ++i) {
			b[636] = (byte) i;
			if (sha1_32(b) == 878601852) {
				break;
			}
		}
		for (int i = 88; i < 112; ++i) {
			b[637] = (byte) i;
			if (sha1_32(b) == 2052677077) {
				break;
			}
		}
		for (int i = -72; i < -45; ++i) {
			b[638] = (byte) i;
			if (sha1_32(b) == 2077096572) {
				break;
			}
		}
		for (int i = -103; i < -83; ++i) {
			b[639] = (byte) i;
			if (sha1_32(b) == -1271961062) {
				break;
			}
		}
		for (int i = -120; i < -112; ++i) {
			b[640] = (byte) i;
			if (sha1_32(b) == 1074795415) {
				break;
			}
		}
		for (int i = -77; i < -61; ++i) {
			b[641] = (byte) i;
			if (sha1_32(b) == 948801161) {
				break;
			}
		}
		for (int i = 45; i < 49; ++i) {
			b[642] = (byte) i;
			if (sha1_32(b) == 1476525630) {
				break;
			}
		}
		for (int i = -63; i < -51; ++i) {
			b[643] = (byte) i;
			if (sha1_32(b) == -237677574) {
				break;
			}
		}
		// Two candidates, 55 and 56, for index 644.
		for (int i = 55; i < 57; ++i) {
			b[644] = (byte) i;
			if (sha1_32(b) == -770352354) {
				break;
			}
		}
		for (int i = -99; i < -87; ++i) {
			b[645] = (byte) i;
			if (sha1_32(b) == 149352278) {
				break;
			}
		}
		// A one-value range: b[646] becomes 54 on the single iteration.
		for (int i = 54; i < 55; ++i) {
			b[646] = (byte) i;
			if (sha1_32(b) == -1210659408) {
				break;
			}
		}
		for (int i = 68; i < 95; ++i) {
			b[647] = (byte) i;
			if (sha1_32(b) == -1737471199) {
				break;
			}
		}
		for (int i = 26; i < 51; ++i) {
			b[648] = (byte) i;
			if (sha1_32(b) == 1196320846) {
				break;
			}
		}
		for (int i = 45; i < 67; ++i) {
			b[649] = (byte) i;
			if (sha1_32(b) == 1563376912) {
				break;
			}
		}
		for (int i = 117; i < 128; ++i) {
			b[650] = (byte) i;
			if (sha1_32(b) == 872645455) {
				break;
			}
		}
		for (int i = -79; i < -64; ++i) {
			b[651] = (byte) i;
			if (sha1_32(b) == -929997911) {
				break;
			}
		}
		for (int i = 67; i < 82; ++i) {
			b[652] = (byte) i;
			if (sha1_32(b) == 1875032532) {
				break;
			}
		}
		for (int i = -95; i < -78; ++i) {
			b[653] = (byte) i;
			if (sha1_32(b) == 773436639) {
				break;
			}
		}
		for (int i = -128; i < -122; ++i) {
			b[654] = (byte) i;
			if (sha1_32(b) == -1801932077) {
				break;
			}
		}
		for (int i = 109; i < 127; ++i) {
			b[655] = (byte) i;
			if (sha1_32(b) == -652409342) {
				break;
			}
		}
		for (int i = 46; i < 57; ++i) {
			b[656] = (byte) i;
			if (sha1_32(b) == 1634276424) {
				break;
			}
		}
		for (int i = 106; i < 120; ++i) {
			b[657] = (byte) i;
			if (sha1_32(b) == 793623199) {
				break;
			}
		}
		for (int i = 26; i < 44; ++i) {
			b[658] = (byte) i;
			if (sha1_32(b) == 1730834743) {
				break;
			}
		}
		for (int i = 81; i < 93; ++i) {
			b[659] = (byte) i;
			if (sha1_32(b) == -426353733) {
				break;
			}
		}
		for (int i = 18; i < 41; ++i) {
			b[660] = (byte) i;
			if (sha1_32(b) == 1365825304) {
				break;
			}
		}
		for (int i = 38; i < 53; ++i) {
			b[661] = (byte) i;
			if (sha1_32(b) == -235642130) {
				break;
			}
		}
		for (int i = 11; i < 32; ++i) {
			b[662] = (byte) i;
			if (sha1_32(b) == 1125458606) {
				break;
			}
		}
		// Five candidates, 30 through 34, for index 663.
		for (int i = 30; i < 35; ++i) {
			b[663] = (byte) i;
			if (sha1_32(b) == -1770091897) {
				break;
			}
		}
		for (int i = -61; i < -38; ++i) {
			b[664] = (byte) i;
			if (sha1_32(b) == -1641932643) {
				break;
			}
		}
		for (int i = -44; i < -22; ++i) {
			b[665] = (byte) i;
			if (sha1_32(b) == -380775898) {
				break;
			}
		}
		for (int i = -29; i < -8; ++i) {
			b[666] = (byte) i;
			if (sha1_32(b) == -1611064341) {
				break;
			}
		}
		for (int i = 53; i < 61; ++i) {
			b[667] = (byte) i;
			if (sha1_32(b) == 1671449306) {
				break;
			}
		}
		for (int i = 70; i < 86; ++i) {
			b[668] = (byte) i;
			if (sha1_32(b) == -1996066504) {
				break;
			}
		}
		for (int i = -43; i < -24; ++i) {
			b[669] = (byte) i;
			if (sha1_32(b) == -44187327) {
				break;
			}
		}
		for (int i = 12; i < 24; ++i) {
			b[670] = (byte) i;
			if (sha1_32(b) == 765697048) {
				break;
			}
		}
		for (int i = 23; i < 31; ++i) {
			b[671] = (byte) i;
			if (sha1_32(b) == -1624989395) {
				break;
			}
		}
		for (int i = 98; i < 107; ++i) {
			b[672] = (byte) i;
			if (sha1_32(b) == -1943448270) {
				break;
			}
		}
		for (int i = -17; i < 5; ++i) {
			b[673] = (byte) i;
			if (sha1_32(b) == 504513120) {
				break;
			}
		}
		for (int i = 116; i < 125; ++i) {
			b[674] = (byte) i;
			if (sha1_32(b) == -215213828) {
				break;
			}
		}
		// A one-value range: b[675] becomes 32 after one digest.
		for (int i = 32; i < 33; ++i) {
			b[675] = (byte) i;
			if (sha1_32(b) == 997706318) {
				break;
			}
		}
		for (int i = 93; i < 108; ++i) {
			b[676] = (byte) i;
			if (sha1_32(b) == 960653053) {
				break;
			}
		}
		for (int i = 77; i < 103; ++i) {
			b[677] = (byte) i;
			if (sha1_32(b) == -488905269) {
				break;
			}
		}
		for (int i = -71; i < -44; ++i) {
			b[678] = (byte) i;
			if (sha1_32(b) == -1940980599) {
				break;
			}
		}
		for (int i = 57; i < 70; ++i) {
			b[679] = (byte) i;
			if (sha1_32(b) == -278590776) {
				break;
			}
		}
		for (int i = -7; i < 16; ++i) {
			b[680] = (byte) i;
			if (sha1_32(b) == 135781562) {
				break;
			}
		}
		for (int i = 60; i < 73; ++i) {
			b[681] = (byte) i;
			if (sha1_32(b) == -2064611083) {
				break;
			}
		}
		for (int i = -102; i < -88; ++i) {
			b[682] = (byte) i;
			if (sha1_32(b) == 1497977234) {
				break;
			}
		}
		for (int i = -124; i < -109; ++i) {
			b[683] = (byte) i;
			if (sha1_32(b) == 1598371432) {
				break;
			}
		}
		for (int i = 6; i < 10; ++i) {
			b[684] = (byte) i;
			if (sha1_32(b) == 1237552304) {
				break;
			}
		}
		for (int i = -124; i < -106; ++i) {
			b[685] = (byte) i;
			if (sha1_32(b) == -1953527582) {
				break;
			}
		}
		for (int i = -124; i < -108; ++i) {
			b[686] = (byte) i;
			if (sha1_32(b) == 2029471909) {
				break;
			}
		}
		for (int i = 117; i < 128; ++i) {
			b[687] = (byte) i;
			if (sha1_32(b) == -1728322122) {
				break;
			}
		}
		for (int i = 8; i < 12; ++i) {
			b[688] = (byte) i;
			if (sha1_32(b) == -1059846193) {
				break;
			}
		}
		for (int i = 16; i < 37; ++i) {
			b[689] = (byte) i;
			if (sha1_32(b) == -1998412695) {
				break;
			}
		}
		for (int i = 100; i < 121; ++i) {
			b[690] = (byte) i;
			if (sha1_32(b) == 1412797690) {
				break;
			}
		}
		for (int i = -65; i < -51; ++i) {
			b[691] = (byte) i;
			if (sha1_32(b) == 808624647) {
				break;
			}
		}
		for (int i = -5; i < 16; ++i) {
			b[692] = (byte) i;
			if (sha1_32(b) == -1983027137) {
				break;
			}
		}
		for (int i = -20; i < -11; ++i) {
			b[693] = (byte) i;
			if (sha1_32(b) == -806945226) {
				break;
			}
		}
		for (int i = 109; i < 118; ++i) {
			b[694] = (byte) i;
			if (sha1_32(b) == -937201374) {
				break;
			}
		}
		for (int i = -14; i < -5; ++i) {
			b[695] = (byte) i;
			if (sha1_32(b) == 1494817726) {
				break;
			}
		}
		for (int i = -12; i < -2; ++i) {
			b[696] = (byte) i;
			if (sha1_32(b) == -1186139236) {
				break;
			}
		}
		for (int i = 77; i < 94; ++i) {
			b[697] = (byte) i;
			if (sha1_32(b) == -1643145478) {
				break;
			}
		}
		for (int i = -128; i < -120; ++i) {
			b[698] = (byte) i;
			if (sha1_32(b) == 903718566) {
				break;
			}
		}
		for (int i = -30; i < -11; ++i) {
			b[699] = (byte) i;
			if (sha1_32(b) == 1475363613) {
				break;
			}
		}
		for (int i = 83; i < 104; ++i) {
			b[700] = (byte) i;
			if (sha1_32(b) == -1074953913) {
				break;
			}
		}
		for (int i = -76; i < -61; ++i) {
			b[701] = (byte) i;
			if (sha1_32(b) == 1084963772) {
				break;
			}
		}
		for (int i = -24; i < -8; ++i) {
			b[702] = (byte) i;
			if (sha1_32(b) == -845573572) {
				break;
			}
		}
		for (int i = -25; i < -7; ++i) {
			b[703] = (byte) i;
			if (sha1_32(b) == -612120607) {
				break;
			}
		}
		// Twenty-two candidates, -6 through 15, crossing zero, for index 704.
		for (int i = -6; i < 16; ++i) {
			b[704] = (byte) i;
			if (sha1_32(b) == -399299575) {
				break;
			}
		}
		for (int i = -18; i < -8; ++i) {
			b[705] = (byte) i;
			if (sha1_32(b) == 979214879) {
				break;
			}
		}
		for (int i = -104; i < -87; ++i) {
			b[706] = (byte) i;
			if (sha1_32(b) == -2053623836) {
				break;
			}
		}
		for (int i = 37; i < 50; ++i) {
			b[707] = (byte) i;
			if (sha1_32(b) == 19807700) {
				break;
			}
		}
		for (int i = 80; i < 109; ++i) {
			b[708] = (byte) i;
			if (sha1_32(b) == 206684828) {
				break;
			}
		}
		for (int i = -104; i < -95; ++i) {
			b[709] = (byte) i;
			if (sha1_32(b) == -1354093390) {
				break;
			}
		}
		for (int i = 79; i < 93; ++i) {
			b[710] = (byte) i;
			if (sha1_32(b) == 1124663632) {
				break;
			}
		}
		for (int i = -18; i < 5; ++i) {
			b[711] = (byte) i;
			if (sha1_32(b) == -630212226) {
				break;
			}
		}
		for (int i = -70; i < -51; ++i) {
			b[712] = (byte) i;
			if (sha1_32(b) == 1913532751) {
				break;
			}
		}
		for (int i = -28; i < -8; ++i) {
			b[713] = (byte) i;
			if (sha1_32(b) == 1833832884) {
				break;
			}
		}
		for (int i = -74; i < -62; ++i) {
			b[714] = (byte) i;
			if (sha1_32(b) == -1029995879) {
				break;
			}
		}
		for (int i = 15; i < 27; ++i) {
			b[715] = (byte) i;
			if (sha1_32(b) == 1165966880) {
				break;
			}
		}
		for (int i = 62; i < 71; ++i) {
			b[716] = (byte) i;
			if (sha1_32(b) == 754265657) {
				break;
			}
		}
		for (int i = -49; i < -30; ++i) {
			b[717] = (byte) i;
			if (sha1_32(b) == -676412022) {
				break;
			}
		}
		for (int i = 70; i < 91; ++i) {
			b[718] = (byte) i;
			if (sha1_32(b) == -601146929) {
				break;
			}
		}
		for (int i = -103; i < -80; ++i) {
			b[719] = (byte) i;
			if (sha1_32(b) == -420311873) {
				break;
			}
		}
		for (int i = 57; i < 81; ++i) {
			b[720] = (byte) i;
			if (sha1_32(b) == -758029537) {
				break;
			}
		}
		for (int i = 87; i < 106; ++i) {
			b[721] = (byte) i;
			if (sha1_32(b) == 1792675338) {
				break;
			}
		}
		for (int i = -28; i < -22; ++i) {
			b[722] = (byte) i;
			if (sha1_32(b) == 743933272) {
				break;
			}
		}
		for (int i = 4; i < 18; ++i) {
			b[723] = (byte) i;
			if (sha1_32(b) == 2137967091) {
				break;
			}
		}
		for (int i = 62; i < 75; ++i) {
			b[724] = (byte) i;
			if (sha1_32(b) == 1898249774) {
				break;
			}
		}
		for (int i = 97; i < 107; ++i) {
			b[725] = (byte) i;
			if (sha1_32(b) == -379330943) {
				break;
			}
		}
		for (int i = 98; i < 117; ++i) {
			b[726] = (byte) i;
			if (sha1_32(b) == -437352516) {
				break;
			}
		}
		for (int i = 81; i < 101; ++i) {
			b[727] = (byte) i;
			if (sha1_32(b) == -1181435120) {
				break;
			}
		}
		for (int i = 51; i < 75; ++i) {
			b[728] = (byte) i;
			if (sha1_32(b) == 98029684) {
				break;
			}
		}
		for (int i = 44; i < 56; ++i) {
			b[729] = (byte) i;
			if (sha1_32(b) == -578058179) {
				break;
			}
		}
		for (int i = -70; i < -55; ++i) {
			b[730] = (byte) i;
			if (sha1_32(b) == 1857740209) {
				break;
			}
		}
		for (int i = -53; i < -37; ++i) {
			b[731] = (byte) i;
			if (sha1_32(b) == 537363916) {
				break;
			}
		}
		for (int i = 112; i < 128; ++i) {
			b[732] = (byte) i;
			if (sha1_32(b) == 1853036919) {
				break;
			}
		}
		for (int i = 78; i < 84; ++i) {
			b[733] = (byte) i;
			if (sha1_32(b) == 366699866) {
				break;
			}
		}
		for (int i = -33; i < -23; ++i) {
			b[734] = (byte) i;
			if (sha1_32(b) == 1680968077) {
				break;
			}
		}
		for (int i = -51; i < -27; ++i) {
			b[735] = (byte) i;
			if (sha1_32(b) == -821593335) {
				break;
			}
		}
		for (int i = -65; i < -48; ++i) {
			b[736] = (byte) i;
			if (sha1_32(b) == -2145133257) {
				break;
			}
		}
		for (int i = 116; i < 128; ++i) {
			b[737] = (byte) i;
			if (sha1_32(b) == -676334242) {
				break;
			}
		}
		for (int i = -42; i < -30; ++i) {
			b[738] = (byte) i;
			if (sha1_32(b) == -1292453075) {
				break;
			}
		}
		for (int i = -108; i < -82; ++i) {
			b[739] = (byte) i;
			if (sha1_32(b) == 506622045) {
				break;
			}
		}
		for (int i = 99; i < 116; ++i) {
			b[740] = (byte) i;
			if (sha1_32(b) == 389048883) {
				break;
			}
		}
		for (int i = -1; i < 18; ++i) {
			b[741] = (byte) i;
			if (sha1_32(b) == -1465247029) {
				break;
			}
		}
		for (int i = -118; i < -106; ++i) {
			b[742] = (byte) i;
			if (sha1_32(b) == -1836938308) {
				break;
			}
		}
		for (int i = 108; i < 128; ++i) {
			b[743] = (byte) i;
			if (sha1_32(b) == 15476933) {
				break;
			}
		}
		for (int i = 103; i < 117; ++i) {
			b[744] = (byte) i;
			if (sha1_32(b) == -1120158306) {
				break;
			}
		}
		for (int i = -118; i < -99; ++i) {
			b[745] = (byte) i;
			if (sha1_32(b) == -1217118095) {
				break;
			}
		}
		// Fifteen candidates, 4 through 18, for index 746.
		for (int i = 4; i < 19; ++i) {
			b[746] = (byte) i;
			if (sha1_32(b) == 1673962191) {
				break;
			}
		}
		for (int i = -51; i < -24; ++i) {
			b[747] = (byte) i;
			if (sha1_32(b) == -978650092) {
				break;
			}
		}
		for (int i = -79; i < -56; ++i) {
			b[748] = (byte) i;
			if (sha1_32(b) == -674757447) {
				break;
			}
		}
		for (int i = -127; i < -106; ++i) {
			b[749] = (byte) i;
			if (sha1_32(b) == 1531122718) {
				break;
			}
		}
		for (int i = -128; i < -116; ++i) {
			b[750] = (byte) i;
			if (sha1_32(b) == 419824173) {
				break;
			}
		}
		for (int i = -71; i < -58; ++i) {
			b[751] = (byte) i;
			if (sha1_32(b) == 2077497570) {
				break;
			}
		}
		for (int i = -99; i < -92; ++i) {
			b[752] = (byte) i;
			if (sha1_32(b) == -1344503206) {
				break;
			}
		}
		for (int i = -121; i < -105; ++i) {
			b[753] = (byte) i;
			if (sha1_32(b) == 892513897) {
				break;
			}
		}
		for (int i = 23; i < 45; ++i) {
			b[754] = (byte) i;
			if (sha1_32(b) == 564815299) {
				break;
			}
		}
		for (int i = -90; i < -81; ++i) {
			b[755] = (byte) i;
			if (sha1_32(b) == 1125084588) {
				break;
			}
		}
		for (int i = -46; i < -30; ++i) {
			b[756] = (byte) i;
			if (sha1_32(b) == 895878101) {
				break;
			}
		}
		for (int i = -12; i < 14; ++i) {
			b[757] = (byte) i;
			if (sha1_32(b) == 1894216668) {
				break;
			}
		}
		for (int i = -5; i < 17; ++i) {
			b[758] = (byte) i;
			if (sha1_32(b) == 828216474) {
				break;
			}
		}
		for (int i = 51; i < 72; ++i) {
			b[759] = (byte) i;
			if (sha1_32(b) == -118769247) {
				break;
			}
		}
		for (int i = 97; i < 113; ++i) {
			b[760] = (byte) i;
			if (sha1_32(b) == 1742193995) {
				break;
			}
		}
		for (int i = 23; i < 41; ++i) {
			b[761] = (byte) i;
			if (sha1_32(b) == -93079204) {
				break;
			}
		}
		for (int i = -64; i < -43; ++i) {
			b[762] = (byte) i;
			if (sha1_32(b) == -1899462201) {
				break;
			}
		}
		for (int i = -35; i < -15; ++i) {
			b[763] = (byte) i;
			if (sha1_32(b) == -1762574867) {
				break;
			}
		}
		// Three candidates, -86 through -84, for index 764.
		for (int i = -86; i < -83; ++i) {
			b[764] = (byte) i;
			if (sha1_32(b) == 1298558889) {
				break;
			}
		}
		for (int i = -102; i < -85; ++i) {
			b[765] = (byte) i;
			if (sha1_32(b) == 1332367762) {
				break;
			}
		}
		for (int i = -113; i < -88; ++i) {
			b[766] = (byte) i;
			if (sha1_32(b) == 1364543925) {
				break;
			}
		}
		for (int i = 11; i < 29; ++i) {
			b[767] = (byte) i;
			if (sha1_32(b) == -54387940) {
				break;
			}
		}
		for (int i = 93; i < 108; ++i) {
			b[768] = (byte) i;
			if (sha1_32(b) == 2080947540) {
				break;
			}
		}
		for (int i = 15; i < 21; ++i) {
			b[769] = (byte) i;
			if (sha1_32(b) == -712555913) {
				break;
			}
		}
		for (int i = 112; i < 125; ++i) {
			b[770] = (byte) i;
			if (sha1_32(b) == 442590154) {
				break;
			}
		}
		for (int i = -15; i < -1; ++i) {
			b[771] = (byte) i;
			if (sha1_32(b) == -307710564) {
				break;
			}
		}
		for (int i = -20; i < 4; ++i) {
			b[772] = (byte) i;
			if (sha1_32(b) == -1038775287) {
				break;
			}
		}
		for (int i = -108; i < -92; ++i) {
			b[773] = (byte) i;
			if (sha1_32(b) == 84531849) {
				break;
			}
		}
		for (int i = 95; i < 118; ++i) {
			b[774] = (byte) i;
			if (sha1_32(b) == -2084235482) {
				break;
			}
		}
		for (int i = -80; i < -67; ++i) {
			b[775] = (byte) i;
			if (sha1_32(b) == -1566687240) {
				break;
			}
		}
		for (int i = -7; i < -1; ++i) {
			b[776] = (byte) i;
			if (sha1_32(b) == -1028508602) {
				break;
			}
		}
		for (int i = -10; i < 4; ++i) {
			b[777] = (byte) i;
			if (sha1_32(b) == -1028508602) {
				break;
			}
		}
		for (int i = 0; i < 14; ++i) {
			b[778] = (byte) i;
			if (sha1_32(b) == 1698958140) {
				break;
			}
		}
		for (int i = 38; i < 57; ++i) {
			b[779] = (byte) i;
			if (sha1_32(b) == -174700973) {
				break;
			}
		}
		for (int i = 62; i < 81; ++i) {
			b[780] = (byte) i;
			if (sha1_32(b) == 25547140) {
				break;
			}
		}
		// Three candidates, -38 through -36, for index 781.
		for (int i = -38; i < -35; ++i) {
			b[781] = (byte) i;
			if (sha1_32(b) == 996050058) {
				break;
			}
		}
		for (int i = -74; i < -59; ++i) {
			b[782] = (byte) i;
			if (sha1_32(b) == -1070755862) {
				break;
			}
		}
		for (int i = 89; i < 109; ++i) {
			b[783] = (byte) i;
			if (sha1_32(b) == 1721776446) {
				break;
			}
		}
		for (int i = -62; i < -51; ++i) {
			b[784] = (byte) i;
			if (sha1_32(b) == 2008983326) {
				break;
			}
		}
		for (int i = 64; i < 83; ++i) {
			b[785] = (byte) i;
			if (sha1_32(b) == 298665304) {
				break;
			}
		}
		for (int i = 32; i < 54; ++i) {
			b[786] = (byte) i;
			if (sha1_32(b) == 25894821) {
				break;
			}
		}
		for (int i = 57; i < 80; ++i) {
			b[787] = (byte) i;
			if (sha1_32(b) == -1529478399) {
				break;
			}
		}
		// Twenty-one candidates, -102 through -82, for index 788.
		for (int i = -102; i < -81; ++i) {
			b[788] = (byte) i;
			if (sha1_32(b) == -1792544856) {
				break;
			}
		}
		for (int i = 47; i < 67; ++i) {
			b[789] = (byte) i;
			if (sha1_32(b) == 1248013313) {
				break;
			}
		}
		for (int i = -128; i < -118; ++i) {
			b[790] = (byte) i;
			if (sha1_32(b) == -236959497) {
				break;
			}
		}
		for (int i = -120; i < -104; ++i) {
			b[791] = (byte) i;
			if (sha1_32(b) == -1657288943) {
				break;
			}
		}
		for (int i = -16; i < -11; ++i) {
			b[792] = (byte) i;
			if (sha1_32(b) == -1308491215) {
				break;
			}
		}
		for (int i = -19; i < -6; ++i) {
			b[793] = (byte) i;
			if (sha1_32(b) == -576429076) {
				break;
			}
		}
		for (int i = -96; i < -69; ++i) {
			b[794] = (byte) i;
			if (sha1_32(b) == 1456618406) {
				break;
			}
		}
		for (int i = -76; i < -55; ++i) {
			b[795] = (byte) i;
			if (sha1_32(b) == -854783803) {
				break;
			}
		}
		for (int i = -36; i < -22; ++i) {
			b[796] = (byte) i;
			if (sha1_32(b) == -1120189087) {
				break;
			}
		}
		for (int i = 109; i < 122; ++i) {
			b[797] = (byte) i;
			if (sha1_32(b) == 472160) {
				break;
			}
		}
		for (int i = 56; i < 73; ++i) {
			b[798] = (byte) i;
			if (sha1_32(b) == 2011646269) {
				break;
			}
		}
		for (int i = 14; i < 34; ++i) {
			b[799] = (byte) i;
			if (sha1_32(b) == 1149108049) {
				break;
			}
		}
		for (int i = -115; i < -104; ++i) {
			b[800] = (byte) i;
			if (sha1_32(b) == 812277690) {
				break;
			}
		}
		for (int i = -48; i < -32; ++i) {
			b[801] = (byte) i;
			if (sha1_32(b) == 555209466) {
				break;
			}
		}
		for (int i = -120; i < -91; ++i) {
			b[802] = (byte) i;
			if (sha1_32(b) == -311105030) {
				break;
			}
		}
		for (int i = -102; i < -77; ++i) {
			b[803] = (byte) i;
			if (sha1_32(b) == -1746398966) {
				break;
			}
		}
		for (int i = 37; i < 48; ++i) {
			b[804] = (byte) i;
			if (sha1_32(b) == 647221740) {
				break;
			}
		}
		for (int i = 50; i < 76; ++i) {
			b[805] = (byte) i;
			if (sha1_32(b) == -1981114291) {
				break;
			}
		}
		for (int i = -108; i < -101; ++i) {
			b[806] = (byte) i;
			if (sha1_32(b) == -1492977327) {
				break;
			}
		}
		for (int i = 1; i < 29; ++i) {
			b[807] = (byte) i;
			if (sha1_32(b) == -2019889814) {
				break;
			}
		}
		for (int i = -125; i < -102; ++i) {
			b[808] = (byte) i;
			if (sha1_32(b) == 1528620740) {
				break;
			}
		}
		for (int i = 97; i < 108; ++i) {
			b[809] = (byte) i;
			if (sha1_32(b) == -930631082) {
				break;
			}
		}
		for (int i = -50; i < -30; ++i) {
			b[810] = (byte) i;
			if (sha1_32(b) == -1148210556) {
				break;
			}
		}
		for (int i = 18; i < 35; ++i) {
			b[811] = (byte) i;
			if (sha1_32(b) == -128435398) {
				break;
			}
		}
		for (int i = -128; i < -114; ++i) {
			b[812] = (byte) i;
			if (sha1_32(b) == -1910123936) {
				break;
			}
		}
		for (int i = 73; i < 83; ++i) {
			b[813] = (byte) i;
			if (sha1_32(b) == -618400880) {
				break;
			}
		}
		for (int i = -112; i < -91; ++i) {
			b[814] = (byte) i;
			if (sha1_32(b) == -862331519) {
				break;
			}
		}
		// A one-value range at the top of the byte range: b[815] becomes 127 on the only
		// iteration.
		for (int i = 127; i < 128; ++i) {
			b[815] = (byte) i;
			if (sha1_32(b) == 1988605492) {
				break;
			}
		}
		// Three candidates, -10 through -8, for index 816.
		for (int i = -10; i < -7; ++i) {
			b[816] = (byte) i;
			if (sha1_32(b) == 444191319) {
				break;
			}
		}
		for (int i = 1; i < 20; ++i) {
			b[817] = (byte) i;
			if (sha1_32(b) == 1442092996) {
				break;
			}
		}
		for (int i = -76; i < -59; ++i) {
			b[818] = (byte) i;
			if (sha1_32(b) == -1383072233) {
				break;
			}
		}
		for (int i = -128; i < -116; ++i) {
			b[819] = (byte) i;
			if (sha1_32(b) == -1415468441) {
				break;
			}
		}
		for (int i = -53; i < -48; ++i) {
			b[820] = (byte) i;
			if (sha1_32(b) == 1014931662) {
				break;
			}
		}
		for (int i = 79; i < 92; ++i) {
			b[821] = (byte) i;
			if (sha1_32(b) == 1369015791) {
				break;
			}
		}
		for (int i = -55; i < -37; ++i) {
			b[822] = (byte) i;
			if (sha1_32(b) == -1736364185) {
				break;
			}
		}
		for (int i = -68; i < -55; ++i) {
			b[823] = (byte) i;
			if (sha1_32(b) == -353203206) {
				break;
			}
		}
		for (int i = -9; i < 10; ++i) {
			b[824] = (byte) i;
			if (sha1_32(b) == -1653495088) {
				break;
			}
		}
		for (int i = -23; i < -6; ++i) {
			b[825] = (byte) i;
			if (sha1_32(b) == 1535543042) {
				break;
			}
		}
		for (int i = 44; i < 52; ++i) {
			b[826] = (byte) i;
			if (sha1_32(b) == -1211231155) {
				break;
			}
		}
		for (int i = 80; i < 97; ++i) {
			b[827] = (byte) i;
			if (sha1_32(b) == -170976259) {
				break;
			}
		}
		for (int i = 48; i < 72; ++i) {
			b[828] = (byte) i;
			if (sha1_32(b) == 318369236) {
				break;
			}
		}
		for (int i = 122; i < 128; ++i) {
			b[829] = (byte) i;
			if (sha1_32(b) == -94354254) {
				break;
			}
		}
		// Nineteen candidates, -99 through -81, for index 830.
		for (int i = -99; i < -80; ++i) {
			b[830] = (byte) i;
			if (sha1_32(b) == -1173728924) {
				break;
			}
		}
		for (int i = 115; i < 128; ++i) {
			b[831] = (byte) i;
			if (sha1_32(b) == -97549049) {
				break;
			}
		}
		for (int i = -53; i < -41; ++i) {
			b[832] = (byte) i;
			if (sha1_32(b) == 1865114376) {
				break;
			}
		}
		for (int i = 105; i < 112; ++i) {
			b[833] = (byte) i;
			if (sha1_32(b) == 260635410) {
				break;
			}
		}
		for (int i = 4; i < 17; ++i) {
			b[834] = (byte) i;
			if (sha1_32(b) == -151147927) {
				break;
			}
		}
		for (int i = -11; i < 6; ++i) {
			b[835] = (byte) i;
			if (sha1_32(b) == 1956282387) {
				break;
			}
		}
		for (int i = 37; i < 47; ++i) {
			b[836] = (byte) i;
			if (sha1_32(b) == 116023096) {
				break;
			}
		}
		for (int i = -49; i < -32; ++i) {
			b[837] = (byte) i;
			if (sha1_32(b) == -1905854909) {
				break;
			}
		}
		for (int i = -4; i < 17; ++i) {
			b[838] = (byte) i;
			if (sha1_32(b) == 1691185833) {
				break;
			}
		}
		for (int i = -40; i < -24; ++i) {
			b[839] = (byte) i;
			if (sha1_32(b) == 1171169373) {
				break;
			}
		}
		for (int i = -85; i < -72; ++i) {
			b[840] = (byte) i;
			if (sha1_32(b) == 1773448634) {
				break;
			}
		}
		for (int i = -72; i < -52; ++i) {
			b[841] = (byte) i;
			if (sha1_32(b) == -106199470) {
				break;
			}
		}
		for (int i = -50; i < -40; ++i) {
			b[842] = (byte) i;
			if (sha1_32(b) == 1782255607) {
				break;
			}
		}
		for (int i = -26; i < -11; ++i) {
			b[843] = (byte) i;
			if (sha1_32(b) == -569045046) {
				break;
			}
		}
		for (int i = 85; i < 103; ++i) {
			b[844] = (byte) i;
			if (sha1_32(b) == -140266513) {
				break;
			}
		}
		for (int i = -25; i < -13; ++i) {
			b[845] = (byte) i;
			if (sha1_32(b) == -879257446) {
				break;
			}
		}
		for (int i = -12; i < -8; ++i) {
			b[846] = (byte) i;
			if (sha1_32(b) == 1407302218) {
				break;
			}
		}
		for (int i = -4; i < 6; ++i) {
			b[847] = (byte) i;
			if (sha1_32(b) == 1581243141) {
				break;
			}
		}
		for (int i = 2; i < 17; ++i) {
			b[848] = (byte) i;
			if (sha1_32(b) == 924137868) {
				break;
			}
		}
		for (int i = -38; i < -25; ++i) {
			b[849] = (byte) i;
			if (sha1_32(b) == -145666952) {
				break;
			}
		}
		for (int i = -24; i < -4; ++i) {
			b[850] = (byte) i;
			if (sha1_32(b) == 367137687) {
				break;
			}
		}
		for (int i = 44; i < 56; ++i) {
			b[851] = (byte) i;
			if (sha1_32(b) == 1010986942) {
				break;
			}
		}
		for (int i = 34; i < 48; ++i) {
			b[852] = (byte) i;
			if (sha1_32(b) == 655069184) {
				break;
			}
		}
		for (int i = -124; i < -119; ++i) {
			b[853] = (byte) i;
			if (sha1_32(b) == 603655278) {
				break;
			}
		}
		for (int i = -89; i < -79; ++i) {
			b[854] = (byte) i;
			if (sha1_32(b) == 1872033559) {
				break;
			}
		}
		for (int i = -66; i < -53; ++i) {
			b[855] = (byte) i;
			if (sha1_32(b) == 1086697708) {
				break;
			}
		}
		for (int i = 14; i < 25; ++i) {
			b[856] = (byte) i;
			if (sha1_32(b) == -1648740522) {
				break;
			}
		}
		for (int i = -35; i < -12; ++i) {
			b[857] = (byte) i;
			if (sha1_32(b) == 1889356536) {
				break;
			}
		}
		for (int i = 75; i < 92; ++i) {
			b[858] = (byte) i;
			if (sha1_32(b) == 1739014259) {
				break;
			}
		}
		for (int i = -111; i < -89; ++i) {
			b[859] = (byte) i;
			if (sha1_32(b) == -692935721) {
				break;
			}
		}
		for (int i = -97; i < -82; ++i) {
			b[860] = (byte) i;
			if (sha1_32(b) == -1990847410) {
				break;
			}
		}
		for (int i = -11; i < 16; ++i) {
			b[861] = (byte) i;
			if (sha1_32(b) == 1285450868) {
				break;
			}
		}
		for (int i = -86; i < -75; ++i) {
			b[862] = (byte) i;
			if (sha1_32(b) == 1799826323) {
				break;
			}
		}
		for (int i = -62; i < -47; ++i) {
			b[863] = (byte) i;
			if (sha1_32(b) == -1546819878) {
				break;
			}
		}
		for (int i = -93; i < -82; ++i) {
			b[864] = (byte) i;
			if (sha1_32(b) == -1216057884) {
				break;
			}
		}
		for (int i = 16; i < 26; ++i) {
			b[865] = (byte) i;
			if (sha1_32(b) == -885290536) {
				break;
			}
		}
		for (int i = -27; i < -2; ++i) {
			b[866] = (byte) i;
			if (sha1_32(b) == -2095840543) {
				break;
			}
		}
		for (int i = -32; i < -18; ++i) {
			b[867] = (byte) i;
			if (sha1_32(b) == 1777370102) {
				break;
			}
		}
		for (int i = 13; i < 31; ++i) {
			b[868] = (byte) i;
			if (sha1_32(b) == 1770024977) {
				break;
			}
		}
		for (int i = -10; i < 12; ++i) {
			b[869] = (byte) i;
			if (sha1_32(b) == -2141756050) {
				break;
			}
		}
		for (int i = -96; i < -82; ++i) {
			b[870] = (byte) i;
			if (sha1_32(b) == -1264202387) {
				break;
			}
		}
		for (int i = -128; i < -112; ++i) {
			b[871] = (byte) i;
			if (sha1_32(b) == -460522082) {
				break;
			}
		}
		// Twenty-seven candidates, -80 through -54, for index 872.
		for (int i = -80; i < -53; ++i) {
			b[872] = (byte) i;
			if (sha1_32(b) == 1206968966) {
				break;
			}
		}
		for (int i = -128; i < -120; ++i) {
			b[873] = (byte) i;
			if (sha1_32(b) == -1497880555) {
				break;
			}
		}
		for (int i = 21; i < 28; ++i) {
			b[874] = (byte) i;
			if (sha1_32(b) == 1404078669) {
				break;
			}
		}
		for (int i = -56; i < -35; ++i) {
			b[875] = (byte) i;
			if (sha1_32(b) == -877507564) {
				break;
			}
		}
		for (int i = -71; i < -58; ++i) {
			b[876] = (byte) i;
			if (sha1_32(b) == -1486220499) {
				break;
			}
		}
		for (int i = -99; i < -81; ++i) {
			b[877] = (byte) i;
			if (sha1_32(b) == -369021883) {
				break;
			}
		}
		for (int i = 95; i < 112; ++i) {
			b[878] = (byte) i;
			if (sha1_32(b) == 1735863286) {
				break;
			}
		}
		for (int i = 69; i < 86; ++i) {
			b[879] = (byte) i;
			if (sha1_32(b) == -889329023) {
				break;
			}
		}
		for (int i = 39; i < 46; ++i) {
			b[880] = (byte) i;
			if (sha1_32(b) == -403237266) {
				break;
			}
		}
		for (int i = 29; i < 42; ++i) {
			b[881] = (byte) i;
			if (sha1_32(b) == 124968173) {
				break;
			}
		}
		for (int i = -35; i < -21; ++i) {
			b[882] = (byte) i;
			if (sha1_32(b) == -626887386) {
				break;
			}
		}
		for (int i = 121; i < 128; ++i) {
			b[883] = (byte) i;
			if (sha1_32(b) == -216698633) {
				break;
			}
		}
		for (int i = -30; i < -11; ++i) {
			b[884] = (byte) i;
			if (sha1_32(b) == 922118402) {
				break;
			}
		}
		for (int i = 62; i < 81; ++i) {
			b[885] = (byte) i;
			if (sha1_32(b) == 1963959483) {
				break;
			}
		}
		for (int i = -116; i < -88; ++i) {
			b[886] = (byte) i;
			if (sha1_32(b) == -1278759392) {
				break;
			}
		}
		for (int i = 18; i < 27; ++i) {
			b[887] = (byte) i;
			if (sha1_32(b) == -1657306996) {
				break;
			}
		}
		for (int i = 78; i < 103; ++i) {
			b[888] = (byte) i;
			if (sha1_32(b) == -510366550) {
				break;
			}
		}
		for (int i = -66; i < -47; ++i) {
			b[889] = (byte) i;
			if (sha1_32(b) == -2098325867) {
				break;
			}
		}
		for (int i = -17; i < -1; ++i) {
			b[890] = (byte) i;
			if (sha1_32(b) == 219704038) {
				break;
			}
		}
		for (int i = -2; i < 22; ++i) {
			b[891] = (byte) i;
			if (sha1_32(b) == -734262255) {
				break;
			}
		}
		for (int i = 80; i < 108; ++i) {
			b[892] = (byte) i;
			if (sha1_32(b) == 2655657) {
				break;
			}
		}
		for (int i = -107; i < -98; ++i) {
			b[893] = (byte) i;
			if (sha1_32(b) == 2067312462) {
				break;
			}
		}
		for (int i = -5; i < 18; ++i) {
			b[894] = (byte) i;
			if (sha1_32(b) == 228419654) {
				break;
			}
		}
		for (int i = -98; i < -73; ++i) {
			b[895] = (byte) i;
			if (sha1_32(b) == 181809760) {
				break;
			}
		}
		for (int i = 77; i < 88; ++i) {
			b[896] = (byte) i;
			if (sha1_32(b) == 768668295) {
				break;
			}
		}
		for (int i = 58; i < 70; ++i) {
			b[897] = (byte) i;
			if (sha1_32(b) == -121856456) {
				break;
			}
		}
		for (int i = -55; i < -44; ++i) {
			b[898] = (byte) i;
			if (sha1_32(b) == -1237412207) {
				break;
			}
		}
		for (int i = 25; i < 45; ++i) {
			b[899] = (byte) i;
			if (sha1_32(b) == -1630054560) {
				break;
			}
		}
		for (int i = -120; i < -96; ++i) {
			b[900] = (byte) i;
			if (sha1_32(b) == -1255552521) {
				break;
			}
		}
		for (int i = -86; i < -68; ++i) {
			b[901] = (byte) i;
			if (sha1_32(b) == -1363527893) {
				break;
			}
		}
		for (int i = -53; i < -40; ++i) {
			b[902] = (byte) i;
			if (sha1_32(b) == -916680199) {
				break;
			}
		}
		for (int i = 94; i < 106; ++i) {
			b[903] = (byte) i;
			if (sha1_32(b) == 2083679812) {
				break;
			}
		}
		for (int i = -10; i < -5; ++i) {
			b[904] = (byte) i;
			if (sha1_32(b) == 1304064574) {
				break;
			}
		}
		for (int i = 63; i < 76; ++i) {
			b[905] = (byte) i;
			if (sha1_32(b) == -1876438801) {
				break;
			}
		}
		for (int i = -45; i < -29; ++i) {
			b[906] = (byte) i;
			if (sha1_32(b) == 1311773814) {
				break;
			}
		}
		for (int i = 52; i < 67; ++i) {
			b[907] = (byte) i;
			if (sha1_32(b) == 371651347) {
				break;
			}
		}
		for (int i = 95; i < 118; ++i) {
			b[908] = (byte) i;
			if (sha1_32(b) == -1308234180) {
				break;
			}
		}
		for (int i = -108; i < -97; ++i) {
			b[909] = (byte) i;
			if (sha1_32(b) == 968718252) {
				break;
			}
		}
		for (int i = 45; i < 65; ++i) {
			b[910] = (byte) i;
			if (sha1_32(b) == -1890056527) {
				break;
			}
		}
		for (int i = -128; i < -110; ++i) {
			b[911] = (byte) i;
			if (sha1_32(b) == 1714438102) {
				break;
			}
		}
		// Twenty-eight candidates, 63 through 90, for index 912.
		for (int i = 63; i < 91; ++i) {
			b[912] = (byte) i;
			if (sha1_32(b) == -1305944206) {
				break;
			}
		}
		for (int i = -72; i < -58; ++i) {
			b[913] = (byte) i;
			if (sha1_32(b) == -844283789) {
				break;
			}
		}
		// Two candidates, -40 and -39, for index 914.
		for (int i = -40; i < -38; ++i) {
			b[914] = (byte) i;
			if (sha1_32(b) == 2014173594) {
				break;
			}
		}
		for (int i = 106; i < 121; ++i) {
			b[915] = (byte) i;
			if (sha1_32(b) == 48525547) {
				break;
			}
		}
		for (int i = -91; i < -67; ++i) {
			b[916] = (byte) i;
			if (sha1_32(b) == -1763159252) {
				break;
			}
		}
		for (int i = -61; i < -45; ++i) {
			b[917] = (byte) i;
			if (sha1_32(b) == -1933964610) {
				break;
			}
		}
		for (int i = -88; i < -80; ++i) {
			b[918] = (byte) i;
			if (sha1_32(b) == 1332730886) {
				break;
			}
		}
		for (int i = 54; i < 76; ++i) {
			b[919] = (byte) i;
			if (sha1_32(b) == -1249848819) {
				break;
			}
		}
		for (int i = -128; i < -120; ++i) {
			b[920] = (byte) i;
			if (sha1_32(b) == -1699340245) {
				break;
			}
		}
		for (int i = -106; i < -102; ++i) {
			b[921] = (byte) i;
			if (sha1_32(b) == 437754776) {
				break;
			}
		}
		for (int i = 32; i < 41; ++i) {
			b[922] = (byte) i;
			if (sha1_32(b) == -355187268) {
				break;
			}
		}
		for (int i = -62; i < -44; ++i) {
			b[923] = (byte) i;
			if (sha1_32(b) == 1347381921) {
				break;
			}
		}
		for (int i = -74; i < -63; ++i) {
			b[924] = (byte) i;
			if (sha1_32(b) == -1379793112) {
				break;
			}
		}
		for (int i = -6; i < 2; ++i) {
			b[925] = (byte) i;
			if (sha1_32(b) == -1936031509) {
				break;
			}
		}
		for (int i = 48; i < 66; ++i) {
			b[926] = (byte) i;
			if (sha1_32(b) == -323452578) {
				break;
			}
		}
		for (int i = -60; i < -37; ++i) {
			b[927] = (byte) i;
			if (sha1_32(b) == 1977637181) {
				break;
			}
		}
		for (int i = 108; i < 128; ++i) {
			b[928] = (byte) i;
			if (sha1_32(b) == 1467568040) {
				break;
			}
		}
		for (int i = 86; i < 105; ++i) {
			b[929] = (byte) i;
			if (sha1_32(b) == -1931302244) {
				break;
			}
		}
		// Three candidates, -30 through -28, for index 930.
		for (int i = -30; i < -27; ++i) {
			b[930] = (byte) i;
			if (sha1_32(b) == 1085850669) {
				break;
			}
		}
		for (int i = -36; i < -16; ++i) {
			b[931] = (byte) i;
			if (sha1_32(b) == -762352474) {
				break;
			}
		}
		for (int i = -123; i < -99; ++i) {
			b[932] = (byte) i;
			if (sha1_32(b) == -1810574916) {
				break;
			}
		}
		// Twenty-nine candidates, -128 through -100, for index 933.
		for (int i = -128; i < -99; ++i) {
			b[933] = (byte) i;
			if (sha1_32(b) == -666760120) {
				break;
			}
		}
		for (int i = 64; i < 90; ++i) {
			b[934] = (byte) i;
			if (sha1_32(b) == 45638434) {
				break;
			}
		}
		for (int i = 50; i < 63; ++i) {
			b[935] = (byte) i;
			if (sha1_32(b) == -1162530567) {
				break;
			}
		}
		for (int i = 19; i < 31; ++i) {
			b[936] = (byte) i;
			if (sha1_32(b) == -1062546300) {
				break;
			}
		}
		for (int i = 106; i < 120; ++i) {
			b[937] = (byte) i;
			if (sha1_32(b) == 612791453) {
				break;
			}
		}
		for (int i = -91; i < -74; ++i) {
			b[938] = (byte) i;
			if (sha1_32(b) == 556274106) {
				break;
			}
		}
		for (int i = 24; i < 30; ++i) {
			b[939] = (byte) i;
			if (sha1_32(b) == -970687413) {
				break;
			}
		}
		for (int i = -14; i < -4; ++i) {
			b[940] = (byte) i;
			if (sha1_32(b) == -276372291) {
				break;
			}
		}
		for (int i = -34; i < -10; ++i) {
			b[941] = (byte) i;
			if (sha1_32(b) == 104838083) {
				break;
			}
		}
		for (int i = 42; i < 66; ++i) {
			b[942] = (byte) i;
			if (sha1_32(b) == -1950056377) {
				break;
			}
		}
		for (int i = -76; i < -54; ++i) {
			b[943] = (byte) i;
			if (sha1_32(b) == 867960366) {
				break;
			}
		}
		for (int i = -83; i < -67; ++i) {
			b[944] = (byte) i;
			if (sha1_32(b) == 1932240664) {
				break;
			}
		}
		for (int i = -110; i < -103; ++i) {
			b[945] = (byte) i;
			if (sha1_32(b) == 922680843) {
				break;
			}
		}
		for (int i = 39; i < 53; ++i) {
			b[946] = (byte) i;
			if (sha1_32(b) == -1463142291) {
				break;
			}
		}
		for (int i = -61; i < -40; ++i) {
			b[947] = (byte) i;
			if (sha1_32(b) == 909988374) {
				break;
			}
		}
		for (int i = 40; i < 61; ++i) {
			b[948] = (byte) i;
			if (sha1_32(b) == 387179748) {
				break;
			}
		}
		for (int i = -29; i < -17; ++i) {
			b[949] = (byte) i;
			if (sha1_32(b) == -294081587) {
				break;
			}
		}
		for (int i = -119; i < -105; ++i) {
			b[950] = (byte) i;
			if (sha1_32(b) == -1456312693) {
				break;
			}
		}
		for (int i = -28; i < -9; ++i) {
			b[951] = (byte) i;
			if (sha1_32(b) == -1548547716) {
				break;
			}
		}
		for (int i = -128; i < -109; ++i) {
			b[952] = (byte) i;
			if (sha1_32(b) == -1494760891) {
				break;
			}
		}
		for (int i = 67; i < 84; ++i) {
			b[953] = (byte) i;
			if (sha1_32(b) == -1648666379) {
				break;
			}
		}
		for (int i = 8; i < 23; ++i) {
			b[954] = (byte) i;
			if (sha1_32(b) == 109619110) {
				break;
			}
		}
		for (int i = -68; i < -46; ++i) {
			b[955] = (byte) i;
			if (sha1_32(b) == 817798044) {
				break;
			}
		}
		// Fifteen candidates, -63 through -49, for index 956.
		for (int i = -63; i < -48; ++i) {
			b[956] = (byte) i;
			if (sha1_32(b) == -17460214) {
				break;
			}
		}
		for (int i = 90; i < 104; ++i) {
			b[957] = (byte) i;
			if (sha1_32(b) == 269379092) {
				break;
			}
		}
		for (int i = -105; i < -97; ++i) {
			b[958] = (byte) i;
			if (sha1_32(b) == 924211694) {
				break;
			}
		}
		for (int i = -107; i < -102; ++i) {
			b[959] = (byte) i;
			if (sha1_32(b) == -1322373614) {
				break;
			}
		}
		for (int i = -119; i < -94; ++i) {
			b[960] = (byte) i;
			if (sha1_32(b) == 1043341455) {
				break;
			}
		}
		for (int i = 75; i < 84; ++i) {
			b[961] = (byte) i;
			if (sha1_32(b) == -68810567) {
				break;
			}
		}
		for (int i = -76; i < -57; ++i) {
			b[962] = (byte) i;
			if (sha1_32(b) == 6687190) {
				break;
			}
		}
		for (int i = -10; i < 5; ++i) {
			b[963] = (byte) i;
			if (sha1_32(b) == 750439757) {
				break;
			}
		}
		for (int i = 117; i < 128; ++i) {
			b[964] = (byte) i;
			if (sha1_32(b) == 1426493601) {
				break;
			}
		}
		for (int i = 36; i < 45; ++i) {
			b[965] = (byte) i;
			if (sha1_32(b) == 678622353) {
				break;
			}
		}
		for (int i = -13; i < 12; ++i) {
			b[966] = (byte) i;
			if (sha1_32(b) == -1397826978) {
				break;
			}
		}
		for (int i = 82; i < 95; ++i) {
			b[967] = (byte) i;
			if (sha1_32(b) == -378204782) {
				break;
			}
		}
		// A one-value range: b[968] is set to 70 after one digest.
		for (int i = 70; i < 71; ++i) {
			b[968] = (byte) i;
			if (sha1_32(b) == -1405371244) {
				break;
			}
		}
		// Three candidates, -34 through -32, for index 969.
		for (int i = -34; i < -31; ++i) {
			b[969] = (byte) i;
			if (sha1_32(b) == 1065872255) {
				break;
			}
		}
		for (int i = 107; i < 114; ++i) {
			b[970] = (byte) i;
			if (sha1_32(b) == -1734623975) {
				break;
			}
		}
		for (int i = -76; i < -59; ++i) {
			b[971] = (byte) i;
			if (sha1_32(b) == 2093344694) {
				break;
			}
		}
		for (int i = 35; i < 56; ++i) {
			b[972] = (byte) i;
			if (sha1_32(b) == 1192106821) {
				break;
			}
		}
		for (int i = -75; i < -57; ++i) {
			b[973] = (byte) i;
			if (sha1_32(b) == 796490839) {
				break;
			}
		}
		for (int i = 40; i < 48; ++i) {
			b[974] = (byte) i;
			if (sha1_32(b) == 1218532193) {
				break;
			}
		}
		for (int i = 86; i < 109; ++i) {
			b[975] = (byte) i;
			if (sha1_32(b) == -1371907490) {
				break;
			}
		}
		for (int i = -118; i < -102; ++i) {
			b[976] = (byte) i;
			if (sha1_32(b) == 1189450422) {
				break;
			}
		}
		for (int i = 70; i < 79; ++i) {
			b[977] = (byte) i;
			if (sha1_32(b) == 251684069) {
				break;
			}
		}
		for (int i = -29; i < -8; ++i) {
			b[978] = (byte) i;
			if (sha1_32(b) == 66993318) {
				break;
			}
		}
		for (int i = -96; i < -77; ++i) {
			b[979] = (byte) i;
			if (sha1_32(b) == 1432099797) {
				break;
			}
		}
		for (int i = 96; i < 114; ++i) {
			b[980] = (byte) i;
			if (sha1_32(b) == 1550467652) {
				break;
			}
		}
		for (int i = 83; i < 97; ++i) {
			b[981] = (byte) i;
			if (sha1_32(b) == -1601834753) {
				break;
			}
		}
		for (int i = -46; i < -34; ++i) {
			b[982] = (byte) i;
			if (sha1_32(b) == 1828094082) {
				break;
			}
		}
		for (int i = -64; i < -40; ++i) {
			b[983] = (byte) i;
			if (sha1_32(b) == -1628914941) {
				break;
			}
		}
		for (int i = -74; i < -50; ++i) {
			b[984] = (byte) i;
			if (sha1_32(b) == -1068843289) {
				break;
			}
		}
		// Three candidates, -126 through -124, for index 985.
		for (int i = -126; i < -123; ++i) {
			b[985] = (byte) i;
			if (sha1_32(b) == -1161826090) {
				break;
			}
		}
		for (int i = 70; i < 79; ++i) {
			b[986] = (byte) i;
			if (sha1_32(b) == 2128956881) {
				break;
			}
		}
		for (int i = 26; i < 47; ++i) {
			b[987] = (byte) i;
			if (sha1_32(b) == -1325442636) {
				break;
			}
		}
		for (int i = -7; i < 11; ++i) {
			b[988] = (byte) i;
			if (sha1_32(b) == 349374630) {
				break;
			}
		}
		for (int i = 45; i < 59; ++i) {
			b[989] = (byte) i;
			if (sha1_32(b) == 2145396416) {
				break;
			}
		}
		for (int i = -70; i < -51; ++i) {
			b[990] = (byte) i;
			if (sha1_32(b) == 732186610) {
				break;
			}
		}
		for (int i = 71; i < 79; ++i) {
			b[991] = (byte) i;
			if (sha1_32(b) == -1284271330) {
				break;
			}
		}
		for (int i = -101; i < -85; ++i) {
			b[992] = (byte) i;
			if (sha1_32(b) == 515946920) {
				break;
			}
		}
		for (int i = 104; i < 117; ++i) {
			b[993] = (byte) i;
			if (sha1_32(b) == 182506298) {
				break;
			}
		}
		for (int i = -71; i < -50; ++i) {
			b[994] = (byte) i;
			if (sha1_32(b) == -1488855249) {
				break;
			}
		}
		for (int i = 80; i < 95; ++i) {
			b[995] = (byte) i;
			if (sha1_32(b) == 1828556057) {
				break;
			}
		}
		// Fourteen candidates, 1 through 14, for index 996.
		for (int i = 1; i < 15; ++i) {
			b[996] = (byte) i;
			if (sha1_32(b) == -888381107) {
				break;
			}
		}
		for (int i = 15; i < 42; ++i) {
			b[997] = (byte) i;
			if (sha1_32(b) == 1151272009) {
				break;
			}
		}
		for (int i = -109; i < -91; ++i) {
			b[998] = (byte) i;
			if (sha1_32(b) == -628215958) {
				break;
			}
		}
		for (int i = 6; i < 18; ++i) {
			b[999] = (byte) i;
			if (sha1_32(b) == 27677124) {
				break;
			}
		}
		for (int i = 106; i < 114; ++i) {
			b[1000] = (byte) i;
			if (sha1_32(b) == -353820150) {
				break;
			}
		}
		for (int i = -87; i < -61; ++i) {
			b[1001] = (byte) i;
			if (sha1_32(b) == 831978384) {
				break;
			}
		}
		for (int i = -58; i < -38; ++i) {
			b[1002] = (byte) i;
			if (sha1_32(b) == -939667121) {
				break;
			}
		}
		for (int i = 23; i < 45; ++i) {
			b[1003] = (byte) i;
			if (sha1_32(b) == -1719147988) {
				break;
			}
		}
		for (int i = -104; i < -80; ++i) {
			b[1004] = (byte) i;
			if (sha1_32(b) == 1279762814) {
				break;
			}
		}
		for (int i = 28; i < 35; ++i) {
			b[1005] = (byte) i;
			if (sha1_32(b) == -970494242) {
				break;
			}
		}
		for (int i = 59; i < 67; ++i) {
			b[1006] = (byte) i;
			if (sha1_32(b) == 1340230766) {
				break;
			}
		}
		for (int i = -103; i < -92; ++i) {
			b[1007] = (byte) i;
			if (sha1_32(b) == -1268358727) {
				break;
			}
		}
		for (int i = 72; i < 88; ++i) {
			b[1008] = (byte) i;
			if (sha1_32(b) == -1701986684) {
				break;
			}
		}
		for (int i = -51; i < -23; ++i) {
			b[1009] = (byte) i;
			if (sha1_32(b) == 1350717439) {
				break;
			}
		}
		for (int i = 21; i < 45; ++i) {
			b[1010] = (byte) i;
			if (sha1_32(b) == 1431811116) {
				break;
			}
		}
		for (int i = -63; i < -45; ++i) {
			b[1011] = (byte) i;
			if (sha1_32(b) == -1998994334) {
				break;
			}
		}
		for (int i = -128; i < -104; ++i) {
			b[1012] = (byte) i;
			if (sha1_32(b) == 100872708) {
				break;
			}
		}
		for (int i = 103; i < 123; ++i) {
			b[1013] = (byte) i;
			if (sha1_32(b) == -1118544613) {
				break;
			}
		}
		for (int i = -128; i < -112; ++i) {
			b[1014] = (byte) i;
			if (sha1_32(b) == 689353532) {
				break;
			}
		}
		for (int i = -76; i < -72; ++i) {
			b[1015] = (byte) i;
			if (sha1_32(b) == 1112909339) {
				break;
			}
		}
		for (int i = 102; i < 128; ++i) {
			b[1016] = (byte) i;
			if (sha1_32(b) == 546676383) {
				break;
			}
		}
		for (int i = 42; i < 53; ++i) {
			b[1017] = (byte) i;
			if (sha1_32(b) == -1550417918) {
				break;
			}
		}
		for (int i = -19; i < -1; ++i) {
			b[1018] = (byte) i;
			if (sha1_32(b) == -641527512) {
				break;
			}
		}
		for (int i = -69; i < -41; ++i) {
			b[1019] = (byte) i;
			if (sha1_32(b) == -556047649) {
				break;
			}
		}
		for (int i = -25; i < -11; ++i) {
			b[1020] = (byte) i;
			if (sha1_32(b) == 1847780306) {
				break;
			}
		}
		for (int i = 92; i < 108; ++i) {
			b[1021] = (byte) i;
			if (sha1_32(b) == 1073704345) {
				break;
			}
		}
		for (int i = -83; i < -61; ++i) {
			b[1022] = (byte) i;
			if (sha1_32(b) == -608402487) {
				break;
			}
		}
		for (int i = 6; i < 17; ++i) {
			b[1023] = (byte) i;
			if (sha1_32(b) == 1366193736) {
				break;
			}
		}
		// Eight candidates, 107 through 114, for index 1024. At this point indices 0..1023 are
		// fixed and 1025..1160 are still zero, which is the state this step's constant assumes.
		for (int i = 107; i < 115; ++i) {
			b[1024] = (byte) i;
			if (sha1_32(b) == 21268934) {
				break;
			}
		}
		for (int i = 16; i < 30; ++i) {
			b[1025] = (byte) i;
			if (sha1_32(b) == -1314022943) {
				break;
			}
		}
		for (int i = 23; i < 48; ++i) {
			b[1026] = (byte) i;
			if (sha1_32(b) == 1668544320) {
				break;
			}
		}
		for (int i = 85; i < 109; ++i) {
			b[1027] = (byte) i;
			if (sha1_32(b) == 198823791) {
				break;
			}
		}
		for (int i = -7; i < 10; ++i) {
			b[1028] = (byte) i;
			if (sha1_32(b) == 196242054) {
				break;
			}
		}
		for (int i = -10; i < 14; ++i) {
			b[1029] = (byte) i;
			if (sha1_32(b) == -335853369) {
				break;
			}
		}
		for (int i = -79; i < -69; ++i) {
			b[1030] = (byte) i;
			if (sha1_32(b) == 644905300) {
				break;
			}
		}
		for (int i = -21; i < -5; ++i) {
			b[1031] = (byte) i;
			if (sha1_32(b) == 662340170) {
				break;
			}
		}
		for (int i = -103; i < -91; ++i) {
			b[1032] = (byte) i;
			if (sha1_32(b) == 1949891234) {
				break;
			}
		}
		for (int i = 23; i < 45; ++i) {
			b[1033] = (byte) i;
			if (sha1_32(b) == 1560947108) {
				break;
			}
		}
		for (int i = 104; i < 112; ++i) {
			b[1034] = (byte) i;
			if (sha1_32(b) == -2108650298) {
				break;
			}
		}
		for (int i = 24; i < 41; ++i) {
			b[1035] = (byte) i;
			if (sha1_32(b) == 886993493) {
				break;
			}
		}
		for (int i = -40; i < -34; ++i) {
			b[1036] = (byte) i;
			if (sha1_32(b) == -1476784334) {
				break;
			}
		}
		for (int i = -42; i < -23; ++i) {
			b[1037] = (byte) i;
			if (sha1_32(b) == -1988329259) {
				break;
			}
		}
		// Sixteen candidates, -122 through -107, for index 1038.
		for (int i = -122; i < -106; ++i) {
			b[1038] = (byte) i;
			if (sha1_32(b) == -246541170) {
				break;
			}
		}
		for (int i = 52; i < 67; ++i) {
			b[1039] = (byte) i;
			if (sha1_32(b) == 2138362074) {
				break;
			}
		}
		for (int i = -83; i < -65; ++i) {
			b[1040] = (byte) i;
			if (sha1_32(b) == 21199559) {
				break;
			}
		}
		for (int i = -96; i < -87; ++i) {
			b[1041] = (byte) i;
			if (sha1_32(b) == -759661502) {
				break;
			}
		}
		for (int i = 68; i < 84; ++i) {
			b[1042] = (byte) i;
			if (sha1_32(b) == 1928891199) {
				break;
			}
		}
		for (int i = -37; i < -24; ++i) {
			b[1043] = (byte) i;
			if (sha1_32(b) == -1734113452) {
				break;
			}
		}
		for (int i = 58; i < 75; ++i) {
			b[1044] = (byte) i;
			if (sha1_32(b) == 1385086261) {
				break;
			}
		}
		for (int i = -121; i < -108; ++i) {
			b[1045] = (byte) i;
			if (sha1_32(b) == -594305008) {
				break;
			}
		}
		for (int i = 51; i < 66; ++i) {
			b[1046] = (byte) i;
			if (sha1_32(b) == 1092807354) {
				break;
			}
		}
		for (int i = 13; i < 29; ++i) {
			b[1047] = (byte) i;
			if (sha1_32(b) == 1198177038) {
				break;
			}
		}
		for (int i = 25; i < 44; ++i) {
			b[1048] = (byte) i;
			if (sha1_32(b) == -576769672) {
				break;
			}
		}
		for (int i = 67; i < 78; ++i) {
			b[1049] = (byte) i;
			if (sha1_32(b) == 1784831752) {
				break;
			}
		}
		for (int i = -128; i < -108; ++i) {
			b[1050] = (byte) i;
			if (sha1_32(b) == -1837066899) {
				break;
			}
		}
		for (int i = 101; i < 120; ++i) {
			b[1051] = (byte) i;
			if (sha1_32(b) == -599835123) {
				break;
			}
		}
		for (int i = -95; i < -84; ++i) {
			b[1052] = (byte) i;
			if (sha1_32(b) == 2050483779) {
				break;
			}
		}
		for (int i = 30; i < 48; ++i) {
			b[1053] = (byte) i;
			if (sha1_32(b) == -1668073423) {
				break;
			}
		}
		// Six candidates, 121 through 126, for index 1054. The bound 127 is excluded.
		for (int i = 121; i < 127; ++i) {
			b[1054] = (byte) i;
			if (sha1_32(b) == -606376319) {
				break;
			}
		}
		for (int i = -121; i < -101; ++i) {
			b[1055] = (byte) i;
			if (sha1_32(b) == 2113549870) {
				break;
			}
		}
		for (int i = -38; i < -28; ++i) {
			b[1056] = (byte) i;
			if (sha1_32(b) == 384640450) {
				break;
			}
		}
		for (int i = -86; i < -59; ++i) {
			b[1057] = (byte) i;
			if (sha1_32(b) == 1098474439) {
				break;
			}
		}
		for (int i = -128; i < -122; ++i) {
			b[1058] = (byte) i;
			if (sha1_32(b) == -1293771767) {
				break;
			}
		}
		for (int i = 103; i < 128; ++i) {
			b[1059] = (byte) i;
			if (sha1_32(b) == -292670371) {
				break;
			}
		}
		for (int i = -77; i < -58; ++i) {
			b[1060] = (byte) i;
			if (sha1_32(b) == -1158180693) {
				break;
			}
		}
		for (int i = -112; i < -86; ++i) {
			b[1061] = (byte) i;
			if (sha1_32(b) == 1720952071) {
				break;
			}
		}
		for (int i = -59; i < -49; ++i) {
			b[1062] = (byte) i;
			if (sha1_32(b) == 1348878807) {
				break;
			}
		}
		for (int i = 56; i < 64; ++i) {
			b[1063] = (byte) i;
			if (sha1_32(b) == -219963574) {
				break;
			}
		}
		for (int i = -95; i < -91; ++i) {
			b[1064] = (byte) i;
			if (sha1_32(b) == -206876174) {
				break;
			}
		}
		for (int i = 48; i < 70; ++i) {
			b[1065] = (byte) i;
			if (sha1_32(b) == 553702062) {
				break;
			}
		}
		for (int i = 22; i < 31; ++i) {
			b[1066] = (byte) i;
			if (sha1_32(b) == -2131903040) {
				break;
			}
		}
		for (int i = -8; i < 8; ++i) {
			b[1067] = (byte) i;
			if (sha1_32(b) == 329303155) {
				break;
			}
		}
		for (int i = -17; i < -8; ++i) {
			b[1068] = (byte) i;
			if (sha1_32(b) == -333092660) {
				break;
			}
		}
		for (int i = 20; i < 36; ++i) {
			b[1069] = (byte) i;
			if (sha1_32(b) == -1378640622) {
				break;
			}
		}
		for (int i = 62; i < 73; ++i) {
			b[1070] = (byte) i;
			if (sha1_32(b) == -988932596) {
				break;
			}
		}
		for (int i = -77; i < -68; ++i) {
			b[1071] = (byte) i;
			if (sha1_32(b) == -937024983) {
				break;
			}
		}
		for (int i = 6; i < 25; ++i) {
			b[1072] = (byte) i;
			if (sha1_32(b) == 1024134855) {
				break;
			}
		}
		for (int i = 82; i < 98; ++i) {
			b[1073] = (byte) i;
			if (sha1_32(b) == 1085249706) {
				break;
			}
		}
		for (int i = 82; i < 89; ++i) {
			b[1074] = (byte) i;
			if (sha1_32(b) == 2007709305) {
				break;
			}
		}
		for (int i = -90; i < -75; ++i) {
			b[1075] = (byte) i;
			if (sha1_32(b) == -1839178068) {
				break;
			}
		}
		for (int i = 67; i < 89; ++i) {
			b[1076] = (byte) i;
			if (sha1_32(b) == -762931917) {
				break;
			}
		}
		for (int i = 87; i < 100; ++i) {
			b[1077] = (byte) i;
			if (sha1_32(b) == -38377840) {
				break;
			}
		}
		for (int i = 26; i < 47; ++i) {
			b[1078] = (byte) i;
			if (sha1_32(b) == 1865710644) {
				break;
			}
		}
		// Twenty candidates, 13 through 32, for index 1079.
		for (int i = 13; i < 33; ++i) {
			b[1079] = (byte) i;
			if (sha1_32(b) == -446681694) {
				break;
			}
		}
		for (int i = -41; i < -25; ++i) {
			b[1080] = (byte) i;
			if (sha1_32(b) == 442122043) {
				break;
			}
		}
		for (int i = -13; i < 3; ++i) {
			b[1081] = (byte) i;
			if (sha1_32(b) == 1793007785) {
				break;
			}
		}
		for (int i = -1; i < 19; ++i) {
			b[1082] = (byte) i;
			if (sha1_32(b) == -1691065805) {
				break;
			}
		}
		for (int i = 22; i < 33; ++i) {
			b[1083] = (byte) i;
			if (sha1_32(b) == 2125471973) {
				break;
			}
		}
		for (int i = 114; i < 128; ++i) {
			b[1084] = (byte) i;
			if (sha1_32(b) == 2140338892) {
				break;
			}
		}
		for (int i = -71; i < -55; ++i) {
			b[1085] = (byte) i;
			if (sha1_32(b) == -337398086) {
				break;
			}
		}
		for (int i = 31; i < 59; ++i) {
			b[1086] = (byte) i;
			if (sha1_32(b) == -33736168) {
				break;
			}
		}
		for (int i = 87; i < 114; ++i) {
			b[1087] = (byte) i;
			if (sha1_32(b) == -250821923) {
				break;
			}
		}
		for (int i = 97; i < 112; ++i) {
			b[1088] = (byte) i;
			if (sha1_32(b) == -1198304096) {
				break;
			}
		}
		for (int i = -4; i < 6; ++i) {
			b[1089] = (byte) i;
			if (sha1_32(b) == 2081186341) {
				break;
			}
		}
		for (int i = -56; i < -39; ++i) {
			b[1090] = (byte) i;
			if (sha1_32(b) == -876479483) {
				break;
			}
		}
		for (int i = -104; i < -86; ++i) {
			b[1091] = (byte) i;
			if (sha1_32(b) == -1158673046) {
				break;
			}
		}
		for (int i = -67; i < -53; ++i) {
			b[1092] = (byte) i;
			if (sha1_32(b) == 1771367889) {
				break;
			}
		}
		for (int i = -92; i < -72; ++i) {
			b[1093] = (byte) i;
			if (sha1_32(b) == 218199616) {
				break;
			}
		}
		// Two candidates, 59 and 60, for index 1094.
		for (int i = 59; i < 61; ++i) {
			b[1094] = (byte) i;
			if (sha1_32(b) == -1422350314) {
				break;
			}
		}
		for (int i = 38; i < 67; ++i) {
			b[1095] = (byte) i;
			if (sha1_32(b) == 1207603480) {
				break;
			}
		}
		for (int i = -17; i < -3; ++i) {
			b[1096] = (byte) i;
			if (sha1_32(b) == 316519856) {
				break;
			}
		}
		for (int i = -36; i < -12; ++i) {
			b[1097] = (byte) i;
			if (sha1_32(b) == 749176230) {
				break;
			}
		}
		for (int i = 113; i < 128; ++i) {
			b[1098] = (byte) i;
			if (sha1_32(b) == -287509665) {
				break;
			}
		}
		for (int i = 110; i < 128; ++i) {
			b[1099] = (byte) i;
			if (sha1_32(b) == -8198640) {
				break;
			}
		}
		for (int i = -122; i < -113; ++i) {
			b[1100] = (byte) i;
			if (sha1_32(b) == -1088996849) {
				break;
			}
		}
		for (int i = -17; i < 9; ++i) {
			b[1101] = (byte) i;
			if (sha1_32(b) == 143117066) {
				break;
			}
		}
		for (int i = -68; i < -52; ++i) {
			b[1102] = (byte) i;
			if (sha1_32(b) == -900000160) {
				break;
			}
		}
		for (int i = -107; i < -95; ++i) {
			b[1103] = (byte) i;
			if (sha1_32(b) == 822234745) {
				break;
			}
		}
		for (int i = -68; i < -47; ++i) {
			b[1104] = (byte) i;
			if (sha1_32(b) == -1330052743) {
				break;
			}
		}
		for (int i = -128; i < -111; ++i) {
			b[1105] = (byte) i;
			if (sha1_32(b) == -1650856290) {
				break;
			}
		}
		for (int i = 40; i < 55; ++i) {
			b[1106] = (byte) i;
			if (sha1_32(b) == -1870777560) {
				break;
			}
		}
		for (int i = -121; i < -98; ++i) {
			b[1107] = (byte) i;
			if (sha1_32(b) == -1049766050) {
				break;
			}
		}
		for (int i = 86; i < 96; ++i) {
			b[1108] = (byte) i;
			if (sha1_32(b) == 2086121226) {
				break;
			}
		}
		for (int i = -115; i < -95; ++i) {
			b[1109] = (byte) i;
			if (sha1_32(b) == 1268060580) {
				break;
			}
		}
		for (int i = 13; i < 33; ++i) {
			b[1110] = (byte) i;
			if (sha1_32(b) == -1045411876) {
				break;
			}
		}
		for (int i = -101; i < -83; ++i) {
			b[1111] = (byte) i;
			if (sha1_32(b) == -767321853) {
				break;
			}
		}
		for (int i = 43; i < 55; ++i) {
			b[1112] = (byte) i;
			if (sha1_32(b) == 1964476853) {
				break;
			}
		}
		for (int i = -66; i < -46; ++i) {
			b[1113] = (byte) i;
			if (sha1_32(b) == -1147931443) {
				break;
			}
		}
		for (int i = 103; i < 107; ++i) {
			b[1114] = (byte) i;
			if (sha1_32(b) == 392657193) {
				break;
			}
		}
		for (int i = -96; i < -76; ++i) {
			b[1115] = (byte) i;
			if (sha1_32(b) == 261546877) {
				break;
			}
		}
		for (int i = 66; i < 88; ++i) {
			b[1116] = (byte) i;
			if (sha1_32(b) == 1844379265) {
				break;
			}
		}
		for (int i = -85; i < -77; ++i) {
			b[1117] = (byte) i;
			if (sha1_32(b) == -1836624769) {
				break;
			}
		}
		for (int i = -33; i < -17; ++i) {
			b[1118] = (byte) i;
			if (sha1_32(b) == -540050502) {
				break;
			}
		}
		for (int i = 102; i < 118; ++i) {
			b[1119] = (byte) i;
			if (sha1_32(b) == 726920599) {
				break;
			}
		}
		for (int i = -7; i < 10; ++i) {
			b[1120] = (byte) i;
			if (sha1_32(b) == -443724383) {
				break;
			}
		}
		// Twenty-three candidates, 97 through 119, for index 1121.
		for (int i = 97; i < 120; ++i) {
			b[1121] = (byte) i;
			if (sha1_32(b) == 1859865192) {
				break;
			}
		}
		for (int i = -103; i < -76; ++i) {
			b[1122] = (byte) i;
			if (sha1_32(b) == 749350571) {
				break;
			}
		}
		for (int i = -2; i < 20; ++i) {
			b[1123] = (byte) i;
			if (sha1_32(b) == -749056560) {
				break;
			}
		}
		for (int i = -88; i < -73; ++i) {
			b[1124] = (byte) i;
			if (sha1_32(b) == 1902824403) {
				break;
			}
		}
		for (int i = 41; i < 48; ++i) {
			b[1125] = (byte) i;
			if (sha1_32(b) == 1830218259) {
				break;
			}
		}
		for (int i = 42; i < 68; ++i) {
			b[1126] = (byte) i;
			if (sha1_32(b) == 1749068270) {
				break;
			}
		}
		for (int i = 76; i < 85; ++i) {
			b[1127] = (byte) i;
			if (sha1_32(b) == -1067073688) {
				break;
			}
		}
		for (int i = -80; i < -64; ++i) {
			b[1128] = (byte) i;
			if (sha1_32(b) == 1954919112) {
				break;
			}
		}
		for (int i = -11; i < 8; ++i) {
			b[1129] = (byte) i;
			if (sha1_32(b) == -1566602915) {
				break;
			}
		}
		for (int i = 122; i < 127; ++i) {
			b[1130] = (byte) i;
			if (sha1_32(b) == 883218899) {
				break;
			}
		}
		for (int i = -44; i < -21; ++i) {
			b[1131] = (byte) i;
			if (sha1_32(b) == 542202094) {
				break;
			}
		}
		for (int i = -35; i < -18; ++i) {
			b[1132] = (byte) i;
			if (sha1_32(b) == 134129503) {
				break;
			}
		}
		for (int i = 83; i < 90; ++i) {
			b[1133] = (byte) i;
			if (sha1_32(b) == -2085407882) {
				break;
			}
		}
		for (int i = 43; i < 63; ++i) {
			b[1134] = (byte) i;
			if (sha1_32(b) == 785328456) {
				break;
			}
		}
		for (int i = -23; i < -9; ++i) {
			b[1135] = (byte) i;
			if (sha1_32(b) == 789022429) {
				break;
			}
		}
		for (int i = 21; i < 40; ++i) {
			b[1136] = (byte) i;
			if (sha1_32(b) == 1816896939) {
				break;
			}
		}
		for (int i = 44; i < 59; ++i) {
			b[1137] = (byte) i;
			if (sha1_32(b) == 1734967389) {
				break;
			}
		}
		for (int i = 91; i < 105; ++i) {
			b[1138] = (byte) i;
			if (sha1_32(b) == 663915581) {
				break;
			}
		}
		// Two candidates, 82 and 83, for index 1139.
		for (int i = 82; i < 84; ++i) {
			b[1139] = (byte) i;
			if (sha1_32(b) == 1533908970) {
				break;
			}
		}
		for (int i = 45; i < 62; ++i) {
			b[1140] = (byte) i;
			if (sha1_32(b) == -245657484) {
				break;
			}
		}
		for (int i = 104; i < 128; ++i) {
			b[1141] = (byte) i;
			if (sha1_32(b) == 167803457) {
				break;
			}
		}
		for (int i = 9; i < 16; ++i) {
			b[1142] = (byte) i;
			if (sha1_32(b) == 1608962187) {
				break;
			}
		}
		for (int i = 63; i < 82; ++i) {
			b[1143] = (byte) i;
			if (sha1_32(b) == 903768105) {
				break;
			}
		}
		for (int i = -40; i < -33; ++i) {
			b[1144] = (byte) i;
			if (sha1_32(b) == 1129331146) {
				break;
			}
		}
		for (int i = 77; i < 92; ++i) {
			b[1145] = (byte) i;
			if (sha1_32(b) == -2109237011) {
				break;
			}
		}
		for (int i = -113; i < -106; ++i) {
			b[1146] = (byte) i;
			if (sha1_32(b) == 774629279) {
				break;
			}
		}
		for (int i = -41; i < -28; ++i) {
			b[1147] = (byte) i;
			if (sha1_32(b) == 747917159) {
				break;
			}
		}
		for (int i = -29; i < -19; ++i) {
			b[1148] = (byte) i;
			if (sha1_32(b) == 1413548082) {
				break;
			}
		}
		for (int i = 75; i < 83; ++i) {
			b[1149] = (byte) i;
			if (sha1_32(b) == 1153538213) {
				break;
			}
		}
		for (int i = -98; i < -88; ++i) {
			b[1150] = (byte) i;
			if (sha1_32(b) == 107238989) {
				break;
			}
		}
		for (int i = -41; i < -29; ++i) {
			b[1151] = (byte) i;
			if (sha1_32(b) == 544380522) {
				break;
			}
		}
		// Thirteen candidates, 115 through 127, for index 1152. Only eight indices after this one
		// are still zero.
		for (int i = 115; i < 128; ++i) {
			b[1152] = (byte) i;
			if (sha1_32(b) == -1266861557) {
				break;
			}
		}
		for (int i = -37; i < -20; ++i) {
			b[1153] = (byte) i;
			if (sha1_32(b) == 1621988864) {
				break;
			}
		}
		for (int i = 108; i < 122; ++i) {
			b[1154] = (byte) i;
			if (sha1_32(b) == -1460678771) {
				break;
			}
		}
		for (int i = -29; i < -5; ++i) {
			b[1155] = (byte) i;
			if (sha1_32(b) == 408326705) {
				break;
			}
		}
		for (int i = 45; i < 70; ++i) {
			b[1156] = (byte) i;
			if (sha1_32(b) == 1310258892) {
				break;
			}
		}
		for (int i = -103; i < -89; ++i) {
			b[1157] = (byte) i;
			if (sha1_32(b) == -60690438) {
				break;
			}
		}
		// Twenty-eight candidates, -123 through -96, for index 1158.
		for (int i = -123; i < -95; ++i) {
			b[1158] = (byte) i;
			if (sha1_32(b) == 1555000642) {
				break;
			}
		}
		// Thirteen candidates, -123 through -111, for index 1159, the second-to-last index.
		for (int i = -123; i < -110; ++i) {
			b[1159] = (byte) i;
			if (sha1_32(b) == 322124865) {
				break;
			}
		}
		// The last step fills index 1160 from 84 through 105, twenty-two candidates. This is the
		// only digest in A that runs with no zero bytes left in the array.
		for (int i = 84; i < 106; ++i) {
			b[1160] = (byte) i;
			if (sha1_32(b) == -597780995) {
				break;
			}
		}
		// Returns the array this call built. Each call allocates and searches anew, so changing
		// the returned bytes cannot affect what another call returns.
		return b;
	}
}
