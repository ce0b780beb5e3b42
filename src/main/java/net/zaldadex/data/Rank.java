/*
 * Lists the ranks from lowest to highest and converts them to and from the integers 0 to 6, which
 * match the declaration order.
 */
package net.zaldadex.data;

public enum Rank {
    GRADE_4,
    GRADE_3,
    SEMI_GRADE_2,
    GRADE_2,
    SEMI_GRADE_1,
    GRADE_1,
    SPECIAL_GRADE,
    ;

    /**
     * Any integer outside 1 to 6, including 0 and negatives, maps to GRADE_4, so this conversion
     * never fails.
     */
    public static Rank getRank(int rank) {
        return switch (rank) {
            case 1 -> GRADE_3;
            case 2 -> SEMI_GRADE_2;
            case 3 -> GRADE_2;
            case 4 -> SEMI_GRADE_1;
            case 5 -> GRADE_1;
            case 6 -> SPECIAL_GRADE;
            default -> GRADE_4;
        };
    }

    public static int getRank(Rank rank) {
        return switch (rank) {
            case GRADE_3 -> 1;
            case SEMI_GRADE_2 -> 2;
            case GRADE_2 -> 3;
            case SEMI_GRADE_1 -> 4;
            case GRADE_1 -> 5;
            case SPECIAL_GRADE -> 6;
            default -> 0; // GRADE_4
        };
    }
}
