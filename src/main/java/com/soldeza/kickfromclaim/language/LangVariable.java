/*
 * Placeholder names that VariableCollector replaces where they appear as {NAME} in message text.
 */
package com.soldeza.kickfromclaim.language;

public enum LangVariable {
    PLAYER, TARGET, COMMAND, INPUT, CLAIM_OWNER, PET_OWNER, PET_NAME, PET_TYPE
}
