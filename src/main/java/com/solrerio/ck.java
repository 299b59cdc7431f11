/*
 * Holds public int constants under the nested class a, read as ck.a followed by the field name,
 * and contains no behavior. Each constant is a static final primitive set to a literal, so it is a
 * compile-time constant. Code that uses these constants gets the values copied in at compile time
 * and must be rebuilt when a value here changes.
 */
package com.solrerio;

public final class ck {
    /**
     * Every field is public, static and final, so any class can read the values and none can
     * change them.
     */
    public static final class a {
        public static final int action0 = 2131756321;
        public static final int action_container = 2131756302;
        public static final int action_divider = 2131756325;
        public static final int action_image = 2131756303;
        public static final int action_text = 2131756304;
        public static final int actions = 2131756332;
        public static final int async = 2131755109;
        public static final int blocking = 2131755110;
        public static final int cancel_action = 2131756322;
        public static final int chronometer = 2131756329;
        public static final int end_padder = 2131756334;
        public static final int forever = 2131755111;
        public static final int ghost_view = 2131755015;
        public static final int icon = 2131755174;
        public static final int icon_group = 2131756333;
        public static final int info = 2131756330;
        public static final int italic = 2131755112;
        public static final int line1 = 2131755019;
        public static final int line3 = 2131755020;
        public static final int media_actions = 2131756324;
        public static final int normal = 2131755061;
        public static final int notification_background = 2131756331;
        public static final int notification_main_column = 2131756327;
        public static final int notification_main_column_container = 2131756326;
        public static final int parent_matrix = 2131755023;
        public static final int right_icon = 2131756173;
        public static final int right_side = 2131756328;
        public static final int save_image_matrix = 2131755026;
        public static final int save_non_transition_alpha = 2131755027;
        public static final int save_scale_type = 2131755028;
        public static final int status_bar_latest_event_content = 2131756323;
        public static final int text = 2131755030;
        public static final int text2 = 2131755031;
        public static final int time = 2131755699;
        public static final int title = 2131755034;
        public static final int transition_current_scene = 2131755035;
        public static final int transition_layout_save = 2131755036;
        public static final int transition_position = 2131755037;
        public static final int transition_scene_layoutid_cache = 2131755038;
        public static final int transition_transform = 2131755039;
        /**
         * This public no-argument constructor lets a be instantiated, although all of its fields
         * are static and an instance adds nothing.
         */
        public a() {
        }
    }
}
