// Stand-in for the host (Minecraft/Forge): finds and runs argument-less literal commands.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
        return command;
    }

    public Map<String, LiteralArgumentBuilder<S>> getCommands() {
        return commands;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Only the whole trimmed input is matched against literal names. Real Brigadier instead
        // parses the input through a tree of nodes with arguments and child literals.
        LiteralArgumentBuilder<S> command = commands.get(input.trim());
        if (command == null || command.getCommand() == null || !command.getRequirement().test(source)) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input.trim());
        }
        return command.getCommand().run(new CommandContext<>(source));
    }
}
