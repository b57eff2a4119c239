/*
 * Lists drawable resource ids as int constants named after the drawables. The 84 values form one
 * unbroken run that rises by one per entry in declaration order, which is alphabetical by name. As
 * compile-time constants they are copied into any class that reads them, so a changed value only
 * reaches those classes when they are recompiled.
 */
package pl.ixnelix.abclearn;

/** Utility class that aggregates drawable ids contained in the project's
    resources. */
public final class DrawableIds {
    /**
     * First and lowest value of the run; each later constant equals this value plus its offset in
     * the list.
     */
    public static final int abc_logo_alfa2_1 = 2130837504;
    public static final int achieve_100 = 2130837505;
    public static final int achieve_100_old = 2130837506;
    public static final int achieve_200 = 2130837507;
    /**
     * The common_signin_btn group of 24 constants covers icon and text variants in dark and light
     * forms, with disabled, focus, normal and pressed states.
     */
    public static final int common_signin_btn_icon_dark = 2130837508;
    public static final int common_signin_btn_icon_disabled_dark = 2130837509;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837510;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837511;
    public static final int common_signin_btn_icon_disabled_light = 2130837512;
    public static final int common_signin_btn_icon_focus_dark = 2130837513;
    public static final int common_signin_btn_icon_focus_light = 2130837514;
    public static final int common_signin_btn_icon_light = 2130837515;
    public static final int common_signin_btn_icon_normal_dark = 2130837516;
    public static final int common_signin_btn_icon_normal_light = 2130837517;
    public static final int common_signin_btn_icon_pressed_dark = 2130837518;
    public static final int common_signin_btn_icon_pressed_light = 2130837519;
    public static final int common_signin_btn_text_dark = 2130837520;
    public static final int common_signin_btn_text_disabled_dark = 2130837521;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837522;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837523;
    public static final int common_signin_btn_text_disabled_light = 2130837524;
    public static final int common_signin_btn_text_focus_dark = 2130837525;
    public static final int common_signin_btn_text_focus_light = 2130837526;
    public static final int common_signin_btn_text_light = 2130837527;
    public static final int common_signin_btn_text_normal_dark = 2130837528;
    public static final int common_signin_btn_text_normal_light = 2130837529;
    public static final int common_signin_btn_text_pressed_dark = 2130837530;
    public static final int common_signin_btn_text_pressed_light = 2130837531;
    /**
     * The five f_ names also appear in StringIds with other values, so the class qualifier decides
     * which id is meant.
     */
    public static final int f_bear = 2130837532;
    public static final int f_beaver = 2130837533;
    public static final int f_elk = 2130837534;
    public static final int f_owl = 2130837535;
    public static final int f_squirrel = 2130837536;
    public static final int gwiazdka_300 = 2130837537;
    public static final int gwiazdka_600 = 2130837538;
    /**
     * Four ic_plusone variants, named by size: medium, small, standard and tall.
     */
    public static final int ic_plusone_medium_off_client = 2130837539;
    public static final int ic_plusone_small_off_client = 2130837540;
    public static final int ic_plusone_standard_off_client = 2130837541;
    public static final int ic_plusone_tall_off_client = 2130837542;
    public static final int korona_300 = 2130837543;
    public static final int korona_600 = 2130837544;
    public static final int logo = 2130837545;
    /**
     * Seven m_ entries; like the f_ and w_ entries, each shares its name with a StringIds
     * constant.
     */
    public static final int m_cat = 2130837546;
    public static final int m_cow = 2130837547;
    public static final int m_dog = 2130837548;
    public static final int m_goat = 2130837549;
    public static final int m_mouse = 2130837550;
    public static final int m_pig = 2130837551;
    public static final int m_sheep = 2130837552;
    public static final int my_edittext = 2130837553;
    /**
     * The n_ group holds eight entries, from n_acheive_alfa to n_star.
     */
    public static final int n_acheive_alfa = 2130837554;
    public static final int n_home_alfa = 2130837555;
    public static final int n_info_alfa = 2130837556;
    public static final int n_lang_alfa = 2130837557;
    public static final int n_music_alfa = 2130837558;
    public static final int n_music_off_alfa = 2130837559;
    public static final int n_prefs_alfa = 2130837560;
    public static final int n_star = 2130837561;
    public static final int play_130 = 2130837562;
    public static final int play_130_old = 2130837563;
    public static final int play_260 = 2130837564;
    public static final int powered_by_google_dark = 2130837565;
    public static final int powered_by_google_light = 2130837566;
    public static final int question = 2130837567;
    /**
     * refresh_120 sorts before refresh_60 because names are ordered character by character, not by
     * number.
     */
    public static final int refresh_120 = 2130837568;
    public static final int refresh_60 = 2130837569;
    public static final int row_logo = 2130837570;
    public static final int speak_100 = 2130837571;
    public static final int speak_100_old = 2130837572;
    public static final int speak_150 = 2130837573;
    public static final int speak_200 = 2130837574;
    public static final int speak_300 = 2130837575;
    /**
     * Four tlo entries, from tlo to tlo_old.
     */
    public static final int tlo = 2130837576;
    public static final int tlo_gole_200 = 2130837577;
    public static final int tlo_main = 2130837578;
    public static final int tlo_old = 2130837579;
    /**
     * Six w_ entries, matching the six w_ names in StringIds.
     */
    public static final int w_elephant = 2130837580;
    public static final int w_ghost = 2130837581;
    public static final int w_giraffe = 2130837582;
    public static final int w_kangaroo = 2130837583;
    public static final int w_penguin = 2130837584;
    public static final int w_turtle = 2130837585;
    public static final int write_100 = 2130837586;
    /**
     * Last and highest value, 83 above the first.
     */
    public static final int write_200 = 2130837587;
}
