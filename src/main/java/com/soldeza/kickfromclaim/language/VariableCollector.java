/*
 * Collects placeholder values through chained setVarible calls and fills them into message text;
 * setting the same variable twice keeps the last value.
 */
package com.soldeza.kickfromclaim.language;

import java.util.HashMap;

public class VariableCollector {
    private final HashMap<LangVariable, String> variables;

    public VariableCollector() {
        variables = new HashMap<>();
    }

    public VariableCollector setVarible(LangVariable var, String value) {
        variables.put(var, value);
        return this;
    }

    public String assign(String input) {
        if (input != null) {
            for (LangVariable var : LangVariable.values()) {
                String value = variables.get(var);
                if (value != null) {
                    // Each set variable replaces all of its {NAME} occurrences, so TARGET set to
                    // abc turns "{TARGET} left" into "abc left". Unset placeholders stay literal,
                    // and null input returns null.
                    input = input.replace("{" + var.name() + "}", value);
                }
            }
        }
        return input;
    }
}
