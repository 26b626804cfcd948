/*
 * Holds int constants under odd names, plus eight aliases taken from original.image.cam.R.id.
 * Fields with literal values are compile-time constants, so Java copies the numbers into every
 * class that reads them. A changed value here reaches callers only when they are recompiled. Find
 * entries by name, not by position, because the listing order follows neither the values nor a
 * strict alphabet.
 */
package com.raldazo.image.cam;

public final class R$id {

    /**
     * idCapR is declared first, apart from the run below. Its 0-suffixed partner, idCapR0, sits
     * between idCapQ0 and idCapS.
     */
    public static final int idCapR = 2131231245;

    /**
     * Each upper-case letter has a plain field and a 0-suffixed field whose values are far apart.
     * For example, idCapA is 2131231045 and idCapA0 is 2131231339, a gap of 294.
     */
    public static final int idCapA = 2131231045;
    public static final int idCapA0 = 2131231339;
    public static final int idCapB = 2131231048;
    public static final int idCapB0 = 2131231340;
    public static final int idCapC = 2131231049;
    public static final int idCapC0 = 2131231341;
    public static final int idCapD = 2131231051;
    public static final int idCapD0 = 2131231342;
    public static final int idCapE = 2131231065;
    public static final int idCapE0 = 2131231343;
    public static final int idCapF = 2131231077;
    public static final int idCapF0 = 2131231344;
    public static final int idCapG = 2131231103;
    public static final int idCapG0 = 2131231345;
    public static final int idCapH = 2131231104;
    public static final int idCapH0 = 2131231346;
    public static final int idCapI = 2131231105;
    public static final int idCapI0 = 2131231347;
    public static final int idCapJ = 2131231115;
    public static final int idCapJ0 = 2131231348;
    public static final int idCapK = 2131231116;
    public static final int idCapK0 = 2131231349;
    public static final int idCapL = 2131231172;
    public static final int idCapL0 = 2131231357;
    public static final int idCapM = 2131231227;
    public static final int idCapM0 = 2131231359;
    public static final int idCapN = 2131231239;
    public static final int idCapN0 = 2131231360;
    public static final int idCapO = 2131231241;
    public static final int idCapO0 = 2131231362;
    public static final int idCapP = 2131231243;
    public static final int idCapP0 = 2131231363;
    public static final int idCapQ = 2131231244;
    public static final int idCapQ0 = 2131231364;
    /**
     * Declared out of step, because the plain idCapR is at the head of the class.
     */
    public static final int idCapR0 = 2131231376;
    public static final int idCapS = 2131231246;
    public static final int idCapS0 = 2131231377;
    public static final int idCapT = 2131231247;
    public static final int idCapT0 = 2131231378;
    public static final int idCapU = 2131231248;
    public static final int idCapU0 = 2131231379;
    public static final int idCapV = 2131231249;
    public static final int idCapV0 = 2131231380;
    public static final int idCapW = 2131231250;
    public static final int idCapW0 = 2131231381;
    public static final int idCapX = 2131231251;
    public static final int idCapX0 = 2131231421;
    public static final int idCapY = 2131231252;
    public static final int idCapY0 = 2131231441;
    public static final int idCapZ = 2131231254;
    public static final int idCapZ0 = 2131231492;
    /**
     * Lower-case letters A to L each have three fields: plain, 0 and 1. Every plain lower-case
     * value is below every upper-case value; for example, idLowZ is 2131231016 against idCapA at
     * 2131231045.
     */
    public static final int idLowA = 2131230814;
    public static final int idLowA0 = 2131231256;
    /**
     * The 1-suffixed values are the largest literals in the class, running from idLowA1 at
     * 2131231522 to idLowL1 at 2131231575.
     */
    public static final int idLowA1 = 2131231522;
    public static final int idLowB = 2131230815;
    public static final int idLowB0 = 2131231257;
    public static final int idLowB1 = 2131231525;
    public static final int idLowC = 2131230830;
    public static final int idLowC0 = 2131231258;
    public static final int idLowC1 = 2131231539;
    public static final int idLowD = 2131230845;
    public static final int idLowD0 = 2131231259;
    public static final int idLowD1 = 2131231545;
    public static final int idLowE = 2131230878;
    public static final int idLowE0 = 2131231260;
    public static final int idLowE1 = 2131231551;
    public static final int idLowF = 2131230880;
    public static final int idLowF0 = 2131231261;
    public static final int idLowF1 = 2131231552;
    public static final int idLowG = 2131230881;
    public static final int idLowG0 = 2131231262;
    public static final int idLowG1 = 2131231555;
    public static final int idLowH = 2131230882;
    public static final int idLowH0 = 2131231263;
    public static final int idLowH1 = 2131231557;
    public static final int idLowI = 2131230883;
    public static final int idLowI0 = 2131231266;
    public static final int idLowI1 = 2131231559;
    public static final int idLowJ = 2131230891;
    public static final int idLowJ0 = 2131231267;
    public static final int idLowJ1 = 2131231561;
    public static final int idLowK = 2131230892;
    public static final int idLowK0 = 2131231296;
    public static final int idLowK1 = 2131231567;
    public static final int idLowL = 2131230904;
    public static final int idLowL0 = 2131231297;
    public static final int idLowL1 = 2131231575;
    /**
     * From M onward there are only plain and 0-suffixed fields; no idLowM1 to idLowZ1 exist.
     */
    public static final int idLowM = 2131230908;
    public static final int idLowM0 = 2131231298;
    public static final int idLowN = 2131230920;
    public static final int idLowN0 = 2131231299;
    public static final int idLowO = 2131230956;
    public static final int idLowO0 = 2131231300;
    public static final int idLowP = 2131230967;
    public static final int idLowP0 = 2131231301;
    public static final int idLowQ = 2131230970;
    public static final int idLowQ0 = 2131231302;
    public static final int idLowR = 2131230993;
    public static final int idLowR0 = 2131231303;
    public static final int idLowS = 2131230994;
    public static final int idLowS0 = 2131231304;
    public static final int idLowT = 2131230995;
    public static final int idLowT0 = 2131231326;
    public static final int idLowU = 2131230996;
    public static final int idLowU0 = 2131231327;
    public static final int idLowV = 2131230998;
    public static final int idLowV0 = 2131231332;
    public static final int idLowW = 2131230999;
    public static final int idLowW0 = 2131231333;
    public static final int idLowX = 2131231000;
    public static final int idLowX0 = 2131231336;
    public static final int idLowY = 2131231008;
    public static final int idLowY0 = 2131231337;
    public static final int idLowZ = 2131231016;
    public static final int idLowZ0 = 2131231338;
    /**
     * These eight take their values from original.image.cam.R.id instead of literals, so they
     * track that class in the same build. They are constant expressions, usable as switch labels,
     * only if the source fields are.
     */
    public static final int top_bar = original.image.cam.R.id.top_bar;
    public static final int sb_size = original.image.cam.R.id.sb_size;
    public static final int blur = original.image.cam.R.id.blur;
    public static final int fl_picture = original.image.cam.R.id.fl_picture;
    public static final int fl_ad1 = original.image.cam.R.id.fl_ad1;
    public static final int fl_ad2 = original.image.cam.R.id.fl_ad2;
    public static final int rg_crop = original.image.cam.R.id.rg_crop;
    public static final int crop_image = original.image.cam.R.id.crop_image;

    /**
     * Private constructor: the class is only a namespace for its static fields.
     */
    private R$id() {
    }

}
