package com.quamemex.shushi;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int ic_launcher_background = 2131099758;
        public static int widget_bg = 2131099797;
        public static int widget_border = 2131099798;
        public static int widget_border_subtle = 2131099799;
        public static int widget_hint = 2131099800;
        public static int widget_negative = 2131099801;
        public static int widget_on_primary = 2131099802;
        public static int widget_positive = 2131099803;
        public static int widget_primary = 2131099804;
        public static int widget_surface = 2131099805;
        public static int widget_surface_variant = 2131099806;
        public static int widget_text_primary = 2131099807;
        public static int widget_text_secondary = 2131099808;
        public static int widget_tint_negative = 2131099809;
        public static int widget_tint_positive = 2131099810;
        public static int widget_tint_primary = 2131099811;
        public static int widget_tint_secondary = 2131099812;
        public static int widget_tint_warning = 2131099813;
        public static int widget_warning = 2131099814;
    }

    public static final class dimen {
        private dimen() {}

        public static int widget_card_padding = 2131165323;
        public static int widget_corner_radius = 2131165324;
        public static int widget_inner_radius = 2131165325;
    }

    public static final class drawable {
        private drawable() {}

        public static int android12splash = 2131230808;
        public static int background = 2131230809;
        public static int ic_launcher_foreground = 2131230869;
        public static int launch_background = 2131230885;
        public static int splash = 2131230900;

        public static int widget_card_bg = 2131230903;
        public static int widget_inner_bg = 2131230911;
        public static int widget_pill_positive = 2131230914;
        public static int widget_pill_negative = 2131230912;
        public static int widget_pill_neutral = 2131230913;
        public static int widget_pill_warning = 2131230916;
        public static int widget_pill_primary = 2131230915;
        public static int widget_circle_primary = 2131230907;
        public static int widget_circle_positive = 2131230906;
        public static int widget_circle_negative = 2131230905;
        public static int widget_circle_warning = 2131230909;
        public static int widget_circle_secondary = 2131230908;
        public static int widget_progress_ok = 2131230917;
        public static int widget_progress_warn = 2131230919;
        public static int widget_progress_over = 2131230918;
        public static int widget_chip_bg = 2131230904;
        public static int widget_divider = 2131230910;

        public static int ic_widget_sparkles = 2131230881;
        public static int ic_widget_inbox = 2131230878;
        public static int ic_widget_history = 2131230877;
        public static int ic_widget_percent = 2131230880;
        public static int ic_widget_trend_up = 2131230884;
        public static int ic_widget_trend_down = 2131230882;
        public static int ic_widget_trend_flat = 2131230883;
        public static int ic_widget_arrow_up = 2131230874;
        public static int ic_widget_arrow_down = 2131230873;
        public static int ic_widget_check = 2131230875;
        public static int ic_widget_chevron_right = 2131230876;
        public static int ic_widget_lock = 2131230879;
    }

    public static final class font {
        private font() {}

        public static int manrope_regular = 2131296259;
        public static int manrope_medium = 2131296258;
        public static int manrope_semibold = 2131296260;
        public static int manrope_bold = 2131296256;
        public static int manrope_extrabold = 2131296257;
    }

    public static final class layout {
        private layout() {}

        public static int widget_budget_compact = 2131559635;
        public static int widget_budget_medium = 2131559636;
        public static int widget_budget_wide = 2131559637;
        public static int widget_captures_compact = 2131559638;
        public static int widget_captures_medium = 2131559639;
        public static int widget_captures_wide = 2131559640;
        public static int widget_recent_tx_compact = 2131559647;
        public static int widget_recent_tx_medium = 2131559650;
        public static int widget_recent_tx_wide = 2131559651;
        public static int widget_recent_tx_item = 2131559648;
        public static int widget_recent_tx_item_wide = 2131559649;
        public static int widget_ai_compact = 2131559632;
        public static int widget_ai_medium = 2131559633;
        public static int widget_ai_wide = 2131559634;
        public static int widget_gmf_compact = 2131559641;
        public static int widget_gmf_medium = 2131559642;
        public static int widget_gmf_wide = 2131559643;
        public static int widget_net_worth_compact = 2131559644;
        public static int widget_net_worth_medium = 2131559645;
        public static int widget_net_worth_wide = 2131559646;
    }

    public static final class id {
        private id() {}

        public static int budget_root = 2131361901;
        public static int budget_state = 2131361903;
        public static int budget_name = 2131361882;
        public static int budget_percent = 2131361894;
        public static int budget_bar_stack = 2131361879;
        public static int budget_remaining = 2131361899;
        public static int budget_remaining_caption = 2131361900;
        public static int budget_header = 2131361881;
        public static int budget_progress_ok = 2131361896;
        public static int budget_progress_warn = 2131361898;
        public static int budget_progress_over = 2131361897;
        public static int budget_others_divider = 2131361893;
        public static int budget_others_block = 2131361892;
        public static int budget_other_1_row = 2131361885;
        public static int budget_other_1_name = 2131361883;
        public static int budget_other_1_percent = 2131361884;
        public static int budget_other_2_row = 2131361888;
        public static int budget_other_2_name = 2131361886;
        public static int budget_other_2_percent = 2131361887;
        public static int budget_other_3_row = 2131361891;
        public static int budget_other_3_name = 2131361889;
        public static int budget_other_3_percent = 2131361890;
        public static int budget_period = 2131361895;
        public static int budget_footer = 2131361880;
        public static int budget_split = 2131361902;

        public static int cap_root = 2131361931;
        public static int cap_icon = 2131361928;
        public static int cap_caption = 2131361925;
        public static int cap_badge = 2131361924;
        public static int cap_icon_circle = 2131361929;
        public static int cap_count = 2131361926;
        public static int cap_list = 2131361930;
        public static int cap_1_row = 2131361910;
        public static int cap_1_circle = 2131361907;
        public static int cap_1_icon = 2131361908;
        public static int cap_1_title = 2131361911;
        public static int cap_1_meta = 2131361909;
        public static int cap_1_amount = 2131361906;
        public static int cap_2_row = 2131361916;
        public static int cap_2_circle = 2131361913;
        public static int cap_2_icon = 2131361914;
        public static int cap_2_title = 2131361917;
        public static int cap_2_meta = 2131361915;
        public static int cap_2_amount = 2131361912;
        public static int cap_3_row = 2131361922;
        public static int cap_3_circle = 2131361919;
        public static int cap_3_icon = 2131361920;
        public static int cap_3_title = 2131361923;
        public static int cap_3_meta = 2131361921;
        public static int cap_3_amount = 2131361918;
        public static int cap_divider = 2131361927;

        public static int tx_root = 2131362244;
        public static int tx_header = 2131362236;
        public static int tx_list = 2131362243;
        public static int tx_empty = 2131362235;
        public static int tx_item_root = 2131362241;
        public static int tx_item_circle = 2131362238;
        public static int tx_item_icon = 2131362239;
        public static int tx_item_title = 2131362242;
        public static int tx_item_meta = 2131362240;
        public static int tx_item_amount = 2131362237;

        public static int ai_root = 2131361858;
        public static int ai_badge = 2131361855;
        public static int ai_circle = 2131361856;
        public static int ai_icon = 2131361857;
        public static int ai_title = 2131361860;
        public static int ai_subtitle = 2131361859;

        public static int gmf_root = 2131362078;
        public static int gmf_state = 2131362079;
        public static int gmf_month = 2131362069;
        public static int gmf_paid = 2131362071;
        public static int gmf_paid_caption = 2131362072;
        public static int gmf_bar_stack = 2131362065;
        public static int gmf_progress_ok = 2131362073;
        public static int gmf_progress_warn = 2131362075;
        public static int gmf_progress_over = 2131362074;
        public static int gmf_header = 2131362068;
        public static int gmf_divider = 2131362067;
        public static int gmf_detail_block = 2131362066;
        public static int gmf_volume = 2131362081;
        public static int gmf_tx_count = 2131362080;
        public static int gmf_quota_block = 2131362076;
        public static int gmf_quota_split = 2131362077;
        public static int gmf_no_exempt = 2131362070;

        public static int nw_root = 2131362135;
        public static int nw_state = 2131362136;
        public static int nw_amount = 2131362130;
        public static int nw_trend_chip = 2131362137;
        public static int nw_trend_icon = 2131362138;
        public static int nw_trend_text = 2131362139;
        public static int nw_divider = 2131362132;
        public static int nw_liquid_row = 2131362133;
        public static int nw_liquid_value = 2131362134;
        public static int nw_accounts_block = 2131362129;
        public static int nw_caption = 2131362131;
        public static int nw_acc_1_row = 2131362116;
        public static int nw_acc_1_dot = 2131362114;
        public static int nw_acc_1_name = 2131362115;
        public static int nw_acc_1_balance = 2131362113;
        public static int nw_acc_2_row = 2131362120;
        public static int nw_acc_2_dot = 2131362118;
        public static int nw_acc_2_name = 2131362119;
        public static int nw_acc_2_balance = 2131362117;
        public static int nw_acc_3_row = 2131362124;
        public static int nw_acc_3_dot = 2131362122;
        public static int nw_acc_3_name = 2131362123;
        public static int nw_acc_3_balance = 2131362121;
        public static int nw_acc_4_row = 2131362128;
        public static int nw_acc_4_dot = 2131362126;
        public static int nw_acc_4_name = 2131362127;
        public static int nw_acc_4_balance = 2131362125;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
    }

    public static final class string {
        private string() {}

        public static int gcm_defaultSenderId = 2131755079;
        public static int google_api_key = 2131755085;
        public static int google_app_id = 2131755086;
        public static int google_crash_reporting_api_key = 2131755087;
        public static int google_storage_bucket = 2131755088;
        public static int project_id = 2131755091;

        public static int widget_budget_label = 2131755105;
        public static int widget_budget_description = 2131755103;
        public static int widget_budget_empty = 2131755104;
        public static int widget_budget_others = 2131755106;
        public static int widget_budget_remaining_suffix = 2131755108;
        public static int widget_budget_over_suffix = 2131755107;

        public static int widget_captures_label = 2131755114;
        public static int widget_captures_title = 2131755117;
        public static int widget_captures_pending_one = 2131755115;
        public static int widget_captures_pending_other = 2131755116;
        public static int widget_captures_auto_approved_one = 2131755109;
        public static int widget_captures_auto_approved_other = 2131755110;
        public static int widget_captures_unparsed = 2131755118;
        public static int widget_captures_description = 2131755111;
        public static int widget_captures_empty = 2131755112;
        public static int widget_captures_empty_hint = 2131755113;

        public static int widget_recent_tx_label = 2131755136;
        public static int widget_recent_tx_description = 2131755133;
        public static int widget_recent_tx_title = 2131755137;
        public static int widget_recent_tx_empty = 2131755134;
        public static int widget_recent_tx_empty_hint = 2131755135;

        public static int widget_ai_label = 2131755098;
        public static int widget_ai_description = 2131755097;
        public static int widget_ai_title = 2131755102;
        public static int widget_ai_subtitle = 2131755101;
        public static int widget_ai_locked_title = 2131755100;
        public static int widget_ai_locked_subtitle = 2131755099;

        public static int widget_gmf_label = 2131755121;
        public static int widget_gmf_description = 2131755119;
        public static int widget_gmf_title = 2131755125;
        public static int widget_gmf_paid_caption = 2131755123;
        public static int widget_gmf_empty = 2131755120;
        public static int widget_gmf_quota_title = 2131755124;
        public static int widget_gmf_tx_count = 2131755126;
        public static int widget_gmf_volume = 2131755127;
        public static int widget_gmf_no_exempt = 2131755122;

        public static int widget_net_worth_label = 2131755129;
        public static int widget_net_worth_description = 2131755128;
        public static int widget_net_worth_title = 2131755131;
        public static int widget_net_worth_liquid = 2131755130;
        public static int widget_net_worth_trend_caption = 2131755132;

        public static int widget_signed_out = 2131755138;
        public static int widget_syncing = 2131755139;
    }

    public static final class style {
        private style() {}

        public static int LaunchTheme = 2131820738;
        public static int NormalTheme = 2131820739;
        public static int Widget_Shushi_Amount = 2131820968;
        public static int Widget_Shushi_Caption = 2131820969;
        public static int Widget_Shushi_Chip = 2131820970;
        public static int Widget_Shushi_Label = 2131820971;
        public static int Widget_Shushi_RowAmount = 2131820972;
        public static int Widget_Shushi_RowMeta = 2131820973;
        public static int Widget_Shushi_RowTitle = 2131820974;
        public static int Widget_Shushi_State = 2131820975;
    }

    public static final class xml {
        private xml() {}

        public static int widget_ai_info = 2131951619;
        public static int widget_budget_info = 2131951620;
        public static int widget_captures_info = 2131951621;
        public static int widget_gmf_info = 2131951622;
        public static int widget_net_worth_info = 2131951623;
        public static int widget_recent_tx_info = 2131951624;
    }
}
