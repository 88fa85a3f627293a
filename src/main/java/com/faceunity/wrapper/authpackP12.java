/*
 * Builds a fixed 1284-byte array one byte at a time, checking each trial value against a 32-bit
 * fingerprint taken from a SHA-1 digest. sha1_32 hashes a whole buffer and packs the first four
 * digest bytes into a big-endian int. A calls it after every trial write and keeps the first
 * candidate whose fingerprint equals the constant written for that position. The buffer starts all
 * zero and positions are settled strictly from index 0 upward, so each check hashes the settled
 * prefix, the trial byte and the zeros after it; reordering the steps would change every
 * fingerprint that follows.
 */
package com.faceunity.wrapper;

import java.security.MessageDigest;

/**
 * Has only static members and no fields, so nothing is shared between calls; the only order that
 * matters is the byte order inside A.
 */
public class authpackP12 {

    /**
     * Returns the first 32 bits of the SHA-1 digest of data as a signed int, or 0 if any exception
     * is thrown while hashing.
     */
    public static int sha1_32(byte[] data) {
        // Starts at 0 so the method still returns 0 if hashing never completes.
        int sum = 0;
        try {
            // A new MessageDigest is fetched on every call, so no digest state is shared between
            // calls or threads; A calls this once per candidate, many thousands of times in total.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            // digest hashes the whole array in one pass and returns the 20-byte SHA-1 result, of
            // which only bytes 0 to 3 are used below.
            byte[] digest = messageDigest.digest(data);
            // Masking each byte with 255 stops sign extension before the shift; digest bytes 12 34
            // 56 78 in hex pack to 0x12345678 = 305419896, and a first byte of 0x80 or more makes
            // the int negative, which is why many targets in A are negative. The four shifted
            // parts never overlap, so + gives the same result as |.
            sum = ((digest[0] & 255) << 24) + ((digest[1] & 255) << 16) + ((digest[2] & 255) << 8) + ((digest[3] & 255) << 0);
        } catch (Exception e) {
            // Any failure gives 0; none of the targets in A is 0, so in that case no check matches
            // and every loop in A runs to its last candidate.
            return 0;
        }
        return sum;
    }

