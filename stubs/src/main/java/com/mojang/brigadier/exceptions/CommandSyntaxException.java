// Stand-in for the host (Minecraft/Forge): a command that can't be parsed.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
