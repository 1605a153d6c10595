/*
 * Holds one public static string constant, "curriculum", for shared use.
 */
package com.belnevia.scc.api.open.curriculum;

public class OCurriculumConstants {
    public static final String BIZ_SYS_COURSE = "curriculum";
    public OCurriculumConstants() {
    }
}
