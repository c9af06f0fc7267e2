/*
 * Holds static lookup tables: int arrays that list attribute ids for styled views, and int fields
 * whose small values are zero-based positions within such arrays. A reader takes one array and
 * uses an index field to pick a single entry, so an index only means something together with the
 * array it was counted against. All values are assigned by static initializers when the class is
 * first loaded, and a field with no initializer starts at 0. Because the fields are static but not
 * final, they are not constant expressions, so they cannot be switch case labels and callers read
 * them at run time.
 */
package app.resources;

/**
 * Attribute id arrays for styled views, and the indices of single attributes within them.
 */
public abstract class ResourceIds
{

    /**
     * Index fields are read as zero-based positions, so 20 names the 21st entry of whatever array
     * it is applied to and needs an array of at least 21 entries; among the tables below,
     * STYLEABLE_a (29) qualifies while STYLEABLE_F (22) also does, but STYLEABLE_d0 (17) would
     * throw ArrayIndexOutOfBoundsException. Two fields with equal numbers, such as ID_A3 and ID_A4
     * here, are each read against their own array, so equal values do not by themselves name the
     * same attribute.
     */
    public static int ID_A0 = 20;
    /**
     * No initializer, so the field holds the int default 0 and picks the first entry; that works
     * on any non-empty array but throws on STYLEABLE_d and STYLEABLE_z, which have no entries.
     */
    public static int ID_A1;
    /**
     * Starts a run ID_A3 to ID_H3 holding 1, 2, 3, 4, 6, 7, 8, 9; position 5 is skipped between
     * ID_D3 and ID_E3, so adjacent names here do not always mean adjacent positions.
     */
    public static int ID_A3 = 1;
    public static int ID_A4 = 1;
    /**
     * ID_A6 to ID_E6 hold 22 to 26 and continue the lowercase run ID_e6 to ID_z6, which holds 0 to
     * 21, giving one unbroken sequence 0 to 26 that needs an array of at least 27 entries.
     */
    public static int ID_A6 = 22;
    /**
     * ID_A7 to ID_Z7 hold 30 to 55; together with ID_a7 to ID_z7 (4 to 29) and ID_a8 to ID_n8 (56
     * to 71) they form a long run ending at 71, so whatever array it indexes needs at least 72
     * entries, which only STYLEABLE_E, STYLEABLE_K1, STYLEABLE_L1, STYLEABLE_N1, STYLEABLE_H2 and
     * STYLEABLE_V6 have.
     */
    public static int ID_A7 = 30;
    /**
     * ID_A0, ID_B0 and ID_C0 hold 20, 21 and 23, so position 22 is not named by this trio; ID_a0
     * and ID_b0 repeat the values 20 and 21.
     */
    public static int ID_B0 = 21;
    public static int ID_B1 = 1;
    public static int ID_B3 = 2;
    public static int ID_B4 = 2;
    public static int ID_B6 = 23;
    public static int ID_B7 = 31;
    public static int ID_C0 = 23;
    public static int ID_C3 = 3;
    /**
     * ID_C5 to ID_G5 hold 2 to 6, one step apart, each needing an array of more than its value in
     * length; for example 6 needs at least 7 entries.
     */
    public static int ID_C5 = 2;
    public static int ID_C6 = 24;
    public static int ID_C7 = 32;
    /**
     * Defaults to 0 and leads ID_E1 = 1 and ID_F1 = 2, so the three pick the first three entries
     * of an array with at least 3 entries.
     */
    public static int ID_D1;
    public static int ID_D3 = 4;
    /**
     * Defaults to 0; with ID_E4 = 1 and ID_F4 = 2 it covers positions 0 to 2, while ID_A4 and
     * ID_B4 above repeat 1 and 2.
     */
    public static int ID_D4;
    public static int ID_D5 = 3;
    public static int ID_D6 = 25;
    public static int ID_D7 = 33;
    public static int ID_E1 = 1;
    public static int ID_E3 = 6;
    public static int ID_E4 = 1;
    public static int ID_E5 = 4;
    public static int ID_E6 = 26;
    public static int ID_E7 = 34;
    public static int ID_F1 = 2;
    public static int ID_F3 = 7;
    public static int ID_F4 = 2;
    public static int ID_F5 = 5;
    public static int ID_F7 = 35;
    /**
     * ID_G defaults to 0 and ID_H through ID_Z climb by one to 19, naming positions 0 to 19
     * without a gap, so the array they are read against needs at least 20 entries.
     */
    public static int ID_G;
    /**
     * A lone value 3, the fourth entry; equal to ID_L0 and ID_J6, which does not link them to the
     * same attribute.
     */
    public static int ID_G0 = 3;
    public static int ID_G3 = 8;
    public static int ID_G5 = 6;
    public static int ID_G6;
    public static int ID_G7 = 36;
    public static int ID_H = 1;
    public static int ID_H3 = 9;
    /**
     * ID_H6 to ID_Q6 hold 1 to 10, then ID_R6 jumps to 12 and ID_S6 to 14, so positions 11 and 13
     * are not named; ID_G6 above supplies 0 by default.
     */
    public static int ID_H6 = 1;
    public static int ID_H7 = 37;
    public static int ID_I = 2;
    /**
     * Defaults to 0; ID_J4 to ID_M4 follow with 1 to 4, a gap-free run of five positions.
     */
    public static int ID_I4;
    public static int ID_I6 = 2;
    public static int ID_I7 = 38;
    public static int ID_J = 3;
    /**
     * Defaults to 0; ID_K0 = 1, then ID_L0 = 3 skips 2, and ID_M0 to ID_Z0 climb by one from 4 to
     * 17.
     */
    public static int ID_J0;
    public static int ID_J3;
    public static int ID_J4 = 1;
    public static int ID_J6 = 3;
    public static int ID_J7 = 39;
    public static int ID_K = 4;
    public static int ID_K0 = 1;
    public static int ID_K3 = 1;
    public static int ID_K4 = 2;
    /**
     * Defaults to 0; ID_L5 to ID_T5 hold 1 to 9, so ten consecutive positions 0 to 9 are covered
     * and an array of at least 10 entries is required.
     */
    public static int ID_K5;
    public static int ID_K6 = 4;
    public static int ID_K7 = 40;
    public static int ID_L = 5;
    public static int ID_L0 = 3;
    public static int ID_L3 = 2;
    public static int ID_L4 = 3;
    public static int ID_L5 = 1;
    public static int ID_L6 = 5;
    public static int ID_L7 = 41;
    public static int ID_M = 6;
    public static int ID_M0 = 4;
    public static int ID_M3 = 3;
    public static int ID_M4 = 4;
    public static int ID_M5 = 2;
    public static int ID_M6 = 6;
    public static int ID_M7 = 42;
    public static int ID_N = 7;
    public static int ID_N0 = 5;
    /**
     * Defaults to 0; ID_O2 to ID_Q2 hold 1 to 3.
     */
    public static int ID_N2;
    public static int ID_N3 = 4;
    public static int ID_N5 = 3;
    public static int ID_N6 = 7;
    public static int ID_N7 = 43;
    public static int ID_O = 8;
    public static int ID_O0 = 6;
    public static int ID_O2 = 1;
    public static int ID_O3 = 5;
    public static int ID_O5 = 4;
    public static int ID_O6 = 8;
    public static int ID_O7 = 44;
    public static int ID_P = 9;
    public static int ID_P0 = 7;
    public static int ID_P2 = 2;
    public static int ID_P3 = 6;
    public static int ID_P5 = 5;
    public static int ID_P6 = 9;
    public static int ID_P7 = 45;
    public static int ID_Q = 10;
    public static int ID_Q0 = 8;
    public static int ID_Q2 = 3;
    public static int ID_Q3 = 7;
    public static int ID_Q5 = 6;
    public static int ID_Q6 = 10;
    public static int ID_Q7 = 46;
    public static int ID_R = 11;
    public static int ID_R0 = 9;
    public static int ID_R3 = 8;
    public static int ID_R5 = 7;
    /**
     * Here the run breaks: ID_Q6 is 10, this one 12 and ID_S6 14, so reading names in order does
     * not give consecutive positions.
     */
    public static int ID_R6 = 12;
    public static int ID_R7 = 47;
    public static int ID_S = 12;
    public static int ID_S0 = 10;
    public static int ID_S3 = 9;
    public static int ID_S5 = 8;
    public static int ID_S6 = 14;
    public static int ID_S7 = 48;
    public static int ID_T = 13;
    public static int ID_T0 = 11;
    /**
     * Defaults to 0; ID_U2 to ID_Y2 hold 1 to 5, covering the first six positions.
     */
    public static int ID_T2;
    public static int ID_T5 = 9;
    public static int ID_T7 = 49;
    public static int ID_U = 14;
    public static int ID_U0 = 12;
    public static int ID_U2 = 1;
    /**
     * Defaults to 0 and leads ID_V3 to ID_Z3 with 1 to 5.
     */
    public static int ID_U3;
    public static int ID_U6;
    public static int ID_U7 = 50;
    public static int ID_V = 15;
    public static int ID_V0 = 13;
    /**
     * Defaults to 0 with ID_W1 = 1; ID_Y1 and ID_Z1 below repeat the same 0 and 1 pair.
     */
    public static int ID_V1;
    public static int ID_V2 = 2;
    public static int ID_V3 = 1;
    public static int ID_V7 = 51;
    public static int ID_W = 16;
    public static int ID_W0 = 14;
    public static int ID_W1 = 1;
    public static int ID_W2 = 3;
    public static int ID_W3 = 2;
    /**
     * Defaults to 0; ID_X6 to ID_Z6 hold 1 to 3.
     */
    public static int ID_W6;
    public static int ID_W7 = 52;
    public static int ID_X = 17;
    public static int ID_X0 = 15;
    public static int ID_X2 = 4;
    public static int ID_X3 = 3;
    public static int ID_X6 = 1;
    public static int ID_X7 = 53;
    public static int ID_Y = 18;
    public static int ID_Y0 = 16;
    public static int ID_Y1;
    public static int ID_Y2 = 5;
    public static int ID_Y3 = 4;
    public static int ID_Y6 = 2;
    public static int ID_Y7 = 54;
    public static int ID_Z = 19;
    public static int ID_Z0 = 17;
    public static int ID_Z1 = 1;
    public static int ID_Z3 = 5;
    public static int ID_Z6 = 3;
    public static int ID_Z7 = 55;
    /**
     * Same values 20 and 21 as ID_A0 and ID_B0; case matters in Java, so ID_a0 and ID_A0 are
     * distinct fields that happen to be equal.
     */
    public static int ID_a0 = 20;
    /**
     * ID_a1 to ID_t1 climb by one from 18 to 37, then ID_u1 jumps to 39 and ID_v1, ID_w1 continue
     * with 40 and 41, so the array read with them needs at least 42 entries.
     */
    public static int ID_a1 = 18;
    public static int ID_a2 = 2;
    /**
     * No initializer, so 0; ID_b3 to ID_q3 follow with 1 to 16 and then ID_r3 jumps to 19.
     */
    public static int ID_a3;
    /**
     * ID_a4 and ID_b4 hold 6 and 7, then ID_c4 and ID_d4 jump to 11 and 12, leaving 8 to 10
     * unnamed in this group.
     */
    public static int ID_a4 = 6;
    /**
     * Start of the long run at 4: ID_a7 to ID_z7 hold 4 to 29, continuing with ID_A7 from 30.
     */
    public static int ID_a7 = 4;
    /**
     * ID_a8 = 56 picks up directly after ID_Z7 = 55.
     */
    public static int ID_a8 = 56;
    public static int ID_b0 = 21;
    public static int ID_b1 = 19;
    public static int ID_b2 = 3;
    public static int ID_b3 = 1;
    public static int ID_b4 = 7;
    public static int ID_b6;
    public static int ID_b7 = 5;
    public static int ID_b8 = 57;
    public static int ID_c1 = 20;
    public static int ID_c2 = 4;
    public static int ID_c3 = 2;
    public static int ID_c4 = 11;
    public static int ID_c7 = 6;
    public static int ID_c8 = 58;
    public static int ID_d1 = 21;
    public static int ID_d2 = 5;
    public static int ID_d3 = 3;
    public static int ID_d4 = 12;
    public static int ID_d7 = 7;
    public static int ID_d8 = 59;
    public static int ID_e1 = 22;
    public static int ID_e2 = 6;
    public static int ID_e3 = 4;
    public static int ID_e6;
    public static int ID_e7 = 8;
    /**
     * The run steps from ID_d8 = 59 to 62 here, so positions 60 and 61 are not named by any field;
     * later ones go on by one to ID_n8 = 71.
     */
    public static int ID_e8 = 62;
    public static int ID_f1 = 23;
    public static int ID_f2 = 7;
    public static int ID_f3 = 5;
    public static int ID_f4;
    public static int ID_f6 = 1;
    public static int ID_f7 = 9;
    public static int ID_f8 = 63;
    /**
     * Defaults to 0; ID_h0 to ID_z0 climb by one from 1 to 19, a gap-free run of twenty positions.
     */
    public static int ID_g0;
    public static int ID_g1 = 24;
    public static int ID_g2 = 8;
    public static int ID_g3 = 6;
    /**
     * With ID_f4 defaulting to 0, ID_g4 to ID_j4 hold 1 to 4, then ID_k4 jumps to 6 and ID_l4 to
     * ID_o4 hold 7 to 10.
     */
    public static int ID_g4 = 1;
    /**
     * Defaults to 0, like ID_m5 and ID_q5 below; each picks the first entry of whichever array it
     * is read against.
     */
    public static int ID_g5;
    public static int ID_g6 = 2;
    public static int ID_g7 = 10;
    public static int ID_g8 = 64;
    public static int ID_h0 = 1;
    public static int ID_h1 = 25;
    public static int ID_h2 = 9;
    public static int ID_h3 = 7;
    public static int ID_h4 = 2;
    public static int ID_h6 = 3;
    public static int ID_h7 = 11;
    public static int ID_h8 = 65;
    public static int ID_i0 = 2;
    public static int ID_i1 = 26;
    public static int ID_i2 = 10;
    public static int ID_i3 = 8;
    public static int ID_i4 = 3;
    public static int ID_i6 = 4;
    public static int ID_i7 = 12;
    public static int ID_i8 = 66;
    public static int ID_j0 = 3;
    public static int ID_j1 = 27;
    public static int ID_j2 = 11;
    public static int ID_j3 = 9;
    public static int ID_j4 = 4;
    public static int ID_j6 = 5;
    public static int ID_j7 = 13;
    public static int ID_j8 = 67;
    public static int ID_k0 = 4;
    public static int ID_k1 = 28;
    public static int ID_k2 = 12;
    public static int ID_k3 = 10;
    public static int ID_k4 = 6;
    public static int ID_k6 = 6;
    public static int ID_k7 = 14;
    public static int ID_k8 = 68;
    /**
     * Defaults to 0; ID_m to ID_t hold 1 to 8 without a gap.
     */
    public static int ID_l;
    public static int ID_l0 = 5;
    public static int ID_l1 = 29;
    /**
     * ID_a2 to ID_k2 hold 2 to 12, then this field jumps to 15 and ID_m2 to 16, so 13 and 14 are
     * skipped.
     */
    public static int ID_l2 = 15;
    public static int ID_l3 = 11;
    public static int ID_l4 = 7;
    public static int ID_l6 = 7;
    public static int ID_l7 = 15;
    public static int ID_l8 = 69;
    public static int ID_m = 1;
    public static int ID_m0 = 6;
    public static int ID_m1 = 30;
    public static int ID_m2 = 16;
    public static int ID_m3 = 12;
    public static int ID_m4 = 8;
    public static int ID_m5;
    public static int ID_m6 = 8;
    public static int ID_m7 = 16;
    public static int ID_m8 = 70;
    public static int ID_n = 2;
    public static int ID_n0 = 7;
    public static int ID_n1 = 31;
    public static int ID_n3 = 13;
    public static int ID_n4 = 9;
    public static int ID_n6 = 9;
    public static int ID_n7 = 17;
    public static int ID_n8 = 71;
    public static int ID_o = 3;
    public static int ID_o0 = 8;
    public static int ID_o1 = 32;
    public static int ID_o2;
    public static int ID_o3 = 14;
    public static int ID_o4 = 10;
    public static int ID_o6 = 10;
    public static int ID_o7 = 18;
    public static int ID_p = 4;
    public static int ID_p0 = 9;
    public static int ID_p1 = 33;
    public static int ID_p3 = 15;
    public static int ID_p6 = 11;
    public static int ID_p7 = 19;
    /**
     * Defaults to 0; ID_q8 and ID_r8 give 1 and 2, a separate short run from the ID_a8 to ID_n8
     * group.
     */
    public static int ID_p8;
    public static int ID_q = 5;
    public static int ID_q0 = 10;
    public static int ID_q1 = 34;
    public static int ID_q3 = 16;
    /**
     * Defaults to 0; ID_r5 to ID_z5 climb by one from 1 to 9.
     */
    public static int ID_q5;
    public static int ID_q6 = 12;
    public static int ID_q7 = 20;
    public static int ID_q8 = 1;
    public static int ID_r = 6;
    public static int ID_r0 = 11;
    public static int ID_r1 = 35;
    /**
     * Jumps from ID_q3 = 16 to 19, skipping 17 and 18, then ID_s3 and ID_t3 continue with 20 and
     * 21.
     */
    public static int ID_r3 = 19;
    public static int ID_r5 = 1;
    public static int ID_r6 = 13;
    public static int ID_r7 = 21;
    public static int ID_r8 = 2;
    public static int ID_s = 7;
    public static int ID_s0 = 12;
    public static int ID_s1 = 36;
    public static int ID_s3 = 20;
    public static int ID_s4;
    public static int ID_s5 = 2;
    public static int ID_s6 = 14;
    public static int ID_s7 = 22;
    public static int ID_t = 8;
    public static int ID_t0 = 13;
    public static int ID_t1 = 37;
    public static int ID_t2;
    public static int ID_t3 = 21;
    public static int ID_t4 = 1;
    public static int ID_t5 = 3;
    public static int ID_t6 = 15;
    public static int ID_t7 = 23;
    public static int ID_u0 = 14;
    /**
     * Follows ID_t1 = 37 with 39, so 38 is not named in the ID_a1 run.
     */
    public static int ID_u1 = 39;
    public static int ID_u2 = 1;
    public static int ID_u5 = 4;
    public static int ID_u6 = 16;
    public static int ID_u7 = 24;
    public static int ID_v0 = 15;
    public static int ID_v1 = 40;
    public static int ID_v2 = 2;
    public static int ID_v3;
    public static int ID_v4;
    public static int ID_v5 = 5;
    public static int ID_v6 = 17;
    public static int ID_v7 = 25;
    /**
     * Defaults to 0; ID_x and ID_y give 1 and 2.
     */
    public static int ID_w;
    public static int ID_w0 = 16;
    public static int ID_w1 = 41;
    public static int ID_w3 = 1;
    public static int ID_w4 = 1;
    public static int ID_w5 = 6;
    public static int ID_w6 = 18;
    public static int ID_w7 = 26;
    public static int ID_x = 1;
    public static int ID_x0 = 17;
    public static int ID_x3 = 2;
    public static int ID_x5 = 7;
    public static int ID_x6 = 19;
    public static int ID_x7 = 27;
    public static int ID_y = 2;
    public static int ID_y0 = 18;
    public static int ID_y3 = 3;
    public static int ID_y5 = 8;
    public static int ID_y6 = 20;
    public static int ID_y7 = 28;
    public static int ID_z0 = 19;
    public static int ID_z4;
    public static int ID_z5 = 9;
    public static int ID_z6 = 21;
    public static int ID_z7 = 29;

