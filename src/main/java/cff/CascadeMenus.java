/*
 * A standalone AWT frame, started by its own main, with a two-level cascading File menu and an
 * Options menu. It uses the AWT 1.0 event methods: handleEvent exits when the window is closed,
 * and action exits when Quit is chosen.
 */
package cff;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

public class CascadeMenus extends Frame
{
    public static void main(String args[])
    {
        Frame frame = new CascadeMenus();

        frame.resize(250, 250);
        frame.show();
    }

    public CascadeMenus()
    {
        setTitle("JavaWorld Cascading Menus Tip");

        MenuBar menubar = new MenuBar();
        Menu submenu, submenu2;
        Menu menu;


        menu = new Menu("File");

        // A Menu added to another Menu shows as a cascading submenu; submenu and submenu2 are
        // reused once added, since the parent keeps its own reference.
        submenu = new Menu("Open");
        submenu.add(new MenuItem("New"));
        submenu.add(new MenuItem("Template"));

        menu.add(submenu);

        submenu = new Menu("Nuke");

        submenu2 = new Menu("Files");
        submenu2.add(new MenuItem("Save"));
        submenu2.add(new MenuItem("Save As"));
        submenu2.add(new MenuItem("Delete"));

        submenu.add(submenu2);

        submenu2 = new Menu("Food");
        submenu2.add(new MenuItem("High"));
        submenu2.add(new MenuItem("Medium"));
        submenu2.add(new MenuItem("Low"));

        submenu.add(submenu2);
        menu.add(submenu);

        menu.addSeparator();
        menu.add(new MenuItem("Quit"));
        menubar.add(menu);

        menu = new Menu("Options");
        menu.add(new MenuItem("RTFM"));
        menubar.add(menu);

        setMenuBar(menubar);
    }

    @Override
    public boolean handleEvent(Event evt)
    {
        // Only the close event of this frame exits; every other event goes to the default
        // handling.
        if (Event.WINDOW_DESTROY == evt.id && this == evt.target)
        {
            System.exit(0);
        }

        return super.handleEvent(evt);
    }

    @Override
    public boolean action(Event evt, Object arg)
    {
        // Any menu item other than Quit does nothing here.
        if ((evt.target instanceof MenuItem) && arg.equals("Quit"))
        {
            System.exit(0);
        }

        // Returning false marks the action as not handled.
        return false;
    }
}
