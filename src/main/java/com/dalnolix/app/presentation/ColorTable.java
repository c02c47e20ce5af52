/*
 * Holds the app's colour table as static packed longs, each built by Compose's Color factory when
 * the class initialises. A chosen subset is exposed through static getters, which ColorPalette
 * unpacks into Color values. Compose's Color is a Kotlin value class, so from Java it is a long,
 * and both fields and getters carry long. The class is abstract and has only static members, so it
 * cannot be created directly.
 */
package com.dalnolix.app.presentation;

import androidx.compose.ui.graphics.ColorKt;

/**
 * ColorKt is the Java name under which Kotlin exposes Compose's top-level Color functions,
 * declared in Color.kt.
 */
public abstract class ColorTable {
    /**
     * Literals above Integer.MAX_VALUE need the L suffix and use the Long overload of Color;
     * color45 and color46 are int literals and use the int overload.
     */
    private static final long color1 = ColorKt.Color(4285308965L);
    /**
     * Color(Long) reads the colour from the number's low 32 bits, so a literal must not exceed
     * 4294967295. Every literal here stays below that; the largest, 4294963705 for color19, leaves
     * 3590 to spare.
     */
    private static final long color2 = ColorKt.Color(4289861125L);
    private static final long color3 = ColorKt.Color(4291769122L);
    private static final long color4 = ColorKt.Color(4293611326L);
    private static final long color5 = ColorKt.Color(4294927186L);
    private static final long color6 = ColorKt.Color(4294936183L);
    private static final long color7 = ColorKt.Color(4294945180L);
    private static final long color8 = ColorKt.Color(4294951094L);
    private static final long color9 = ColorKt.Color(4294957007L);
    private static final long color10 = ColorKt.Color(4294961893L);
    private static final long color11 = ColorKt.Color(4289469521L);
    private static final long color12 = ColorKt.Color(4291311725L);
    private static final long color13 = ColorKt.Color(4292627585L);
    private static final long color14 = ColorKt.Color(4294144673L);
    private static final long color15 = ColorKt.Color(4294940607L);
    private static final long color16 = ColorKt.Color(4294947538L);
    private static final long color17 = ColorKt.Color(4294954469L);
    private static final long color18 = ColorKt.Color(4294960115L);
    private static final long color19 = ColorKt.Color(4294963705L);
    private static final long color20 = ColorKt.Color(4286460308L);
    private static final long color21 = ColorKt.Color(4288302512L);
    private static final long color22 = ColorKt.Color(3868872112L);
    private static final long color23 = ColorKt.Color(4289618372L);
    private static final long color24 = ColorKt.Color(4291462622L);
    private static final long color25 = ColorKt.Color(4292978673L);
    private static final long color26 = ColorKt.Color(4293771258L);
    private static final long color27 = ColorKt.Color(4294563583L);
    private static final long color28 = ColorKt.Color(4282592138L);
    private static final long color29 = ColorKt.Color(4284500135L);
    private static final long color30 = ColorKt.Color(4286342339L);
    private static final long color31 = ColorKt.Color(4287658199L);
    private static final long color32 = ColorKt.Color(4289566701L);
    private static final long color33 = ColorKt.Color(4291146747L);
    private static final long color34 = ColorKt.Color(4292266239L);
    private static final long color35 = ColorKt.Color(4293319935L);
    private static final long color36 = ColorKt.Color(4294703103L);
    private static final long color37 = ColorKt.Color(4278224772L);
    private static final long color38 = ColorKt.Color(4278231968L);
    private static final long color39 = ColorKt.Color(4278237108L);
    private static final long color40 = ColorKt.Color(4280929738L);
    private static final long color41 = ColorKt.Color(4283949277L);
    private static final long color42 = ColorKt.Color(4286442217L);
    private static final long color43 = ColorKt.Color(4288935412L);
    private static final long color44 = ColorKt.Color(4280556854L);
    /**
     * An int argument selects Color(Int), which reads the same 32-bit layout. Any number up to
     * 2147483647 therefore gives the same colour whether written as an int or with L.
     */
    private static final long color45 = ColorKt.Color(2366774);
    /**
     * 1277435190 is below 2147483647, so it is a legal int literal and goes through the Color(Int)
     * overload like color45.
     */
    private static final long color46 = ColorKt.Color(1277435190);
    private static final long color47 = ColorKt.Color(4282596436L);
    private static final long color48 = ColorKt.Color(4284504432L);
    private static final long color49 = ColorKt.Color(4286412684L);
    private static final long color50 = ColorKt.Color(4288320424L);
    private static final long color51 = ColorKt.Color(4289636539L);
    private static final long color52 = ColorKt.Color(4291215824L);
    private static final long color53 = ColorKt.Color(4292531939L);
    private static final long color54 = ColorKt.Color(4293321708L);
    private static final long color55 = ColorKt.Color(3018253292L);
    private static final long color56 = ColorKt.Color(4294111478L);
    private static final long color57 = ColorKt.Color(4294440698L);
    private static final long color58 = ColorKt.Color(2295266043L);
    private static final long color59 = ColorKt.Color(4293980151L);
    private static final long color60 = ColorKt.Color(4278200951L);
    private static final long color61 = ColorKt.Color(4278205611L);
    private static final long color62 = ColorKt.Color(4278213591L);
    private static final long color63 = ColorKt.Color(4278217691L);
    private static final long color64 = ColorKt.Color(4278225374L);
    private static final long color65 = ColorKt.Color(4278626030L);
    private static final long color66 = ColorKt.Color(4281907441L);
    private static final long color67 = ColorKt.Color(4285188853L);
    private static final long color68 = ColorKt.Color(4286568190L);
    private static final long color69 = ColorKt.Color(4287814911L);
    private static final long color70 = ColorKt.Color(4290045951L);
    private static final long color71 = ColorKt.Color(4291948799L);
    private static final long color72 = ColorKt.Color(4278190080L);
    private static final long color73 = ColorKt.Color(4281549148L);
    private static final long color74 = ColorKt.Color(4283062392L);
    private static final long color75 = ColorKt.Color(4284575376L);
    private static final long color76 = ColorKt.Color(4286614949L);
    private static final long color77 = ColorKt.Color(4288259255L);
    private static final long color78 = ColorKt.Color(4289969097L);
    private static final long color79 = ColorKt.Color(4291613147L);
    private static final long color80 = ColorKt.Color(4292731367L);
    private static final long color81 = ColorKt.Color(4293322989L);
    private static final long color82 = ColorKt.Color(4293849074L);
    private static final long color83 = ColorKt.Color(4294243830L);
    private static final long color84 = ColorKt.Color(4290906112L);
    private static final long color85 = ColorKt.Color(4293404702L);
    private static final long color86 = ColorKt.Color(4294918444L);
    private static final long color87 = ColorKt.Color(4294928214L);
    private static final long color88 = ColorKt.Color(4294937984L);
    private static final long color89 = ColorKt.Color(4294949297L);
    private static final long color90 = ColorKt.Color(4278217542L);
    private static final long color91 = ColorKt.Color(4279539320L);
    private static final long color92 = ColorKt.Color(4280266895L);
    private static final long color93 = ColorKt.Color(4281453224L);
    private static final long color94 = ColorKt.Color(4284143033L);
    private static final long color95 = ColorKt.Color(4286832587L);
    private static final long color96 = ColorKt.Color(4284874923L);
    private static final long color97 = ColorKt.Color(4286579160L);
    private static final long color98 = ColorKt.Color(4288621055L);
    private static final long color99 = ColorKt.Color(4289877247L);
    private static final long color100 = ColorKt.Color(4291133439L);
    private static final long color101 = ColorKt.Color(4292587775L);
    private static final long color102 = ColorKt.Color(4293248767L);
    private static final long color103 = ColorKt.Color(4293909503L);
    private static final long color104 = ColorKt.Color(4294372095L);
    private static final long color105 = ColorKt.Color(4289003797L);
    private static final long color106 = ColorKt.Color(4291628584L);
    private static final long color107 = ColorKt.Color(4293528917L);
    private static final long color108 = ColorKt.Color(4294910848L);
    private static final long color109 = ColorKt.Color(4294922137L);
    private static final long color110 = ColorKt.Color(4294933427L);
    private static final long color111 = ColorKt.Color(4291378380L);
    private static final long color112 = ColorKt.Color(4294922294L);
    private static final long color113 = ColorKt.Color(4294923598L);
    private static final long color114 = ColorKt.Color(4294917011L);
    private static final long color115 = ColorKt.Color(4294913688L);
    private static final long color116 = ColorKt.Color(4290791343L);

