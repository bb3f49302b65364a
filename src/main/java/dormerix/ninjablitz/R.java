package dormerix.ninjablitz;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
    }

    public static final class raw {
        public static final int combo_1 = 2130903040;
        public static final int combo_2 = 2130903041;
        public static final int combo_3 = 2130903042;
        public static final int combo_4 = 2130903043;
        public static final int fugusplash = 2130903044;
        public static final int gameplay1 = 2130903045;
        public static final int gameplay2 = 2130903046;
        public static final int gameplay3 = 2130903047;
        public static final int hit_1 = 2130903048;
        public static final int hit_2 = 2130903049;
        public static final int hit_3 = 2130903050;
        public static final int hit_4 = 2130903051;
        public static final int hit_5 = 2130903052;
        public static final int life_tap = 2130903053;
        public static final int lvl_lose = 2130903054;
        public static final int lvl_win = 2130903055;
        public static final int mainmenu = 2130903056;
        public static final int medal = 2130903057;
        public static final int menu_01 = 2130903058;
        public static final int menu_02 = 2130903059;
        public static final int power1 = 2130903060;
        public static final int power2 = 2130903061;
        public static final int power3 = 2130903062;
        public static final int power4 = 2130903063;
        public static final int slash1 = 2130903064;
        public static final int slash2 = 2130903065;
        public static final int slash3 = 2130903066;
        public static final int slash4 = 2130903067;
        public static final int slash5 = 2130903068;
        public static final int slash6 = 2130903069;
        public static final int slash7 = 2130903070;
        public static final int slash8 = 2130903071;
        public static final int star1 = 2130903072;
        public static final int star2 = 2130903073;
        public static final int star3 = 2130903074;
        public static final int uuuaaa = 2130903075;
        public static final int uuuaaa2 = 2130903076;
    }

    public static final class string {
        public static final int app_name = 2130968577;
        public static final int hello = 2130968576;
    }
}
