// Stand-in for Bukkit's API: only what iChat calls.
package org.bukkit;

/**
 * The chat codes: a code is '§' and its character, and it colors or formats the text after it.
 */
public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'),
    RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public char getChar() {
        return code;
    }

    /** The color whose character is the first of code, or null; an empty code throws. */
    public static ChatColor getByChar(String code) {
        for(ChatColor color : values()) {
            if(color.code == code.charAt(0)) {
                return color;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
