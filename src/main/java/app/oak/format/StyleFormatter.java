/*
 * Appends the styles' string form and one character to the given builder, then returns everything
 * the builder holds.
 */
package app.oak.format;

import tech.talvodor.commons.oak.data.BlockStyles;

public abstract class StyleFormatter {
    public static String appendStyled(StringBuilder sb, BlockStyles styles, char c) {
        sb.append(styles).append(c);
        return sb.toString();
    }
}
