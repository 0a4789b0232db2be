package android.support.transition;

public final class R {
    public static final class id {
        public static final int action_container = 2131690346;
        public static final int action_divider = 2131690353;
        public static final int action_image = 2131690347;
        public static final int action_text = 2131690348;
        public static final int actions = 2131690362;
        public static final int async = 2131689620;
        public static final int blocking = 2131689621;
        public static final int chronometer = 2131690358;
        public static final int forever = 2131689622;
        public static final int ghost_view = 2131689507;
        public static final int icon = 2131689678;
        public static final int icon_group = 2131690363;
        public static final int info = 2131690359;
        public static final int italic = 2131689623;
        public static final int line1 = 2131689521;
        public static final int line3 = 2131689522;
        public static final int normal = 2131689588;
        public static final int notification_background = 2131690360;
        public static final int notification_main_column = 2131690355;
        public static final int notification_main_column_container = 2131690354;
        public static final int parent_matrix = 2131689523;
        public static final int right_icon = 2131690361;
        public static final int right_side = 2131690356;
        public static final int save_image_matrix = 2131689529;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type = 2131689531;
        public static final int tag_transition_group = 2131689538;
        public static final int text = 2131689539;
        public static final int text2 = 2131689540;
        public static final int time = 2131690357;
        public static final int title = 2131689543;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position = 2131689546;
        public static final int transition_scene_layoutid_cache = 2131689547;
        public static final int transition_transform = 2131689548;

        static {
            save_non_transition_alpha = 2131689530;
            transition_current_scene = 2131689544;
            transition_layout_save = 2131689545;
        }
    }
}
