package com.norridex.duke.duke_topic;

import android.support.annotation.DimenRes;

/**
 * Holds resource IDs as static final int constants. Under Java rules each field is a constant
 * variable, so its value is copied into every class that reads it when that class is compiled. A
 * changed value therefore takes effect only after the reading classes are recompiled. The same
 * property lets these fields appear in annotation arguments and switch case labels, where a
 * non-constant field would not compile.
 */
public final class R2 {
  public static final class dimen {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte,
     * then a 16-bit entry index. All fields in this class share 0x7f08 in the upper half, and the
     * entry index rises by exactly one per field in declaration order. For example, dp184 is
     * 0x7f080187, which is entry 0x0187 = 391, and dp184_5 is entry 392. The leading byte 0x7f is
     * below 0x80, so every value stays positive in a signed 32-bit int.
     */
    @DimenRes
    public static final int dp184=0x7f080187;

    /**
     * Each value must equal the entry that the built resource table assigns to the same name. A
     * value pointing at another entry makes getDimension and similar lookups return the size of a
     * different resource. A value pointing past the table makes those lookups throw
     * Resources.NotFoundException.
     */
    @DimenRes
    public static final int dp184_5=0x7f080188;

    @DimenRes
    public static final int dp185=0x7f080189;

    @DimenRes
    public static final int dp185_5=0x7f08018a;

    @DimenRes
    public static final int dp186=0x7f08018b;

    @DimenRes
    public static final int dp186_5=0x7f08018c;

    @DimenRes
    public static final int dp187=0x7f08018d;

    @DimenRes
    public static final int dp187_5=0x7f08018e;

    @DimenRes
    public static final int dp188=0x7f08018f;

    @DimenRes
    public static final int dp188_5=0x7f080190;

    @DimenRes
    public static final int dp189=0x7f080191;

    @DimenRes
    public static final int dp189_5=0x7f080192;

    /**
     * Declaration order is plain character order of the names, not numeric order. '_' (0x5F) sorts
     * after every digit (0x30 to 0x39), so dp189_5 (entry 0x0192 = 402) comes before dp18_5 (entry
     * 403), and dp18_5 comes before dp19 (entry 404). Because the entry index follows this order,
     * a numeric sort of the names would not match the values.
     */
    @DimenRes
    public static final int dp18_5=0x7f080193;

    @DimenRes
    public static final int dp19=0x7f080194;

    @DimenRes
    public static final int dp190=0x7f080195;

    @DimenRes
    public static final int dp190_5=0x7f080196;

    @DimenRes
    public static final int dp191=0x7f080197;

    @DimenRes
    public static final int dp191_5=0x7f080198;

    @DimenRes
    public static final int dp192=0x7f080199;

    @DimenRes
    public static final int dp192_5=0x7f08019a;

    @DimenRes
    public static final int dp193=0x7f08019b;

    @DimenRes
    public static final int dp193_5=0x7f08019c;

    @DimenRes
    public static final int dp194=0x7f08019d;

    @DimenRes
    public static final int dp194_5=0x7f08019e;

    @DimenRes
    public static final int dp195=0x7f08019f;

    @DimenRes
    public static final int dp195_5=0x7f0801a0;

    @DimenRes
    public static final int dp196=0x7f0801a1;

    @DimenRes
    public static final int dp196_5=0x7f0801a2;

    @DimenRes
    public static final int dp197=0x7f0801a3;

    @DimenRes
    public static final int dp197_5=0x7f0801a4;

    @DimenRes
    public static final int dp198=0x7f0801a5;

    @DimenRes
    public static final int dp198_5=0x7f0801a6;

    @DimenRes
    public static final int dp199=0x7f0801a7;

    @DimenRes
    public static final int dp199_5=0x7f0801a8;

    /**
     * dp19_5 follows dp199_5 because "dp19_" compares after "dp199" once '_' meets '9'.
     */
    @DimenRes
    public static final int dp19_5=0x7f0801a9;

    /**
     * The dp1_ group comes after every dp19 name for the same reason. Inside the group, '3' and
     * '5' sort before 'n', which gives the order dp1_3, dp1_5, dp1_negative. dp2 follows because
     * '2' is above '1'.
     */
    @DimenRes
    public static final int dp1_3=0x7f0801aa;

    @DimenRes
    public static final int dp1_5=0x7f0801ab;

