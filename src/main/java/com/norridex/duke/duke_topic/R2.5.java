package com.norridex.duke.duke_topic;

import android.support.annotation.DimenRes;

/**
 * Generated resource index; the dimen constants.
 */
public final class R2 {
    /**
     * The values are compile-time constants, so the compiler copies them into every class that
     * reads them. After the resources are regenerated, a caller sees a new value only once it is
     * recompiled itself. Because they are constants, they can also appear in annotation arguments
     * and switch case labels.
     */
    public static final class dimen {
        @DimenRes
        public static final int dp3_5 = 2131231595;
        @DimenRes
        public static final int dp4 = 2131231597;
        /**
         * dp3_negative (2131231596) follows dp3_5 (2131231595) because the character '5' sorts
         * before 'n'. It also sits just ahead of dp4 (2131231597).
         */
        @DimenRes
        public static final int dp3_negative = 2131231596;
        /**
         * dp40_negative (2131231620) follows dp40_5 (2131231619) and precedes dp41 (2131231621).
         * This is the same '5'-before-'n' rule seen with dp3_5 and dp3_negative.
         */
        @DimenRes
        public static final int dp40_negative = 2131231620;
        /**
         * dp34 holds the lowest value in this class, 2131231463. The next value, 2131231464,
         * belongs to dp340, because "dp34" followed by any digit sorts before "dp34_".
         */
        @DimenRes
        public static final int dp34 = 2131231463;
        @DimenRes
        public static final int dp34_5 = 2131231484;
        /**
         * dp35 is 2131231485, two above dp34_5 at 2131231484. Between dp34 and dp34_5 sit the
         * twenty entries dp340 through dp349_5, at 2131231464 to 2131231483. Each whole step in
         * the name takes one value and each _5 step takes one more.
         */
        @DimenRes
        public static final int dp35 = 2131231485;
        @DimenRes
        public static final int dp35_5 = 2131231506;
        @DimenRes
        public static final int dp36 = 2131231507;
        @DimenRes
        public static final int dp36_5 = 2131231528;
        @DimenRes
        public static final int dp37 = 2131231529;
        @DimenRes
        public static final int dp37_5 = 2131231550;
        @DimenRes
        public static final int dp38 = 2131231551;
        @DimenRes
        public static final int dp38_5 = 2131231572;
        @DimenRes
        public static final int dp39 = 2131231573;
        @DimenRes
        public static final int dp39_5 = 2131231594;
        /**
         * dp40 (2131231598) is followed directly by dp400 (2131231599), and the dp40x entries run
         * on to dp409_5 at 2131231618. Only then do dp40_5 and dp40_negative follow. Editing the
         * names here changes which number each name gets.
         */
        @DimenRes
        public static final int dp40 = 2131231598;
        @DimenRes
        public static final int dp40_5 = 2131231619;
        @DimenRes
        public static final int dp41 = 2131231621;
        @DimenRes
        public static final int dp41_5 = 2131231642;
        @DimenRes
        public static final int dp42 = 2131231643;
        @DimenRes
        public static final int dp42_5 = 2131231664;
        @DimenRes
        public static final int dp43 = 2131231665;
        @DimenRes
        public static final int dp43_5 = 2131231686;
        @DimenRes
        public static final int dp44 = 2131231687;
        @DimenRes
        public static final int dp44_5 = 2131231708;
        @DimenRes
        public static final int dp45 = 2131231709;
        @DimenRes
        public static final int dp45_5 = 2131231730;
        @DimenRes
        public static final int dp46 = 2131231731;
        @DimenRes
        public static final int dp46_5 = 2131231752;
        @DimenRes
        public static final int dp47 = 2131231753;
        @DimenRes
        public static final int dp47_5 = 2131231774;
        @DimenRes
        public static final int dp48 = 2131231775;
        @DimenRes
        public static final int dp48_5 = 2131231796;
        @DimenRes
        public static final int dp49 = 2131231797;
        /**
         * dp340 equals dp34 plus one. Any name added or removed between two entries in sort order
         * shifts every later value, so callers must read these fields and never copy the raw
         * numbers.
         */
        @DimenRes
        public static final int dp340 = 2131231464;
        @DimenRes
        public static final int dp340_5 = 2131231465;
        @DimenRes
        public static final int dp341 = 2131231466;
        @DimenRes
        public static final int dp341_5 = 2131231467;
        @DimenRes
        public static final int dp342 = 2131231468;
        @DimenRes
        public static final int dp342_5 = 2131231469;
        @DimenRes
        public static final int dp343 = 2131231470;
        @DimenRes
        public static final int dp343_5 = 2131231471;
        @DimenRes
        public static final int dp344 = 2131231472;
        @DimenRes
        public static final int dp344_5 = 2131231473;
        @DimenRes
        public static final int dp345 = 2131231474;
        @DimenRes
        public static final int dp345_5 = 2131231475;
        @DimenRes
        public static final int dp346 = 2131231476;
        @DimenRes
        public static final int dp346_5 = 2131231477;
        @DimenRes
        public static final int dp347 = 2131231478;
        @DimenRes
        public static final int dp347_5 = 2131231479;
        @DimenRes
        public static final int dp348 = 2131231480;
        @DimenRes
        public static final int dp348_5 = 2131231481;
        @DimenRes
        public static final int dp349 = 2131231482;
        @DimenRes
        public static final int dp349_5 = 2131231483;
        /**
         * dp350 (2131231486) follows dp35 (2131231485). Each block of the form dpN, dpN0 … dpN9_5,
         * dpN_5 takes 22 consecutive values. For example, dp35 through dp35_5 span 2131231485 to
         * 2131231506.
         */
        @DimenRes
        public static final int dp350 = 2131231486;
        @DimenRes
        public static final int dp350_5 = 2131231487;
        @DimenRes
        public static final int dp351 = 2131231488;
        @DimenRes
        public static final int dp351_5 = 2131231489;
        @DimenRes
        public static final int dp352 = 2131231490;
        @DimenRes
        public static final int dp352_5 = 2131231491;
        @DimenRes
        public static final int dp353 = 2131231492;
        @DimenRes
        public static final int dp353_5 = 2131231493;
        @DimenRes
        public static final int dp354 = 2131231494;
        @DimenRes
        public static final int dp354_5 = 2131231495;
        @DimenRes
        public static final int dp355 = 2131231496;
        @DimenRes
        public static final int dp355_5 = 2131231497;
        @DimenRes
        public static final int dp356 = 2131231498;
        @DimenRes
        public static final int dp356_5 = 2131231499;
        @DimenRes
        public static final int dp357 = 2131231500;
        @DimenRes
        public static final int dp357_5 = 2131231501;
        @DimenRes
        public static final int dp358 = 2131231502;
        @DimenRes
        public static final int dp358_5 = 2131231503;
        @DimenRes
        public static final int dp359 = 2131231504;
        @DimenRes
        public static final int dp359_5 = 2131231505;
        /**
         * dp360 is 2131231508, two above dp36 (2131231507) minus one. In other words, it sits
         * right after dp36, just as dp350 sits right after dp35. The same layout repeats for every
         * block from dp34 to dp49.
         */
        @DimenRes
        public static final int dp360 = 2131231508;
        @DimenRes
        public static final int dp360_5 = 2131231509;
        @DimenRes
        public static final int dp361 = 2131231510;
        @DimenRes
        public static final int dp361_5 = 2131231511;
        @DimenRes
        public static final int dp362 = 2131231512;
        @DimenRes
        public static final int dp362_5 = 2131231513;
        @DimenRes
        public static final int dp363 = 2131231514;
        @DimenRes
        public static final int dp363_5 = 2131231515;
        @DimenRes
        public static final int dp364 = 2131231516;
        @DimenRes
        public static final int dp364_5 = 2131231517;
        @DimenRes
        public static final int dp365 = 2131231518;
        @DimenRes
        public static final int dp365_5 = 2131231519;
        @DimenRes
        public static final int dp366 = 2131231520;
        @DimenRes
        public static final int dp366_5 = 2131231521;
        @DimenRes
        public static final int dp367 = 2131231522;
        @DimenRes
        public static final int dp367_5 = 2131231523;
        @DimenRes
        public static final int dp368 = 2131231524;
        @DimenRes
        public static final int dp368_5 = 2131231525;
        @DimenRes
        public static final int dp369 = 2131231526;
        @DimenRes
        public static final int dp369_5 = 2131231527;
        @DimenRes
        public static final int dp370 = 2131231530;
        @DimenRes
        public static final int dp370_5 = 2131231531;
        @DimenRes
        public static final int dp371 = 2131231532;
        @DimenRes
        public static final int dp371_5 = 2131231533;
        @DimenRes
        public static final int dp372 = 2131231534;
        @DimenRes
        public static final int dp372_5 = 2131231535;
        @DimenRes
        public static final int dp373 = 2131231536;
        @DimenRes
        public static final int dp373_5 = 2131231537;
        @DimenRes
        public static final int dp374 = 2131231538;
        @DimenRes
        public static final int dp374_5 = 2131231539;
        @DimenRes
        public static final int dp375 = 2131231540;
        @DimenRes
        public static final int dp375_5 = 2131231541;
        @DimenRes
        public static final int dp376 = 2131231542;
        @DimenRes
        public static final int dp376_5 = 2131231543;
        @DimenRes
        public static final int dp377 = 2131231544;
        @DimenRes
        public static final int dp377_5 = 2131231545;
        @DimenRes
        public static final int dp378 = 2131231546;
        @DimenRes
        public static final int dp378_5 = 2131231547;
        @DimenRes
        public static final int dp379 = 2131231548;
        @DimenRes
        public static final int dp379_5 = 2131231549;
        @DimenRes
        public static final int dp380 = 2131231552;
        @DimenRes
        public static final int dp380_5 = 2131231553;
        @DimenRes
        public static final int dp381 = 2131231554;
        @DimenRes
        public static final int dp381_5 = 2131231555;
        @DimenRes
        public static final int dp382 = 2131231556;
        @DimenRes
        public static final int dp382_5 = 2131231557;
        @DimenRes
        public static final int dp383 = 2131231558;
        @DimenRes
        public static final int dp383_5 = 2131231559;
        @DimenRes
        public static final int dp384 = 2131231560;
        @DimenRes
        public static final int dp384_5 = 2131231561;
        @DimenRes
        public static final int dp385 = 2131231562;
        @DimenRes
        public static final int dp385_5 = 2131231563;
        @DimenRes
        public static final int dp386 = 2131231564;
        @DimenRes
        public static final int dp386_5 = 2131231565;
        @DimenRes
        public static final int dp387 = 2131231566;
        @DimenRes
        public static final int dp387_5 = 2131231567;
        @DimenRes
        public static final int dp388 = 2131231568;
        @DimenRes
        public static final int dp388_5 = 2131231569;
        @DimenRes
        public static final int dp389 = 2131231570;
        @DimenRes
        public static final int dp389_5 = 2131231571;
        @DimenRes
        public static final int dp390 = 2131231574;
        @DimenRes
        public static final int dp390_5 = 2131231575;
        @DimenRes
        public static final int dp391 = 2131231576;
        @DimenRes
        public static final int dp391_5 = 2131231577;
        @DimenRes
        public static final int dp392 = 2131231578;
        @DimenRes
        public static final int dp392_5 = 2131231579;
        @DimenRes
        public static final int dp393 = 2131231580;
        @DimenRes
        public static final int dp393_5 = 2131231581;
        @DimenRes
        public static final int dp394 = 2131231582;
        @DimenRes
        public static final int dp394_5 = 2131231583;
        @DimenRes
        public static final int dp395 = 2131231584;
        @DimenRes
        public static final int dp395_5 = 2131231585;
        @DimenRes
        public static final int dp396 = 2131231586;
        @DimenRes
        public static final int dp396_5 = 2131231587;
        @DimenRes
        public static final int dp397 = 2131231588;
        @DimenRes
        public static final int dp397_5 = 2131231589;
        @DimenRes
        public static final int dp398 = 2131231590;
        @DimenRes
        public static final int dp398_5 = 2131231591;
        @DimenRes
        public static final int dp399 = 2131231592;
        @DimenRes
        public static final int dp399_5 = 2131231593;
        /**
         * dp400 (2131231599) is one above dp40 (2131231598). The block from dp40 to dp40_5 is one
         * value longer than the others because dp40_negative (2131231620) falls inside it, before
         * dp41.
         */
        @DimenRes
        public static final int dp400 = 2131231599;
        @DimenRes
        public static final int dp400_5 = 2131231600;
        @DimenRes
        public static final int dp401 = 2131231601;
        @DimenRes
        public static final int dp401_5 = 2131231602;
        @DimenRes
        public static final int dp402 = 2131231603;
        @DimenRes
        public static final int dp402_5 = 2131231604;
        @DimenRes
        public static final int dp403 = 2131231605;
        @DimenRes
        public static final int dp403_5 = 2131231606;
        @DimenRes
        public static final int dp404 = 2131231607;
        @DimenRes
        public static final int dp404_5 = 2131231608;
        @DimenRes
        public static final int dp405 = 2131231609;
        @DimenRes
        public static final int dp405_5 = 2131231610;
        @DimenRes
        public static final int dp406 = 2131231611;
        @DimenRes
        public static final int dp406_5 = 2131231612;
        @DimenRes
        public static final int dp407 = 2131231613;
        @DimenRes
        public static final int dp407_5 = 2131231614;
        @DimenRes
        public static final int dp408 = 2131231615;
        @DimenRes
        public static final int dp408_5 = 2131231616;
        @DimenRes
        public static final int dp409 = 2131231617;
        @DimenRes
        public static final int dp409_5 = 2131231618;
        @DimenRes
        public static final int dp410 = 2131231622;
        @DimenRes
        public static final int dp410_5 = 2131231623;
        @DimenRes
        public static final int dp411 = 2131231624;
        @DimenRes
        public static final int dp411_5 = 2131231625;
        @DimenRes
        public static final int dp412 = 2131231626;
        @DimenRes
        public static final int dp412_5 = 2131231627;
        @DimenRes
        public static final int dp413 = 2131231628;
        @DimenRes
        public static final int dp413_5 = 2131231629;
        @DimenRes
        public static final int dp414 = 2131231630;
        @DimenRes
        public static final int dp414_5 = 2131231631;
        @DimenRes
        public static final int dp415 = 2131231632;
        @DimenRes
        public static final int dp415_5 = 2131231633;
        @DimenRes
        public static final int dp416 = 2131231634;
        @DimenRes
        public static final int dp416_5 = 2131231635;
        @DimenRes
        public static final int dp417 = 2131231636;
        @DimenRes
        public static final int dp417_5 = 2131231637;
        @DimenRes
        public static final int dp418 = 2131231638;
        @DimenRes
        public static final int dp418_5 = 2131231639;
        @DimenRes
        public static final int dp419 = 2131231640;
        @DimenRes
        public static final int dp419_5 = 2131231641;
        @DimenRes
        public static final int dp420 = 2131231644;
        @DimenRes
        public static final int dp420_5 = 2131231645;
        @DimenRes
        public static final int dp421 = 2131231646;
        @DimenRes
        public static final int dp421_5 = 2131231647;
        @DimenRes
        public static final int dp422 = 2131231648;
        @DimenRes
        public static final int dp422_5 = 2131231649;
        @DimenRes
        public static final int dp423 = 2131231650;
        @DimenRes
        public static final int dp423_5 = 2131231651;
        @DimenRes
        public static final int dp424 = 2131231652;
        @DimenRes
        public static final int dp424_5 = 2131231653;
        @DimenRes
        public static final int dp425 = 2131231654;
        @DimenRes
        public static final int dp425_5 = 2131231655;
        @DimenRes
        public static final int dp426 = 2131231656;
        @DimenRes
        public static final int dp426_5 = 2131231657;
        @DimenRes
        public static final int dp427 = 2131231658;
        @DimenRes
        public static final int dp427_5 = 2131231659;
        @DimenRes
        public static final int dp428 = 2131231660;
        @DimenRes
        public static final int dp428_5 = 2131231661;
        @DimenRes
        public static final int dp429 = 2131231662;
        @DimenRes
        public static final int dp429_5 = 2131231663;
        @DimenRes
        public static final int dp430 = 2131231666;
        @DimenRes
        public static final int dp430_5 = 2131231667;
        @DimenRes
        public static final int dp431 = 2131231668;
        @DimenRes
        public static final int dp431_5 = 2131231669;
        @DimenRes
        public static final int dp432 = 2131231670;
        @DimenRes
        public static final int dp432_5 = 2131231671;
        @DimenRes
        public static final int dp433 = 2131231672;
        @DimenRes
        public static final int dp433_5 = 2131231673;
        @DimenRes
        public static final int dp434 = 2131231674;
        @DimenRes
        public static final int dp434_5 = 2131231675;
        @DimenRes
        public static final int dp435 = 2131231676;
        @DimenRes
        public static final int dp435_5 = 2131231677;
        @DimenRes
        public static final int dp436 = 2131231678;
        @DimenRes
        public static final int dp436_5 = 2131231679;
        @DimenRes
        public static final int dp437 = 2131231680;
        @DimenRes
        public static final int dp437_5 = 2131231681;
        @DimenRes
        public static final int dp438 = 2131231682;
        @DimenRes
        public static final int dp438_5 = 2131231683;
        @DimenRes
        public static final int dp439 = 2131231684;
        @DimenRes
        public static final int dp439_5 = 2131231685;
        @DimenRes
        public static final int dp440 = 2131231688;
        @DimenRes
        public static final int dp440_5 = 2131231689;
        @DimenRes
        public static final int dp441 = 2131231690;
        @DimenRes
        public static final int dp441_5 = 2131231691;
        @DimenRes
        public static final int dp442 = 2131231692;
        @DimenRes
        public static final int dp442_5 = 2131231693;
        @DimenRes
        public static final int dp443 = 2131231694;
        @DimenRes
        public static final int dp443_5 = 2131231695;
        @DimenRes
        public static final int dp444 = 2131231696;
        @DimenRes
        public static final int dp444_5 = 2131231697;
        @DimenRes
        public static final int dp445 = 2131231698;
        @DimenRes
        public static final int dp445_5 = 2131231699;
        @DimenRes
        public static final int dp446 = 2131231700;
        @DimenRes
        public static final int dp446_5 = 2131231701;
        @DimenRes
        public static final int dp447 = 2131231702;
        @DimenRes
        public static final int dp447_5 = 2131231703;
        @DimenRes
        public static final int dp448 = 2131231704;
        @DimenRes
        public static final int dp448_5 = 2131231705;
        @DimenRes
        public static final int dp449 = 2131231706;
        @DimenRes
        public static final int dp449_5 = 2131231707;
        @DimenRes
        public static final int dp450 = 2131231710;
        @DimenRes
        public static final int dp450_5 = 2131231711;
        @DimenRes
        public static final int dp451 = 2131231712;
        @DimenRes
        public static final int dp451_5 = 2131231713;
        @DimenRes
        public static final int dp452 = 2131231714;
        @DimenRes
        public static final int dp452_5 = 2131231715;
        @DimenRes
        public static final int dp453 = 2131231716;
        @DimenRes
        public static final int dp453_5 = 2131231717;
        @DimenRes
        public static final int dp454 = 2131231718;
        @DimenRes
        public static final int dp454_5 = 2131231719;
        @DimenRes
        public static final int dp455 = 2131231720;
        @DimenRes
        public static final int dp455_5 = 2131231721;
        @DimenRes
        public static final int dp456 = 2131231722;
        @DimenRes
        public static final int dp456_5 = 2131231723;
        @DimenRes
        public static final int dp457 = 2131231724;
        @DimenRes
        public static final int dp457_5 = 2131231725;
        @DimenRes
        public static final int dp458 = 2131231726;
        @DimenRes
        public static final int dp458_5 = 2131231727;
        @DimenRes
        public static final int dp459 = 2131231728;
        @DimenRes
        public static final int dp459_5 = 2131231729;
        @DimenRes
        public static final int dp460 = 2131231732;
        @DimenRes
        public static final int dp460_5 = 2131231733;
        @DimenRes
        public static final int dp461 = 2131231734;
        @DimenRes
        public static final int dp461_5 = 2131231735;
        @DimenRes
        public static final int dp462 = 2131231736;
        @DimenRes
        public static final int dp462_5 = 2131231737;
        @DimenRes
        public static final int dp463 = 2131231738;
        @DimenRes
        public static final int dp463_5 = 2131231739;
        @DimenRes
        public static final int dp464 = 2131231740;
        @DimenRes
        public static final int dp464_5 = 2131231741;
        @DimenRes
        public static final int dp465 = 2131231742;
        @DimenRes
        public static final int dp465_5 = 2131231743;
        @DimenRes
        public static final int dp466 = 2131231744;
        @DimenRes
        public static final int dp466_5 = 2131231745;
        @DimenRes
        public static final int dp467 = 2131231746;
        @DimenRes
        public static final int dp467_5 = 2131231747;
        @DimenRes
        public static final int dp468 = 2131231748;
        @DimenRes
        public static final int dp468_5 = 2131231749;
        @DimenRes
        public static final int dp469 = 2131231750;
        @DimenRes
        public static final int dp469_5 = 2131231751;
        @DimenRes
        public static final int dp470 = 2131231754;
        @DimenRes
        public static final int dp470_5 = 2131231755;
        @DimenRes
        public static final int dp471 = 2131231756;
        @DimenRes
        public static final int dp471_5 = 2131231757;
        @DimenRes
        public static final int dp472 = 2131231758;
        @DimenRes
        public static final int dp472_5 = 2131231759;
        @DimenRes
        public static final int dp473 = 2131231760;
        @DimenRes
        public static final int dp473_5 = 2131231761;
        @DimenRes
        public static final int dp474 = 2131231762;
        @DimenRes
        public static final int dp474_5 = 2131231763;
        @DimenRes
        public static final int dp475 = 2131231764;
        @DimenRes
        public static final int dp475_5 = 2131231765;
        @DimenRes
        public static final int dp476 = 2131231766;
        @DimenRes
        public static final int dp476_5 = 2131231767;
        @DimenRes
        public static final int dp477 = 2131231768;
        @DimenRes
        public static final int dp477_5 = 2131231769;
        @DimenRes
        public static final int dp478 = 2131231770;
        @DimenRes
        public static final int dp478_5 = 2131231771;
        @DimenRes
        public static final int dp479 = 2131231772;
        @DimenRes
        public static final int dp479_5 = 2131231773;
        /**
         * dp480 (2131231776) is one above dp48 (2131231775). dp48_5 (2131231796) comes after
         * dp489_5 (2131231795), following the same underscore-after-digit order used throughout.
         */
        @DimenRes
        public static final int dp480 = 2131231776;
        @DimenRes
        public static final int dp480_5 = 2131231777;
        @DimenRes
        public static final int dp481 = 2131231778;
        @DimenRes
        public static final int dp481_5 = 2131231779;
        @DimenRes
        public static final int dp482 = 2131231780;
        @DimenRes
        public static final int dp482_5 = 2131231781;
        @DimenRes
        public static final int dp483 = 2131231782;
        @DimenRes
        public static final int dp483_5 = 2131231783;
        @DimenRes
        public static final int dp484 = 2131231784;
        @DimenRes
        public static final int dp484_5 = 2131231785;
        @DimenRes
        public static final int dp485 = 2131231786;
        @DimenRes
        public static final int dp485_5 = 2131231787;
        @DimenRes
        public static final int dp486 = 2131231788;
        @DimenRes
        public static final int dp486_5 = 2131231789;
        @DimenRes
        public static final int dp487 = 2131231790;
        @DimenRes
        public static final int dp487_5 = 2131231791;
        @DimenRes
        public static final int dp488 = 2131231792;
        @DimenRes
        public static final int dp488_5 = 2131231793;
        @DimenRes
        public static final int dp489 = 2131231794;
        @DimenRes
        public static final int dp489_5 = 2131231795;
        /**
         * dp490 (2131231798) is one above dp49 (2131231797). Unlike the earlier blocks, the dp49x
         * entries are not followed by a dp49_5 field in this class.
         */
        @DimenRes
        public static final int dp490 = 2131231798;
        @DimenRes
        public static final int dp490_5 = 2131231799;
        @DimenRes
        public static final int dp491 = 2131231800;
        @DimenRes
        public static final int dp491_5 = 2131231801;
        @DimenRes
        public static final int dp492 = 2131231802;
        @DimenRes
        public static final int dp492_5 = 2131231803;
        @DimenRes
        public static final int dp493 = 2131231804;
        @DimenRes
        public static final int dp493_5 = 2131231805;
        @DimenRes
        public static final int dp494 = 2131231806;
        @DimenRes
        public static final int dp494_5 = 2131231807;
        @DimenRes
        public static final int dp495 = 2131231808;
        @DimenRes
        public static final int dp495_5 = 2131231809;
        @DimenRes
        public static final int dp496 = 2131231810;
        @DimenRes
        public static final int dp496_5 = 2131231811;
        @DimenRes
        public static final int dp497 = 2131231812;
        @DimenRes
        public static final int dp497_5 = 2131231813;
        @DimenRes
        public static final int dp498 = 2131231814;
        /**
         * dp498_5 holds the highest value, 2131231815. The range 2131231463 to 2131231815 contains
         * 353 values, the same as the number of fields in this class. Every value is therefore
         * used exactly once, with no gaps and no repeats.
         */
        @DimenRes
        public static final int dp498_5 = 2131231815;
    }
}
