/*
 * Handles the tmczcheck and exit commands and runs each player's exit countdown on the server
 * scheduler. Vars objects in a static map, created on first lookup, hold the countdown value, task
 * id and exit flag. A start stores the task id that stoptimeSheduler later cancels, after which
 * the count resets to Chat.seconds.
 */
package ru.telveto.chat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class Cmds  implements CommandExecutor{
final static public Map<String, Vars> map = new HashMap<String, Vars>(); 
public static Vars getVars(Player player) { 
// Keyed by display name, so a player whose display name changes gets a fresh Vars.
String user = player.getDisplayName(); 
Vars vars = map.get(user); 
if (vars != null) return vars; 
Vars nvars = new Vars();
map.put(user, nvars);
return nvars; 
} 
@EventHandler
public static void starttimeSheduler(final Player player) {getVars(player).taskId = Main.instance
.getServer()
.getScheduler()
.scheduleSyncRepeatingTask(
Main.instance, new Runnable() {
public void run() { 
	// ch-- yields the value before decrementing: with seconds 5 the task prints 5 down to 0 a
	// second apart, and at 0 the stored count is -1, so the stop call sends canexit and sets exit.
	int ch = getVars(player).ch--;
	getVars(player).x=player.getLocation().getX();
	getVars(player).z=player.getLocation().getZ();
	player.sendMessage(ChatColor.GOLD+""+ch);
	getVars(player).started=true;
	if (ch == 0)
	{stoptimeSheduler(player);}
	}
	}
	, 0L, 20L);
}
@EventHandler
public static void stoptimeSheduler(Player player) {
Main.instance.getServer().getScheduler().cancelTask(getVars(player).taskId);
// Only a countdown that went below zero counts as finished; a cancelled one just resets.
if (getVars(player).ch<=0)
{player.sendMessage(ChatColor.GOLD+Chat.messages[2]);
getVars(player).exit=true;}
getVars(player).ch=Chat.seconds;
}

public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
{
	if (command.getName().equals("tmczcheck"))
	{//тестирование подключения TMCz
		Plugin test =  Main.instance.getServer().getPluginManager().getPlugin("TMC Zombie SMP");
		if (sender instanceof Player)
		{
			if (test==null)
			{sender.sendMessage("TMCz not found!");}
			else
				sender.sendMessage("TMCz hooked!");
				return true;
		}
		else
		{
			if (test==null)
			{Main.instance.getLogger().severe("TMCz not found!");}
			else
				Main.instance.getLogger().info("TMCz hooked!");
				return true;
		}
	}
	if (!(sender instanceof Player)) return false;
	Player player=(Player) sender;
	
	if (command.getName().equals("exit"))
	{stoptimeSheduler(player);
	getVars(player).ch=Chat.seconds;
	
	
	
	// With killing off, exit only sends the killoff text; with withradio on, the radio must be in
	// hand to start.
	if (Chat.killing)
	{if (getVars(player).ch==Chat.seconds)
	  {if (Chat.withradio==true)
	   {if (player.getItemInHand().getType().getId()!=Chat.radioid){//проверка, не имеет ли игрок в руках радио
		  player.sendMessage(ChatColor.GOLD+Chat.messages[4]);
		  return true; 
		 }
		 else
		  {player.sendMessage(ChatColor.GOLD+Chat.messages[3]+":");
		   starttimeSheduler(player);
		   return true;
		  }
	    }
	   else
	    {
		player.sendMessage(ChatColor.GOLD+Chat.messages[3]+":");
		starttimeSheduler(player);
		return true;   
		}
      }
	else
	 {
	  stoptimeSheduler(player);
	  return true;
	 }
	}
	else
	 {
     player.sendMessage(ChatColor.GOLD+Chat.messages[5]);
     return true;
	 }
	}
	// Unhandled command names, and exit from the console, return false, so the server shows the usage.
	return false;
}
}