    /**
     * The _negative suffix affects only where the name sorts. The int itself is an ID like every
     * other field here and is always positive.
     */
    @DimenRes
    public static final int dp1_negative=0x7f0801ac;

    @DimenRes
    public static final int dp2=0x7f0801ad;

    @DimenRes
    public static final int dp20=0x7f0801ae;

    @DimenRes
    public static final int dp200=0x7f0801af;

    @DimenRes
    public static final int dp200_5=0x7f0801b0;

    @DimenRes
    public static final int dp201=0x7f0801b1;

    @DimenRes
    public static final int dp201_5=0x7f0801b2;

    @DimenRes
    public static final int dp202=0x7f0801b3;

    @DimenRes
    public static final int dp202_5=0x7f0801b4;

    @DimenRes
    public static final int dp203=0x7f0801b5;

    @DimenRes
    public static final int dp203_5=0x7f0801b6;

    @DimenRes
    public static final int dp204=0x7f0801b7;

    @DimenRes
    public static final int dp204_5=0x7f0801b8;

    @DimenRes
    public static final int dp205=0x7f0801b9;

    @DimenRes
    public static final int dp205_5=0x7f0801ba;

    @DimenRes
    public static final int dp206=0x7f0801bb;

    @DimenRes
    public static final int dp206_5=0x7f0801bc;

    @DimenRes
    public static final int dp207=0x7f0801bd;

    @DimenRes
    public static final int dp207_5=0x7f0801be;

    @DimenRes
    public static final int dp208=0x7f0801bf;

    @DimenRes
    public static final int dp208_5=0x7f0801c0;

    @DimenRes
    public static final int dp209=0x7f0801c1;

    @DimenRes
    public static final int dp209_5=0x7f0801c2;

    @DimenRes
    public static final int dp20_5=0x7f0801c3;

    /**
     * dp20_negative sits right after dp20_5 because '5' (0x35) comes before 'n' (0x6E). The same
     * placement repeats for dp25_negative and dp30_negative.
     */
    @DimenRes
    public static final int dp20_negative=0x7f0801c4;

    @DimenRes
    public static final int dp21=0x7f0801c5;

    @DimenRes
    public static final int dp210=0x7f0801c6;

    @DimenRes
    public static final int dp210_5=0x7f0801c7;

    @DimenRes
    public static final int dp211=0x7f0801c8;

    @DimenRes
    public static final int dp211_5=0x7f0801c9;

    @DimenRes
    public static final int dp212=0x7f0801ca;

    @DimenRes
    public static final int dp212_5=0x7f0801cb;

    @DimenRes
    public static final int dp213=0x7f0801cc;

    @DimenRes
    public static final int dp213_5=0x7f0801cd;

    @DimenRes
    public static final int dp214=0x7f0801ce;

    @DimenRes
    public static final int dp214_5=0x7f0801cf;

    @DimenRes
    public static final int dp215=0x7f0801d0;

    @DimenRes
    public static final int dp215_5=0x7f0801d1;

    @DimenRes
    public static final int dp216=0x7f0801d2;

    @DimenRes
    public static final int dp216_5=0x7f0801d3;

    @DimenRes
    public static final int dp217=0x7f0801d4;

    @DimenRes
    public static final int dp217_5=0x7f0801d5;

    @DimenRes
    public static final int dp218=0x7f0801d6;

    @DimenRes
    public static final int dp218_5=0x7f0801d7;

    @DimenRes
    public static final int dp219=0x7f0801d8;

    @DimenRes
    public static final int dp219_5=0x7f0801d9;

    @DimenRes
    public static final int dp21_5=0x7f0801da;

    @DimenRes
    public static final int dp22=0x7f0801db;

    @DimenRes
    public static final int dp220=0x7f0801dc;

    @DimenRes
    public static final int dp220_5=0x7f0801dd;

    @DimenRes
    public static final int dp221=0x7f0801de;

    @DimenRes
    public static final int dp221_5=0x7f0801df;

    @DimenRes
    public static final int dp222=0x7f0801e0;

    @DimenRes
    public static final int dp222_5=0x7f0801e1;

    @DimenRes
    public static final int dp223=0x7f0801e2;

    @DimenRes
    public static final int dp223_5=0x7f0801e3;

    @DimenRes
    public static final int dp224=0x7f0801e4;

    @DimenRes
    public static final int dp224_5=0x7f0801e5;

    @DimenRes
    public static final int dp225=0x7f0801e6;

    @DimenRes
    public static final int dp225_5=0x7f0801e7;

