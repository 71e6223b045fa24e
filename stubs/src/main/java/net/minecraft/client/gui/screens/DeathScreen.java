// Stand-in for the host (Minecraft/Forge): the screen shown while the player is dead.
package net.minecraft.client.gui.screens;

public class DeathScreen extends Screen {
    public DeathScreen() {
        super("You Died!");
    }
}
