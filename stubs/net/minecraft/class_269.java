// Stand-in for the game's Scoreboard: its teams, and the team each player name is on (one at most).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamOf = new HashMap<>();

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    /**
     * Replaces a same-named team, where the game throws.
     */
    public class_268 method_1171(String name) {
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    public class_268 method_1164(String playerName) {
        return teamOf.get(playerName);
    }

    public boolean method_1172(String playerName, class_268 team) {
        return teamOf.put(playerName, team) != team;
    }

    public void method_1157(String playerName, class_268 team) {
        teamOf.remove(playerName, team);
    }
}