    @DimenRes
    public static final int dp226=0x7f0801e8;

    @DimenRes
    public static final int dp226_5=0x7f0801e9;

    @DimenRes
    public static final int dp227=0x7f0801ea;

    @DimenRes
    public static final int dp227_5=0x7f0801eb;

    @DimenRes
    public static final int dp228=0x7f0801ec;

    @DimenRes
    public static final int dp228_5=0x7f0801ed;

    @DimenRes
    public static final int dp229=0x7f0801ee;

    @DimenRes
    public static final int dp229_5=0x7f0801ef;

    @DimenRes
    public static final int dp22_5=0x7f0801f0;

    @DimenRes
    public static final int dp23=0x7f0801f1;

    @DimenRes
    public static final int dp230=0x7f0801f2;

    @DimenRes
    public static final int dp230_5=0x7f0801f3;

    @DimenRes
    public static final int dp231=0x7f0801f4;

    @DimenRes
    public static final int dp231_5=0x7f0801f5;

    @DimenRes
    public static final int dp232=0x7f0801f6;

    @DimenRes
    public static final int dp232_5=0x7f0801f7;

    @DimenRes
    public static final int dp233=0x7f0801f8;

    @DimenRes
    public static final int dp233_5=0x7f0801f9;

    @DimenRes
    public static final int dp234=0x7f0801fa;

    @DimenRes
    public static final int dp234_5=0x7f0801fb;

    @DimenRes
    public static final int dp235=0x7f0801fc;

    @DimenRes
    public static final int dp235_5=0x7f0801fd;

    @DimenRes
    public static final int dp236=0x7f0801fe;

    @DimenRes
    public static final int dp236_5=0x7f0801ff;

    @DimenRes
    public static final int dp237=0x7f080200;

    @DimenRes
    public static final int dp237_5=0x7f080201;

    @DimenRes
    public static final int dp238=0x7f080202;

    @DimenRes
    public static final int dp238_5=0x7f080203;

    @DimenRes
    public static final int dp239=0x7f080204;

    @DimenRes
    public static final int dp239_5=0x7f080205;

    @DimenRes
    public static final int dp23_5=0x7f080206;

    @DimenRes
    public static final int dp24=0x7f080207;

    @DimenRes
    public static final int dp240=0x7f080208;

    @DimenRes
    public static final int dp240_5=0x7f080209;

    @DimenRes
    public static final int dp241=0x7f08020a;

    @DimenRes
    public static final int dp241_5=0x7f08020b;

    @DimenRes
    public static final int dp242=0x7f08020c;

    @DimenRes
    public static final int dp242_5=0x7f08020d;

    @DimenRes
    public static final int dp243=0x7f08020e;

    @DimenRes
    public static final int dp243_5=0x7f08020f;

    @DimenRes
    public static final int dp244=0x7f080210;

    @DimenRes
    public static final int dp244_5=0x7f080211;

    @DimenRes
    public static final int dp245=0x7f080212;

    @DimenRes
    public static final int dp245_5=0x7f080213;

    @DimenRes
    public static final int dp246=0x7f080214;

    @DimenRes
    public static final int dp246_5=0x7f080215;

    @DimenRes
    public static final int dp247=0x7f080216;

    @DimenRes
    public static final int dp247_5=0x7f080217;

    @DimenRes
    public static final int dp248=0x7f080218;

    @DimenRes
    public static final int dp248_5=0x7f080219;

    @DimenRes
    public static final int dp249=0x7f08021a;

    @DimenRes
    public static final int dp249_5=0x7f08021b;

    @DimenRes
    public static final int dp24_5=0x7f08021c;

    @DimenRes
    public static final int dp25=0x7f08021d;

    @DimenRes
    public static final int dp250=0x7f08021e;

    @DimenRes
    public static final int dp250_5=0x7f08021f;

    @DimenRes
    public static final int dp251=0x7f080220;

    @DimenRes
    public static final int dp251_5=0x7f080221;

    @DimenRes
    public static final int dp252=0x7f080222;

    @DimenRes
    public static final int dp252_5=0x7f080223;

    @DimenRes
    public static final int dp253=0x7f080224;

    @DimenRes
    public static final int dp253_5=0x7f080225;

    @DimenRes
    public static final int dp254=0x7f080226;

    @DimenRes
    public static final int dp254_5=0x7f080227;

    @DimenRes
    public static final int dp255=0x7f080228;

