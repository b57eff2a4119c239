/*
 * Lists string resource ids as int constants. The 72 values fill one unbroken run with no gaps or
 * repeats, but unlike DrawableIds they are declared alphabetically by name, not in value order. As
 * compile-time constants they are copied into classes that read them, so a changed value needs
 * those classes recompiled.
 */
package pl.ixnelix.abclearn;

/** Utility class that aggregates string ids contained in the project's
    resources. */
public final class StringIds {
    /**
     * Declared first but not the lowest value; the lowest belongs to
     * common_google_play_services_notification_ticker.
     */
    public static final int achieve = 2131230750;
    public static final int app_name = 2131230746;
    public static final int back = 2131230758;
    /**
     * The common_google_play_services group holds 23 constants, which take the 23 lowest values of
     * the run.
     */
    public static final int common_google_play_services_enable_button = 2131230731;
    public static final int common_google_play_services_enable_text = 2131230730;
    public static final int common_google_play_services_enable_title = 2131230729;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230724;
    public static final int common_google_play_services_install_button = 2131230728;
    public static final int common_google_play_services_install_text_phone = 2131230726;
    public static final int common_google_play_services_install_text_tablet = 2131230727;
    public static final int common_google_play_services_install_title = 2131230725;
    public static final int common_google_play_services_invalid_account_text = 2131230737;
    public static final int common_google_play_services_invalid_account_title = 2131230736;
    public static final int common_google_play_services_needs_enabling_title = 2131230723;
    public static final int common_google_play_services_network_error_text = 2131230735;
    public static final int common_google_play_services_network_error_title = 2131230734;
    public static final int common_google_play_services_notification_needs_installation_title = 2131230721;
    public static final int common_google_play_services_notification_needs_update_title = 2131230722;
    /**
     * Lowest value in the class.
     */
    public static final int common_google_play_services_notification_ticker = 2131230720;
    public static final int common_google_play_services_unknown_issue = 2131230738;
    public static final int common_google_play_services_unsupported_date_text = 2131230741;
    public static final int common_google_play_services_unsupported_text = 2131230740;
    public static final int common_google_play_services_unsupported_title = 2131230739;
    public static final int common_google_play_services_update_button = 2131230742;
    public static final int common_google_play_services_update_text = 2131230733;
    public static final int common_google_play_services_update_title = 2131230732;
    /**
     * The two common_signin_button entries follow the Play services block directly in value.
     */
    public static final int common_signin_button_text = 2131230743;
    public static final int common_signin_button_text_long = 2131230744;
    public static final int dontaskagain = 2131230754;
    public static final int extensions = 2131230765;
    /**
     * The five f_ entries share names with DrawableIds constants but hold different values. Their
     * values are not in name order; for example, f_elk has the highest value of the five.
     */
    public static final int f_bear = 2131230781;
    public static final int f_beaver = 2131230782;
    public static final int f_elk = 2131230785;
    public static final int f_owl = 2131230783;
    public static final int f_squirrel = 2131230784;
    public static final int info = 2131230771;
    public static final int info_language_change_error = 2131230772;
    public static final int info_title = 2131230770;
    public static final int install_extensions = 2131230766;
    public static final int lang_info = 2131230768;
    public static final int lang_info2 = 2131230769;
    public static final int lang_title = 2131230767;
    public static final int listen = 2131230749;
    /**
     * The seven m_ entries take the values just below the f_ block, again out of name order.
     */
    public static final int m_cat = 2131230774;
    public static final int m_cow = 2131230778;
    public static final int m_dog = 2131230775;
    public static final int m_goat = 2131230776;
    public static final int m_mouse = 2131230780;
    public static final int m_pig = 2131230777;
    public static final int m_sheep = 2131230779;
    public static final int menu_achieve = 2131230763;
    public static final int menu_extensions = 2131230764;
    public static final int menu_info = 2131230761;
    public static final int menu_lang = 2131230762;
    public static final int music = 2131230759;
    public static final int no = 2131230753;
    public static final int ok = 2131230751;
    public static final int play = 2131230748;
    public static final int preferences = 2131230760;
    public static final int rate = 2131230756;
    public static final int rate_info = 2131230757;
    public static final int remind_me_later = 2131230755;
    public static final int rewrite = 2131230747;
    public static final int shuffle_error = 2131230773;
    /**
     * The six w_ entries hold the six highest values, in name order.
     */
    public static final int w_elephant = 2131230786;
    public static final int w_ghost = 2131230787;
    public static final int w_giraffe = 2131230788;
    public static final int w_kangaroo = 2131230789;
    public static final int w_penguin = 2131230790;
    public static final int w_turtle = 2131230791;
    /**
     * Declared near the end by name, but its value sits between the sign-in entries and app_name.
     */
    public static final int wallet_buy_button_place_holder = 2131230745;
    /**
     * Last declared; the highest value belongs to w_turtle.
     */
    public static final int yes = 2131230752;
}
