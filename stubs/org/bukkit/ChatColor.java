// Stand-in for the Bukkit API's ChatColor: a colour prints as the section sign and its code.
package org.bukkit;

public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    private static final String CODES = "0123456789abcdefklmnor";

    /** The colour whose code is the first letter of the given text, such as RED for "c"; null for none. */
    public static ChatColor getByChar(String code) {
        int index = CODES.indexOf(code.charAt(0));
        return index < 0 ? null : values()[index];
    }

    @Override
    public String toString() {
        return "§" + CODES.charAt(ordinal());
    }
}
