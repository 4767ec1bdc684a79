/*
 * Greets and sends off players using texts and a sound from config.yml. On join, it plays the
 * configured sound to everyone online, hides the default join line, sends the joiner a private
 * message and broadcasts another. On quit, it swaps the default line for a broadcast. In each
 * text, & becomes § and %player% becomes the name.
 */
package com.valviria.gmail;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

  public void onEnable(){
    Bukkit.getPluginManager().registerEvents(this, this);
    // Defaults are written only when the file is absent, so an edited config survives restarts.
    File config = new File(getDataFolder() + File.separator + "config.yml");
    if (!config.exists()) {
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }
  }

  public void onDisable(){
  }

  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if(label.equalsIgnoreCase("jsmconfig") && sender.hasPermission("joinsoundmessage.admin")) {
      Plugin plugin = this.getServer().getPluginManager().getPlugin("JoinSoundMessage");
      sender.sendMessage("§cReloaded config.yml...");
      plugin.reloadConfig();
      sender.sendMessage("§aConfig.yml reloading.");
    }else {
      sender.sendMessage(getConfig().getString("reload-permission-message").replace("&", "§").replaceAll("%player%", sender.getName().toString()));
    }
    return true;
  }

  @EventHandler
  public void JoinSoundMessage(PlayerJoinEvent e) {
    String sound = getConfig().getString("join-sound");
    for(Player pl : Bukkit.getOnlinePlayers()) {
      // The config value must exactly match a Sound constant name, or valueOf throws.
      pl.playSound(pl.getLocation(), Sound.valueOf(sound), 10, 1);
    }
    Player p = e.getPlayer();
    // Setting null suppresses the server's own join line.
    e.setJoinMessage(null);
    // For player Steve, "&aHi %player%" becomes "§aHi Steve".
    p.sendMessage(getConfig().getString("join-message-player").replace("&", "§").replaceAll("%player%", p.getName().toString()));
    Bukkit.broadcastMessage(getConfig().getString("join-message-broadcast").replace("&", "§").replaceAll("%player%", p.getName().toString()));
  }

  @EventHandler
  public void Quit(PlayerQuitEvent event) {
    Player player = event.getPlayer();
    event.setQuitMessage(null);
    Bukkit.broadcastMessage(getConfig().getString("quit-message-broadcast").replace("&", "§").replaceAll("%player%", player.getName().toString()));
  }
}
