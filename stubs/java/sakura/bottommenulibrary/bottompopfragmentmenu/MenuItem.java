// Stand-in for the bottom menu library (sakura.bottommenulibrary), not served by the Maven registry.
package sakura.bottommenulibrary.bottompopfragmentmenu;

/** One row of a BottomMenuFragment. */
public class MenuItem {
    private final String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