    /**
     * Each getter returns the packed long of a Compose Color, built once when the class
     * initialises.
     */
    public static final long getColor1() {
        return color1;
    }

    /**
     * ColorPalette reads color3 for primaryVariantColor, gradientColor2 and gradientColor5.
     */
    public static final long getColor3() {
        return color3;
    }

    public static final long getColor4() {
        return color4;
    }

    /**
     * ColorPalette reads this entry under the most names, among them primaryColor, accent, the
     * selected indicator and fill, button backgrounds, links, brandColor and several home
     * gradients; editing color5 recolours every one of them.
     */
    public static final long getColor5() {
        return color5;
    }

    /**
     * Read only by liveTaskBackground, which the top-level liveTaskCardColor re-exports.
     */
    public static final long getColor10() {
        return color10;
    }

    public static final long getColor14() {
        return color14;
    }

    public static final long getColor23() {
        return color23;
    }

    /**
     * Backs secondaryColor and gradientColor3.
     */
    public static final long getColor37() {
        return color37;
    }

    /**
     * Backs secondaryVariantColor and gradientColor6.
     */
    public static final long getColor39() {
        return color39;
    }

    public static final long getColor42() {
        return color42;
    }

    /**
     * The text entry: textPrimary, primaryText, titleText, the bodyText() and headingText()
     * functions and toolbar titles read it. So do borderColor, cardBackground, scrimColor and
     * trackBackgroundDark, and the top-level accentColor through headingText().
     */
    public static final long getColor44() {
        return color44;
    }