    // Rebuilds the key byte by byte: each position is tried over a small range until the
    // SHA-1 prefix of the whole buffer matches the expected value.
    public static byte[] A() {
        // expTime is used only as the buffer length, 1284; the final loop writes index 1283, so
        // every position receives a value.
        int expTime = 1284;
        // The new array is zero-filled, and those zeros take part in every hash: while byte k is
        // being tried, bytes k+1 through 1283 are still 0.
        byte[] dst = new byte[expTime];
        // Each step has the same shape: write one candidate into one position, hash the entire
        // buffer and stop at the first fingerprint equal to the constant; here the 12 candidates
        // run from 12 to 23.
        for (int i = 12; i < 24; i++) {
            // The (byte) cast never wraps, because every range in this method lies within
            // -128..127.
            dst[0] = (byte) i;
            // Only 32 bits are compared, so another candidate could collide in principle; because
            // the loop counts upward, the lowest matching value in the range is the one kept.
            if (sha1_32(dst) == -1987663279) {
                // break leaves the matched value in place; with no match the loop still ends with
                // the last candidate, 23, in byte 0, and every later check hashes that value as
                // well.
                break;
            }
        }
        // 14 candidates, -85 to -72; the hash now includes byte 0 as settled above, so this check
        // only holds for the byte-0 value chosen there.
        for (int i = -85; i < -71; i++) {
            dst[1] = (byte) i;
            // The target is different from the one used for byte 0, because the buffer being
            // hashed is different: byte 0 is settled and byte 1 holds the trial value.
            if (sha1_32(dst) == -1831512423) {
                break;
            }
        }
        // 9 candidates, 93 to 101; without a match, byte 2 keeps 101.
        for (int i = 93; i < 102; i++) {
            dst[2] = (byte) i;
            if (sha1_32(dst) == -1225514486) {
                break;
            }
        }
        // 16 candidates, -79 to -64; the last value tried, -64, is what stays if nothing matches.
        for (int i = -79; i < -63; i++) {
            dst[3] = (byte) i;
            if (sha1_32(dst) == -1617734867) {
                break;
            }
        }
        // 13 candidates, -67 to -55.
        for (int i = -67; i < -54; i++) {
            dst[4] = (byte) i;
            if (sha1_32(dst) == -871208519) {
                break;
            }
        }
        // Only 5 candidates, 25 to 29, so this step costs at most five full-buffer hashes.
        for (int i = 25; i < 30; i++) {
            dst[5] = (byte) i;
            if (sha1_32(dst) == 1841045828) {
                break;
            }
        }
        // Starts at -128, the lowest byte value, and tries 18 values up to -111.
        for (int i = -128; i < -110; i++) {
            dst[6] = (byte) i;
            if (sha1_32(dst) == -2091052457) {
                break;
            }
        }
        // 28 candidates, 99 to 126; the upper bound 127 is exclusive, so 127 itself is not tried
        // here.
        for (int i = 99; i < 127; i++) {
            dst[7] = (byte) i;
            if (sha1_32(dst) == -1881667397) {
                break;
            }
        }
        for (int i = -104; i < -91; i++) {
            dst[8] = (byte) i;
            if (sha1_32(dst) == -234949276) {
                break;
            }
        }
        // 9 candidates, 47 to 55; without a match, byte 9 ends at 55.
        for (int i = 47; i < 56; i++) {
            dst[9] = (byte) i;
            if (sha1_32(dst) == 2010074463) {
                break;
            }
        }
        for (int i = -90; i < -79; i++) {
            dst[10] = (byte) i;
            if (sha1_32(dst) == 945711788) {
                break;
            }
        }
        for (int i = -84; i < -56; i++) {
            dst[11] = (byte) i;
            if (sha1_32(dst) == -1664102006) {
                break;
            }
        }
        // 28 candidates, -61 to -34, one of the wider ranges, so up to 28 hashes of the full 1284
        // bytes.
        for (int i = -61; i < -33; i++) {
            dst[12] = (byte) i;
            if (sha1_32(dst) == 1299772170) {
                break;
            }
        }
        for (int i = 51; i < 70; i++) {
            dst[13] = (byte) i;
            if (sha1_32(dst) == 1773629884) {
                break;
            }
        }
        // Only 3 candidates, 87 to 89.
        for (int i = 87; i < 90; i++) {
            dst[14] = (byte) i;
            if (sha1_32(dst) == 1597762791) {
                break;
            }
        }
        // 27 candidates, -37 to -11.
        for (int i = -37; i < -10; i++) {
            dst[15] = (byte) i;
            if (sha1_32(dst) == 1274744764) {
                break;
            }
        }
        for (int i = 75; i < 87; i++) {
            dst[16] = (byte) i;
            if (sha1_32(dst) == 1739304294) {
                break;
            }
        }
        for (int i = 43; i < 60; i++) {
            dst[17] = (byte) i;
            if (sha1_32(dst) == -1473136650) {
                break;
            }
        }
        // 19 candidates, -100 to -82.
        for (int i = -100; i < -81; i++) {
            dst[18] = (byte) i;
            if (sha1_32(dst) == -577378103) {
                break;
            }
        }
        for (int i = -28; i < -11; i++) {
            dst[19] = (byte) i;
            if (sha1_32(dst) == -1206886040) {
                break;
            }
        }
        // 30 candidates spanning zero, -19 to 10; the value 0 that was already in byte 20 is tried
        // as the twentieth candidate.
        for (int i = -19; i < 11; i++) {
            dst[20] = (byte) i;
            if (sha1_32(dst) == -1882879096) {
                break;
            }
        }
        // 17 candidates, -122 to -106.
        for (int i = -122; i < -105; i++) {
            dst[21] = (byte) i;
            if (sha1_32(dst) == -980440593) {
                break;
            }
        }
        for (int i = -80; i < -70; i++) {
            dst[22] = (byte) i;
            if (sha1_32(dst) == -1704963429) {
                break;
            }
        }
        for (int i = 21; i < 32; i++) {
            dst[23] = (byte) i;
            if (sha1_32(dst) == 1093827755) {
                break;
            }
        }
        // 10 candidates, 45 to 54.
        for (int i = 45; i < 55; i++) {
            dst[24] = (byte) i;
            if (sha1_32(dst) == -240794588) {
                break;
            }
        }
        // Runs from 115 right up to 127, the largest byte value; i < 128 stops exactly at the top
        // of the byte range, so the cast never wraps.
        for (int i = 115; i < 128; i++) {
            dst[25] = (byte) i;
            if (sha1_32(dst) == -1994499124) {
                break;
            }
        }
        for (int i = 24; i < 38; i++) {
            dst[26] = (byte) i;
            if (sha1_32(dst) == 959740103) {
                break;
            }
        }
        // 10 candidates, -82 to -73; with no match, byte 27 keeps -73.
        for (int i = -82; i < -72; i++) {
            dst[27] = (byte) i;
            if (sha1_32(dst) == -1934259752) {
                break;
            }
        }
        for (int i = 27; i < 49; i++) {
            dst[28] = (byte) i;
            if (sha1_32(dst) == 569171839) {
                break;
            }
        }
        for (int i = 36; i < 50; i++) {
            dst[29] = (byte) i;
            if (sha1_32(dst) == 298817392) {
                break;
            }
        }
        // 14 candidates, 84 to 97.
        for (int i = 84; i < 98; i++) {
            dst[30] = (byte) i;
            if (sha1_32(dst) == 344149656) {
                break;
            }
        }
        for (int i = 81; i < 107; i++) {
            dst[31] = (byte) i;
            if (sha1_32(dst) == 1537662240) {
                break;
            }
        }
        for (int i = 101; i < 115; i++) {
            dst[32] = (byte) i;
            if (sha1_32(dst) == 1083182652) {
                break;
            }
        }
        // 15 candidates, -88 to -74.
        for (int i = -88; i < -73; i++) {
            dst[33] = (byte) i;
            if (sha1_32(dst) == -154659897) {
                break;
            }
        }
        for (int i = -109; i < -86; i++) {
            dst[34] = (byte) i;
            if (sha1_32(dst) == 1534541817) {
                break;
            }
        }
        for (int i = -118; i < -105; i++) {
            dst[35] = (byte) i;
            if (sha1_32(dst) == -1138400614) {
                break;
            }
        }
        // 15 candidates, 104 to 118.
        for (int i = 104; i < 119; i++) {
            dst[36] = (byte) i;
            if (sha1_32(dst) == -1634173261) {
                break;
            }
        }
        for (int i = -64; i < -59; i++) {
            dst[37] = (byte) i;
            if (sha1_32(dst) == -1183953029) {
                break;
            }
        }
        for (int i = 107; i < 126; i++) {
            dst[38] = (byte) i;
            if (sha1_32(dst) == 825299800) {
                break;
            }
        }
        // Starts at -128 and tries only 5 values, up to -124.
        for (int i = -128; i < -123; i++) {
            dst[39] = (byte) i;
            if (sha1_32(dst) == -1525086563) {
                break;
            }
        }
        for (int i = 33; i < 58; i++) {
            dst[40] = (byte) i;
            if (sha1_32(dst) == 1180736317) {
                break;
            }
        }
        for (int i = 74; i < 94; i++) {
            dst[41] = (byte) i;
            if (sha1_32(dst) == -1256613822) {
                break;
            }
        }
        // 21 candidates, 40 to 60; the target is a small positive int, meaning the first digest
        // byte must be 0 for a match.
        for (int i = 40; i < 61; i++) {
            dst[42] = (byte) i;
            if (sha1_32(dst) == 3438373) {
                break;
            }
        }
        for (int i = 59; i < 80; i++) {
            dst[43] = (byte) i;
            if (sha1_32(dst) == 761684373) {
                break;
            }
        }
        for (int i = 111; i < 128; i++) {
            dst[44] = (byte) i;
            if (sha1_32(dst) == 1508776443) {
                break;
            }
        }
        // 18 candidates, -48 to -31.
        for (int i = -48; i < -30; i++) {
            dst[45] = (byte) i;
            if (sha1_32(dst) == 1211512150) {
                break;
            }
        }
        for (int i = 46; i < 70; i++) {
            dst[46] = (byte) i;
            if (sha1_32(dst) == 1804154877) {
                break;
            }
        }
        for (int i = 67; i < 90; i++) {
            dst[47] = (byte) i;
            if (sha1_32(dst) == 2118414492) {
                break;
            }
        }
        // 24 candidates, 87 to 110.
        for (int i = 87; i < 111; i++) {
            dst[48] = (byte) i;
            if (sha1_32(dst) == 1696253119) {
                break;
            }
        }
        for (int i = -54; i < -33; i++) {
            dst[49] = (byte) i;
            if (sha1_32(dst) == 523490958) {
                break;
            }
        }
        // 4 candidates, 120 to 123.
        for (int i = 120; i < 124; i++) {
            dst[50] = (byte) i;
            if (sha1_32(dst) == -883139695) {
                break;
            }
        }
        // 17 candidates, 22 to 38.
        for (int i = 22; i < 39; i++) {
            dst[51] = (byte) i;
            if (sha1_32(dst) == 1869123036) {
                break;
            }
        }
        for (int i = 1; i < 17; i++) {
            dst[52] = (byte) i;
            if (sha1_32(dst) == -882738385) {
                break;
            }
        }
        for (int i = 94; i < 104; i++) {
            dst[53] = (byte) i;
            if (sha1_32(dst) == -1582824133) {
                break;
            }
        }
        // 19 candidates, -73 to -55.
        for (int i = -73; i < -54; i++) {
            dst[54] = (byte) i;
            if (sha1_32(dst) == 1200588777) {
                break;
            }
        }
        for (int i = -92; i < -85; i++) {
            dst[55] = (byte) i;
            if (sha1_32(dst) == 1114965294) {
                break;
            }
        }
        // The range holds only one value, so byte 56 becomes 97 whether or not the check matches;
        // the comparison cannot change the result here.
        for (int i = 97; i < 98; i++) {
            dst[56] = (byte) i;
            if (sha1_32(dst) == 400569284) {
                break;
            }
        }
        // 25 candidates, -113 to -89.
        for (int i = -113; i < -88; i++) {
            dst[57] = (byte) i;
            if (sha1_32(dst) == -1540751931) {
                break;
            }
        }
        // 3 candidates, 125 to 127, ending at the top of the byte range.
        for (int i = 125; i < 128; i++) {
            dst[58] = (byte) i;
            if (sha1_32(dst) == -927184767) {
                break;
            }
        }
        for (int i = -21; i < -7; i++) {
            dst[59] = (byte) i;
            if (sha1_32(dst) == 502263627) {
                break;
            }
        }
        // 24 candidates, 63 to 86.
        for (int i = 63; i < 87; i++) {
            dst[60] = (byte) i;
            if (sha1_32(dst) == 592593138) {
                break;
            }
        }
        for (int i = 4; i < 13; i++) {
            dst[61] = (byte) i;
            if (sha1_32(dst) == -1137368029) {
                break;
            }
        }
        for (int i = 11; i < 21; i++) {
            dst[62] = (byte) i;
            if (sha1_32(dst) == -531148122) {
                break;
            }
        }
        // 16 candidates, 64 to 79.
        for (int i = 64; i < 80; i++) {
            dst[63] = (byte) i;
            if (sha1_32(dst) == 1961755586) {
                break;
            }
        }
        for (int i = -74; i < -60; i++) {
            dst[64] = (byte) i;
            if (sha1_32(dst) == 217176446) {
                break;
            }
        }
        for (int i = 108; i < 117; i++) {
            dst[65] = (byte) i;
            if (sha1_32(dst) == -1923764108) {
                break;
            }
        }
        // 8 candidates, 7 to 14.
        for (int i = 7; i < 15; i++) {
            dst[66] = (byte) i;
            if (sha1_32(dst) == -1679915821) {
                break;
            }
        }
        for (int i = 107; i < 126; i++) {
            dst[67] = (byte) i;
            if (sha1_32(dst) == 343353507) {
                break;
            }
        }
        for (int i = 20; i < 36; i++) {
            dst[68] = (byte) i;
            if (sha1_32(dst) == 1134281241) {
                break;
            }
        }
        // 16 candidates, -98 to -83.
        for (int i = -98; i < -82; i++) {
            dst[69] = (byte) i;
            if (sha1_32(dst) == -924018096) {
                break;
            }
        }
        for (int i = -24; i < -14; i++) {
            dst[70] = (byte) i;
            if (sha1_32(dst) == 579236846) {
                break;
            }
        }
        for (int i = 99; i < 119; i++) {
            dst[71] = (byte) i;
            if (sha1_32(dst) == -1564089827) {
                break;
            }
        }
        // 17 candidates, 65 to 81.
        for (int i = 65; i < 82; i++) {
            dst[72] = (byte) i;
            if (sha1_32(dst) == -121183990) {
                break;
            }
        }
        for (int i = 71; i < 86; i++) {
            dst[73] = (byte) i;
            if (sha1_32(dst) == 1059364251) {
                break;
            }
        }
        for (int i = 8; i < 18; i++) {
            dst[74] = (byte) i;
            if (sha1_32(dst) == 620726453) {
                break;
            }
        }
        // 22 candidates, -90 to -69.
        for (int i = -90; i < -68; i++) {
            dst[75] = (byte) i;
            if (sha1_32(dst) == 1244004555) {
                break;
            }
        }
        for (int i = -19; i < -3; i++) {
            dst[76] = (byte) i;
            if (sha1_32(dst) == -994722654) {
                break;
            }
        }
        for (int i = -57; i < -43; i++) {
            dst[77] = (byte) i;
            if (sha1_32(dst) == 984076245) {
                break;
            }
        }
        // 25 candidates, 38 to 62.
        for (int i = 38; i < 63; i++) {
            dst[78] = (byte) i;
            if (sha1_32(dst) == -54882775) {
                break;
            }
        }
        for (int i = -89; i < -67; i++) {
            dst[79] = (byte) i;
            if (sha1_32(dst) == 1242948378) {
                break;
            }
        }
        for (int i = -66; i < -41; i++) {
            dst[80] = (byte) i;
            if (sha1_32(dst) == 752955251) {
                break;
            }
        }
        // 31 candidates, 39 to 69, among the widest ranges in the method.
        for (int i = 39; i < 70; i++) {
            dst[81] = (byte) i;
            if (sha1_32(dst) == 779615863) {
                break;
            }
        }
        for (int i = 79; i < 92; i++) {
            dst[82] = (byte) i;
            if (sha1_32(dst) == 95527437) {
                break;
            }
        }
        for (int i = -68; i < -59; i++) {
            dst[83] = (byte) i;
            if (sha1_32(dst) == 1782119908) {
                break;
            }
        }
        // 14 candidates, 45 to 58.
        for (int i = 45; i < 59; i++) {
            dst[84] = (byte) i;
            if (sha1_32(dst) == 1291484299) {
                break;
            }
        }
        for (int i = 97; i < 105; i++) {
            dst[85] = (byte) i;
            if (sha1_32(dst) == 1217622792) {
                break;
            }
        }
        for (int i = 90; i < 115; i++) {
            dst[86] = (byte) i;
            if (sha1_32(dst) == -426544843) {
                break;
            }
        }
        // 13 candidates, 100 to 112.
        for (int i = 100; i < 113; i++) {
            dst[87] = (byte) i;
            if (sha1_32(dst) == -649171606) {
                break;
            }
        }
        for (int i = -17; i < -2; i++) {
            dst[88] = (byte) i;
            if (sha1_32(dst) == -1867800991) {
                break;
            }
        }
        for (int i = 47; i < 66; i++) {
            dst[89] = (byte) i;
            if (sha1_32(dst) == 1683074572) {
                break;
            }
        }
        // 18 candidates, 63 to 80.
        for (int i = 63; i < 81; i++) {
            dst[90] = (byte) i;
            if (sha1_32(dst) == -1000024210) {
                break;
            }
        }
        for (int i = 4; i < 22; i++) {
            dst[91] = (byte) i;
            if (sha1_32(dst) == -1709908814) {
                break;
            }
        }
        for (int i = 86; i < 113; i++) {
            dst[92] = (byte) i;
            if (sha1_32(dst) == -1155879059) {
                break;
            }
        }
        // 20 candidates, 91 to 110.
        for (int i = 91; i < 111; i++) {
            dst[93] = (byte) i;
            if (sha1_32(dst) == 1001707686) {
                break;
            }
        }
        for (int i = -87; i < -69; i++) {
            dst[94] = (byte) i;
            if (sha1_32(dst) == -345577423) {
                break;
            }
        }
        for (int i = 48; i < 67; i++) {
            dst[95] = (byte) i;
            if (sha1_32(dst) == 189056491) {
                break;
            }
        }
        // 5 candidates, 68 to 72.
        for (int i = 68; i < 73; i++) {
            dst[96] = (byte) i;
            if (sha1_32(dst) == -207036497) {
                break;
            }
        }
        for (int i = 7; i < 17; i++) {
            dst[97] = (byte) i;
            if (sha1_32(dst) == -1961762783) {
                break;
            }
        }
        for (int i = -52; i < -31; i++) {
            dst[98] = (byte) i;
            if (sha1_32(dst) == 1825247555) {
                break;
            }
        }
        // 29 candidates, -44 to -16.
        for (int i = -44; i < -15; i++) {
            dst[99] = (byte) i;
            if (sha1_32(dst) == 1783259105) {
                break;
            }
        }
        for (int i = 98; i < 120; i++) {
            dst[100] = (byte) i;
            if (sha1_32(dst) == 1701930107) {
                break;
            }
        }
        for (int i = 70; i < 79; i++) {
            dst[101] = (byte) i;
            if (sha1_32(dst) == -2101010192) {
                break;
            }
        }
        // Starts at 0, the value byte 102 already holds, so the first check hashes the buffer
        // unchanged from the end of the previous step.
        for (int i = 0; i < 22; i++) {
            dst[102] = (byte) i;
            if (sha1_32(dst) == -1710423735) {
                break;
            }
        }
        for (int i = 52; i < 66; i++) {
            dst[103] = (byte) i;
            if (sha1_32(dst) == -1013347173) {
                break;
            }
        }
        for (int i = 49; i < 62; i++) {
            dst[104] = (byte) i;
            if (sha1_32(dst) == -2119491422) {
                break;
            }
        }
        // 7 candidates, 33 to 39.
        for (int i = 33; i < 40; i++) {
            dst[105] = (byte) i;
            if (sha1_32(dst) == -18782115) {
                break;
            }
        }
        for (int i = 30; i < 50; i++) {
            dst[106] = (byte) i;
            if (sha1_32(dst) == -31994665) {
                break;
            }
        }
        for (int i = 9; i < 28; i++) {
            dst[107] = (byte) i;
            if (sha1_32(dst) == -107000751) {
                break;
            }
        }
        // 9 candidates, -95 to -87.
        for (int i = -95; i < -86; i++) {
            dst[108] = (byte) i;
            if (sha1_32(dst) == 2009628706) {
                break;
            }
        }
        for (int i = 78; i < 97; i++) {
            dst[109] = (byte) i;
            if (sha1_32(dst) == 1758521337) {
                break;
            }
        }
        for (int i = -89; i < -75; i++) {
            dst[110] = (byte) i;
            if (sha1_32(dst) == 162071015) {
                break;
            }
        }
        // 17 candidates, -78 to -62.
        for (int i = -78; i < -61; i++) {
            dst[111] = (byte) i;
            if (sha1_32(dst) == -1630661654) {
                break;
            }
        }
        for (int i = -73; i < -65; i++) {
            dst[112] = (byte) i;
            if (sha1_32(dst) == 902436453) {
                break;
            }
        }
        for (int i = -7; i < 9; i++) {
            dst[113] = (byte) i;
            if (sha1_32(dst) == 208467407) {
                break;
            }
        }
        // 17 candidates, -121 to -105.
        for (int i = -121; i < -104; i++) {
            dst[114] = (byte) i;
            if (sha1_32(dst) == 1903836593) {
                break;
            }
        }
        for (int i = -118; i < -107; i++) {
            dst[115] = (byte) i;
            if (sha1_32(dst) == -824220580) {
                break;
            }
        }
        for (int i = 17; i < 20; i++) {
            dst[116] = (byte) i;
            if (sha1_32(dst) == 1863191608) {
                break;
            }
        }
        // Just two candidates, 126 and 127; with no match, byte 117 keeps 127.
        for (int i = 126; i < 128; i++) {
            dst[117] = (byte) i;
            if (sha1_32(dst) == 1478097483) {
                break;
            }
        }
        for (int i = -31; i < -12; i++) {
            dst[118] = (byte) i;
            if (sha1_32(dst) == -815288390) {
                break;
            }
        }
        for (int i = -95; i < -74; i++) {
            dst[119] = (byte) i;
            if (sha1_32(dst) == 1888211659) {
                break;
            }
        }
        // 4 candidates from the bottom of the byte range, -128 to -125.
        for (int i = -128; i < -124; i++) {
            dst[120] = (byte) i;
            if (sha1_32(dst) == 895729887) {
                break;
            }
        }
        for (int i = -33; i < -16; i++) {
            dst[121] = (byte) i;
            if (sha1_32(dst) == 2065629930) {
                break;
            }
        }
        for (int i = -102; i < -92; i++) {
            dst[122] = (byte) i;
            if (sha1_32(dst) == 71160715) {
                break;
            }
        }
        // 24 candidates, 73 to 96.
        for (int i = 73; i < 97; i++) {
            dst[123] = (byte) i;
            if (sha1_32(dst) == 1093710505) {
                break;
            }
        }
        for (int i = -33; i < -17; i++) {
            dst[124] = (byte) i;
            if (sha1_32(dst) == -988533322) {
                break;
            }
        }
        for (int i = -93; i < -70; i++) {
            dst[125] = (byte) i;
            if (sha1_32(dst) == 1556361380) {
                break;
            }
        }
        // 19 candidates, -124 to -106.
        for (int i = -124; i < -105; i++) {
            dst[126] = (byte) i;
            if (sha1_32(dst) == -203935012) {
                break;
            }
        }
        for (int i = -86; i < -72; i++) {
            dst[127] = (byte) i;
            if (sha1_32(dst) == -707597654) {
                break;
            }
        }
        for (int i = -68; i < -65; i++) {
            dst[128] = (byte) i;
            if (sha1_32(dst) == -384157260) {
                break;
            }
        }
        // 9 candidates, 119 to 127.
        for (int i = 119; i < 128; i++) {
            dst[129] = (byte) i;
            if (sha1_32(dst) == -1197938801) {
                break;
            }
        }
        for (int i = 91; i < 111; i++) {
            dst[130] = (byte) i;
            if (sha1_32(dst) == 797591820) {
                break;
            }
        }
        for (int i = -93; i < -78; i++) {
            dst[131] = (byte) i;
            if (sha1_32(dst) == 1394637700) {
                break;
            }
        }
        // 22 candidates, -64 to -43.
        for (int i = -64; i < -42; i++) {
            dst[132] = (byte) i;
            if (sha1_32(dst) == 2128682044) {
                break;
            }
        }
        for (int i = -103; i < -95; i++) {
            dst[133] = (byte) i;
            if (sha1_32(dst) == 1178900407) {
                break;
            }
        }
        for (int i = 109; i < 114; i++) {
            dst[134] = (byte) i;
            if (sha1_32(dst) == -1799714715) {
                break;
            }
        }
        // 28 candidates, -64 to -37.
        for (int i = -64; i < -36; i++) {
            dst[135] = (byte) i;
            if (sha1_32(dst) == -1792877670) {
                break;
            }
        }
        for (int i = 76; i < 87; i++) {
            dst[136] = (byte) i;
            if (sha1_32(dst) == 459314672) {
                break;
            }
        }
        for (int i = -102; i < -87; i++) {
            dst[137] = (byte) i;
            if (sha1_32(dst) == 1209919253) {
                break;
            }
        }
        // 10 candidates, -80 to -71.
        for (int i = -80; i < -70; i++) {
            dst[138] = (byte) i;
            if (sha1_32(dst) == -519118484) {
                break;
            }
        }
        for (int i = 39; i < 60; i++) {
            dst[139] = (byte) i;
            if (sha1_32(dst) == 1158532187) {
                break;
            }
        }
        for (int i = -97; i < -79; i++) {
            dst[140] = (byte) i;
            if (sha1_32(dst) == -82810196) {
                break;
            }
        }
        // 16 candidates, -102 to -87.
        for (int i = -102; i < -86; i++) {
            dst[141] = (byte) i;
            if (sha1_32(dst) == -915078453) {
                break;
            }
        }
        for (int i = -30; i < -17; i++) {
            dst[142] = (byte) i;
            if (sha1_32(dst) == -881116284) {
                break;
            }
        }
        for (int i = 6; i < 27; i++) {
            dst[143] = (byte) i;
            if (sha1_32(dst) == -511405911) {
                break;
            }
        }
        // 17 candidates, 81 to 97.
        for (int i = 81; i < 98; i++) {
            dst[144] = (byte) i;
            if (sha1_32(dst) == 1622633725) {
                break;
            }
        }
        for (int i = -41; i < -35; i++) {
            dst[145] = (byte) i;
            if (sha1_32(dst) == -2104221873) {
                break;
            }
        }
        for (int i = -42; i < -19; i++) {
            dst[146] = (byte) i;
            if (sha1_32(dst) == 1625172921) {
                break;
            }
        }
        // 18 candidates, -117 to -100.
        for (int i = -117; i < -99; i++) {
            dst[147] = (byte) i;
            if (sha1_32(dst) == 451078560) {
                break;
            }
        }
        for (int i = 98; i < 115; i++) {
            dst[148] = (byte) i;
            if (sha1_32(dst) == 1074922128) {
                break;
            }
        }
        for (int i = -15; i < -9; i++) {
            dst[149] = (byte) i;
            if (sha1_32(dst) == 60743034) {
                break;
            }
        }
        // 20 candidates crossing zero, -3 to 16.
        for (int i = -3; i < 17; i++) {
            dst[150] = (byte) i;
            if (sha1_32(dst) == -1161578812) {
                break;
            }
        }
        for (int i = 37; i < 50; i++) {
            dst[151] = (byte) i;
            if (sha1_32(dst) == 671411447) {
                break;
            }
        }
        for (int i = 79; i < 90; i++) {
            dst[152] = (byte) i;
            if (sha1_32(dst) == 1076872222) {
                break;
            }
        }
        // 10 candidates, -2 to 7, including 0.
        for (int i = -2; i < 8; i++) {
            dst[153] = (byte) i;
            if (sha1_32(dst) == 1498647353) {
                break;
            }
        }
        for (int i = -87; i < -77; i++) {
            dst[154] = (byte) i;
            if (sha1_32(dst) == -513908769) {
                break;
            }
        }
        for (int i = -32; i < -16; i++) {
            dst[155] = (byte) i;
            if (sha1_32(dst) == -2146351995) {
                break;
            }
        }
        // 19 candidates, 50 to 68.
        for (int i = 50; i < 69; i++) {
            dst[156] = (byte) i;
            if (sha1_32(dst) == -339115688) {
                break;
            }
        }
        for (int i = -81; i < -69; i++) {
            dst[157] = (byte) i;
            if (sha1_32(dst) == -1505019944) {
                break;
            }
        }
        for (int i = -128; i < -115; i++) {
            dst[158] = (byte) i;
            if (sha1_32(dst) == 1779333071) {
                break;
            }
        }
        // 14 candidates, -125 to -112.
        for (int i = -125; i < -111; i++) {
            dst[159] = (byte) i;
            if (sha1_32(dst) == 889413910) {
                break;
            }
        }
        for (int i = -58; i < -52; i++) {
            dst[160] = (byte) i;
            if (sha1_32(dst) == -1428301253) {
                break;
            }
        }
        for (int i = 50; i < 62; i++) {
            dst[161] = (byte) i;
            if (sha1_32(dst) == -739836654) {
                break;
            }
        }
        // 7 candidates from -128 to -122.
        for (int i = -128; i < -121; i++) {
            dst[162] = (byte) i;
            if (sha1_32(dst) == 1030427859) {
                break;
            }
        }
        for (int i = -9; i < 7; i++) {
            dst[163] = (byte) i;
            if (sha1_32(dst) == -354470722) {
                break;
            }
        }
        for (int i = 91; i < 107; i++) {
            dst[164] = (byte) i;
            if (sha1_32(dst) == -1368199353) {
                break;
            }
        }
        // 16 candidates, 26 to 41.
        for (int i = 26; i < 42; i++) {
            dst[165] = (byte) i;
            if (sha1_32(dst) == -2015519320) {
                break;
            }
        }
        for (int i = 4; i < 21; i++) {
            dst[166] = (byte) i;
            if (sha1_32(dst) == 1017166381) {
                break;
            }
        }
        for (int i = -7; i < 15; i++) {
            dst[167] = (byte) i;
            if (sha1_32(dst) == -1452816882) {
                break;
            }
        }
        // 14 candidates, -125 to -112, the same span as byte 159; the targets differ because the
        // buffer being hashed differs.
        for (int i = -125; i < -111; i++) {
            dst[168] = (byte) i;
            if (sha1_32(dst) == 379482219) {
                break;
            }
        }
        for (int i = 65; i < 80; i++) {
            dst[169] = (byte) i;
            if (sha1_32(dst) == -1094849961) {
                break;
            }
        }
        for (int i = 89; i < 103; i++) {
            dst[170] = (byte) i;
            if (sha1_32(dst) == 553965995) {
                break;
            }
        }
        // 5 candidates, 10 to 14.
        for (int i = 10; i < 15; i++) {
            dst[171] = (byte) i;
            if (sha1_32(dst) == 2094903922) {
                break;
            }
        }
        for (int i = -62; i < -48; i++) {
            dst[172] = (byte) i;
            if (sha1_32(dst) == -1928790023) {
                break;
            }
        }
        for (int i = -63; i < -49; i++) {
            dst[173] = (byte) i;
            if (sha1_32(dst) == -634036245) {
                break;
            }
        }
        // 9 candidates, -68 to -60.
        for (int i = -68; i < -59; i++) {
            dst[174] = (byte) i;
            if (sha1_32(dst) == -1529418514) {
                break;
            }
        }
        for (int i = 36; i < 52; i++) {
            dst[175] = (byte) i;
            if (sha1_32(dst) == -2072884401) {
                break;
            }
        }
        for (int i = 37; i < 47; i++) {
            dst[176] = (byte) i;
            if (sha1_32(dst) == 296780258) {
                break;
            }
        }
        // 10 candidates, 112 to 121.
        for (int i = 112; i < 122; i++) {
            dst[177] = (byte) i;
            if (sha1_32(dst) == 2063642852) {
                break;
            }
        }
        // 10 candidates, -10 to -1; the bound 0 is exclusive, so 0 is not among them.
        for (int i = -10; i < 0; i++) {
            dst[178] = (byte) i;
            if (sha1_32(dst) == 1365692220) {
                break;
            }
        }
        for (int i = 56; i < 68; i++) {
            dst[179] = (byte) i;
            if (sha1_32(dst) == -1666072991) {
                break;
            }
        }
        // 18 candidates, 21 to 38.
        for (int i = 21; i < 39; i++) {
            dst[180] = (byte) i;
            if (sha1_32(dst) == 1117218239) {
                break;
            }
        }
        for (int i = -39; i < -21; i++) {
            dst[181] = (byte) i;
            if (sha1_32(dst) == 1006592129) {
                break;
            }
        }
        for (int i = -52; i < -35; i++) {
            dst[182] = (byte) i;
            if (sha1_32(dst) == -584975179) {
                break;
            }
        }
        // 21 candidates, -8 to 12.
        for (int i = -8; i < 13; i++) {
            dst[183] = (byte) i;
            if (sha1_32(dst) == -430761851) {
                break;
            }
        }
        for (int i = 51; i < 68; i++) {
            dst[184] = (byte) i;
            if (sha1_32(dst) == 1636876662) {
                break;
            }
        }
        for (int i = -128; i < -122; i++) {
            dst[185] = (byte) i;
            if (sha1_32(dst) == -1576240678) {
                break;
            }
        }
        // 12 candidates, -119 to -108.
        for (int i = -119; i < -107; i++) {
            dst[186] = (byte) i;
            if (sha1_32(dst) == 231879209) {
                break;
            }
        }
        for (int i = 14; i < 30; i++) {
            dst[187] = (byte) i;
            if (sha1_32(dst) == 177145698) {
                break;
            }
        }
        for (int i = 77; i < 87; i++) {
            dst[188] = (byte) i;
            if (sha1_32(dst) == 1789677275) {
                break;
            }
        }
        // 19 candidates, -72 to -54.
        for (int i = -72; i < -53; i++) {
            dst[189] = (byte) i;
            if (sha1_32(dst) == -1728432843) {
                break;
            }
        }
        for (int i = 16; i < 30; i++) {
            dst[190] = (byte) i;
            if (sha1_32(dst) == -1817848914) {
                break;
            }
        }
        for (int i = 24; i < 36; i++) {
            dst[191] = (byte) i;
            if (sha1_32(dst) == 579713929) {
                break;
            }
        }
        // 26 candidates, -7 to 18.
        for (int i = -7; i < 19; i++) {
            dst[192] = (byte) i;
            if (sha1_32(dst) == -31025141) {
                break;
            }
        }
        for (int i = 89; i < 109; i++) {
            dst[193] = (byte) i;
            if (sha1_32(dst) == -1243077955) {
                break;
            }
        }
        for (int i = -54; i < -42; i++) {
            dst[194] = (byte) i;
            if (sha1_32(dst) == -788486490) {
                break;
            }
        }
        // 15 candidates, -112 to -98.
        for (int i = -112; i < -97; i++) {
            dst[195] = (byte) i;
            if (sha1_32(dst) == 134242041) {
                break;
            }
        }
        for (int i = -8; i < 4; i++) {
            dst[196] = (byte) i;
            if (sha1_32(dst) == -18904508) {
                break;
            }
        }
        for (int i = 49; i < 62; i++) {
            dst[197] = (byte) i;
            if (sha1_32(dst) == 233319424) {
                break;
            }
        }
        // 6 candidates, -78 to -73.
        for (int i = -78; i < -72; i++) {
            dst[198] = (byte) i;
            if (sha1_32(dst) == 112707110) {
                break;
            }
        }
        for (int i = 41; i < 52; i++) {
            dst[199] = (byte) i;
            if (sha1_32(dst) == -363408127) {
                break;
            }
        }
        for (int i = 103; i < 114; i++) {
            dst[200] = (byte) i;
            if (sha1_32(dst) == -176536410) {
                break;
            }
        }
        // 15 candidates, -66 to -52.
        for (int i = -66; i < -51; i++) {
            dst[201] = (byte) i;
            if (sha1_32(dst) == 652928415) {
                break;
            }
        }
        for (int i = -32; i < -7; i++) {
            dst[202] = (byte) i;
            if (sha1_32(dst) == -160292003) {
                break;
            }
        }
        for (int i = 5; i < 22; i++) {
            dst[203] = (byte) i;
            if (sha1_32(dst) == 657053226) {
                break;
            }
        }
        // 23 candidates, -51 to -29.
        for (int i = -51; i < -28; i++) {
            dst[204] = (byte) i;
            if (sha1_32(dst) == 213589567) {
                break;
            }
        }
        for (int i = 6; i < 15; i++) {
            dst[205] = (byte) i;
            if (sha1_32(dst) == -262632859) {
                break;
            }
        }
        for (int i = 70; i < 87; i++) {
            dst[206] = (byte) i;
            if (sha1_32(dst) == -1995535209) {
                break;
            }
        }
        // 4 candidates, -25 to -22.
        for (int i = -25; i < -21; i++) {
            dst[207] = (byte) i;
            if (sha1_32(dst) == 1678565267) {
                break;
            }
        }
        for (int i = 54; i < 68; i++) {
            dst[208] = (byte) i;
            if (sha1_32(dst) == -761619928) {
                break;
            }
        }
        for (int i = -28; i < -13; i++) {
            dst[209] = (byte) i;
            if (sha1_32(dst) == -453554990) {
                break;
            }
        }
        // 21 candidates, -102 to -82.
        for (int i = -102; i < -81; i++) {
            dst[210] = (byte) i;
            if (sha1_32(dst) == -64883857) {
                break;
            }
        }
        for (int i = 21; i < 39; i++) {
            dst[211] = (byte) i;
            if (sha1_32(dst) == -1967810700) {
                break;
            }
        }
        for (int i = -33; i < -12; i++) {
            dst[212] = (byte) i;
            if (sha1_32(dst) == -1785305931) {
                break;
            }
        }
        // 19 candidates, -86 to -68.
        for (int i = -86; i < -67; i++) {
            dst[213] = (byte) i;
            if (sha1_32(dst) == 1074693669) {
                break;
            }
        }
        for (int i = 18; i < 40; i++) {
            dst[214] = (byte) i;
            if (sha1_32(dst) == -1679109784) {
                break;
            }
        }
        for (int i = 36; i < 54; i++) {
            dst[215] = (byte) i;
            if (sha1_32(dst) == 1479001565) {
                break;
            }
        }
        // 15 candidates, -75 to -61.
        for (int i = -75; i < -60; i++) {
            dst[216] = (byte) i;
            if (sha1_32(dst) == 979823058) {
                break;
            }
        }
        for (int i = -89; i < -70; i++) {
            dst[217] = (byte) i;
            if (sha1_32(dst) == 797988706) {
                break;
            }
        }
        for (int i = 90; i < 115; i++) {
            dst[218] = (byte) i;
            if (sha1_32(dst) == 1860125591) {
                break;
            }
        }
        // 26 candidates, -101 to -76.
        for (int i = -101; i < -75; i++) {
            dst[219] = (byte) i;
            if (sha1_32(dst) == -384422063) {
                break;
            }
        }
        for (int i = -64; i < -57; i++) {
            dst[220] = (byte) i;
            if (sha1_32(dst) == -2117154207) {
                break;
            }
        }
        for (int i = 12; i < 28; i++) {
            dst[221] = (byte) i;
            if (sha1_32(dst) == 1114387652) {
                break;
            }
        }
        // 24 candidates, -7 to 16.
        for (int i = -7; i < 17; i++) {
            dst[222] = (byte) i;
            if (sha1_32(dst) == -1916867714) {
                break;
            }
        }
        for (int i = 48; i < 64; i++) {
            dst[223] = (byte) i;
            if (sha1_32(dst) == -1186337888) {
                break;
            }
        }
        for (int i = 50; i < 57; i++) {
            dst[224] = (byte) i;
            if (sha1_32(dst) == -1880196088) {
                break;
            }
        }
        // 24 candidates, -67 to -44.
        for (int i = -67; i < -43; i++) {
            dst[225] = (byte) i;
            if (sha1_32(dst) == 282038947) {
                break;
            }
        }
        for (int i = 81; i < 108; i++) {
            dst[226] = (byte) i;
            if (sha1_32(dst) == -1090501150) {
                break;
            }
        }
        for (int i = -68; i < -46; i++) {
            dst[227] = (byte) i;
            if (sha1_32(dst) == -1951853204) {
                break;
            }
        }
        // 10 candidates, 55 to 64.
        for (int i = 55; i < 65; i++) {
            dst[228] = (byte) i;
            if (sha1_32(dst) == -596796517) {
                break;
            }
        }
        for (int i = 71; i < 86; i++) {
            dst[229] = (byte) i;
            if (sha1_32(dst) == -1737044018) {
                break;
            }
        }
        for (int i = -116; i < -100; i++) {
            dst[230] = (byte) i;
            if (sha1_32(dst) == -234548878) {
                break;
            }
        }
        // 13 candidates, -54 to -42.
        for (int i = -54; i < -41; i++) {
            dst[231] = (byte) i;
            if (sha1_32(dst) == 778447731) {
                break;
            }
        }
        for (int i = -59; i < -37; i++) {
            dst[232] = (byte) i;
            if (sha1_32(dst) == -1357949429) {
                break;
            }
        }
        for (int i = 86; i < 91; i++) {
            dst[233] = (byte) i;
            if (sha1_32(dst) == 1875961505) {
                break;
            }
        }
        // 16 candidates, 67 to 82.
        for (int i = 67; i < 83; i++) {
            dst[234] = (byte) i;
            if (sha1_32(dst) == -1129210701) {
                break;
            }
        }
        for (int i = -124; i < -116; i++) {
            dst[235] = (byte) i;
            if (sha1_32(dst) == -1542844040) {
                break;
            }
        }
        for (int i = 74; i < 94; i++) {
            dst[236] = (byte) i;
            if (sha1_32(dst) == -1896148367) {
                break;
            }
        }
        // 22 candidates, -29 to -8.
        for (int i = -29; i < -7; i++) {
            dst[237] = (byte) i;
            if (sha1_32(dst) == 1137393609) {
                break;
            }
        }
        for (int i = 56; i < 84; i++) {
            dst[238] = (byte) i;
            if (sha1_32(dst) == -1511718199) {
                break;
            }
        }
        for (int i = -54; i < -41; i++) {
            dst[239] = (byte) i;
            if (sha1_32(dst) == 539003772) {
                break;
            }
        }
        // 7 candidates, -128 to -122.
        for (int i = -128; i < -121; i++) {
            dst[240] = (byte) i;
            if (sha1_32(dst) == -493999714) {
                break;
            }
        }
        for (int i = 30; i < 46; i++) {
            dst[241] = (byte) i;
            if (sha1_32(dst) == 1929471766) {
                break;
            }
        }
        for (int i = 46; i < 69; i++) {
            dst[242] = (byte) i;
            if (sha1_32(dst) == 1362461248) {
                break;
            }
        }
        // 24 candidates, -28 to -5.
        for (int i = -28; i < -4; i++) {
            dst[243] = (byte) i;
            if (sha1_32(dst) == 231277717) {
                break;
            }
        }
        for (int i = 33; i < 45; i++) {
            dst[244] = (byte) i;
            if (sha1_32(dst) == -1598841525) {
                break;
            }
        }
        for (int i = -123; i < -118; i++) {
            dst[245] = (byte) i;
            if (sha1_32(dst) == -204179571) {
                break;
            }
        }
        // 21 candidates, -117 to -97.
        for (int i = -117; i < -96; i++) {
            dst[246] = (byte) i;
            if (sha1_32(dst) == 1688673730) {
                break;
            }
        }
        for (int i = 79; i < 84; i++) {
            dst[247] = (byte) i;
            if (sha1_32(dst) == -669966457) {
                break;
            }
        }
        for (int i = -67; i < -53; i++) {
            dst[248] = (byte) i;
            if (sha1_32(dst) == 795343220) {
                break;
            }
        }
        // 22 candidates, -45 to -24.
        for (int i = -45; i < -23; i++) {
            dst[249] = (byte) i;
            if (sha1_32(dst) == -931226769) {
                break;
            }
        }
        for (int i = 116; i < 128; i++) {
            dst[250] = (byte) i;
            if (sha1_32(dst) == 1915248047) {
                break;
            }
        }
        for (int i = 88; i < 102; i++) {
            dst[251] = (byte) i;
            if (sha1_32(dst) == -2099744338) {
                break;
            }
        }
        // 4 candidates, 90 to 93.
        for (int i = 90; i < 94; i++) {
            dst[252] = (byte) i;
            if (sha1_32(dst) == 824922070) {
                break;
            }
        }
        for (int i = 49; i < 58; i++) {
            dst[253] = (byte) i;
            if (sha1_32(dst) == -96101208) {
                break;
            }
        }
        for (int i = 100; i < 128; i++) {
            dst[254] = (byte) i;
            if (sha1_32(dst) == -1660685038) {
                break;
            }
        }
        // 11 candidates, 94 to 104; from here on, the first 255 bytes are already fixed in every
        // hash.
        for (int i = 94; i < 105; i++) {
            dst[255] = (byte) i;
            if (sha1_32(dst) == -1808595279) {
                break;
            }
        }
        for (int i = 38; i < 49; i++) {
            dst[256] = (byte) i;
            if (sha1_32(dst) == -1184583826) {
                break;
            }
        }
        for (int i = 107; i < 124; i++) {
            dst[257] = (byte) i;
            if (sha1_32(dst) == 1369141646) {
                break;
            }
        }
        // 21 candidates, 26 to 46.
        for (int i = 26; i < 47; i++) {
            dst[258] = (byte) i;
            if (sha1_32(dst) == -942214152) {
                break;
            }
        }
        for (int i = 101; i < 114; i++) {
            dst[259] = (byte) i;
            if (sha1_32(dst) == -1981271864) {
                break;
            }
        }
        for (int i = 49; i < 64; i++) {
            dst[260] = (byte) i;
            if (sha1_32(dst) == -1735652230) {
                break;
            }
        }
        // 29 candidates, -76 to -48.
        for (int i = -76; i < -47; i++) {
            dst[261] = (byte) i;
            if (sha1_32(dst) == 1062242461) {
                break;
            }
        }
        for (int i = -15; i < 1; i++) {
            dst[262] = (byte) i;
            if (sha1_32(dst) == -1048162683) {
                break;
            }
        }
        for (int i = 90; i < 98; i++) {
            dst[263] = (byte) i;
            if (sha1_32(dst) == 1810122663) {
                break;
            }
        }
        // 14 candidates, 114 to 127.
        for (int i = 114; i < 128; i++) {
            dst[264] = (byte) i;
            if (sha1_32(dst) == -1332468004) {
                break;
            }
        }
        for (int i = -119; i < -101; i++) {
            dst[265] = (byte) i;
            if (sha1_32(dst) == 1703978015) {
                break;
            }
        }
        for (int i = 104; i < 128; i++) {
            dst[266] = (byte) i;
            if (sha1_32(dst) == -612316950) {
                break;
            }
        }
        // 19 candidates, -17 to 1, including 0.
        for (int i = -17; i < 2; i++) {
            dst[267] = (byte) i;
            if (sha1_32(dst) == 664812005) {
                break;
            }
        }
        for (int i = -78; i < -56; i++) {
            dst[268] = (byte) i;
            if (sha1_32(dst) == -895363238) {
                break;
            }
        }
        for (int i = 89; i < 102; i++) {
            dst[269] = (byte) i;
            if (sha1_32(dst) == -812599104) {
                break;
            }
        }
        // 10 candidates, 55 to 64.
        for (int i = 55; i < 65; i++) {
            dst[270] = (byte) i;
            if (sha1_32(dst) == -1012991721) {
                break;
            }
        }
        for (int i = 11; i < 27; i++) {
            dst[271] = (byte) i;
            if (sha1_32(dst) == 1250948751) {
                break;
            }
        }
        for (int i = -114; i < -94; i++) {
            dst[272] = (byte) i;
            if (sha1_32(dst) == 1466075549) {
                break;
            }
        }
        // 26 candidates, 81 to 106.
        for (int i = 81; i < 107; i++) {
            dst[273] = (byte) i;
            if (sha1_32(dst) == -2002102990) {
                break;
            }
        }
        for (int i = 27; i < 46; i++) {
            dst[274] = (byte) i;
            if (sha1_32(dst) == 962843547) {
                break;
            }
        }
        for (int i = -84; i < -61; i++) {
            dst[275] = (byte) i;
            if (sha1_32(dst) == 1197018803) {
                break;
            }
        }
        // 27 candidates, 24 to 50.
        for (int i = 24; i < 51; i++) {
            dst[276] = (byte) i;
            if (sha1_32(dst) == -1987342604) {
                break;
            }
        }
        for (int i = 67; i < 72; i++) {
            dst[277] = (byte) i;
            if (sha1_32(dst) == 784874643) {
                break;
            }
        }
        for (int i = 15; i < 27; i++) {
            dst[278] = (byte) i;
            if (sha1_32(dst) == -2045738418) {
                break;
            }
        }
        // 10 candidates, 81 to 90.
        for (int i = 81; i < 91; i++) {
            dst[279] = (byte) i;
            if (sha1_32(dst) == 404446926) {
                break;
            }
        }
        for (int i = -75; i < -67; i++) {
            dst[280] = (byte) i;
            if (sha1_32(dst) == 347448147) {
                break;
            }
        }
        for (int i = 12; i < 28; i++) {
            dst[281] = (byte) i;
            if (sha1_32(dst) == -1548133614) {
                break;
            }
        }
        // 16 candidates, -95 to -80.
        for (int i = -95; i < -79; i++) {
            dst[282] = (byte) i;
            if (sha1_32(dst) == 491759698) {
                break;
            }
        }
        for (int i = 62; i < 84; i++) {
            dst[283] = (byte) i;
            if (sha1_32(dst) == 1802917834) {
                break;
            }
        }
        for (int i = -128; i < -112; i++) {
            dst[284] = (byte) i;
            if (sha1_32(dst) == 1825670993) {
                break;
            }
        }
        // 19 candidates, 74 to 92.
        for (int i = 74; i < 93; i++) {
            dst[285] = (byte) i;
            if (sha1_32(dst) == 1116422914) {
                break;
            }
        }
        for (int i = -44; i < -26; i++) {
            dst[286] = (byte) i;
            if (sha1_32(dst) == -957440197) {
                break;
            }
        }
        for (int i = 109; i < 128; i++) {
            dst[287] = (byte) i;
            if (sha1_32(dst) == 603310163) {
                break;
            }
        }
        // 15 candidates, -128 to -114.
        for (int i = -128; i < -113; i++) {
            dst[288] = (byte) i;
            if (sha1_32(dst) == 649666135) {
                break;
            }
        }
        for (int i = -18; i < 5; i++) {
            dst[289] = (byte) i;
            if (sha1_32(dst) == 1422986971) {
                break;
            }
        }
        for (int i = -44; i < -26; i++) {
            dst[290] = (byte) i;
            if (sha1_32(dst) == -1766190672) {
                break;
            }
        }
        // 13 candidates, 55 to 67.
        for (int i = 55; i < 68; i++) {
            dst[291] = (byte) i;
            if (sha1_32(dst) == 2120969314) {
                break;
            }
        }
        for (int i = -5; i < 8; i++) {
            dst[292] = (byte) i;
            if (sha1_32(dst) == -288203960) {
                break;
            }
        }
        for (int i = -83; i < -67; i++) {
            dst[293] = (byte) i;
            if (sha1_32(dst) == -796241226) {
                break;
            }
        }
        // 11 candidates, -11 to -1.
        for (int i = -11; i < 0; i++) {
            dst[294] = (byte) i;
            if (sha1_32(dst) == -1844048756) {
                break;
            }
        }
        for (int i = 92; i < 114; i++) {
            dst[295] = (byte) i;
            if (sha1_32(dst) == -2113651460) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            dst[296] = (byte) i;
            if (sha1_32(dst) == 91336102) {
                break;
            }
        }
        // 11 candidates, -34 to -24.
        for (int i = -34; i < -23; i++) {
            dst[297] = (byte) i;
            if (sha1_32(dst) == 146729163) {
                break;
            }
        }
        for (int i = -115; i < -95; i++) {
            dst[298] = (byte) i;
            if (sha1_32(dst) == -986375650) {
                break;
            }
        }
        for (int i = -38; i < -23; i++) {
            dst[299] = (byte) i;
            if (sha1_32(dst) == 1149864018) {
                break;
            }
        }
        // 11 candidates centred on zero, -5 to 5.
        for (int i = -5; i < 6; i++) {
            dst[300] = (byte) i;
            if (sha1_32(dst) == -542204056) {
                break;
            }
        }
        for (int i = -73; i < -47; i++) {
            dst[301] = (byte) i;
            if (sha1_32(dst) == -1519222006) {
                break;
            }
        }
        for (int i = -63; i < -36; i++) {
            dst[302] = (byte) i;
            if (sha1_32(dst) == -744440356) {
                break;
            }
        }
        // 25 candidates, 31 to 55.
        for (int i = 31; i < 56; i++) {
            dst[303] = (byte) i;
            if (sha1_32(dst) == -1480241246) {
                break;
            }
        }
        for (int i = 7; i < 20; i++) {
            dst[304] = (byte) i;
            if (sha1_32(dst) == -780738703) {
                break;
            }
        }
        for (int i = 34; i < 46; i++) {
            dst[305] = (byte) i;
            if (sha1_32(dst) == 2097386945) {
                break;
            }
        }
        // 17 candidates, 111 to 127.
        for (int i = 111; i < 128; i++) {
            dst[306] = (byte) i;
            if (sha1_32(dst) == 38515335) {
                break;
            }
        }
        for (int i = -21; i < -13; i++) {
            dst[307] = (byte) i;
            if (sha1_32(dst) == 1472915168) {
                break;
            }
        }
        for (int i = -21; i < -5; i++) {
            dst[308] = (byte) i;
            if (sha1_32(dst) == -2076126417) {
                break;
            }
        }
        // 20 candidates, -17 to 2.
        for (int i = -17; i < 3; i++) {
            dst[309] = (byte) i;
            if (sha1_32(dst) == -709307884) {
                break;
            }
        }
        for (int i = -65; i < -53; i++) {
            dst[310] = (byte) i;
            if (sha1_32(dst) == -1312131633) {
                break;
            }
        }
        for (int i = -14; i < -8; i++) {
            dst[311] = (byte) i;
            if (sha1_32(dst) == 776095631) {
                break;
            }
        }
        // 20 candidates, 3 to 22.
        for (int i = 3; i < 23; i++) {
            dst[312] = (byte) i;
            if (sha1_32(dst) == 155301587) {
                break;
            }
        }
        for (int i = -48; i < -36; i++) {
            dst[313] = (byte) i;
            if (sha1_32(dst) == -478245976) {
                break;
            }
        }
        for (int i = 74; i < 84; i++) {
            dst[314] = (byte) i;
            if (sha1_32(dst) == -823642382) {
                break;
            }
        }
        // 4 candidates, 74 to 77.
        for (int i = 74; i < 78; i++) {
            dst[315] = (byte) i;
            if (sha1_32(dst) == 1581782038) {
                break;
            }
        }
        for (int i = 95; i < 116; i++) {
            dst[316] = (byte) i;
            if (sha1_32(dst) == -1093708020) {
                break;
            }
        }
        // Two candidates, -40 and -39; with no match, byte 317 keeps -39.
        for (int i = -40; i < -38; i++) {
            dst[317] = (byte) i;
            if (sha1_32(dst) == -90309924) {
                break;
            }
        }
        // 17 candidates, -3 to 13.
        for (int i = -3; i < 14; i++) {
            dst[318] = (byte) i;
            if (sha1_32(dst) == -119393522) {
                break;
            }
        }
        for (int i = 77; i < 81; i++) {
            dst[319] = (byte) i;
            if (sha1_32(dst) == -2099710557) {
                break;
            }
        }
        for (int i = 76; i < 99; i++) {
            dst[320] = (byte) i;
            if (sha1_32(dst) == 472429298) {
                break;
            }
        }
        // 14 candidates, 34 to 47.
        for (int i = 34; i < 48; i++) {
            dst[321] = (byte) i;
            if (sha1_32(dst) == -1259242154) {
                break;
            }
        }
        for (int i = 108; i < 124; i++) {
            dst[322] = (byte) i;
            if (sha1_32(dst) == 1595417796) {
                break;
            }
        }
        for (int i = 80; i < 93; i++) {
            dst[323] = (byte) i;
            if (sha1_32(dst) == 2028897060) {
                break;
            }
        }
        // 17 candidates, 18 to 34.
        for (int i = 18; i < 35; i++) {
            dst[324] = (byte) i;
            if (sha1_32(dst) == -782934044) {
                break;
            }
        }
        for (int i = -60; i < -47; i++) {
            dst[325] = (byte) i;
            if (sha1_32(dst) == 2070441532) {
                break;
            }
        }
        for (int i = -102; i < -80; i++) {
            dst[326] = (byte) i;
            if (sha1_32(dst) == -1865677558) {
                break;
            }
        }
        // 20 candidates, 64 to 83.
        for (int i = 64; i < 84; i++) {
            dst[327] = (byte) i;
            if (sha1_32(dst) == 1239752343) {
                break;
            }
        }
        for (int i = 47; i < 53; i++) {
            dst[328] = (byte) i;
            if (sha1_32(dst) == -785272010) {
                break;
            }
        }
        // 3 candidates, -83 to -81.
        for (int i = -83; i < -80; i++) {
            dst[329] = (byte) i;
            if (sha1_32(dst) == 996207442) {
                break;
            }
        }
        // 11 candidates, 117 to 127.
        for (int i = 117; i < 128; i++) {
            dst[330] = (byte) i;
            if (sha1_32(dst) == 2007498382) {
                break;
            }
        }
        for (int i = -128; i < -118; i++) {
            dst[331] = (byte) i;
            if (sha1_32(dst) == -130994499) {
                break;
            }
        }
        for (int i = 4; i < 16; i++) {
            dst[332] = (byte) i;
            if (sha1_32(dst) == 915637945) {
                break;
            }
        }
        // 21 candidates, 4 to 24.
        for (int i = 4; i < 25; i++) {
            dst[333] = (byte) i;
            if (sha1_32(dst) == 1379636187) {
                break;
            }
        }
        for (int i = -60; i < -42; i++) {
            dst[334] = (byte) i;
            if (sha1_32(dst) == -24106383) {
                break;
            }
        }
        for (int i = -123; i < -108; i++) {
            dst[335] = (byte) i;
            if (sha1_32(dst) == 1238537226) {
                break;
            }
        }
        // 23 candidates, -128 to -106.
        for (int i = -128; i < -105; i++) {
            dst[336] = (byte) i;
            if (sha1_32(dst) == -257115653) {
                break;
            }
        }
        for (int i = -39; i < -13; i++) {
            dst[337] = (byte) i;
            if (sha1_32(dst) == 2003969789) {
                break;
            }
        }
        for (int i = -39; i < -16; i++) {
            dst[338] = (byte) i;
            if (sha1_32(dst) == -44586865) {
                break;
            }
        }
        // 11 candidates, -82 to -72.
        for (int i = -82; i < -71; i++) {
            dst[339] = (byte) i;
            if (sha1_32(dst) == 1667848086) {
                break;
            }
        }
        for (int i = -54; i < -37; i++) {
            dst[340] = (byte) i;
            if (sha1_32(dst) == -1563424684) {
                break;
            }
        }
        for (int i = -99; i < -84; i++) {
            dst[341] = (byte) i;
            if (sha1_32(dst) == -1487716568) {
                break;
            }
        }
        // 19 candidates, -46 to -28.
        for (int i = -46; i < -27; i++) {
            dst[342] = (byte) i;
            if (sha1_32(dst) == 382198304) {
                break;
            }
        }
        for (int i = 24; i < 43; i++) {
            dst[343] = (byte) i;
            if (sha1_32(dst) == -2032186759) {
                break;
            }
        }
        for (int i = 96; i < 118; i++) {
            dst[344] = (byte) i;
            if (sha1_32(dst) == -601702284) {
                break;
            }
        }
        // 14 candidates, 39 to 52.
        for (int i = 39; i < 53; i++) {
            dst[345] = (byte) i;
            if (sha1_32(dst) == 215605753) {
                break;
            }
        }
        for (int i = -120; i < -110; i++) {
            dst[346] = (byte) i;
            if (sha1_32(dst) == -390713457) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            dst[347] = (byte) i;
            if (sha1_32(dst) == -1604982528) {
                break;
            }
        }
        // 14 candidates, -75 to -62.
        for (int i = -75; i < -61; i++) {
            dst[348] = (byte) i;
            if (sha1_32(dst) == 653493346) {
                break;
            }
        }
        for (int i = -128; i < -107; i++) {
            dst[349] = (byte) i;
            if (sha1_32(dst) == -940715475) {
                break;
            }
        }
        for (int i = 77; i < 96; i++) {
            dst[350] = (byte) i;
            if (sha1_32(dst) == 1114034831) {
                break;
            }
        }
        // 18 candidates, -57 to -40.
        for (int i = -57; i < -39; i++) {
            dst[351] = (byte) i;
            if (sha1_32(dst) == 1060281099) {
                break;
            }
        }
        for (int i = -6; i < 12; i++) {
            dst[352] = (byte) i;
            if (sha1_32(dst) == 1802539234) {
                break;
            }
        }
        // 3 candidates, 119 to 121.
        for (int i = 119; i < 122; i++) {
            dst[353] = (byte) i;
            if (sha1_32(dst) == 125101714) {
                break;
            }
        }
        // 28 candidates, 24 to 51.
        for (int i = 24; i < 52; i++) {
            dst[354] = (byte) i;
            if (sha1_32(dst) == 862483454) {
                break;
            }
        }
        for (int i = -117; i < -97; i++) {
            dst[355] = (byte) i;
            if (sha1_32(dst) == 931165201) {
                break;
            }
        }
        for (int i = -16; i < -6; i++) {
            dst[356] = (byte) i;
            if (sha1_32(dst) == -1655301479) {
                break;
            }
        }
        // 18 candidates, -81 to -64.
        for (int i = -81; i < -63; i++) {
            dst[357] = (byte) i;
            if (sha1_32(dst) == 1351337812) {
                break;
            }
        }
        for (int i = 86; i < 109; i++) {
            dst[358] = (byte) i;
            if (sha1_32(dst) == -1503115733) {
                break;
            }
        }
        for (int i = -67; i < -53; i++) {
            dst[359] = (byte) i;
            if (sha1_32(dst) == 68711136) {
                break;
            }
        }
        // 21 candidates, -92 to -72.
        for (int i = -92; i < -71; i++) {
            dst[360] = (byte) i;
            if (sha1_32(dst) == -995687853) {
                break;
            }
        }
        for (int i = 82; i < 102; i++) {
            dst[361] = (byte) i;
            if (sha1_32(dst) == 1705082625) {
                break;
            }
        }
        for (int i = 2; i < 15; i++) {
            dst[362] = (byte) i;
            if (sha1_32(dst) == 1594785244) {
                break;
            }
        }
        // 13 candidates, 6 to 18.
        for (int i = 6; i < 19; i++) {
            dst[363] = (byte) i;
            if (sha1_32(dst) == 458626524) {
                break;
            }
        }
        for (int i = 5; i < 23; i++) {
            dst[364] = (byte) i;
            if (sha1_32(dst) == -743738625) {
                break;
            }
        }
        for (int i = 60; i < 69; i++) {
            dst[365] = (byte) i;
            if (sha1_32(dst) == 847276646) {
                break;
            }
        }
        // 16 candidates, 109 to 124.
        for (int i = 109; i < 125; i++) {
            dst[366] = (byte) i;
            if (sha1_32(dst) == -1754642036) {
                break;
            }
        }
        for (int i = -128; i < -108; i++) {
            dst[367] = (byte) i;
            if (sha1_32(dst) == 539024658) {
                break;
            }
        }
        for (int i = 52; i < 74; i++) {
            dst[368] = (byte) i;
            if (sha1_32(dst) == -1142173858) {
                break;
            }
        }
        // 25 candidates, -68 to -44.
        for (int i = -68; i < -43; i++) {
            dst[369] = (byte) i;
            if (sha1_32(dst) == 418994065) {
                break;
            }
        }
        for (int i = -66; i < -37; i++) {
            dst[370] = (byte) i;
            if (sha1_32(dst) == 387586136) {
                break;
            }
        }
        // 29 candidates starting at -128 and ending at -100.
        for (int i = -128; i < -99; i++) {
            dst[371] = (byte) i;
            if (sha1_32(dst) == 1148376660) {
                break;
            }
        }
        // 12 candidates, -128 to -117.
        for (int i = -128; i < -116; i++) {
            dst[372] = (byte) i;
            if (sha1_32(dst) == -583338494) {
                break;
            }
        }
        for (int i = -33; i < -12; i++) {
            dst[373] = (byte) i;
            if (sha1_32(dst) == 269115808) {
                break;
            }
        }
        for (int i = -114; i < -108; i++) {
            dst[374] = (byte) i;
            if (sha1_32(dst) == -1724878086) {
                break;
            }
        }
        // 14 candidates, -35 to -22.
        for (int i = -35; i < -21; i++) {
            dst[375] = (byte) i;
            if (sha1_32(dst) == 2135209341) {
                break;
            }
        }
        for (int i = 6; i < 18; i++) {
            dst[376] = (byte) i;
            if (sha1_32(dst) == -1514877716) {
                break;
            }
        }
        for (int i = 75; i < 89; i++) {
            dst[377] = (byte) i;
            if (sha1_32(dst) == 2119930052) {
                break;
            }
        }
        // 26 candidates, 11 to 36.
        for (int i = 11; i < 37; i++) {
            dst[378] = (byte) i;
            if (sha1_32(dst) == 955292121) {
                break;
            }
        }
        for (int i = -92; i < -79; i++) {
            dst[379] = (byte) i;
            if (sha1_32(dst) == 703539783) {
                break;
            }
        }
        for (int i = -74; i < -58; i++) {
            dst[380] = (byte) i;
            if (sha1_32(dst) == 954263825) {
                break;
            }
        }
        // 13 candidates, -98 to -86.
        for (int i = -98; i < -85; i++) {
            dst[381] = (byte) i;
            if (sha1_32(dst) == 1449484726) {
                break;
            }
        }
        // Only -111 is in range, so byte 382 is set to -111 whatever the check returns.
        for (int i = -111; i < -110; i++) {
            dst[382] = (byte) i;
            if (sha1_32(dst) == 1925111480) {
                break;
            }
        }
        // 13 candidates, -70 to -58; the target here is repeated by the next step.
        for (int i = -70; i < -57; i++) {
            dst[383] = (byte) i;
            if (sha1_32(dst) == 438538228) {
                break;
            }
        }
        // Same target as the previous step; once that step matched, the buffer hashed to
        // 438538228, and setting byte 384 back to 0 restores that exact buffer, so with 0 inside
        // -13..15 a match is certain by i = 0 at the latest.
        for (int i = -13; i < 16; i++) {
            dst[384] = (byte) i;
            if (sha1_32(dst) == 438538228) {
                break;
            }
        }
        // 15 candidates, -113 to -99.
        for (int i = -113; i < -98; i++) {
            dst[385] = (byte) i;
            if (sha1_32(dst) == 1699386777) {
                break;
            }
        }
        for (int i = -63; i < -57; i++) {
            dst[386] = (byte) i;
            if (sha1_32(dst) == -2071554513) {
                break;
            }
        }
        // 5 candidates, 115 to 119.
        for (int i = 115; i < 120; i++) {
            dst[387] = (byte) i;
            if (sha1_32(dst) == 115225373) {
                break;
            }
        }
        for (int i = -106; i < -90; i++) {
            dst[388] = (byte) i;
            if (sha1_32(dst) == -1379923238) {
                break;
            }
        }
        for (int i = 80; i < 91; i++) {
            dst[389] = (byte) i;
            if (sha1_32(dst) == -1325627037) {
                break;
            }
        }
        // 28 candidates, -6 to 21.
        for (int i = -6; i < 22; i++) {
            dst[390] = (byte) i;
            if (sha1_32(dst) == -300978334) {
                break;
            }
        }
        for (int i = -70; i < -57; i++) {
            dst[391] = (byte) i;
            if (sha1_32(dst) == -1310791161) {
                break;
            }
        }
        for (int i = -97; i < -80; i++) {
            dst[392] = (byte) i;
            if (sha1_32(dst) == -1318116273) {
                break;
            }
        }
        // 20 candidates, -29 to -10.
        for (int i = -29; i < -9; i++) {
            dst[393] = (byte) i;
            if (sha1_32(dst) == -1184602748) {
                break;
            }
        }
        // 10 candidates, 55 to 64; the small positive target needs the first two digest bytes to
        // be 0.
        for (int i = 55; i < 65; i++) {
            dst[394] = (byte) i;
            if (sha1_32(dst) == 2250930) {
                break;
            }
        }
        for (int i = -73; i < -50; i++) {
            dst[395] = (byte) i;
            if (sha1_32(dst) == 2126431374) {
                break;
            }
        }
        // 19 candidates, -108 to -90.
        for (int i = -108; i < -89; i++) {
            dst[396] = (byte) i;
            if (sha1_32(dst) == 192279032) {
                break;
            }
        }
        for (int i = -66; i < -49; i++) {
            dst[397] = (byte) i;
            if (sha1_32(dst) == -260092506) {
                break;
            }
        }
        for (int i = -75; i < -51; i++) {
            dst[398] = (byte) i;
            if (sha1_32(dst) == -1001785947) {
                break;
            }
        }
        // 19 candidates, 59 to 77.
        for (int i = 59; i < 78; i++) {
            dst[399] = (byte) i;
            if (sha1_32(dst) == -1125125119) {
                break;
            }
        }
        for (int i = -128; i < -112; i++) {
            dst[400] = (byte) i;
            if (sha1_32(dst) == 192730818) {
                break;
            }
        }
        for (int i = -63; i < -44; i++) {
            dst[401] = (byte) i;
            if (sha1_32(dst) == 1355130096) {
                break;
            }
        }
        // 21 candidates, -126 to -106.
        for (int i = -126; i < -105; i++) {
            dst[402] = (byte) i;
            if (sha1_32(dst) == 1914628025) {
                break;
            }
        }
        for (int i = 111; i < 123; i++) {
            dst[403] = (byte) i;
            if (sha1_32(dst) == 898582654) {
                break;
            }
        }
        for (int i = 18; i < 40; i++) {
            dst[404] = (byte) i;
            if (sha1_32(dst) == 667649979) {
                break;
            }
        }
        // 8 candidates, -3 to 4.
        for (int i = -3; i < 5; i++) {
            dst[405] = (byte) i;
            if (sha1_32(dst) == 72716259) {
                break;
            }
        }
        for (int i = 41; i < 58; i++) {
            dst[406] = (byte) i;
            if (sha1_32(dst) == -1385802324) {
                break;
            }
        }
        for (int i = -68; i < -52; i++) {
            dst[407] = (byte) i;
            if (sha1_32(dst) == -992774271) {
                break;
            }
        }
        // 9 candidates, 91 to 99.
        for (int i = 91; i < 100; i++) {
            dst[408] = (byte) i;
            if (sha1_32(dst) == -175295260) {
                break;
            }
        }
        for (int i = 108; i < 126; i++) {
            dst[409] = (byte) i;
            if (sha1_32(dst) == -1587235321) {
                break;
            }
        }
        for (int i = 89; i < 100; i++) {
            dst[410] = (byte) i;
            if (sha1_32(dst) == -1084527190) {
                break;
            }
        }
        // 18 candidates, 17 to 34.
        for (int i = 17; i < 35; i++) {
            dst[411] = (byte) i;
            if (sha1_32(dst) == -427562187) {
                break;
            }
        }
        for (int i = -3; i < 12; i++) {
            dst[412] = (byte) i;
            if (sha1_32(dst) == -923377666) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            dst[413] = (byte) i;
            if (sha1_32(dst) == -1995466136) {
                break;
            }
        }
        // 16 candidates, -7 to 8.
        for (int i = -7; i < 9; i++) {
            dst[414] = (byte) i;
            if (sha1_32(dst) == -1429461729) {
                break;
            }
        }
        for (int i = 83; i < 104; i++) {
            dst[415] = (byte) i;
            if (sha1_32(dst) == 1446520856) {
                break;
            }
        }
        for (int i = -115; i < -109; i++) {
            dst[416] = (byte) i;
            if (sha1_32(dst) == -1978245523) {
                break;
            }
        }
        // 23 candidates, -2 to 20.
        for (int i = -2; i < 21; i++) {
            dst[417] = (byte) i;
            if (sha1_32(dst) == 175092143) {
                break;
            }
        }
        for (int i = -117; i < -105; i++) {
            dst[418] = (byte) i;
            if (sha1_32(dst) == 1287490113) {
                break;
            }
        }
        for (int i = 91; i < 110; i++) {
            dst[419] = (byte) i;
            if (sha1_32(dst) == 1410732845) {
                break;
            }
        }
        // 17 candidates, 75 to 91.
        for (int i = 75; i < 92; i++) {
            dst[420] = (byte) i;
            if (sha1_32(dst) == 1855143777) {
                break;
            }
        }
        for (int i = -99; i < -94; i++) {
            dst[421] = (byte) i;
            if (sha1_32(dst) == 1325447911) {
                break;
            }
        }
        for (int i = 109; i < 121; i++) {
            dst[422] = (byte) i;
            if (sha1_32(dst) == 213887475) {
                break;
            }
        }
        // 17 candidates, -37 to -21.
        for (int i = -37; i < -20; i++) {
            dst[423] = (byte) i;
            if (sha1_32(dst) == -1691065312) {
                break;
            }
        }
        for (int i = 18; i < 37; i++) {
            dst[424] = (byte) i;
            if (sha1_32(dst) == 1433199780) {
                break;
            }
        }
        for (int i = -91; i < -83; i++) {
            dst[425] = (byte) i;
            if (sha1_32(dst) == -107430325) {
                break;
            }
        }
        // 9 candidates, 66 to 74.
        for (int i = 66; i < 75; i++) {
            dst[426] = (byte) i;
            if (sha1_32(dst) == -924667254) {
                break;
            }
        }
        for (int i = -30; i < -13; i++) {
            dst[427] = (byte) i;
            if (sha1_32(dst) == 1569141340) {
                break;
            }
        }
        for (int i = 12; i < 28; i++) {
            dst[428] = (byte) i;
            if (sha1_32(dst) == 862192489) {
                break;
            }
        }
        // 9 candidates, -118 to -110.
        for (int i = -118; i < -109; i++) {
            dst[429] = (byte) i;
            if (sha1_32(dst) == 643285569) {
                break;
            }
        }
        for (int i = 38; i < 54; i++) {
            dst[430] = (byte) i;
            if (sha1_32(dst) == -535571349) {
                break;
            }
        }
        for (int i = 117; i < 128; i++) {
            dst[431] = (byte) i;
            if (sha1_32(dst) == -1852079269) {
                break;
            }
        }
        // 22 candidates, -80 to -59.
        for (int i = -80; i < -58; i++) {
            dst[432] = (byte) i;
            if (sha1_32(dst) == -540096540) {
                break;
            }
        }
        for (int i = 48; i < 67; i++) {
            dst[433] = (byte) i;
            if (sha1_32(dst) == 355172182) {
                break;
            }
        }
        for (int i = -116; i < -110; i++) {
            dst[434] = (byte) i;
            if (sha1_32(dst) == 1192350834) {
                break;
            }
        }
        // 13 candidates, 56 to 68.
        for (int i = 56; i < 69; i++) {
            dst[435] = (byte) i;
            if (sha1_32(dst) == 763163977) {
                break;
            }
        }
        for (int i = -70; i < -66; i++) {
            dst[436] = (byte) i;
            if (sha1_32(dst) == 81279626) {
                break;
            }
        }
        // 30 candidates, 64 to 93.
        for (int i = 64; i < 94; i++) {
            dst[437] = (byte) i;
            if (sha1_32(dst) == 1494209874) {
                break;
            }
        }
        for (int i = -104; i < -98; i++) {
            dst[438] = (byte) i;
            if (sha1_32(dst) == 271721936) {
                break;
            }
        }
        for (int i = -98; i < -83; i++) {
            dst[439] = (byte) i;
            if (sha1_32(dst) == -544996519) {
                break;
            }
        }
        for (int i = 10; i < 21; i++) {
            dst[440] = (byte) i;
            if (sha1_32(dst) == 436775224) {
                break;
            }
        }
        // 12 candidates, 33 to 44.
        for (int i = 33; i < 45; i++) {
            dst[441] = (byte) i;
            if (sha1_32(dst) == -1381444752) {
                break;
            }
        }
        for (int i = -122; i < -108; i++) {
            dst[442] = (byte) i;
            if (sha1_32(dst) == 1020376202) {
                break;
            }
        }
        for (int i = -33; i < -13; i++) {
            dst[443] = (byte) i;
            if (sha1_32(dst) == -407670059) {
                break;
            }
        }
        // 4 candidates, -25 to -22.
        for (int i = -25; i < -21; i++) {
            dst[444] = (byte) i;
            if (sha1_32(dst) == 1703153477) {
                break;
            }
        }
        for (int i = 81; i < 94; i++) {
            dst[445] = (byte) i;
            if (sha1_32(dst) == -874144202) {
                break;
            }
        }
        for (int i = -83; i < -74; i++) {
            dst[446] = (byte) i;
            if (sha1_32(dst) == -1336990969) {
                break;
            }
        }
        // 7 candidates, -97 to -91.
        for (int i = -97; i < -90; i++) {
            dst[447] = (byte) i;
            if (sha1_32(dst) == 944949387) {
                break;
            }
        }
        for (int i = -61; i < -36; i++) {
            dst[448] = (byte) i;
            if (sha1_32(dst) == 648892373) {
                break;
            }
        }
        for (int i = -89; i < -76; i++) {
            dst[449] = (byte) i;
            if (sha1_32(dst) == 1931891727) {
                break;
            }
        }
        // 15 candidates, 113 to 127.
        for (int i = 113; i < 128; i++) {
            dst[450] = (byte) i;
            if (sha1_32(dst) == -643833776) {
                break;
            }
        }
        for (int i = -107; i < -94; i++) {
            dst[451] = (byte) i;
            if (sha1_32(dst) == -77949151) {
                break;
            }
        }
        // 3 candidates, 0 to 2; the first one leaves byte 452 at the zero it already held.
        for (int i = 0; i < 3; i++) {
            dst[452] = (byte) i;
            if (sha1_32(dst) == 1642849161) {
                break;
            }
        }
        // 20 candidates, 94 to 113.
        for (int i = 94; i < 114; i++) {
            dst[453] = (byte) i;
            if (sha1_32(dst) == -1960600466) {
                break;
            }
        }
        for (int i = -83; i < -67; i++) {
            dst[454] = (byte) i;
            if (sha1_32(dst) == 1157874430) {
                break;
            }
        }
        for (int i = -58; i < -40; i++) {
            dst[455] = (byte) i;
            if (sha1_32(dst) == 476808049) {
                break;
            }
        }
        // 7 candidates, 36 to 42.
        for (int i = 36; i < 43; i++) {
            dst[456] = (byte) i;
            if (sha1_32(dst) == -696782180) {
                break;
            }
        }
        for (int i = 14; i < 43; i++) {
            dst[457] = (byte) i;
            if (sha1_32(dst) == 93713051) {
                break;
            }
        }
        for (int i = 31; i < 49; i++) {
            dst[458] = (byte) i;
            if (sha1_32(dst) == -1640173377) {
                break;
            }
        }
        // 25 candidates, 103 to 127.
        for (int i = 103; i < 128; i++) {
            dst[459] = (byte) i;
            if (sha1_32(dst) == 1049591417) {
                break;
            }
        }
        for (int i = 22; i < 46; i++) {
            dst[460] = (byte) i;
            if (sha1_32(dst) == -491494112) {
                break;
            }
        }
        for (int i = 116; i < 127; i++) {
            dst[461] = (byte) i;
            if (sha1_32(dst) == 1636972616) {
                break;
            }
        }
        // 8 candidates, 63 to 70.
        for (int i = 63; i < 71; i++) {
            dst[462] = (byte) i;
            if (sha1_32(dst) == -58575161) {
                break;
            }
        }
        for (int i = -42; i < -19; i++) {
            dst[463] = (byte) i;
            if (sha1_32(dst) == -2010538664) {
                break;
            }
        }
        for (int i = -11; i < 8; i++) {
            dst[464] = (byte) i;
            if (sha1_32(dst) == 1489539340) {
                break;
            }
        }
        // 3 candidates, -87 to -85.
        for (int i = -87; i < -84; i++) {
            dst[465] = (byte) i;
            if (sha1_32(dst) == 1945220882) {
                break;
            }
        }
        for (int i = -44; i < -25; i++) {
            dst[466] = (byte) i;
            if (sha1_32(dst) == 1786062645) {
                break;
            }
        }
        for (int i = 22; i < 35; i++) {
            dst[467] = (byte) i;
            if (sha1_32(dst) == 1185657101) {
                break;
            }
        }
        // 15 candidates, 42 to 56.
        for (int i = 42; i < 57; i++) {
            dst[468] = (byte) i;
            if (sha1_32(dst) == -966868012) {
                break;
            }
        }
        for (int i = -51; i < -38; i++) {
            dst[469] = (byte) i;
            if (sha1_32(dst) == -1252031377) {
                break;
            }
        }
        for (int i = -78; i < -67; i++) {
            dst[470] = (byte) i;
            if (sha1_32(dst) == 707264540) {
                break;
            }
        }
        // 15 candidates, -43 to -29.
        for (int i = -43; i < -28; i++) {
            dst[471] = (byte) i;
            if (sha1_32(dst) == -1914022047) {
                break;
            }
        }
        for (int i = 10; i < 29; i++) {
            dst[472] = (byte) i;
            if (sha1_32(dst) == 1454423538) {
                break;
            }
        }
        for (int i = 47; i < 67; i++) {
            dst[473] = (byte) i;
            if (sha1_32(dst) == -2103152149) {
                break;
            }
        }
        // 20 candidates, 28 to 47.
        for (int i = 28; i < 48; i++) {
            dst[474] = (byte) i;
            if (sha1_32(dst) == -393622008) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            dst[475] = (byte) i;
            if (sha1_32(dst) == 209381797) {
                break;
            }
        }
        for (int i = -112; i < -95; i++) {
            dst[476] = (byte) i;
            if (sha1_32(dst) == 1687179178) {
                break;
            }
        }
        // 12 candidates, -60 to -49.
        for (int i = -60; i < -48; i++) {
            dst[477] = (byte) i;
            if (sha1_32(dst) == 762020534) {
                break;
            }
        }
        for (int i = -25; i < -5; i++) {
            dst[478] = (byte) i;
            if (sha1_32(dst) == 19028906) {
                break;
            }
        }
        for (int i = 101; i < 108; i++) {
            dst[479] = (byte) i;
            if (sha1_32(dst) == -1218474835) {
                break;
            }
        }
        // 10 candidates, 118 to 127.
        for (int i = 118; i < 128; i++) {
            dst[480] = (byte) i;
            if (sha1_32(dst) == 1861559286) {
                break;
            }
        }
        for (int i = -7; i < 18; i++) {
            dst[481] = (byte) i;
            if (sha1_32(dst) == 913317618) {
                break;
            }
        }
        // The range is the single value 47, so byte 482 ends at 47 regardless of the comparison.
        for (int i = 47; i < 48; i++) {
            dst[482] = (byte) i;
            if (sha1_32(dst) == -1922915272) {
                break;
            }
        }
        // 6 candidates, 31 to 36.
        for (int i = 31; i < 37; i++) {
            dst[483] = (byte) i;
            if (sha1_32(dst) == -1038156670) {
                break;
            }
        }
        for (int i = 117; i < 128; i++) {
            dst[484] = (byte) i;
            if (sha1_32(dst) == -1602377457) {
                break;
            }
        }
        for (int i = -103; i < -84; i++) {
            dst[485] = (byte) i;
            if (sha1_32(dst) == -1943286391) {
                break;
            }
        }
        // 9 candidates, 47 to 55.
        for (int i = 47; i < 56; i++) {
            dst[486] = (byte) i;
            if (sha1_32(dst) == 1625656347) {
                break;
            }
        }
        for (int i = -113; i < -98; i++) {
            dst[487] = (byte) i;
            if (sha1_32(dst) == 1537693600) {
                break;
            }
        }
        for (int i = -24; i < 3; i++) {
            dst[488] = (byte) i;
            if (sha1_32(dst) == 1136734306) {
                break;
            }
        }
        // 12 candidates, -122 to -111.
        for (int i = -122; i < -110; i++) {
            dst[489] = (byte) i;
            if (sha1_32(dst) == 1636815329) {
                break;
            }
        }
        for (int i = -115; i < -93; i++) {
            dst[490] = (byte) i;
            if (sha1_32(dst) == 2092146799) {
                break;
            }
        }
        for (int i = -41; i < -18; i++) {
            dst[491] = (byte) i;
            if (sha1_32(dst) == -1929243740) {
                break;
            }
        }
        // 18 candidates, -37 to -20.
        for (int i = -37; i < -19; i++) {
            dst[492] = (byte) i;
            if (sha1_32(dst) == -689526774) {
                break;
            }
        }
        for (int i = -101; i < -82; i++) {
            dst[493] = (byte) i;
            if (sha1_32(dst) == 813836884) {
                break;
            }
        }
        for (int i = 48; i < 69; i++) {
            dst[494] = (byte) i;
            if (sha1_32(dst) == -507688911) {
                break;
            }
        }
        // 17 candidates, 2 to 18.
        for (int i = 2; i < 19; i++) {
            dst[495] = (byte) i;
            if (sha1_32(dst) == 743604725) {
                break;
            }
        }
        for (int i = -53; i < -36; i++) {
            dst[496] = (byte) i;
            if (sha1_32(dst) == 2056991452) {
                break;
            }
        }
        for (int i = -27; i < -5; i++) {
            dst[497] = (byte) i;
            if (sha1_32(dst) == -263801058) {
                break;
            }
        }
        // 20 candidates, -45 to -26.
        for (int i = -45; i < -25; i++) {
            dst[498] = (byte) i;
            if (sha1_32(dst) == -952858434) {
                break;
            }
        }
        for (int i = 94; i < 112; i++) {
            dst[499] = (byte) i;
            if (sha1_32(dst) == -1437391145) {
                break;
            }
        }
        for (int i = -4; i < 24; i++) {
            dst[500] = (byte) i;
            if (sha1_32(dst) == -1583351141) {
                break;
            }
        }
        // 16 candidates, 98 to 113.
        for (int i = 98; i < 114; i++) {
            dst[501] = (byte) i;
            if (sha1_32(dst) == -1784143069) {
                break;
            }
        }
        for (int i = -69; i < -53; i++) {
            dst[502] = (byte) i;
            if (sha1_32(dst) == 1142844040) {
                break;
            }
        }
        for (int i = -71; i < -44; i++) {
            dst[503] = (byte) i;
            if (sha1_32(dst) == -2011376288) {
                break;
            }
        }
        // 16 candidates, -24 to -9.
        for (int i = -24; i < -8; i++) {
            dst[504] = (byte) i;
            if (sha1_32(dst) == 926000316) {
                break;
            }
        }
        for (int i = 68; i < 94; i++) {
            dst[505] = (byte) i;
            if (sha1_32(dst) == -16748278) {
                break;
            }
        }
        for (int i = 42; i < 48; i++) {
            dst[506] = (byte) i;
            if (sha1_32(dst) == 684491427) {
                break;
            }
        }
        // 16 candidates, -62 to -47.
        for (int i = -62; i < -46; i++) {
            dst[507] = (byte) i;
            if (sha1_32(dst) == 1938929398) {
                break;
            }
        }
        for (int i = 78; i < 94; i++) {
            dst[508] = (byte) i;
            if (sha1_32(dst) == -2001926652) {
                break;
            }
        }
        for (int i = 5; i < 21; i++) {
            dst[509] = (byte) i;
            if (sha1_32(dst) == 1046753534) {
                break;
            }
        }
        // 16 candidates, -128 to -113.
        for (int i = -128; i < -112; i++) {
            dst[510] = (byte) i;
            if (sha1_32(dst) == 1425672426) {
                break;
            }
        }
        for (int i = 35; i < 57; i++) {
            dst[511] = (byte) i;
            if (sha1_32(dst) == 1466796866) {
                break;
            }
        }
        for (int i = -107; i < -85; i++) {
            dst[512] = (byte) i;
            if (sha1_32(dst) == -1068236144) {
                break;
            }
        }
        // 22 candidates, 51 to 72; the buffer is now more than 40% settled.
        for (int i = 51; i < 73; i++) {
            dst[513] = (byte) i;
            if (sha1_32(dst) == -75489843) {
                break;
            }
        }
        for (int i = 28; i < 56; i++) {
            dst[514] = (byte) i;
            if (sha1_32(dst) == -2142082162) {
                break;
            }
        }
        for (int i = -118; i < -100; i++) {
            dst[515] = (byte) i;
            if (sha1_32(dst) == -1394222405) {
                break;
            }
        }
        // 18 candidates, -112 to -95.
        for (int i = -112; i < -94; i++) {
            dst[516] = (byte) i;
            if (sha1_32(dst) == -1408610977) {
                break;
            }
        }
        // Two candidates, -6 and -5.
        for (int i = -6; i < -4; i++) {
            dst[517] = (byte) i;
            if (sha1_32(dst) == -1505351239) {
                break;
            }
        }
        for (int i = 1; i < 10; i++) {
            dst[518] = (byte) i;
            if (sha1_32(dst) == -95361598) {
                break;
            }
        }
        // 18 candidates, -81 to -64.
        for (int i = -81; i < -63; i++) {
            dst[519] = (byte) i;
            if (sha1_32(dst) == -563668874) {
                break;
            }
        }
        for (int i = -84; i < -58; i++) {
            dst[520] = (byte) i;
            if (sha1_32(dst) == -1189664468) {
                break;
            }
        }
        for (int i = -61; i < -43; i++) {
            dst[521] = (byte) i;
            if (sha1_32(dst) == 1464206172) {
                break;
            }
        }
        // 8 candidates, -72 to -65.
        for (int i = -72; i < -64; i++) {
            dst[522] = (byte) i;
            if (sha1_32(dst) == -435933107) {
                break;
            }
        }
        for (int i = -25; i < -5; i++) {
            dst[523] = (byte) i;
            if (sha1_32(dst) == -82527780) {
                break;
            }
        }
        for (int i = 100; i < 122; i++) {
            dst[524] = (byte) i;
            if (sha1_32(dst) == -79472422) {
                break;
            }
        }
        // 20 candidates, 35 to 54.
        for (int i = 35; i < 55; i++) {
            dst[525] = (byte) i;
            if (sha1_32(dst) == 13504355) {
                break;
            }
        }
        for (int i = 12; i < 19; i++) {
            dst[526] = (byte) i;
            if (sha1_32(dst) == 188384989) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            dst[527] = (byte) i;
            if (sha1_32(dst) == 412508234) {
                break;
            }
        }
        // 12 candidates, 114 to 125.
        for (int i = 114; i < 126; i++) {
            dst[528] = (byte) i;
            if (sha1_32(dst) == 812819528) {
                break;
            }
        }
        for (int i = -4; i < 13; i++) {
            dst[529] = (byte) i;
            if (sha1_32(dst) == -1080221294) {
                break;
            }
        }
        for (int i = -41; i < -26; i++) {
            dst[530] = (byte) i;
            if (sha1_32(dst) == 62423858) {
                break;
            }
        }
        // 22 candidates, -24 to -3.
        for (int i = -24; i < -2; i++) {
            dst[531] = (byte) i;
            if (sha1_32(dst) == 54227013) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            dst[532] = (byte) i;
            if (sha1_32(dst) == 1412921081) {
                break;
            }
        }
        for (int i = -112; i < -96; i++) {
            dst[533] = (byte) i;
            if (sha1_32(dst) == 1911836581) {
                break;
            }
        }
        // 10 candidates, -9 to 0; 0 is the last one tried, so without a match byte 534 ends at
        // zero, as it started.
        for (int i = -9; i < 1; i++) {
            dst[534] = (byte) i;
            if (sha1_32(dst) == 1065155614) {
                break;
            }
        }
        for (int i = -60; i < -39; i++) {
            dst[535] = (byte) i;
            if (sha1_32(dst) == -2090735811) {
                break;
            }
        }
        for (int i = 119; i < 128; i++) {
            dst[536] = (byte) i;
            if (sha1_32(dst) == 1136794740) {
                break;
            }
        }
        // 5 candidates, -128 to -124.
        for (int i = -128; i < -123; i++) {
            dst[537] = (byte) i;
            if (sha1_32(dst) == -2068798861) {
                break;
            }
        }
        for (int i = -21; i < 8; i++) {
            dst[538] = (byte) i;
            if (sha1_32(dst) == 1706068913) {
                break;
            }
        }
        for (int i = -111; i < -99; i++) {
            dst[539] = (byte) i;
            if (sha1_32(dst) == -358226516) {
                break;
            }
        }
        // 8 candidates, -40 to -33.
        for (int i = -40; i < -32; i++) {
            dst[540] = (byte) i;
            if (sha1_32(dst) == 670243622) {
                break;
            }
        }
        for (int i = 107; i < 120; i++) {
            dst[541] = (byte) i;
            if (sha1_32(dst) == -410277440) {
                break;
            }
        }
        for (int i = -54; i < -42; i++) {
            dst[542] = (byte) i;
            if (sha1_32(dst) == 1285498154) {
                break;
            }
        }
        // 12 candidates, 81 to 92.
        for (int i = 81; i < 93; i++) {
            dst[543] = (byte) i;
            if (sha1_32(dst) == 64523744) {
                break;
            }
        }
        for (int i = -14; i < -10; i++) {
            dst[544] = (byte) i;
            if (sha1_32(dst) == 2074637011) {
                break;
            }
        }
        for (int i = -33; i < -17; i++) {
            dst[545] = (byte) i;
            if (sha1_32(dst) == -1757208145) {
                break;
            }
        }
        // 12 candidates, -66 to -55.
        for (int i = -66; i < -54; i++) {
            dst[546] = (byte) i;
            if (sha1_32(dst) == -111921146) {
                break;
            }
        }
        for (int i = -38; i < -19; i++) {
            dst[547] = (byte) i;
            if (sha1_32(dst) == -2002577895) {
                break;
            }
        }
        for (int i = -20; i < -8; i++) {
            dst[548] = (byte) i;
            if (sha1_32(dst) == 372419113) {
                break;
            }
        }
        // 28 candidates, 57 to 84.
        for (int i = 57; i < 85; i++) {
            dst[549] = (byte) i;
            if (sha1_32(dst) == 617652144) {
                break;
            }
        }
        for (int i = -128; i < -109; i++) {
            dst[550] = (byte) i;
            if (sha1_32(dst) == -1938167597) {
                break;
            }
        }
        // Only 125 is in range, so byte 551 becomes 125 and the check cannot alter it.
        for (int i = 125; i < 126; i++) {
            dst[551] = (byte) i;
            if (sha1_32(dst) == -205198237) {
                break;
            }
        }
        // 19 candidates, 63 to 81.
        for (int i = 63; i < 82; i++) {
            dst[552] = (byte) i;
            if (sha1_32(dst) == 2041340528) {
                break;
            }
        }
        for (int i = 44; i < 60; i++) {
            dst[553] = (byte) i;
            if (sha1_32(dst) == 1952127209) {
                break;
            }
        }
        for (int i = -18; i < -2; i++) {
            dst[554] = (byte) i;
            if (sha1_32(dst) == -1464776558) {
                break;
            }
        }
        // 18 candidates, 83 to 100.
        for (int i = 83; i < 101; i++) {
            dst[555] = (byte) i;
            if (sha1_32(dst) == 1919928547) {
                break;
            }
        }
        for (int i = 73; i < 96; i++) {
            dst[556] = (byte) i;
            if (sha1_32(dst) == -1458949389) {
                break;
            }
        }
        for (int i = 42; i < 59; i++) {
            dst[557] = (byte) i;
            if (sha1_32(dst) == 430895771) {
                break;
            }
        }
        // 4 candidates, 54 to 57.
        for (int i = 54; i < 58; i++) {
            dst[558] = (byte) i;
            if (sha1_32(dst) == 893203295) {
                break;
            }
        }
        for (int i = -21; i < 3; i++) {
            dst[559] = (byte) i;
            if (sha1_32(dst) == -2080727856) {
                break;
            }
        }
        for (int i = -91; i < -71; i++) {
            dst[560] = (byte) i;
            if (sha1_32(dst) == 296929882) {
                break;
            }
        }
        // 11 candidates, 49 to 59.
        for (int i = 49; i < 60; i++) {
            dst[561] = (byte) i;
            if (sha1_32(dst) == -1167511008) {
                break;
            }
        }
        for (int i = -119; i < -107; i++) {
            dst[562] = (byte) i;
            if (sha1_32(dst) == 1010581839) {
                break;
            }
        }
        for (int i = 68; i < 95; i++) {
            dst[563] = (byte) i;
            if (sha1_32(dst) == -1488209662) {
                break;
            }
        }
        // 17 candidates, -109 to -93.
        for (int i = -109; i < -92; i++) {
            dst[564] = (byte) i;
            if (sha1_32(dst) == -1064625020) {
                break;
            }
        }
        for (int i = -61; i < -48; i++) {
            dst[565] = (byte) i;
            if (sha1_32(dst) == 286023703) {
                break;
            }
        }
        for (int i = -50; i < -36; i++) {
            dst[566] = (byte) i;
            if (sha1_32(dst) == 1066107123) {
                break;
            }
        }
        // 21 candidates, 69 to 89.
        for (int i = 69; i < 90; i++) {
            dst[567] = (byte) i;
            if (sha1_32(dst) == -7931659) {
                break;
            }
        }
        for (int i = 117; i < 125; i++) {
            dst[568] = (byte) i;
            if (sha1_32(dst) == 629518955) {
                break;
            }
        }
        for (int i = 7; i < 34; i++) {
            dst[569] = (byte) i;
            if (sha1_32(dst) == -2032305880) {
                break;
            }
        }
        // 16 candidates, -118 to -103.
        for (int i = -118; i < -102; i++) {
            dst[570] = (byte) i;
            if (sha1_32(dst) == 358691069) {
                break;
            }
        }
        for (int i = 86; i < 96; i++) {
            dst[571] = (byte) i;
            if (sha1_32(dst) == 1900118425) {
                break;
            }
        }
        // 24 candidates, starting at -127 rather than the byte minimum and ending at -104.
        for (int i = -127; i < -103; i++) {
            dst[572] = (byte) i;
            if (sha1_32(dst) == -563040501) {
                break;
            }
        }
        for (int i = -121; i < -94; i++) {
            dst[573] = (byte) i;
            if (sha1_32(dst) == 388750916) {
                break;
            }
        }
        for (int i = -55; i < -34; i++) {
            dst[574] = (byte) i;
            if (sha1_32(dst) == 1228342042) {
                break;
            }
        }
        // 15 candidates, -49 to -35.
        for (int i = -49; i < -34; i++) {
            dst[575] = (byte) i;
            if (sha1_32(dst) == 1959433754) {
                break;
            }
        }
        for (int i = -100; i < -87; i++) {
            dst[576] = (byte) i;
            if (sha1_32(dst) == -425540841) {
                break;
            }
        }
        for (int i = -12; i < 9; i++) {
            dst[577] = (byte) i;
            if (sha1_32(dst) == -389044439) {
                break;
            }
        }
        // 15 candidates, -95 to -81.
        for (int i = -95; i < -80; i++) {
            dst[578] = (byte) i;
            if (sha1_32(dst) == 581256078) {
                break;
            }
        }
        for (int i = 76; i < 87; i++) {
            dst[579] = (byte) i;
            if (sha1_32(dst) == -1062904596) {
                break;
            }
        }
        for (int i = 50; i < 70; i++) {
            dst[580] = (byte) i;
            if (sha1_32(dst) == -1005086219) {
                break;
            }
        }
        // 26 candidates, -77 to -52.
        for (int i = -77; i < -51; i++) {
            dst[581] = (byte) i;
            if (sha1_32(dst) == 40218980) {
                break;
            }
        }
        for (int i = -105; i < -86; i++) {
            dst[582] = (byte) i;
            if (sha1_32(dst) == 680603876) {
                break;
            }
        }
        for (int i = 30; i < 45; i++) {
            dst[583] = (byte) i;
            if (sha1_32(dst) == 2042067971) {
                break;
            }
        }
        // 14 candidates, -16 to -3.
        for (int i = -16; i < -2; i++) {
            dst[584] = (byte) i;
            if (sha1_32(dst) == -748505896) {
                break;
            }
        }
        for (int i = 62; i < 72; i++) {
            dst[585] = (byte) i;
            if (sha1_32(dst) == 2062787782) {
                break;
            }
        }
        for (int i = -74; i < -62; i++) {
            dst[586] = (byte) i;
            if (sha1_32(dst) == -185632198) {
                break;
            }
        }
        // 22 candidates, -86 to -65.
        for (int i = -86; i < -64; i++) {
            dst[587] = (byte) i;
            if (sha1_32(dst) == -1154915473) {
                break;
            }
        }
        for (int i = 39; i < 53; i++) {
            dst[588] = (byte) i;
            if (sha1_32(dst) == -1154138881) {
                break;
            }
        }
        for (int i = -52; i < -30; i++) {
            dst[589] = (byte) i;
            if (sha1_32(dst) == -368529219) {
                break;
            }
        }
        // 23 candidates, -30 to -8.
        for (int i = -30; i < -7; i++) {
            dst[590] = (byte) i;
            if (sha1_32(dst) == 1248036883) {
                break;
            }
        }
        for (int i = 19; i < 43; i++) {
            dst[591] = (byte) i;
            if (sha1_32(dst) == -771406024) {
                break;
            }
        }
        for (int i = -33; i < -17; i++) {
            dst[592] = (byte) i;
            if (sha1_32(dst) == -2013308562) {
                break;
            }
        }
        // 28 candidates, 100 to 127.
        for (int i = 100; i < 128; i++) {
            dst[593] = (byte) i;
            if (sha1_32(dst) == 838278209) {
                break;
            }
        }
        for (int i = -44; i < -23; i++) {
            dst[594] = (byte) i;
            if (sha1_32(dst) == -278955391) {
                break;
            }
        }
        for (int i = -58; i < -35; i++) {
            dst[595] = (byte) i;
            if (sha1_32(dst) == 285058149) {
                break;
            }
        }
        // 15 candidates, 33 to 47.
        for (int i = 33; i < 48; i++) {
            dst[596] = (byte) i;
            if (sha1_32(dst) == 1739426886) {
                break;
            }
        }
        for (int i = -11; i < -3; i++) {
            dst[597] = (byte) i;
            if (sha1_32(dst) == -763515714) {
                break;
            }
        }
        for (int i = 102; i < 111; i++) {
            dst[598] = (byte) i;
            if (sha1_32(dst) == 265610848) {
                break;
            }
        }
        // 14 candidates, -69 to -56.
        for (int i = -69; i < -55; i++) {
            dst[599] = (byte) i;
            if (sha1_32(dst) == 112707033) {
                break;
            }
        }
        // 5 candidates, -9 to -5.
        for (int i = -9; i < -4; i++) {
            dst[600] = (byte) i;
            if (sha1_32(dst) == -403307704) {
                break;
            }
        }
        for (int i = -74; i < -61; i++) {
            dst[601] = (byte) i;
            if (sha1_32(dst) == -176097071) {
                break;
            }
        }
        for (int i = -112; i < -99; i++) {
            dst[602] = (byte) i;
            if (sha1_32(dst) == -2116372266) {
                break;
            }
        }
        // 6 candidates, 120 to 125.
        for (int i = 120; i < 126; i++) {
            dst[603] = (byte) i;
            if (sha1_32(dst) == 582815643) {
                break;
            }
        }
        for (int i = 20; i < 46; i++) {
            dst[604] = (byte) i;
            if (sha1_32(dst) == -779364719) {
                break;
            }
        }
        for (int i = 61; i < 87; i++) {
            dst[605] = (byte) i;
            if (sha1_32(dst) == 1263190915) {
                break;
            }
        }
        // 26 candidates, -75 to -50.
        for (int i = -75; i < -49; i++) {
            dst[606] = (byte) i;
            if (sha1_32(dst) == -1339361747) {
                break;
            }
        }
        for (int i = 26; i < 31; i++) {
            dst[607] = (byte) i;
            if (sha1_32(dst) == 1531039038) {
                break;
            }
        }
        for (int i = -100; i < -87; i++) {
            dst[608] = (byte) i;
            if (sha1_32(dst) == -1329597933) {
                break;
            }
        }
        // 9 candidates, 77 to 85.
        for (int i = 77; i < 86; i++) {
            dst[609] = (byte) i;
            if (sha1_32(dst) == -1239077765) {
                break;
            }
        }
        for (int i = 89; i < 111; i++) {
            dst[610] = (byte) i;
            if (sha1_32(dst) == -915624264) {
                break;
            }
        }
        for (int i = 70; i < 89; i++) {
            dst[611] = (byte) i;
            if (sha1_32(dst) == -5839927) {
                break;
            }
        }
        // 10 candidates, 118 to 127.
        for (int i = 118; i < 128; i++) {
            dst[612] = (byte) i;
            if (sha1_32(dst) == -1187468082) {
                break;
            }
        }
        for (int i = -80; i < -60; i++) {
            dst[613] = (byte) i;
            if (sha1_32(dst) == 1747451491) {
                break;
            }
        }
        for (int i = -53; i < -38; i++) {
            dst[614] = (byte) i;
            if (sha1_32(dst) == -1931557167) {
                break;
            }
        }
        // 29 candidates, 47 to 75.
        for (int i = 47; i < 76; i++) {
            dst[615] = (byte) i;
            if (sha1_32(dst) == 921075277) {
                break;
            }
        }
        for (int i = -50; i < -35; i++) {
            dst[616] = (byte) i;
            if (sha1_32(dst) == -510907380) {
                break;
            }
        }
        for (int i = 68; i < 73; i++) {
            dst[617] = (byte) i;
            if (sha1_32(dst) == -37554001) {
                break;
            }
        }
        // 22 candidates, 15 to 36.
        for (int i = 15; i < 37; i++) {
            dst[618] = (byte) i;
            if (sha1_32(dst) == 436792277) {
                break;
            }
        }
        for (int i = -96; i < -70; i++) {
            dst[619] = (byte) i;
            if (sha1_32(dst) == -1210766097) {
                break;
            }
        }
        for (int i = 105; i < 115; i++) {
            dst[620] = (byte) i;
            if (sha1_32(dst) == -374411157) {
                break;
            }
        }
        // 17 candidates, -98 to -82.
        for (int i = -98; i < -81; i++) {
            dst[621] = (byte) i;
            if (sha1_32(dst) == -1237284463) {
                break;
            }
        }
        for (int i = -47; i < -23; i++) {
            dst[622] = (byte) i;
            if (sha1_32(dst) == 2114018741) {
                break;
            }
        }
        for (int i = 114; i < 118; i++) {
            dst[623] = (byte) i;
            if (sha1_32(dst) == 1107459932) {
                break;
            }
        }
        // 22 candidates, -87 to -66.
        for (int i = -87; i < -65; i++) {
            dst[624] = (byte) i;
            if (sha1_32(dst) == -773015442) {
                break;
            }
        }
        for (int i = -62; i < -56; i++) {
            dst[625] = (byte) i;
            if (sha1_32(dst) == 497798990) {
                break;
            }
        }
        for (int i = -55; i < -29; i++) {
            dst[626] = (byte) i;
            if (sha1_32(dst) == 1179566054) {
                break;
            }
        }
        // 24 candidates, -62 to -39.
        for (int i = -62; i < -38; i++) {
            dst[627] = (byte) i;
            if (sha1_32(dst) == -1669670231) {
                break;
            }
        }
        for (int i = 30; i < 46; i++) {
            dst[628] = (byte) i;
            if (sha1_32(dst) == -2045109771) {
                break;
            }
        }
        for (int i = 69; i < 84; i++) {
            dst[629] = (byte) i;
            if (sha1_32(dst) == 231674918) {
                break;
            }
        }
        // 20 candidates, -5 to 14.
        for (int i = -5; i < 15; i++) {
            dst[630] = (byte) i;
            if (sha1_32(dst) == 1234846999) {
                break;
            }
        }
        for (int i = 63; i < 74; i++) {
            dst[631] = (byte) i;
            if (sha1_32(dst) == 1328898783) {
                break;
            }
        }
        for (int i = -102; i < -89; i++) {
            dst[632] = (byte) i;
            if (sha1_32(dst) == 224183009) {
                break;
            }
        }
        // 15 candidates, -21 to -7.
        for (int i = -21; i < -6; i++) {
            dst[633] = (byte) i;
            if (sha1_32(dst) == 121238050) {
                break;
            }
        }
        for (int i = -124; i < -111; i++) {
            dst[634] = (byte) i;
            if (sha1_32(dst) == -694678767) {
                break;
            }
        }
        for (int i = -127; i < -100; i++) {
            dst[635] = (byte) i;
            if (sha1_32(dst) == -1610078316) {
                break;
            }
        }
        // 12 candidates, -126 to -115.
        for (int i = -126; i < -114; i++) {
            dst[636] = (byte) i;
            if (sha1_32(dst) == -806172254) {
                break;
            }
        }
        for (int i = 77; i < 95; i++) {
            dst[637] = (byte) i;
            if (sha1_32(dst) == 600517152) {
                break;
            }
        }
        for (int i = 57; i < 77; i++) {
            dst[638] = (byte) i;
            if (sha1_32(dst) == 459395880) {
                break;
            }
        }
        // 12 candidates, 29 to 40.
        for (int i = 29; i < 41; i++) {
            dst[639] = (byte) i;
            if (sha1_32(dst) == 165429886) {
                break;
            }
        }
        for (int i = -55; i < -46; i++) {
            dst[640] = (byte) i;
            if (sha1_32(dst) == -238359384) {
                break;
            }
        }
        for (int i = -112; i < -92; i++) {
            dst[641] = (byte) i;
            if (sha1_32(dst) == -1787315705) {
                break;
            }
        }
        // 20 candidates, -26 to -7.
        for (int i = -26; i < -6; i++) {
            dst[642] = (byte) i;
            if (sha1_32(dst) == -1393411977) {
                break;
            }
        }
        for (int i = -101; i < -94; i++) {
            dst[643] = (byte) i;
            if (sha1_32(dst) == -165974181) {
                break;
            }
        }
        for (int i = -36; i < -17; i++) {
            dst[644] = (byte) i;
            if (sha1_32(dst) == -522048649) {
                break;
            }
        }
        // 9 candidates, -48 to -40.
        for (int i = -48; i < -39; i++) {
            dst[645] = (byte) i;
            if (sha1_32(dst) == -929044453) {
                break;
            }
        }
        // Two candidates, -40 and -39, the same pair as byte 317; the target differs because by
        // now many more bytes are settled.
        for (int i = -40; i < -38; i++) {
            dst[646] = (byte) i;
            if (sha1_32(dst) == -1294916310) {
                break;
            }
        }
        for (int i = 82; i < 91; i++) {
            dst[647] = (byte) i;
            if (sha1_32(dst) == -811713855) {
                break;
            }
        }
        // 19 candidates, 90 to 108.
        for (int i = 90; i < 109; i++) {
            dst[648] = (byte) i;
            if (sha1_32(dst) == 1553397839) {
                break;
            }
        }
        for (int i = -92; i < -75; i++) {
            dst[649] = (byte) i;
            if (sha1_32(dst) == 764947045) {
                break;
            }
        }
        for (int i = -89; i < -66; i++) {
            dst[650] = (byte) i;
            if (sha1_32(dst) == 83007802) {
                break;
            }
        }
        // 27 candidates, 74 to 100.
        for (int i = 74; i < 101; i++) {
            dst[651] = (byte) i;
            if (sha1_32(dst) == -1701616847) {
                break;
            }
        }
        for (int i = 24; i < 52; i++) {
            dst[652] = (byte) i;
            if (sha1_32(dst) == 545903122) {
                break;
            }
        }
        for (int i = -15; i < 9; i++) {
            dst[653] = (byte) i;
            if (sha1_32(dst) == 720134164) {
                break;
            }
        }
        // 10 candidates, 69 to 78.
        for (int i = 69; i < 79; i++) {
            dst[654] = (byte) i;
            if (sha1_32(dst) == -2016909521) {
                break;
            }
        }
        for (int i = 46; i < 67; i++) {
            dst[655] = (byte) i;
            if (sha1_32(dst) == 1517467894) {
                break;
            }
        }
        for (int i = 33; i < 49; i++) {
            dst[656] = (byte) i;
            if (sha1_32(dst) == -1007915507) {
                break;
            }
        }
        // 11 candidates, -128 to -118.
        for (int i = -128; i < -117; i++) {
            dst[657] = (byte) i;
            if (sha1_32(dst) == 837058892) {
                break;
            }
        }
        for (int i = -16; i < 13; i++) {
            dst[658] = (byte) i;
            if (sha1_32(dst) == 1301343317) {
                break;
            }
        }
        for (int i = -59; i < -37; i++) {
            dst[659] = (byte) i;
            if (sha1_32(dst) == 84425487) {
                break;
            }
        }
        // 8 candidates, -36 to -29.
        for (int i = -36; i < -28; i++) {
            dst[660] = (byte) i;
            if (sha1_32(dst) == -1076911809) {
                break;
            }
        }
        for (int i = 37; i < 51; i++) {
            dst[661] = (byte) i;
            if (sha1_32(dst) == 1975102803) {
                break;
            }
        }
        for (int i = 32; i < 56; i++) {
            dst[662] = (byte) i;
            if (sha1_32(dst) == -391920916) {
                break;
            }
        }
        // 16 candidates, 26 to 41.
        for (int i = 26; i < 42; i++) {
            dst[663] = (byte) i;
            if (sha1_32(dst) == -1114531975) {
                break;
            }
        }
        for (int i = -104; i < -82; i++) {
            dst[664] = (byte) i;
            if (sha1_32(dst) == 1139037522) {
                break;
            }
        }
        for (int i = 100; i < 116; i++) {
            dst[665] = (byte) i;
            if (sha1_32(dst) == 418211245) {
                break;
            }
        }
        // 9 candidates, 28 to 36.
        for (int i = 28; i < 37; i++) {
            dst[666] = (byte) i;
            if (sha1_32(dst) == -1669428417) {
                break;
            }
        }
        for (int i = 21; i < 38; i++) {
            dst[667] = (byte) i;
            if (sha1_32(dst) == 1787321752) {
                break;
            }
        }
        for (int i = -54; i < -24; i++) {
            dst[668] = (byte) i;
            if (sha1_32(dst) == 1253479969) {
                break;
            }
        }
        // 17 candidates, -48 to -32.
        for (int i = -48; i < -31; i++) {
            dst[669] = (byte) i;
            if (sha1_32(dst) == -2125411560) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            dst[670] = (byte) i;
            if (sha1_32(dst) == -222783421) {
                break;
            }
        }
        for (int i = -70; i < -60; i++) {
            dst[671] = (byte) i;
            if (sha1_32(dst) == 651266695) {
                break;
            }
        }
        // 21 candidates, -102 to -82.
        for (int i = -102; i < -81; i++) {
            dst[672] = (byte) i;
            if (sha1_32(dst) == -428635271) {
                break;
            }
        }
        for (int i = 53; i < 65; i++) {
            dst[673] = (byte) i;
            if (sha1_32(dst) == -2009078526) {
                break;
            }
        }
        for (int i = -19; i < 2; i++) {
            dst[674] = (byte) i;
            if (sha1_32(dst) == 1183457246) {
                break;
            }
        }
        // 12 candidates, 44 to 55.
        for (int i = 44; i < 56; i++) {
            dst[675] = (byte) i;
            if (sha1_32(dst) == 979430045) {
                break;
            }
        }
        for (int i = 85; i < 95; i++) {
            dst[676] = (byte) i;
            if (sha1_32(dst) == 105480058) {
                break;
            }
        }
        for (int i = 38; i < 57; i++) {
            dst[677] = (byte) i;
            if (sha1_32(dst) == -852369388) {
                break;
            }
        }
        // 8 candidates, 40 to 47.
        for (int i = 40; i < 48; i++) {
            dst[678] = (byte) i;
            if (sha1_32(dst) == 798457280) {
                break;
            }
        }
        for (int i = -22; i < -1; i++) {
            dst[679] = (byte) i;
            if (sha1_32(dst) == -864347131) {
                break;
            }
        }
        for (int i = -53; i < -38; i++) {
            dst[680] = (byte) i;
            if (sha1_32(dst) == -339988566) {
                break;
            }
        }
        // 28 candidates, 62 to 89.
        for (int i = 62; i < 90; i++) {
            dst[681] = (byte) i;
            if (sha1_32(dst) == 621780205) {
                break;
            }
        }
        for (int i = 79; i < 86; i++) {
            dst[682] = (byte) i;
            if (sha1_32(dst) == 1281570832) {
                break;
            }
        }
        for (int i = 121; i < 128; i++) {
            dst[683] = (byte) i;
            if (sha1_32(dst) == 1331699689) {
                break;
            }
        }
        // 30 candidates, -2 to 27.
        for (int i = -2; i < 28; i++) {
            dst[684] = (byte) i;
            if (sha1_32(dst) == 1070860488) {
                break;
            }
        }
        // 3 candidates, -33 to -31.
        for (int i = -33; i < -30; i++) {
            dst[685] = (byte) i;
            if (sha1_32(dst) == 1068508203) {
                break;
            }
        }
        // 3 candidates, 42 to 44.
        for (int i = 42; i < 45; i++) {
            dst[686] = (byte) i;
            if (sha1_32(dst) == 1896202927) {
                break;
            }
        }
        for (int i = -23; i < -14; i++) {
            dst[687] = (byte) i;
            if (sha1_32(dst) == -1194977702) {
                break;
            }
        }
        for (int i = -31; i < -11; i++) {
            dst[688] = (byte) i;
            if (sha1_32(dst) == 1250911170) {
                break;
            }
        }
        for (int i = -64; i < -56; i++) {
            dst[689] = (byte) i;
            if (sha1_32(dst) == 1687293068) {
                break;
            }
        }
        // 11 candidates, -92 to -82.
        for (int i = -92; i < -81; i++) {
            dst[690] = (byte) i;
            if (sha1_32(dst) == 445079201) {
                break;
            }
        }
        for (int i = -106; i < -85; i++) {
            dst[691] = (byte) i;
            if (sha1_32(dst) == 1380502939) {
                break;
            }
        }
        for (int i = 89; i < 109; i++) {
            dst[692] = (byte) i;
            if (sha1_32(dst) == 657589088) {
                break;
            }
        }
        // 11 candidates, -97 to -87.
        for (int i = -97; i < -86; i++) {
            dst[693] = (byte) i;
            if (sha1_32(dst) == -898781705) {
                break;
            }
        }
        for (int i = 24; i < 44; i++) {
            dst[694] = (byte) i;
            if (sha1_32(dst) == 673647688) {
                break;
            }
        }
        for (int i = 51; i < 74; i++) {
            dst[695] = (byte) i;
            if (sha1_32(dst) == 1755237967) {
                break;
            }
        }
        // 16 candidates, -65 to -50.
        for (int i = -65; i < -49; i++) {
            dst[696] = (byte) i;
            if (sha1_32(dst) == 1129304132) {
                break;
            }
        }
        for (int i = -18; i < -12; i++) {
            dst[697] = (byte) i;
            if (sha1_32(dst) == 1247249277) {
                break;
            }
        }
        for (int i = 4; i < 23; i++) {
            dst[698] = (byte) i;
            if (sha1_32(dst) == 74565891) {
                break;
            }
        }
        // 28 candidates, -52 to -25.
        for (int i = -52; i < -24; i++) {
            dst[699] = (byte) i;
            if (sha1_32(dst) == 419570308) {
                break;
            }
        }
        for (int i = 39; i < 45; i++) {
            dst[700] = (byte) i;
            if (sha1_32(dst) == 110303696) {
                break;
            }
        }
        for (int i = 108; i < 126; i++) {
            dst[701] = (byte) i;
            if (sha1_32(dst) == 126053243) {
                break;
            }
        }
        // 6 candidates, -48 to -43.
        for (int i = -48; i < -42; i++) {
            dst[702] = (byte) i;
            if (sha1_32(dst) == 353929845) {
                break;
            }
        }
        for (int i = -70; i < -53; i++) {
            dst[703] = (byte) i;
            if (sha1_32(dst) == 1966647629) {
                break;
            }
        }
        for (int i = -28; i < -1; i++) {
            dst[704] = (byte) i;
            if (sha1_32(dst) == 787079519) {
                break;
            }
        }
        // 16 candidates, -63 to -48.
        for (int i = -63; i < -47; i++) {
            dst[705] = (byte) i;
            if (sha1_32(dst) == -1493653748) {
                break;
            }
        }
        for (int i = -1; i < 20; i++) {
            dst[706] = (byte) i;
            if (sha1_32(dst) == 1980825326) {
                break;
            }
        }
        for (int i = -24; i < 1; i++) {
            dst[707] = (byte) i;
            if (sha1_32(dst) == -617535158) {
                break;
            }
        }
        // 13 candidates, 115 to 127.
        for (int i = 115; i < 128; i++) {
            dst[708] = (byte) i;
            if (sha1_32(dst) == 1597370344) {
                break;
            }
        }
        for (int i = -78; i < -56; i++) {
            dst[709] = (byte) i;
            if (sha1_32(dst) == -864439104) {
                break;
            }
        }
        for (int i = 87; i < 103; i++) {
            dst[710] = (byte) i;
            if (sha1_32(dst) == 588092126) {
                break;
            }
        }
        // 9 candidates, 82 to 90.
        for (int i = 82; i < 91; i++) {
            dst[711] = (byte) i;
            if (sha1_32(dst) == 1094066630) {
                break;
            }
        }
        for (int i = 6; i < 25; i++) {
            dst[712] = (byte) i;
            if (sha1_32(dst) == 251982166) {
                break;
            }
        }
        for (int i = -24; i < -7; i++) {
            dst[713] = (byte) i;
            if (sha1_32(dst) == -803105343) {
                break;
            }
        }
        // 23 candidates, 75 to 97.
        for (int i = 75; i < 98; i++) {
            dst[714] = (byte) i;
            if (sha1_32(dst) == 17742759) {
                break;
            }
        }
        for (int i = -65; i < -53; i++) {
            dst[715] = (byte) i;
            if (sha1_32(dst) == -742432931) {
                break;
            }
        }
        for (int i = 70; i < 83; i++) {
            dst[716] = (byte) i;
            if (sha1_32(dst) == 728111989) {
                break;
            }
        }
        // 24 candidates, 17 to 40.
        for (int i = 17; i < 41; i++) {
            dst[717] = (byte) i;
            if (sha1_32(dst) == -253572983) {
                break;
            }
        }
        for (int i = -93; i < -70; i++) {
            dst[718] = (byte) i;
            if (sha1_32(dst) == -1233733720) {
                break;
            }
        }
        for (int i = -34; i < -9; i++) {
            dst[719] = (byte) i;
            if (sha1_32(dst) == 1084373358) {
                break;
            }
        }
        // 13 candidates, -11 to 1.
        for (int i = -11; i < 2; i++) {
            dst[720] = (byte) i;
            if (sha1_32(dst) == -317148628) {
                break;
            }
        }
        for (int i = 33; i < 45; i++) {
            dst[721] = (byte) i;
            if (sha1_32(dst) == 1955608984) {
                break;
            }
        }
        for (int i = 54; i < 76; i++) {
            dst[722] = (byte) i;
            if (sha1_32(dst) == -2128469566) {
                break;
            }
        }
        // 13 candidates, 108 to 120.
        for (int i = 108; i < 121; i++) {
            dst[723] = (byte) i;
            if (sha1_32(dst) == -195136970) {
                break;
            }
        }
        for (int i = 94; i < 99; i++) {
            dst[724] = (byte) i;
            if (sha1_32(dst) == -1067044335) {
                break;
            }
        }
        for (int i = -17; i < -1; i++) {
            dst[725] = (byte) i;
            if (sha1_32(dst) == 256212918) {
                break;
            }
        }
        // 14 candidates, 56 to 69.
        for (int i = 56; i < 70; i++) {
            dst[726] = (byte) i;
            if (sha1_32(dst) == -1081979307) {
                break;
            }
        }
        for (int i = 80; i < 95; i++) {
            dst[727] = (byte) i;
            if (sha1_32(dst) == -302418820) {
                break;
            }
        }
        for (int i = 73; i < 82; i++) {
            dst[728] = (byte) i;
            if (sha1_32(dst) == -580287111) {
                break;
            }
        }
        // 9 candidates, -98 to -90.
        for (int i = -98; i < -89; i++) {
            dst[729] = (byte) i;
            if (sha1_32(dst) == -141480504) {
                break;
            }
        }
        for (int i = 36; i < 57; i++) {
            dst[730] = (byte) i;
            if (sha1_32(dst) == 1104911597) {
                break;
            }
        }
        for (int i = -46; i < -32; i++) {
            dst[731] = (byte) i;
            if (sha1_32(dst) == 2087193288) {
                break;
            }
        }
        // 23 candidates, -126 to -104.
        for (int i = -126; i < -103; i++) {
            dst[732] = (byte) i;
            if (sha1_32(dst) == -1335588922) {
                break;
            }
        }
        for (int i = -95; i < -87; i++) {
            dst[733] = (byte) i;
            if (sha1_32(dst) == 632883212) {
                break;
            }
        }
        for (int i = 44; i < 48; i++) {
            dst[734] = (byte) i;
            if (sha1_32(dst) == -12459106) {
                break;
            }
        }
        // 28 candidates, 81 to 108.
        for (int i = 81; i < 109; i++) {
            dst[735] = (byte) i;
            if (sha1_32(dst) == -1599988582) {
                break;
            }
        }
        for (int i = -128; i < -118; i++) {
            dst[736] = (byte) i;
            if (sha1_32(dst) == 1304401408) {
                break;
            }
        }
        for (int i = -4; i < 4; i++) {
            dst[737] = (byte) i;
            if (sha1_32(dst) == -565238412) {
                break;
            }
        }
        // 17 candidates, -52 to -36.
        for (int i = -52; i < -35; i++) {
            dst[738] = (byte) i;
            if (sha1_32(dst) == -61544085) {
                break;
            }
        }
        for (int i = 23; i < 39; i++) {
            dst[739] = (byte) i;
            if (sha1_32(dst) == -1405714810) {
                break;
            }
        }
        for (int i = -13; i < 7; i++) {
            dst[740] = (byte) i;
            if (sha1_32(dst) == 412680647) {
                break;
            }
        }
        // 14 candidates, 52 to 65.
        for (int i = 52; i < 66; i++) {
            dst[741] = (byte) i;
            if (sha1_32(dst) == 634665234) {
                break;
            }
        }
        for (int i = -79; i < -67; i++) {
            dst[742] = (byte) i;
            if (sha1_32(dst) == 1826409728) {
                break;
            }
        }
        for (int i = -22; i < 3; i++) {
            dst[743] = (byte) i;
            if (sha1_32(dst) == 2081228715) {
                break;
            }
        }
        // 11 candidates, 76 to 86.
        for (int i = 76; i < 87; i++) {
            dst[744] = (byte) i;
            if (sha1_32(dst) == -864895275) {
                break;
            }
        }
        for (int i = -86; i < -82; i++) {
            dst[745] = (byte) i;
            if (sha1_32(dst) == -1144616825) {
                break;
            }
        }
        for (int i = 25; i < 47; i++) {
            dst[746] = (byte) i;
            if (sha1_32(dst) == 1358479281) {
                break;
            }
        }
        // 23 candidates, -59 to -37.
        for (int i = -59; i < -36; i++) {
            dst[747] = (byte) i;
            if (sha1_32(dst) == 1092499565) {
                break;
            }
        }
        for (int i = 3; i < 23; i++) {
            dst[748] = (byte) i;
            if (sha1_32(dst) == -1041443749) {
                break;
            }
        }
        for (int i = 21; i < 33; i++) {
            dst[749] = (byte) i;
            if (sha1_32(dst) == -305006416) {
                break;
            }
        }
        // 21 candidates, -116 to -96; the next step reuses this target.
        for (int i = -116; i < -95; i++) {
            dst[750] = (byte) i;
            if (sha1_32(dst) == 761760588) {
                break;
            }
        }
        // Repeats the previous target, so putting byte 751 back to 0 recreates the buffer that
        // already hashed to 761760588; with 0 inside -1..3, a match comes at i = 0 if not earlier.
        for (int i = -1; i < 4; i++) {
            dst[751] = (byte) i;
            if (sha1_32(dst) == 761760588) {
                break;
            }
        }
        // 18 candidates, 93 to 110.
        for (int i = 93; i < 111; i++) {
            dst[752] = (byte) i;
            if (sha1_32(dst) == 1751270911) {
                break;
            }
        }
        for (int i = 42; i < 48; i++) {
            dst[753] = (byte) i;
            if (sha1_32(dst) == 84208088) {
                break;
            }
        }
        // 4 candidates, -128 to -125.
        for (int i = -128; i < -124; i++) {
            dst[754] = (byte) i;
            if (sha1_32(dst) == 1436576790) {
                break;
            }
        }
        for (int i = -28; i < -4; i++) {
            dst[755] = (byte) i;
            if (sha1_32(dst) == 443466558) {
                break;
            }
        }
        for (int i = -12; i < 1; i++) {
            dst[756] = (byte) i;
            if (sha1_32(dst) == 1961853527) {
                break;
            }
        }
        // 9 candidates, -128 to -120.
        for (int i = -128; i < -119; i++) {
            dst[757] = (byte) i;
            if (sha1_32(dst) == -120878108) {
                break;
            }
        }
        for (int i = -14; i < 7; i++) {
            dst[758] = (byte) i;
            if (sha1_32(dst) == 608976326) {
                break;
            }
        }
        for (int i = -43; i < -25; i++) {
            dst[759] = (byte) i;
            if (sha1_32(dst) == 1533677267) {
                break;
            }
        }
        // 17 candidates, -30 to -14.
        for (int i = -30; i < -13; i++) {
            dst[760] = (byte) i;
            if (sha1_32(dst) == 1069721027) {
                break;
            }
        }
        for (int i = 58; i < 84; i++) {
            dst[761] = (byte) i;
            if (sha1_32(dst) == -274403373) {
                break;
            }
        }
        for (int i = -123; i < -108; i++) {
            dst[762] = (byte) i;
            if (sha1_32(dst) == 1834895626) {
                break;
            }
        }
        // 13 candidates, -31 to -19.
        for (int i = -31; i < -18; i++) {
            dst[763] = (byte) i;
            if (sha1_32(dst) == 1160920354) {
                break;
            }
        }
        for (int i = -15; i < 8; i++) {
            dst[764] = (byte) i;
            if (sha1_32(dst) == 1057073370) {
                break;
            }
        }
        for (int i = -47; i < -34; i++) {
            dst[765] = (byte) i;
            if (sha1_32(dst) == -1017145830) {
                break;
            }
        }
        // 22 candidates, 62 to 83.
        for (int i = 62; i < 84; i++) {
            dst[766] = (byte) i;
            if (sha1_32(dst) == 1389882557) {
                break;
            }
        }
        for (int i = -115; i < -99; i++) {
            dst[767] = (byte) i;
            if (sha1_32(dst) == 205834527) {
                break;
            }
        }
        for (int i = -104; i < -81; i++) {
            dst[768] = (byte) i;
            if (sha1_32(dst) == 276197791) {
                break;
            }
        }
        // 13 candidates, 24 to 36.
        for (int i = 24; i < 37; i++) {
            dst[769] = (byte) i;
            if (sha1_32(dst) == -851847240) {
                break;
            }
        }
        for (int i = 78; i < 97; i++) {
            dst[770] = (byte) i;
            if (sha1_32(dst) == 970383709) {
                break;
            }
        }
        for (int i = 51; i < 61; i++) {
            dst[771] = (byte) i;
            if (sha1_32(dst) == 1168506901) {
                break;
            }
        }
        // 21 candidates, 87 to 107.
        for (int i = 87; i < 108; i++) {
            dst[772] = (byte) i;
            if (sha1_32(dst) == -989368413) {
                break;
            }
        }
        for (int i = 103; i < 126; i++) {
            dst[773] = (byte) i;
            if (sha1_32(dst) == 937680606) {
                break;
            }
        }
        for (int i = 48; i < 75; i++) {
            dst[774] = (byte) i;
            if (sha1_32(dst) == -358828416) {
                break;
            }
        }
        // 4 candidates, 62 to 65.
        for (int i = 62; i < 66; i++) {
            dst[775] = (byte) i;
            if (sha1_32(dst) == -157265785) {
                break;
            }
        }
        for (int i = 41; i < 52; i++) {
            dst[776] = (byte) i;
            if (sha1_32(dst) == 1392216992) {
                break;
            }
        }
        for (int i = -88; i < -74; i++) {
            dst[777] = (byte) i;
            if (sha1_32(dst) == 2041072953) {
                break;
            }
        }
        // 21 candidates, 105 to 125.
        for (int i = 105; i < 126; i++) {
            dst[778] = (byte) i;
            if (sha1_32(dst) == -1046138763) {
                break;
            }
        }
        for (int i = 102; i < 113; i++) {
            dst[779] = (byte) i;
            if (sha1_32(dst) == 883138103) {
                break;
            }
        }
        for (int i = -102; i < -88; i++) {
            dst[780] = (byte) i;
            if (sha1_32(dst) == 1682009497) {
                break;
            }
        }
        // 24 candidates, -54 to -31.
        for (int i = -54; i < -30; i++) {
            dst[781] = (byte) i;
            if (sha1_32(dst) == 1875102571) {
                break;
            }
        }
        for (int i = 18; i < 48; i++) {
            dst[782] = (byte) i;
            if (sha1_32(dst) == 1400428963) {
                break;
            }
        }
        for (int i = 74; i < 97; i++) {
            dst[783] = (byte) i;
            if (sha1_32(dst) == -618523863) {
                break;
            }
        }
        // 11 candidates, 56 to 66.
        for (int i = 56; i < 67; i++) {
            dst[784] = (byte) i;
            if (sha1_32(dst) == -1139507458) {
                break;
            }
        }
        for (int i = -54; i < -46; i++) {
            dst[785] = (byte) i;
            if (sha1_32(dst) == 1923581109) {
                break;
            }
        }
        for (int i = 73; i < 82; i++) {
            dst[786] = (byte) i;
            if (sha1_32(dst) == 1208915761) {
                break;
            }
        }
        // 15 candidates, -11 to 3.
        for (int i = -11; i < 4; i++) {
            dst[787] = (byte) i;
            if (sha1_32(dst) == -1784297172) {
                break;
            }
        }
        for (int i = -30; i < -16; i++) {
            dst[788] = (byte) i;
            if (sha1_32(dst) == 775358211) {
                break;
            }
        }
        for (int i = -100; i < -91; i++) {
            dst[789] = (byte) i;
            if (sha1_32(dst) == -1068822855) {
                break;
            }
        }
        // 24 candidates, -13 to 10.
        for (int i = -13; i < 11; i++) {
            dst[790] = (byte) i;
            if (sha1_32(dst) == 592625777) {
                break;
            }
        }
        for (int i = 24; i < 41; i++) {
            dst[791] = (byte) i;
            if (sha1_32(dst) == -1469531974) {
                break;
            }
        }
        for (int i = -121; i < -107; i++) {
            dst[792] = (byte) i;
            if (sha1_32(dst) == -819224097) {
                break;
            }
        }
        // 12 candidates, 58 to 69.
        for (int i = 58; i < 70; i++) {
            dst[793] = (byte) i;
            if (sha1_32(dst) == -120360046) {
                break;
            }
        }
        for (int i = -24; i < -17; i++) {
            dst[794] = (byte) i;
            if (sha1_32(dst) == 947532886) {
                break;
            }
        }
        // 31 candidates, -87 to -57, tied for the widest range in the method.
        for (int i = -87; i < -56; i++) {
            dst[795] = (byte) i;
            if (sha1_32(dst) == -295310136) {
                break;
            }
        }
        for (int i = -61; i < -50; i++) {
            dst[796] = (byte) i;
            if (sha1_32(dst) == 970714108) {
                break;
            }
        }
        for (int i = 18; i < 37; i++) {
            dst[797] = (byte) i;
            if (sha1_32(dst) == -555075755) {
                break;
            }
        }
        // 11 candidates, 24 to 34.
        for (int i = 24; i < 35; i++) {
            dst[798] = (byte) i;
            if (sha1_32(dst) == 1984443396) {
                break;
            }
        }
        for (int i = -68; i < -46; i++) {
            dst[799] = (byte) i;
            if (sha1_32(dst) == -1825230352) {
                break;
            }
        }
        for (int i = 103; i < 114; i++) {
            dst[800] = (byte) i;
            if (sha1_32(dst) == 2080331759) {
                break;
            }
        }
        // 21 candidates, 3 to 23.
        for (int i = 3; i < 24; i++) {
            dst[801] = (byte) i;
            if (sha1_32(dst) == -1633011404) {
                break;
            }
        }
        for (int i = -80; i < -54; i++) {
            dst[802] = (byte) i;
            if (sha1_32(dst) == 1537921340) {
                break;
            }
        }
        for (int i = 57; i < 60; i++) {
            dst[803] = (byte) i;
            if (sha1_32(dst) == 1736824483) {
                break;
            }
        }
        // 10 candidates, 40 to 49.
        for (int i = 40; i < 50; i++) {
            dst[804] = (byte) i;
            if (sha1_32(dst) == -830598232) {
                break;
            }
        }
        for (int i = -2; i < 22; i++) {
            dst[805] = (byte) i;
            if (sha1_32(dst) == 785197106) {
                break;
            }
        }
        for (int i = 32; i < 55; i++) {
            dst[806] = (byte) i;
            if (sha1_32(dst) == -1961767622) {
                break;
            }
        }
        // 7 candidates, 3 to 9.
        for (int i = 3; i < 10; i++) {
            dst[807] = (byte) i;
            if (sha1_32(dst) == 1422047760) {
                break;
            }
        }
        for (int i = 16; i < 29; i++) {
            dst[808] = (byte) i;
            if (sha1_32(dst) == -210100995) {
                break;
            }
        }
        for (int i = -81; i < -68; i++) {
            dst[809] = (byte) i;
            if (sha1_32(dst) == -626925562) {
                break;
            }
        }
        // 15 candidates, 6 to 20.
        for (int i = 6; i < 21; i++) {
            dst[810] = (byte) i;
            if (sha1_32(dst) == -983511845) {
                break;
            }
        }
        for (int i = -13; i < -7; i++) {
            dst[811] = (byte) i;
            if (sha1_32(dst) == 1839279473) {
                break;
            }
        }
        for (int i = -16; i < -6; i++) {
            dst[812] = (byte) i;
            if (sha1_32(dst) == -1188803641) {
                break;
            }
        }
        // 12 candidates, -19 to -8.
        for (int i = -19; i < -7; i++) {
            dst[813] = (byte) i;
            if (sha1_32(dst) == 1676160225) {
                break;
            }
        }
        for (int i = 54; i < 62; i++) {
            dst[814] = (byte) i;
            if (sha1_32(dst) == -1577775585) {
                break;
            }
        }
        for (int i = 99; i < 115; i++) {
            dst[815] = (byte) i;
            if (sha1_32(dst) == -2084201719) {
                break;
            }
        }
        // 16 candidates, -128 to -113.
        for (int i = -128; i < -112; i++) {
            dst[816] = (byte) i;
            if (sha1_32(dst) == -367189922) {
                break;
            }
        }
        for (int i = 15; i < 24; i++) {
            dst[817] = (byte) i;
            if (sha1_32(dst) == 1805381490) {
                break;
            }
        }
        for (int i = -110; i < -94; i++) {
            dst[818] = (byte) i;
            if (sha1_32(dst) == -2080385299) {
                break;
            }
        }
        // 14 candidates, -76 to -63.
        for (int i = -76; i < -62; i++) {
            dst[819] = (byte) i;
            if (sha1_32(dst) == -1944852721) {
                break;
            }
        }
        for (int i = 82; i < 102; i++) {
            dst[820] = (byte) i;
            if (sha1_32(dst) == 361069277) {
                break;
            }
        }
        for (int i = 1; i < 26; i++) {
            dst[821] = (byte) i;
            if (sha1_32(dst) == 1788815417) {
                break;
            }
        }
        // Two candidates, 27 and 28.
        for (int i = 27; i < 29; i++) {
            dst[822] = (byte) i;
            if (sha1_32(dst) == -373999325) {
                break;
            }
        }
        for (int i = -100; i < -89; i++) {
            dst[823] = (byte) i;
            if (sha1_32(dst) == 1692816849) {
                break;
            }
        }
        for (int i = 122; i < 128; i++) {
            dst[824] = (byte) i;
            if (sha1_32(dst) == -1209382558) {
                break;
            }
        }
        // 15 candidates, 23 to 37.
        for (int i = 23; i < 38; i++) {
            dst[825] = (byte) i;
            if (sha1_32(dst) == 1600635960) {
                break;
            }
        }
        for (int i = 13; i < 28; i++) {
            dst[826] = (byte) i;
            if (sha1_32(dst) == -555192628) {
                break;
            }
        }
        for (int i = -62; i < -59; i++) {
            dst[827] = (byte) i;
            if (sha1_32(dst) == 1087080116) {
                break;
            }
        }
        // 20 candidates, 55 to 74.
        for (int i = 55; i < 75; i++) {
            dst[828] = (byte) i;
            if (sha1_32(dst) == -252720295) {
                break;
            }
        }
        for (int i = -100; i < -85; i++) {
            dst[829] = (byte) i;
            if (sha1_32(dst) == 136764088) {
                break;
            }
        }
        for (int i = 35; i < 50; i++) {
            dst[830] = (byte) i;
            if (sha1_32(dst) == 1918426882) {
                break;
            }
        }
        // 23 candidates, -65 to -43.
        for (int i = -65; i < -42; i++) {
            dst[831] = (byte) i;
            if (sha1_32(dst) == 1277320538) {
                break;
            }
        }
        for (int i = 64; i < 82; i++) {
            dst[832] = (byte) i;
            if (sha1_32(dst) == -1179211204) {
                break;
            }
        }
        for (int i = -34; i < -26; i++) {
            dst[833] = (byte) i;
            if (sha1_32(dst) == 674484859) {
                break;
            }
        }
        // 20 candidates, -65 to -46.
        for (int i = -65; i < -45; i++) {
            dst[834] = (byte) i;
            if (sha1_32(dst) == 1202232602) {
                break;
            }
        }
        for (int i = -18; i < -1; i++) {
            dst[835] = (byte) i;
            if (sha1_32(dst) == -1581412115) {
                break;
            }
        }
        for (int i = 23; i < 43; i++) {
            dst[836] = (byte) i;
            if (sha1_32(dst) == 2002911544) {
                break;
            }
        }
        // 24 candidates, -19 to 4.
        for (int i = -19; i < 5; i++) {
            dst[837] = (byte) i;
            if (sha1_32(dst) == -1964175961) {
                break;
            }
        }
        for (int i = -59; i < -51; i++) {
            dst[838] = (byte) i;
            if (sha1_32(dst) == 1375577696) {
                break;
            }
        }
        for (int i = -97; i < -94; i++) {
            dst[839] = (byte) i;
            if (sha1_32(dst) == -1348889870) {
                break;
            }
        }
        // 19 candidates, 48 to 66.
        for (int i = 48; i < 67; i++) {
            dst[840] = (byte) i;
            if (sha1_32(dst) == -745848913) {
                break;
            }
        }
        for (int i = -45; i < -32; i++) {
            dst[841] = (byte) i;
            if (sha1_32(dst) == 419311839) {
                break;
            }
        }
        for (int i = -127; i < -113; i++) {
            dst[842] = (byte) i;
            if (sha1_32(dst) == -2113124872) {
                break;
            }
        }
        // 12 candidates, 73 to 84.
        for (int i = 73; i < 85; i++) {
            dst[843] = (byte) i;
            if (sha1_32(dst) == -433552685) {
                break;
            }
        }
        for (int i = 2; i < 6; i++) {
            dst[844] = (byte) i;
            if (sha1_32(dst) == -634980526) {
                break;
            }
        }
        // 7 candidates, -9 to -3; the target is a small positive int, so its first digest byte
        // must be 0.
        for (int i = -9; i < -2; i++) {
            dst[845] = (byte) i;
            if (sha1_32(dst) == 10672763) {
                break;
            }
        }
        // 23 candidates, -91 to -69.
        for (int i = -91; i < -68; i++) {
            dst[846] = (byte) i;
            if (sha1_32(dst) == -1738610321) {
                break;
            }
        }
        for (int i = -87; i < -75; i++) {
            dst[847] = (byte) i;
            if (sha1_32(dst) == 976756435) {
                break;
            }
        }
        for (int i = 49; i < 67; i++) {
            dst[848] = (byte) i;
            if (sha1_32(dst) == -602886646) {
                break;
            }
        }
        // 19 candidates, 62 to 80.
        for (int i = 62; i < 81; i++) {
            dst[849] = (byte) i;
            if (sha1_32(dst) == 252738043) {
                break;
            }
        }
        for (int i = 3; i < 11; i++) {
            dst[850] = (byte) i;
            if (sha1_32(dst) == -950185887) {
                break;
            }
        }
        for (int i = 13; i < 36; i++) {
            dst[851] = (byte) i;
            if (sha1_32(dst) == -1482561568) {
                break;
            }
        }
        // 15 candidates, 9 to 23.
        for (int i = 9; i < 24; i++) {
            dst[852] = (byte) i;
            if (sha1_32(dst) == 1412991329) {
                break;
            }
        }
        for (int i = -108; i < -89; i++) {
            dst[853] = (byte) i;
            if (sha1_32(dst) == -629986271) {
                break;
            }
        }
        for (int i = -112; i < -93; i++) {
            dst[854] = (byte) i;
            if (sha1_32(dst) == 1424634869) {
                break;
            }
        }
        // 9 candidates, -89 to -81.
        for (int i = -89; i < -80; i++) {
            dst[855] = (byte) i;
            if (sha1_32(dst) == 1595163870) {
                break;
            }
        }
        for (int i = 7; i < 22; i++) {
            dst[856] = (byte) i;
            if (sha1_32(dst) == 1283511980) {
                break;
            }
        }
        // 31 candidates, -120 to -90, matching the widest ranges elsewhere.
        for (int i = -120; i < -89; i++) {
            dst[857] = (byte) i;
            if (sha1_32(dst) == -235789661) {
                break;
            }
        }
        // 19 candidates, -18 to 0; zero is tried last, so without a match byte 858 stays as it
        // began.
        for (int i = -18; i < 1; i++) {
            dst[858] = (byte) i;
            if (sha1_32(dst) == 515908352) {
                break;
            }
        }
        for (int i = 56; i < 69; i++) {
            dst[859] = (byte) i;
            if (sha1_32(dst) == -740700735) {
                break;
            }
        }
        for (int i = -71; i < -44; i++) {
            dst[860] = (byte) i;
            if (sha1_32(dst) == -342277369) {
                break;
            }
        }
        // 17 candidates, -76 to -60.
        for (int i = -76; i < -59; i++) {
            dst[861] = (byte) i;
            if (sha1_32(dst) == -1664528279) {
                break;
            }
        }
        for (int i = 42; i < 60; i++) {
            dst[862] = (byte) i;
            if (sha1_32(dst) == -171541832) {
                break;
            }
        }
        for (int i = -69; i < -52; i++) {
            dst[863] = (byte) i;
            if (sha1_32(dst) == 856842481) {
                break;
            }
        }
        // 10 candidates, -50 to -41.
        for (int i = -50; i < -40; i++) {
            dst[864] = (byte) i;
            if (sha1_32(dst) == -1340192329) {
                break;
            }
        }
        for (int i = 73; i < 95; i++) {
            dst[865] = (byte) i;
            if (sha1_32(dst) == 1566033129) {
                break;
            }
        }
        for (int i = -102; i < -90; i++) {
            dst[866] = (byte) i;
            if (sha1_32(dst) == -481687871) {
                break;
            }
        }
        // 11 candidates, 67 to 77.
        for (int i = 67; i < 78; i++) {
            dst[867] = (byte) i;
            if (sha1_32(dst) == 1726215815) {
                break;
            }
        }
        for (int i = 19; i < 36; i++) {
            dst[868] = (byte) i;
            if (sha1_32(dst) == 1419657147) {
                break;
            }
        }
        for (int i = 68; i < 94; i++) {
            dst[869] = (byte) i;
            if (sha1_32(dst) == 1854929043) {
                break;
            }
        }
        // 5 candidates, 9 to 13.
        for (int i = 9; i < 14; i++) {
            dst[870] = (byte) i;
            if (sha1_32(dst) == -716286794) {
                break;
            }
        }
        for (int i = -27; i < -20; i++) {
            dst[871] = (byte) i;
            if (sha1_32(dst) == 155055550) {
                break;
            }
        }
        for (int i = -44; i < -15; i++) {
            dst[872] = (byte) i;
            if (sha1_32(dst) == 904989185) {
                break;
            }
        }
        // 12 candidates, 106 to 117.
        for (int i = 106; i < 118; i++) {
            dst[873] = (byte) i;
            if (sha1_32(dst) == 1700977574) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            dst[874] = (byte) i;
            if (sha1_32(dst) == 1000738784) {
                break;
            }
        }
        for (int i = 64; i < 79; i++) {
            dst[875] = (byte) i;
            if (sha1_32(dst) == 1298546654) {
                break;
            }
        }
        // 20 candidates, -128 to -109.
        for (int i = -128; i < -108; i++) {
            dst[876] = (byte) i;
            if (sha1_32(dst) == -713437673) {
                break;
            }
        }
        for (int i = -57; i < -39; i++) {
            dst[877] = (byte) i;
            if (sha1_32(dst) == 297644982) {
                break;
            }
        }
        for (int i = -73; i < -44; i++) {
            dst[878] = (byte) i;
            if (sha1_32(dst) == -302997943) {
                break;
            }
        }
        // 7 candidates, 115 to 121.
        for (int i = 115; i < 122; i++) {
            dst[879] = (byte) i;
            if (sha1_32(dst) == 329741328) {
                break;
            }
        }
        for (int i = 31; i < 43; i++) {
            dst[880] = (byte) i;
            if (sha1_32(dst) == -1668442203) {
                break;
            }
        }
        for (int i = 104; i < 118; i++) {
            dst[881] = (byte) i;
            if (sha1_32(dst) == -781100284) {
                break;
            }
        }
        // 17 candidates, -85 to -69.
        for (int i = -85; i < -68; i++) {
            dst[882] = (byte) i;
            if (sha1_32(dst) == -1799674113) {
                break;
            }
        }
        for (int i = -40; i < -35; i++) {
            dst[883] = (byte) i;
            if (sha1_32(dst) == 1579381564) {
                break;
            }
        }
        for (int i = -21; i < -2; i++) {
            dst[884] = (byte) i;
            if (sha1_32(dst) == -315626449) {
                break;
            }
        }
        // 12 candidates, -122 to -111.
        for (int i = -122; i < -110; i++) {
            dst[885] = (byte) i;
            if (sha1_32(dst) == 1320159370) {
                break;
            }
        }
        for (int i = 29; i < 52; i++) {
            dst[886] = (byte) i;
            if (sha1_32(dst) == 2010523552) {
                break;
            }
        }
        for (int i = 40; i < 44; i++) {
            dst[887] = (byte) i;
            if (sha1_32(dst) == 680737854) {
                break;
            }
        }
        // 18 candidates, 42 to 59.
        for (int i = 42; i < 60; i++) {
            dst[888] = (byte) i;
            if (sha1_32(dst) == -1082375710) {
                break;
            }
        }
        for (int i = 109; i < 122; i++) {
            dst[889] = (byte) i;
            if (sha1_32(dst) == 87771329) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            dst[890] = (byte) i;
            if (sha1_32(dst) == 909796370) {
                break;
            }
        }
        // 15 candidates, -83 to -69.
        for (int i = -83; i < -68; i++) {
            dst[891] = (byte) i;
            if (sha1_32(dst) == 2069042862) {
                break;
            }
        }
        for (int i = -64; i < -58; i++) {
            dst[892] = (byte) i;
            if (sha1_32(dst) == 496755235) {
                break;
            }
        }
        for (int i = 72; i < 93; i++) {
            dst[893] = (byte) i;
            if (sha1_32(dst) == 1719594329) {
                break;
            }
        }
        // 14 candidates, 110 to 123.
        for (int i = 110; i < 124; i++) {
            dst[894] = (byte) i;
            if (sha1_32(dst) == -452164872) {
                break;
            }
        }
        for (int i = 85; i < 97; i++) {
            dst[895] = (byte) i;
            if (sha1_32(dst) == 1822066475) {
                break;
            }
        }
        for (int i = 105; i < 127; i++) {
            dst[896] = (byte) i;
            if (sha1_32(dst) == -160568651) {
                break;
            }
        }
        // 16 candidates, -4 to 11.
        for (int i = -4; i < 12; i++) {
            dst[897] = (byte) i;
            if (sha1_32(dst) == -1150621366) {
                break;
            }
        }
        for (int i = 79; i < 99; i++) {
            dst[898] = (byte) i;
            if (sha1_32(dst) == 376505197) {
                break;
            }
        }
        for (int i = 89; i < 108; i++) {
            dst[899] = (byte) i;
            if (sha1_32(dst) == -1275835951) {
                break;
            }
        }
        // 24 candidates, 74 to 97.
        for (int i = 74; i < 98; i++) {
            dst[900] = (byte) i;
            if (sha1_32(dst) == -1475709718) {
                break;
            }
        }
        for (int i = 15; i < 35; i++) {
            dst[901] = (byte) i;
            if (sha1_32(dst) == 290890255) {
                break;
            }
        }
        for (int i = 32; i < 56; i++) {
            dst[902] = (byte) i;
            if (sha1_32(dst) == -476521581) {
                break;
            }
        }
        // 26 candidates, -40 to -15.
        for (int i = -40; i < -14; i++) {
            dst[903] = (byte) i;
            if (sha1_32(dst) == 2071423427) {
                break;
            }
        }
        for (int i = 33; i < 48; i++) {
            dst[904] = (byte) i;
            if (sha1_32(dst) == 1898450883) {
                break;
            }
        }
        for (int i = -77; i < -59; i++) {
            dst[905] = (byte) i;
            if (sha1_32(dst) == -1564630435) {
                break;
            }
        }
        // 17 candidates, -17 to -1.
        for (int i = -17; i < 0; i++) {
            dst[906] = (byte) i;
            if (sha1_32(dst) == 316706888) {
                break;
            }
        }
        // 3 candidates, -29 to -27.
        for (int i = -29; i < -26; i++) {
            dst[907] = (byte) i;
            if (sha1_32(dst) == 2023503650) {
                break;
            }
        }
        for (int i = 101; i < 118; i++) {
            dst[908] = (byte) i;
            if (sha1_32(dst) == -1424741982) {
                break;
            }
        }
        for (int i = 9; i < 23; i++) {
            dst[909] = (byte) i;
            if (sha1_32(dst) == 1518294074) {
                break;
            }
        }
        // 14 candidates, 0 to 13; the first check sees byte 910 still at its initial zero.
        for (int i = 0; i < 14; i++) {
            dst[910] = (byte) i;
            if (sha1_32(dst) == -452165652) {
                break;
            }
        }
        for (int i = -4; i < 20; i++) {
            dst[911] = (byte) i;
            if (sha1_32(dst) == 1312243524) {
                break;
            }
        }
        for (int i = -102; i < -94; i++) {
            dst[912] = (byte) i;
            if (sha1_32(dst) == 557270495) {
                break;
            }
        }
        // 5 candidates, 22 to 26.
        for (int i = 22; i < 27; i++) {
            dst[913] = (byte) i;
            if (sha1_32(dst) == -1274864983) {
                break;
            }
        }
        for (int i = -27; i < -8; i++) {
            dst[914] = (byte) i;
            if (sha1_32(dst) == -281639442) {
                break;
            }
        }
        for (int i = 40; i < 50; i++) {
            dst[915] = (byte) i;
            if (sha1_32(dst) == 1264809908) {
                break;
            }
        }
        // 13 candidates, -83 to -71.
        for (int i = -83; i < -70; i++) {
            dst[916] = (byte) i;
            if (sha1_32(dst) == 632348799) {
                break;
            }
        }
        for (int i = -39; i < -25; i++) {
            dst[917] = (byte) i;
            if (sha1_32(dst) == 834552676) {
                break;
            }
        }
        for (int i = -110; i < -90; i++) {
            dst[918] = (byte) i;
            if (sha1_32(dst) == -1033207687) {
                break;
            }
        }
        // 19 candidates, -31 to -13.
        for (int i = -31; i < -12; i++) {
            dst[919] = (byte) i;
            if (sha1_32(dst) == 1228447821) {
                break;
            }
        }
        for (int i = -39; i < -23; i++) {
            dst[920] = (byte) i;
            if (sha1_32(dst) == 1982248759) {
                break;
            }
        }
        for (int i = -44; i < -34; i++) {
            dst[921] = (byte) i;
            if (sha1_32(dst) == -425057872) {
                break;
            }
        }
        // 15 candidates, -48 to -34.
        for (int i = -48; i < -33; i++) {
            dst[922] = (byte) i;
            if (sha1_32(dst) == -2108914151) {
                break;
            }
        }
        for (int i = -25; i < -18; i++) {
            dst[923] = (byte) i;
            if (sha1_32(dst) == -810356647) {
                break;
            }
        }
        for (int i = -36; i < -20; i++) {
            dst[924] = (byte) i;
            if (sha1_32(dst) == -1184304042) {
                break;
            }
        }
        // 4 candidates, -57 to -54.
        for (int i = -57; i < -53; i++) {
            dst[925] = (byte) i;
            if (sha1_32(dst) == 1097023764) {
                break;
            }
        }
        for (int i = 14; i < 23; i++) {
            dst[926] = (byte) i;
            if (sha1_32(dst) == -742932404) {
                break;
            }
        }
        for (int i = -101; i < -79; i++) {
            dst[927] = (byte) i;
            if (sha1_32(dst) == 1712969587) {
                break;
            }
        }
        // 8 candidates, -63 to -56.
        for (int i = -63; i < -55; i++) {
            dst[928] = (byte) i;
            if (sha1_32(dst) == -340179038) {
                break;
            }
        }
        for (int i = -5; i < 3; i++) {
            dst[929] = (byte) i;
            if (sha1_32(dst) == -1633518232) {
                break;
            }
        }
        for (int i = -38; i < -26; i++) {
            dst[930] = (byte) i;
            if (sha1_32(dst) == -655199731) {
                break;
            }
        }
        // 12 candidates, 116 to 127.
        for (int i = 116; i < 128; i++) {
            dst[931] = (byte) i;
            if (sha1_32(dst) == 1673500085) {
                break;
            }
        }
        for (int i = -114; i < -97; i++) {
            dst[932] = (byte) i;
            if (sha1_32(dst) == 1024253727) {
                break;
            }
        }
        for (int i = -128; i < -108; i++) {
            dst[933] = (byte) i;
            if (sha1_32(dst) == 1014075438) {
                break;
            }
        }
        // 5 candidates, -103 to -99.
        for (int i = -103; i < -98; i++) {
            dst[934] = (byte) i;
            if (sha1_32(dst) == -839052203) {
                break;
            }
        }
        for (int i = 20; i < 27; i++) {
            dst[935] = (byte) i;
            if (sha1_32(dst) == -337006522) {
                break;
            }
        }
        for (int i = 67; i < 75; i++) {
            dst[936] = (byte) i;
            if (sha1_32(dst) == -221366078) {
                break;
            }
        }
        // 11 candidates, 115 to 125.
        for (int i = 115; i < 126; i++) {
            dst[937] = (byte) i;
            if (sha1_32(dst) == -733300831) {
                break;
            }
        }
        for (int i = 96; i < 115; i++) {
            dst[938] = (byte) i;
            if (sha1_32(dst) == 839798457) {
                break;
            }
        }
        for (int i = -89; i < -73; i++) {
            dst[939] = (byte) i;
            if (sha1_32(dst) == -1429995929) {
                break;
            }
        }
        // 13 candidates, 88 to 100.
        for (int i = 88; i < 101; i++) {
            dst[940] = (byte) i;
            if (sha1_32(dst) == 927335438) {
                break;
            }
        }
        for (int i = -88; i < -74; i++) {
            dst[941] = (byte) i;
            if (sha1_32(dst) == 1401443765) {
                break;
            }
        }
        for (int i = -58; i < -27; i++) {
            dst[942] = (byte) i;
            if (sha1_32(dst) == -547931080) {
                break;
            }
        }
        // 19 candidates, -1 to 17.
        for (int i = -1; i < 18; i++) {
            dst[943] = (byte) i;
            if (sha1_32(dst) == 320220363) {
                break;
            }
        }
        for (int i = 111; i < 128; i++) {
            dst[944] = (byte) i;
            if (sha1_32(dst) == -1551767288) {
                break;
            }
        }
        for (int i = -27; i < -12; i++) {
            dst[945] = (byte) i;
            if (sha1_32(dst) == 1098328255) {
                break;
            }
        }
        // 17 candidates, -128 to -112.
        for (int i = -128; i < -111; i++) {
            dst[946] = (byte) i;
            if (sha1_32(dst) == -453848646) {
                break;
            }
        }
        for (int i = 108; i < 128; i++) {
            dst[947] = (byte) i;
            if (sha1_32(dst) == -943812038) {
                break;
            }
        }
        for (int i = -75; i < -62; i++) {
            dst[948] = (byte) i;
            if (sha1_32(dst) == -1656658316) {
                break;
            }
        }
        // 5 candidates, -66 to -62.
        for (int i = -66; i < -61; i++) {
            dst[949] = (byte) i;
            if (sha1_32(dst) == -1620905167) {
                break;
            }
        }
        for (int i = -13; i < 1; i++) {
            dst[950] = (byte) i;
            if (sha1_32(dst) == -2070217673) {
                break;
            }
        }
        for (int i = -65; i < -45; i++) {
            dst[951] = (byte) i;
            if (sha1_32(dst) == 2044819624) {
                break;
            }
        }
        // 9 candidates, -37 to -29.
        for (int i = -37; i < -28; i++) {
            dst[952] = (byte) i;
            if (sha1_32(dst) == -223967762) {
                break;
            }
        }
        // 3 candidates, -69 to -67.
        for (int i = -69; i < -66; i++) {
            dst[953] = (byte) i;
            if (sha1_32(dst) == 924189136) {
                break;
            }
        }
        for (int i = -5; i < 16; i++) {
            dst[954] = (byte) i;
            if (sha1_32(dst) == -577274086) {
                break;
            }
        }
        // 11 candidates, 109 to 119.
        for (int i = 109; i < 120; i++) {
            dst[955] = (byte) i;
            if (sha1_32(dst) == 789289700) {
                break;
            }
        }
        for (int i = 90; i < 109; i++) {
            dst[956] = (byte) i;
            if (sha1_32(dst) == 1042640978) {
                break;
            }
        }
        for (int i = 83; i < 98; i++) {
            dst[957] = (byte) i;
            if (sha1_32(dst) == 1111302464) {
                break;
            }
        }
        // 17 candidates, -86 to -70.
        for (int i = -86; i < -69; i++) {
            dst[958] = (byte) i;
            if (sha1_32(dst) == -1530328871) {
                break;
            }
        }
        for (int i = 27; i < 50; i++) {
            dst[959] = (byte) i;
            if (sha1_32(dst) == -1403911831) {
                break;
            }
        }
        for (int i = -27; i < -7; i++) {
            dst[960] = (byte) i;
            if (sha1_32(dst) == 668798291) {
                break;
            }
        }
        // 3 candidates, 125 to 127.
        for (int i = 125; i < 128; i++) {
            dst[961] = (byte) i;
            if (sha1_32(dst) == 1400255104) {
                break;
            }
        }
        for (int i = -128; i < -108; i++) {
            dst[962] = (byte) i;
            if (sha1_32(dst) == -1138021889) {
                break;
            }
        }
        for (int i = 103; i < 119; i++) {
            dst[963] = (byte) i;
            if (sha1_32(dst) == 267268777) {
                break;
            }
        }
        // 21 candidates, 58 to 78.
        for (int i = 58; i < 79; i++) {
            dst[964] = (byte) i;
            if (sha1_32(dst) == -84201417) {
                break;
            }
        }
        for (int i = 76; i < 88; i++) {
            dst[965] = (byte) i;
            if (sha1_32(dst) == 1765950355) {
                break;
            }
        }
        for (int i = -94; i < -78; i++) {
            dst[966] = (byte) i;
            if (sha1_32(dst) == -1392217137) {
                break;
            }
        }
        // 24 candidates, 15 to 38.
        for (int i = 15; i < 39; i++) {
            dst[967] = (byte) i;
            if (sha1_32(dst) == -294488938) {
                break;
            }
        }
        for (int i = -95; i < -86; i++) {
            dst[968] = (byte) i;
            if (sha1_32(dst) == 1270956702) {
                break;
            }
        }
        for (int i = 35; i < 44; i++) {
            dst[969] = (byte) i;
            if (sha1_32(dst) == 1031803292) {
                break;
            }
        }
        // 24 candidates, -34 to -11.
        for (int i = -34; i < -10; i++) {
            dst[970] = (byte) i;
            if (sha1_32(dst) == -2057837513) {
                break;
            }
        }
        for (int i = 87; i < 115; i++) {
            dst[971] = (byte) i;
            if (sha1_32(dst) == 1285192798) {
                break;
            }
        }
        for (int i = -43; i < -36; i++) {
            dst[972] = (byte) i;
            if (sha1_32(dst) == 1546170082) {
                break;
            }
        }
        // 29 candidates, 39 to 67.
        for (int i = 39; i < 68; i++) {
            dst[973] = (byte) i;
            if (sha1_32(dst) == 655928915) {
                break;
            }
        }
        for (int i = 84; i < 96; i++) {
            dst[974] = (byte) i;
            if (sha1_32(dst) == -1053561109) {
                break;
            }
        }
        for (int i = 97; i < 111; i++) {
            dst[975] = (byte) i;
            if (sha1_32(dst) == -645640946) {
                break;
            }
        }
        // 23 candidates, 30 to 52.
        for (int i = 30; i < 53; i++) {
            dst[976] = (byte) i;
            if (sha1_32(dst) == 1079256023) {
                break;
            }
        }
        for (int i = -110; i < -97; i++) {
            dst[977] = (byte) i;
            if (sha1_32(dst) == 1606675531) {
                break;
            }
        }
        for (int i = 57; i < 78; i++) {
            dst[978] = (byte) i;
            if (sha1_32(dst) == 627723816) {
                break;
            }
        }
        // 11 candidates, 85 to 95; the target is negative but close to zero, so its first three
        // digest bytes are all 0xFF.
        for (int i = 85; i < 96; i++) {
            dst[979] = (byte) i;
            if (sha1_32(dst) == -6480976) {
                break;
            }
        }
        for (int i = 40; i < 67; i++) {
            dst[980] = (byte) i;
            if (sha1_32(dst) == -2073963020) {
                break;
            }
        }
        for (int i = -25; i < -10; i++) {
            dst[981] = (byte) i;
            if (sha1_32(dst) == 761308152) {
                break;
            }
        }
        // 22 candidates, -96 to -75.
        for (int i = -96; i < -74; i++) {
            dst[982] = (byte) i;
            if (sha1_32(dst) == 1249749788) {
                break;
            }
        }
        for (int i = 51; i < 63; i++) {
            dst[983] = (byte) i;
            if (sha1_32(dst) == 1835062874) {
                break;
            }
        }
        for (int i = -94; i < -88; i++) {
            dst[984] = (byte) i;
            if (sha1_32(dst) == -1592464997) {
                break;
            }
        }
        // 15 candidates, 66 to 80.
        for (int i = 66; i < 81; i++) {
            dst[985] = (byte) i;
            if (sha1_32(dst) == -1011086739) {
                break;
            }
        }
        for (int i = 111; i < 119; i++) {
            dst[986] = (byte) i;
            if (sha1_32(dst) == 1667802533) {
                break;
            }
        }
        for (int i = -59; i < -41; i++) {
            dst[987] = (byte) i;
            if (sha1_32(dst) == 915600224) {
                break;
            }
        }
        // 17 candidates, -13 to 3.
        for (int i = -13; i < 4; i++) {
            dst[988] = (byte) i;
            if (sha1_32(dst) == -2068124932) {
                break;
            }
        }
        for (int i = 12; i < 21; i++) {
            dst[989] = (byte) i;
            if (sha1_32(dst) == -1453661957) {
                break;
            }
        }
        for (int i = 84; i < 94; i++) {
            dst[990] = (byte) i;
            if (sha1_32(dst) == -805034521) {
                break;
            }
        }
        // 22 candidates, -70 to -49.
        for (int i = -70; i < -48; i++) {
            dst[991] = (byte) i;
            if (sha1_32(dst) == 1265003839) {
                break;
            }
        }
        for (int i = -75; i < -58; i++) {
            dst[992] = (byte) i;
            if (sha1_32(dst) == -1035793105) {
                break;
            }
        }
        for (int i = -28; i < -19; i++) {
            dst[993] = (byte) i;
            if (sha1_32(dst) == -482966615) {
                break;
            }
        }
        // 14 candidates, 91 to 104.
        for (int i = 91; i < 105; i++) {
            dst[994] = (byte) i;
            if (sha1_32(dst) == -1597149465) {
                break;
            }
        }
        for (int i = 61; i < 78; i++) {
            dst[995] = (byte) i;
            if (sha1_32(dst) == 391152082) {
                break;
            }
        }
        for (int i = -100; i < -86; i++) {
            dst[996] = (byte) i;
            if (sha1_32(dst) == 2142196658) {
                break;
            }
        }
        // 18 candidates, 12 to 29.
        for (int i = 12; i < 30; i++) {
            dst[997] = (byte) i;
            if (sha1_32(dst) == -1764287521) {
                break;
            }
        }
        for (int i = -87; i < -73; i++) {
            dst[998] = (byte) i;
            if (sha1_32(dst) == 1498593563) {
                break;
            }
        }
        for (int i = -3; i < 19; i++) {
            dst[999] = (byte) i;
            if (sha1_32(dst) == 1054772699) {
                break;
            }
        }
        // 12 candidates, 15 to 26; roughly three quarters of the buffer is now fixed in every
        // hash.
        for (int i = 15; i < 27; i++) {
            dst[1000] = (byte) i;
            if (sha1_32(dst) == 1373682754) {
                break;
            }
        }
        for (int i = -4; i < 21; i++) {
            dst[1001] = (byte) i;
            if (sha1_32(dst) == 1878471122) {
                break;
            }
        }
        for (int i = 19; i < 36; i++) {
            dst[1002] = (byte) i;
            if (sha1_32(dst) == -2039425118) {
                break;
            }
        }
        // 12 candidates, 112 to 123.
        for (int i = 112; i < 124; i++) {
            dst[1003] = (byte) i;
            if (sha1_32(dst) == -1969836075) {
                break;
            }
        }
        for (int i = -28; i < -2; i++) {
            dst[1004] = (byte) i;
            if (sha1_32(dst) == 1766864102) {
                break;
            }
        }
        for (int i = -128; i < -112; i++) {
            dst[1005] = (byte) i;
            if (sha1_32(dst) == 649616617) {
                break;
            }
        }
        // 16 candidates, 24 to 39.
        for (int i = 24; i < 40; i++) {
            dst[1006] = (byte) i;
            if (sha1_32(dst) == -1812448302) {
                break;
            }
        }
        for (int i = -29; i < -25; i++) {
            dst[1007] = (byte) i;
            if (sha1_32(dst) == -360386794) {
                break;
            }
        }
        for (int i = 95; i < 122; i++) {
            dst[1008] = (byte) i;
            if (sha1_32(dst) == -136496611) {
                break;
            }
        }
        // 6 candidates, -86 to -81.
        for (int i = -86; i < -80; i++) {
            dst[1009] = (byte) i;
            if (sha1_32(dst) == -1535960409) {
                break;
            }
        }
        for (int i = 78; i < 101; i++) {
            dst[1010] = (byte) i;
            if (sha1_32(dst) == -1233595209) {
                break;
            }
        }
        for (int i = -37; i < -11; i++) {
            dst[1011] = (byte) i;
            if (sha1_32(dst) == -2038965498) {
                break;
            }
        }
        // 7 candidates, -114 to -108.
        for (int i = -114; i < -107; i++) {
            dst[1012] = (byte) i;
            if (sha1_32(dst) == -463970967) {
                break;
            }
        }
        for (int i = 86; i < 107; i++) {
            dst[1013] = (byte) i;
            if (sha1_32(dst) == -1136477603) {
                break;
            }
        }
        for (int i = -44; i < -22; i++) {
            dst[1014] = (byte) i;
            if (sha1_32(dst) == -1186170051) {
                break;
            }
        }
        // 21 candidates, 68 to 88.
        for (int i = 68; i < 89; i++) {
            dst[1015] = (byte) i;
            if (sha1_32(dst) == -1490185894) {
                break;
            }
        }
        for (int i = -104; i < -96; i++) {
            dst[1016] = (byte) i;
            if (sha1_32(dst) == 163198069) {
                break;
            }
        }
        for (int i = -66; i < -40; i++) {
            dst[1017] = (byte) i;
            if (sha1_32(dst) == -1660980772) {
                break;
            }
        }
        // 5 candidates, 60 to 64.
        for (int i = 60; i < 65; i++) {
            dst[1018] = (byte) i;
            if (sha1_32(dst) == 290682749) {
                break;
            }
        }
        for (int i = -104; i < -98; i++) {
            dst[1019] = (byte) i;
            if (sha1_32(dst) == -1914895205) {
                break;
            }
        }
        for (int i = -105; i < -77; i++) {
            dst[1020] = (byte) i;
            if (sha1_32(dst) == -1081010414) {
                break;
            }
        }
        // 3 candidates, -128 to -126.
        for (int i = -128; i < -125; i++) {
            dst[1021] = (byte) i;
            if (sha1_32(dst) == 1808984864) {
                break;
            }
        }
        for (int i = -5; i < 23; i++) {
            dst[1022] = (byte) i;
            if (sha1_32(dst) == 264322916) {
                break;
            }
        }
        // Two candidates, 88 and 89.
        for (int i = 88; i < 90; i++) {
            dst[1023] = (byte) i;
            if (sha1_32(dst) == 1726636057) {
                break;
            }
        }
        // 7 candidates, -24 to -18.
        for (int i = -24; i < -17; i++) {
            dst[1024] = (byte) i;
            if (sha1_32(dst) == 356863676) {
                break;
            }
        }
        for (int i = 89; i < 105; i++) {
            dst[1025] = (byte) i;
            if (sha1_32(dst) == -769544084) {
                break;
            }
        }
        for (int i = -75; i < -57; i++) {
            dst[1026] = (byte) i;
            if (sha1_32(dst) == -717219957) {
                break;
            }
        }
        // 25 candidates, 55 to 79.
        for (int i = 55; i < 80; i++) {
            dst[1027] = (byte) i;
            if (sha1_32(dst) == 739437450) {
                break;
            }
        }
        // 30 candidates, 87 to 116.
        for (int i = 87; i < 117; i++) {
            dst[1028] = (byte) i;
            if (sha1_32(dst) == 479538463) {
                break;
            }
        }
        for (int i = 7; i < 23; i++) {
            dst[1029] = (byte) i;
            if (sha1_32(dst) == 882074196) {
                break;
            }
        }
        // 15 candidates, 74 to 88.
        for (int i = 74; i < 89; i++) {
            dst[1030] = (byte) i;
            if (sha1_32(dst) == 148097577) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            dst[1031] = (byte) i;
            if (sha1_32(dst) == 1442103167) {
                break;
            }
        }
        for (int i = -66; i < -58; i++) {
            dst[1032] = (byte) i;
            if (sha1_32(dst) == 229513443) {
                break;
            }
        }
        // 16 candidates, -128 to -113.
        for (int i = -128; i < -112; i++) {
            dst[1033] = (byte) i;
            if (sha1_32(dst) == 686453264) {
                break;
            }
        }
        for (int i = -95; i < -79; i++) {
            dst[1034] = (byte) i;
            if (sha1_32(dst) == -792669866) {
                break;
            }
        }
        for (int i = -124; i < -108; i++) {
            dst[1035] = (byte) i;
            if (sha1_32(dst) == -2057432636) {
                break;
            }
        }
        // 18 candidates, 7 to 24.
        for (int i = 7; i < 25; i++) {
            dst[1036] = (byte) i;
            if (sha1_32(dst) == -804389288) {
                break;
            }
        }
        for (int i = 102; i < 123; i++) {
            dst[1037] = (byte) i;
            if (sha1_32(dst) == 1641256985) {
                break;
            }
        }
        for (int i = -108; i < -96; i++) {
            dst[1038] = (byte) i;
            if (sha1_32(dst) == -1906203099) {
                break;
            }
        }
        // 24 candidates, -24 to -1; 0 is excluded by the bound.
        for (int i = -24; i < 0; i++) {
            dst[1039] = (byte) i;
            if (sha1_32(dst) == 640005089) {
                break;
            }
        }
        for (int i = -55; i < -42; i++) {
            dst[1040] = (byte) i;
            if (sha1_32(dst) == 1986206705) {
                break;
            }
        }
        for (int i = 33; i < 37; i++) {
            dst[1041] = (byte) i;
            if (sha1_32(dst) == 1644795771) {
                break;
            }
        }
        // 15 candidates, -26 to -12.
        for (int i = -26; i < -11; i++) {
            dst[1042] = (byte) i;
            if (sha1_32(dst) == -452083435) {
                break;
            }
        }
        for (int i = -128; i < -104; i++) {
            dst[1043] = (byte) i;
            if (sha1_32(dst) == 289416947) {
                break;
            }
        }
        for (int i = 25; i < 34; i++) {
            dst[1044] = (byte) i;
            if (sha1_32(dst) == -1732013873) {
                break;
            }
        }
        // 6 candidates, -102 to -97.
        for (int i = -102; i < -96; i++) {
            dst[1045] = (byte) i;
            if (sha1_32(dst) == 532807603) {
                break;
            }
        }
        for (int i = 93; i < 110; i++) {
            dst[1046] = (byte) i;
            if (sha1_32(dst) == -1998158352) {
                break;
            }
        }
        for (int i = -1; i < 16; i++) {
            dst[1047] = (byte) i;
            if (sha1_32(dst) == -786992058) {
                break;
            }
        }
        // 8 candidates, -3 to 4.
        for (int i = -3; i < 5; i++) {
            dst[1048] = (byte) i;
            if (sha1_32(dst) == 1062796332) {
                break;
            }
        }
        // 4 candidates, -91 to -88.
        for (int i = -91; i < -87; i++) {
            dst[1049] = (byte) i;
            if (sha1_32(dst) == -1292076067) {
                break;
            }
        }
        // 3 candidates, -50 to -48.
        for (int i = -50; i < -47; i++) {
            dst[1050] = (byte) i;
            if (sha1_32(dst) == -1514744714) {
                break;
            }
        }
        // 4 candidates, -62 to -59.
        for (int i = -62; i < -58; i++) {
            dst[1051] = (byte) i;
            if (sha1_32(dst) == -1735631874) {
                break;
            }
        }
        for (int i = -107; i < -96; i++) {
            dst[1052] = (byte) i;
            if (sha1_32(dst) == -898581379) {
                break;
            }
        }
        for (int i = -24; i < -17; i++) {
            dst[1053] = (byte) i;
            if (sha1_32(dst) == 434167150) {
                break;
            }
        }
        // 15 candidates, -4 to 10.
        for (int i = -4; i < 11; i++) {
            dst[1054] = (byte) i;
            if (sha1_32(dst) == -1184705972) {
                break;
            }
        }
        for (int i = 99; i < 117; i++) {
            dst[1055] = (byte) i;
            if (sha1_32(dst) == 1408337579) {
                break;
            }
        }
        for (int i = -111; i < -104; i++) {
            dst[1056] = (byte) i;
            if (sha1_32(dst) == 396013947) {
                break;
            }
        }
        // 8 candidates, 120 to 127.
        for (int i = 120; i < 128; i++) {
            dst[1057] = (byte) i;
            if (sha1_32(dst) == 156670358) {
                break;
            }
        }
        for (int i = -33; i < -24; i++) {
            dst[1058] = (byte) i;
            if (sha1_32(dst) == 416554456) {
                break;
            }
        }
        for (int i = -89; i < -71; i++) {
            dst[1059] = (byte) i;
            if (sha1_32(dst) == 422536655) {
                break;
            }
        }
        // 13 candidates, 50 to 62.
        for (int i = 50; i < 63; i++) {
            dst[1060] = (byte) i;
            if (sha1_32(dst) == 312180068) {
                break;
            }
        }
        for (int i = -126; i < -117; i++) {
            dst[1061] = (byte) i;
            if (sha1_32(dst) == 732204573) {
                break;
            }
        }
        for (int i = 29; i < 47; i++) {
            dst[1062] = (byte) i;
            if (sha1_32(dst) == 823919808) {
                break;
            }
        }
        // 14 candidates, -112 to -99.
        for (int i = -112; i < -98; i++) {
            dst[1063] = (byte) i;
            if (sha1_32(dst) == -876758393) {
                break;
            }
        }
        for (int i = -22; i < -4; i++) {
            dst[1064] = (byte) i;
            if (sha1_32(dst) == 1892475055) {
                break;
            }
        }
        for (int i = -55; i < -39; i++) {
            dst[1065] = (byte) i;
            if (sha1_32(dst) == -1575002574) {
                break;
            }
        }
        // 3 candidates, 94 to 96.
        for (int i = 94; i < 97; i++) {
            dst[1066] = (byte) i;
            if (sha1_32(dst) == -472694813) {
                break;
            }
        }
        for (int i = -84; i < -69; i++) {
            dst[1067] = (byte) i;
            if (sha1_32(dst) == -1919302407) {
                break;
            }
        }
        for (int i = 48; i < 68; i++) {
            dst[1068] = (byte) i;
            if (sha1_32(dst) == -1159754512) {
                break;
            }
        }
        // 20 candidates, -92 to -73.
        for (int i = -92; i < -72; i++) {
            dst[1069] = (byte) i;
            if (sha1_32(dst) == 292029889) {
                break;
            }
        }
        for (int i = 44; i < 62; i++) {
            dst[1070] = (byte) i;
            if (sha1_32(dst) == -1218097726) {
                break;
            }
        }
        for (int i = 5; i < 20; i++) {
            dst[1071] = (byte) i;
            if (sha1_32(dst) == -35471138) {
                break;
            }
        }
        // 17 candidates, 1 to 17, so byte 1072 is never left at 0.
        for (int i = 1; i < 18; i++) {
            dst[1072] = (byte) i;
            if (sha1_32(dst) == 2103388446) {
                break;
            }
        }
        for (int i = 101; i < 113; i++) {
            dst[1073] = (byte) i;
            if (sha1_32(dst) == -1261272002) {
                break;
            }
        }
        for (int i = -44; i < -41; i++) {
            dst[1074] = (byte) i;
            if (sha1_32(dst) == -1473062250) {
                break;
            }
        }
        // 8 candidates, 72 to 79.
        for (int i = 72; i < 80; i++) {
            dst[1075] = (byte) i;
            if (sha1_32(dst) == 693699432) {
                break;
            }
        }
        for (int i = 103; i < 128; i++) {
            dst[1076] = (byte) i;
            if (sha1_32(dst) == 1485142324) {
                break;
            }
        }
        for (int i = 16; i < 33; i++) {
            dst[1077] = (byte) i;
            if (sha1_32(dst) == -1090521571) {
                break;
            }
        }
        // 8 candidates, 117 to 124.
        for (int i = 117; i < 125; i++) {
            dst[1078] = (byte) i;
            if (sha1_32(dst) == 371043425) {
                break;
            }
        }
        for (int i = 76; i < 97; i++) {
            dst[1079] = (byte) i;
            if (sha1_32(dst) == 702046836) {
                break;
            }
        }
        for (int i = -83; i < -66; i++) {
            dst[1080] = (byte) i;
            if (sha1_32(dst) == -1913666747) {
                break;
            }
        }
        // 7 candidates, -88 to -82.
        for (int i = -88; i < -81; i++) {
            dst[1081] = (byte) i;
            if (sha1_32(dst) == -672957300) {
                break;
            }
        }
        for (int i = -33; i < -15; i++) {
            dst[1082] = (byte) i;
            if (sha1_32(dst) == 1831541769) {
                break;
            }
        }
        for (int i = -99; i < -91; i++) {
            dst[1083] = (byte) i;
            if (sha1_32(dst) == -453095581) {
                break;
            }
        }
        // 14 candidates, -56 to -43.
        for (int i = -56; i < -42; i++) {
            dst[1084] = (byte) i;
            if (sha1_32(dst) == -494868488) {
                break;
            }
        }
        for (int i = -67; i < -42; i++) {
            dst[1085] = (byte) i;
            if (sha1_32(dst) == 302578089) {
                break;
            }
        }
        for (int i = 73; i < 77; i++) {
            dst[1086] = (byte) i;
            if (sha1_32(dst) == -705623624) {
                break;
            }
        }
        // 22 candidates, 16 to 37.
        for (int i = 16; i < 38; i++) {
            dst[1087] = (byte) i;
            if (sha1_32(dst) == -1616609259) {
                break;
            }
        }
        for (int i = 23; i < 39; i++) {
            dst[1088] = (byte) i;
            if (sha1_32(dst) == -1660418814) {
                break;
            }
        }
        for (int i = -89; i < -70; i++) {
            dst[1089] = (byte) i;
            if (sha1_32(dst) == 1259966174) {
                break;
            }
        }
        // 26 candidates, -47 to -22.
        for (int i = -47; i < -21; i++) {
            dst[1090] = (byte) i;
            if (sha1_32(dst) == 1674803079) {
                break;
            }
        }
        for (int i = 13; i < 35; i++) {
            dst[1091] = (byte) i;
            if (sha1_32(dst) == 406215956) {
                break;
            }
        }
        for (int i = 78; i < 91; i++) {
            dst[1092] = (byte) i;
            if (sha1_32(dst) == -585306169) {
                break;
            }
        }
        // 19 candidates, -6 to 12.
        for (int i = -6; i < 13; i++) {
            dst[1093] = (byte) i;
            if (sha1_32(dst) == -183830712) {
                break;
            }
        }
        for (int i = -19; i < -6; i++) {
            dst[1094] = (byte) i;
            if (sha1_32(dst) == 1997654630) {
                break;
            }
        }
        for (int i = -88; i < -75; i++) {
            dst[1095] = (byte) i;
            if (sha1_32(dst) == 143276854) {
                break;
            }
        }
        // 18 candidates, -1 to 16.
        for (int i = -1; i < 17; i++) {
            dst[1096] = (byte) i;
            if (sha1_32(dst) == -818859898) {
                break;
            }
        }
        for (int i = -17; i < 3; i++) {
            dst[1097] = (byte) i;
            if (sha1_32(dst) == 755323623) {
                break;
            }
        }
        for (int i = 39; i < 64; i++) {
            dst[1098] = (byte) i;
            if (sha1_32(dst) == -606824582) {
                break;
            }
        }
        // 15 candidates, 11 to 25.
        for (int i = 11; i < 26; i++) {
            dst[1099] = (byte) i;
            if (sha1_32(dst) == 1932605234) {
                break;
            }
        }
        for (int i = -113; i < -98; i++) {
            dst[1100] = (byte) i;
            if (sha1_32(dst) == 882880943) {
                break;
            }
        }
        for (int i = 69; i < 88; i++) {
            dst[1101] = (byte) i;
            if (sha1_32(dst) == 1335733342) {
                break;
            }
        }
        // 3 candidates, 64 to 66.
        for (int i = 64; i < 67; i++) {
            dst[1102] = (byte) i;
            if (sha1_32(dst) == 908432838) {
                break;
            }
        }
        for (int i = 19; i < 27; i++) {
            dst[1103] = (byte) i;
            if (sha1_32(dst) == -294571242) {
                break;
            }
        }
        for (int i = 57; i < 69; i++) {
            dst[1104] = (byte) i;
            if (sha1_32(dst) == 278840933) {
                break;
            }
        }
        // 24 candidates, -126 to -103.
        for (int i = -126; i < -102; i++) {
            dst[1105] = (byte) i;
            if (sha1_32(dst) == 601063553) {
                break;
            }
        }
        for (int i = 22; i < 32; i++) {
            dst[1106] = (byte) i;
            if (sha1_32(dst) == -385338352) {
                break;
            }
        }
        for (int i = 108; i < 121; i++) {
            dst[1107] = (byte) i;
            if (sha1_32(dst) == -153049616) {
                break;
            }
        }
        // 18 candidates, -16 to 1.
        for (int i = -16; i < 2; i++) {
            dst[1108] = (byte) i;
            if (sha1_32(dst) == -817828388) {
                break;
            }
        }
        for (int i = -78; i < -72; i++) {
            dst[1109] = (byte) i;
            if (sha1_32(dst) == 1795105315) {
                break;
            }
        }
        for (int i = 64; i < 76; i++) {
            dst[1110] = (byte) i;
            if (sha1_32(dst) == 853118805) {
                break;
            }
        }
        // 26 candidates, -19 to 6.
        for (int i = -19; i < 7; i++) {
            dst[1111] = (byte) i;
            if (sha1_32(dst) == -588991708) {
                break;
            }
        }
        for (int i = 9; i < 22; i++) {
            dst[1112] = (byte) i;
            if (sha1_32(dst) == 761080684) {
                break;
            }
        }
        for (int i = -99; i < -74; i++) {
            dst[1113] = (byte) i;
            if (sha1_32(dst) == -1284800207) {
                break;
            }
        }
        // 9 candidates, 119 to 127.
        for (int i = 119; i < 128; i++) {
            dst[1114] = (byte) i;
            if (sha1_32(dst) == 668820746) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            dst[1115] = (byte) i;
            if (sha1_32(dst) == 1025734055) {
                break;
            }
        }
        for (int i = 94; i < 108; i++) {
            dst[1116] = (byte) i;
            if (sha1_32(dst) == 1941739465) {
                break;
            }
        }
        // 16 candidates, 103 to 118.
        for (int i = 103; i < 119; i++) {
            dst[1117] = (byte) i;
            if (sha1_32(dst) == 16063387) {
                break;
            }
        }
        for (int i = -119; i < -107; i++) {
            dst[1118] = (byte) i;
            if (sha1_32(dst) == 1506746811) {
                break;
            }
        }
        for (int i = 59; i < 71; i++) {
            dst[1119] = (byte) i;
            if (sha1_32(dst) == 814881208) {
                break;
            }
        }
        // 19 candidates, -128 to -110.
        for (int i = -128; i < -109; i++) {
            dst[1120] = (byte) i;
            if (sha1_32(dst) == -691606834) {
                break;
            }
        }
        for (int i = -115; i < -99; i++) {
            dst[1121] = (byte) i;
            if (sha1_32(dst) == 707967383) {
                break;
            }
        }
        for (int i = -93; i < -71; i++) {
            dst[1122] = (byte) i;
            if (sha1_32(dst) == -1858350883) {
                break;
            }
        }
        // 19 candidates, 25 to 43.
        for (int i = 25; i < 44; i++) {
            dst[1123] = (byte) i;
            if (sha1_32(dst) == -1906198035) {
                break;
            }
        }
        for (int i = 5; i < 14; i++) {
            dst[1124] = (byte) i;
            if (sha1_32(dst) == 689846825) {
                break;
            }
        }
        for (int i = -112; i < -102; i++) {
            dst[1125] = (byte) i;
            if (sha1_32(dst) == 409586407) {
                break;
            }
        }
        // 16 candidates, 77 to 92.
        for (int i = 77; i < 93; i++) {
            dst[1126] = (byte) i;
            if (sha1_32(dst) == -1498871387) {
                break;
            }
        }
        for (int i = -82; i < -76; i++) {
            dst[1127] = (byte) i;
            if (sha1_32(dst) == 1517762827) {
                break;
            }
        }
        for (int i = -87; i < -73; i++) {
            dst[1128] = (byte) i;
            if (sha1_32(dst) == 881930086) {
                break;
            }
        }
        // 21 candidates, 107 to 127.
        for (int i = 107; i < 128; i++) {
            dst[1129] = (byte) i;
            if (sha1_32(dst) == 552732928) {
                break;
            }
        }
        for (int i = -128; i < -110; i++) {
            dst[1130] = (byte) i;
            if (sha1_32(dst) == -966829234) {
                break;
            }
        }
        for (int i = -60; i < -44; i++) {
            dst[1131] = (byte) i;
            if (sha1_32(dst) == -690581343) {
                break;
            }
        }
        // 11 candidates, -122 to -112.
        for (int i = -122; i < -111; i++) {
            dst[1132] = (byte) i;
            if (sha1_32(dst) == -1759428691) {
                break;
            }
        }
        for (int i = -127; i < -105; i++) {
            dst[1133] = (byte) i;
            if (sha1_32(dst) == 1756823071) {
                break;
            }
        }
        for (int i = -92; i < -73; i++) {
            dst[1134] = (byte) i;
            if (sha1_32(dst) == 1297284476) {
                break;
            }
        }
        // 21 candidates, 40 to 60.
        for (int i = 40; i < 61; i++) {
            dst[1135] = (byte) i;
            if (sha1_32(dst) == -378965624) {
                break;
            }
        }
        for (int i = -55; i < -31; i++) {
            dst[1136] = (byte) i;
            if (sha1_32(dst) == -402009803) {
                break;
            }
        }
        for (int i = -104; i < -97; i++) {
            dst[1137] = (byte) i;
            if (sha1_32(dst) == 362819119) {
                break;
            }
        }
        // 14 candidates, 98 to 111.
        for (int i = 98; i < 112; i++) {
            dst[1138] = (byte) i;
            if (sha1_32(dst) == 1654297535) {
                break;
            }
        }
        // 4 candidates, 10 to 13.
        for (int i = 10; i < 14; i++) {
            dst[1139] = (byte) i;
            if (sha1_32(dst) == -1468775536) {
                break;
            }
        }
        for (int i = 67; i < 85; i++) {
            dst[1140] = (byte) i;
            if (sha1_32(dst) == -1271764518) {
                break;
            }
        }
        // 22 candidates, -91 to -70.
        for (int i = -91; i < -69; i++) {
            dst[1141] = (byte) i;
            if (sha1_32(dst) == 865114161) {
                break;
            }
        }
        for (int i = -126; i < -115; i++) {
            dst[1142] = (byte) i;
            if (sha1_32(dst) == -1155009192) {
                break;
            }
        }
        for (int i = 55; i < 73; i++) {
            dst[1143] = (byte) i;
            if (sha1_32(dst) == 173389925) {
                break;
            }
        }
        // 19 candidates, 38 to 56.
        for (int i = 38; i < 57; i++) {
            dst[1144] = (byte) i;
            if (sha1_32(dst) == 1714065810) {
                break;
            }
        }
        for (int i = 19; i < 47; i++) {
            dst[1145] = (byte) i;
            if (sha1_32(dst) == 34561461) {
                break;
            }
        }
        for (int i = -97; i < -85; i++) {
            dst[1146] = (byte) i;
            if (sha1_32(dst) == 535436305) {
                break;
            }
        }
        // 20 candidates, 108 to 127.
        for (int i = 108; i < 128; i++) {
            dst[1147] = (byte) i;
            if (sha1_32(dst) == -1593124215) {
                break;
            }
        }
        for (int i = -22; i < 4; i++) {
            dst[1148] = (byte) i;
            if (sha1_32(dst) == 1340432088) {
                break;
            }
        }
        for (int i = 19; i < 43; i++) {
            dst[1149] = (byte) i;
            if (sha1_32(dst) == -284522073) {
                break;
            }
        }
        // 17 candidates, 42 to 58.
        for (int i = 42; i < 59; i++) {
            dst[1150] = (byte) i;
            if (sha1_32(dst) == 1915550020) {
                break;
            }
        }
        for (int i = -108; i < -91; i++) {
            dst[1151] = (byte) i;
            if (sha1_32(dst) == -751549930) {
                break;
            }
        }
        // 4 candidates, -22 to -19.
        for (int i = -22; i < -18; i++) {
            dst[1152] = (byte) i;
            if (sha1_32(dst) == 1438796079) {
                break;
            }
        }
        // 11 candidates, -124 to -114.
        for (int i = -124; i < -113; i++) {
            dst[1153] = (byte) i;
            if (sha1_32(dst) == 1741986797) {
                break;
            }
        }
        for (int i = 97; i < 119; i++) {
            dst[1154] = (byte) i;
            if (sha1_32(dst) == -647130219) {
                break;
            }
        }
        for (int i = 7; i < 14; i++) {
            dst[1155] = (byte) i;
            if (sha1_32(dst) == 1140253783) {
                break;
            }
        }
        // 23 candidates, -94 to -72.
        for (int i = -94; i < -71; i++) {
            dst[1156] = (byte) i;
            if (sha1_32(dst) == -1873780928) {
                break;
            }
        }
        // 30 candidates, -58 to -29.
        for (int i = -58; i < -28; i++) {
            dst[1157] = (byte) i;
            if (sha1_32(dst) == -34169503) {
                break;
            }
        }
        for (int i = -2; i < 12; i++) {
            dst[1158] = (byte) i;
            if (sha1_32(dst) == 1857206600) {
                break;
            }
        }
        // 20 candidates, 74 to 93.
        for (int i = 74; i < 94; i++) {
            dst[1159] = (byte) i;
            if (sha1_32(dst) == -54336896) {
                break;
            }
        }
        for (int i = -20; i < -9; i++) {
            dst[1160] = (byte) i;
            if (sha1_32(dst) == -1384375331) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            dst[1161] = (byte) i;
            if (sha1_32(dst) == -1200041225) {
                break;
            }
        }
        // 16 candidates, -31 to -16.
        for (int i = -31; i < -15; i++) {
            dst[1162] = (byte) i;
            if (sha1_32(dst) == -1725689852) {
                break;
            }
        }
        for (int i = 53; i < 68; i++) {
            dst[1163] = (byte) i;
            if (sha1_32(dst) == 386680250) {
                break;
            }
        }
        for (int i = -21; i < -10; i++) {
            dst[1164] = (byte) i;
            if (sha1_32(dst) == 1470764257) {
                break;
            }
        }
        // 8 candidates, -46 to -39.
        for (int i = -46; i < -38; i++) {
            dst[1165] = (byte) i;
            if (sha1_32(dst) == 196268962) {
                break;
            }
        }
        for (int i = 93; i < 107; i++) {
            dst[1166] = (byte) i;
            if (sha1_32(dst) == -1498424347) {
                break;
            }
        }
        for (int i = 3; i < 29; i++) {
            dst[1167] = (byte) i;
            if (sha1_32(dst) == -1605053202) {
                break;
            }
        }
        // 16 candidates, 9 to 24.
        for (int i = 9; i < 25; i++) {
            dst[1168] = (byte) i;
            if (sha1_32(dst) == 1086879860) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            dst[1169] = (byte) i;
            if (sha1_32(dst) == 688976643) {
                break;
            }
        }
        for (int i = 97; i < 113; i++) {
            dst[1170] = (byte) i;
            if (sha1_32(dst) == 258052805) {
                break;
            }
        }
        // 18 candidates, -43 to -26.
        for (int i = -43; i < -25; i++) {
            dst[1171] = (byte) i;
            if (sha1_32(dst) == -2028935350) {
                break;
            }
        }
        for (int i = -21; i < -4; i++) {
            dst[1172] = (byte) i;
            if (sha1_32(dst) == -255966395) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            dst[1173] = (byte) i;
            if (sha1_32(dst) == 1214848717) {
                break;
            }
        }
        // 13 candidates, -46 to -34.
        for (int i = -46; i < -33; i++) {
            dst[1174] = (byte) i;
            if (sha1_32(dst) == -592340089) {
                break;
            }
        }
        for (int i = -128; i < -118; i++) {
            dst[1175] = (byte) i;
            if (sha1_32(dst) == 1602051719) {
                break;
            }
        }
        for (int i = -93; i < -81; i++) {
            dst[1176] = (byte) i;
            if (sha1_32(dst) == 120788891) {
                break;
            }
        }
        // 16 candidates, -113 to -98.
        for (int i = -113; i < -97; i++) {
            dst[1177] = (byte) i;
            if (sha1_32(dst) == 2099188687) {
                break;
            }
        }
        for (int i = -97; i < -88; i++) {
            dst[1178] = (byte) i;
            if (sha1_32(dst) == -1479946889) {
                break;
            }
        }
        for (int i = -49; i < -23; i++) {
            dst[1179] = (byte) i;
            if (sha1_32(dst) == 1534013315) {
                break;
            }
        }
        // 13 candidates, 43 to 55.
        for (int i = 43; i < 56; i++) {
            dst[1180] = (byte) i;
            if (sha1_32(dst) == 309762647) {
                break;
            }
        }
        for (int i = -47; i < -32; i++) {
            dst[1181] = (byte) i;
            if (sha1_32(dst) == -1041116315) {
                break;
            }
        }
        for (int i = -97; i < -70; i++) {
            dst[1182] = (byte) i;
            if (sha1_32(dst) == 1892605625) {
                break;
            }
        }
        // 14 candidates, 48 to 61.
        for (int i = 48; i < 62; i++) {
            dst[1183] = (byte) i;
            if (sha1_32(dst) == 427346548) {
                break;
            }
        }
        for (int i = 100; i < 107; i++) {
            dst[1184] = (byte) i;
            if (sha1_32(dst) == 1191991618) {
                break;
            }
        }
        for (int i = -68; i < -48; i++) {
            dst[1185] = (byte) i;
            if (sha1_32(dst) == 742635850) {
                break;
            }
        }
        // 8 candidates, 68 to 75.
        for (int i = 68; i < 76; i++) {
            dst[1186] = (byte) i;
            if (sha1_32(dst) == -622864781) {
                break;
            }
        }
        for (int i = 63; i < 80; i++) {
            dst[1187] = (byte) i;
            if (sha1_32(dst) == -215136452) {
                break;
            }
        }
        for (int i = -7; i < 4; i++) {
            dst[1188] = (byte) i;
            if (sha1_32(dst) == -922410636) {
                break;
            }
        }
        // 5 candidates, 123 to 127.
        for (int i = 123; i < 128; i++) {
            dst[1189] = (byte) i;
            if (sha1_32(dst) == 784798716) {
                break;
            }
        }
        for (int i = -45; i < -28; i++) {
            dst[1190] = (byte) i;
            if (sha1_32(dst) == 2119527568) {
                break;
            }
        }
        for (int i = 115; i < 126; i++) {
            dst[1191] = (byte) i;
            if (sha1_32(dst) == -710920306) {
                break;
            }
        }
        // 16 candidates, -59 to -44.
        for (int i = -59; i < -43; i++) {
            dst[1192] = (byte) i;
            if (sha1_32(dst) == -1832441545) {
                break;
            }
        }
        for (int i = 23; i < 41; i++) {
            dst[1193] = (byte) i;
            if (sha1_32(dst) == -448658347) {
                break;
            }
        }
        for (int i = -121; i < -107; i++) {
            dst[1194] = (byte) i;
            if (sha1_32(dst) == -1502548773) {
                break;
            }
        }
        // 17 candidates, 60 to 76.
        for (int i = 60; i < 77; i++) {
            dst[1195] = (byte) i;
            if (sha1_32(dst) == -2123431462) {
                break;
            }
        }
        for (int i = -12; i < 13; i++) {
            dst[1196] = (byte) i;
            if (sha1_32(dst) == 1934531409) {
                break;
            }
        }
        for (int i = -123; i < -110; i++) {
            dst[1197] = (byte) i;
            if (sha1_32(dst) == 1951535923) {
                break;
            }
        }
        // 5 candidates, -100 to -96.
        for (int i = -100; i < -95; i++) {
            dst[1198] = (byte) i;
            if (sha1_32(dst) == 340816487) {
                break;
            }
        }
        for (int i = -72; i < -48; i++) {
            dst[1199] = (byte) i;
            if (sha1_32(dst) == 956962907) {
                break;
            }
        }
        for (int i = 74; i < 91; i++) {
            dst[1200] = (byte) i;
            if (sha1_32(dst) == -388192099) {
                break;
            }
        }
        // 13 candidates, 48 to 60.
        for (int i = 48; i < 61; i++) {
            dst[1201] = (byte) i;
            if (sha1_32(dst) == 643480691) {
                break;
            }
        }
        for (int i = -10; i < 4; i++) {
            dst[1202] = (byte) i;
            if (sha1_32(dst) == -333634829) {
                break;
            }
        }
        for (int i = 22; i < 27; i++) {
            dst[1203] = (byte) i;
            if (sha1_32(dst) == 124884881) {
                break;
            }
        }
        // Two candidates, -43 and -42.
        for (int i = -43; i < -41; i++) {
            dst[1204] = (byte) i;
            if (sha1_32(dst) == 967487908) {
                break;
            }
        }
        // 4 candidates, 43 to 46.
        for (int i = 43; i < 47; i++) {
            dst[1205] = (byte) i;
            if (sha1_32(dst) == 1808874558) {
                break;
            }
        }
        for (int i = 22; i < 43; i++) {
            dst[1206] = (byte) i;
            if (sha1_32(dst) == -285616435) {
                break;
            }
        }
        // 21 candidates, 20 to 40.
        for (int i = 20; i < 41; i++) {
            dst[1207] = (byte) i;
            if (sha1_32(dst) == -1896528403) {
                break;
            }
        }
        for (int i = -40; i < -16; i++) {
            dst[1208] = (byte) i;
            if (sha1_32(dst) == -522158192) {
                break;
            }
        }
        for (int i = 14; i < 28; i++) {
            dst[1209] = (byte) i;
            if (sha1_32(dst) == -877985571) {
                break;
            }
        }
        // 4 candidates, -128 to -125.
        for (int i = -128; i < -124; i++) {
            dst[1210] = (byte) i;
            if (sha1_32(dst) == 1485848250) {
                break;
            }
        }
        for (int i = 58; i < 70; i++) {
            dst[1211] = (byte) i;
            if (sha1_32(dst) == -1813142286) {
                break;
            }
        }
        for (int i = 9; i < 32; i++) {
            dst[1212] = (byte) i;
            if (sha1_32(dst) == -1656019032) {
                break;
            }
        }
        // 22 candidates, -25 to -4.
        for (int i = -25; i < -3; i++) {
            dst[1213] = (byte) i;
            if (sha1_32(dst) == 841230971) {
                break;
            }
        }
        for (int i = -100; i < -75; i++) {
            dst[1214] = (byte) i;
            if (sha1_32(dst) == -288449255) {
                break;
            }
        }
        for (int i = 77; i < 87; i++) {
            dst[1215] = (byte) i;
            if (sha1_32(dst) == -707366337) {
                break;
            }
        }
        // 10 candidates, 27 to 36.
        for (int i = 27; i < 37; i++) {
            dst[1216] = (byte) i;
            if (sha1_32(dst) == -445607312) {
                break;
            }
        }
        for (int i = 105; i < 128; i++) {
            dst[1217] = (byte) i;
            if (sha1_32(dst) == 1056762582) {
                break;
            }
        }
        for (int i = 70; i < 85; i++) {
            dst[1218] = (byte) i;
            if (sha1_32(dst) == -1984261144) {
                break;
            }
        }
        // 23 candidates, -45 to -23.
        for (int i = -45; i < -22; i++) {
            dst[1219] = (byte) i;
            if (sha1_32(dst) == -1086695469) {
                break;
            }
        }
        for (int i = -68; i < -48; i++) {
            dst[1220] = (byte) i;
            if (sha1_32(dst) == -209326627) {
                break;
            }
        }
        for (int i = 89; i < 103; i++) {
            dst[1221] = (byte) i;
            if (sha1_32(dst) == -1608723839) {
                break;
            }
        }
        // 17 candidates, -56 to -40.
        for (int i = -56; i < -39; i++) {
            dst[1222] = (byte) i;
            if (sha1_32(dst) == 1674281048) {
                break;
            }
        }
        for (int i = -66; i < -51; i++) {
            dst[1223] = (byte) i;
            if (sha1_32(dst) == 756942875) {
                break;
            }
        }
        // 28 candidates, -118 to -91.
        for (int i = -118; i < -90; i++) {
            dst[1224] = (byte) i;
            if (sha1_32(dst) == 871240888) {
                break;
            }
        }
        // 4 candidates, -107 to -104.
        for (int i = -107; i < -103; i++) {
            dst[1225] = (byte) i;
            if (sha1_32(dst) == 1822338646) {
                break;
            }
        }
        for (int i = -36; i < -28; i++) {
            dst[1226] = (byte) i;
            if (sha1_32(dst) == -872354103) {
                break;
            }
        }
        for (int i = 102; i < 122; i++) {
            dst[1227] = (byte) i;
            if (sha1_32(dst) == -2080188093) {
                break;
            }
        }
        // 21 candidates, -114 to -94.
        for (int i = -114; i < -93; i++) {
            dst[1228] = (byte) i;
            if (sha1_32(dst) == 1576345271) {
                break;
            }
        }
        for (int i = -39; i < -29; i++) {
            dst[1229] = (byte) i;
            if (sha1_32(dst) == 1543787456) {
                break;
            }
        }
        for (int i = -22; i < -10; i++) {
            dst[1230] = (byte) i;
            if (sha1_32(dst) == -1961771099) {
                break;
            }
        }
        // 24 candidates, -107 to -84.
        for (int i = -107; i < -83; i++) {
            dst[1231] = (byte) i;
            if (sha1_32(dst) == 1790496120) {
                break;
            }
        }
        for (int i = -24; i < -8; i++) {
            dst[1232] = (byte) i;
            if (sha1_32(dst) == 1918236457) {
                break;
            }
        }
        for (int i = 13; i < 37; i++) {
            dst[1233] = (byte) i;
            if (sha1_32(dst) == 1777368877) {
                break;
            }
        }
        // 28 candidates, -101 to -74.
        for (int i = -101; i < -73; i++) {
            dst[1234] = (byte) i;
            if (sha1_32(dst) == 25393695) {
                break;
            }
        }
        for (int i = 80; i < 99; i++) {
            dst[1235] = (byte) i;
            if (sha1_32(dst) == 61534709) {
                break;
            }
        }
        for (int i = 108; i < 128; i++) {
            dst[1236] = (byte) i;
            if (sha1_32(dst) == -99439327) {
                break;
            }
        }
        // 10 candidates, -3 to 6.
        for (int i = -3; i < 7; i++) {
            dst[1237] = (byte) i;
            if (sha1_32(dst) == 1050512180) {
                break;
            }
        }
        for (int i = -20; i < 5; i++) {
            dst[1238] = (byte) i;
            if (sha1_32(dst) == 1143524377) {
                break;
            }
        }
        for (int i = 34; i < 52; i++) {
            dst[1239] = (byte) i;
            if (sha1_32(dst) == -1581932245) {
                break;
            }
        }
        // 20 candidates, -90 to -71.
        for (int i = -90; i < -70; i++) {
            dst[1240] = (byte) i;
            if (sha1_32(dst) == -2073092700) {
                break;
            }
        }
        for (int i = -12; i < -3; i++) {
            dst[1241] = (byte) i;
            if (sha1_32(dst) == 952956657) {
                break;
            }
        }
        for (int i = -91; i < -75; i++) {
            dst[1242] = (byte) i;
            if (sha1_32(dst) == 1081244345) {
                break;
            }
        }
        // 5 candidates, -61 to -57.
        for (int i = -61; i < -56; i++) {
            dst[1243] = (byte) i;
            if (sha1_32(dst) == 1497270436) {
                break;
            }
        }
        for (int i = -47; i < -27; i++) {
            dst[1244] = (byte) i;
            if (sha1_32(dst) == -1543256480) {
                break;
            }
        }
        for (int i = 98; i < 105; i++) {
            dst[1245] = (byte) i;
            if (sha1_32(dst) == 616488693) {
                break;
            }
        }
        // 18 candidates, -128 to -111.
        for (int i = -128; i < -110; i++) {
            dst[1246] = (byte) i;
            if (sha1_32(dst) == -1222250454) {
                break;
            }
        }
        // 7 candidates, -128 to -122.
        for (int i = -128; i < -121; i++) {
            dst[1247] = (byte) i;
            if (sha1_32(dst) == 2038064965) {
                break;
            }
        }
        for (int i = -51; i < -45; i++) {
            dst[1248] = (byte) i;
            if (sha1_32(dst) == -1556253951) {
                break;
            }
        }
        // 14 candidates, -102 to -89.
        for (int i = -102; i < -88; i++) {
            dst[1249] = (byte) i;
            if (sha1_32(dst) == 633487766) {
                break;
            }
        }
        for (int i = 84; i < 102; i++) {
            dst[1250] = (byte) i;
            if (sha1_32(dst) == 587558808) {
                break;
            }
        }
        for (int i = 89; i < 100; i++) {
            dst[1251] = (byte) i;
            if (sha1_32(dst) == 434505319) {
                break;
            }
        }
        // 5 candidates, -9 to -5.
        for (int i = -9; i < -4; i++) {
            dst[1252] = (byte) i;
            if (sha1_32(dst) == 1586685104) {
                break;
            }
        }
        for (int i = -103; i < -86; i++) {
            dst[1253] = (byte) i;
            if (sha1_32(dst) == -1937681720) {
                break;
            }
        }
        for (int i = -115; i < -95; i++) {
            dst[1254] = (byte) i;
            if (sha1_32(dst) == -555017352) {
                break;
            }
        }
        // 21 candidates, 35 to 55.
        for (int i = 35; i < 56; i++) {
            dst[1255] = (byte) i;
            if (sha1_32(dst) == -2048443516) {
                break;
            }
        }
        for (int i = 116; i < 126; i++) {
            dst[1256] = (byte) i;
            if (sha1_32(dst) == -494688087) {
                break;
            }
        }
        for (int i = 8; i < 20; i++) {
            dst[1257] = (byte) i;
            if (sha1_32(dst) == -1043289605) {
                break;
            }
        }
        // 10 candidates, -72 to -63.
        for (int i = -72; i < -62; i++) {
            dst[1258] = (byte) i;
            if (sha1_32(dst) == -1341158558) {
                break;
            }
        }
        // 6 candidates, 0 to 5; the first trial leaves byte 1259 at its starting zero.
        for (int i = 0; i < 6; i++) {
            dst[1259] = (byte) i;
            if (sha1_32(dst) == 888949649) {
                break;
            }
        }
        // 17 candidates, -37 to -21; the next step reuses this target.
        for (int i = -37; i < -20; i++) {
            dst[1260] = (byte) i;
            if (sha1_32(dst) == -1615929990) {
                break;
            }
        }
        // Same target as the step before, so resetting byte 1261 to 0 rebuilds the buffer that
        // already hashed to -1615929990; 0 lies in -3..15, so a match is reached by i = 0 if not
        // earlier.
        for (int i = -3; i < 16; i++) {
            dst[1261] = (byte) i;
            if (sha1_32(dst) == -1615929990) {
                break;
            }
        }
        // 11 candidates, 72 to 82.
        for (int i = 72; i < 83; i++) {
            dst[1262] = (byte) i;
            if (sha1_32(dst) == -1802045390) {
                break;
            }
        }
        for (int i = 18; i < 45; i++) {
            dst[1263] = (byte) i;
            if (sha1_32(dst) == -1170748557) {
                break;
            }
        }
        // 18 candidates, 98 to 115.
        for (int i = 98; i < 116; i++) {
            dst[1264] = (byte) i;
            if (sha1_32(dst) == -492247011) {
                break;
            }
        }
        for (int i = 25; i < 49; i++) {
            dst[1265] = (byte) i;
            if (sha1_32(dst) == 262139160) {
                break;
            }
        }
        for (int i = -69; i < -50; i++) {
            dst[1266] = (byte) i;
            if (sha1_32(dst) == 159208715) {
                break;
            }
        }
        // 29 candidates, -48 to -20.
        for (int i = -48; i < -19; i++) {
            dst[1267] = (byte) i;
            if (sha1_32(dst) == -82639399) {
                break;
            }
        }
        for (int i = 80; i < 99; i++) {
            dst[1268] = (byte) i;
            if (sha1_32(dst) == -858126767) {
                break;
            }
        }
        for (int i = 34; i < 45; i++) {
            dst[1269] = (byte) i;
            if (sha1_32(dst) == 2099425529) {
                break;
            }
        }
        // 12 candidates, -14 to -3.
        for (int i = -14; i < -2; i++) {
            dst[1270] = (byte) i;
            if (sha1_32(dst) == -33511549) {
                break;
            }
        }
        for (int i = -49; i < -37; i++) {
            dst[1271] = (byte) i;
            if (sha1_32(dst) == 1589357283) {
                break;
            }
        }
        for (int i = 51; i < 72; i++) {
            dst[1272] = (byte) i;
            if (sha1_32(dst) == -1466157051) {
                break;
            }
        }
        // 16 candidates, 84 to 99.
        for (int i = 84; i < 100; i++) {
            dst[1273] = (byte) i;
            if (sha1_32(dst) == -1147479789) {
                break;
            }
        }
        for (int i = 88; i < 92; i++) {
            dst[1274] = (byte) i;
            if (sha1_32(dst) == -492471552) {
                break;
            }
        }
        for (int i = 38; i < 55; i++) {
            dst[1275] = (byte) i;
            if (sha1_32(dst) == -1201025532) {
                break;
            }
        }
        // 22 candidates, -46 to -25.
        for (int i = -46; i < -24; i++) {
            dst[1276] = (byte) i;
            if (sha1_32(dst) == 15996717) {
                break;
            }
        }
        for (int i = 91; i < 118; i++) {
            dst[1277] = (byte) i;
            if (sha1_32(dst) == 720792161) {
                break;
            }
        }
        for (int i = -95; i < -88; i++) {
            dst[1278] = (byte) i;
            if (sha1_32(dst) == 1533218632) {
                break;
            }
        }
        // 8 candidates, -21 to -14.
        for (int i = -21; i < -13; i++) {
            dst[1279] = (byte) i;
            if (sha1_32(dst) == -1239113473) {
                break;
            }
        }
        // 14 candidates, 25 to 38; only three zero bytes remain after this position.
        for (int i = 25; i < 39; i++) {
            dst[1280] = (byte) i;
            if (sha1_32(dst) == -763428793) {
                break;
            }
        }
        // 20 candidates, 98 to 117.
        for (int i = 98; i < 118; i++) {
            dst[1281] = (byte) i;
            if (sha1_32(dst) == 1234970238) {
                break;
            }
        }
        // 6 candidates, -90 to -85.
        for (int i = -90; i < -84; i++) {
            dst[1282] = (byte) i;
            if (sha1_32(dst) == 1147203015) {
                break;
            }
        }
        // Last step, index 1283 = length - 1; it hashes the fully written buffer with no trailing
        // zeros left, trying 17 values from 91 to 107.
        for (int i = 91; i < 108; i++) {
            dst[1283] = (byte) i;
            if (sha1_32(dst) == -1925896056) {
                break;
            }
        }
        // Returns the buffer itself, not a copy; each call rebuilds it from scratch, so callers
        // never share an array.
        return dst;
    }
}
