package me.fenvabex.ichat;

import org.bukkit.ChatColor;

/*
0: color (every code other than k, l, m, n, o)
1: format (k, l, m, n, o)
The last given of each kind is used.
 */

public class PlayerChatColors {

    private ChatColor[] chatColors = {null, null};

    /**
     * Both slots are cleared first so no slot carries over from an earlier call. An empty call
     * leaves an empty prefix.
     */
    public void set(ChatColor... colors) {
        chatColors[0] = null;
        chatColors[1] = null;
        for(ChatColor color : colors) {
            add(color);
        }
    }

    private void add(ChatColor color) {
        // Every code other than k to o, including reset 'r', fills the color slot.
        switch(color.getChar()) {
            //Formatting
            case 'k' : chatColors[1] = color;
                break;
            case 'l' : chatColors[1] = color;
                break;
            case 'm' : chatColors[1] = color;
                break;
            case 'n' : chatColors[1] = color;
                break;
            case 'o' : chatColors[1] = color;
                break;
            //Normal color
            default : chatColors[0] = color;
        }
    }

    /**
     * The color comes before the format because a color code clears formatting. For example, RED
     * then BOLD gives "§c§l".
     */
    public String getChatColors() {
        String chatColorString = "";
        if(chatColors[0] != null) {
            chatColorString += chatColors[0];
        }
        if(chatColors[1] != null) {
            chatColorString += chatColors[1];
        }
        return chatColorString;
    }

}