    @DimenRes
    public static final int dp255_5=0x7f080229;

    @DimenRes
    public static final int dp256=0x7f08022a;

    @DimenRes
    public static final int dp256_5=0x7f08022b;

    @DimenRes
    public static final int dp257=0x7f08022c;

    @DimenRes
    public static final int dp257_5=0x7f08022d;

    @DimenRes
    public static final int dp258=0x7f08022e;

    @DimenRes
    public static final int dp258_5=0x7f08022f;

    @DimenRes
    public static final int dp259=0x7f080230;

    @DimenRes
    public static final int dp259_5=0x7f080231;

    @DimenRes
    public static final int dp25_5=0x7f080232;

    @DimenRes
    public static final int dp25_negative=0x7f080233;

    @DimenRes
    public static final int dp26=0x7f080234;

    @DimenRes
    public static final int dp260=0x7f080235;

    @DimenRes
    public static final int dp260_5=0x7f080236;

    @DimenRes
    public static final int dp261=0x7f080237;

    @DimenRes
    public static final int dp261_5=0x7f080238;

    @DimenRes
    public static final int dp262=0x7f080239;

    @DimenRes
    public static final int dp262_5=0x7f08023a;

    @DimenRes
    public static final int dp263=0x7f08023b;

    @DimenRes
    public static final int dp263_5=0x7f08023c;

    @DimenRes
    public static final int dp264=0x7f08023d;

    @DimenRes
    public static final int dp264_5=0x7f08023e;

    @DimenRes
    public static final int dp265=0x7f08023f;

    @DimenRes
    public static final int dp265_5=0x7f080240;

    @DimenRes
    public static final int dp266=0x7f080241;

    @DimenRes
    public static final int dp266_5=0x7f080242;

    @DimenRes
    public static final int dp267=0x7f080243;

    @DimenRes
    public static final int dp267_5=0x7f080244;

    @DimenRes
    public static final int dp268=0x7f080245;

    @DimenRes
    public static final int dp268_5=0x7f080246;

    @DimenRes
    public static final int dp269=0x7f080247;

    @DimenRes
    public static final int dp269_5=0x7f080248;

    @DimenRes
    public static final int dp26_5=0x7f080249;

    @DimenRes
    public static final int dp27=0x7f08024a;

    @DimenRes
    public static final int dp270=0x7f08024b;

    @DimenRes
    public static final int dp270_5=0x7f08024c;

    @DimenRes
    public static final int dp271=0x7f08024d;

    @DimenRes
    public static final int dp271_5=0x7f08024e;

    @DimenRes
    public static final int dp272=0x7f08024f;

    @DimenRes
    public static final int dp272_5=0x7f080250;

    @DimenRes
    public static final int dp273=0x7f080251;

    @DimenRes
    public static final int dp273_5=0x7f080252;

    @DimenRes
    public static final int dp274=0x7f080253;

    @DimenRes
    public static final int dp274_5=0x7f080254;

    @DimenRes
    public static final int dp275=0x7f080255;

    @DimenRes
    public static final int dp275_5=0x7f080256;

    @DimenRes
    public static final int dp276=0x7f080257;

    @DimenRes
    public static final int dp276_5=0x7f080258;

    @DimenRes
    public static final int dp277=0x7f080259;

    @DimenRes
    public static final int dp277_5=0x7f08025a;

    @DimenRes
    public static final int dp278=0x7f08025b;

    @DimenRes
    public static final int dp278_5=0x7f08025c;

    @DimenRes
    public static final int dp279=0x7f08025d;

    @DimenRes
    public static final int dp279_5=0x7f08025e;

    @DimenRes
    public static final int dp27_5=0x7f08025f;

    @DimenRes
    public static final int dp28=0x7f080260;

    @DimenRes
    public static final int dp280=0x7f080261;

    @DimenRes
    public static final int dp280_5=0x7f080262;

    @DimenRes
    public static final int dp281=0x7f080263;

    @DimenRes
    public static final int dp281_5=0x7f080264;

    @DimenRes
    public static final int dp282=0x7f080265;

    @DimenRes
    public static final int dp282_5=0x7f080266;

    @DimenRes
    public static final int dp283=0x7f080267;

    @DimenRes
    public static final int dp283_5=0x7f080268;

    @DimenRes
    public static final int dp284=0x7f080269;

    @DimenRes
    public static final int dp284_5=0x7f08026a;

