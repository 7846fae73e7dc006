/*
 * Only constant data: two shared int arrays, of two and seven entries.
 */
package app.ui.attrs;

// Styleable attribute id arrays.
public abstract class AttrIds {
    public static final int[] themeAttrs = {2130903627, 2130904006};
    public static final int[] layoutAttrs = {16842931, 2130903640, 2130903641, 2130903642, 2130903687, 2130903696, 2130903697};
}