    /**
     * 29 ids in ascending order, valid positions 0 to 28. Position in one array does not carry to
     * another: the value 2130969024 sits at position 12 here, at 3 in STYLEABLE_k and at 0 in
     * STYLEABLE_S1. Inserting an id in the middle shifts every later entry up by one, so any index
     * counted past that point would then pick a different id.
     */
    public static int[] STYLEABLE_a = new int[]{
            2130968686,
            2130968693,
            2130968694,
            2130968929,
            2130968930,
            2130968931,
            2130968932,
            2130968933,
            2130968934,
            2130968973,
            2130968992,
            2130968993,
            2130969024,
            2130969142,
            2130969150,
            2130969156,
            2130969157,
            2130969161,
            2130969180,
            2130969202,
            2130969325,
            2130969453,
            2130969502,
            2130969510,
            2130969511,
            2130969643,
            2130969647,
            2130969779,
            2130969793
    };
    /**
     * A single entry, so only position 0 is valid; its one value is also the first entry of
     * STYLEABLE_P1, STYLEABLE_J2 and STYLEABLE_Z4.
     */
    public static int[] STYLEABLE_b = new int[]{
            16842931
    };
    /**
     * A single entry whose value also opens STYLEABLE_F0 at position 0.
     */
    public static int[] STYLEABLE_c = new int[]{
            16843071
    };
    /**
     * Empty array: length is 0, any index, including a default 0, throws
     * ArrayIndexOutOfBoundsException, and a for-each loop over it runs zero times.
     */
    public static int[] STYLEABLE_d = new int[]{};
    /**
     * Six ids; the first two equal the first two of STYLEABLE_a, after which the arrays diverge,
     * so position 2 gives 2130968844 here but 2130968694 there.
     */
    public static int[] STYLEABLE_e = new int[]{
            2130968686,
            2130968693,
            2130968844,
            2130969142,
            2130969647,
            2130969793
    };
    /**
     * Two entries, valid positions 0 and 1.
     */
    public static int[] STYLEABLE_f = new int[]{
            2130969051,
            2130969186
    };
    /**
     * Eight entries, positions 0 to 7; one lower value followed by seven higher ones in ascending
     * order.
     */
    public static int[] STYLEABLE_g = new int[]{
            16842994,
            2130968759,
            2130968762,
            2130969314,
            2130969315,
            2130969449,
            2130969574,
            2130969582
    };
    /**
     * Six entries holding the same values in the same order as STYLEABLE_W5, but they are separate
     * array objects: Arrays.equals on the two returns true while == returns false, and writing
     * into one leaves the other unchanged.
     */
    public static int[] STYLEABLE_h = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Two entries; the value 16843161 sits at position 1 here but at position 0 in STYLEABLE_j and
     * STYLEABLE_X5.
     */
    public static int[] STYLEABLE_i = new int[]{
            16842960,
            16843161
    };
    public static int[] STYLEABLE_j = new int[]{
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Nine ids in ascending order, positions 0 to 8; 2130969024 is at position 3 here.
     */
    public static int[] STYLEABLE_k = new int[]{
            16842964,
            16843919,
            16844096,
            2130969024,
            2130969052,
            2130969303,
            2130969304,
            2130969305,
            2130969625
    };
    /**
     * Four entries, positions 0 to 3.
     */
    public static int[] STYLEABLE_u = new int[]{
            2130969612,
            2130969613,
            2130969621,
            2130969622
    };
    /**
     * Three entries, positions 0 to 2.
     */
    public static int[] STYLEABLE_v = new int[]{
            2130969299,
            2130969300,
            2130969301
    };
    /**
     * A second empty array; like STYLEABLE_d it has length 0, so every index into it is out of
     * bounds.
     */
    public static int[] STYLEABLE_z = new int[]{};

    /**
     * Four entries: one lower value, then three higher ones.
     */
    public static int[] STYLEABLE_A = new int[]{
            16843033,
            2130969601,
            2130969776,
            2130969777
    };
    /**
     * Four entries laid out like STYLEABLE_A: one lower value followed by three higher ones.
     */
    public static int[] STYLEABLE_B = new int[]{
            16843074,
            2130969770,
            2130969771,
            2130969772
    };
    /**
     * Seven entries, positions 0 to 6.
     */
    public static int[] STYLEABLE_C = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * 22 ids, positions 0 to 21; 2130969120, 2130969129, 2130969689 and 2130969744 sit at
     * positions 16, 17, 20 and 21 here but at 12 to 15 in STYLEABLE_F6, so an index for one array
     * cannot be reused on the other.
     */
    public static int[] STYLEABLE_D = new int[]{
            16842804,
            2130968680,
            2130968681,
            2130968682,
            2130968683,
            2130968684,
            2130969005,
            2130969006,
            2130969007,
            2130969008,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969028,
            2130969084,
            2130969120,
            2130969129,
            2130969228,
            2130969307,
            2130969689,
            2130969744
    };
    /**
     * The largest table, 127 ids in ascending order with valid positions 0 to 126, long enough for
     * every index value declared above, the highest being 71. Example: inserting a new id between
     * positions 0 and 1 moves 2130968578 from position 2 to 3, so any index counted against the
     * old layout at 1 or above would need to grow by one.
     */
    public static int[] STYLEABLE_E = new int[]{
            16842839,
            16842926,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968614,
            2130968658,
            2130968659,
            2130968660,
            2130968661,
            2130968678,
            2130968732,
            2130968751,
            2130968752,
            2130968753,
            2130968754,
            2130968755,
            2130968764,
            2130968765,
            2130968791,
            2130968802,
            2130968857,
            2130968858,
            2130968859,
            2130968861,
            2130968862,
            2130968863,
            2130968864,
            2130968889,
            2130968891,
            2130968913,
            2130968944,
            2130968989,
            2130968990,
            2130968991,
            2130968995,
            2130969000,
            2130969017,
            2130969018,
            2130969021,
            2130969022,
            2130969023,
            2130969156,
            2130969174,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969479,
            2130969480,
            2130969481,
            2130969501,
            2130969503,
            2130969518,
            2130969520,
            2130969521,
            2130969522,
            2130969547,
            2130969548,
            2130969549,
            2130969550,
            2130969592,
            2130969593,
            2130969654,
            2130969712,
            2130969714,
            2130969715,
            2130969716,
            2130969718,
            2130969719,
            2130969720,
            2130969721,
            2130969732,
            2130969733,
            2130969796,
            2130969797,
            2130969799,
            2130969800,
            2130969836,
            2130969850,
            2130969851,
            2130969852,
            2130969853,
            2130969854,
            2130969855,
            2130969856,
            2130969857,
            2130969858,
            2130969859
    };
    /**
     * 22 entries, positions 0 to 21.
     */
    public static int[] STYLEABLE_F = new int[]{
            2130968687,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968703,
            2130968704,
            2130968705,
            2130968706,
            2130968707,
            2130968708,
            2130968709,
            2130968710,
            2130968711,
            2130969158,
            2130969159,
            2130969381,
            2130969459,
            2130969461,
            2130969834,
            2130969835
    };
    /**
     * Nine entries, positions 0 to 8.
     */
    public static int[] STYLEABLE_c0 = new int[]{
            16843065,
            2130969147,
            2130969181,
            2130969393,
            2130969567,
            2130969569,
            2130969808,
            2130969811,
            2130969816
    };
    /**
     * 17 entries, positions 0 to 16; an index of 17 or more, such as ID_A0 = 20, would be out of
     * range here.
     */
    public static int[] STYLEABLE_d0 = new int[]{
            2130968618,
            2130968695,
            2130969024,
            2130969070,
            2130969071,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969151,
            2130969389,
            2130969452,
            2130969472,
            2130969474,
            2130969475,
            2130969532
    };
    /**
     * Three entries; 16843072 is at position 0 here, at 1 in STYLEABLE_F0 and at 12 in
     * STYLEABLE_K1.
     */
    public static int[] STYLEABLE_e0 = new int[]{
            16843072,
            2130968919,
            2130969196
    };
    /**
     * 24 entries. The seven ids of STYLEABLE_B2 appear here in the same order at positions 14 to
     * 20, so a position counted in STYLEABLE_B2 must have 14 added to find the same id here;
     * position 0 of STYLEABLE_B2 (2130969330) is position 14 here.
     */
    public static int[] STYLEABLE_f0 = new int[]{
            16843039,
            16843040,
            16843840,
            2130968695,
            2130968718,
            2130968719,
            2130968720,
            2130968721,
            2130968722,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130969136,
            2130969330,
            2130969331,
            2130969332,
            2130969472,
            2130969474,
            2130969475,
            2130969478,
            2130969554,
            2130969562,
            2130969566
    };
    /**
     * A single entry, only position 0 valid.
     */
    public static int[] STYLEABLE_D0 = new int[]{
            2130968662
    };
    /**
     * Two entries, positions 0 and 1.
     */
    public static int[] STYLEABLE_E0 = new int[]{
            2130969517,
            2130969565
    };
    /**
     * 13 entries. The ids 2130968935, 2130968936, 2130968938, 2130968939 and 2130968941 sit at
     * positions 8 to 12 here, while STYLEABLE_A5 holds the full run 2130968935 to 2130968941 at 0
     * to 6, so offsets between the two are not constant.
     */
    public static int[] STYLEABLE_F0 = new int[]{
            16843071,
            16843072,
            2130968768,
            2130968769,
            2130968770,
            2130968772,
            2130968773,
            2130968774,
            2130968935,
            2130968936,
            2130968938,
            2130968939,
            2130968941
    };
    /**
     * Four entries, positions 0 to 3.
     */
    public static int[] STYLEABLE_H0 = new int[]{
            16843016,
            2130968788,
            2130968789,
            2130968790
    };
    /**
     * 42 ids in ascending order, positions 0 to 41.
     */
    public static int[] STYLEABLE_I0 = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968794,
            2130968795,
            2130968799,
            2130968800,
            2130968803,
            2130968804,
            2130968805,
            2130968807,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968812,
            2130968813,
            2130968818,
            2130968819,
            2130968820,
            2130968822,
            2130968837,
            2130968838,
            2130968839,
            2130968840,
            2130968841,
            2130968842,
            2130968843,
            2130969040,
            2130969148,
            2130969162,
            2130969166,
            2130969534,
            2130969554,
            2130969562,
            2130969571,
            2130969734,
            2130969749
    };
    /**
     * Seven entries; 2130969551 and 2130969584 sit at positions 4 and 6 here but at 2 and 3 in
     * STYLEABLE_u3.
     */
    public static int[] STYLEABLE_x1 = new int[]{
            2130968793,
            2130968814,
            2130968815,
            2130968816,
            2130969551,
            2130969583,
            2130969584
    };
    /**
     * Three entries, positions 0 to 2.
     */
    public static int[] STYLEABLE_y1 = new int[]{
            2130969182,
            2130969184,
            2130969185
    };
    public static int[] STYLEABLE_z1 = new int[]{
            2130968833,
            2130968836
    };
    /**
     * Three entries; 2130969361 at position 1 here is the only entry of STYLEABLE_f5.
     */
    public static int[] STYLEABLE_C1 = new int[]{
            2130968834,
            2130969361,
            2130969552
    };
    /**
     * 24 entries, positions 0 to 23.
     */
    public static int[] STYLEABLE_G1 = new int[]{
            2130968848,
            2130968849,
            2130968850,
            2130968942,
            2130969054,
            2130969055,
            2130969056,
            2130969057,
            2130969058,
            2130969059,
            2130969060,
            2130969061,
            2130969069,
            2130969131,
            2130969384,
            2130969541,
            2130969543,
            2130969626,
            2130969779,
            2130969781,
            2130969782,
            2130969789,
            2130969792,
            2130969795
    };
    public static int[] STYLEABLE_H1 = new int[]{
            2130969237,
            2130969238
    };
    /**
     * Five entries; its first value 16843173 is also the first of STYLEABLE_z2 and the third,
     * position 2, of STYLEABLE_W4.
     */
    public static int[] STYLEABLE_I1 = new int[]{
            16843173,
            16843551,
            16844359,
            2130968663,
            2130969224
    };
    /**
     * Four entries; the first two match the first two of STYLEABLE_e4, but position 2 holds
     * 2130968766 here and 2130968758 there.
     */
    public static int[] STYLEABLE_J1 = new int[]{
            16843015,
            2130968756,
            2130968766,
            2130968767
    };
    /**
     * 124 ids in ascending order, positions 0 to 123. STYLEABLE_N1 has the same first 13 entries
     * but then inserts 16843189 and 16843190, so 16843551 is at position 13 here and at 15 there.
     */
    public static int[] STYLEABLE_K1 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968666,
            2130968669,
            2130968713,
            2130968714,
            2130968715,
            2130968787,
            2130968924,
            2130968925,
            2130969004,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969138,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969297,
            2130969302,
            2130969443,
            2130969444,
            2130969487,
            2130969494,
            2130969499,
            2130969512,
            2130969513,
            2130969514,
            2130969819,
            2130969821,
            2130969823,
            2130969841
    };
    /**
     * 115 entries, positions 0 to 114; shares its position 0 value 16842948 with STYLEABLE_K1,
     * STYLEABLE_N1, STYLEABLE_H2, STYLEABLE_j5 and STYLEABLE_z8.
     */
    public static int[] STYLEABLE_L1 = new int[]{
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968713,
            2130968714,
            2130968715,
            2130968787,
            2130968826,
            2130968827,
            2130968828,
            2130968829,
            2130968830,
            2130968921,
            2130968924,
            2130968925,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969138,
            2130969231,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969297,
            2130969298,
            2130969302
    };
    /**
     * Two entries, positions 0 and 1.
     */
    public static int[] STYLEABLE_M1 = new int[]{
            2130968927,
            2130969498
    };
    /**
     * 122 ids in ascending order, positions 0 to 121; differs from STYLEABLE_K1 by added and
     * missing entries, so the two cannot share index fields past position 12.
     */
    public static int[] STYLEABLE_N1 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968666,
            2130968669,
            2130968713,
            2130968714,
            2130968715,
            2130968787,
            2130968920,
            2130968924,
            2130968925,
            2130968988,
            2130969004,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969138,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969297,
            2130969302,
            2130969443,
            2130969444,
            2130969487,
            2130969494,
            2130969499,
            2130969514,
            2130969821,
            2130969823
    };
    public static int[] STYLEABLE_O1 = new int[]{
            2130969223,
            2130969624
    };
    /**
     * Seven entries; 16842931 at position 0 repeats the only entry of STYLEABLE_b.
     */
    public static int[] STYLEABLE_P1 = new int[]{
            16842931,
            2130969234,
            2130969235,
            2130969236,
            2130969285,
            2130969295,
            2130969296
    };
    /**
     * 11 entries, positions 0 to 10.
     */
    public static int[] STYLEABLE_Q1 = new int[]{
            2130968676,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968974,
            2130968975,
            2130968976,
            2130969391
    };
    /**
     * Eight entries, positions 0 to 7.
     */
    public static int[] STYLEABLE_R1 = new int[]{
            2130968674,
            2130968675,
            2130968712,
            2130968856,
            2130969009,
            2130969135,
            2130969591,
            2130969755
    };
    /**
     * A single entry, 2130969024, at position 0.
     */
    public static int[] STYLEABLE_S1 = new int[]{
            2130969024
    };
    /**
     * Seven entries; 2130969024 is at position 1 here.
     */
    public static int[] STYLEABLE_T1 = new int[]{
            2130968847,
            2130969024,
            2130969062,
            2130969063,
            2130969148,
            2130969571,
            2130969575
    };
    /**
     * Two entries; its first value, 2130968716, is the only entry of STYLEABLE_n2.
     */
    public static int[] STYLEABLE_U1 = new int[]{
            2130968716,
            2130968717
    };
    /**
     * 17 entries; positions 1 and 2 hold 2130968695 and 2130968696, the same pair found at
     * positions 1 and 2 of STYLEABLE_y8.
     */
    public static int[] STYLEABLE_X1 = new int[]{
            16842766,
            2130968695,
            2130968696,
            2130968731,
            2130969024,
            2130969040,
            2130969077,
            2130969078,
            2130969148,
            2130969160,
            2130969383,
            2130969509,
            2130969534,
            2130969554,
            2130969562,
            2130969571,
            2130969830
    };
    public static int[] STYLEABLE_n2 = new int[]{
            2130968716
    };
    public static int[] STYLEABLE_p2 = new int[]{
            2130969213,
            2130969308
    };
    /**
     * Seven consecutive values, so position p holds 2130969121 + p; position 4 gives 2130969125.
     */
    public static int[] STYLEABLE_q2 = new int[]{
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127
    };
    /**
     * Ten entries, positions 0 to 9.
     */
    public static int[] STYLEABLE_r2 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969119,
            2130969128,
            2130969129,
            2130969130,
            2130969828
    };
    public static int[] STYLEABLE_s2 = new int[]{
            16843017,
            16843264,
            2130969133
    };
    /**
     * Three entries; STYLEABLE_x2 keeps only the first and last, so 16842961 is at position 2 here
     * but at 1 there.
     */
    public static int[] STYLEABLE_w2 = new int[]{
            16842755,
            16842960,
            16842961
    };
    public static int[] STYLEABLE_x2 = new int[]{
            16842755,
            16842961
    };
    /**
     * 12 entries, positions 0 to 11.
     */
    public static int[] STYLEABLE_y2 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public static int[] STYLEABLE_z2 = new int[]{
            16843173,
            16844052
    };
    /**
     * 14 entries, positions 0 to 13.
     */
    public static int[] STYLEABLE_A2 = new int[]{
            2130968665,
            2130968728,
            2130968750,
            2130968943,
            2130968964,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969470,
            2130969536,
            2130969537,
            2130969538,
            2130969843
    };
    public static int[] STYLEABLE_B2 = new int[]{
            2130969330,
            2130969331,
            2130969332,
            2130969472,
            2130969474,
            2130969475,
            2130969478
    };
    /**
     * 19 entries. Positions 1 to 9 hold the consecutive run 16843552 to 16843560, which
     * STYLEABLE_u8 holds at positions 0 to 8, one place earlier.
     */
    public static int[] STYLEABLE_C2 = new int[]{
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968966,
            2130969134,
            2130969443,
            2130969445,
            2130969819,
            2130969821,
            2130969823
    };
    /**
     * 21 entries whose first 16 equal those of STYLEABLE_F2; from position 16 they shift, so
     * position 16 gives 2130969845 here and 2130969844 there.
     */
    public static int[] STYLEABLE_D2 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968966,
            2130969134,
            2130969443,
            2130969445,
            2130969821,
            2130969823,
            2130969845,
            2130969846,
            2130969847,
            2130969848,
            2130969849
    };
    /**
     * 12 entries, positions 0 to 11.
     */
    public static int[] STYLEABLE_E2 = new int[]{
            2130968966,
            2130969004,
            2130969134,
            2130969221,
            2130969445,
            2130969487,
            2130969489,
            2130969490,
            2130969491,
            2130969492,
            2130969585,
            2130969821
    };
    /**
     * 21 entries; see STYLEABLE_D2 for where the two layouts part at position 16.
     */
    public static int[] STYLEABLE_F2 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968966,
            2130969134,
            2130969443,
            2130969445,
            2130969821,
            2130969823,
            2130969844,
            2130969845,
            2130969846,
            2130969847,
            2130969848
    };
    /**
     * 13 entries, positions 0 to 12.
     */
    public static int[] STYLEABLE_G2 = new int[]{
            2130969134,
            2130969445,
            2130969446,
            2130969447,
            2130969462,
            2130969464,
            2130969465,
            2130969825,
            2130969826,
            2130969827,
            2130969838,
            2130969839,
            2130969840
    };
    /**
     * 76 ids in ascending order, positions 0 to 75, one of the few tables long enough for index
     * values up to 71.
     */
    public static int[] STYLEABLE_H2 = new int[]{
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968713,
            2130968714,
            2130968715,
            2130968787,
            2130968924,
            2130968925,
            2130969138,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969282,
            2130969283,
            2130969284,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969297,
            2130969302,
            2130969382,
            2130969386,
            2130969392,
            2130969396
    };
    /**
     * Nine entries; 16842948 is at position 1 here, not 0 as in several other tables.
     */
    public static int[] STYLEABLE_I2 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968993,
            2130968998,
            2130969387,
            2130969570
    };
    public static int[] STYLEABLE_J2 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
    };
    public static int[] STYLEABLE_K2 = new int[]{
            2130969179,
            2130969183
    };
    public static int[] STYLEABLE_L2 = new int[]{
            16843436,
            16843437
    };
    /**
     * Four consecutive values, so position p holds 2130968688 + p.
     */
    public static int[] STYLEABLE_M2 = new int[]{
            2130968688,
            2130968689,
            2130968690,
            2130968691
    };
    /**
     * Six consecutive values: position p holds 2130969333 + p, so position 5 is 2130969338.
     */
    public static int[] STYLEABLE_R2 = new int[]{
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338
    };
    public static int[] STYLEABLE_S2 = new int[]{
            16843296,
            16843916,
            2130969578,
            2130969579,
            2130969580,
            2130969581
    };
    /**
     * 22 entries; positions 1 to 4 hold 16843191 to 16843194, which STYLEABLE_I3 holds at
     * positions 0 to 3, one place earlier.
     */
    public static int[] STYLEABLE_Z2 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968695,
            2130968696,
            2130968952,
            2130969024,
            2130969161,
            2130969163,
            2130969164,
            2130969165,
            2130969167,
            2130969168,
            2130969534,
            2130969554,
            2130969562,
            2130969627,
            2130969628,
            2130969794
    };
    public static int[] STYLEABLE_u3 = new int[]{
            16842766,
            2130968792,
            2130969551,
            2130969584
    };
    /**
     * Ten entries, positions 0 to 9.
     */
    public static int[] STYLEABLE_z3 = new int[]{
            16843277,
            2130968977,
            2130968978,
            2130968979,
            2130968980,
            2130969458,
            2130969519,
            2130969864,
            2130969865,
            2130969866
    };
    public static int[] STYLEABLE_I3 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130969194,
            2130969206,
            2130969207,
            2130969214,
            2130969215,
            2130969219
    };
    /**
     * 13 entries, positions 0 to 12.
     */
    public static int[] STYLEABLE_T3 = new int[]{
            16843237,
            2130968771,
            2130968794,
            2130968796,
            2130968797,
            2130968798,
            2130968799,
            2130969534,
            2130969554,
            2130969562,
            2130969618,
            2130969627,
            2130969628
    };
    /**
     * 11 entries, positions 0 to 10.
     */
    public static int[] STYLEABLE_e4 = new int[]{
            16843015,
            2130968756,
            2130968758,
            2130968760,
            2130968761,
            2130968766,
            2130968786,
            2130968801,
            2130969041,
            2130969048,
            2130969832
    };
    public static int[] STYLEABLE_p4 = new int[]{
            2130969619,
            2130969620
    };
    public static int[] STYLEABLE_q4 = new int[]{
            2130968994,
            2130968996,
            2130968997,
            2130968999,
            2130969229
    };
    public static int[] STYLEABLE_r4 = new int[]{
            2130968766,
            2130969832
    };
    /**
     * Two entries, 2130969554 and 2130969562; this same pair appears in many tables above and
     * below at different positions, for example 21 and 22 in STYLEABLE_f0.
     */
    public static int[] STYLEABLE_u4 = new int[]{
            2130969554,
            2130969562
    };
    public static int[] STYLEABLE_x4 = new int[]{
            2130969758,
            2130969759,
            2130969760,
            2130969812,
            2130969813,
            2130969814
    };
    /**
     * Three entries whose last two match the last two of STYLEABLE_C4; only position 0 differs.
     */
    public static int[] STYLEABLE_y4 = new int[]{
            16843958,
            16844159,
            2130969307
    };
    public static int[] STYLEABLE_C4 = new int[]{
            16842804,
            16844159,
            2130969307
    };
    public static int[] STYLEABLE_G4 = new int[]{
            2130968835,
            2130969222
    };
    public static int[] STYLEABLE_H4 = new int[]{
            2130969326,
            2130969328,
            2130969452,
            2130969644,
            2130969780
    };
    /**
     * Six entries; the first five appear in STYLEABLE_O4 at positions 1, 2, 4, 5 and 6, while the
     * last, 16843232, does not appear there.
     */
    public static int[] STYLEABLE_N4 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * 23 entries, positions 0 to 22.
     */
    public static int[] STYLEABLE_O4 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968591,
            2130968611,
            2130968613,
            2130968664,
            2130968928,
            2130969167,
            2130969168,
            2130969460,
            2130969568,
            2130969802
    };
    /**
     * Nine entries; positions 1 to 6 hold the consecutive values 16843052 to 16843057.
     */
    public static int[] STYLEABLE_P4 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969508,
            2130969637
    };
    /**
     * Six consecutive values, position p holding 2130969397 + p.
     */
    public static int[] STYLEABLE_Q4 = new int[]{
            2130969397,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402
    };
    public static int[] STYLEABLE_R4 = new int[]{
            2130968666,
            2130968669,
            2130969004,
            2130969442,
            2130969444,
            2130969487,
            2130969512,
            2130969513,
            2130969514,
            2130969821
    };
    public static int[] STYLEABLE_S4 = new int[]{
            2130969463,
            2130969466
    };
    public static int[] STYLEABLE_T4 = new int[]{
            2130968672,
            2130968965,
            2130969231,
            2130969403,
            2130969443,
            2130969572
    };
    public static int[] STYLEABLE_U4 = new int[]{
            2130968981,
            2130969232
    };
    /**
     * Three consecutive values, 2130969686 to 2130969688.
     */
    public static int[] STYLEABLE_V4 = new int[]{
            2130969686,
            2130969687,
            2130969688
    };
    public static int[] STYLEABLE_W4 = new int[]{
            16843093,
            16843097,
            16843173,
            2130969329,
            2130969554
    };
    public static int[] STYLEABLE_X4 = new int[]{
            2130968695,
            2130969024,
            2130969192,
            2130969193,
            2130969198,
            2130969199,
            2130969203,
            2130969204,
            2130969205,
            2130969217,
            2130969218,
            2130969219,
            2130969227,
            2130969388
    };
    public static int[] STYLEABLE_Y4 = new int[]{
            2130969141,
            2130969201,
            2130969390,
            2130969472,
            2130969478
    };
    /**
     * 35 entries, positions 0 to 34.
     */
    public static int[] STYLEABLE_Z4 = new int[]{
            16842931,
            16842964,
            16842973,
            16843039,
            2130968734,
            2130968996,
            2130968997,
            2130969015,
            2130969024,
            2130969141,
            2130969193,
            2130969195,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969216,
            2130969219,
            2130969220,
            2130969388,
            2130969554,
            2130969562,
            2130969638,
            2130969639,
            2130969640,
            2130969641,
            2130969803
    };
    public static int[] STYLEABLE_a5 = new int[]{
            2130968832,
            2130969685
    };
    /**
     * 19 entries, positions 0 to 18.
     */
    public static int[] STYLEABLE_b5 = new int[]{
            2130968677,
            2130969001,
            2130969002,
            2130969003,
            2130969306,
            2130969378,
            2130969385,
            2130969448,
            2130969456,
            2130969468,
            2130969535,
            2130969596,
            2130969597,
            2130969598,
            2130969599,
            2130969600,
            2130969804,
            2130969805,
            2130969806
    };
    public static int[] STYLEABLE_c5 = new int[]{
            16843126,
            16843465,
            2130969469
    };
    public static int[] STYLEABLE_d5 = new int[]{
            2130969611
    };
    public static int[] STYLEABLE_e5 = new int[]{
            16842972,
            16843551,
            2130969273,
            2130969443,
            2130969841
    };
    public static int[] STYLEABLE_f5 = new int[]{
            2130969361
    };
    public static int[] STYLEABLE_h5 = new int[]{
            2130969394,
            2130969833
    };
    public static int[] STYLEABLE_i5 = new int[]{
            2130969471,
            2130969477
    };
    public static int[] STYLEABLE_j5 = new int[]{
            16842948,
            16842987,
            16842993,
            2130969079,
            2130969080,
            2130969081,
            2130969082,
            2130969083,
            2130969233,
            2130969533,
            2130969590,
            2130969602
    };
    public static int[] STYLEABLE_k5 = new int[]{
            2130969187
    };
    /**
     * One entry; the trailing comma is allowed by Java array initializers and adds no element, so
     * the length is 1.
     */
    public static int[] STYLEABLE_l5 = new int[]{
            2130968723,
    };
    public static int[] STYLEABLE_n5 = new int[]{
            16842804,
            16843087,
            16843088,
            2130968982,
            2130968984,
            2130969024,
            2130969132,
            2130969149,
            2130969452,
            2130969627,
            2130969628,
            2130969778
    };
    /**
     * 27 entries, positions 0 to 26.
     */
    public static int[] STYLEABLE_o5 = new int[]{
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130968667,
            2130968668,
            2130968679,
            2130968837,
            2130968918,
            2130968983,
            2130969137,
            2130969141,
            2130969149,
            2130969169,
            2130969230,
            2130969515,
            2130969516,
            2130969544,
            2130969545,
            2130969546,
            2130969642,
            2130969651,
            2130969831,
            2130969842
    };
    /**
     * Ten entries: 2130968947 to 2130968951 at positions 0 to 4, then 2130968953 at position 5, so
     * from position 5 on the value is 2130968948 + p rather than 2130968947 + p.
     */
    public static int[] STYLEABLE_p5 = new int[]{
            2130968947,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968953,
            2130968954,
            2130968955,
            2130968956,
            2130968957
    };
    public static int[] STYLEABLE_A5 = new int[]{
            2130968935,
            2130968936,
            2130968937,
            2130968938,
            2130968939,
            2130968940,
            2130968941,
            2130969554,
            2130969562,
            2130969627,
            2130969628
    };
    /**
     * Eight entries; the first five equal the first five of STYLEABLE_f0, then position 5 holds
     * 2130968946 here and 2130968719 there.
     */
    public static int[] STYLEABLE_B5 = new int[]{
            16843039,
            16843040,
            16843840,
            2130968695,
            2130968718,
            2130968946,
            2130969554,
            2130969562
    };
    /**
     * 25 entries, positions 0 to 24.
     */
    public static int[] STYLEABLE_H5 = new int[]{
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969139,
            2130969140,
            2130969225,
            2130969226,
            2130969395,
            2130969756,
            2130969757,
            2130969761,
            2130969762,
            2130969763,
            2130969767,
            2130969768,
            2130969769,
            2130969773,
            2130969774,
            2130969775,
            2130969808,
            2130969809,
            2130969810,
            2130969815
    };
    /**
     * Three consecutive values, 2130969587 to 2130969589.
     */
    public static int[] STYLEABLE_I5 = new int[]{
            2130969587,
            2130969588,
            2130969589
    };
    public static int[] STYLEABLE_J5 = new int[]{
            16843039,
            2130968612,
            2130968670,
            2130968692,
            2130968695,
            2130968696,
            2130969024,
            2130969379,
            2130969554,
            2130969562
    };
    public static int[] STYLEABLE_U5 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969502
    };
    public static int[] STYLEABLE_V5 = new int[]{
            16842960,
            2130968926
    };
    /**
     * Same contents as STYLEABLE_h, as a separate array object.
     */
    public static int[] STYLEABLE_W5 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    public static int[] STYLEABLE_X5 = new int[]{
            16843161
    };
    public static int[] STYLEABLE_Y5 = new int[]{
            2130968985
    };
    public static int[] STYLEABLE_Z5 = new int[]{
            16843044,
            16843045,
            16843074,
            2130969573,
            2130969595,
            2130969652,
            2130969653,
            2130969655,
            2130969764,
            2130969765,
            2130969766,
            2130969807,
            2130969817,
            2130969818
    };
    public static int[] STYLEABLE_a6 = new int[]{
            2130969832
    };
    public static int[] STYLEABLE_c6 = new int[]{
            16842754,
            16842994,
            16843087
    };
    /**
     * 27 entries. Positions 0 to 21 follow 2130969656 + p; after that 2130969678 and 2130969681
     * are absent, so position 22 holds 2130969679 rather than 2130969678.
     */
    public static int[] STYLEABLE_d6 = new int[]{
            2130969656,
            2130969657,
            2130969658,
            2130969659,
            2130969660,
            2130969661,
            2130969662,
            2130969663,
            2130969664,
            2130969665,
            2130969666,
            2130969667,
            2130969668,
            2130969669,
            2130969670,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969679,
            2130969680,
            2130969682,
            2130969683,
            2130969684
    };
    /**
     * 16 entries; its last four values also end STYLEABLE_D at different positions.
     */
    public static int[] STYLEABLE_F6 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969120,
            2130969129,
            2130969689,
            2130969744
    };
    public static int[] STYLEABLE_T6 = new int[]{
            2130969739
    };
    /**
     * 72 entries, positions 0 to 71, so the highest index value among the fields, 71, is exactly
     * its last position and nothing above it fits.
     */
    public static int[] STYLEABLE_V6 = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968739,
            2130968740,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968746,
            2130968747,
            2130968748,
            2130968749,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130968962,
            2130968963,
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969042,
            2130969043,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969049,
            2130969050,
            2130969053,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969482,
            2130969483,
            2130969484,
            2130969485,
            2130969486,
            2130969495,
            2130969496,
            2130969497,
            2130969505,
            2130969506,
            2130969507,
            2130969554,
            2130969562,
            2130969604,
            2130969605,
            2130969606,
            2130969607,
            2130969608,
            2130969609,
            2130969610,
            2130969648,
            2130969649,
            2130969650
    };
    public static int[] STYLEABLE_o8 = new int[]{
            16842804,
            2130969038,
            2130969039
    };
    /**
     * 30 ids in ascending order, positions 0 to 29; positions 5 to 10 hold 2130968929 to
     * 2130968934, the run found at positions 3 to 8 of STYLEABLE_a.
     */
    public static int[] STYLEABLE_s8 = new int[]{
            16842927,
            16843072,
            2130968757,
            2130968845,
            2130968846,
            2130968929,
            2130968930,
            2130968931,
            2130968932,
            2130968933,
            2130968934,
            2130969325,
            2130969327,
            2130969380,
            2130969388,
            2130969450,
            2130969451,
            2130969502,
            2130969643,
            2130969645,
            2130969646,
            2130969779,
            2130969783,
            2130969784,
            2130969785,
            2130969786,
            2130969787,
            2130969788,
            2130969790,
            2130969791
    };
    public static int[] STYLEABLE_t8 = new int[]{
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968695
    };
    /**
     * 12 entries; see STYLEABLE_C2 for the run it shares one place earlier.
     */
    public static int[] STYLEABLE_u8 = new int[]{
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969819
    };
    public static int[] STYLEABLE_v8 = new int[]{
            16842960,
            2130968685,
            2130968922,
            2130968923,
            2130969019,
            2130969232,
            2130969440,
            2130969487,
            2130969603,
            2130969820,
            2130969822
    };
    /**
     * Five entries; positions 1 to 4 hold the consecutive values 2130969528 to 2130969531, and
     * position 0 matches position 1 of STYLEABLE_V5.
     */
    public static int[] STYLEABLE_w8 = new int[]{
            2130968926,
            2130969528,
            2130969529,
            2130969530,
            2130969531
    };
    public static int[] STYLEABLE_x8 = new int[]{
            16842752,
            16842970,
            2130969473,
            2130969476,
            2130969754
    };
    /**
     * Three entries; positions 1 and 2 match positions 1 and 2 of STYLEABLE_X1.
     */
    public static int[] STYLEABLE_y8 = new int[]{
            16842964,
            2130968695,
            2130968696
    };
    /**
     * A single entry, also the first value of STYLEABLE_K1, STYLEABLE_L1, STYLEABLE_N1,
     * STYLEABLE_H2 and STYLEABLE_j5.
     */
    public static int[] STYLEABLE_z8 = new int[]{
            16842948
    };
    /**
     * Three entries, positions 0 to 2.
     */
    public static int[] STYLEABLE_A8 = new int[]{
            16842960,
            16842994,
            16842995
    };

}