    @DimenRes
    public static final int dp285=0x7f08026b;

    @DimenRes
    public static final int dp285_5=0x7f08026c;

    @DimenRes
    public static final int dp286=0x7f08026d;

    @DimenRes
    public static final int dp286_5=0x7f08026e;

    @DimenRes
    public static final int dp287=0x7f08026f;

    @DimenRes
    public static final int dp287_5=0x7f080270;

    @DimenRes
    public static final int dp288=0x7f080271;

    @DimenRes
    public static final int dp288_5=0x7f080272;

    @DimenRes
    public static final int dp289=0x7f080273;

    @DimenRes
    public static final int dp289_5=0x7f080274;

    @DimenRes
    public static final int dp28_5=0x7f080275;

    @DimenRes
    public static final int dp29=0x7f080276;

    @DimenRes
    public static final int dp290=0x7f080277;

    @DimenRes
    public static final int dp290_5=0x7f080278;

    @DimenRes
    public static final int dp291=0x7f080279;

    @DimenRes
    public static final int dp291_5=0x7f08027a;

    @DimenRes
    public static final int dp292=0x7f08027b;

    @DimenRes
    public static final int dp292_5=0x7f08027c;

    @DimenRes
    public static final int dp293=0x7f08027d;

    @DimenRes
    public static final int dp293_5=0x7f08027e;

    @DimenRes
    public static final int dp294=0x7f08027f;

    @DimenRes
    public static final int dp294_5=0x7f080280;

    @DimenRes
    public static final int dp295=0x7f080281;

    @DimenRes
    public static final int dp295_5=0x7f080282;

    @DimenRes
    public static final int dp296=0x7f080283;

    @DimenRes
    public static final int dp296_5=0x7f080284;

    @DimenRes
    public static final int dp297=0x7f080285;

    @DimenRes
    public static final int dp297_5=0x7f080286;

    @DimenRes
    public static final int dp298=0x7f080287;

    @DimenRes
    public static final int dp298_5=0x7f080288;

    @DimenRes
    public static final int dp299=0x7f080289;

    @DimenRes
    public static final int dp299_5=0x7f08028a;

    @DimenRes
    public static final int dp29_5=0x7f08028b;

    /**
     * dp2_5 lands after dp299_5 and dp29_5 and before dp3, again by character order. Its entry is
     * 0x028c = 652.
     */
    @DimenRes
    public static final int dp2_5=0x7f08028c;

    @DimenRes
    public static final int dp3=0x7f08028d;

    @DimenRes
    public static final int dp30=0x7f08028e;

    @DimenRes
    public static final int dp300=0x7f08028f;

    @DimenRes
    public static final int dp300_5=0x7f080290;

    @DimenRes
    public static final int dp301=0x7f080291;

    @DimenRes
    public static final int dp301_5=0x7f080292;

    @DimenRes
    public static final int dp302=0x7f080293;

    @DimenRes
    public static final int dp302_5=0x7f080294;

    @DimenRes
    public static final int dp303=0x7f080295;

    @DimenRes
    public static final int dp303_5=0x7f080296;

    @DimenRes
    public static final int dp304=0x7f080297;

    @DimenRes
    public static final int dp304_5=0x7f080298;

    @DimenRes
    public static final int dp305=0x7f080299;

    @DimenRes
    public static final int dp305_5=0x7f08029a;

    @DimenRes
    public static final int dp306=0x7f08029b;

    @DimenRes
    public static final int dp306_5=0x7f08029c;

    @DimenRes
    public static final int dp307=0x7f08029d;

    @DimenRes
    public static final int dp307_5=0x7f08029e;

    @DimenRes
    public static final int dp308=0x7f08029f;

    @DimenRes
    public static final int dp308_5=0x7f0802a0;

    @DimenRes
    public static final int dp309=0x7f0802a1;

    @DimenRes
    public static final int dp309_5=0x7f0802a2;

    @DimenRes
    public static final int dp30_5=0x7f0802a3;

    @DimenRes
    public static final int dp30_negative=0x7f0802a4;

    @DimenRes
    public static final int dp31=0x7f0802a5;

    @DimenRes
    public static final int dp310=0x7f0802a6;

    @DimenRes
    public static final int dp310_5=0x7f0802a7;

    @DimenRes
    public static final int dp311=0x7f0802a8;

    @DimenRes
    public static final int dp311_5=0x7f0802a9;

    @DimenRes
    public static final int dp312=0x7f0802aa;

