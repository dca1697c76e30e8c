/*
 * Per-player countdown state from Cmds.getVars; ch starts at Chat.seconds.
 */
package ru.telveto.chat;

public class Vars {
public int ch=Chat.seconds;
public int timerTaskid; 
public boolean exit; 
public int taskId;
public int taskId2;
public boolean confirm;
public boolean started;
public double z;
public double x;
public int slot;

}
