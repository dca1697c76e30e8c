/*
 * Builds kill-count text for TMCz players from their zombie and player kills, only in the world
 * named by Chat.tmczmap, matched without case. Chat.displaymode 1 puts it in chat, 2 in the player
 * list and 3 in both; any other mode gives empty text.
 */
package ru.telveto.chat;

import com.themaskedcrusader.tmcz.player.PlayerStats;

import java.util.logging.Logger;

import org.bukkit.entity.Player;

public class Tmczi//класс на взаимодействие с TMCz
{public static final Logger _log = Logger.getLogger("Minecraft");
	
	public Tmczi(){
		
	}

	
	public static String displayModeP(Player player)
	{
		String den="";
		if (Chat.tmcz==true)
		{if (player.getWorld().getName().equalsIgnoreCase(Chat.tmczmap))// если игрок в мире TMCz
		{try
			{
			int killsZ=PlayerStats.getZombieKills(player);
			int killsP=PlayerStats.getPlayerKills(player);
			switch(Chat.displaymode)//TMCz_displaymode
      	  	{
      	  		case 1: den="";
      	  				break;
      	  		// For example, 12 zombie and 3 player kills give the list suffix " [12|3]".
      	  		case 2: den=" ["+killsZ+"|"+killsP+"]";
      	  				break;
      	  		
      	  	case 3: den=" ["+killsZ+"|"+killsP+"]";
      	  				break;
      	  	}
			}
			catch (Exception e) 
			{e.printStackTrace();}
      }
		}
		return den;
	}
	
	public static String displayModeC(Player player)
	{
		String den="";
		if (Chat.tmcz==true)
		{if (player.getWorld().getName().equalsIgnoreCase(Chat.tmczmap))// если игрок в мире TMCz
		{try
			{
			int killsZ=PlayerStats.getZombieKills(player);
			int killsP=PlayerStats.getPlayerKills(player);
			switch(Chat.displaymode)//TMCz_displaymode
      	  	{
      	  		case 1: den="["+killsZ+"|"+killsP+"] ";
      	  				break;
      	  		case 2: den="";
						break;
      	  		case 3: den="["+killsZ+"|"+killsP+"] ";
      	  				break;
      	  	}
			}
			catch (Exception e) 
			{e.printStackTrace();}
      }
		}
		return den;
	}
	
	
	public static Tmczi instance;

    
};
