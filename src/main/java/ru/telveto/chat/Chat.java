/*
 * Handles player events for chat range and tags, a countdown that lets a player leave safely, and
 * killing players who quit without it. The constructor copies config values into static fields
 * that Cmds, Tmczi and Vars read, so it must run before they are used. Each player's countdown
 * state is a Vars object from Cmds.getVars. Right-clicking the radio starts the countdown, moving
 * cancels it, and quitting before it ends kills the player.
 */
package ru.telveto.chat;

import com.themaskedcrusader.tmcz.player.PlayerStats;
import com.themaskedcrusader.tmcz.utils.ConfigAccessor;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Chat implements Listener {
static int radioid;

public static ConfigAccessor settings;
private int radiodist;
public static boolean killing;
public static boolean withradio;
public static boolean only;
public static boolean tmcz;
public static int seconds;
static int displaymode;
/**
 * Slots 1 to 5 hold the moving, canexit, timerstart, noradio and killoff texts; slot 0 is never
 * set.
 */
static String[] messages = new String[6];
public static int slot;
static String tmczmap;
static String opcolor;
static String radiocolor;
public static String message;

/**
 * These patterns turn &-codes into Minecraft's § codes; matching ignores case and $1 keeps the
 * letter as typed, so &a becomes §a.
 */
protected static Pattern chatColorPattern = Pattern.compile("(?i)&([0-9A-F])");
protected static Pattern chatMagicPattern = Pattern.compile("(?i)&([K])");
protected static Pattern chatBoldPattern = Pattern.compile("(?i)&([L])");
protected static Pattern chatStrikethroughPattern = Pattern.compile("(?i)&([M])");
protected static Pattern chatUnderlinePattern = Pattern.compile("(?i)&([N])");
protected static Pattern chatItalicPattern = Pattern.compile("(?i)&([O])");
protected static Pattern chatResetPattern = Pattern.compile("(?i)&([R])");

public Chat(FileConfiguration config) {
messages[1]= config.getString("Messages.moving");
messages[2]= config.getString("Messages.canexit");
messages[3]= config.getString("Messages.timerstart");
messages[4]= config.getString("Messages.noradio");
messages[5]= config.getString("Messages.killoff");

// Each default is the field's current value, so a missing key keeps whatever an earlier load set,
// or 0, false or null at first.
radioid=config.getInt("Radio.id", radioid);
radiodist=config.getInt("Radio.distance", radiodist);
displaymode=config.getInt("TMCz.displaymode", displaymode);
tmczmap=config.getString("World", tmczmap);

killing=config.getBoolean("Killing.enable", killing);
only=config.getBoolean("onlyinWorld", only);
tmcz=config.getBoolean("TMCz.enable", tmcz);
seconds=config.getInt("Killing.seconds", seconds);

withradio=config.getBoolean("Killing.withradio", withradio);


opcolor=config.getString("Messages.opColor", opcolor);
radiocolor=config.getString("Messages.radioColor", radiocolor);
// All five message keys must exist, since a null text makes matcher throw NullPointerException;
// for example "&6Leave &lnow" becomes "§6Leave §lnow".
for (int i=1; i<=5; i++) {
messages[i] = chatColorPattern.matcher(messages[i]).replaceAll("§$1");
messages[i] = chatMagicPattern.matcher(messages[i]).replaceAll("§$1");
messages[i] = chatBoldPattern.matcher(messages[i]).replaceAll("§$1");
messages[i] = chatStrikethroughPattern.matcher(messages[i]).replaceAll("§$1");
messages[i] = chatUnderlinePattern.matcher(messages[i]).replaceAll("§$1");
messages[i] = chatItalicPattern.matcher(messages[i]).replaceAll("§$1");
messages[i] = chatResetPattern.matcher(messages[i]).replaceAll("§$1"); 
}
}


@EventHandler
public void onPlayerJoin(PlayerJoinEvent event)
 {
    Player player = event.getPlayer();
    Cmds.getVars(player).exit=false;
    Cmds.getVars(event.getPlayer()).confirm=false;
}

@EventHandler // проверяем движение игрока
    public void onPlayerMove(PlayerMoveEvent event)
     {
    	 Player player = event.getPlayer();
    	 // The stored x and z are written only by the countdown task each second, so this catches
    	 // a horizontal move away from where the last tick saw the player.
    	 if (player.getLocation().getX()!=Cmds.getVars(player).x || player.getLocation().getZ()!=Cmds.getVars(player).z)
    	 {
    		 // ch differs from seconds while a countdown runs, and exit stays true after one
    		 // finished, so either way moving cancels it and the player must start again.
    		 if (Cmds.getVars(player).ch!=seconds || Cmds.getVars(player).exit==true)
    		 {event.getPlayer().sendMessage(ChatColor.GOLD+messages[1]);
    		 Cmds.getVars(event.getPlayer()).exit=false;
    		 Cmds.stoptimeSheduler(event.getPlayer());}
    	 
    	 
  	   
  	   
    	 // Ops and players outside a TMCz game get their plain name back in the player list.
    	 if (tmcz && !player.isOp() && PlayerStats.isPlaying(player))//действия к TMCz
    	 {
		 try
		 {player.setPlayerListName(player.getName()+Tmczi.displayModeP(player));
		 }
		 catch (Exception e)
		 {}
  	    }
    	 else
    	 {player.setPlayerListName(player.getName());
    	 Cmds.getVars(event.getPlayer()).confirm=false;}
    	 }
    }
@EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
 {
        Player player = event.getPlayer();
        Action act = event.getAction();
        // Only right-clicks with the radio while killing is on count, and cancelling stops the
        // item's normal use.
        if (player.getItemInHand().getType().getId()==radioid && killing==true && (act == Action.RIGHT_CLICK_AIR || act == Action.RIGHT_CLICK_BLOCK))
        {event.setCancelled(true);
        // A countdown already running is stopped and reset before a fresh one starts.
        if (Cmds.getVars(player).ch<seconds)
        {Cmds.stoptimeSheduler(player);}
        player.sendMessage(ChatColor.GOLD+messages[3]+":");
        Cmds.starttimeSheduler(player);
        if (Cmds.getVars(player).ch<seconds)
        {Cmds.stoptimeSheduler(player);}
        }
    }
@EventHandler
public void onPlayerQuit(PlayerQuitEvent e)
{
	  Player player = e.getPlayer();
	  // Quitting without a finished countdown deals 1000 damage, which kills the player; with only
	  // set, this happens just in the configured world.
	  if (!player.isOp() && killing && Cmds.getVars(player).exit!=true)
	 {if (only)
	  {if (player.getWorld().getName().equalsIgnoreCase(tmczmap))
	  {Cmds.getVars(player).confirm=true;
	 	   player.damage(1000);}
	 	 }
	  else if (only==false)
	  {Cmds.getVars(player).confirm=true;
	   player.damage(1000);}
	}
	}
	
//Глобальный чат для ОП
//Чат для выживших
@EventHandler
public void onPlayerChat( PlayerChatEvent event )
{
	Player player = event.getPlayer();
	// Holds the first slot with item id 381, or -1 when there is none.
	int slot = player.getInventory().first(381);
	// %1$s takes the sender's name and %2$s the text.
	if (tmcz && PlayerStats.isPlaying(player) && displaymode>=0 && displaymode<=3)
	 {message=Tmczi.displayModeC(player)+"%1$s: %2$s";}
	else
	{message="%1$s: %2$s";}
	String chatMessage= event.getMessage();
	boolean distanced=true;
	double distance=radiodist;
	if (player.isOp())
	{
	distanced=false;
	message="%1$s ["+ChatColor.RED+"OP"+ChatColor.RESET+"]: %2$s";
	chatMessage = ChatColor.getByChar(opcolor)+chatMessage;
	}
	// A non-op holding the radio chats globally, as ops do, tagged R in the radio colour.
	if (player.getItemInHand().getType().getId() == radioid && !player.isOp()) {
		if (tmcz && PlayerStats.isPlaying(player))
		 {message=Tmczi.displayModeC(player)+"%1$s ["+ChatColor.GREEN+"R"+ChatColor.RESET+"]: %2$s";}
		else
		{message="%1$s ["+ChatColor.GREEN+"R"+ChatColor.RESET+"]: %2$s";}
				 distanced=false;
				chatMessage = ChatColor.getByChar(radiocolor)+chatMessage;
			}
	// Local chat replaces the whole recipient set; global chat keeps everyone. Both get the format
	// and colour.
	if (distanced)
	{
		  // With radiodist 50, a player 40 blocks away in the same world gets the message and one
		  // 60 blocks away does not, unless an op.
		  event.getRecipients().clear();
		  event.getRecipients().addAll(getLocalRecipients(player,message,distance));
		  event.setFormat(message);
		  event.setMessage(chatMessage);
	}
	else
	{ 
		// The sender is online and matches their own slot, so the format and text are always set
		// here; recipients stay unchanged.
		for(Player players : Bukkit.getOnlinePlayers())
		{
			if (players.getInventory().first(381)==slot)
			{
				event.setFormat(message);
				event.setMessage(chatMessage);
			}
		}
	}
		
}

/**
 * Squared distances avoid square roots: range 50 gives 2500, and a player exactly 50 blocks away
 * is kept because only greater distances are dropped. Ops are added from any world, and the sender
 * is in at distance 0.
 */
protected List<Player> getLocalRecipients(Player sender, String message, double range) {
	  Location playerLocation = sender.getLocation();
	  List<Player> recipients = new LinkedList<Player>();
	  double squaredDistance = Math.pow(range,2);
	  for (Player recipient : Bukkit.getServer().getOnlinePlayers()) {
	  if (recipient.isOp()){
	  recipients.add(recipient);}
	  else if (recipient.getWorld().equals(sender.getWorld()) &&
	   !(playerLocation.distanceSquared(recipient.getLocation()) >squaredDistance))
	   recipients.add(recipient);
	  }
	  return recipients;
	 }
}