    @DimenRes
    public static final int dp312_5=0x7f0802ab;

    @DimenRes
    public static final int dp313=0x7f0802ac;

    @DimenRes
    public static final int dp313_5=0x7f0802ad;

    @DimenRes
    public static final int dp314=0x7f0802ae;

    @DimenRes
    public static final int dp314_5=0x7f0802af;

    @DimenRes
    public static final int dp315=0x7f0802b0;

    @DimenRes
    public static final int dp315_5=0x7f0802b1;

    @DimenRes
    public static final int dp316=0x7f0802b2;

    @DimenRes
    public static final int dp316_5=0x7f0802b3;

    @DimenRes
    public static final int dp317=0x7f0802b4;

    @DimenRes
    public static final int dp317_5=0x7f0802b5;

    @DimenRes
    public static final int dp318=0x7f0802b6;

    @DimenRes
    public static final int dp318_5=0x7f0802b7;

    @DimenRes
    public static final int dp319=0x7f0802b8;

    @DimenRes
    public static final int dp319_5=0x7f0802b9;

    @DimenRes
    public static final int dp31_5=0x7f0802ba;

    @DimenRes
    public static final int dp32=0x7f0802bb;

    @DimenRes
    public static final int dp320=0x7f0802bc;

    @DimenRes
    public static final int dp320_5=0x7f0802bd;

    @DimenRes
    public static final int dp321=0x7f0802be;

    @DimenRes
    public static final int dp321_5=0x7f0802bf;

    @DimenRes
    public static final int dp322=0x7f0802c0;

    @DimenRes
    public static final int dp322_5=0x7f0802c1;

    @DimenRes
    public static final int dp323=0x7f0802c2;

    @DimenRes
    public static final int dp323_5=0x7f0802c3;

    @DimenRes
    public static final int dp324=0x7f0802c4;

    @DimenRes
    public static final int dp324_5=0x7f0802c5;

    @DimenRes
    public static final int dp325=0x7f0802c6;

    @DimenRes
    public static final int dp325_5=0x7f0802c7;

    @DimenRes
    public static final int dp326=0x7f0802c8;

    @DimenRes
    public static final int dp326_5=0x7f0802c9;

    @DimenRes
    public static final int dp327=0x7f0802ca;

    @DimenRes
    public static final int dp327_5=0x7f0802cb;

    @DimenRes
    public static final int dp328=0x7f0802cc;

    @DimenRes
    public static final int dp328_5=0x7f0802cd;

    @DimenRes
    public static final int dp329=0x7f0802ce;

    @DimenRes
    public static final int dp329_5=0x7f0802cf;

    @DimenRes
    public static final int dp32_5=0x7f0802d0;

    @DimenRes
    public static final int dp33=0x7f0802d1;

    @DimenRes
    public static final int dp330=0x7f0802d2;

    @DimenRes
    public static final int dp330_5=0x7f0802d3;

    @DimenRes
    public static final int dp331=0x7f0802d4;

    @DimenRes
    public static final int dp331_5=0x7f0802d5;

    @DimenRes
    public static final int dp332=0x7f0802d6;

    @DimenRes
    public static final int dp332_5=0x7f0802d7;

    @DimenRes
    public static final int dp333=0x7f0802d8;

    @DimenRes
    public static final int dp333_5=0x7f0802d9;

    @DimenRes
    public static final int dp334=0x7f0802da;

    @DimenRes
    public static final int dp334_5=0x7f0802db;

    @DimenRes
    public static final int dp335=0x7f0802dc;

    @DimenRes
    public static final int dp335_5=0x7f0802dd;

    @DimenRes
    public static final int dp336=0x7f0802de;

    @DimenRes
    public static final int dp336_5=0x7f0802df;

    @DimenRes
    public static final int dp337=0x7f0802e0;

    @DimenRes
    public static final int dp337_5=0x7f0802e1;

    @DimenRes
    public static final int dp338=0x7f0802e2;

    @DimenRes
    public static final int dp338_5=0x7f0802e3;

    @DimenRes
    public static final int dp339=0x7f0802e4;

    @DimenRes
    public static final int dp339_5=0x7f0802e5;

    /**
     * This is the last field, at entry 0x02e6 = 742. The entries run without gaps from 391, so
     * this class holds 742 − 391 + 1 = 352 fields.
     */
    @DimenRes
    public static final int dp33_5=0x7f0802e6;
  }
}