    /**
     * Backs contentColor and textBody in the rewards area.
     */
    public static final long getColor47() {
        return color47;
    }

    /**
     * Backs messageTextColor alone.
     */
    public static final long getColor48() {
        return color48;
    }

    /**
     * The background entry: surface, background, containerColor, listBackground, highlight and
     * inactive backgrounds and the light progress and track names read it.
     */
    public static final long getColor56() {
        return color56;
    }

    public static final long getColor60() {
        return color60;
    }

    /**
     * Backs the card property alone.
     */
    public static final long getColor61() {
        return color61;
    }

    public static final long getColor62() {
        return color62;
    }

    public static final long getColor63() {
        return color63;
    }

    public static final long getColor65() {
        return color65;
    }

    public static final long getColor67() {
        return color67;
    }

    public static final long getColor73() {
        return color73;
    }

    public static final long getColor74() {
        return color74;
    }

    public static final long getColor75() {
        return color75;
    }

    /**
     * Backs the secondary and grey names: greyColor, headerTextColor, outline, secondaryText,
     * dividerColor, lineColor, inactiveBorder, stepDotLight and searchTextColor.
     */
    public static final long getColor76() {
        return color76;
    }

    public static final long getColor77() {
        return color77;
    }

    /**
     * Backs textDisabled alone.
     */
    public static final long getColor78() {
        return color78;
    }

    /**
     * Backs the disabled and inactive names: inactive, disabledButtonBackground, buttonDisabled,
     * disabledColor, unselectedIndicatorColor, progressTrackColor and the shimmer highlight.
     */
    public static final long getColor79() {
        return color79;
    }

    /**
     * Backs imageBorder alone.
     */
    public static final long getColor80() {
        return color80;
    }

    /**
     * Backs placeholderBackground and progressTrack.
     */
    public static final long getColor81() {
        return color81;
    }

    public static final long getColor82() {
        return color82;
    }

    public static final long getColor83() {
        return color83;
    }

    /**
     * Backs the error names, errorRedColor, errorTextColor and errorColor, and the home area's
     * liveTask.
     */
    public static final long getColor85() {
        return color85;
    }

    public static final long getColor86() {
        return color86;
    }

    public static final long getColor87() {
        return color87;
    }

    public static final long getColor88() {
        return color88;
    }

    public static final long getColor89() {
        return color89;
    }

    /**
     * Backs success, successColor, progressFill, enoughPoints and completedHighlightBackground.
     */
    public static final long getColor92() {
        return color92;
    }

    public static final long getColor96() {
        return color96;
    }

    public static final long getColor98() {
        return color98;
    }

    public static final long getColor99() {
        return color99;
    }

    public static final long getColor100() {
        return color100;
    }

    public static final long getColor101() {
        return color101;
    }

    public static final long getColor102() {
        return color102;
    }

    public static final long getColor103() {
        return color103;
    }

    public static final long getColor104() {
        return color104;
    }

    public static final long getColor108() {
        return color108;
    }

    public static final long getColor111() {
        return color111;
    }

    public static final long getColor112() {
        return color112;
    }

    public static final long getColor113() {
        return color113;
    }

    public static final long getColor114() {
        return color114;
    }

    public static final long getColor115() {
        return color115;
    }

    public static final long getColor116() {
        return color116;
    }

    /**
     * Placed after getColor116 rather than in numeric order; callers reach getters by name, so the
     * order changes nothing.
     */
    public static final long getColor69() {
        return color69;
    }

    public static final long getColor72() {
        return color72;
    }
}
