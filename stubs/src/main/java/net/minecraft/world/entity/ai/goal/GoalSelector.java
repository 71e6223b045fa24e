// Stand-in for the host (Minecraft/Forge): runs a mob's goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /**
     * Every goal whose check passes runs, in priority order. Unlike the game, goals that share a
     * control flag do not block or interrupt each other.
     */
    public void tick() {
        for (Entry entry : goals) {
            Goal goal = entry.goal();
            if (running.contains(goal)) {
                if (goal.m_8045_()) {
                    goal.m_8037_();
                } else {
                    running.remove(goal);
                    goal.m_8041_();
                }
            } else if (goal.m_8036_()) {
                running.add(goal);
                goal.m_8056_();
                goal.m_8037_();
            }
        }
    }
}
